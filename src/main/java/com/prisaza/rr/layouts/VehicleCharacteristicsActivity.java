/*
 * Lets the player split a shared point budget across five sliders for the current driver's
 * vehicle, and saves the chosen values to that vehicle when moving on. Each slider's change
 * listener adds up all five bars and, if the sum is over Settings.VEHICLE_RATING_LIMIT, pulls the
 * moved bar back one step. Otherwise it updates that slider's own figure and calls limitRating to
 * refresh the remaining-points label. The vehicle from Settings.driver decides which constants,
 * texts and background are used, and Settings.player decides the consumption unit label. onCreate
 * must look up every view before the first setProgress call, because those calls already run the
 * listeners.
 */
package com.prisaza.rr.layouts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.prisaza.rr.R;
import com.prisaza.rr.Settings;
import com.prisaza.rr.racecomponents.Vehicle;

import java.text.DecimalFormat;

public class VehicleCharacteristicsActivity extends AppCompatActivity {

    final Context context = this;

    private RelativeLayout layout;

    private TextView nextTV;
    private TextView backTV;

    /**
     * Points still free to spend; only limitRating writes this label.
     */
    private TextView remainingScore;

    private SeekBar powerSb;
    private SeekBar consumptionSb;
    private SeekBar controlSb;
    private SeekBar reliabilitySb;
    private SeekBar comfortSb;

    private TextView powerScoreTv;
    private TextView consumptionScoreTv;
    private TextView controlScoreTv;
    private TextView reliabilityScoreTv;
    private TextView comfortScoreTv;
    private TextView consumptionTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.vehicle_characteristics);

        layout = findViewById(R.id.vehicleCharacteristicsLayout);

        remainingScore = findViewById(R.id.remainingStarsTV);

        nextTV = findViewById(R.id.nextTV);

        nextTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startNextActivity();
            }
        });

        // Returning false lets the event go on to the click listener, so the tap still reaches
        // startNextActivity. ACTION_DOWN shows the pressed drawable, and any other action, such as
        // up, move or cancel, restores the normal one.
        nextTV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    nextTV.setBackgroundResource(R.drawable.active_button_clicked);
                } else {
                    nextTV.setBackgroundResource(R.drawable.active_button);
                }
                return false;
            }
        });

        backTV = findViewById(R.id.backTV);

        backTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPreviousActivity();
            }
        });

        backTV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    backTV.setBackgroundResource(R.drawable.active_button_clicked);
                } else {
                    backTV.setBackgroundResource(R.drawable.active_button);
                }
                return false;
            }
        });

        powerSb = findViewById(R.id.powerSb);

        powerSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Every listener reads all five bars, including ones assigned further down. This works
            // only because these callbacks first fire from the setProgress calls near the end of
            // onCreate, after every bar and score view has been found.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int total = powerSb.getProgress();
                total += consumptionSb.getProgress();
                total += controlSb.getProgress();
                total += reliabilitySb.getProgress();
                total += comfortSb.getProgress();

                // Setting the bar one step lower fires this callback again, so an over-budget move
                // is undone one step at a time. For example, a jump that puts the sum three over
                // the limit gives three nested callbacks, and only the last one (sum equal to the
                // limit) reaches the else branch.
                if (total > Settings.VEHICLE_RATING_LIMIT) {
                    seekBar.setProgress(seekBar.getProgress() - 1);
                } else {
                    Vehicle vehicle = Settings.driver.getVehicle();
                    if (vehicle.getVehicleType().equals("BIKE")) {
                        // Power grows linearly from a per-type minimum. For a bike at progress 4
                        // the text is 4 * 3 = 12 above BIKE_PERFORMANCE_KW_MIN, while trucks use a
                        // step of 7. A vehicle type other than these three exact strings leaves
                        // the text unchanged.
                        powerScoreTv.setText("" + ((progress * 3) + Settings.BIKE_PERFORMANCE_KW_MIN));
                    } else if (vehicle.getVehicleType().equals("CAR")) {
                        powerScoreTv.setText("" + ((progress * 3) + Settings.CAR_PERFORMANCE_KW_MIN));
                    } else if (vehicle.getVehicleType().equals("TRUCK")) {
                        powerScoreTv.setText("" + ((progress * 7) + Settings.TRUCK_PERFORMANCE_KW_MIN));
                    }
                    limitRating();
                }
            }
        });

        consumptionSb = findViewById(R.id.consumptionSb);

        consumptionSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int total = powerSb.getProgress();
                total += consumptionSb.getProgress();
                total += controlSb.getProgress();
                total += reliabilitySb.getProgress();
                total += comfortSb.getProgress();

                if (total > Settings.VEHICLE_RATING_LIMIT) {
                    seekBar.setProgress(seekBar.getProgress() - 1);
                } else {
                    Vehicle vehicle = Settings.driver.getVehicle();
                    if (vehicle.getVehicleType().equals("BIKE")) {
                        // The scale is inverted: at progress 7 the base is the per-type minimum,
                        // and each step below 7 adds one STEP, so progress 5 gives MIN + 2 * STEP.
                        // The result goes through Settings.getConsumption and is then rounded to
                        // two decimals.
                        consumptionScoreTv.setText("" + getRoundedDouble(Settings.getConsumption(Settings.BIKE_CONSUMPTION_LITRE_PER_100_MIN + (7 - progress) * Settings.BIKE_CONSUMPTION_LITRE_PER_100_STEP)));
                    } else if (vehicle.getVehicleType().equals("CAR")) {
                        consumptionScoreTv.setText("" + getRoundedDouble(Settings.getConsumption(Settings.CAR_CONSUMPTION_LITRE_PER_100_MIN + (7 - progress) * Settings.CAR_CONSUMPTION_LITRE_PER_100_STEP)));
                    } else if (vehicle.getVehicleType().equals("TRUCK")) {
                        consumptionScoreTv.setText("" + getRoundedDouble(Settings.getConsumption(Settings.TRUCK_CONSUMPTION_LITRE_PER_100_MIN + (7 - progress) * Settings.TRUCK_CONSUMPTION_LITRE_PER_100_STEP)));
                    }
                    limitRating();
                }
            }
        });

        controlSb = findViewById(R.id.controlSb);

        controlSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int total = powerSb.getProgress();
                total += consumptionSb.getProgress();
                total += controlSb.getProgress();
                total += reliabilitySb.getProgress();
                total += comfortSb.getProgress();

                if (total > Settings.VEHICLE_RATING_LIMIT) {
                    seekBar.setProgress(seekBar.getProgress() - 1);
                } else {
                    // Control, reliability and comfort show the raw progress with no per-type
                    // scaling.
                    controlScoreTv.setText("" + progress);
                    limitRating();
                }
            }
        });

        reliabilitySb = findViewById(R.id.reliabilitySb);

        reliabilitySb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int total = powerSb.getProgress();
                total += consumptionSb.getProgress();
                total += controlSb.getProgress();
                total += reliabilitySb.getProgress();
                total += comfortSb.getProgress();

                if (total > Settings.VEHICLE_RATING_LIMIT) {
                    seekBar.setProgress(seekBar.getProgress() - 1);
                } else {
                    reliabilityScoreTv.setText("" + progress);
                    limitRating();
                }
            }
        });

        comfortSb = findViewById(R.id.comfortSb);

        comfortSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int total = powerSb.getProgress();
                total += consumptionSb.getProgress();
                total += controlSb.getProgress();
                total += reliabilitySb.getProgress();
                total += comfortSb.getProgress();

                if (total > Settings.VEHICLE_RATING_LIMIT) {
                    seekBar.setProgress(seekBar.getProgress() - 1);
                } else {
                    comfortScoreTv.setText("" + progress);
                    limitRating();
                }
            }
        });

        powerScoreTv = findViewById(R.id.powerScoreTv);
        // Preset figures shown before any slider change; a listener overwrites them once its bar's
        // progress actually changes.
        Vehicle vehicle = Settings.driver.getVehicle();
        if (vehicle.getVehicleType().equals("BIKE")) {
            powerScoreTv.setText("46");
        } else if (vehicle.getVehicleType().equals("CAR")) {
            powerScoreTv.setText("234");
        } else if (vehicle.getVehicleType().equals("TRUCK")) {
            powerScoreTv.setText("612");
        }

        consumptionScoreTv = findViewById(R.id.consumptionScoreTv);
        // "#.##" prints at most two decimals and drops trailing zeros, so 6.60 appears as "6.6".
        DecimalFormat df1 = new DecimalFormat("#.##");
        if (vehicle.getVehicleType().equals("BIKE")) {
            consumptionScoreTv.setText("" + df1.format(Settings.getConsumption(6.6000000000000005)));
        } else if (vehicle.getVehicleType().equals("CAR")) {
            consumptionScoreTv.setText("" + df1.format(Settings.getConsumption(43.800000000000004)));
        } else if (vehicle.getVehicleType().equals("TRUCK")) {
            consumptionScoreTv.setText("" + df1.format(Settings.getConsumption(99.1)));
        }

        controlScoreTv = findViewById(R.id.controlScoreTv);

        reliabilityScoreTv = findViewById(R.id.reliabilityScoreTv);

        comfortScoreTv = findViewById(R.id.comfortScoreTv);

        // Loads the saved values into the bars. A value equal to the bar's current progress fires
        // no change callback, so that figure keeps its preset or layout text.
        powerSb.setProgress(vehicle.getPower());
        consumptionSb.setProgress(vehicle.getConsumption());
        controlSb.setProgress(vehicle.getControl());
        reliabilitySb.setProgress(vehicle.getReliability());
        comfortSb.setProgress(vehicle.getComfort());

        // Unlike the power and consumption branches, any type that is not BIKE or CAR falls into
        // the truck background.
        View view = findViewById(android.R.id.content).getRootView();
        if (vehicle.getVehicleType().equals("BIKE")) {
            view.setBackgroundResource(R.drawable.bike_bg);
        } else if (vehicle.getVehicleType().equals("CAR")) {
            view.setBackgroundResource(R.drawable.car_bg);
        } else {
            view.setBackgroundResource(R.drawable.truck_bg);
        }

        consumptionTv = findViewById(R.id.consumptionTv);

        // The unit suffix is appended to the layout text, so it is added once for each time
        // onCreate runs.
        if (Settings.player.getUnits().equals("BRONZE")) {
            consumptionTv.setText(consumptionTv.getText() + " (mpg)");
        } else {
            consumptionTv.setText(consumptionTv.getText() + " (l/100 km)");
        }

        // Needed even if no setProgress call changed anything, so the remaining-points label is
        // always filled in.
        limitRating();
    }

    /**
     * Shows the limit minus the sum of all five bars, clamped at 0. With a limit of 20 and bars
     * summing to 17 it shows 3; a sum of 21 shows 0.
     */
    private void limitRating() {
        String text = getString(R.string.remaining_scores) + " ";
        int[] scores = {powerSb.getProgress(), consumptionSb.getProgress(), controlSb.getProgress(),
                reliabilitySb.getProgress(), comfortSb.getProgress()};
        int result = 0;
        for (int i = 0; i < 5; i++) {
            result += scores[i];
        }
        if (result <= Settings.VEHICLE_RATING_LIMIT) {
            remainingScore.setText(text + (Settings.VEHICLE_RATING_LIMIT - result));
        } else {
            remainingScore.setText(text + "0");
        }
    }

    /**
     * Copies the five slider values into the shared vehicle and sets its mass from the per-type
     * constant before leaving. SelectRaceActivity then sees the updated vehicle; a type other than
     * the three strings keeps its previous mass.
     */
    private void startNextActivity() {
        Vehicle vehicle = Settings.driver.getVehicle();
        vehicle.setPower(powerSb.getProgress());
        vehicle.setConsumption(consumptionSb.getProgress());
        vehicle.setControl(controlSb.getProgress());
        vehicle.setReliability(reliabilitySb.getProgress());
        vehicle.setComfort(comfortSb.getProgress());
        if (vehicle.getVehicleType().equals("BIKE")) {
            vehicle.setMass(Settings.BIKE_MASS_KG);
        } else if (vehicle.getVehicleType().equals("CAR")) {
            vehicle.setMass(Settings.CAR_MASS_KG);
        } else if (vehicle.getVehicleType().equals("TRUCK")) {
            vehicle.setMass(Settings.TRUCK_MASS_KG);
        }
        Intent intent = new Intent(this, SelectRaceActivity.class);
        // REORDER_TO_FRONT brings an existing SelectRaceActivity forward instead of stacking a new
        // one, and NO_ANIMATION together with overridePendingTransition(0, 0) after finish removes
        // the transition.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION |
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Goes back to vehicle selection without writing the slider values, so changes made here are
     * dropped.
     */
    private void startPreviousActivity() {
        Intent intent = new Intent(this, SelectVehicleActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION |
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Rounds to two decimal places by scaling to hundredths, rounding, and dividing back. For
     * example, 6.6000000000000005 * 100 rounds to 660, which gives 6.6; the result is then
     * converted to a String and parsed again as a double.
     */
    private double getRoundedDouble(double d) {
        String s = String.valueOf(Math.round(d * 100.0) / 100.0);
        if (s.contains(",")) {
            s = s.replace(",", ".");
        }
        return Double.valueOf(s);
    }

    @Override
    public void onBackPressed() {
        // The system back key does not close this screen; it only opens the confirmation window,
        // anchored on the root layout.
        Settings.confirmQuitWindow(layout,
                getResources().getString(R.string.confirm_goto_main_menu), this);
    }
}

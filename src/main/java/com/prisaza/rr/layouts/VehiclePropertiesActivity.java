/*
 * Shows the twelve part values of the current driver's vehicle as read-only sliders, each with a
 * percentage label, over a background chosen by vehicle type. Every part follows the same steps:
 * its getter's value times 100 sets the slider, 100 minus that figure, rounded, becomes the label,
 * and a touch listener that consumes all events stops dragging. Nothing is written back to
 * Settings, and both the on-screen back button and the system back key just finish the activity.
 */
package com.prisaza.rr.layouts;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.prisaza.rr.R;
import com.prisaza.rr.Settings;
import com.prisaza.rr.racecomponents.Vehicle;
import com.prisaza.rr.racecomponents.VehicleParts;

public class VehiclePropertiesActivity extends AppCompatActivity {

    final Context context = this;

    /**
     * Each label shows 100 minus the scaled part value, so it runs opposite to its slider's fill.
     */
    private TextView bodyworkScoreTv;
    private TextView brakeScoreTv;
    private TextView clutchScoreTv;
    private TextView coolingScoreTv;
    private TextView electronicsScoreTv;
    private TextView engineScoreTv;
    private TextView exhaustScoreTv;
    private TextView gearboxScoreTv;
    private TextView headlightsScoreTv;
    private TextView steeringScoreTv;
    private TextView suspensionScoreTv;
    private TextView tyresScoreTv;

    private SeekBar bodyworkSb;
    private SeekBar brakeSb;
    private SeekBar clutchSb;
    private SeekBar coolingSb;
    private SeekBar electronicsSb;
    private SeekBar engineSb;
    private SeekBar exhaustSb;
    private SeekBar gearboxSb;
    private SeekBar headlightsSb;
    private SeekBar steeringSb;
    private SeekBar suspensionSb;
    private SeekBar tyresSb;

    private TextView backTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, as in the other screens.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.vehicle_properties);

        View view = findViewById(android.R.id.content).getRootView();
        Vehicle vehicle = Settings.driver.getVehicle();
        VehicleParts vehicleParts = Settings.driver.getVehicleParts();
        // BIKE and CAR get their own backgrounds, and every other type uses the truck one.
        if (vehicle.getVehicleType().equals("BIKE")) {
            view.setBackgroundResource(R.drawable.bike_bg);
        } else if (vehicle.getVehicleType().equals("CAR")) {
            view.setBackgroundResource(R.drawable.car_bg);
        } else {
            view.setBackgroundResource(R.drawable.truck_bg);
        }

        backTV = findViewById(R.id.backTV);

        backTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen and returns to whichever activity is below it in the back
                // stack; no other activity is started.
                finish();
            }
        });

        backTV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // The listener returns false, so the click listener above still gets the tap after
                // the background swap.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    backTV.setBackgroundResource(R.drawable.active_button_clicked);
                } else {
                    backTV.setBackgroundResource(R.drawable.active_button);
                }
                return false;
            }
        });

        bodyworkScoreTv = findViewById(R.id.bodyworkScoreTv);
        // A bodywork value of 0.25 gives 100 - 25.0 = 75, shown as "75 %".
        bodyworkScoreTv.setText(Math.round(100.0 - (vehicleParts.getBodywork() * 100.0)) + " %");

        bodyworkSb = findViewById(R.id.bodyworkSb);
        // The cast truncates while the label rounds, so they can disagree by one. For 0.257 the
        // slider gets 25, but the label shows Math.round(74.3) = 74, and 25 + 74 = 99.
        bodyworkSb.setProgress((int) (vehicleParts.getBodywork() * 100.0));
        // Returning true consumes every touch before the SeekBar handles it, so the user cannot
        // move the thumb; the bar is display only.
        bodyworkSb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        brakeScoreTv = findViewById(R.id.brakeScoreTv);
        // Same scaling and read-only pattern as bodywork, using the brake value.
        brakeScoreTv.setText(Math.round(100.0 - (vehicleParts.getBrake() * 100.0)) + " %");

        brakeSb = findViewById(R.id.brakeSb);
        brakeSb.setProgress((int) (vehicleParts.getBrake() * 100.0));
        brakeSb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        clutchScoreTv = findViewById(R.id.clutchScoreTv);
        clutchScoreTv.setText(Math.round(100.0 - (vehicleParts.getClutch() * 100.0)) + " %");

        clutchSb = findViewById(R.id.clutchSb);
        clutchSb.setProgress((int) (vehicleParts.getClutch() * 100.0));
        clutchSb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        coolingScoreTv = findViewById(R.id.coolingScoreTv);
        // The cooling row reads getCoolingSystem but otherwise follows the same
        // label-then-locked-slider steps.
        coolingScoreTv.setText(Math.round(100.0 - (vehicleParts.getCoolingSystem() * 100.0)) + " %");

        coolingSb = findViewById(R.id.coolingSb);
        coolingSb.setProgress((int) (vehicleParts.getCoolingSystem() * 100.0));
        coolingSb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        electronicsScoreTv = findViewById(R.id.electronicsScoreTv);
        electronicsScoreTv.setText(Math.round(100.0 - (vehicleParts.getElectronics() * 100.0)) + " %");

        electronicsSb = findViewById(R.id.electronicsSb);
        electronicsSb.setProgress((int) (vehicleParts.getElectronics() * 100.0));
        electronicsSb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        engineScoreTv = findViewById(R.id.engineScoreTv);
        engineScoreTv.setText(Math.round(100.0 - (vehicleParts.getEngine() * 100.0)) + " %");

        engineSb = findViewById(R.id.engineSb);
        engineSb.setProgress((int) (vehicleParts.getEngine() * 100.0));
        engineSb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        exhaustScoreTv = findViewById(R.id.exhaustScoreTv);
        // The exhaust row reads getExhaustSystem, with the same 100-minus label and truncated
        // slider progress.
        exhaustScoreTv.setText(Math.round(100.0 - (vehicleParts.getExhaustSystem() * 100.0)) + " %");

        exhaustSb = findViewById(R.id.exhaustSb);
        exhaustSb.setProgress((int) (vehicleParts.getExhaustSystem() * 100.0));
        exhaustSb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        gearboxScoreTv = findViewById(R.id.gearboxScoreTv);
        gearboxScoreTv.setText(Math.round(100.0 - (vehicleParts.getGearbox() * 100.0)) + " %");

        gearboxSb = findViewById(R.id.gearboxSb);
        gearboxSb.setProgress((int) (vehicleParts.getGearbox() * 100.0));
        gearboxSb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        headlightsScoreTv = findViewById(R.id.headlightsScoreTv);
        headlightsScoreTv.setText(Math.round(100.0 - (vehicleParts.getHeadlights() * 100.0)) + " %");

        headlightsSb = findViewById(R.id.headlightsSb);
        headlightsSb.setProgress((int) (vehicleParts.getHeadlights() * 100.0));
        headlightsSb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        steeringScoreTv = findViewById(R.id.steeringScoreTv);
        steeringScoreTv.setText(Math.round(100.0 - (vehicleParts.getSteering() * 100.0)) + " %");

        steeringSb = findViewById(R.id.steeringSb);
        steeringSb.setProgress((int) (vehicleParts.getSteering() * 100.0));
        steeringSb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        suspensionScoreTv = findViewById(R.id.suspensionScoreTv);
        suspensionScoreTv.setText(Math.round(100.0 - (vehicleParts.getSuspension() * 100.0)) + " %");

        suspensionSb = findViewById(R.id.suspensionSb);
        suspensionSb.setProgress((int) (vehicleParts.getSuspension() * 100.0));
        suspensionSb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        tyresScoreTv = findViewById(R.id.tyresScoreTv);
        // Tyres is the last of the twelve rows; like every row above, the label is set before the
        // slider and both come from a single getter.
        tyresScoreTv.setText(Math.round(100.0 - (vehicleParts.getTyres() * 100.0)) + " %");

        tyresSb = findViewById(R.id.tyresSb);
        tyresSb.setProgress((int) (vehicleParts.getTyres() * 100.0));
        tyresSb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly, with no confirmation, since nothing here is edited.
        finish();
    }
}

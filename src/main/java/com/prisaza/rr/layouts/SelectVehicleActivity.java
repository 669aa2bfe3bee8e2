/*
 * Lets the player pick a bike, car or truck for the vehicle of Settings.driver and shows a
 * description and specification for the chosen type. Click handlers on the three pictures check
 * level and race-completion rules from Settings, then either show a popup through alertWindow or
 * pass the type to updateInfo. updateInfo stores the type on the driver's vehicle and redraws the
 * pictures and texts. Next ignores touches until a type has been stored, and Next and Back each
 * replace this screen with the following or preceding one. onCreate must find every view before
 * updateInfo runs, because updateInfo writes to them.
 */
package com.prisaza.rr.layouts;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.prisaza.rr.R;
import com.prisaza.rr.Settings;
import com.prisaza.rr.database.Player;
import com.prisaza.rr.racecomponents.Vehicle;

public class SelectVehicleActivity extends AppCompatActivity {

    /**
     * Holds this activity so the anonymous listeners below can fetch resources through it.
     */
    final Context context = this;
    private RelativeLayout layout;
    private TextView vehicleTV;
    private TextView descriptionTV;
    private TextView specificationTV;
    private TextView backTV;
    private TextView nextTV;
    private ImageView bikeBtn;
    private ImageView carBtn;
    private ImageView truckBtn;
    /**
     * Background that Next returns to when a touch ends. updateInfo sets it once a vehicle type is
     * chosen.
     */
    private int standardBackgroundResource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws when the
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Fullscreen hides the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.select_vehicle);

        layout = (RelativeLayout) findViewById(R.id.selectVehicleLayout);

        vehicleTV = (TextView) findViewById(R.id.vehicleTV);
        descriptionTV = (TextView) findViewById(R.id.descriptionTV);
        specificationTV = (TextView) findViewById(R.id.specificationTV);

        bikeBtn = (ImageView) findViewById(R.id.bikeIB);
        bikeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bike is locked below level 3. At level 2 the popup names the bike and the
                // level rule; at level 3 the type is stored.
                if(Settings.getCurrentLevel() < 3) {
                    Resources resources = context.getResources();
                    alertWindow(
                            resources.getString(R.string.bike) + " " +
                                    resources.getString(R.string.only_from_level_3));
                } else {
                    updateInfo("BIKE");
                }
            }
        });

        carBtn = (ImageView) findViewById(R.id.carIB);
        carBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A player is created first so the completion getters below are never called on
                // null.
                if(Settings.player == null) {
                    Settings.player = new Player();
                }

                // Car is unlocked from level 5 or after all three races are completed
                if(Settings.getCurrentLevel() < 5 &&
                        !(Settings.player.getEgyptCompleted() == 1 &&
                                Settings.player.getAfricaCompleted() == 1 &&
                                Settings.player.getSouthAmericaCompleted() == 1)) {
                    Resources resources = context.getResources();
                    alertWindow(resources.getString(R.string.car) + " " +
                                    resources.getString(R.string.only_from_level_5_or_after_all_races));
                } else {
                    updateInfo("CAR");
                }
            }
        });

        truckBtn = (ImageView) findViewById(R.id.truckIB);
        truckBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The truck has no lock and can always be chosen.
                updateInfo("TRUCK");
            }
        });

        nextTV = (TextView) findViewById(R.id.nextTV);
        nextTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startNextActivity();
            }
        });
        // With no stored type the listener returns true, which consumes the touch so the click
        // listener never fires and Next does nothing. Otherwise it switches the background and
        // returns false, so the click still goes through.
        nextTV.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The vehicle is not null here, because onCreate attaches one before it returns,
                // and touches arrive only after that.
                Vehicle vehicle = Settings.driver.getVehicle();
                if(vehicle.getVehicleType() == null || vehicle.getVehicleType().isEmpty()) {
                    return true;
                }

                // Only ACTION_DOWN shows the pressed picture. Every other action, such as a move,
                // up or cancel, restores standardBackgroundResource.
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    // To clicked mode
                    nextTV.setBackgroundResource(R.drawable.active_button_clicked);
                } else {
                    // Return to standard mode
                    nextTV.setBackgroundResource(standardBackgroundResource);
                }

                return false;
            }
        });

        backTV = (TextView) findViewById(R.id.backTV);
        backTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPreviousActivity();
            }
        });
        backTV.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Same pressed and released look as Next, but Back always reacts, whether or not a
                // type is stored.
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    // To clicked mode
                    backTV.setBackgroundResource(R.drawable.active_button_clicked);
                } else {
                    // Return to standard mode
                    backTV.setBackgroundResource(R.drawable.active_button);
                }

                return false;
            }
        });

        // Locked vehicles show faded; the chosen one shows its active picture.
        bikeBtn.setAlpha(Settings.getCurrentLevel() < 3 ? 0.3f : 1f);
        // Unlike the car click handler, this does not create a player. A null player below level 5
        // counts as locked.
        carBtn.setAlpha(Settings.getCurrentLevel() < 5 && (Settings.player == null || !(Settings.player.getEgyptCompleted() == 1 &&
                Settings.player.getAfricaCompleted() == 1 && Settings.player.getSouthAmericaCompleted() == 1)) ? 0.3f : 1f);

        // An existing vehicle has its stored type redrawn through updateInfo, which ignores a null
        // type. Otherwise an empty Vehicle is attached so the touch and click handlers can read
        // it.
        if(Settings.driver.getVehicle() != null) {
            updateInfo(Settings.driver.getVehicle().getVehicleType());
        } else {
            Settings.driver.setVehicle(new Vehicle());
        }
    }

    /**
     * Shows text in a focusable popup centred on the layout and sized from the layout's current
     * width. For example, a 1500-pixel-wide layout gives 1500 - 100 = 1400 wide and 1400 / 1.5 =
     * 933 high.
     */
    private void alertWindow(String text) {

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.alert_window, null);

        int width = layout.getWidth() - layout.getWidth() /15;
        int height = (int)(width / 1.5);

        // The final true makes the popup focusable, so it takes input until it is dismissed.
        final PopupWindow popupWindow = new PopupWindow(popupView, width, height, true);

        popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);

        TextView textTv = (TextView) popupView.findViewById(R.id.textTV);
        textTv.setText(text);

        final TextView okTV = (TextView) popupView.findViewById(R.id.okTV);
        okTV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    // To clicked mode
                    okTV.setBackgroundResource(R.drawable.active_button_clicked);
                } else {
                    // Return to standard mode
                    okTV.setBackgroundResource(R.drawable.active_button);
                }
                return false;
            }
        });
        okTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The OK button is the only control that closes the popup.
                popupWindow.dismiss();
            }
        });
    }

    /**
     * REORDER_TO_FRONT brings an existing VehicleCharacteristicsActivity forward instead of
     * stacking a new one, and finish removes this screen from the back stack.
     */
    private void startNextActivity() {
        Intent intent = new Intent(this, VehicleCharacteristicsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();

        // Zero enter and exit animations, set after startActivity and finish, turn the transition
        // off.
        overridePendingTransition(0,0);
    }

    private void startPreviousActivity() {
        Intent intent = new Intent(this, HumanCharacteristicsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();

        overridePendingTransition(0,0);
    }

    /**
     * Stores type on the driver's vehicle and redraws the three pictures and the texts for it. A
     * null type returns before anything changes. An unknown type is still stored and enables Next,
     * but no branch below matches it, so the pictures and texts stay as they were.
     */
    private void updateInfo(String type) {

        if(type == null) {
            return;
        }

        Settings.driver.getVehicle().setVehicleType(type);
        // Setting both the background and standardBackgroundResource lets the Next touch listener
        // return to the enabled look after each press.
        nextTV.setBackgroundResource(R.drawable.active_button);
        standardBackgroundResource = R.drawable.active_button;

        // A missing player or missing units falls back to "METRIC" before the comparisons
        // below.
        if(Settings.player == null) {
            Settings.player = new Player();
        }

        if(Settings.player.getUnits() == null) {
            Settings.player.setUnits("METRIC");
        }

        // Exactly one picture takes its active form and the other two are reset, which clears a
        // previous choice.
        if(type.equals("BIKE")) {
            bikeBtn.setImageResource(R.drawable.bike_active);
            carBtn.setImageResource(R.drawable.car);
            truckBtn.setImageResource(R.drawable.truck);
            vehicleTV.setText(" " + getString(R.string.bike));
            descriptionTV.setText(getString(R.string.bike_description));

            // Units of "BRONZE" select the imperial specification. Any other value, including the
            // "METRIC" fallback above, selects the metric one.
            if(Settings.player.getUnits().equals("BRONZE")) {
                specificationTV.setText(getString(R.string.bike_specification_imperial));
            } else {
                specificationTV.setText(getString(R.string.bike_specification_metric));
            }

        } else if (type.equals("CAR")) {
            carBtn.setImageResource(R.drawable.car_active);
            bikeBtn.setImageResource(R.drawable.bike);
            truckBtn.setImageResource(R.drawable.truck);
            vehicleTV.setText(" " + getString(R.string.car));
            descriptionTV.setText(getString(R.string.car_description));

            if(Settings.player.getUnits().equals("BRONZE")) {
                specificationTV.setText(getString(R.string.car_specification_imperial));
            } else {
                specificationTV.setText(getString(R.string.car_specification_metric));
            }

        } else if (type.equals("TRUCK")) {
            truckBtn.setImageResource(R.drawable.truck_active);
            bikeBtn.setImageResource(R.drawable.bike);
            carBtn.setImageResource(R.drawable.car);
            vehicleTV.setText(" " + getString(R.string.truck));
            descriptionTV.setText(getString(R.string.truck_description));

            if(Settings.player.getUnits().equals("BRONZE")) {
                specificationTV.setText(getString(R.string.truck_specification_imperial));
            } else {
                specificationTV.setText(getString(R.string.truck_specification_metric));
            }

        }

    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation through Settings.confirmQuitWindow, with a message about
        // going to the main menu, instead of closing the screen.
        Settings.confirmQuitWindow(
                layout,
                getResources().getString(R.string.confirm_goto_main_menu),
                this);
    }
}

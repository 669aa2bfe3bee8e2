package com.prisaza.rr.layouts;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.prisaza.rr.R;
import com.prisaza.rr.Settings;
import com.prisaza.rr.database.AIDriver;
import com.prisaza.rr.database.AppDatabase;
import com.prisaza.rr.database.DatabaseManager;
import com.prisaza.rr.database.Driver;
import com.prisaza.rr.database.Incident;
import com.prisaza.rr.database.IncidentDao;
import com.prisaza.rr.database.Player;
import com.prisaza.rr.database.Stage;
import com.prisaza.rr.database.StageIncidentProbability;
import com.prisaza.rr.database.StageIncidentProbabilityDao;
import com.prisaza.rr.incidents.IncidentStep;
import com.prisaza.rr.incidents.ParentIncident;
import com.prisaza.rr.racecomponents.RaceController;
import com.prisaza.rr.racecomponents.RaceCreator;
import com.prisaza.rr.racecomponents.Vehicle;
import com.prisaza.rr.racecomponents.VehicleParts;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Activity in which the player runs a race stage, answering its incidents one by one.
 * The answers to the incidents have consequences.
 *
 */
public class ChooserActivity extends AppCompatActivity {

    /**
     * Null until the controller supplies a step; the help and Next handlers read it.
     */
    private IncidentStep incidentStep;
    private ParentIncident parentIncident;

    /**
     * Null means no option has been chosen for the current step.
     */
    private Integer selectedOption;

    private RelativeLayout layout;
    final Context context = this;
    private RaceController raceController;

    private TextView playerTV, nationalityTV, vehicleTV;

    private TextView raceTV;
    private TextView stageTV;
    private TextView timeTV;

    private TextView distanceTV;
    private TextView fuelTV;
    private TextView avgSpeedTV;
    private TextView speedTV;
    private TextView vehTV;
    private TextView trunkTV;
    private TextView nextTV;
    private TextView punctureTv;
    private TextView helpTV;
    private TextView humanTV;

    private TextView text;

    /**
     * Option key to string resource id; optionsText maps keys to literal text. Both null means the
     * step has no choice.
     */
    private Map<Integer, Integer> options;
    private Map<Integer, String> optionsText;

    private int standardBackgroundResource;
    private int standardBackgroundResourceForHelp;

    private List<Incident> allRandomIncidents;

    private List<StageIncidentProbability> stageIncidentProbabilityList;

    /**
     * Distance and time when the current parent incident was first shown.
     */
    private int previousIncidentKms;

    private int previousIncidentSeconds;

    /**
     * Snapshot used to compute the changes shown in changesTv.
     */
    private Driver previousDriverState;

    private TextView changesTv;

    private TextView incidentNameTV;
    private View rootView;

    private AdView adView;


    /**
     * Initialize activity, load the incidents of the current stage.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.chooser);

        rootView = getWindow().findViewById(android.R.id.content).getRootView();

        layout = (RelativeLayout) findViewById(R.id.chooserLayout);

        Thread thread = new Thread() {
            public void run() {
                // A Handler can only be created on a thread that has a Looper, so one is prepared
                // here before the loading task is posted.
                Looper.prepare(); //For Preparing Message Pool for the child Thread
                final Handler handler = new Handler();
                handler.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {

                                AppDatabase db = DatabaseManager.build(context);
                                IncidentDao incidentDao = db.incidentDao();
                                StageIncidentProbabilityDao stageIncidentProbabilityDao = db.stageIncidentProbabilityDao();


                                allRandomIncidents = incidentDao.getAllRandom();

                                stageIncidentProbabilityList = stageIncidentProbabilityDao.getIncidentsByStageId(Settings.currentStage.getId());

                                //Stop the handler
                                handler.removeCallbacks(this);
                                // Quitting the looper lets Looper.loop() below return, which ends
                                // the thread; without it the wait loop in onCreate would never
                                // finish.
                                Looper.myLooper().quit();

                            }
                        }, 0);

                Looper.loop(); //Loop in the message queue
            }
        };

        // initialize() builds the RaceController from allRandomIncidents and
        // stageIncidentProbabilityList, so it must not run until this thread has filled both
        // lists; the loop below holds onCreate until then.
        thread.start();
        while (thread.isAlive()) {
            //do nothing, wait for loads
        }

        initialize();

        Intent intent = getIntent();
        intent.getAction();
        intent.getData();
    }

    /**
     * Find all views, set up their listeners and fill the screen.
     */
    private void initialize() {
        playerTV = (TextView) findViewById(R.id.playerTV);
        playerTV.setText(Settings.player.getName());

        nationalityTV = (TextView) findViewById(R.id.nationalityTV);
        nationalityTV.setText(Settings.player.getCountry());

        vehicleTV = (TextView) findViewById(R.id.vehicleTV);
        vehicleTV.setText(Settings.driver.getVehicle().getVehicleType());

        raceTV = (TextView) findViewById(R.id.raceTV);
        raceTV.setText(getString(R.string.race) + " " + Settings.currentRace.getVenue());

        stageTV = (TextView) findViewById(R.id.stageTV);
        stageTV.setText(getString(R.string.stage) + " " + Settings.currentStage.getName());

        distanceTV = (TextView) findViewById(R.id.distanceTV);
        timeTV = (TextView) findViewById(R.id.timeTV);
        fuelTV = (TextView) findViewById(R.id.fuelTV);

        avgSpeedTV = (TextView) findViewById(R.id.avgSpeedTV);

        speedTV = (TextView) findViewById(R.id.speedTV);
        punctureTv = (TextView) findViewById(R.id.punctureTv);
        incidentNameTV = (TextView) findViewById(R.id.incidentNameTV);

        changesTv = findViewById(R.id.changesTv);

        humanTV = (TextView) findViewById(R.id.humanTV);
        if (Settings.player == null) {
            Settings.player = new Player();
        }
        // Defaults the gender so the equals checks below and in the touch listener cannot throw on
        // null.
        if (Settings.player.getGender() == null) {
            Settings.player.setGender("Male");
        }
        if (Settings.player.getGender().equals("Male")) {
            humanTV.setBackgroundResource(R.drawable.function_button_male);
        } else {
            humanTV.setBackgroundResource(R.drawable.function_button_female);
        }
        humanTV.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openHumanProperties();
            }
        });
        humanTV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (Settings.player.getGender().equals("Male")) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        humanTV.setBackgroundResource(R.drawable.function_button_clicked_male);
                    } else {
                        humanTV.setBackgroundResource(R.drawable.function_button_male);
                    }
                } else {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        humanTV.setBackgroundResource(R.drawable.function_button_clicked_female);
                    } else {
                        humanTV.setBackgroundResource(R.drawable.function_button_female);
                    }
                }

                // Returning false lets the click listener still get the event; this listener only
                // swaps the pressed and released backgrounds.
                return false;
            }
        });


        vehTV = (TextView) findViewById(R.id.vehTV);
        // Any vehicle type other than BIKE or CAR uses the truck images.
        if (Settings.driver.getVehicle().getVehicleType().equals("BIKE")) {
            vehTV.setBackgroundResource(R.drawable.function_button_bike);
        } else if (Settings.driver.getVehicle().getVehicleType().equals("CAR")) {
            vehTV.setBackgroundResource(R.drawable.function_button_car);
        } else {
            vehTV.setBackgroundResource(R.drawable.function_button_truck);
        }
        vehTV.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openVehicleProperties();
            }
        });
        vehTV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (Settings.driver.getVehicle().getVehicleType().equals("BIKE")) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        vehTV.setBackgroundResource(R.drawable.function_button_clicked_bike);
                    } else {
                        vehTV.setBackgroundResource(R.drawable.function_button_bike);
                    }
                } else if (Settings.driver.getVehicle().getVehicleType().equals("CAR")) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        vehTV.setBackgroundResource(R.drawable.function_button_clicked_car);
                    } else {
                        vehTV.setBackgroundResource(R.drawable.function_button_car);
                    }
                } else {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        vehTV.setBackgroundResource(R.drawable.function_button_clicked_truck);
                    } else {
                        vehTV.setBackgroundResource(R.drawable.function_button_truck);
                    }
                }
                return false;
            }
        });

        trunkTV = (TextView) findViewById(R.id.trunkTV);
        trunkTV.setBackgroundResource(R.drawable.function_button_trunk);
        trunkTV.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openTrunkProperties();
            }
        });
        trunkTV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    trunkTV.setBackgroundResource(R.drawable.function_button_clicked_trunk);
                } else {
                    trunkTV.setBackgroundResource(R.drawable.function_button_trunk);
                }

                return false;
            }
        });

        helpTV = (TextView) findViewById(R.id.helpTV);
        helpTV.setBackgroundResource(R.drawable.function_button_help);
        helpTV.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openHelpWindow();
            }
        });
        helpTV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // With no step, or no help text for this step, the touch is consumed, so the click
                // listener never runs and openHelpWindow is not reached.
                if (incidentStep == null || incidentStep.getHelpKey() == 0) {
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    helpTV.setBackgroundResource(R.drawable.function_button_clicked_help);
                } else {
                    helpTV.setBackgroundResource(standardBackgroundResourceForHelp);
                }

                return false;
            }
        });

        text = findViewById(R.id.textTV);

        nextTV = (TextView) findViewById(R.id.nextTV);
        nextTV.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                next();
            }
        });
        nextTV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the step has options and none is chosen, the touch is consumed, so the
                // click never reaches next().
                if (((options != null && (selectedOption == null)) || (optionsText != null && (selectedOption == null)))) {
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    nextTV.setBackgroundResource(R.drawable.active_button_clicked);
                } else {
                    // The background to restore after a press depends on whether a choice has been
                    // made, so it is kept in a field.
                    nextTV.setBackgroundResource(standardBackgroundResource);
                }
                return false;
            }
        });

        raceController = new RaceController(context, layout, allRandomIncidents, stageIncidentProbabilityList);

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        fillScreen();
    }

    /**
     * Handling request for the next incident, so make changes based on the user's choice on the previous.
     */
    private void next() {
        // Stage completion is checked before the selection guard.
        if (Settings.currentStage.getCompletedKms() >= Settings.currentStage.getLength()) {
            showLeaderBoard();
            return;
        }
        // A step that offers options does not advance until one is selected. A non-null map blocks
        // even when it is empty.
        if (((options != null && (selectedOption == null)) || (optionsText != null && (selectedOption == null)))) {
            return;
        } else {
            // Without a current step there is no fact key, so the controller is called with the
            // choice alone.
            if (incidentStep == null) {
                raceController.next(parentIncident, selectedOption, Settings.driver);
            } else {
                raceController.next(parentIncident, incidentStep.getFactKey(), selectedOption, Settings.driver);
            }
            fillScreen();
        }
    }

    /**
     * Open activity window for human properties.
     *
     */
    private void openHumanProperties() {
        Intent myIntent = new Intent(ChooserActivity.this, HumanPropertiesActivity.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // REORDER_TO_FRONT brings back an existing instance of the activity instead of stacking a
        // new one. Together with overridePendingTransition(0, 0), the switch is not animated.
        myIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(myIntent);
        overridePendingTransition(0, 0);
    }

    /**
     * Open activity window for vehicle properties.
     *
     */
    private void openVehicleProperties() {
        Intent myIntent = new Intent(ChooserActivity.this, VehiclePropertiesActivity.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(myIntent);
        overridePendingTransition(0, 0);
    }

    /**
     * Open activity window for trunk items.
     *
     */
    private void openTrunkProperties() {
        Intent myIntent = new Intent(ChooserActivity.this, InventoryPropertiesActivity.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(myIntent);
        overridePendingTransition(0, 0);
    }

    /**
     * Open popup window with the help text of the current incident step.
     */
    private void openHelpWindow() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.alert_window_for_help, null);
        int screenWidth = layout.getWidth();
        // The popup is square and 80% of the layout width. Example: a 1000 px layout gives an 800
        // x 800 popup.
        int width = screenWidth - screenWidth / 5;
        int height = width;

        final PopupWindow popupWindow = new PopupWindow(popupView, width, height, true);

        //showing the popup window
        popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);

        final TextView textView = (TextView) popupView.findViewById(R.id.textTV);

        // The step's help key is used as a string resource id; the help button only reaches this
        // when the key is non-zero.
        textView.setText(context.getResources().getString(incidentStep.getHelpKey()));

        final TextView okTV = (TextView) popupView.findViewById(R.id.okTV);

        okTV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    okTV.setBackgroundResource(R.drawable.active_button_clicked);
                } else {
                    okTV.setBackgroundResource(R.drawable.active_button);
                }
                return false;
            }
        });

        okTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //dismissing the popup window
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Open activity window for the stage leaderboard after the stage completion.
     *
     */
    private void showLeaderBoard() {
        // The stage time is copied to the driver before it is added to the race total, since that
        // addition reads it back. finish() keeps the player from returning to a completed stage.
        Settings.aiDriverResultList = RaceCreator.createAIDriversResult();
        Driver driver = Settings.driver;
        driver.setStageElapsedSeconds(Settings.currentStage.getElapsedSeconds());
        driver.setRaceElapsedSeconds(driver.getRaceElapsedSeconds() + driver.getStageElapsedSeconds());
        Intent myIntent = new Intent(ChooserActivity.this, StageLeaderBoardActivity.class);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(myIntent);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Fill in all fields by automatic data and choices selected by the user.
     */
    private void fillScreen() {
        Stage stage = Settings.currentStage;

        incidentStep = raceController.getIncidentStep();

        // With no step from the controller, the screen keeps its previous contents.
        if (incidentStep == null) {
            return;
        }

        // The help button looks inactive when the step has no help text.
        if (incidentStep.getHelpKey() != 0) {
            standardBackgroundResourceForHelp = R.drawable.function_button_help;
        } else {
            standardBackgroundResourceForHelp = R.drawable.inactive_function_button_help;
        }
        helpTV.setBackgroundResource(standardBackgroundResourceForHelp);

        changesTv.setSelected(true);
        showStateChanges();

        parentIncident = raceController.getCurrentParentIncident();

        LinearLayout optionGroup = (LinearLayout) findViewById(R.id.optionGroup);
        optionGroup.removeAllViews();

        options = incidentStep.getOptions();
        optionsText = incidentStep.getOptionsText();

        timeTV.setText(getString(R.string.time) + " " + getTime());

        // BRONZE units show miles, gallons and mi/h through the Settings conversions; any other
        // value shows the stored km and litres.
        if (Settings.player.getUnits().equals("BRONZE")) {
            distanceTV.setText(getString(R.string.distance) + " " + Math.round(Settings.getLength(stage.getCompletedKms())) + " / " + Math.round((Settings.getLength(stage.getLength()))) + " mi");
            fuelTV.setText(getString(R.string.fuel_) + " " + Settings.round(Settings.getFuel(Settings.driver.getVehicleParts().getFuelLevel())) + " " + "gal");
            // Average speed is distance over elapsed hours. Example: 30 km in 1800 s gives 30 /
            // 0.5 = 60 km/h.
            avgSpeedTV.setText(getString(R.string.avgSpeed_) + " " + Settings.round(Settings.getLength(stage.getCompletedKms()) / ((double) Settings.currentStage.getElapsedSeconds() / 3600)) + " mi/h");
        } else {
            distanceTV.setText(getString(R.string.distance) + " " + stage.getCompletedKms() + " / " + stage.getLength() + " km");
            fuelTV.setText(getString(R.string.fuel_) + " " + Settings.round(Settings.driver.getVehicleParts().getFuelLevel()) + " l");
            avgSpeedTV.setText(getString(R.string.avgSpeed_) + " " + Settings.round(stage.getCompletedKms() / ((double) Settings.currentStage.getElapsedSeconds() / 3600)) + " km/h");
        }

        VehicleParts vehicleParts = Settings.driver.getVehicleParts();
        // Exact float comparison: 1 means blown and 0.5 means slow. Any other value is shown as no
        // puncture.
        if (vehicleParts.getPuncture() == 1) {
            punctureTv.setText(getResources().getString(R.string.puncture) + " " + getResources().getString(R.string.blown));
        } else if (vehicleParts.getPuncture() == 0.5) {
            punctureTv.setText(getResources().getString(R.string.puncture) + " " + getResources().getString(R.string.slow_puncture));
        } else {
            punctureTv.setText(getResources().getString(R.string.puncture) + " " + getResources().getString(R.string.none));
        }

        // The label is stored with a leading space, so the comparison adds one too. Speed and the
        // incident start distance and time are refreshed only when a new parent incident is shown,
        // not on each step within it.
        if (!incidentNameTV.getText().equals(" " + parentIncident.getDisplayedName())) {
            double speed = raceController.getLastKmH();
            if (Settings.player.getUnits().equals("BRONZE")) {
                speedTV.setText(getString(R.string.speed_) + " " + Settings.round(Settings.getLength((speed))) + " mi/h");
            } else {
                speedTV.setText(getString(R.string.speed_) + " " + Settings.round(speed) + " km/h");
            }
            previousIncidentKms = stage.getCompletedKms();
            previousIncidentSeconds = Settings.currentStage.getElapsedSeconds();
        }
        incidentNameTV.setText(" " + parentIncident.getDisplayedName());

        // Choose the background by the title of the incident
        Resources res = getResources();
        String incidentTitle = parentIncident.getDisplayedName();
        // A null title becomes empty so the equals calls below cannot throw; it then falls through
        // to the default background.
        if (incidentTitle == null) {
            incidentTitle = "";
        }
        // Titles are matched against the localized resource strings, so the match follows the
        // current locale. Titles not listed get the default background.
        if (incidentTitle.equals(res.getString(R.string.too_high_speed_title))) {
            rootView.setBackgroundResource(R.drawable.toohighspeed_bg);
        } else if (incidentTitle.equals(res.getString(R.string.crash_title))) {
            rootView.setBackgroundResource(R.drawable.crash_bg);
        } else if (incidentTitle.equals(res.getString(R.string.tyre_blowout_title))) {
            rootView.setBackgroundResource(R.drawable.quickpuncture_bg);
        } else if (incidentTitle.equals(res.getString(R.string.slow_puncture_title))) {
            rootView.setBackgroundResource(R.drawable.slowpuncture_bg);
        } else if (incidentTitle.equals(res.getString(R.string.water_in_engine_title))) {
            rootView.setBackgroundResource(R.drawable.waterinengine_bg);
        } else if (incidentTitle.equals(res.getString(R.string.stuck_in_sand_title)) ||
                incidentTitle.equals(res.getString(R.string.stuck_in_mud_title))) {
            rootView.setBackgroundResource(R.drawable.stuckinmudsand_bg);
        } else if (incidentTitle.equals(res.getString(R.string.bodywork_damaged_title)) ||
                incidentTitle.equals(res.getString(R.string.brake_damaged_title)) ||
                incidentTitle.equals(res.getString(R.string.clutch_damaged_title)) ||
                incidentTitle.equals(res.getString(R.string.cooling_damaged_title)) ||
                incidentTitle.equals(res.getString(R.string.electronics_damaged_title)) ||
                incidentTitle.equals(res.getString(R.string.engine_damaged_title)) ||
                incidentTitle.equals(res.getString(R.string.exhaust_damaged_title)) ||
                incidentTitle.equals(res.getString(R.string.gearbox_damaged_title)) ||
                incidentTitle.equals(res.getString(R.string.headlights_damaged_title)) ||
                incidentTitle.equals(res.getString(R.string.steering_damaged_title)) ||
                incidentTitle.equals(res.getString(R.string.suspension_damaged_title))
        ) {
            rootView.setBackgroundResource(R.drawable.vehiclepartdamaged_bg);
        } else if (incidentTitle.equals(res.getString(R.string.injured_title)) ||
                incidentTitle.equals(res.getString(R.string.catch_cold))
        ) {
            rootView.setBackgroundResource(R.drawable.catchcold_injury_bg);
        } else if (incidentTitle.equals(res.getString(R.string.somebody_needs_medicine_title))) {
            rootView.setBackgroundResource(R.drawable.somebodyneedsmedicine_bg);
        } else if (incidentTitle.equals(res.getString(R.string.big_mountain_ahead_title))) {
            rootView.setBackgroundResource(R.drawable.bigmountainahead_bg);
        } else if (incidentTitle.equals(res.getString(R.string.fine_deep_sand_title))) {
            rootView.setBackgroundResource(R.drawable.finedeepsandahead_bg);
        } else if (incidentTitle.equals(res.getString(R.string.rain_title)) ||
                incidentTitle.equals(res.getString(R.string.sleet_title))) {
            rootView.setBackgroundResource(R.drawable.rain_bg);
        } else if (incidentTitle.equals(res.getString(R.string.rocky_road_ahead_title))) {
            rootView.setBackgroundResource(R.drawable.rockyroadahead_bg);
        } else if (incidentTitle.equals(res.getString(R.string.sandstorm_title))) {
            rootView.setBackgroundResource(R.drawable.sandstorm_bg);
        } else if (incidentTitle.equals(res.getString(R.string.water_flow_title))) {
            rootView.setBackgroundResource(R.drawable.waterflowahead_bg);
        } else if (incidentTitle.equals(res.getString(R.string.junction_title))) {
            rootView.setBackgroundResource(R.drawable.junction_bg);
        } else if (incidentTitle.equals(res.getString(R.string.start))) {
            rootView.setBackgroundResource(R.drawable.start_bg);
        } else if (incidentTitle.equals(res.getString(R.string.finish))) {
            rootView.setBackgroundResource(R.drawable.finish_bg);
        } else if (incidentTitle.equals(res.getString(R.string.out_of_fuel_title))) {
            rootView.setBackgroundResource(R.drawable.no_fuel_bg);
        } else if (incidentTitle.equals(res.getString(R.string.physical_state_critical_title))) {
            rootView.setBackgroundResource(R.drawable.criticalphysicalstate_bg);
        } else if (incidentTitle.equals(res.getString(R.string.hot_weather_title))) {
            rootView.setBackgroundResource(R.drawable.hightemperature_bg);
        } else if (incidentTitle.equals(res.getString(R.string.cold_weather_title))) {
            rootView.setBackgroundResource(R.drawable.lowtemperature_bg);
        } else if (incidentTitle.equals(res.getString(R.string.high_altitude_title))) {
            rootView.setBackgroundResource(R.drawable.highaltitude_bg);
        } else if (incidentTitle.equals(res.getString(R.string.somebody_stuck_title))) {
            rootView.setBackgroundResource(R.drawable.somebodygotstuck_bg);
        } else if (incidentTitle.equals(res.getString(R.string.stuck_in_water_title))) {
            rootView.setBackgroundResource(R.drawable.stuckinwater_bg);
        } else if (incidentTitle.equals(res.getString(R.string.caught_fire_title))) {
            rootView.setBackgroundResource(R.drawable.vehiclecaughtfire_bg);
        } else if (incidentTitle.equals(res.getString(R.string.wrong_way_title))) {
            rootView.setBackgroundResource(R.drawable.wrongway_bg);
        } else if (incidentTitle.equals(res.getString(R.string.found_a_doctor_title))) {
            rootView.setBackgroundResource(R.drawable.found_a_doctor);
        } else if (incidentTitle.equals(res.getString(R.string.offered_help_to_repair_title))) {
            rootView.setBackgroundResource(R.drawable.offered_help_to_repair);
        } else if (incidentTitle.equals(res.getString(R.string.offered_trunk_items_title))) {
            Vehicle vehicle = Settings.driver.getVehicle();
            if (vehicle.getVehicleType().equals("BIKE")) {
                rootView.setBackgroundResource(R.drawable.bike_inventory);
            } else if (vehicle.getVehicleType().equals("CAR")) {
                rootView.setBackgroundResource(R.drawable.car_inventory);
            } else {
                rootView.setBackgroundResource(R.drawable.truck_inventory);
            }
        } else if (incidentTitle.equals(res.getString(R.string.shorter_path_title))) {
            rootView.setBackgroundResource(R.drawable.shorter_path);
        } else {
            rootView.setBackgroundResource(R.drawable.bg);
        }

        if (incidentStep.getFact() != 0) {
            if (incidentStep.getFact() == R.string.somebody_is_stuck) {
                text.setText(composeAIDriver(incidentStep.getFact(), false));
            } else if (incidentStep.getFact() == R.string.opponent_arrived_gave_medicine) {
                text.setText(composeAIDriver(incidentStep.getFact(), false));
            } else if (incidentStep.getFact() == R.string.opponent_arrived_cannot_help) {
                text.setText(composeAIDriver(incidentStep.getFact(), false));
            } else if (incidentStep.getFact() == R.string.teammate_arrived_gave_medicine) {
                text.setText(composeAIDriver(incidentStep.getFact(), true));
            } else if (incidentStep.getFact() == R.string.teammate_arrived_cannot_help) {
                text.setText(composeAIDriver(incidentStep.getFact(), true));
            } else if (incidentStep.getFact() == R.string.opponent_arrived) {
                text.setText(composeAIDriver(incidentStep.getFact(), false));
            } else if (incidentStep.getFact() == R.string.teammate_arrived) {
                text.setText(composeAIDriver(incidentStep.getFact(), true));
            } else if (incidentStep.getFact() == R.string.teammate_arrived_no_injury) {
                // This text uses "this persons" rather than "this person". It is handled on its
                // own because the general replacement would leave a stray "s" after "she" or "he".
                AIDriver aiDriver = getRandomAIDriver(true);
                String value = getResources().getString(incidentStep.getFact());
                if (aiDriver.getFemale() == 1) {
                    value = value.replace("this persons", "her");
                } else {
                    value = value.replace("this persons", "his");
                }
                text.setText(aiDriver.getName() + value);
            } else if (incidentStep.getFact() == R.string.teammate_arrived_still_injury) {
                text.setText(composeAIDriver(incidentStep.getFact(), true));
            } else if (incidentStep.getFact() == R.string.teammate_arrived_can_give_20l) {
                text.setText(composeAIDriver(incidentStep.getFact(), true));
            } else if (incidentStep.getFact() == R.string.teammate_arrived_can_give_10l) {
                text.setText(composeAIDriver(incidentStep.getFact(), true));
            } else if (incidentStep.getFact() == R.string.opponent_arrived_can_give_20l) {
                text.setText(composeAIDriver(incidentStep.getFact(), false));
            } else if (incidentStep.getFact() == R.string.opponent_arrived_can_give_10l) {
                text.setText(composeAIDriver(incidentStep.getFact(), false));
            } else if (incidentStep.getFact() == R.string.opponent_arrived_gave_tyre) {
                text.setText(composeAIDriver(incidentStep.getFact(), false));
            } else if (incidentStep.getFact() == R.string.teammate_arrived_gave_tyre) {
                text.setText(composeAIDriver(incidentStep.getFact(), true));
            } else {
                text.setText(getResources().getString(incidentStep.getFact()));
            }
        } else {
            text.setText(incidentStep.getFactText());
        }

        // Cleared before the buttons are built so the previous step's choice cannot carry over,
        // not even to a plain text step.
        selectedOption = null;

        // A step with no options is plain text: Next is active and simply continues.
        if ((options == null) && (optionsText == null)) {
            nextTV.setBackgroundResource(R.drawable.active_button);
            standardBackgroundResource = R.drawable.active_button;
            nextTV.setVisibility(View.VISIBLE);
            return;
        }

        // When choices exist, Next is hidden, because tapping an option advances by itself.
        if (options == null || options.isEmpty()) {
            if (optionsText != null && !optionsText.isEmpty()) {
                nextTV.setVisibility(View.GONE);
            }
        } else {
            nextTV.setVisibility(View.GONE);
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics())), 0, 0);

        nextTV.setBackgroundResource(R.drawable.inactive_button);
        standardBackgroundResource = R.drawable.inactive_button;

        // Numeric options are added before text options, each in its map's iteration order.
        if (options != null && !options.isEmpty()) {
            for (Map.Entry<Integer, Integer> entry : options.entrySet()) {
                handleOptionsItem(optionGroup, layoutParams, entry.getKey(), entry.getValue());
            }
        }

        if (optionsText != null && !optionsText.isEmpty()) {
            for (Map.Entry<Integer, String> entry : optionsText.entrySet()) {
                handleOptionsItem(optionGroup, layoutParams, entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Lists how the driver and vehicle changed since the last shown step, then takes a new
     * snapshot. On the first call there is nothing to compare, so it shows "none" and only records
     * the snapshot.
     */
    private void showStateChanges() {
        Resources res = context.getResources();
        StringBuilder stringBuilder = new StringBuilder();

        if (previousDriverState == null) {
            changesTv.setText(res.getString(R.string.changes_) + " " + res.getString(R.string.none));
            updatePreviousDriverState();
            return;
        }

        Map<String, Double> changeMap = new HashMap();

        VehicleParts vehicleParts = Settings.driver.getVehicleParts();
        VehicleParts previousVehicleParts = previousDriverState.getVehicleParts();

        Driver driver = Settings.driver;
        Driver previousDriver = previousDriverState;

        // Vehicle part differences are stored with the sign flipped, while driver attributes below
        // keep their sign. The test uses the rounded difference, so changes too small to survive
        // rounding are left out. Example: bodywork going from 0.2 to 0.3 is stored as -0.1.
        if (Math.abs(Settings.round((vehicleParts.getBodywork() - previousVehicleParts.getBodywork()))) > 0.0) {
            changeMap.put(res.getString(R.string.bodywork), -(vehicleParts.getBodywork() - previousVehicleParts.getBodywork()));
        }
        if (Math.abs(Settings.round((vehicleParts.getBrake() - previousVehicleParts.getBrake()))) > 0.0) {
            changeMap.put(res.getString(R.string.brake), -(vehicleParts.getBrake() - previousVehicleParts.getBrake()));
        }
        if (Math.abs(Settings.round((vehicleParts.getClutch() - previousVehicleParts.getClutch()))) > 0.0) {
            changeMap.put(res.getString(R.string.clutch), -(vehicleParts.getClutch() - previousVehicleParts.getClutch()));
        }
        if (Math.abs(Settings.round((vehicleParts.getCoolingSystem() - previousVehicleParts.getCoolingSystem()))) > 0.0) {
            changeMap.put(res.getString(R.string.cooling), -(vehicleParts.getCoolingSystem() - previousVehicleParts.getCoolingSystem()));
        }
        if (Math.abs(Settings.round((vehicleParts.getElectronics() - previousVehicleParts.getElectronics()))) > 0.0) {
            changeMap.put(res.getString(R.string.electronics), -(vehicleParts.getElectronics() - previousVehicleParts.getElectronics()));
        }
        if (Math.abs(Settings.round((vehicleParts.getEngine() - previousVehicleParts.getEngine()))) > 0.0) {
            changeMap.put(res.getString(R.string.engine), -(vehicleParts.getEngine() - previousVehicleParts.getEngine()));
        }
        if (Math.abs(Settings.round((vehicleParts.getExhaustSystem() - previousVehicleParts.getExhaustSystem()))) > 0.0) {
            changeMap.put(res.getString(R.string.exhaust_system), -(vehicleParts.getExhaustSystem() - previousVehicleParts.getExhaustSystem()));
        }
        if (Math.abs(Settings.round((vehicleParts.getGearbox() - previousVehicleParts.getGearbox()))) > 0.0) {
            changeMap.put(res.getString(R.string.gearbox), -(vehicleParts.getGearbox() - previousVehicleParts.getGearbox()));
        }
        if (Math.abs(Settings.round((vehicleParts.getHeadlights() - previousVehicleParts.getHeadlights()))) > 0.0) {
            changeMap.put(res.getString(R.string.headlights), -(vehicleParts.getHeadlights() - previousVehicleParts.getHeadlights()));
        }
        if (Math.abs(Settings.round((vehicleParts.getSteering() - previousVehicleParts.getSteering()))) > 0.0) {
            changeMap.put(res.getString(R.string.steering), -(vehicleParts.getSteering() - previousVehicleParts.getSteering()));
        }
        if (Math.abs(Settings.round((vehicleParts.getSuspension() - previousVehicleParts.getSuspension()))) > 0.0) {
            changeMap.put(res.getString(R.string.suspension), -(vehicleParts.getSuspension() - previousVehicleParts.getSuspension()));
        }
        if (Math.abs(Settings.round((vehicleParts.getTyres() - previousVehicleParts.getTyres()))) > 0.0) {
            changeMap.put(res.getString(R.string.tyre), -(vehicleParts.getTyres() - previousVehicleParts.getTyres()));
        }

        if (Math.abs(Settings.round((driver.getHelpfulness() - previousDriver.getHelpfulness()))) > 0.0) {
            changeMap.put(res.getString(R.string.helpfulness), (driver.getHelpfulness() - previousDriver.getHelpfulness()));
        }
        if (Math.abs(Settings.round((driver.getPhysicalState() - previousDriver.getPhysicalState()))) > 0.0) {
            changeMap.put(res.getString(R.string.physicalState), (driver.getPhysicalState() - previousDriver.getPhysicalState()));
        }
        if (Math.abs(Settings.round((driver.getInjury() - previousDriver.getInjury()))) > 0.0) {
            // Multiplying by 1.0 makes the value a double so it fits the map.
            changeMap.put(res.getString(R.string.injury), 1.0 * (driver.getInjury() - previousDriver.getInjury()));
        }
        if (Math.abs(Settings.round((driver.getVenture() - previousDriver.getVenture()))) > 0.0) {
            changeMap.put(res.getString(R.string.venture), (driver.getVenture() - previousDriver.getVenture()));
        }

        // Keys already written out, so each later pass picks the next largest change.
        List<String> alreadySearched = new ArrayList<>(0);

        // list the changes ordered by their size, biggest first
        for (int i = 0; i < changeMap.size(); i++) {
            double value = 0;
            String key = "";
            for (Map.Entry<String, Double> e : changeMap.entrySet()) {
                double diff = Math.abs(e.getValue()) - Math.abs(value);
                if (diff > 0 && !alreadySearched.contains(e.getKey())) {
                    key = e.getKey();
                    value = e.getValue();
                }
            }
            stringBuilder.append(composeDifference(key, Settings.round(value)));
            alreadySearched.add(key);
        }

        if (stringBuilder.length() == 0) {
            changesTv.setText(res.getString(R.string.changes_) + " " + res.getString(R.string.none));
        } else {
            changesTv.setText(res.getString(R.string.changes_) + " " + stringBuilder.toString());
        }
        updatePreviousDriverState();
    }

    /**
     * Injury shows only as worse or better, from its sign. Every other value is scaled to a
     * percentage, with "+" added to gains. Example: -0.1 becomes -10 before rounding and is shown
     * with "%".
     */
    private String composeDifference(String key, double value) {
        Resources res = context.getResources();

        String result;
        if (key.equals(res.getString(R.string.injury))) {
            if (value > 0){
                result = " " + key + ": " + res.getString(R.string.worse);
            } else {
                result = " " + key + ": " + res.getString(R.string.better);
            }
        } else {
            value = value * 100;
            result = " " + key + ": " + (value > 0 ? "+" + Settings.round(value) : Settings.round(value)) + "%";
        }

        return result;
    }

    /**
     * Copies each field into the activity's own Driver, so later changes to Settings.driver do not
     * alter the snapshot. Only the fields listed here are compared in showStateChanges.
     */
    private void updatePreviousDriverState() {
        if (previousDriverState == null) {
            previousDriverState = new Driver();
            previousDriverState.setVehicleParts(new VehicleParts());
        }
        VehicleParts previousVehicleParts = previousDriverState.getVehicleParts();
        VehicleParts vehicleParts = Settings.driver.getVehicleParts();

        previousVehicleParts.setBodywork(vehicleParts.getBodywork());
        previousVehicleParts.setBrake(vehicleParts.getBrake());
        previousVehicleParts.setClutch(vehicleParts.getClutch());
        previousVehicleParts.setCoolingSystem(vehicleParts.getCoolingSystem());
        previousVehicleParts.setElectronics(vehicleParts.getElectronics());
        previousVehicleParts.setEngine(vehicleParts.getEngine());
        previousVehicleParts.setExhaustSystem(vehicleParts.getExhaustSystem());
        previousVehicleParts.setGearbox(vehicleParts.getGearbox());
        previousVehicleParts.setHeadlights(vehicleParts.getHeadlights());
        previousVehicleParts.setSteering(vehicleParts.getSteering());
        previousVehicleParts.setSuspension(vehicleParts.getSuspension());
        previousVehicleParts.setTyres(vehicleParts.getTyres());


        previousDriverState.setHelpfulness(Settings.driver.getHelpfulness());
        previousDriverState.setPhysicalState(Settings.driver.getPhysicalState());
        previousDriverState.setInjury(Settings.driver.getInjury());
        previousDriverState.setVenture(Settings.driver.getVenture());
    }

    /**
     * Puts the name of a random AI driver in front of the resource text and swaps "this person"
     * for a pronoun that matches the driver's gender flag.
     */
    private String composeAIDriver(int key, boolean teammate) {
        AIDriver aiDriver = getRandomAIDriver(teammate);
        String value = getResources().getString(key);
        if (aiDriver.getFemale() == 1) {
            value = value.replace("this person", "she");
        } else {
            value = value.replace("this person", "he");
        }

        return aiDriver.getName() + value;
    }

    /**
     * Add a button for one option of the current incident step.
     */
    public void handleOptionsItem(final LinearLayout optionGroup, LinearLayout.LayoutParams layoutParams, Integer key, Object value) {
        TextView textViewButton = new TextView(this);
        // The option key becomes the view id, and the click handler reads it back as
        // selectedOption.
        textViewButton.setId(key);
        // An Integer is taken as a string resource id and a String is shown as is; any other type
        // leaves the button blank.
        if (value instanceof Integer) {
            textViewButton.setText(getResources().getString((Integer) value));
        } else if (value instanceof String) {
            textViewButton.setText((String) value);
        }
        textViewButton.setBackgroundResource(R.drawable.chooser_option_button);
        textViewButton.setLayoutParams(layoutParams);
        textViewButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Choosing an option makes Next active, highlights only the chosen button and
                // advances right away.
                standardBackgroundResource = R.drawable.active_button;

                int count = optionGroup.getChildCount();
                for (int i = 0; i < count; i++) {
                    TextView textViewButtonSibling = (TextView) optionGroup.getChildAt(i);
                    if (view.equals(textViewButtonSibling)) {
                        view.setBackgroundResource(R.drawable.chooser_selected_option_button);
                    } else {
                        textViewButtonSibling.setBackgroundResource(R.drawable.chooser_option_button);
                    }
                }
                selectedOption = view.getId();
                next();
            }
        });

        textViewButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setBackgroundResource(R.drawable.chooser_selected_option_button);
                } else {
                    v.setBackgroundResource(R.drawable.chooser_option_button);
                }
                return false;
            }
        });

        optionGroup.addView(textViewButton);
    }

    /**
     * Draws at random until the driver's teammate flag matches: 1 when a teammate is asked for, 0
     * otherwise. Settings.aiDriverList must not be empty, because Random.nextInt rejects a bound
     * of 0.
     */
    public AIDriver getRandomAIDriver(boolean teammate) {
        Random rand = new Random();
        int no = rand.nextInt(Settings.aiDriverList.size());
        AIDriver driver = Settings.aiDriverList.get(no);
        if (teammate) {
            while (driver.getTeammate() != 1) {
                int otherNo = rand.nextInt(Settings.aiDriverList.size());
                driver = Settings.aiDriverList.get(otherNo);
            }
        } else {
            while (driver.getTeammate() != 0) {
                int otherNo = rand.nextInt(Settings.aiDriverList.size());
                driver = Settings.aiDriverList.get(otherNo);
            }
        }
        return driver;
    }

    private String getTime() {
        int seconds = Settings.currentStage.getElapsedSeconds();
        int hours = seconds / 3600;
        int secondsLeftAfterHours = seconds - (hours * 3600);
        int minutes = secondsLeftAfterHours / 60;
        int secondsLeftAfterMinutes = secondsLeftAfterHours - (minutes * 60);

        // Each part is padded to two digits. Example: 3725 s gives 01:02:05. Hours above 99 take
        // more digits.
        String hoursStr = hours == 0 ? "00" : hours < 10 ? "0" + hours : String.valueOf(hours);
        String minutesStr = minutes == 0 ? "00" : minutes < 10 ? "0" + minutes : String.valueOf(minutes);
        String secondsStr = secondsLeftAfterMinutes == 0 ? "00" : secondsLeftAfterMinutes < 10 ? "0" + secondsLeftAfterMinutes : String.valueOf(secondsLeftAfterMinutes);

        return hoursStr + ":" + minutesStr + ":" + secondsStr;
    }

    /**
     * Going back is only possible through the quit confirmation.
     */
    @Override
    public void onBackPressed() {
        Settings.confirmQuitWindow(layout, getResources().getString(R.string.confirm_goto_main_menu), ChooserActivity.this);
    }
}

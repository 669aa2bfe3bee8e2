/*
 * Runs the service stop between race sessions, where the player picks which vehicle parts to
 * repair within a time budget, sets the fuel level and can add extra time with a button or a
 * rewarded video. Each repair button writes its change into the VehicleParts of Settings.driver
 * and then asks isTotalTimeBelowLimit to check the summed repair time against
 * REPAIR_TIME_LIMIT_SECONDS and redraw the elapsed and remaining times. Leaving by next or back
 * copies the budget, fuel progress, repaired part names and physical state into Settings and sets
 * SERVICE_AREA_SAVED. A later onCreate restores those values and replays the repair clicks. The
 * next path also recalculates the driver's physical state and injury, and stays on this screen
 * while any part is fully damaged.
 */
package com.prisaza.rr.layouts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.prisaza.rr.R;
import com.prisaza.rr.Settings;
import com.prisaza.rr.database.Driver;
import com.prisaza.rr.racecomponents.VehicleParts;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.gson.Gson;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 * Registers itself as the rewarded-video listener, so the ad SDK calls back into this class. Of
 * those callbacks, only onRewarded changes any state.
 */
public class ServiceAreaActivity extends AppCompatActivity implements RewardedVideoAdListener {

    /* Global variables */


    private final Context context = this;
    /**
     * Obtained in onCreate, and handed every lifecycle change in onResume, onPause and onDestroy.
     */
    private RewardedVideoAd rewardedVideoAd;

    /**
     * Holds the VehiclePartNames constant names whose repair buttons are currently selected. On
     * leaving it is stored as Settings.FIXED_PARTS, and onCreate reads that list back on a later
     * visit to replay the clicks.
     */
    private ArrayList<String> repairedVehicleParts;
    /**
     * Written by the worker thread in isInternetAvailable, and read only after that thread has
     * ended.
     */
    private boolean internetOk;
    /**
     * The root view. It anchors the fully-damaged popup and sets its width, and it is passed to
     * the quit confirmation.
     */
    private RelativeLayout layout;

    /**
     * Each of the twelve part bars shows damage times 100, so 0.0 is undamaged and 100 is fully
     * damaged. Only fuelBar responds to the player's finger.
     */
    private SeekBar bodyworkSb, brakeSb, clutchSb, coolingSb, electronicsSb, engineSb,
            exhaustSb, gearboxSb, headlightsSb, steeringSb, suspensionSb, tyresSb, fuelBar;
    /**
     * Damage of each part before this stop's repairs, read on entering, used to undo a repair.
     */
    private Double bodyworkState, brakeState, clutchState, coolingState, electronicsState, engineState,
            exhaustState, gearboxState, headlightsState, steeringState, suspensionState, tyresState;
    /**
     * The puncture value as the car came in, put back whenever the tyre repair is undone.
     */
    private double puncture;

    /**
     * Each repair* view acts as a toggle button, and its selected flag is what
     * isTotalTimeBelowLimit adds up.
     */
    private TextView repairBodyworkTV, repairBrakeTV, repairClutchTV, repairCoolingTV, repairElectronicsTV,
            repairEngineTV, repairExhaustTV, repairGearboxTV, repairHeadlightsTV, repairSteeringTV,
            repairSuspensionTV, repairTyresTV, totalTimeValueTopTv, totalTimeValueTV, increaseTimeTV,
            decreaseTimeTV, adTV, nextTV, backTV, remainingTimeValueTopTv, fuelLevelIndicatorTV;

    /**
     * Every repair time is MM:SS text, parsed by calculateElapsedSeconds; "06:40" becomes 6*60+40
     * = 400 seconds.
     */
    private String repairBodyworkTime = "06:40";
    private String repairBrakeTime = "03:20";
    private String repairClutchTime = "14:30";
    private String repairCoolingTime = "03:20";
    private String repairElectronicsTime = "05:20";
    private String repairEngineTime = "11:40";
    private String repairExhaustTime = "07:00";
    private String repairGearboxTime = "18:40";
    private String repairHeadlightsTime = "03:40";
    private String repairSteeringTime = "04:10";
    private String repairSuspensionTime = "09:50";
    private String repairTyresTime = "01:50";
    /**
     * The repair budget in seconds. onCreate lowers it by venue and adds award time, the increase
     * and decrease buttons move it by EXTRA_TIME, onRewarded raises it, and a saved visit replaces
     * it.
     */
    private int REPAIR_TIME_LIMIT_SECONDS = 3600;
    /**
     * The summed time of the selected repairs as last accepted by isTotalTimeBelowLimit. A total
     * that goes over the limit does not change it.
     */
    private int ELAPSED_SECONDS=0;
    /**
     * The step that each press of the increase or decrease button adds or removes.
     */
    private int EXTRA_TIME = 60; // one minute
    /**
     * 600 seconds granted per completed rewarded video.
     */
    private int EXTRA_TIME_BY_AWARD = 10*60;
    /**
     * The net seconds added with the increase button. The more of it there is, the less the
     * driver's physical state recovers in startNextActivity.
     */
    private int USED_EXTRA_TIME=0; // in seconds


    /* Global variable ends */



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView adds any content, so this
        // line has to stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Every findViewById below looks in this layout, so it has to be set first.
        setContentView(R.layout.service_park);

        // initialise AdMob and rewarded video ad
        MobileAds.initialize(this, getResources().getString(R.string.admob_rewarded_unit_id));
        // The SDK instance is fetched, its listener set and a first ad requested right away, so
        // that one may be ready by the time adTV is pressed.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        layout = (RelativeLayout)findViewById(R.id.serviceParkLayout);

        // Only some setup steps here use this local. The click handlers read Settings.driver again
        // each time.
        Driver driver = Settings.driver;

        /* REPAIRED VEHICLE PARTS */
        repairedVehicleParts = new ArrayList<String>();


        /* TOTAL TIME AVAILABLE FOR REPAIR */
        // The default time is 1 hour. In Egypt that is 30 minutes, in Africa 40 minutes
        // and in South America 50 minutes
        String currentCountry = Settings.currentRace.getVenue();
        // After the venue check, the award total is added. For Egypt with one earlier reward that
        // gives 1800 + 600 = 2400 seconds.
        if (currentCountry.equals("Egypt")) REPAIR_TIME_LIMIT_SECONDS = 30*60;
        else if (currentCountry.equals("Africa")) REPAIR_TIME_LIMIT_SECONDS = 40*60;
        else if (currentCountry.equals("South America")) REPAIR_TIME_LIMIT_SECONDS = 50*60;

        // add the extra time received by watching rewarded ads
        REPAIR_TIME_LIMIT_SECONDS = REPAIR_TIME_LIMIT_SECONDS + Settings.TOTAL_EXTRA_TIME_BY_AWARD;


        // initialise the driver with vehicle parts if there isn't already
        if(driver.getVehicleParts()==null) {
            // for the very first time the game starts
            driver.setVehicleParts(new VehicleParts());
            // A new VehicleParts starts with every part at 0.0 (undamaged) and a fuel level of
            // 0.0.
            VehicleParts vehicleParts = driver.getVehicleParts();
            // set the vehicle parts to 0 (undamaged)
            vehicleParts.setBodywork(0.0);
            vehicleParts.setBrake(0.0);
            vehicleParts.setClutch(0.0);
            vehicleParts.setCoolingSystem(0.0);
            vehicleParts.setElectronics(0.0);
            vehicleParts.setEngine(0.0);
            vehicleParts.setExhaustSystem(0.0);
            vehicleParts.setGearbox(0.0);
            vehicleParts.setHeadlights(0.0);
            vehicleParts.setSteering(0.0);
            vehicleParts.setSuspension(0.0);
            vehicleParts.setTyres(0.0);
            vehicleParts.setFuelLevel(0.0);
        }
        // This starts as the live parts of the driver. On a saved visit it is replaced below by
        // the copy decoded from JSON, so the *State fields read damage from before any repair,
        // while the handlers keep writing to the live parts.
        VehicleParts vehicleParts = driver.getVehicleParts();
        // On a saved visit the parts already carry its repairs, so the damage that an undone
        // repair gives back is read from the parts as they first came in.
        if(Settings.SERVICE_AREA_SAVED) {
            // Gson builds a new object here, so nothing done later to the driver's parts changes
            // the snapshot values read from it.
            vehicleParts = new Gson().fromJson(Settings.ORIGINAL_VEHICLE_PARTS, VehicleParts.class);
        } else {
            // On the first visit the incoming parts are saved as JSON before any repair is
            // applied, so that a return visit can still find the pre-repair damage.
            Settings.ORIGINAL_VEHICLE_PARTS = new Gson().toJson(vehicleParts);
        }

        /* BODYWORK */
        bodyworkState = vehicleParts.getBodywork();
        // Each part bar gets a touch listener that consumes the event. Its progress therefore
        // changes only through the setProgress calls in the repair handlers and in the initial
        // drawing near the end of onCreate.
        bodyworkSb = (SeekBar)findViewById(R.id.bodyworkSb);
        // use OnTouchListener to disable seekbar themb movement by fingere
        bodyworkSb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });

        /* BRAKE */
        brakeState = vehicleParts.getBrake();
        // Same read-only pattern as bodywork: the snapshot damage is stored for undo and the bar
        // ignores touch.
        brakeSb = (SeekBar)findViewById(R.id.brakeSb);
        brakeSb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });

        /* CLUTCH */
        clutchState = vehicleParts.getClutch();
        clutchSb = (SeekBar)findViewById(R.id.clutchSb);
        clutchSb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });

        /* COOLING SYSTEM */
        coolingState = vehicleParts.getCoolingSystem();
        coolingSb = (SeekBar)findViewById(R.id.coolingSb);
        coolingSb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });

        /* ELECTRONICS */
        electronicsState = vehicleParts.getElectronics();
        electronicsSb = (SeekBar)findViewById(R.id.electronicsSb);
        electronicsSb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });

        /* ENGINE */
        engineState = vehicleParts.getEngine();
        engineSb = (SeekBar)findViewById(R.id.engineSb);
        engineSb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });

        /* EXHAUST SYSTEM */
        exhaustState = vehicleParts.getExhaustSystem();
        exhaustSb = (SeekBar)findViewById(R.id.exhaustSb);
        exhaustSb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });

        /* GEARBOX */
        gearboxState = vehicleParts.getGearbox();
        gearboxSb = (SeekBar)findViewById(R.id.gearboxSb);
        gearboxSb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });

        /* HEADLIGHTS */
        headlightsState = vehicleParts.getHeadlights();
        headlightsSb = (SeekBar)findViewById(R.id.headlightsSb);
        headlightsSb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });

        /* STEERING */
        steeringState = vehicleParts.getSteering();
        steeringSb = (SeekBar)findViewById(R.id.steeringSb);
        steeringSb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });

        /* SUSPENSION  */
        suspensionState = vehicleParts.getSuspension();
        suspensionSb = (SeekBar)findViewById(R.id.suspensionSb);
        suspensionSb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });

        /* TYRES */
        tyresState = vehicleParts.getTyres();
        // Puncture is kept next to the tyre damage because the tyre button clears and restores
        // both together.
        puncture = vehicleParts.getPuncture();
        tyresSb = (SeekBar)findViewById(R.id.tyresSb);
        tyresSb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });

        /* Fuel bar */
        fuelBar = (SeekBar) findViewById(R.id.fuelSb);
        // SeekBar calls onProgressChanged for setProgress calls from code as well as for drags.
        // Restoring FUEL_BAR_PROGRESS on a saved visit therefore also rewrites the fuel level.
        fuelBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
                String fuelLevelIndicator = "";
                // The percentage is padded to three digits: 5 becomes "005%", 42 becomes "042%"
                // and 100 becomes "100%".
                if(progressValue < 10){
                    fuelLevelIndicator += "00" + progressValue;
                }else if(progressValue < 100){
                    fuelLevelIndicator += "0" + progressValue;
                }else fuelLevelIndicator += progressValue;
                fuelLevelIndicator += "%";
                fuelLevelIndicatorTV.setText(fuelLevelIndicator);
                Driver driver = Settings.driver;
                // If the type matches none of the three, capacity stays 1, so the level becomes
                // just the fraction of the bar.
                int fuelCapacity = 1;
                if(driver.getVehicle().getVehicleType().equals("BIKE")) {
                    fuelCapacity = Settings.BIKE_FUEL_TANK_LITRE;
                } else if(driver.getVehicle().getVehicleType().equals("CAR")) {
                    fuelCapacity = Settings.CAR_FUEL_TANK_LITRE;
                } else if(driver.getVehicle().getVehicleType().equals("TRUCK")) {
                    fuelCapacity = Settings.TRUCK_FUEL_TANK_LITRE;
                }
                // The level is the fraction of the bar times the tank size. With progress 50 and a
                // 40 litre tank, that is 50/100*40 = 20.0.
                driver.getVehicleParts().setFuelLevel(Double.valueOf(fuelBar.getProgress()) / 100 *
                        fuelCapacity);
            }
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // This is assigned before any fuelBar progress change happens in onCreate, so the listener
        // above always finds it set.
        fuelLevelIndicatorTV = (TextView) findViewById(R.id.fuelLevelIndicatorTV);

        /* REPAIR BUTTON */
        repairBodyworkTV = (TextView)findViewById(R.id.repairBodyworkTV);
        // Every repair handler follows the same steps. signSelected returns true only when the
        // button is now selected and the total still fits. In that case the damage goes to 0.0 and
        // the name is added. In any other case the snapshot damage is put back and the name
        // removed, which does nothing if the name was never added. Finally the bar is redrawn.
        repairBodyworkTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The live parts are read from Settings.driver on each click, not the onCreate
                // local, because on a saved visit that local is the decoded copy.
                VehicleParts vehicleParts = Settings.driver.getVehicleParts();
                if(signSelected((TextView) view)) {
                    vehicleParts.setBodywork(0.0);
                    repairedVehicleParts.add(VehiclePartNames.bodywork.name());
                } else {
                    vehicleParts.setBodywork(bodyworkState);
                    repairedVehicleParts.remove(VehiclePartNames.bodywork.name());
                }
                // Damage becomes progress by truncation, so 0.357 shows as 35 and a repaired part
                // shows 0.
                bodyworkSb.setProgress((int) (vehicleParts.getBodywork() * 100));
            }
        });

        repairBrakeTV = (TextView)findViewById(R.id.repairBrakeTV);
        repairBrakeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VehicleParts vehicleParts = Settings.driver.getVehicleParts();
                if(signSelected((TextView)view)) {
                    vehicleParts.setBrake(0.0);
                    repairedVehicleParts.add(VehiclePartNames.brake.name());
                } else {
                    vehicleParts.setBrake(brakeState);
                    repairedVehicleParts.remove(VehiclePartNames.brake.name());
                }
                // As with bodywork, the bar shows 0 after a repair or the snapshot damage after an
                // undo.
                brakeSb.setProgress((int) (vehicleParts.getBrake() * 100));
            }
        });

        repairClutchTV = (TextView)findViewById(R.id.repairClutchTV);
        repairClutchTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VehicleParts vehicleParts = Settings.driver.getVehicleParts();
                if(signSelected((TextView)view)) {
                    vehicleParts.setClutch(0.0);
                    repairedVehicleParts.add(VehiclePartNames.clutch.name());
                } else {
                    vehicleParts.setClutch(clutchState);
                    repairedVehicleParts.remove(VehiclePartNames.clutch.name());
                }
                clutchSb.setProgress((int) (vehicleParts.getClutch() * 100));
            }
        });

        repairCoolingTV = (TextView)findViewById(R.id.repairCoolingTV);
        repairCoolingTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VehicleParts vehicleParts = Settings.driver.getVehicleParts();
                if(signSelected((TextView)view)) {
                    vehicleParts.setCoolingSystem(0.0);
                    repairedVehicleParts.add(VehiclePartNames.cooling.name());
                } else {
                    vehicleParts.setCoolingSystem(coolingState);
                    repairedVehicleParts.remove(VehiclePartNames.cooling.name());
                }
                coolingSb.setProgress((int) (vehicleParts.getCoolingSystem() * 100));
            }
        });

        repairElectronicsTV = (TextView)findViewById(R.id.repairElectronicsTV);
        repairElectronicsTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VehicleParts vehicleParts = Settings.driver.getVehicleParts();
                if(signSelected((TextView)view)) {
                    vehicleParts.setElectronics(0.0);
                    repairedVehicleParts.add(VehiclePartNames.electronics.name());
                } else {
                    vehicleParts.setElectronics(electronicsState);
                    repairedVehicleParts.remove(VehiclePartNames.electronics.name());
                }
                electronicsSb.setProgress((int) (vehicleParts.getElectronics() * 100));
            }
        });

        repairEngineTV = (TextView)findViewById(R.id.repairEngineTV);
        repairEngineTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VehicleParts vehicleParts = Settings.driver.getVehicleParts();
                if(signSelected((TextView)view)) {
                    vehicleParts.setEngine(0.0);
                    repairedVehicleParts.add(VehiclePartNames.engine.name());
                } else {
                    vehicleParts.setEngine(engineState);
                    repairedVehicleParts.remove(VehiclePartNames.engine.name());
                }
                engineSb.setProgress((int) (vehicleParts.getEngine() * 100));
            }
        });

        repairExhaustTV = (TextView)findViewById(R.id.repairExhaustTV);
        repairExhaustTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VehicleParts vehicleParts = Settings.driver.getVehicleParts();
                if(signSelected((TextView)view)) {
                    vehicleParts.setExhaustSystem(0.0);
                    repairedVehicleParts.add(VehiclePartNames.exhaust.name());
                } else {
                    vehicleParts.setExhaustSystem(exhaustState);
                    repairedVehicleParts.remove(VehiclePartNames.exhaust.name());
                }
                exhaustSb.setProgress((int) (vehicleParts.getExhaustSystem() * 100));
            }
        });

        repairGearboxTV = (TextView)findViewById(R.id.repairGearboxTV);
        repairGearboxTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VehicleParts vehicleParts = Settings.driver.getVehicleParts();
                if(signSelected((TextView)view)) {
                    vehicleParts.setGearbox(0.0);
                    repairedVehicleParts.add(VehiclePartNames.gearbox.name());
                } else {
                    vehicleParts.setGearbox(gearboxState);
                    repairedVehicleParts.remove(VehiclePartNames.gearbox.name());
                }
                gearboxSb.setProgress((int) (vehicleParts.getGearbox() * 100));
            }
        });

        repairHeadlightsTV = (TextView)findViewById(R.id.repairHeadlightsTV);
        repairHeadlightsTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VehicleParts vehicleParts = Settings.driver.getVehicleParts();
                if(signSelected((TextView)view)) {
                    vehicleParts.setHeadlights(0.0);
                    repairedVehicleParts.add(VehiclePartNames.headlights.name());
                } else {
                    vehicleParts.setHeadlights(headlightsState);
                    repairedVehicleParts.remove(VehiclePartNames.headlights.name());
                }
                headlightsSb.setProgress((int) (vehicleParts.getHeadlights() * 100));
            }
        });

        repairSteeringTV = (TextView)findViewById(R.id.repairSteeringTV);
        repairSteeringTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VehicleParts vehicleParts = Settings.driver.getVehicleParts();
                // this is to prevent null pointer exception
                if(vehicleParts==null) {
                    vehicleParts = new VehicleParts();
                    Settings.driver.setVehicleParts(vehicleParts);
                }
                if(signSelected((TextView) view)) {
                    vehicleParts.setSteering(0.0);
                    repairedVehicleParts.add(VehiclePartNames.steering.name());
                } else {
                    vehicleParts.setSteering(steeringState);
                    repairedVehicleParts.remove(VehiclePartNames.steering.name());
                }
                steeringSb.setProgress((int) (vehicleParts.getSteering() * 100));
            }
        });

        repairSuspensionTV = (TextView)findViewById(R.id.repairSuspensionTV);
        repairSuspensionTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VehicleParts vehicleParts = Settings.driver.getVehicleParts();
                if(signSelected((TextView)view)) {
                    vehicleParts.setSuspension(0.0);
                    repairedVehicleParts.add(VehiclePartNames.suspension.name());
                } else {
                    vehicleParts.setSuspension(suspensionState);
                    repairedVehicleParts.remove(VehiclePartNames.suspension.name());
                }
                suspensionSb.setProgress((int) (vehicleParts.getSuspension() * 100));
            }
        });

        repairTyresTV = (TextView)findViewById(R.id.repairTyresTV);
        repairTyresTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VehicleParts vehicleParts = Settings.driver.getVehicleParts();
                // A tyre repair also clears the puncture, and undoing it puts back both the tyre
                // damage and the puncture value.
                if(signSelected((TextView)view)) {
                    vehicleParts.setTyres(0.0);
                    vehicleParts.setPuncture(0.0);
                    repairedVehicleParts.add(VehiclePartNames.tyres.name());
                } else {
                    vehicleParts.setTyres(tyresState);
                    vehicleParts.setPuncture(puncture);
                    repairedVehicleParts.remove(VehiclePartNames.tyres.name());
                }
                // Only tyre damage drives this bar; the puncture is not shown.
                tyresSb.setProgress((int) (vehicleParts.getTyres() * 100));
            }
        });

        /* TOTAL TIME */
        totalTimeValueTV = (TextView)findViewById(R.id.totalTimeValueTv);
        // The top and bottom views always receive the same elapsed text from
        // isTotalTimeBelowLimit.
        totalTimeValueTopTv = (TextView)findViewById(R.id.totalTimeValueTopTv);

        remainingTimeValueTopTv = (TextView)findViewById(R.id.remainingTimeValueTopTv);
        // This shows whole minutes only: 2400/60 gives "40:00". A saved visit redraws it through
        // isTotalTimeBelowLimit at the end of onCreate.
        remainingTimeValueTopTv.setText(REPAIR_TIME_LIMIT_SECONDS /60 + ":00");

        increaseTimeTV = (TextView)findViewById(R.id.increaseTV);
        // The touch listener only swaps the background to give a pressed look. Returning false
        // leaves the event unconsumed, so the click listener below still fires.
        increaseTimeTV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    increaseTimeTV.setBackgroundResource(R.drawable.repairing_button);
                } else {
                    increaseTimeTV.setBackgroundResource(R.drawable.repair_button);
                }
                return false;
            }
        });
        increaseTimeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // don't let user have more than one hour extra
                if(USED_EXTRA_TIME <= 3600-EXTRA_TIME){
                    REPAIR_TIME_LIMIT_SECONDS = REPAIR_TIME_LIMIT_SECONDS + EXTRA_TIME;
                    USED_EXTRA_TIME = USED_EXTRA_TIME + EXTRA_TIME;
                    // This only redraws the remaining time. A larger limit cannot turn an accepted
                    // total into one that is over.
                    isTotalTimeBelowLimit();
                }
            }
        });
        decreaseTimeTV = (TextView)findViewById(R.id.decreaseTV);
        decreaseTimeTV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    decreaseTimeTV.setBackgroundResource(R.drawable.repairing_button);
                } else {
                    decreaseTimeTV.setBackgroundResource(R.drawable.repair_button);
                }
                return false;
            }
        });
        decreaseTimeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keeps USED_EXTRA_TIME from dropping below zero, so only time added with the
                // increase button can be taken back; the award time in the limit is untouched.
                // Nor can the limit drop below the time of the repairs already chosen.
                if(USED_EXTRA_TIME >= EXTRA_TIME && ELAPSED_SECONDS <= REPAIR_TIME_LIMIT_SECONDS - EXTRA_TIME){
                    // With a limit of 2400 and 2350 seconds of repairs chosen, 2350 <= 2340 fails,
                    // so the press is refused.
                    REPAIR_TIME_LIMIT_SECONDS = REPAIR_TIME_LIMIT_SECONDS - EXTRA_TIME;
                    USED_EXTRA_TIME = USED_EXTRA_TIME - EXTRA_TIME;
                    // Redraws the remaining time for the lowered limit; the guard above already
                    // ensured the chosen repairs still fit.
                    isTotalTimeBelowLimit();
                }
            }
        });
        adTV = (TextView)findViewById(R.id.adTV);
        adTV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN) {
                    adTV.setBackgroundResource(R.drawable.repairing_button);
                } else {
                    adTV.setBackgroundResource(R.drawable.repair_button);
                }
                return false;
            }
        });
        adTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This call holds the UI thread until a host-name lookup finishes or fails.
                if(!isInternetAvailable()){
                    showToast(getResources().getString(R.string.check_internet));
                    return;
                }
                // The reward arrives later through onRewarded. If no ad has loaded yet, a new load
                // is requested, so a later press may succeed.
                if (rewardedVideoAd.isLoaded()) {
                    rewardedVideoAd.show();
                } else {
                    showToast(getResources().getString(R.string.reward_video_not_loaded_yet));
                    loadRewardedVideoAd();
                }
            }
        });

        /* NEXT */
        nextTV = (TextView)findViewById(R.id.nextTV);
        nextTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves on to the inventory, unless some part is fully damaged.
                startNextActivity();
            }
        });
        nextTV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    nextTV.setBackgroundResource(R.drawable.active_button_clicked);
                } else {
                    nextTV.setBackgroundResource(R.drawable.active_button);
                }
                return false;
            }
        });
        /* NEXT */

        /* BACK BUTTON */
        backTV = (TextView)findViewById(R.id.backTV);
        backTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to the stage start screen and saves this stop's choices without changing
                // the physical state.
                startPreviousActivity();
            }
        });
        backTV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN) {
                    backTV.setBackgroundResource(R.drawable.active_button_clicked);
                } else {
                    backTV.setBackgroundResource(R.drawable.active_button);
                }
                return false;
            }
        });
        /* BACK BUTTON ENDS */

        // update state of vehicle damage in seekbar
        bodyworkSb.setProgress((int) (bodyworkState * 100));
        // Like bodywork above, each bar starts from the snapshot damage. On a saved visit the
        // replay below then zeros the bars of repaired parts.
        brakeSb.setProgress((int) (brakeState * 100));
        clutchSb.setProgress((int) (clutchState * 100));
        coolingSb.setProgress((int) (coolingState * 100));
        electronicsSb.setProgress((int) (electronicsState * 100));
        engineSb.setProgress((int) (engineState * 100));
        exhaustSb.setProgress((int) (exhaustState * 100));
        gearboxSb.setProgress((int) (gearboxState * 100));
        headlightsSb.setProgress((int) (headlightsState * 100));
        steeringSb.setProgress((int) (steeringState * 100));
        suspensionSb.setProgress((int) (suspensionState * 100));
        tyresSb.setProgress((int) (tyresState * 100));
        // progress of fuel bar
        int fuelCapacity = 1;
        // The fuel level is set from the bar's current progress with the same formula as the
        // listener, because the listener runs only when the progress changes.
        if(driver.getVehicle().getVehicleType().equals("BIKE")) {
            fuelCapacity = Settings.BIKE_FUEL_TANK_LITRE;
        } else if(driver.getVehicle().getVehicleType().equals("CAR")) {
            fuelCapacity = Settings.CAR_FUEL_TANK_LITRE;
        } else if(driver.getVehicle().getVehicleType().equals("TRUCK")) {
            fuelCapacity = Settings.TRUCK_FUEL_TANK_LITRE;
        }
        driver.getVehicleParts().setFuelLevel(Double.valueOf(fuelBar.getProgress()) / 100 *
                fuelCapacity);

        // if service area has been visited previously, set the previously saved values.
        if(Settings.SERVICE_AREA_SAVED) {
            // The saved limit replaces the venue-plus-award value computed above, so earlier
            // presses and rewards stay counted. It is set before the replay so that each replayed
            // click is checked against it.
            USED_EXTRA_TIME = Settings.USED_EXTRA_TIME;
            REPAIR_TIME_LIMIT_SECONDS = Settings.REPAIR_TIME_LIMIT_SECONDS;
            // If this changes the progress, the fuel listener fires and stores the matching fuel
            // level in the parts.
            fuelBar.setProgress(Settings.FUEL_BAR_PROGRESS);
            // driver's physical state is reset to the original state prior to entering the SA
            Settings.driver.setPhysicalState(Settings.DRIVER_ORIGINAL_PHYSICAL_STATE);
            // Without a saved part list there is nothing to replay, and the time views keep their
            // initial text.
            if(Settings.FIXED_PARTS == null) return;
            // The buttons start unselected, so each callOnClick selects its button again,
            // re-checks the time against the restored limit, zeros the damage and adds the name to
            // the new repairedVehicleParts.
            for(String partName : Settings.FIXED_PARTS) {
                if(partName.equals(VehiclePartNames.bodywork.name())) repairBodyworkTV.callOnClick();
                else if(partName.equals(VehiclePartNames.brake.name())) repairBrakeTV.callOnClick();
                else if(partName.equals(VehiclePartNames.clutch.name())) repairClutchTV.callOnClick();
                else if(partName.equals(VehiclePartNames.cooling.name())) repairCoolingTV.callOnClick();
                else if(partName.equals(VehiclePartNames.electronics.name()))
                    repairElectronicsTV.callOnClick();
                else if(partName.equals(VehiclePartNames.engine.name())) repairEngineTV.callOnClick();
                else if(partName.equals(VehiclePartNames.exhaust.name())) repairExhaustTV.callOnClick();
                else if(partName.equals(VehiclePartNames.gearbox.name())) repairGearboxTV.callOnClick();
                else if(partName.equals(VehiclePartNames.headlights.name()))
                    repairHeadlightsTV.callOnClick();
                else if(partName.equals(VehiclePartNames.steering.name())) repairSteeringTV.callOnClick();
                else if(partName.equals(VehiclePartNames.suspension.name()))
                    repairSuspensionTV.callOnClick();
                else if(partName.equals(VehiclePartNames.tyres.name())) repairTyresTV.callOnClick();
            }
            // refresh the displayed times
            isTotalTimeBelowLimit();
        }
    }


    // returns true if time allows
    private boolean signSelected(TextView signTV){
        // toggle seleted and unselected state
        signTV.setSelected(!signTV.isSelected());
        // After the flip, an unselected button means it was selected before, so this is the undo
        // path and the part's time is dropped from the total.
        if(!signTV.isSelected()) { // un-selected
            signTV.setSelected(false);
            signTV.setBackgroundResource(R.drawable.repair_button);
            // refresh the displayed times
            isTotalTimeBelowLimit();
            return false;
        }else if(isTotalTimeBelowLimit()) { //selected and time below limit
            signTV.setSelected(true);
            signTV.setBackgroundResource(R.drawable.repairing_button);
            return true;
        } else { // time above limit
            // The selection is reverted so the refused part no longer counts in later totals. The
            // displayed times keep their last accepted values.
            signTV.setSelected(false);
            signTV.setBackgroundResource(R.drawable.repair_button);
            return false;
        }
    }

    /**
     * Adds up the seconds of every selected repair button. A total equal to the limit still counts
     * as within it. A total over the limit returns false and leaves ELAPSED_SECONDS and all three
     * time views as they were.
     */
    private boolean isTotalTimeBelowLimit() {
        int totalTimeSeconds = 0;
        if(repairBodyworkTV.isSelected()) totalTimeSeconds += calculateElapsedSeconds(repairBodyworkTime);
        if(repairBrakeTV.isSelected()) totalTimeSeconds += calculateElapsedSeconds(repairBrakeTime);
        if(repairClutchTV.isSelected()) totalTimeSeconds += calculateElapsedSeconds(repairClutchTime);
        if(repairCoolingTV.isSelected()) totalTimeSeconds += calculateElapsedSeconds(repairCoolingTime);
        if(repairElectronicsTV.isSelected()) {
            totalTimeSeconds += calculateElapsedSeconds(repairElectronicsTime);
        }
        if(repairEngineTV.isSelected()) totalTimeSeconds += calculateElapsedSeconds(repairEngineTime);
        if(repairExhaustTV.isSelected()) totalTimeSeconds += calculateElapsedSeconds(repairExhaustTime);
        if(repairGearboxTV.isSelected()) totalTimeSeconds += calculateElapsedSeconds(repairGearboxTime);
        if(repairHeadlightsTV.isSelected()) {
            totalTimeSeconds += calculateElapsedSeconds(repairHeadlightsTime);
        }
        if(repairSteeringTV.isSelected()) totalTimeSeconds += calculateElapsedSeconds(repairSteeringTime);
        if(repairSuspensionTV.isSelected()) {
            totalTimeSeconds += calculateElapsedSeconds(repairSuspensionTime);
        }
        if(repairTyresTV.isSelected()) totalTimeSeconds += calculateElapsedSeconds(repairTyresTime);

        if(totalTimeSeconds> REPAIR_TIME_LIMIT_SECONDS){
            return false;
        } else { // time below limit
            // This is the only place ELAPSED_SECONDS changes. The decrease button reads it to
            // avoid cutting the limit below the chosen repairs.
            ELAPSED_SECONDS = totalTimeSeconds;
            int minutesElapsed = totalTimeSeconds / 60;
            // Every repair time is a multiple of ten seconds, so the seconds part here is 0 or 10
            // to 50. For example, bodywork 400 plus tyres 110 gives 510, which is 8 minutes and 30
            // seconds.
            int secondsElapsed = totalTimeSeconds - minutesElapsed * 60;
            String secondsElapsedStr;
            if(secondsElapsed==0){
                secondsElapsedStr="00";
            } else {
                secondsElapsedStr = String.valueOf(secondsElapsed);
            }
            // Minutes under ten get a leading zero: 8 and 30 give "08:30", while 62 minutes stays
            // "62".
            String timeElapsed = (minutesElapsed<10?"0"+minutesElapsed:minutesElapsed) + ":" + secondsElapsedStr;
            totalTimeValueTV.setText(timeElapsed);
            totalTimeValueTopTv.setText(timeElapsed);
            //calculate remaining time
            int remainingSeconds = REPAIR_TIME_LIMIT_SECONDS - ELAPSED_SECONDS;
            int remainingMinutes = remainingSeconds / 60;
            remainingSeconds = remainingSeconds - remainingMinutes * 60;
            String remainingSecondsStr;
            if(remainingSeconds==0){
                remainingSecondsStr ="00";
            }else {
                remainingSecondsStr = String.valueOf(remainingSeconds);
            }
            // set the remaining time TV
            String remainingTime = (remainingMinutes<10? "0"+remainingMinutes +":"
                    +remainingSecondsStr: remainingMinutes +":" +remainingSecondsStr);
            remainingTimeValueTopTv.setText(remainingTime);
            return true;
        }
    }

    // receives a string in the format MM:SS, and returns the number of seconds
    private int calculateElapsedSeconds(String timeInMinutesAndSeconds){
        // This expects exactly one colon with numbers on both sides: "14:30" splits into 14 and 30
        // and gives 14*60+30 = 870.
        String[] time = timeInMinutesAndSeconds.split(":");
        return Integer.valueOf(time[0])*60 + Integer.valueOf(time[1]);
    }

    private void startNextActivity() {
        // no matter what the driver's physical state was after the session, in the service area
        // it is renewed to 0.7 and then restored towards 1, the less so the more extra time is
        // allocated for the changes (repairs, etc) to be made.
        Settings.driver.setPhysicalState(0.7);
        // This is read right after the state is set to 0.7, so it always holds 0.7, and that is
        // the value saved for a return visit to restore.
        double originalPhysicalState = Settings.driver.getPhysicalState();

        if(USED_EXTRA_TIME>0){
            // The new state is 0.7 + 0.3*(1 - USED_EXTRA_TIME/3600). With 1800 seconds used this
            // gives 0.85, and with the full 3600 it stays 0.7.
            double newUpdatePortion = 1 - Settings.driver.getPhysicalState();
            Settings.driver.setPhysicalState(Settings.driver.getPhysicalState() +
                    (newUpdatePortion - ((double)USED_EXTRA_TIME/3600) * newUpdatePortion));
        } else Settings.driver.setPhysicalState(1.0);

        // in the service area, one level of injuries can be healed
        if(Settings.driver.getInjury()>1) Settings.driver.setInjury(Settings.driver.getInjury()-1);

        // repaired vehicle parts go from 1 (damaged) to 0 (undamaged), so reaching 1 means
        // it's a fully damaged vehicle part.
        VehicleParts vehicleParts = Settings.driver.getVehicleParts();
        // Each part with damage of at least 1 adds one line with its localised name to the
        // message.
        StringBuilder sb = new StringBuilder();
        if(vehicleParts.getBodywork() >= 1) {
            sb.append("\n" + getResources().getString(R.string.bodywork));
        }
        if(vehicleParts.getBrake() >= 1) {
            sb.append("\n" + getResources().getString(R.string.brake));
        }
        if(vehicleParts.getClutch() >= 1) {
            sb.append("\n" + getResources().getString(R.string.clutch));
        }
        if(vehicleParts.getCoolingSystem() >= 1) {
            sb.append("\n" + getResources().getString(R.string.cooling));
        }
        if(vehicleParts.getElectronics() >= 1) {
            sb.append("\n" + getResources().getString(R.string.electronics));
        }
        if(vehicleParts.getEngine() >= 1) {
            sb.append("\n" + getResources().getString(R.string.engine));
        }
        if(vehicleParts.getExhaustSystem() >= 1) {
            sb.append("\n" + getResources().getString(R.string.exhaust_system));
        }
        if(vehicleParts.getGearbox() >= 1) {
            sb.append("\n" + getResources().getString(R.string.gearbox));
        }
        if(vehicleParts.getHeadlights() >= 1) {
            sb.append("\n" + getResources().getString(R.string.headlights));
        }
        if(vehicleParts.getSteering() >= 1) {
            sb.append("\n" + getResources().getString(R.string.steering));
        }
        if(vehicleParts.getSuspension() >= 1) {
            sb.append("\n" + getResources().getString(R.string.suspension));
        }
        if(vehicleParts.getTyres() >= 1) {
            sb.append("\n" + getResources().getString(R.string.tyres));
        }
        // If any part is fully damaged, a popup lists them and the player stays on this screen.
        // None of the Settings fields below are written in that case.
        if(sb.length()!=0){
            alertWindow(getResources().getString(R.string.fully_damaged_parts) + "\n" + sb.toString());
        } else {
            Intent intent = new Intent(this, InventoryActivity.class);
            // NO_ANIMATION together with overridePendingTransition(0, 0) switches screens with no
            // transition. REORDER_TO_FRONT brings an existing inventory instance forward if one is
            // in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // These values are what onCreate reads back when SERVICE_AREA_SAVED is true on the
            // next visit.
            Settings.USED_EXTRA_TIME = USED_EXTRA_TIME;
            Settings.REPAIR_TIME_LIMIT_SECONDS = REPAIR_TIME_LIMIT_SECONDS;
            Settings.FUEL_BAR_PROGRESS = fuelBar.getProgress();
            Settings.FIXED_PARTS = repairedVehicleParts;
            Settings.DRIVER_ORIGINAL_PHYSICAL_STATE = originalPhysicalState;
            Settings.SERVICE_AREA_SAVED = true;
            startActivity(intent);
            // Finishing this activity means a return visit creates it again and goes through the
            // saved-state branch of onCreate.
            finish();
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Unlike the next path, this leaves the physical state as it is.
     */
    private void startPreviousActivity() {
        // physical state is only updated when driver completes a session, and tases a long break,
        // which is the transistion from the present SA, to the Inventory.
        double originalPhysicalState = Settings.driver.getPhysicalState();

        // Saves the same set of values as startNextActivity, so coming back from the stage start
        // screen restores this visit too.
        Intent intent = new Intent(this, StageStartingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        Settings.USED_EXTRA_TIME = USED_EXTRA_TIME;
        Settings.REPAIR_TIME_LIMIT_SECONDS = REPAIR_TIME_LIMIT_SECONDS;
        Settings.FUEL_BAR_PROGRESS = fuelBar.getProgress();
        Settings.FIXED_PARTS = repairedVehicleParts;
        Settings.DRIVER_ORIGINAL_PHYSICAL_STATE = originalPhysicalState;
        Settings.SERVICE_AREA_SAVED = true;
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Runs the lookup on a new thread with its own Looper. The posted task records the result,
     * then quits the Looper so that the thread ends.
     */
    private boolean isInternetAvailable() {
        Thread thread = new Thread() {
            public void run() {
                Looper.prepare(); //Initialize Looper
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        try {
                            // Any failure to resolve the name, such as having no network, throws
                            // and is caught below, which records false.
                            InetAddress address = InetAddress.getByName("www.google.com");
                            internetOk = !address.equals("");
                        } catch (Exception e) {
                            internetOk = false;
                        }
                        handler.removeCallbacks(this);
                        // Quitting the Looper makes Looper.loop return, which ends the thread and
                        // releases the waiting caller.
                        Looper.myLooper().quit();
                    }
                }, 0);
                Looper.loop(); //Loop in the message queue
            }
        };
        // The caller spins until the thread has ended. Seeing through isAlive that a thread has
        // ended makes that thread's writes visible, so internetOk is read after the lookup has set
        // it.
        thread.start();
        while (thread.isAlive()) ;
        return internetOk;
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void alertWindow(String message) {
        LayoutInflater layoutInflater
                = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        // The inflated view has no parent; the PopupWindow below hosts it.
        View popupView = layoutInflater.inflate(R.layout.alert_window, null);

        int availableWidth = layout.getWidth();
        // The popup is four fifths of the layout width and two thirds of that as its height. A
        // 1000 pixel wide layout gives 800 by 533.
        int popUpWidth = availableWidth-availableWidth/5;
        final PopupWindow popupWindow = new PopupWindow(
                popupView,
                popUpWidth,
                (int)(popUpWidth / 1.5),
                true);
        // The focusable flag passed above lets the popup take input while it is shown over the
        // layout.
        popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);

        final TextView alertMsgTextView = (TextView)popupView.findViewById(R.id.textTV);
        alertMsgTextView.setText(message);
        final TextView okTV = (TextView)popupView.findViewById(R.id.okTV);
        okTV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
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
                // OK only closes the popup; the player stays on this screen to change the repairs.
                popupWindow.dismiss();
            }
        });
    }

    /* GOOGLE ADMOB - REWARDED VIDEO AD */

    // load the video
    private void loadRewardedVideoAd() {
        // The ad unit id comes from resources, the same string used in the initialize call in
        // onCreate.
        rewardedVideoAd.loadAd(getResources().getString(R.string.admob_rewarded_unit_id),
                new AdRequest.Builder().build());
    }

    /**
     * No action is taken on load; adTV checks isLoaded itself when pressed.
     */
    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    /**
     * The award is added to the running Settings total, which later onCreate calls add to the
     * venue limit, and also to the limit in use now.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        Settings.TOTAL_EXTRA_TIME_BY_AWARD += EXTRA_TIME_BY_AWARD;
        // For example, a limit of 1800 becomes 2400. The redraw below then shows the extra
        // remaining time.
        REPAIR_TIME_LIMIT_SECONDS += EXTRA_TIME_BY_AWARD;
        isTotalTimeBelowLimit();
        Toast.makeText(this, getResources().getString(R.string.extra_10_mins_received),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    /**
     * Nothing is retried here; the next adTV press while no ad is loaded requests a new load.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /* GOOGLE ADMOB - REWARDED VIDEO AD ENDS */

    @Override
    public void onBackPressed() {
        // Pressing back asks for confirmation through Settings instead of simply closing the
        // activity.
        Settings.confirmQuitWindow(layout, getResources().getString(R.string.confirm_goto_main_menu), this);
    }

    @Override
    public void onResume() {
        // The ad object is told about each lifecycle change before the superclass call.
        rewardedVideoAd.resume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        rewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the ad object together with the activity.
        rewardedVideoAd.destroy(this);
        super.onDestroy();
    }
}

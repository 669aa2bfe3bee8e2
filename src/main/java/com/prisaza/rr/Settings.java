/*
 * Holds the game's shared state in static fields: player, driver, AI driver lists, current race
 * and stage, and service-area values. It also holds constants for vehicle classes and event stage
 * names, and static helpers that read this state. The player's experience sets the level, the
 * next-level threshold and the human rating limit, and levelUp builds its popup from these.
 * saveGame and savePlayer copy the static state to the database on a worker thread that runs its
 * own Looper; saveGame blocks until the write is done and savePlayer does not. The unit helpers
 * read player's units setting, so player must be loaded before any of them is called.
 */
package com.prisaza.rr;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.prisaza.rr.database.AIDriver;
import com.prisaza.rr.database.AppDatabase;
import com.prisaza.rr.database.DatabaseManager;
import com.prisaza.rr.database.Driver;
import com.prisaza.rr.database.Player;
import com.prisaza.rr.database.Race;
import com.prisaza.rr.database.Saving;
import com.prisaza.rr.database.Stage;
import com.prisaza.rr.layouts.MainActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Settings {
    public static String WEBSITE = "https://www.dev-portfolio.example/development/software/android-development/";
    public static final String CALLER = "caller";
    public static final String GENDER_MALE = "Male";
    public static final String GENDER_FEMALE = "Female";
    public static final int LEVEL_LIMIT = 250;
    public static final int VEHICLE_RATING_LIMIT = 20;
    public static double DRIVER_ORIGINAL_PHYSICAL_STATE;


    /**
     * Together with the next five fields, this is the state saveGame writes into the saved record;
     * nothing else in this class is persisted by it.
     */
    public static List<AIDriver> aiDriverResultList; // ranking
    public static List<AIDriver> aiDriverList;
    /**
     * Read by the experience, level and unit helpers, and replaced asynchronously by savePlayer
     * with the row read back from the database.
     */
    public static Player player;
    public static Driver driver;
    public static Race currentRace;
    public static Stage currentStage;



    /**
     * The mutable statics from here down are shared between screens but are not part of what
     * saveGame stores.
     */
    public static boolean SERVICE_AREA_SAVED = false;
    public static int FUEL_BAR_PROGRESS;
    /**
     * Vehicle constants come in bike, car and truck triples; each consumption class pairs a
     * minimum with a step.
     */
    public static final int BIKE_PERFORMANCE_KW_MIN = 46;
    public static final int CAR_PERFORMANCE_KW_MIN = 234;
    public static final int TRUCK_PERFORMANCE_KW_MIN = 612;
    public static final int BIKE_FUEL_TANK_LITRE = 35;
    public static final int CAR_FUEL_TANK_LITRE = 350;
    public static final int TRUCK_FUEL_TANK_LITRE = 700;
    public static final double BIKE_CONSUMPTION_LITRE_PER_100_MIN = 5.9;
    public static final double BIKE_CONSUMPTION_LITRE_PER_100_STEP = 0.1;
    public static final double CAR_CONSUMPTION_LITRE_PER_100_MIN = 34.7;
    public static final double CAR_CONSUMPTION_LITRE_PER_100_STEP = 1.3;
    public static final double TRUCK_CONSUMPTION_LITRE_PER_100_MIN = 79.5;
    public static final double TRUCK_CONSUMPTION_LITRE_PER_100_STEP = 2.8;
    public static final int BIKE_MASS_KG = 162;
    public static final int CAR_MASS_KG = 1615;
    public static final int TRUCK_MASS_KG = 8500;
    public static final int BIKE_TRUNK_CAPACITY = 5;
    public static final int CAR_TRUNK_CAPACITY = 20;
    public static final int TRUCK_TRUNK_CAPACITY = 40;
    public static int REPAIR_TIME_LIMIT_SECONDS;
    public static ArrayList<String> FIXED_PARTS;
    /**
     * The vehicle parts, as JSON, as they came into the service area before its repairs.
     */
    public static String ORIGINAL_VEHICLE_PARTS;
    public static int TOTAL_EXTRA_TIME_BY_AWARD;
    public static int USED_EXTRA_TIME;

    // africa events
    public static final String AFRICA_INTRO_TEXT_KEY = "africa_intro_text_key";
    /**
     * Stage names are display text prefixed with the stage number over the event's stage count,
     * here 1/12 through 12/12.
     */
    public static final String AFRICA_SS1_NAME = "1/12: Nador - Dar Kaoura";
    public static final String AFRICA_SS2_NAME = "2/12: Dar Kaoura - Agdal";
    public static final String AFRICA_SS3_NAME = "3/12: Agdal - Assa";
    public static final String AFRICA_SS4_NAME = "4/12: Assa - Fort Chacal";
    public static final String AFRICA_SS5_NAME = "5/12: Fort Chacal - Dakhla";
    public static final String AFRICA_SS6_NAME = "6/12: Dakhla - Chami";
    public static final String AFRICA_SS7_NAME = "7/12: Chami - Chami";
    public static final String AFRICA_SS8_NAME = "8/12: Chami - Amodjar";
    public static final String AFRICA_SS9_NAME = "9/12: Amodjar - Amodjar";
    public static final String AFRICA_SS10_NAME = "10/12: Amodjar - Akjoujt";
    public static final String AFRICA_SS11_NAME = "11/12: Akjoujt - St Louis";
    public static final String AFRICA_SS12_NAME = "12/12: St Louis - Dakar";

    // egypt events
    public static final String EGYPT_INTRO_TEXT_KEY = "egypt_intro_text_key";
    public static final String EGYPT_SS1_NAME = "1/7: Cairo - Baharija";
    public static final String EGYPT_SS2_NAME = "2/7: Baharija - Mut";
    public static final String EGYPT_SS3_NAME = "3/7: Mut - El Owainat";
    public static final String EGYPT_SS4_NAME = "4/7: El Owainat - Abu Simbel";
    public static final String EGYPT_SS5_NAME = "5/7: Abu Simbel - El Karga";
    public static final String EGYPT_SS6_NAME = "6/7: El Karga - Baharija";
    public static final String EGYPT_SS7_NAME = "7/7: Baharija - Cairo";

    // southamerica events
    public static final String SOUTHAMERICA_INTRO_TEXT_KEY = "southamerica_intro_text_key";
    public static final String SOUTHAMERICA_SS1_NAME =  "1/14: Lima - Pisco";
    public static final String SOUTHAMERICA_SS2_NAME =  "2/14: Pisco - Pisco";
    public static final String SOUTHAMERICA_SS3_NAME =  "3/14: Pisco - San Juan de Marcona";
    public static final String SOUTHAMERICA_SS4_NAME =  "4/14: San Juan de Marcona - San Juan de Marcona";
    public static final String SOUTHAMERICA_SS5_NAME =  "5/14: San Juan de Marcona - Arequipa";
    public static final String SOUTHAMERICA_SS6_NAME =  "6/14: Arequipa - La Paz";
    public static final String SOUTHAMERICA_SS7_NAME =  "7/14: La Paz - Uyuni";
    public static final String SOUTHAMERICA_SS8_NAME =  "8/14: Uyuni - Tupiza";
    public static final String SOUTHAMERICA_SS9_NAME =  "9/14: Tupiza - Salta";
    public static final String SOUTHAMERICA_SS10_NAME = "10/14: Salta - Belén";
    public static final String SOUTHAMERICA_SS11_NAME = "11/14: Belén - Fiambalá";
    public static final String SOUTHAMERICA_SS12_NAME = "12/14:  Fiambalá - San Juan";
    public static final String SOUTHAMERICA_SS13_NAME = "13/14: San Juan - Córdoba";
    public static final String SOUTHAMERICA_SS14_NAME = "14/14: Córdoba - Córdoba";

    /**
     * The limit rises by one per level: level 1 allows 18, and level 3 allows 20, which equals
     * VEHICLE_RATING_LIMIT.
     */
    public static int getHumanRatingLimit(){
        return 17 + getCurrentLevel();
    }

    /**
     * Experience is stage scores plus incidents; with no player loaded it is 0, which puts
     * getCurrentLevel at 1.
     */
    public static long getCurrentExperience(){
        return player != null ? player.getStageScores() + player.getIncidents() : 0;
    }

    /**
     * Walks bands whose upper bound doubles: [0,250) is level 1, [250,500) level 2, [500,1000)
     * level 3, [1000,2000) level 4 and [2000,4000) level 5. For 700 experience the first two bands
     * miss, the third matches, and 3 is returned.
     */
    public static int getCurrentLevel(){
        long currentExperience = getCurrentExperience();

        int level = 0;

        // each level's experience range is twice as wide as the previous one
        int currentLevel = 1;
        int lowerBound = 0;
        int upperBound = LEVEL_LIMIT;
        boolean next = true;
        while(next){
            if (lowerBound <= currentExperience && currentExperience < upperBound){
                level = currentLevel;
                next = false;
            }
            // These advance even on the matching pass; that is harmless because the loop then ends
            // and only level is returned.
            currentLevel = currentLevel + 1;
            lowerBound = upperBound;
            upperBound = upperBound * 2;
        }

        return level;
    }


    /**
     * Uses the same band walk as getCurrentLevel but returns the matching band's exclusive upper
     * bound: 700 experience gives 1000 and 0 gives 250. Both methods must keep identical bands, or
     * the limit will not belong to the reported level.
     */
    public static int getNextLevelLimit(){
        long currentExperience = getCurrentExperience();

        int nextLevelLimit = 0;

        int lowerBound = 0;
        int upperBound = LEVEL_LIMIT;
        boolean next = true;
        while(next){
            if (lowerBound <= currentExperience && currentExperience < upperBound){
                nextLevelLimit = upperBound;
                next = false;
            }
            lowerBound = upperBound;
            upperBound = upperBound * 2;
        }

        return nextLevelLimit;
    }

    /**
     * Shows a popup centred over view that names the current level and what it unlocks; a tap
     * anywhere on the popup closes it. Nothing is shown once the player is at level 5 with the
     * Egypt, Africa and South America flags all equal to 1.
     */
    public static void levelUp(final Context context, View view) {

        // if game completed
        if(getCurrentLevel() == 5
                && player.getEgyptCompleted() == 1
                && player.getAfricaCompleted() == 1
                && player.getSouthAmericaCompleted() == 1) {
            // Level 5 needs at least 2000 experience, which needs a loaded player, so the player
            // getters in the condition are only reached with player set.
            return;
        }


        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View popupView = layoutInflater.inflate(R.layout.level_up_window, null);

        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        // Integer division trims a tenth from each side: a 1080-pixel view gives 1080 - 108 = 972.
        int popWidth = viewWidth - viewWidth / 10;
        int popHeight = viewHeight - viewHeight / 10;
        final PopupWindow popupWindow = new PopupWindow(popupView, popWidth, popHeight, true);

        // show the popup window
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);


        // current level
        TextView currentLevelTV = popupView.findViewById(R.id.levelXValueTV);
        currentLevelTV.setText(String.valueOf(getCurrentLevel()));

        // Unlocked


        LinearLayout layoutUnlocked = popupView.findViewById(R.id.unlockedLL);
        String unlocked = "";
        Resources res = context.getResources();
        // Levels 2 to 5 each name one unlock; any other level hides the row and leaves the text
        // empty.
        switch (getCurrentLevel()){
            case 5:
                unlocked = res.getString(R.string.car);
                break;
            case 4:
                unlocked = res.getString(R.string.south_america);
                break;
            case 3:
                unlocked = res.getString(R.string.bike);
                break;
            case 2:
                unlocked = res.getString(R.string.africa);
                break;
            default:
                layoutUnlocked.setVisibility(View.INVISIBLE);
                break;
        }

        TextView unlockedTV = popupView.findViewById(R.id.unlockedValueTV);
        unlockedTV.setText(unlocked);


        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Subtracts limitRatingSum from the ratings, emptying entries from the last index downward.
     * Index 0 is never reduced, so a sum larger than the other entries leaves them all at 0. The
     * array is changed in place and also returned. For example, [5,3,4] with 6 becomes [5,1,0]: 4
     * is cleared, leaving 2, then 3-2=1.
     */
    public static int[] limitRatings(int[] ratingArray, float limitRatingSum) {
        // Working copy of the amount still to remove, so the parameter keeps its passed value.
        float ratingSum = limitRatingSum;

        // A zero or negative sum skips the body and returns the array unchanged; otherwise the
        // body runs once, since it ends with break.
        while(ratingSum > 0){
            for (int i = ratingArray.length - 1; i > 0; i--) {
                int tempRating = ratingArray[i];
                // Zero or negative entries are skipped and add nothing to the removed amount.
                if (tempRating > 0) {
                    if (tempRating >= ratingSum) {
                        // The float result is truncated toward zero: 4 minus 2.5 leaves 1, not
                        // 1.5.
                        ratingArray[i] = (int) (ratingArray[i] - ratingSum);
                        ratingSum = 0;
                        return ratingArray;
                    }
                    // The whole entry is used up and counted against the remainder before the next
                    // lower index is tried.
                    ratingSum = ratingSum - ratingArray[i];
                    ratingArray[i] = 0;
                }
            }
            // Index 0 is never reduced: once the others are empty, what is left of the sum stays.
            break;
        }

        return ratingArray;
    }

    /**
     * Shows a centred dialog over v with confirmText and three buttons. Yes closes the popup and
     * then either finishes MainActivity itself or returns to it from any other activity. No only
     * closes the popup, and rate opens the app's store page while leaving the popup open.
     */
    public static void confirmQuitWindow(View v, String confirmText, AppCompatActivity activity) {

        // inflate the layout of the popup window
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.confirm_window, null);

        // create the popup window
        int width = (int) (v.getWidth() * 0.9);
        // Height follows width at a 1.4 ratio: a 1000-pixel view gives a 900 by 642 window, the
        // cast dropping the .86.
        int height = (int) (width / 1.4);
        boolean focusable = true; // lets taps outside the popup also dismiss it
        final PopupWindow popupWindow = new PopupWindow(popupView, width, height, focusable);

        // show the popup window
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

        // set confirm text
        TextView confirmTV = popupView.findViewById(R.id.textTV);
        confirmTV.setText(confirmText);

        // yes button to main menu
        final TextView yesTV = popupView.findViewById(R.id.yesTV);
        // Shows the pressed background on ACTION_DOWN and the normal one on every other action,
        // move included. Returning false leaves the event unconsumed, so the click listener still
        // fires.
        yesTV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    yesTV.setBackgroundResource(R.drawable.active_button_clicked);
                } else {
                    yesTV.setBackgroundResource(R.drawable.active_button);
                }
                return false;
            }
        });

        yesTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // From MainActivity, finishing is enough; from anywhere else, gotoMainMenu brings
                // MainActivity forward and closes the caller.
                if(activity instanceof MainActivity) {
                    activity.finish();
                } else {
                    gotoMainMenu(activity, activity.getApplicationContext());
                }
            }
        });

        // no button to dismiss popup window
        final TextView noTV = popupView.findViewById(R.id.noTV);
        // Same pressed-state handling as the yes button.
        noTV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    noTV.setBackgroundResource(R.drawable.active_button_clicked);
                } else {
                    noTV.setBackgroundResource(R.drawable.active_button);
                }
                return false;
            }
        });

        noTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // rate button to play store
        final TextView rateTV = popupView.findViewById(R.id.rateTV);
        rateTV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    rateTV.setBackgroundResource(R.drawable.active_button_clicked);
                } else {
                    rateTV.setBackgroundResource(R.drawable.active_button);
                }
                return false;
            }
        });

        rateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String appPackageName = activity.getPackageName(); // getPackageName() from Context or Activity object
                try {
                    // Tries the store app's market scheme first; if no activity handles it, the
                    // catch opens the same page over https.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
    }

    /**
     * REORDER_TO_FRONT reuses a MainActivity already in the task instead of stacking a new one.
     * NO_ANIMATION and overridePendingTransition(0, 0), called right after finish, suppress the
     * opening and closing transitions.
     */
    private static void gotoMainMenu(AppCompatActivity activity, Context applicationContext) {
        //  go to game start
        Intent intent = new Intent(applicationContext, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Writes the six static game fields into one Saving record and returns that object once the
     * database work is done. The work runs on a new thread that prepares its own Looper, posts the
     * job with no delay and loops. The job quits the Looper at its end, which lets loop() return
     * and the thread die.
     */
    public static Saving saveGame(Context context) {
        Saving savedGame = new Saving();

        Thread dbThread = new Thread() {
            public void run() {
                Looper.prepare(); //prepare for a looper

                //and we are ready to loop
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        AppDatabase db = DatabaseManager.build(context);
                        List<Saving> savings = db.savingDao().getAll();
                        boolean firstTime = false;
                        // An empty or null list means insert; otherwise the first row's id is
                        // reused, so the update replaces that row.
                        if (savings == null
                                || savings.isEmpty()) {
                            firstTime = true;
                        } else {
                            // copy previous object ID
                            Saving previousSaving = savings.get(0);
                            savedGame.setId(previousSaving.getId());
                            // These copies are all overwritten below by the current statics and
                            // date, so only the carried-over id affects what is stored.
                            savedGame.setAiDriverResultList(previousSaving.getAiDriverResultList());
                            savedGame.setAiDriverList(previousSaving.getAiDriverList());
                            savedGame.setCurrentRace(previousSaving.getCurrentRace());
                            savedGame.setCurrentStage(previousSaving.getCurrentStage());
                            savedGame.setDriver(previousSaving.getDriver());
                            savedGame.setPlayer(previousSaving.getPlayer());
                            savedGame.setDate(previousSaving.getDate());
                        }

                        savedGame.setDate(Calendar.getInstance().getTime());
                        savedGame.setPlayer(player);
                        savedGame.setDriver(driver);
                        savedGame.setAiDriverResultList(aiDriverResultList);
                        savedGame.setAiDriverList(aiDriverList);
                        savedGame.setCurrentRace(currentRace);
                        savedGame.setCurrentStage(currentStage);

                        // depends on if a game already saved
                        if (firstTime) db.savingDao().insertAll(savedGame);
                        else db.savingDao().updateSavings(savedGame);

                        //stop the looper
                        handler.removeCallbacks(this);
                        // Without quitting, Looper.loop() would never return, the thread would
                        // stay alive and the wait in saveGame would spin forever.
                        Looper.myLooper().quit();
                    }
                }, 0);
                Looper.loop();
            }
        };

        dbThread.start(); // start thread
        // This busy-wait holds the calling thread until the record is stored, so savedGame is
        // fully set when it is returned.
        while(dbThread.isAlive()){} // wait for the thread to complete

        return savedGame;
    }

    /**
     * Uses the same Looper-thread pattern as saveGame but returns at once without waiting. The
     * thread writes the static player and then replaces it with the first player row read back, so
     * for a while after the call player may still be the old object.
     */
    public static void savePlayer(final Context context) {
        Thread dbThread = new Thread() {
            public void run() {
                Looper.prepare(); //prepare for a looper

                //and we are ready to loop
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        AppDatabase db = DatabaseManager.build(context);

                        db.playerDao().updatePlayers(player);
                        // An empty player table makes get(0) throw IndexOutOfBoundsException on
                        // the worker thread, leaving player unchanged.
                        player = db.playerDao().getAll().get(0);

                        //stop the looper
                        handler.removeCallbacks(this);
                        Looper.myLooper().quit();
                    }
                }, 0);
                Looper.loop();
            }
        };
        dbThread.start();
    }

    /**
     * For any units setting other than METRIC, turns litres per 100 km into US miles per gallon by
     * dividing 235.21458329 by the input: 5.9 gives about 39.87. An input of 0 gives positive
     * infinity.
     */
    public static double getConsumption(double originalConsumption){
        if(player.getUnits().equals("METRIC")){
            return originalConsumption;
        } else {
            return 1.0 / originalConsumption * 235.21458329;
        }
    }
    /**
     * Litres to US gallons for non-metric settings: 35 litres gives about 9.25.
     */
    public static double getFuel(double originalFuel){
        if(player.getUnits().equals("METRIC")){
            return originalFuel;
        } else {
            return originalFuel * 0.2641720524;
        }
    }
    /**
     * Kilometres to miles for non-metric settings: 100 gives about 62.14.
     */
    public static double getLength(double originalLength){
        if(player.getUnits().equals("METRIC")){
            return originalLength;
        } else {
            return originalLength * 0.6213711922;
        }
    }
    /**
     * Celsius to Fahrenheit for non-metric settings: 20 gives 20 * 9 / 5 + 32 = 68.
     */
    public static double getTemperature(double originalTemperature) {
        if (player.getUnits().equals("METRIC")) {
            return originalTemperature;
        } else {
            return originalTemperature * 9 / 5 + 32;
        }
    }
    /**
     * Rounds to two decimals by scaling by 100, rounding to a long with halves going up, and
     * dividing back: 3.14159 gives 314, then 3.14.
     */
    public static double round(double value){
        return (double) Math.round(value*100)/100;
    }
}

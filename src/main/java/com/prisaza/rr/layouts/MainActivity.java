/*
 * Main menu screen: onCreate sets a full-screen layout, wires six entries through menuButton and
 * starts storeGameData. Each entry with a screen opens it without animation, while the quit entry
 * goes through onBackPressed to a confirm window. Choosing a new game first calls clearGame, which
 * empties the shared Settings fields that the game screens fill. storeGameData runs on every start
 * but inserts only while the race table is empty.
 */
package com.prisaza.rr.layouts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.prisaza.rr.R;
import com.prisaza.rr.Settings;
import com.prisaza.rr.database.AppDatabase;
import com.prisaza.rr.database.DatabaseManager;
import com.prisaza.rr.database.Incident;
import com.prisaza.rr.incidents.ParentIncident;
import com.prisaza.rr.racecomponents.RaceCreator;

import java.util.List;

/**
 * The main menu. On first start it stores the game data: the rallies with their stages, the
 * random incidents and the links between them.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Kept as a field so the anonymous listeners and the worker thread can reach the activity,
     * where this would name the listener or runnable.
     */
    final Context context = this;
    private RelativeLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since requesting a window feature after the content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.main_menu);

        layout = findViewById(R.id.mainMenuLayout);

        menuButton(R.id.newGameTV, HumanCharacteristicsActivity.class);
        menuButton(R.id.saveLoadTV, SaveAndLoadActivity.class);
        menuButton(R.id.achievementsTV, AchievementsActivity.class);
        menuButton(R.id.settingsTV, SettingsActivity.class);
        menuButton(R.id.creditsTV, CreditsActivity.class);
        menuButton(R.id.quitTV, null);

        storeGameData();
    }

    /**
     * A menu entry opens its screen; the one without a screen asks to quit.
     */
    private void menuButton(int id, final Class<?> screen) {
        final TextView button = findViewById(id);
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    button.setBackgroundResource(R.drawable.active_button_clicked);
                } else {
                    button.setBackgroundResource(R.drawable.active_button);
                }
                // Returning false leaves the event unconsumed, so the click listener still fires
                // on release.
                return false;
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (screen == null) {
                    onBackPressed();
                    return;
                }
                // Only a new game wipes the previous state; the other screens, such as save and
                // load, see it unchanged.
                if (screen == HumanCharacteristicsActivity.class) {
                    clearGame();
                }
                Intent intent = new Intent(context, screen);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });
    }

    /**
     * The game screens create their state only when it is null, so a new game starts from none.
     */
    public static void clearGame() {
        Settings.driver = null;
        Settings.currentRace = null;
        Settings.currentStage = null;
        Settings.aiDriverList = null;
        Settings.aiDriverResultList = null;
        Settings.SERVICE_AREA_SAVED = false;
        Settings.FIXED_PARTS = null;
        Settings.TOTAL_EXTRA_TIME_BY_AWARD = 0;
        Settings.USED_EXTRA_TIME = 0;
    }

    /**
     * Stores the rallies, their stages, one row per random incident and the stage-incident links,
     * once: when the race table is empty. The foreign keys fix the order.
     */
    private void storeGameData() {
        // Room refuses queries on the main thread by default, so the work runs on a new thread.
        // That thread prepares a Looper so a Handler can post the work with no delay. The runnable
        // runs once loop starts, and quitting the looper at its end makes loop return and the
        // thread finish.
        Thread thread = new Thread() {
            public void run() {
                Looper.prepare();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppDatabase db = DatabaseManager.build(context);
                        // Checks only the race table: once any race is stored, nothing else is
                        // inserted on this or any later start.
                        if (db.raceDao().getAll().isEmpty()) {
                            // Each creator receives raceDao and returns stages for insertAll; the
                            // stages go in after the call because their race_id must name a stored
                            // race.
                            db.stageDao().insertAll(RaceCreator.createEgyptRace(db.raceDao()));
                            db.stageDao().insertAll(RaceCreator.createAfricaRace(db.raceDao()));
                            db.stageDao().insertAll(RaceCreator.createSouthAmericaRace(db.raceDao()));

                            List<ParentIncident.RandomIncidents> randomIncidents = ParentIncident.getRandomIncidentList();
                            // One Incident per enum constant, named by the constant's name; with
                            // five constants the array holds five rows, their ids left at 0 for
                            // Room to generate.
                            Incident[] incidents = new Incident[randomIncidents.size()];
                            for (int i = 0; i < incidents.length; i++) {
                                incidents[i] = new Incident();
                                incidents[i].setName(randomIncidents.get(i).name());
                                incidents[i].setRandom(1);
                            }
                            db.incidentDao().insertAll(incidents);
                            // The last step, since each link names a stage id and an incident id
                            // that must already exist.
                            db.stageIncidentProbabilityDao().insertAll(
                                    RaceCreator.createStageIncidentProbabilities(db.stageDao(), db.incidentDao()));
                        }
                        Looper.myLooper().quit();
                    }
                }, 0);
                Looper.loop();
            }
        };
        thread.start();
    }

    @Override
    public void onBackPressed() {
        // The system back key and the quit entry both land here, showing the confirm window
        // instead of finishing the activity.
        Settings.confirmQuitWindow(layout, getResources().getString(R.string.confirm_quit), this);
    }
}

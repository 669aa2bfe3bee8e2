/*
 * Shows the save/load screen. On creation it reads saved games from the database on a worker
 * thread, keeps the first one and shows its timestamp. Save writes the current game through
 * Settings.saveGame, asking for confirmation first when a save already exists. Load copies the
 * saved state into the static Settings fields and moves on to the chooser or the stage-start
 * screen. Both confirmations go through the popup built by confirmWindow, whose Yes handler
 * dispatches on the Action it was given. The shared field savedGame decides everything: while it
 * is null, Load does nothing.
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.prisaza.rr.R;
import com.prisaza.rr.Settings;
import com.prisaza.rr.database.DatabaseManager;
import com.prisaza.rr.database.Saving;
import com.prisaza.rr.database.Stage;

import java.text.SimpleDateFormat;
import java.util.List;

public class SaveAndLoadActivity extends AppCompatActivity {

    /**
     * The activity itself, held in a final field so the anonymous listeners and the database
     * thread can pass it to DatabaseManager.build and Settings.saveGame.
     */
    final Context context = this;
    private TextView lastSavedGameTV, saveTV, loadTV, backTV;
    private RelativeLayout layout;
    /**
     * Stays null until getSavedGame finds a row or saveGame runs; the Save and Load handlers
     * branch on it.
     */
    private Saving savedGame;

    /**
     * Chooses both the confirmation popup's text and which method its Yes button calls.
     */
    public enum Action {SAVE, LOAD}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features have to be requested before setContentView below, or Android throws when
        // content is already set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.save_and_load);

        layout = findViewById(R.id.saveLoadLayout);
        lastSavedGameTV = findViewById(R.id.lastSavedGameTV);
        saveTV = findViewById(R.id.saveTV);

        saveTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // save directly if there is no saved game yet, otherwise confirm overwriting it
                if (savedGame == null) {
                    saveGame();
                } else {
                    confirmWindow(layout, Action.SAVE);
                }
            }
        });

        // Shows the pressed drawable on ACTION_DOWN and restores the normal one on any other
        // action; returning false leaves the event unconsumed so the click listener still fires.
        saveTV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    saveTV.setBackgroundResource(R.drawable.active_button_clicked);
                } else {
                    saveTV.setBackgroundResource(R.drawable.active_button);
                }
                return false;
            }
        });

        loadTV = findViewById(R.id.loadTV);

        loadTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // skip if no saved game exists yet
                if (savedGame == null)
                    return;

                confirmWindow(layout, Action.LOAD);
            }
        });

        loadTV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Without a save, the button keeps whatever background the layout gave it, so it
                // never looks pressable.
                if (savedGame == null)
                    return false;

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    loadTV.setBackgroundResource(R.drawable.active_button_clicked);
                } else {
                    loadTV.setBackgroundResource(R.drawable.active_button);
                }
                return false;
            }
        });

        backTV = findViewById(R.id.backTV);

        backTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startPreviousActivity();
            }
        });

        backTV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    backTV.setBackgroundResource(R.drawable.active_button_clicked);
                } else {
                    backTV.setBackgroundResource(R.drawable.active_button);
                }
                return false;
            }
        });

        // Called last because it writes lastSavedGameTV and loadTV, which must already be looked
        // up.
        getSavedGame();
    }

    // get saved game from database
    private void getSavedGame() {
        // The worker prepares a Looper, posts the query with zero delay, and the posted runnable
        // quits that Looper. That lets Looper.loop return and the thread end; without the quit the
        // thread would stay alive and the wait below would never finish.
        Thread dbThread = new Thread() {
            @Override
            public void run() {
                Looper.prepare(); //preparing looper to get handler
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        List<Saving> savingList = DatabaseManager.build(context).savingDao().getAll();
                        // only the first saved game is used
                        if (savingList != null && !savingList.isEmpty()) {
                            // Only the first row from getAll is kept, so this screen handles a
                            // single save slot.
                            savedGame = savingList.get(0);
                        }
                        handler.removeCallbacks(this);
                        Looper.myLooper().quit();
                    }
                }, 0);
                Looper.loop();
            }
        };
        dbThread.start();
        // The calling thread spins until the worker has ended, so savedGame is already assigned
        // when it is read below.
        while (dbThread.isAlive()) {
        } //wait for thread to end

        if (savedGame != null) {
            // The pattern gives a four-digit year, month and day, then a 24-hour time with
            // seconds.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            lastSavedGameTV.setText(dateFormat.format(savedGame.getDate()));
            // Gives Load its active look once a save exists, matching the null checks in its
            // handlers.
            loadTV.setBackgroundResource(R.drawable.active_button);
        }
    }

    /**
     * Builds a modal yes/no popup centred on view. Example: a 1000 px wide view gives a popup 1000
     * − 200 = 800 px wide and (int)(800 / 1.5) = 533 px high. The last constructor argument makes
     * it focusable, so it takes input while shown.
     */
    public void confirmWindow(View view, Action action) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // inflate the custom popup layout
        final View confirmWindowLayout = inflater.inflate(R.layout.confirm_window, null);
        // set width and height
        int width = (view.getWidth() - (view.getWidth() / 5));
        // height equals width / 1,5
        int height = (int) (width / 1.5);
        // create a focusable PopupWindow with the given layout and size
        final PopupWindow popupWindow = new PopupWindow(confirmWindowLayout, width, height, true);
        // show the popup
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

        TextView textTV = confirmWindowLayout.findViewById(R.id.textTV);
        if (action.equals(Action.SAVE)) {
            textTV.setText(getResources().getString(R.string.confirm_save_game));
        } else if (action.equals(Action.LOAD)) {
            textTV.setText(getResources().getString(R.string.confirm_load_game));
        }

        final TextView yesTV = confirmWindowLayout.findViewById(R.id.yesTV);

        yesTV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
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
                // The popup is dismissed before acting because loadGame finishes this activity.
                popupWindow.dismiss();
                if (action.equals(Action.SAVE)) {
                    saveGame();
                } else if (action.equals(Action.LOAD)) {
                    loadGame();
                }
            }
        });

        final TextView noTV = confirmWindowLayout.findViewById(R.id.noTV);

        noTV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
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
    }

    /**
     * Settings.saveGame writes the game and returns the Saving it built. Keeping it makes Load
     * usable at once, without querying the database again, and the timestamp and Load background
     * update to match.
     */
    private void saveGame() {
        savedGame = Settings.saveGame(context);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        lastSavedGameTV.setText(dateFormat.format(savedGame.getDate()));
        loadTV.setBackgroundResource(R.drawable.active_button);
    }

    /**
     * Relies on savedGame being non-null, which the Load click handler checks before opening the
     * confirmation. An existing player keeps their current name, gender, country and units;
     * everything else comes from the save.
     */
    private void loadGame() {
        if (Settings.player != null) {
            // preserve player's details to add them to loaded saved game
            String playerName = Settings.player.getName();
            String playerGender = Settings.player.getGender();
            String playerCountry = Settings.player.getCountry();
            String playerUnits = Settings.player.getUnits();

            // load saved player details
            Settings.player = savedGame.getPlayer();

            // update player new details
            Settings.player.setName(playerName);
            Settings.player.setGender(playerGender);
            Settings.player.setCountry(playerCountry);
            Settings.player.setUnits(playerUnits);
        } else {
            // if Settings.player is null, load saved player details
            Settings.player = savedGame.getPlayer();
        }

        // load the rest of saved game's details
        Settings.driver = savedGame.getDriver();
        Settings.currentRace = savedGame.getCurrentRace();
        Settings.currentStage = savedGame.getCurrentStage();
        Settings.aiDriverList = savedGame.getAiDriverList();
        Settings.aiDriverResultList = savedGame.getAiDriverResultList();

        // The stage just restored decides which screen comes next.
        startStageActivity();
    }

    @Override
    public void onBackPressed() {
        startPreviousActivity();
    }

    /**
     * Goes back to MainActivity. REORDER_TO_FRONT brings an existing instance in the task forward
     * instead of stacking a new one, and NO_ANIMATION together with overridePendingTransition(0,
     * 0) after finish removes both transitions.
     */
    private void startPreviousActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * A missing stage is replaced with a new Stage before it is compared. A stage still under way,
     * for example 40 of 120 km completed, opens ChooserActivity; a completed one, 120 of 120,
     * opens StageStartingActivity.
     */
    private void startStageActivity() {
        if (Settings.currentStage == null) {
            Settings.currentStage = new Stage();
        }
        if (Settings.currentStage.getCompletedKms() < Settings.currentStage.getLength()) {
            Intent intent = new Intent(this, ChooserActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
        } else {
            Intent intent = new Intent(this, StageStartingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
        }
    }
}

/*
 * Profile screen for the single stored player. onCreate reads the caller extra, and when it names
 * SettingsActivity and Settings.player is set, the fields and gender are filled from that player.
 * The two gender entries switch a field, and showGender repaints both entries. Next checks the
 * trimmed name, then savePlayer inserts a new row or updates the first stored one on a worker
 * thread. It reads the row back, sets Settings.player on the main thread and starts the next
 * screen, which startNextActivity picks with the same caller check.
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
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.prisaza.rr.R;
import com.prisaza.rr.Settings;
import com.prisaza.rr.database.AppDatabase;
import com.prisaza.rr.database.DatabaseManager;
import com.prisaza.rr.database.Player;

import java.util.List;

/**
 * Creates the player on first start (caller "LoadingActivity"), or edits the stored player when
 * SettingsActivity opens it (caller "SettingsActivity") and then returns there.
 */
public class ProfileActivity extends AppCompatActivity {
    final Context context = this;
    private RelativeLayout layout;
    private EditText nameET;
    private EditText countryET;
    private TextView maleTV;
    private TextView femaleTV;
    private TextView nextTV;
    /**
     * Starts as male, and only a stored female player changes it before the screen shows, so any
     * other stored value also appears as male.
     */
    private String gender = Settings.GENDER_MALE;
    /**
     * Null when the intent carries no caller extra, which isEditing treats like a first start.
     */
    private String caller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.profile);

        caller = getIntent().getStringExtra(Settings.CALLER);
        layout = findViewById(R.id.profileLayout);
        nameET = findViewById(R.id.nameET);
        countryET = findViewById(R.id.countryET);
        maleTV = findViewById(R.id.maleTV);
        femaleTV = findViewById(R.id.femaleTV);

        if (isEditing() && Settings.player != null) {
            nameET.setText(Settings.player.getName());
            countryET.setText(Settings.player.getCountry());
            if (Settings.GENDER_FEMALE.equals(Settings.player.getGender())) {
                gender = Settings.GENDER_FEMALE;
            }
        }
        // Called after the prefill so the highlighted entry matches the gender in use.
        showGender();

        maleTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gender = Settings.GENDER_MALE;
                showGender();
            }
        });
        femaleTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gender = Settings.GENDER_FEMALE;
                showGender();
            }
        });

        nextTV = findViewById(R.id.nextTV);
        nextTV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    nextTV.setBackgroundResource(R.drawable.active_button_clicked);
                } else {
                    nextTV.setBackgroundResource(R.drawable.active_button);
                }
                return false;
            }
        });
        nextTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a blank name, such as three spaces, count as empty; the country
                // may stay empty and is then saved as an empty string.
                String name = nameET.getText().toString().trim();
                if (name.isEmpty()) {
                    alertWindow(getResources().getString(R.string.name_required));
                    return;
                }
                savePlayer(name, countryET.getText().toString().trim());
            }
        });
    }

    private boolean isEditing() {
        // Compares against the simple class name, so a caller must pass exactly that string; any
        // other value, null included, counts as a first start.
        return SettingsActivity.class.getSimpleName().equals(caller);
    }

    private void showGender() {
        boolean male = gender.equals(Settings.GENDER_MALE);
        maleTV.setBackgroundResource(male ? R.drawable.function_button_clicked_male : R.drawable.function_button_male);
        femaleTV.setBackgroundResource(male ? R.drawable.function_button_female : R.drawable.function_button_clicked_female);
    }

    /**
     * Stores the player on a worker thread, as the other screens do their database work, then
     * opens the next screen with Settings.player set to the stored row.
     */
    private void savePlayer(final String name, final String country) {
        Thread thread = new Thread() {
            public void run() {
                Looper.prepare();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppDatabase db = DatabaseManager.build(context);
                        List<Player> players = db.playerDao().getAll();
                        // Only the first stored row is ever read or updated; an update keeps its
                        // units, autosave and best results and changes only the name, gender and
                        // country.
                        Player player = players.isEmpty() ? new Player() : players.get(0);
                        player.setName(name);
                        player.setGender(gender);
                        player.setCountry(country);
                        if (players.isEmpty()) {
                            // Defaults for a new player only; an edit never resets them.
                            player.setUnits("METRIC");
                            player.setAutoSave(1);
                            // No result yet: the first real one is lower and gets recorded.
                            player.setHighestStageResult(Integer.MAX_VALUE);
                            player.setHighestRaceResult(Integer.MAX_VALUE);
                            db.playerDao().insertAll(player);
                        } else {
                            db.playerDao().updatePlayers(player);
                        }
                        // Read back after the write so a new row carries the id Room generated,
                        // which the unsaved object still has as 0.
                        final Player stored = db.playerDao().getAll().get(0);
                        // Settings.player and the screen change are set on the main thread, where
                        // the screens read them.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Settings.player = stored;
                                startNextActivity();
                            }
                        });
                        // Ends the loop so Looper.loop returns and the worker thread finishes.
                        Looper.myLooper().quit();
                    }
                }, 0);
                Looper.loop();
            }
        };
        thread.start();
    }

    private void startNextActivity() {
        Intent intent = new Intent(this, isEditing() ? SettingsActivity.class : MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // Brings an existing instance of the target to the front instead of creating another, so
        // returning to settings reuses that screen while it is still open.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so back does not return to the
        // profile.
        finish();
        overridePendingTransition(0, 0);
    }

    private void alertWindow(String message) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.alert_window, null);
        // The popup is four fifths of the layout width and two thirds as tall: a 1000 pixel layout
        // gives 800 by 533, as the cast drops the fraction of 533.33.
        int popUpWidth = layout.getWidth() - layout.getWidth() / 5;
        final PopupWindow popupWindow = new PopupWindow(popupView, popUpWidth, (int) (popUpWidth / 1.5), true);
        popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);

        TextView textTV = popupView.findViewById(R.id.textTV);
        textTV.setText(message);
        popupView.findViewById(R.id.okTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }
}

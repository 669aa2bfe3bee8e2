/*
 * Shows two sliders, one for auto save and one for units, along with the player's name and a Back
 * button. Each slider change updates its label at once. It also starts a background thread that
 * writes the value to the first player row in the database and then replaces Settings.player with
 * that row. The threads are chained through lastSave, so writes from both sliders land in the
 * order the changes were made. Tapping the name opens ProfileActivity, and Back or the system back
 * key returns to MainActivity; both paths finish this screen.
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
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.prisaza.rr.R;
import com.prisaza.rr.Settings;
import com.prisaza.rr.database.AppDatabase;
import com.prisaza.rr.database.DatabaseManager;
import com.prisaza.rr.database.Player;

public class SettingsActivity extends AppCompatActivity {

    /**
     * The write threads use this to build the database.
     */
    final Context context = this;
    private RelativeLayout layout;
    private TextView backTV;
    private TextView unitValueTV;
    private TextView profileSettingTV;
    private TextView saveStatusTV;
    private SeekBar unitsSb;
    private SeekBar autoSaveSb;
    /**
     * The last started write of a slider's value.
     */
    private Thread lastSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN );

        setContentView(R.layout.settings);

        layout = (RelativeLayout) findViewById(R.id.settingsLayout);

        saveStatusTV = (TextView) findViewById(R.id.saveStatusTV);
        autoSaveSb = (SeekBar) findViewById(R.id.autoSaveSb);
        autoSaveSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                saveAutoSave(progress);
                // Progress 0 shows the off label, and any other value shows on.
                saveStatusTV.setText(progress == 0 ? getResources().getString(R.string.off) : getResources().getString(R.string.on));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // not in use
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // not in use
            }
        });

        // A player is created first so the getters below are never called on null.
        if(Settings.player == null) {
            Settings.player = new Player();
        }

        // setProgress calls onProgressChanged only when the value differs from the bar's current
        // one. When it does, this starts a write of the value already stored.
        autoSaveSb.setProgress(Settings.player.getAutoSave());

        unitValueTV = (TextView) findViewById(R.id.unitValueTV);
        unitsSb = (SeekBar) findViewById(R.id.unitsSb);
        unitsSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Position 0 stands for "BRONZE" with the imperial label, and any other position
                // for "METRIC".
                if(progress == 0) {
                    saveUnit("BRONZE");
                    unitValueTV.setText(getResources().getString(R.string.imperial));
                } else {
                    saveUnit("METRIC");
                    unitValueTV.setText(getResources().getString(R.string.metric));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // not in use
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // not in use
            }
        });
        // A stored "BRONZE" maps to position 0 and any other string to 1. As above, a changed
        // position starts a write.
        unitsSb.setProgress(Settings.player.getUnits().equals("BRONZE") ? 0 : 1);

        profileSettingTV = (TextView) findViewById(R.id.profileSettingTV);
        // The name doubles as the button that opens the profile.
        profileSettingTV.setText(Settings.player.getName());

        profileSettingTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startProfile();
            }
        });
        profileSettingTV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    profileSettingTV.setBackgroundResource(R.drawable.active_button_clicked);
                } else {
                    profileSettingTV.setBackgroundResource(R.drawable.active_button);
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
    }

    /**
     * The "caller" extra carries this class's simple name, "SettingsActivity", for ProfileActivity
     * to read.
     */
    private void startProfile() {
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("caller", this.getClass().getSimpleName());
        startActivity(intent);
        finish();

        overridePendingTransition(0,0);
    }

    /**
     * The database write runs on a new thread that has its own Looper. The zero delay lets the
     * write run as soon as the loop starts. Each write waits for the one before it, so the writes
     * of both sliders run one at a time in the order of the changes.
     */
    private void saveAutoSave(final int autoSave) {
        // Captured before lastSave is replaced, so this thread waits on the write started just
        // before it. For quick changes A, B and C, thread C joins B and B joins A.
        final Thread previous = lastSave;
        final Thread thread = new Thread() {
            public void run() {
                try {
                    if (previous != null) previous.join();
                } catch (InterruptedException e) {
                    // An interrupted wait ends the thread with no write. Later threads that join
                    // it then carry on.
                    return;
                }
                Looper.prepare();//Call looper.prepare()
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        AppDatabase db = DatabaseManager.build(context);
                        // The first player row is read again, so only the changed field comes from
                        // this screen. Every other field keeps its database value.
                        Player player = db.playerDao().getAll().get(0);
                        player.setAutoSave(autoSave);
                        db.playerDao().updatePlayers(player);
                        // The shared Settings.player becomes the row just written, so other
                        // screens see the saved values.
                        Settings.player = player;
                        // Quitting the Looper lets loop() return, so the thread ends.
                        Looper.myLooper().quit();
                    }
                }, 0);
                Looper.loop();
            }
        };
        // lastSave is assigned on the UI thread before start, so the next slider change always
        // chains to this thread.
        lastSave = thread;
        thread.start();
    }

    /**
     * Uses the same chained, Looper-based write as saveAutoSave, but for units. Because it shares
     * lastSave, unit and auto-save writes stay in one sequence.
     */
    private void saveUnit(final String units) {
        final Thread previous = lastSave;
        final Thread thread = new Thread() {
            public void run() {
                try {
                    if (previous != null) previous.join();
                } catch (InterruptedException e) {
                    return;
                }
                Looper.prepare();//Call looper.prepare()
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        AppDatabase db = DatabaseManager.build(context);
                        Player player = db.playerDao().getAll().get(0);
                        player.setUnits(units);
                        db.playerDao().updatePlayers(player);
                        Settings.player = player;
                        // Quitting the Looper lets loop() return, so the thread ends.
                        Looper.myLooper().quit();
                    }
                }, 0);
                Looper.loop();
            }
        };
        lastSave = thread;
        thread.start();
    }

    /**
     * Replaces the displayed name. It needs onCreate to have run first, because profileSettingTV
     * is null until then.
     */
    public void setProfileSettingTV(String profile) {
        this.profileSettingTV.setText(profile);
    }

    @Override
    public void onBackPressed() {
        // The system back key goes to MainActivity rather than to whatever screen lies below.
        startPreviousActivity();
    }

    /**
     * Reorders an existing MainActivity to the front, finishes this screen and suppresses the
     * transition animation.
     */
    private void startPreviousActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();

        overridePendingTransition(0,0);
    }
}

/*
 * Shows the briefing screen for the stage a driver is about to run: it picks a background from the
 * race venue, works out which stage is current, then fills the labels, the map image and two
 * navigation buttons. The stage lookup reads and writes the shared Settings.currentStage on a
 * worker thread while the UI thread waits. initialize repeats that lookup until it reaches an
 * unfinished stage or the race's last one. Displayed values depend on the player's unit setting
 * and are appended to label text already in the layout. Next leads to the service area, Back to
 * race selection, and the system back key asks for confirmation first.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.prisaza.rr.R;
import com.prisaza.rr.Settings;
import com.prisaza.rr.database.AppDatabase;
import com.prisaza.rr.database.DatabaseManager;
import com.prisaza.rr.database.Stage;

public class StageStartingActivity extends AppCompatActivity {
    /**
     * Kept as a field so the anonymous runnable in setCurrentStage can pass this activity to
     * DatabaseManager.build.
     */
    final Context context = this;
    private RelativeLayout layout;
    /**
     * These labels keep their layout text as a caption, and initialize appends each stage value to
     * it.
     */
    private TextView titleTV, lengthTV, startTV, sandTV, fineSandTV, mudTV, gravelTV, tempTV, windTV, nextTV, backTV;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, because window features must be set before content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.stage_starting);

        layout = findViewById(R.id.stageStartingLayout);

        View root = findViewById(android.R.id.content).getRootView();
        String venue = Settings.currentRace.getVenue();
        // Matching is exact and case-sensitive, so any other venue, such as "egypt", gets the
        // South America background; a null venue throws here.
        if (venue.equals("Egypt"))
            root.setBackgroundResource(R.drawable.egypt_bg);
        else if (venue.equals("Africa"))
            root.setBackgroundResource(R.drawable.africa_bg);
        else
            root.setBackgroundResource(R.drawable.south_america_bg);

        // Resolves the stage and, through initialize, fills every view, so onCreate has nothing
        // left to do after it.
        setCurrentStage();
    }

    // Loads the current stage from the database on a worker thread and waits for it to finish.
    private void setCurrentStage() {
        Thread thread = new Thread() {
            public void run() {
                // A looper must exist on this thread before the Handler below can be created
                // without arguments.
                Looper.prepare();
                final Handler handler = new Handler();
                // Posted with zero delay, so the runnable runs as soon as Looper.loop below starts
                // processing.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppDatabase db = DatabaseManager.build(context);

                        // There are three cases: no stage yet, the race's last stage finished, or
                        // an earlier stage finished. An unfinished stage is kept as it is.
                        if (Settings.currentStage == null) {
                            // Looks up the first stage of the driver's race by number 1 and race
                            // id.
                            Settings.currentStage = db.stageDao().findByNumber(1, Settings.driver.getRaceId());
                        } else if (Settings.currentStage.getNumber() == Settings.currentRace.getStages() &&
                                Settings.currentStage.getCompletedKms() >= Settings.currentStage.getLength()) {
                            // This runs on the worker thread and control still returns here. The
                            // looper then quits, and initialize fills the screen with the finished
                            // last stage, because its number is not below the stage count.
                            startMainActivity();
                        } else if (Settings.currentStage.getCompletedKms() >= Settings.currentStage.getLength()) {
                            // For example, stage 3 finished with 120 of 120 km gives stage 4 of
                            // the same race id.
                            Settings.currentStage = db.stageDao().
                                    findByNumber(Settings.currentStage.getNumber() + 1, Settings.driver.getRaceId());
                        }

                        handler.removeCallbacks(this);
                        // Ending Looper.loop lets run return and the thread die, and the wait loop
                        // in setCurrentStage depends on that.
                        Looper.myLooper().quit();
                    }
                }, 0);

                // Blocks this thread and keeps it alive until the runnable quits the looper.
                Looper.loop();
            }
        };

        thread.start();

        // Spins the calling UI thread until the worker ends, so initialize reads the stage the
        // worker has just stored.
        while (thread.isAlive()) {}

        initialize();
    }

    private void initialize() {
        // This repeats the lookup while the current stage is completed and later stages remain.
        // The repeated lookup fills the screen itself, so this call stops there.
        if (Settings.currentStage.getCompletedKms() >= Settings.currentStage.getLength() &&
                Settings.currentStage.getNumber() < Settings.currentRace.getStages()) {
            setCurrentStage();
            return;
        }
        // This point is reached only for an unfinished stage or the race's last one, so each label
        // below is appended to once per pass.
        Stage stage = Settings.currentStage;
        titleTV = findViewById(R.id.titleTV);
        titleTV.setText("Stage " + stage.getName());
        imageView = findViewById(R.id.imageView);
        lengthTV = findViewById(R.id.lengthTV);
        startTV = findViewById(R.id.startTV);
        sandTV = findViewById(R.id.sandTV);
        fineSandTV = findViewById(R.id.fineSandTV);
        mudTV = findViewById(R.id.mudTV);
        gravelTV = findViewById(R.id.gravelTV);
        tempTV = findViewById(R.id.tempTV);
        windTV = findViewById(R.id.windTV);
        // Depends on imageView having been looked up just above.
        setMap();
        // With "BRONZE", the screen shows miles, °F and mi/h, using values passed through the
        // Settings helpers and rounded. Wind goes through the same length helper as distance. Any
        // other setting shows the stored values unconverted, with km, °C and km/h.
        if (Settings.player.getUnits().equals("BRONZE")) {
            lengthTV.setText(lengthTV.getText() + " " +
                    Settings.round(Settings.getLength(stage.getLength())) + " mi");
            tempTV.setText(tempTV.getText() + " " +
                    Settings.round(Settings.getTemperature(stage.getTemperature())) + " °F");
            windTV.setText(windTV.getText() + " " +
                    Settings.round(Settings.getLength(stage.getWind())) + " mi/h");
        } else {
            lengthTV.setText(lengthTV.getText() + " " + stage.getLength() + " km");
            tempTV.setText(tempTV.getText() + " " + stage.getTemperature() + " °C");
            windTV.setText(windTV.getText() + " " + stage.getWind() + " km/h");
        }
        // The start value gets its space here, while the surface shares get their leading space
        // from getPercentage.
        startTV.setText(startTV.getText() + " " + stage.getStart());
        sandTV.setText(sandTV.getText() + getPercentage(stage.getSand()));
        fineSandTV.setText(fineSandTV.getText() + getPercentage(stage.getFineSand()));
        mudTV.setText(mudTV.getText() + getPercentage(stage.getMud()));
        gravelTV.setText(gravelTV.getText() + getPercentage(stage.getGravel()));

        nextTV = findViewById(R.id.nextTV);
        nextTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startNextActivity();
            }
        });
        // Swaps the button image: pressed while the finger is down, normal on any other event.
        // Returning false leaves the event unconsumed, so the click listener still fires.
        nextTV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    nextTV.setBackgroundResource(R.drawable.active_button_clicked);
                } else
                    nextTV.setBackgroundResource(R.drawable.active_button);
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
        // Uses the same pressed-state handling as the Next button.
        backTV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    backTV.setBackgroundResource(R.drawable.active_button_clicked);
                } else
                    backTV.setBackgroundResource(R.drawable.active_button);
                return false;
            }
        });
        // Race selection can be reached from stage 1 only. From stage 2 on, the Back button keeps
        // its space in the layout but is hidden.
        if (Settings.currentStage.getNumber() > 1) backTV.setVisibility(View.INVISIBLE);
    }

    private void setMap() {
        String stageName = Settings.currentStage.getName();
        // Picks the map by the prefix of the stage name, covering races of 7, 12 and 14 stages.
        // Prefixes do not collide because the slash follows the digits, so "11/12" does not match
        // "1/12". For example, "5/14" shows s5_14, and a name matching no prefix falls through to
        // the 14/14 map.
        if (stageName.startsWith("1/7")) imageView.setImageResource(R.drawable.s1_7);
        else if (stageName.startsWith("2/7")) imageView.setImageResource(R.drawable.s2_7);
        else if (stageName.startsWith("3/7")) imageView.setImageResource(R.drawable.s3_7);
        else if (stageName.startsWith("4/7")) imageView.setImageResource(R.drawable.s4_7);
        else if (stageName.startsWith("5/7")) imageView.setImageResource(R.drawable.s5_7);
        else if (stageName.startsWith("6/7")) imageView.setImageResource(R.drawable.s6_7);
        else if (stageName.startsWith("7/7")) imageView.setImageResource(R.drawable.s7_7);
        else if (stageName.startsWith("1/12")) imageView.setImageResource(R.drawable.s1_12);
        else if (stageName.startsWith("2/12")) imageView.setImageResource(R.drawable.s2_12);
        else if (stageName.startsWith("3/12")) imageView.setImageResource(R.drawable.s3_12);
        else if (stageName.startsWith("4/12")) imageView.setImageResource(R.drawable.s4_12);
        else if (stageName.startsWith("5/12")) imageView.setImageResource(R.drawable.s5_12);
        else if (stageName.startsWith("6/12")) imageView.setImageResource(R.drawable.s6_12);
        else if (stageName.startsWith("7/12")) imageView.setImageResource(R.drawable.s7_12);
        else if (stageName.startsWith("8/12")) imageView.setImageResource(R.drawable.s8_12);
        else if (stageName.startsWith("9/12")) imageView.setImageResource(R.drawable.s9_12);
        else if (stageName.startsWith("10/12")) imageView.setImageResource(R.drawable.s10_12);
        else if (stageName.startsWith("11/12")) imageView.setImageResource(R.drawable.s11_12);
        else if (stageName.startsWith("12/12")) imageView.setImageResource(R.drawable.s12_12);
        else if (stageName.startsWith("1/14")) imageView.setImageResource(R.drawable.s1_14);
        else if (stageName.startsWith("2/14")) imageView.setImageResource(R.drawable.s2_14);
        else if (stageName.startsWith("3/14")) imageView.setImageResource(R.drawable.s3_14);
        else if (stageName.startsWith("4/14")) imageView.setImageResource(R.drawable.s4_14);
        else if (stageName.startsWith("5/14")) imageView.setImageResource(R.drawable.s5_14);
        else if (stageName.startsWith("6/14")) imageView.setImageResource(R.drawable.s6_14);
        else if (stageName.startsWith("7/14")) imageView.setImageResource(R.drawable.s7_14);
        else if (stageName.startsWith("8/14")) imageView.setImageResource(R.drawable.s8_14);
        else if (stageName.startsWith("9/14")) imageView.setImageResource(R.drawable.s9_14);
        else if (stageName.startsWith("10/14")) imageView.setImageResource(R.drawable.s10_14);
        else if (stageName.startsWith("11/14")) imageView.setImageResource(R.drawable.s11_14);
        else if (stageName.startsWith("12/14")) imageView.setImageResource(R.drawable.s12_14);
        else if (stageName.startsWith("13/14")) imageView.setImageResource(R.drawable.s13_14);
        else imageView.setImageResource(R.drawable.s14_14);
    }

    /**
     * Returns to the main menu; setCurrentStage calls this from the worker thread when the race's
     * last stage is done.
     */
    private void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // NO_ANIMATION here and overridePendingTransition(0, 0) after finish both suppress the
        // transition. REORDER_TO_FRONT brings an existing instance forward instead of creating
        // another.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    private void startNextActivity() {
        Intent intent = new Intent(this, ServiceAreaActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Tells the service area which screen opened it, here "StageStartingActivity".
        intent.putExtra("caller", this.getClass().getSimpleName());
        startActivity(intent);
        // finish removes this screen from the back stack, so going back from the service area does
        // not land here.
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Goes back to race selection with the same flags and suppressed transition as the other
     * navigation methods.
     */
    private void startPreviousActivity() {
        Intent intent = new Intent(this, SelectRaceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // The back key does not leave directly; it passes the layout and the go-to-main-menu
        // message to Settings.confirmQuitWindow.
        Settings.confirmQuitWindow(layout, getResources().getString(R.string.confirm_goto_main_menu), this);
    }

    /**
     * Builds the text appended after each surface label, including its own leading space.
     */
    private String getPercentage(double fraction) {
        // The fraction is scaled to a whole percent and rounded, so 0.257 gives 25.7, which is
        // shown as " 26 %", and 0.29, whose product is just under 29, shows " 29 %".
        return " " + Math.round(fraction * 100) + " %";
    }
}

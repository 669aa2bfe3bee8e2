/*
 * Lets the player pick one of three rallies. Each icon click either shows an alert when the
 * player's level is too low (Africa needs level 2, South America level 4) or calls updateInfo.
 * updateInfo records the venue name in Settings.currentRace, highlights the chosen icon and fills
 * in the description and specification text. Next fetches the full Race for that venue on a worker
 * thread, links it to Settings.driver and opens StageStartingActivity. Next stays inert until a
 * venue is set, and a venue already stored in Settings.currentRace is reselected when the screen
 * opens.
 */
package com.prisaza.rr.layouts;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.prisaza.rr.database.DatabaseManager;
import com.prisaza.rr.database.Race;

public class SelectRaceActivity extends AppCompatActivity {

    /**
     * The activity itself, captured for the listeners and the database thread.
     */
    final Context context = this;
    private ImageView africaBtn, egyptBtn, southAmericaBtn;
    private TextView raceTV, raceDescriptionTV, raceSpecificationTV, backTV, nextTV;
    private RelativeLayout layout;
    /**
     * Stays 0 until updateInfo sets it; Next's touch handler restores this drawable when the press
     * ends.
     */
    private int standardBackgroundResource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.select_race);

        layout = findViewById(R.id.selectRaceLayout);
        raceTV = findViewById(R.id.raceTV);
        raceDescriptionTV = findViewById(R.id.raceDescriptionTV);
        raceSpecificationTV = findViewById(R.id.raceSpecificationTV);

        africaBtn = findViewById(R.id.africaIB);

        africaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: at level 1 the popup shows the Africa name joined by a space to the
                // level-2 notice; at level 2 or above the rally is selected.
                if (Settings.getCurrentLevel() < 2) {
                    Resources resources = context.getResources();
                    alertWindow(resources.getString(R.string.africa) + " " + resources.getString(R.string.only_from_level_2));
                } else {
                    updateInfo("Africa");
                }
            }
        });

        egyptBtn = findViewById(R.id.egyptIB);

        egyptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Egypt has no level requirement, so it can always be selected.
                updateInfo("Egypt");
            }
        });

        southAmericaBtn = findViewById(R.id.dakarIB);

        southAmericaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Settings.getCurrentLevel() < 4) {
                    Resources resources = context.getResources();
                    alertWindow(resources.getString(R.string.south_america) + " " + resources.getString(R.string.only_from_level_4));
                } else {
                    updateInfo("South America");
                }
            }
        });

        nextTV = findViewById(R.id.nextTV);

        nextTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a venue set through updateInfo lets Next go on to saveRace.
                String selectedRace = Settings.currentRace.getVenue();
                if (selectedRace == null || selectedRace.isEmpty()) {
                    // skip
                } else {
                    saveRace();
                }
            }
        });

        nextTV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Returning true consumes the event, so with nothing selected the click listener
                // never runs and the background does not change.
                if (Settings.currentRace == null) {
                    return true;
                }
                String selectedRace = Settings.currentRace.getVenue();
                if (selectedRace == null || selectedRace.isEmpty()) {
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    nextTV.setBackgroundResource(R.drawable.active_button_clicked);
                } else {
                    nextTV.setBackgroundResource(standardBackgroundResource);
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

        // Locked rallies show faded; the chosen one shows its active picture.
        africaBtn.setAlpha(Settings.getCurrentLevel() < 2 ? 0.3f : 1f);
        southAmericaBtn.setAlpha(Settings.getCurrentLevel() < 4 ? 0.3f : 1f);

        // When the player comes back with a venue already chosen, it is highlighted again and Next
        // is enabled.
        if (Settings.currentRace != null) {
            if (Settings.currentRace.getVenue() == null) {
                // skip
            } else {
                updateInfo(Settings.currentRace.getVenue());
            }

        }
    }

    // implementation of alert action
    private void alertWindow(String alertMessage) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // inflate the custom popup layout
        final View alertWindowLayout = inflater.inflate(R.layout.alert_window, null);
        // set width and height
        int width = (layout.getWidth() - (layout.getWidth() / 15));
        // height equals width / 1,5
        int height = (int) (width / 1.5);
        // create a focusable PopupWindow with the given layout and size
        final PopupWindow popupWindow = new PopupWindow(alertWindowLayout, width, height, true);
        // show the popup
        popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);

        TextView textTV = alertWindowLayout.findViewById(R.id.textTV);
        textTV.setText(alertMessage);

        final TextView okTV = alertWindowLayout.findViewById(R.id.okTV);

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
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Replaces the stub Race, which holds only a venue name, with the database row for that venue.
     * Its id is stored on Settings.driver before the stub is swapped out.
     */
    private void saveRace() {

        // database access runs on a separate thread while the calling thread waits for it
        Thread dbThread = new Thread() {
            @Override
            public void run() {
                Looper.prepare(); //preparing looper to get handler
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Race selectedRace = DatabaseManager.build(context).raceDao().getRaceByVenue(Settings.currentRace.getVenue());
                        Settings.driver.setRaceId(selectedRace.getId());
                        Settings.currentRace = selectedRace;
                        handler.removeCallbacks(this);
                        Looper.myLooper().quit();
                    }
                }, 0);
                // Looper.loop blocks until the posted runnable quits the looper, which lets the
                // thread end and the spin wait below finish.
                Looper.loop();
            }
        };
        dbThread.start();
        while (dbThread.isAlive()) {
        } //wait for thread to end

        // Runs only after the wait, so Settings.currentRace already holds the database row.
        startNextActivity();
    }

    /**
     * Creates Settings.currentRace when absent and stores the venue name. The name must exactly
     * match one of the three literals below to update the icons and text; any other name changes
     * only the venue and Next's background. Units equal to "BRONZE" choose the imperial
     * specification text, and any other value chooses the metric text.
     */
    private void updateInfo(String raceName) {

        if (Settings.currentRace == null) {
            Settings.currentRace = new Race();
        }
        Settings.currentRace.setVenue(raceName);

        // make Next available
        nextTV.setBackgroundResource(R.drawable.active_button);
        // Saved so that releasing a press on Next restores the active drawable rather than
        // resource 0.
        standardBackgroundResource = R.drawable.active_button;

        if (raceName.equals("Africa")) {

            africaBtn.setImageResource(R.drawable.africa_logo_active);
            egyptBtn.setImageResource(R.drawable.egypt_inactive);
            southAmericaBtn.setImageResource(R.drawable.south_america_inactive);

            raceTV.setText(" " + getString(R.string.africa));
            raceDescriptionTV.setText(getString(R.string.africa_description));
            if (Settings.player.getUnits().equals("BRONZE")) {
                raceSpecificationTV.setText(getString(R.string.africa_specification_imperial));
            } else {
                raceSpecificationTV.setText(getString(R.string.africa_specification_metric));
            }
        } else if (raceName.equals("Egypt")) {

            egyptBtn.setImageResource(R.drawable.egypt_active);
            africaBtn.setImageResource(R.drawable.africa_logo_inactive);
            southAmericaBtn.setImageResource(R.drawable.south_america_inactive);

            raceTV.setText(" " + getString(R.string.egypt));
            raceDescriptionTV.setText(getString(R.string.egypt_description));
            if (Settings.player.getUnits().equals("BRONZE")) {
                raceSpecificationTV.setText(getString(R.string.egypt_specification_imperial));
            } else {
                raceSpecificationTV.setText(getString(R.string.egypt_specification_metric));
            }
        } else if (raceName.equals("South America")) {

            southAmericaBtn.setImageResource(R.drawable.south_america_active);
            africaBtn.setImageResource(R.drawable.africa_logo_inactive);
            egyptBtn.setImageResource(R.drawable.egypt_inactive);

            raceTV.setText(" " + getString(R.string.south_america));
            raceDescriptionTV.setText(getString(R.string.south_america_description));
            if (Settings.player.getUnits().equals("BRONZE")) {
                raceSpecificationTV.setText(getString(R.string.south_america_specification_imperial));
            } else {
                raceSpecificationTV.setText(getString(R.string.south_america_specification_metric));
            }
        }
    }

    /**
     * Opens StageStartingActivity without animation and finishes this screen.
     */
    private void startNextActivity() {
        if (Settings.currentRace == null) {
            saveRace();
        }
        Intent intent = new Intent(this, StageStartingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * The on-screen Back button returns to VehicleCharacteristicsActivity, reusing an instance
     * already in the task if there is one.
     */
    private void startPreviousActivity() {
        Intent intent = new Intent(this, VehicleCharacteristicsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // The system back key does not go to the vehicle screen; it opens
        // Settings.confirmQuitWindow with the main-menu prompt.
        Settings.confirmQuitWindow(layout, getResources().getString(R.string.confirm_goto_main_menu), this);
    }
}

/*
 * Shows the player's achievements screen: a trophy image for each of nine region and vehicle
 * pairs, a fair-play award and a column of career statistics. All values come from the shared
 * static Settings.player, which onCreate creates if it is still null, so the screen works before
 * any player data exists. onCreate binds every view first, then reads the player to pick images
 * and fill text. A progress figure is built up while the trophies are checked. Both the back label
 * and the system back button return to MainActivity through startPreviousActivity.
 */
package com.prisaza.rr.layouts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.prisaza.rr.R;
import com.prisaza.rr.Settings;
import com.prisaza.rr.database.Player;

public class AchievementsActivity extends AppCompatActivity {
    /**
     * Activity reference kept as a Context; onCreate uses it to read string resources for the
     * fair-play label.
     */
    final Context context = this;
    private TextView backTV;
    private ImageView egyptTruckTrophyIV;
    private ImageView egyptBikeTrophyIV;
    private ImageView egyptCarTrophyIV;
    private ImageView africaTruckTrophyIV;
    private ImageView africaBikeTrophyIV;
    private ImageView africaCarTrophyIV;
    private ImageView southAmericaTruckTrophyIV;
    private ImageView southAmericaBikeTrophyIV;
    private ImageView southAmericaCarTrophyIV;
    private ImageView fairPlayAwardIV;
    private TextView progressValueTv;
    private TextView levelValueTv;
    private TextView experienceValueTv;
    private TextView fairPlayAwardTv;
    private TextView highestStageResultValueTv;
    private TextView highestRaceResultValueTv;
    private TextView completedStagesValueTv;
    private TextView completedRacesValueTv;
    private TextView completedDistanceValueTv;
    private TextView totalRaceTimeValueTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature has to be requested before setContentView adds content, so this
        // comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.achievements);

        backTV = (TextView) findViewById(R.id.backTV);
        backTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPreviousActivity();
            }
        });
        // Swaps the back label's background as a press effect: the pressed image on ACTION_DOWN,
        // the normal image on every other action, including move, up and cancel. Returning false
        // leaves the event unconsumed, so the click listener above still fires.
        backTV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    backTV.setBackgroundResource(R.drawable.active_button_clicked);
                } else {
                    backTV.setBackgroundResource(R.drawable.active_button);
                }
                return false;
            }
        });
        // Every view field is looked up here, before the trophy and statistics code below writes
        // to them.
        egyptTruckTrophyIV = (ImageView) findViewById(R.id.egyptTruckTrophyIV);
        egyptBikeTrophyIV = (ImageView) findViewById(R.id.egyptBikeTrophyIV);
        egyptCarTrophyIV = (ImageView) findViewById(R.id.egyptCarTrophyIV);
        africaTruckTrophyIV = (ImageView) findViewById(R.id.africaTruckTrophyIV);
        africaBikeTrophyIV = (ImageView) findViewById(R.id.africaBikeTrophyIV);
        africaCarTrophyIV = (ImageView) findViewById(R.id.africaCarTrophyIV);
        southAmericaTruckTrophyIV = (ImageView) findViewById(R.id.southAmericaTruckTrophyIV);
        southAmericaBikeTrophyIV = (ImageView) findViewById(R.id.southAmericaBikeTrophyIV);
        southAmericaCarTrophyIV = (ImageView) findViewById(R.id.southAmericaCarTrophyIV);
        fairPlayAwardIV = (ImageView) findViewById(R.id.fairPlayAwardIV);
        progressValueTv = (TextView) findViewById(R.id.progressValueTv);
        levelValueTv = (TextView) findViewById(R.id.levelValueTv);
        experienceValueTv = (TextView) findViewById(R.id.experienceValueTv);
        fairPlayAwardTv = (TextView) findViewById(R.id.fairPlayAwardTv);
        highestStageResultValueTv = (TextView) findViewById(R.id.highestStageResultValueTv);
        highestRaceResultValueTv = (TextView) findViewById(R.id.highestRaceResultValueTv);
        completedStagesValueTv = (TextView) findViewById(R.id.completedStagesValueTv);
        completedRacesValueTv = (TextView) findViewById(R.id.completedRacesValueTv);
        completedDistanceValueTv = (TextView) findViewById(R.id.completedDistanceValueTv);
        totalRaceTimeValueTv = (TextView) findViewById(R.id.totalRaceTimeValueTv);

        // Settings.player is shared static state, so it may not be loaded yet when this screen
        // opens; a fresh Player is put in its place so the getter calls below do not dereference
        // null.
        if (Settings.player == null) {
            Settings.player = new Player();
        }

        // Progress score built from the trophies below: BRONZE adds 1, SILVER 5 and GOLD 10 for
        // each of the nine trophies, and the fair-play award adds 10 more, so the total tops out
        // at 100. For example, two golds, a silver and a bronze give 10 + 10 + 5 + 1 = 26, shown
        // as "26 %".
        int extraPoints = 0;

        // Each trophy block below follows this same pattern. Null shows the empty cup, and the
        // match is exact and case-sensitive. Any other string matches no branch, so it leaves the
        // layout's default image and adds no points.
        if (Settings.player.getEgyptTruckTrophy() == null) {
            egyptTruckTrophyIV.setImageResource(R.drawable.cup_none);
        } else if (Settings.player.getEgyptTruckTrophy().equals("BRONZE")) {
            egyptTruckTrophyIV.setImageResource(R.drawable.cup_bronze);
            extraPoints++;
        } else if (Settings.player.getEgyptTruckTrophy().equals("SILVER")) {
            egyptTruckTrophyIV.setImageResource(R.drawable.cup_silver);
            extraPoints += 5;
        } else if (Settings.player.getEgyptTruckTrophy().equals("GOLD")) {
            egyptTruckTrophyIV.setImageResource(R.drawable.cup_gold);
            extraPoints += 10;
        }

        if (Settings.player.getEgyptBikeTrophy() == null) {
            egyptBikeTrophyIV.setImageResource(R.drawable.cup_none);
        } else if (Settings.player.getEgyptBikeTrophy().equals("BRONZE")) {
            egyptBikeTrophyIV.setImageResource(R.drawable.cup_bronze);
            extraPoints++;
        } else if (Settings.player.getEgyptBikeTrophy().equals("SILVER")) {
            egyptBikeTrophyIV.setImageResource(R.drawable.cup_silver);
            extraPoints += 5;
        } else if (Settings.player.getEgyptBikeTrophy().equals("GOLD")) {
            egyptBikeTrophyIV.setImageResource(R.drawable.cup_gold);
            extraPoints += 10;
        }

        if (Settings.player.getEgyptCarTrophy() == null) {
            egyptCarTrophyIV.setImageResource(R.drawable.cup_none);
        } else if (Settings.player.getEgyptCarTrophy().equals("BRONZE")) {
            egyptCarTrophyIV.setImageResource(R.drawable.cup_bronze);
            extraPoints++;
        } else if (Settings.player.getEgyptCarTrophy().equals("SILVER")) {
            egyptCarTrophyIV.setImageResource(R.drawable.cup_silver);
            extraPoints += 5;
        } else if (Settings.player.getEgyptCarTrophy().equals("GOLD")) {
            egyptCarTrophyIV.setImageResource(R.drawable.cup_gold);
            extraPoints += 10;
        }

        if (Settings.player.getAfricaTruckTrophy() == null) {
            africaTruckTrophyIV.setImageResource(R.drawable.cup_none);
        } else if (Settings.player.getAfricaTruckTrophy().equals("BRONZE")) {
            africaTruckTrophyIV.setImageResource(R.drawable.cup_bronze);
            extraPoints++;
        } else if (Settings.player.getAfricaTruckTrophy().equals("SILVER")) {
            africaTruckTrophyIV.setImageResource(R.drawable.cup_silver);
            extraPoints += 5;
        } else if (Settings.player.getAfricaTruckTrophy().equals("GOLD")) {
            africaTruckTrophyIV.setImageResource(R.drawable.cup_gold);
            extraPoints += 10;
        }

        if (Settings.player.getAfricaBikeTrophy() == null) {
            africaBikeTrophyIV.setImageResource(R.drawable.cup_none);
        } else if (Settings.player.getAfricaBikeTrophy().equals("BRONZE")) {
            africaBikeTrophyIV.setImageResource(R.drawable.cup_bronze);
            extraPoints++;
        } else if (Settings.player.getAfricaBikeTrophy().equals("SILVER")) {
            africaBikeTrophyIV.setImageResource(R.drawable.cup_silver);
            extraPoints += 5;
        } else if (Settings.player.getAfricaBikeTrophy().equals("GOLD")) {
            africaBikeTrophyIV.setImageResource(R.drawable.cup_gold);
            extraPoints += 10;
        }

        if (Settings.player.getAfricaCarTrophy() == null) {
            africaCarTrophyIV.setImageResource(R.drawable.cup_none);
        } else if (Settings.player.getAfricaCarTrophy().equals("BRONZE")) {
            africaCarTrophyIV.setImageResource(R.drawable.cup_bronze);
            extraPoints++;
        } else if (Settings.player.getAfricaCarTrophy().equals("SILVER")) {
            africaCarTrophyIV.setImageResource(R.drawable.cup_silver);
            extraPoints += 5;
        } else if (Settings.player.getAfricaCarTrophy().equals("GOLD")) {
            africaCarTrophyIV.setImageResource(R.drawable.cup_gold);
            extraPoints += 10;
        }

        if (Settings.player.getSouthAmericaTruckTrophy() == null) {
            southAmericaTruckTrophyIV.setImageResource(R.drawable.cup_none);
        } else if (Settings.player.getSouthAmericaTruckTrophy().equals("BRONZE")) {
            southAmericaTruckTrophyIV.setImageResource(R.drawable.cup_bronze);
            extraPoints++;
        } else if (Settings.player.getSouthAmericaTruckTrophy().equals("SILVER")) {
            southAmericaTruckTrophyIV.setImageResource(R.drawable.cup_silver);
            extraPoints += 5;
        } else if (Settings.player.getSouthAmericaTruckTrophy().equals("GOLD")) {
            southAmericaTruckTrophyIV.setImageResource(R.drawable.cup_gold);
            extraPoints += 10;
        }

        if (Settings.player.getSouthAmericaBikeTrophy() == null) {
            southAmericaBikeTrophyIV.setImageResource(R.drawable.cup_none);
        } else if (Settings.player.getSouthAmericaBikeTrophy().equals("BRONZE")) {
            southAmericaBikeTrophyIV.setImageResource(R.drawable.cup_bronze);
            extraPoints++;
        } else if (Settings.player.getSouthAmericaBikeTrophy().equals("SILVER")) {
            southAmericaBikeTrophyIV.setImageResource(R.drawable.cup_silver);
            extraPoints += 5;
        } else if (Settings.player.getSouthAmericaBikeTrophy().equals("GOLD")) {
            southAmericaBikeTrophyIV.setImageResource(R.drawable.cup_gold);
            extraPoints += 10;
        }

        if (Settings.player.getSouthAmericaCarTrophy() == null) {
            southAmericaCarTrophyIV.setImageResource(R.drawable.cup_none);
        } else if (Settings.player.getSouthAmericaCarTrophy().equals("BRONZE")) {
            southAmericaCarTrophyIV.setImageResource(R.drawable.cup_bronze);
            extraPoints++;
        } else if (Settings.player.getSouthAmericaCarTrophy().equals("SILVER")) {
            southAmericaCarTrophyIV.setImageResource(R.drawable.cup_silver);
            extraPoints += 5;
        } else if (Settings.player.getSouthAmericaCarTrophy().equals("GOLD")) {
            southAmericaCarTrophyIV.setImageResource(R.drawable.cup_gold);
            extraPoints += 10;
        }

        // Only the value 1 counts as earned. Any other value shows the secret-award text and the
        // empty image, and adds no points.
        if (Settings.player.getFairPlayAward() == 1) {
            fairPlayAwardTv.setText(context.getResources().getString(R.string.fair_play_award));
            fairPlayAwardIV.setImageResource(R.drawable.fair_play);
            extraPoints += 10;
        } else {
            fairPlayAwardTv.setText(context.getResources().getString(R.string.secretAward));
            fairPlayAwardIV.setImageResource(R.drawable.fair_play_none);
        }

        // extraPoints is shown directly as a percentage, because its largest possible value is
        // exactly 100.
        progressValueTv.setText(extraPoints + " %");
        levelValueTv.setText(Settings.getCurrentLevel() + "");
        // Shows current experience over the limit for the next level, for example "350 / 500".
        experienceValueTv.setText(Settings.getCurrentExperience() + " / " + Settings.getNextLevelLimit());
        // Integer.MAX_VALUE is treated as "no result recorded" and shown as "-". Otherwise the
        // best result is followed by how many times it was reached, for example 3 reached twice
        // gives "3 (x 2)". The race result on the next line uses the same format.
        highestStageResultValueTv.setText((Settings.player.getHighestStageResult() != Integer.MAX_VALUE ? (Settings.player.getHighestStageResult() + " (x " + Settings.player.getHighestStageResultCount() + ")") : "-"));
        highestRaceResultValueTv.setText((Settings.player.getHighestRaceResult() != Integer.MAX_VALUE ? (Settings.player.getHighestRaceResult() + " (x " + Settings.player.getHighestRaceResultCount() + ")") : "-"));
        completedStagesValueTv.setText(Settings.player.getCompletedStages() + "");
        completedRacesValueTv.setText(Settings.player.getCompletedRaces() + "");
        completedDistanceValueTv.setText(Settings.player.getCompletedKms() + " km");
        // Total race time in seconds is formatted as hh:mm:ss by getTime.
        totalRaceTimeValueTv.setText(getTime(Settings.player.getTotalRaceTimeSeconds()));
    }

    /**
     * Returns to MainActivity. REORDER_TO_FRONT brings an existing MainActivity instance in the
     * task to the front instead of stacking a new one. finish then removes this screen, and
     * NO_ANIMATION together with overridePendingTransition(0, 0) stops the enter and exit
     * animations, so the switch is instant.
     */
    private void startPreviousActivity() {
        Intent previousActivity = new Intent(AchievementsActivity.this, MainActivity.class);
        previousActivity.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        previousActivity.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(previousActivity);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Splits a second count into hours, minutes and seconds, padding each to at least two digits.
     * For example 3725 gives 1 hour, leaving 125 seconds, which is 2 minutes and 5 seconds, so the
     * result is "01:02:05". Hours of 100 or more keep all their digits, so 360000 gives
     * "100:00:00".
     */
    private String getTime(int timeInSeconds) {
        String totalTime = "";

        int hours = timeInSeconds / 3600;
        // Seconds left after the whole hours are removed; these are then split into minutes and
        // the final seconds.
        int seconds = timeInSeconds - (hours * 3600);
        int minutes = seconds / 60;
        seconds -= (minutes * 60);

        // The zero branch and the below-ten branch both produce two digits; values of ten or more
        // are appended as they are.
        if (hours == 0) {
            totalTime += "00";
        } else if (hours < 10) {
            totalTime += "0" + hours;
        } else {
            totalTime += hours;
        }

        totalTime += ":";

        if (minutes == 0) {
            totalTime += "00";
        } else if (minutes < 10) {
            totalTime += "0" + minutes;
        } else {
            totalTime += minutes;
        }

        totalTime += ":";

        if (seconds == 0) {
            totalTime += "00";
        } else if (seconds < 10) {
            totalTime += "0" + seconds;
        } else {
            totalTime += seconds;
        }

        return totalTime;
    }

    /**
     * The system back button does the same as the on-screen back label, so leaving this screen
     * always goes through startPreviousActivity.
     */
    @Override
    public void onBackPressed() {
        startPreviousActivity();
    }
}

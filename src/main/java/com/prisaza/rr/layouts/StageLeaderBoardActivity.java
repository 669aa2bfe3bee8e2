/*
 * Shows how everyone placed in the stage just finished, ten rows per page, and records that result
 * in the player's profile. onCreate binds the views and then calls createResultList, which must
 * run first. That method ranks the AI drivers and the player by stage seconds and turns times into
 * gaps to the leader. It also updates the player's best rank, points, counters and venue
 * completion, and may queue a level-up or car-unlock popup. loadTable then fills the thirty row
 * views for the page starting at startPosition, and the paging buttons move that page by ten. All
 * game state is read from and written to the static Settings fields, and the player is saved only
 * after these updates.
 */
package com.prisaza.rr.layouts;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.prisaza.rr.database.AIDriver;
import com.prisaza.rr.database.Driver;
import com.prisaza.rr.racecomponents.ResultEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Expects Settings to already hold the current stage, race, driver, AI driver list and player when
 * it starts, because onCreate reads them directly.
 */
public class StageLeaderBoardActivity extends AppCompatActivity {

    /**
     * Kept as a final field so the anonymous listeners and posted runnables can hand this activity
     * to the Settings helpers.
     */
    final Context context = this;
    private RelativeLayout layout;

    /**
     * Every entry, the player included, in ascending order of stage seconds; built once by
     * createResultList.
     */
    private List<ResultEntry> resultsRaw;
    /**
     * Same order as resultsRaw, but any entry not tied with the leader holds its gap to the leader
     * instead of its total; this is the list the table pages through.
     */
    private List<ResultEntry> results;
    /**
     * The player's 1-based rank in resultsRaw; it is always set because the player entry is always
     * appended.
     */
    private int myPosition;
    /**
     * Seconds of the first sorted entry; getTime compares against it to decide whether to add the
     * "+ " prefix.
     */
    private int leaderTime;
    /**
     * 1-based rank shown in the top row of the page; it only takes values ending in 1 (1, 11, 21,
     * …), which the paging checks rely on.
     */
    private int startPosition;
    /**
     * Lets loadTable choose the page holding the player on its first call only; later calls keep
     * the page picked with the paging buttons.
     */
    private boolean firstLoad;

    // Widgets
    private TextView titleTv;
    /**
     * Row n of the table is drawn by timeNTv, numberNTv and nameNTv together; loadTable fills and
     * colours all three.
     */
    private TextView time1Tv;
    private TextView time2Tv;
    private TextView time3Tv;
    private TextView time4Tv;
    private TextView time5Tv;
    private TextView time6Tv;
    private TextView time7Tv;
    private TextView time8Tv;
    private TextView time9Tv;
    private TextView time10Tv;
    private TextView number1Tv;
    private TextView number2Tv;
    private TextView number3Tv;
    private TextView number4Tv;
    private TextView number5Tv;
    private TextView number6Tv;
    private TextView number7Tv;
    private TextView number8Tv;
    private TextView number9Tv;
    private TextView number10Tv;
    private TextView name1Tv;
    private TextView name2Tv;
    private TextView name3Tv;
    private TextView name4Tv;
    private TextView name5Tv;
    private TextView name6Tv;
    private TextView name7Tv;
    private TextView name8Tv;
    private TextView name9Tv;
    private TextView name10Tv;

    // Back and Next buttons;
    private TextView rankingBackTV;
    private TextView rankingNextTV;

    // Background of buttons.
    private int standardBackgroundResource;
    /**
     * Background restored on a paging button when a touch is not a press; loadTable separately
     * switches it between the active and inactive drawables.
     */
    private int rankingStandardBackgroundResource;

    // Color of driver.
    private final int defaultColor = Color.DKGRAY;
    /**
     * Applied to all three views of the player's row so it stands out from the rows in
     * defaultColor.
     */
    private final int highlightColor = Color.RED;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, which is the order Android requires for window
        // features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.stage_leaderboard);

        // Must be set before createResultList, whose posted runnables and the unlock popup draw on
        // this layout.
        layout = findViewById(R.id.stageLeaderBoardLayout);
        firstLoad = true;

        titleTv = findViewById(R.id.titleTv);
        titleTv.setText(getString(R.string.stage_) + " " + Settings.currentStage.getName());

        number1Tv = findViewById(R.id.number1Tv);
        number2Tv = findViewById(R.id.number2Tv);
        number3Tv = findViewById(R.id.number3Tv);
        number4Tv = findViewById(R.id.number4Tv);
        number5Tv = findViewById(R.id.number5Tv);
        number6Tv = findViewById(R.id.number6Tv);
        number7Tv = findViewById(R.id.number7Tv);
        number8Tv = findViewById(R.id.number8Tv);
        number9Tv = findViewById(R.id.number9Tv);
        number10Tv = findViewById(R.id.number10Tv);

        name1Tv = findViewById(R.id.name1Tv);
        name2Tv = findViewById(R.id.name2Tv);
        name3Tv = findViewById(R.id.name3Tv);
        name4Tv = findViewById(R.id.name4Tv);
        name5Tv = findViewById(R.id.name5Tv);
        name6Tv = findViewById(R.id.name6Tv);
        name7Tv = findViewById(R.id.name7Tv);
        name8Tv = findViewById(R.id.name8Tv);
        name9Tv = findViewById(R.id.name9Tv);
        name10Tv = findViewById(R.id.name10Tv);

        time1Tv = findViewById(R.id.time1Tv);
        time2Tv = findViewById(R.id.time2Tv);
        time3Tv = findViewById(R.id.time3Tv);
        time4Tv = findViewById(R.id.time4Tv);
        time5Tv = findViewById(R.id.time5Tv);
        time6Tv = findViewById(R.id.time6Tv);
        time7Tv = findViewById(R.id.time7Tv);
        time8Tv = findViewById(R.id.time8Tv);
        time9Tv = findViewById(R.id.time9Tv);
        time10Tv = findViewById(R.id.time10Tv);

        standardBackgroundResource = R.drawable.active_button;
        rankingStandardBackgroundResource = R.drawable.rankings_active_button;

        final TextView nextTV = findViewById(R.id.nextTV);

        // The click calls finish, so leaving for the overall table does not return to this stage
        // table.
        nextTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOverallLeaderBoard();
            }
        });

        // Only swaps the pressed and standard backgrounds; returning false leaves the event
        // unconsumed so the click listener still fires.
        nextTV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    nextTV.setBackgroundResource(R.drawable.active_button_clicked);
                } else {
                    nextTV.setBackgroundResource(standardBackgroundResource);
                }
                return false;
            }
        });

        rankingBackTV = findViewById(R.id.rankingBackTV);

        rankingBackTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because startPosition always ends in 1, this refuses only on the first page;
                // from 21 it moves back to 11.
                if (10 < startPosition) {
                    startPosition = startPosition - 10;
                    loadTable();
                }
            }
        });

        rankingBackTV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The pressed look is shown only when a previous page exists, matching the click
                // test.
                if (10 < startPosition) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        rankingBackTV.setBackgroundResource(R.drawable.rankings_active_button_clicked);
                    } else {
                        rankingBackTV.setBackgroundResource(rankingStandardBackgroundResource);
                    }
                }
                return false;
            }
        });

        rankingNextTV = findViewById(R.id.rankingNextTV);

        rankingNextTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Paging forward is allowed while a result lies past this page. With 25 results, a
                // start of 11 can move to 21, which shows entries 21–25; with 31, 21 moves to 31.
                if (startPosition <= results.size() - 10) {
                    startPosition = startPosition + 10;
                    loadTable();
                }
            }
        });

        rankingNextTV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Same test as the click listener, so the pressed look appears only when the tap
                // will actually page.
                if (startPosition <= results.size() - 10) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        rankingNextTV.setBackgroundResource(R.drawable.rankings_active_button_clicked);
                    } else {
                        rankingNextTV.setBackgroundResource(rankingStandardBackgroundResource);
                    }
                }
                return false;
            }
        });

        // Create ResultList.
        createResultList();

        // Load Table.
        loadTable();

        // Save the player.
        Settings.savePlayer(context);

        // Autosave.
        if (Settings.player.getAutoSave() == 1) {
            // Autosave runs only when the player's setting is exactly 1, and only after
            // createResultList, so the saved game holds this stage's updates.
            Settings.saveGame(context);
        }

        // Reset to 0 once this stage's results have been built and saved.
        Settings.TOTAL_EXTRA_TIME_BY_AWARD = 0;
    }

    /**
     * Load the table with results and make sure the
     * user can navigate using rankingBack and rankingNext.
     */
    private void loadTable() {
        // Only set startPosition the first time the leaderboard is opened
        // otherwise keep the previous startPosition thus user can navigate
        // through the leaderboard.
        if (firstLoad) {
            // Chooses the ten-row page that contains myPosition; any rank from 1 to 7 or 10 gives
            // page 1.
            if (1 <= myPosition && myPosition <= 10) {
                startPosition = 1;
            } else if (11 <= myPosition && myPosition <= 100) {
                // A rank ending in 0 is the last row of its page: 40 gives 31 and 100 gives 91.
                if (String.valueOf(myPosition).endsWith("0")) {
                    startPosition = myPosition - 9;
                } else {
                    // Otherwise the first digit followed by 1: 37 becomes "3" + "1" = 31, the page
                    // 31–40.
                    startPosition = Integer.parseInt(String.valueOf(myPosition).substring(0, 1) + "" + 1);
                }
            } else {
                // Ranks above 100 follow the same rule using the first two digits: 130 gives 121,
                // and 137 becomes "13" + "1" = 131.
                if (String.valueOf(myPosition).endsWith("0")) {
                    startPosition = myPosition - 9;
                } else {
                    startPosition = Integer.parseInt(String.valueOf(myPosition).substring(0, 2) + "" + 1);
                }
            }
        }

        // Get names and times.
        String[] names = new String[10];
        // Slots past the end of results stay null, and their highlight stays false.
        String[] times = new String[10];
        boolean[] highlight = new boolean[10];

        int count = 0;
        ResultEntry entry;
        // Stops after ten rows or at the end of results; with 25 results and a start of 21 it
        // reads indices 20–24, which fills five rows.
        for (int i = startPosition - 1; i < (startPosition - 1) + 10 && i < results.size(); i++) {
            entry = results.get(i);
            names[count] = entry.getName();
            times[count] = getTime(entry.getSeconds());
            highlight[count] = entry.isPlayer();
            count++;
        }

        // A null name marks an empty row, so its rank is left blank and its name and time views
        // receive null, which shows no text.
        number1Tv.setText(names[0] != null ? "" + startPosition : "");
        name1Tv.setText(names[0]);
        time1Tv.setText(times[0]);
        // Only the player's entry has isPlayer set, so at most one row on the page is highlighted.
        if (highlight[0]) {
            number1Tv.setTextColor(highlightColor);
            name1Tv.setTextColor(highlightColor);
            time1Tv.setTextColor(highlightColor);
        } else {
            number1Tv.setTextColor(defaultColor);
            name1Tv.setTextColor(defaultColor);
            time1Tv.setTextColor(defaultColor);
        }

        // Row n shows rank startPosition + n − 1; with a start of 11 this row shows 12.
        number2Tv.setText(names[1] != null ? "" + (startPosition + 1) : "");
        name2Tv.setText(names[1]);
        time2Tv.setText(times[1]);
        if (highlight[1]) {
            number2Tv.setTextColor(highlightColor);
            name2Tv.setTextColor(highlightColor);
            time2Tv.setTextColor(highlightColor);
        } else {
            number2Tv.setTextColor(defaultColor);
            name2Tv.setTextColor(defaultColor);
            time2Tv.setTextColor(defaultColor);
        }

        number3Tv.setText(names[2] != null ? "" + (startPosition + 2) : "");
        name3Tv.setText(names[2]);
        time3Tv.setText(times[2]);
        if (highlight[2]) {
            number3Tv.setTextColor(highlightColor);
            name3Tv.setTextColor(highlightColor);
            time3Tv.setTextColor(highlightColor);
        } else {
            number3Tv.setTextColor(defaultColor);
            name3Tv.setTextColor(defaultColor);
            time3Tv.setTextColor(defaultColor);
        }

        number4Tv.setText(names[3] != null ? "" + (startPosition + 3) : "");
        name4Tv.setText(names[3]);
        time4Tv.setText(times[3]);
        if (highlight[3]) {
            number4Tv.setTextColor(highlightColor);
            name4Tv.setTextColor(highlightColor);
            time4Tv.setTextColor(highlightColor);
        } else {
            number4Tv.setTextColor(defaultColor);
            name4Tv.setTextColor(defaultColor);
            time4Tv.setTextColor(defaultColor);
        }

        number5Tv.setText(names[4] != null ? "" + (startPosition + 4) : "");
        name5Tv.setText(names[4]);
        time5Tv.setText(times[4]);
        if (highlight[4]) {
            number5Tv.setTextColor(highlightColor);
            name5Tv.setTextColor(highlightColor);
            time5Tv.setTextColor(highlightColor);
        } else {
            number5Tv.setTextColor(defaultColor);
            name5Tv.setTextColor(defaultColor);
            time5Tv.setTextColor(defaultColor);
        }

        number6Tv.setText(names[5] != null ? "" + (startPosition + 5) : "");
        name6Tv.setText(names[5]);
        time6Tv.setText(times[5]);
        if (highlight[5]) {
            number6Tv.setTextColor(highlightColor);
            name6Tv.setTextColor(highlightColor);
            time6Tv.setTextColor(highlightColor);
        } else {
            number6Tv.setTextColor(defaultColor);
            name6Tv.setTextColor(defaultColor);
            time6Tv.setTextColor(defaultColor);
        }

        number7Tv.setText(names[6] != null ? "" + (startPosition + 6) : "");
        name7Tv.setText(names[6]);
        time7Tv.setText(times[6]);
        if (highlight[6]) {
            number7Tv.setTextColor(highlightColor);
            name7Tv.setTextColor(highlightColor);
            time7Tv.setTextColor(highlightColor);
        } else {
            number7Tv.setTextColor(defaultColor);
            name7Tv.setTextColor(defaultColor);
            time7Tv.setTextColor(defaultColor);
        }

        number8Tv.setText(names[7] != null ? "" + (startPosition + 7) : "");
        name8Tv.setText(names[7]);
        time8Tv.setText(times[7]);
        if (highlight[7]) {
            number8Tv.setTextColor(highlightColor);
            name8Tv.setTextColor(highlightColor);
            time8Tv.setTextColor(highlightColor);
        } else {
            number8Tv.setTextColor(defaultColor);
            name8Tv.setTextColor(defaultColor);
            time8Tv.setTextColor(defaultColor);
        }

        number9Tv.setText(names[8] != null ? "" + (startPosition + 8) : "");
        name9Tv.setText(names[8]);
        time9Tv.setText(times[8]);
        if (highlight[8]) {
            number9Tv.setTextColor(highlightColor);
            name9Tv.setTextColor(highlightColor);
            time9Tv.setTextColor(highlightColor);
        } else {
            number9Tv.setTextColor(defaultColor);
            name9Tv.setTextColor(defaultColor);
            time9Tv.setTextColor(defaultColor);
        }

        // The last row shows startPosition + 9, so a start of 21 ends the page at 30.
        number10Tv.setText(names[9] != null ? "" + (startPosition + 9) : "");
        name10Tv.setText(names[9]);
        time10Tv.setText(times[9]);
        if (highlight[9]) {
            number10Tv.setTextColor(highlightColor);
            name10Tv.setTextColor(highlightColor);
            time10Tv.setTextColor(highlightColor);
        } else {
            number10Tv.setTextColor(defaultColor);
            name10Tv.setTextColor(defaultColor);
            time10Tv.setTextColor(defaultColor);
        }

        // Set firstLoad to false.
        firstLoad = false;

        // Check if startPosition is at least 10,
        // if it is, the user can still press back in the row.
        if (10 <= startPosition) {
            // Shown active from a start of 11 on; since startPosition always ends in 1, this
            // agrees with the listeners' test 10 < startPosition.
            rankingBackTV.setBackgroundResource(R.drawable.rankings_active_button);
        } else {
            rankingBackTV.setBackgroundResource(R.drawable.rankings_inactive_button);
        }

        // Check if more results follow after the current page.
        if (startPosition <= results.size() - 10) {
            // Same test as the Next listeners: with 20 results and a start of 11, 11 <= 10 fails
            // and the button shows inactive.
            rankingNextTV.setBackgroundResource(R.drawable.rankings_active_button);
        } else {
            rankingNextTV.setBackgroundResource(R.drawable.rankings_inactive_button);
        }
    }

    /**
     * Create the leaderboard and give points.
     */
    private void createResultList() {
        // Create the raceResultList by adding the player and the AI drivers.
        // Ranking of the player is also calculated.
        List<AIDriver> aiList = Settings.aiDriverList;
        Driver driver = Settings.driver;

        resultsRaw = new ArrayList<>();
        for (AIDriver aiDriver : aiList) {
            // AI entries go in first, and Collections.sort is stable, so a player tied with an AI
            // driver ranks after it and tied AI drivers keep their aiDriverList order.
            resultsRaw.add(new ResultEntry(aiDriver.getName(), aiDriver.getStageElapsedSeconds(), false));
        }
        // The player entry is always added, so resultsRaw is never empty and get(0) below always
        // finds the leader.
        resultsRaw.add(new ResultEntry(driver.getName(), driver.getStageElapsedSeconds(), true));

        // Sort the list.
        Collections.sort(resultsRaw, new Comparator<ResultEntry>() {
            @Override
            public int compare(ResultEntry result1, ResultEntry result2) {
                // Fewest seconds sorts first, and equal times compare as 0 so their order is kept.
                return result1.getSeconds() < result2.getSeconds() ? -1 : result1.getSeconds() > result2.getSeconds() ? 1 : 0;
            }
        });

        // Now loop to get the ranking and create the list to use.
        ResultEntry result;
        leaderTime = resultsRaw.get(0).getSeconds();
        results = new ArrayList<>();
        for (int i = 0; i < resultsRaw.size(); i++) {
            result = resultsRaw.get(i);
            if (result.isPlayer()) {
                // The player's own entry sets myPosition, which the page choice, best-rank
                // tracking and points all depend on.
                myPosition = i + 1;
            }
            // An entry tied with the leader keeps its absolute time, while the others store their
            // gap; with a leader on 3600 and an entry on 3725, the entry stores 125 and shows as
            // "+ 00:02:05".
            if (result.getSeconds() == leaderTime) {
                results.add(new ResultEntry(result.getName(), leaderTime, result.isPlayer()));
            } else {
                results.add(new ResultEntry(result.getName(), result.getSeconds() - leaderTime, result.isPlayer()));
            }
        }

        // Set highest result. Count is the amount you completed this stage in that position.
        if (Settings.player.getHighestStageResult() == myPosition) {
            // Repeating the same best rank raises the count, a better rank replaces it and
            // restarts the count at 1, and a worse rank leaves both unchanged.
            Settings.player.setHighestStageResultCount(Settings.player.getHighestStageResultCount() + 1);
        } else if (myPosition < Settings.player.getHighestStageResult()) {
            // You finished better, reset counter.
            Settings.player.setHighestStageResult(myPosition);
            Settings.player.setHighestStageResultCount(1);
        }

        // Give player some points depending on his position.
        if (20 >= myPosition) {
            // Set oldLevel.
            int oldLevel = Settings.getCurrentLevel();

            // Update points.
            Settings.player.setStageScores(Settings.player.getStageScores() + (21 - myPosition));

            // The level is read before and after adding 21 − myPosition points (20 for first
            // place, 1 for twentieth, none below that), and only a rise triggers the level-up.
            int newLevel = Settings.getCurrentLevel();
            if (newLevel > oldLevel) {
                // Posted to the layout so levelUp runs after onCreate returns, once the view tree
                // is attached and measured.
                findViewById(R.id.stageLeaderBoardLayout).post(new Runnable() {
                    @Override
                    public void run() {
                        Settings.levelUp(context, layout);
                    }
                });
            }
        }

        // Update Counters.
        Settings.player.setCompletedStages(Settings.player.getCompletedStages() + 1);
        // Distance and time are taken from currentStage, not from the driver's stage seconds that
        // decide the ranking.
        Settings.player.setCompletedKms(Settings.player.getCompletedKms() + Settings.currentStage.getCompletedKms());
        Settings.player.setTotalRaceTimeSeconds(Settings.player.getTotalRaceTimeSeconds() + Settings.currentStage.getElapsedSeconds());

        // Check for unlocks.
        if (Settings.currentStage.getNumber() == Settings.currentRace.getStages()) {
            // Check for car unlock.
            boolean possibleUnlock = false;

            // Checked before this race is marked complete, so it is true only if some venue was
            // still open; the unlock then fires just once, when the last of the three venues is
            // finished.
            if (Settings.player.getEgyptCompleted() == 0 || Settings.player.getAfricaCompleted() == 0 || Settings.player.getSouthAmericaCompleted() == 0) {
                possibleUnlock = true;
            }

            // Set the current race to completed.
            if (Settings.currentRace.getVenue().equals("Egypt")) {
                // Runs only when the stage just finished is the race's last stage, so a race
                // counts as completed only at its final stage.
                Settings.player.setEgyptCompleted(1);
            } else if (Settings.currentRace.getVenue().equals("Africa")) {
                Settings.player.setAfricaCompleted(1);
            } else {
                // Any venue other than "Egypt" or "Africa" is recorded as South America.
                Settings.player.setSouthAmericaCompleted(1);
            }

            // Lastly check again if all are completed.
            if (Settings.player.getEgyptCompleted() == 1 && Settings.player.getAfricaCompleted() == 1 && Settings.player.getSouthAmericaCompleted() == 1 && possibleUnlock) {
                // Posted like the level-up because carUnlocked sizes its popup from the layout's
                // width and height, which are 0 until the layout has been measured.
                if (Settings.getCurrentLevel() < 5) {
                    // Only shown below level five.
                    findViewById(R.id.stageLeaderBoardLayout).post(new Runnable() {
                        @Override
                        public void run() {
                            carUnlocked();
                        }
                    });
                }
            }
        }
    }

    /**
     * This gets the time result properly displayed.
     */
    private String getTime(int time) {
        // For 3725 seconds this gives 1 hour, a remainder of 125, then 2 minutes and 5 seconds.
        int hours = time / 3600;
        int rest = time - hours * 3600;
        int minutes = rest / 60;
        int seconds = rest - minutes * 60;

        // Pads each part to two digits, so 3725 prints as "01:02:05"; 100 hours or more prints
        // every digit.
        String tempHours = hours == 0 ? "00" : hours < 10 ? "0" + hours : String.valueOf(hours);
        String tempMinutes = minutes == 0 ? "00" : minutes < 10 ? "0" + minutes : String.valueOf(minutes);
        String tempSeconds = seconds == 0 ? "00" : seconds < 10 ? "0" + seconds : String.valueOf(seconds);

        String result = tempHours + ":" + tempMinutes + ":" + tempSeconds;

        // A value equal to leaderTime is shown without a prefix, while gaps get "+ ".
        return time == leaderTime ? result : "+ " + result;
    }

    /**
     * Shows a popup covering most of the screen to announce the car unlock; tapping the popup
     * closes it.
     */
    private void carUnlocked() {
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.unlocked_window, null);

        int screenWidth = layout.getWidth();
        int screenHeight = layout.getHeight();

        // Nine tenths of the layout size: a width of 1080 gives 1080 − 108 = 972.
        int popupWidth = screenWidth - (screenWidth / 10);
        int popupHeight = screenHeight - (screenHeight / 10);

        // The last argument makes the popup focusable, so it takes input while it is shown.
        final PopupWindow popupWindow = new PopupWindow(popupView, popupWidth, popupHeight, true);

        popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);

        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Replaces this screen with the overall leaderboard, with no transition animation either way.
     */
    private void openOverallLeaderBoard() {
        Intent intent = new Intent(StageLeaderBoardActivity.this, OverallLeaderBoardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // Brings an OverallLeaderBoardActivity already in the task to the front instead of
        // stacking a new instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
        // Called right after finish so this screen also closes without an animation.
        overridePendingTransition(0, 0);
    }

    // Ask before going back to the main menu.
    @Override
    public void onBackPressed() {
        // super is not called, so Back never closes this screen directly; the confirmation window
        // decides what happens.
        Settings.confirmQuitWindow(layout, getResources().getString(R.string.confirm_goto_main_menu), StageLeaderBoardActivity.this);
    }
}

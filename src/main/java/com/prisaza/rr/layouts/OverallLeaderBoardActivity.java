/*
 * Shows the overall standings after a stage. It gathers the elapsed times of every AI driver and
 * the player from Settings, sorts them, and displays them ten at a time, with the player's row in
 * red. createResultList must run before loadTable, because it fills results, leaderTime and
 * myPosition, which loadTable, getTime and the paging buttons read. When the current stage is the
 * race's last, createResultList also updates the player's best-result statistics and calls
 * setTrophy, which upgrades the stored trophy for the venue and vehicle and posts popups built by
 * award. The next button moves on to StageStartingActivity, and back opens a quit confirmation
 * instead of closing the screen.
 */
package com.prisaza.rr.layouts;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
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
import com.prisaza.rr.database.AIDriver;
import com.prisaza.rr.database.Driver;
import com.prisaza.rr.database.Player;
import com.prisaza.rr.racecomponents.ResultEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * savedInstanceState is never read, so each onCreate rebuilds all of this state from Settings.
 */
public class OverallLeaderBoardActivity extends AppCompatActivity {

    /**
     * The activity itself, kept as a Context for inflating the popup, reading resources and
     * passing to the Settings save calls.
     */
    final Context context = this;
    /**
     * Entries in finishing order, each holding the driver's absolute elapsed seconds; built by
     * createResultList and then used only to derive results.
     */
    private List<ResultEntry> resultsRaw;
    /**
     * Same order as resultsRaw, but entries slower than the leader hold their gap to the leader in
     * seconds, while entries tied with the leader keep the leader's full time; this is the list
     * the table and the paging tests use.
     */
    private List<ResultEntry> results;
    /**
     * Smallest elapsed time, taken from the first sorted entry; getTime compares against it to
     * decide whether to prefix a value with a plus sign.
     */
    private int leaderTime;
    /**
     * The player's 1-based rank in the sorted list; it is at least 1 because the player's entry is
     * always added.
     */
    private int myPosition;
    private RelativeLayout layout;

    /**
     * 1-based rank shown in the first table row; the paging buttons move it in steps of 10, and
     * every value it takes ends in the digit 1.
     */
    private int startPosition;

    /**
     * True until the first loadTable call, which is the only call that derives startPosition from
     * myPosition; later calls keep the value the paging buttons set.
     */
    private boolean firstLoad;

    private TextView titleTv;

    /**
     * Ten rows of three columns (rank, name, time), all filled on every loadTable call; a row past
     * the end of the results is left blank.
     */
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

    /**
     * Backgrounds restored when a press ends, one for the next button and one for the two paging
     * buttons.
     */
    private int standardBackgroundResource;
    private int rankingStandardBackgroundResource;

    /**
     * The player's row uses highlightColor and every other row uses defaultColor, including blank
     * rows.
     */
    private final int defaultColor = Color.DKGRAY;
    private final int highlightColor = Color.RED;

    /**
     * Paging buttons; each one's touch listener swaps its pressed background only while its own
     * click would actually change the page.
     */
    private TextView rankingBackTV;
    private TextView rankingNextTV;

    /**
     * Binds the views and listeners, then builds the results before the first loadTable, because
     * loadTable reads results and myPosition. The auto-save comes last, after createResultList has
     * already updated and saved the player.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features are requested before setContentView, as Android requires; the flag then
        // hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.overall_leaderboard);

        layout = findViewById(R.id.overallLeaderBoardLayout);

        firstLoad = true;

        titleTv = findViewById(R.id.titleTv);
        // Reads Settings.currentStage, so a current stage must already be set when this screen
        // opens.
        titleTv.setText(getString(R.string.overall_ranking_title) + " " + Settings.currentStage.getName());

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

        // Final local so the anonymous listeners below can change its background.
        final TextView nextTV = findViewById(R.id.nextTV);
        nextTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startNextStage();
            }
        });

        rankingBackTV = findViewById(R.id.rankingBackTV);
        // Pages back ten ranks. The guard 10 < startPosition allows this from rank 11 upward: 21
        // goes to 11, 11 goes to 1, and at 1 a tap does nothing.
        rankingBackTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Check if there is a previous page
                if (10 < startPosition) {
                    startPosition = startPosition - 10;
                    loadTable();
                }
            }
        });

        // Shows the pressed background on ACTION_DOWN and restores it on any other action, but
        // only while a previous page exists. Returning false leaves the event unconsumed, so the
        // click listener still gets the tap.
        rankingBackTV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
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

        // The same pressed effect for the next button, with no guard; it also returns false so the
        // click still reaches startNextStage.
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

        rankingNextTV = findViewById(R.id.rankingNextTV);
        // The test is true exactly when the next page's first rank, startPosition + 10, lies
        // within results. Example with 25 entries: 1 goes to 11, 11 goes to 21, then 21 <= 15
        // fails and taps stop paging.
        rankingNextTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Check if there is a next page
                if (startPosition <= (results.size() - 10)) {
                    startPosition = startPosition + 10;
                    loadTable();
                }
            }
        });

        // Uses the same guard as the forward click, so the pressed look appears only when a tap
        // will actually page.
        rankingNextTV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (startPosition <= (results.size() - 10)) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        rankingNextTV.setBackgroundResource(R.drawable.rankings_active_button_clicked);
                    } else {
                        rankingNextTV.setBackgroundResource(rankingStandardBackgroundResource);
                    }
                }

                return false;
            }
        });

        // Generate the result list before code is executed!
        createResultList();

        // Load the table
        loadTable();

        // Auto-save runs only when the player's setting equals 1; the player data itself was
        // already saved inside createResultList.
        if (Settings.player.getAutoSave() == 1) {
            // Save the game
            Settings.saveGame(context);
        }
    }

    // Loads the HighScores table given the current page
    private void loadTable() {
        // If this is the first time loading
        if (firstLoad) {
            // On the first load the page is chosen so that it contains the player: ranks 1 to 10
            // start at 1, and larger ranks use the string rules below.
            if (1 <= myPosition && myPosition <= 10) {
                // Start at 1
                startPosition = 1;
            } else if (11 <= myPosition && myPosition <= 100) {
                // Position as text
                String positionText = String.valueOf(myPosition);

                // A position ending in 0 is the last row of its page, so the page starts nine
                // ranks earlier (20 gives 11). Any other two-digit position keeps its first digit
                // and appends 1 (23 gives "2" + "1", so 21).
                if (positionText.endsWith("0")) {
                    // Start 10 ranks above
                    startPosition = myPosition - 9;
                } else {
                    startPosition = Integer.parseInt(String.valueOf(myPosition).substring(0, 1) + "1");
                }
            } else {
                // Position as text
                String positionText = String.valueOf(myPosition);

                // From position 101 upward, the same rule uses the first two digits: 123 gives
                // "12" + "1", so 121, and 130 ends in 0 and gives 130 - 9 = 121.
                if (positionText.endsWith("0")) {
                    // Start 10 ranks above
                    startPosition = myPosition - 9;
                } else {
                    startPosition = Integer.parseInt(String.valueOf(myPosition).substring(0, 2) + "1");
                }
            }
        }

        // Buffers for the ten visible rows. Slots with no entry stay null and false, and the code
        // below turns them into blank rows in the default color.
        String[] names = new String[10];
        String[] times = new String[10];
        boolean[] isPlayer = new boolean[10];
        int row = 0;

        int i = startPosition - 1;

        // Stops after ten rows or at the end of results, so the last page may be only partly
        // filled. Example with 25 entries and startPosition 21: indexes 20 to 24 fill rows 0 to 4,
        // and rows 5 to 9 stay empty.
        for (; i < (startPosition - 1) + 10 && i < results.size(); i++, row++) {
            ResultEntry result = results.get(i);

            names[row] = result.getName();
            // getTime receives the displayed value, which is the gap for every entry slower than
            // the leader.
            times[row] = getTime(result.getSeconds());
            isPlayer[row] = result.isPlayer();
        }

        // Rank numbers are computed from startPosition rather than stored in the entry, so tied
        // times still show consecutive ranks. A null name leaves the rank blank, and setText(null)
        // on the name and time shows empty text.
        number1Tv.setText(names[0] != null ? "" + startPosition : "");
        name1Tv.setText(names[0]);
        time1Tv.setText(times[0]);

        // The color is set in both branches on every call because the same views are reused across
        // pages; without the else branch, a red row would stay red after paging away from the
        // player.
        if (isPlayer[0]) {
            number1Tv.setTextColor(highlightColor);
            name1Tv.setTextColor(highlightColor);
            time1Tv.setTextColor(highlightColor);
        } else {
            number1Tv.setTextColor(defaultColor);
            name1Tv.setTextColor(defaultColor);
            time1Tv.setTextColor(defaultColor);
        }

        number2Tv.setText(names[1] != null ? "" + (startPosition + 1) : "");
        name2Tv.setText(names[1]);
        time2Tv.setText(times[1]);

        if (isPlayer[1]) {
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

        if (isPlayer[2]) {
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

        if (isPlayer[3]) {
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

        if (isPlayer[4]) {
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

        if (isPlayer[5]) {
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

        if (isPlayer[6]) {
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

        if (isPlayer[7]) {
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

        if (isPlayer[8]) {
            number9Tv.setTextColor(highlightColor);
            name9Tv.setTextColor(highlightColor);
            time9Tv.setTextColor(highlightColor);
        } else {
            number9Tv.setTextColor(defaultColor);
            name9Tv.setTextColor(defaultColor);
            time9Tv.setTextColor(defaultColor);
        }

        number10Tv.setText(names[9] != null ? "" + (startPosition + 9) : "");
        name10Tv.setText(names[9]);
        time10Tv.setText(times[9]);

        if (isPlayer[9]) {
            number10Tv.setTextColor(highlightColor);
            name10Tv.setTextColor(highlightColor);
            time10Tv.setTextColor(highlightColor);
        } else {
            number10Tv.setTextColor(defaultColor);
            name10Tv.setTextColor(defaultColor);
            time10Tv.setTextColor(defaultColor);
        }

        // From now on, paging calls skip the first-load block and keep the startPosition the
        // buttons set.
        firstLoad = false;

        // The back button looks active from rank 11 upward. Its listeners test 10 < startPosition
        // instead, which gives the same answer for every value startPosition takes, since they all
        // end in 1.
        if (10 <= startPosition) {
            rankingBackTV.setBackgroundResource(R.drawable.rankings_active_button);
        } else {
            rankingBackTV.setBackgroundResource(R.drawable.rankings_inactive_button);
        }

        // Uses the same test as the forward click listener, so the button looks active exactly
        // when a tap would move to another page.
        if (startPosition <= (results.size() - 10)) {
            rankingNextTV.setBackgroundResource(R.drawable.rankings_active_button);
        } else {
            rankingNextTV.setBackgroundResource(R.drawable.rankings_inactive_button);
        }
    }

    /**
     * Builds resultsRaw and results from Settings and sets leaderTime and myPosition. Only after a
     * race's last stage does it also update the player's statistics and trophies. The player is
     * saved on every call.
     */
    private void createResultList() {
        List<AIDriver> aiDriverList = Settings.aiDriverList;
        Driver driver = Settings.driver;

        // First copy all the driver,robot race times and sort them.
        resultsRaw = new ArrayList<>();

        for (AIDriver aiDriver : aiDriverList) {
            // AI entries are flagged false and are added before the player's entry; only the
            // player's entry, flagged true, sets myPosition and gets the red highlight.
            resultsRaw.add(new ResultEntry(aiDriver.getName(), aiDriver.getRaceElapsedSeconds(), false));
        }
        resultsRaw.add(new ResultEntry(driver.getName(), driver.getRaceElapsedSeconds(), true));

        // Order them
        Collections.sort(resultsRaw, new Comparator<ResultEntry>() {
            @Override
            public int compare(ResultEntry resultEntry1, ResultEntry resultEntry2) {
                // Sorts ascending by elapsed seconds, so the fastest time comes first.
                // Collections.sort is stable, so equal times keep their insertion order, and a
                // player tied with AI drivers ranks after them.
                return resultEntry1.getSeconds() < resultEntry2.getSeconds() ? -1 : resultEntry1.getSeconds() > resultEntry2.getSeconds() ? 1 : 0;
            }
        });

        // Add the race times to the results and determine position of player
        leaderTime = resultsRaw.get(0).getSeconds();

        // Each new entry keeps the name and player flag of its source. Example with a leader at
        // 3600 s: a driver at 3600 keeps 3600, while one at 3725 stores 125, which getTime shows
        // as "+ 00:02:05".
        results = new ArrayList<>();

        for (int i = 0; i < resultsRaw.size(); i++) {
            ResultEntry result = resultsRaw.get(i);

            // Calculate the position of the player
            if (result.isPlayer()) {
                // i is 0-based, so the rank is i + 1.
                myPosition = i + 1;
            }

            // Entries tied with the leader keep the full time, so getTime sees leaderTime and
            // prints it without a plus sign; all others store only their gap.
            if (result.getSeconds() == leaderTime) {
                results.add(new ResultEntry(result.getName(), leaderTime, result.isPlayer()));
            } else {
                results.add(new ResultEntry(result.getName(), (result.getSeconds() - leaderTime), result.isPlayer()));
            }
        }

        // Applies only on the race's final stage, detected when the stage number equals the race's
        // stage count.
        if (Settings.currentRace.getStages() == Settings.currentStage.getNumber()) {
            // ADD POINTS TO HIGHEST RACE RESULT AND CHECK IF THIS INCREASES HIGHEST RACE RESULT
            if (Settings.player.getHighestRaceResult() == myPosition) {
                // Matching the best rank so far counts one more finish at that rank; a better
                // (smaller) rank replaces it and restarts the count at 1; a worse rank changes
                // nothing. Example: with best 2 and count 3, finishing 2 gives count 4, while
                // finishing 1 gives best 1 with count 1.
                Settings.player.setHighestRaceResultCount(Settings.player.getHighestRaceResultCount() + 1);
            } else {
                if (myPosition < Settings.player.getHighestRaceResult()) {
                    Settings.player.setHighestRaceResult(myPosition);
                    Settings.player.setHighestRaceResultCount(1);
                }
            }

            // INCREASE RACE COUNT
            Settings.player.setCompletedRaces(Settings.player.getCompletedRaces() + 1);

            // SET TROPHY
            setTrophy();
        }

        // SAVE PLAYER
        Settings.savePlayer(context);
    }
    
    /**
     * Upgrades the stored trophy for the race's venue and the driver's vehicle type, then posts
     * the popups. Only the venues Egypt, Africa and South America with TRUCK, BIKE or CAR are
     * matched; any other combination leaves every trophy field as it was. The popups and the
     * fair-play flag do not depend on the venue.
     */
    private void setTrophy() {
        // SET TROPHY BASED ON VENUE AND RANK
        final String venue = Settings.currentRace.getVenue();
        // The player object is changed in place here; the savePlayer call after setTrophy in
        // createResultList stores the changes.
        final Player player = Settings.player;
        final String vehicle = Settings.driver.getVehicle().getVehicleType();

        // Check if current race trophy is lower then current one. If so then we have to award and upgrade.
        if (venue.equals("Egypt")) {
            // Egypt
            if (vehicle.equals("TRUCK")) {
                // Egypt Truck
                if (player.getEgyptTruckTrophy() == null || player.getEgyptTruckTrophy().isEmpty()) {
                    // If there is no previous Trophy
                    switch (myPosition) {
                        // With no stored trophy, ranks 1 to 3 store GOLD, SILVER or BRONZE; any
                        // lower rank stores nothing.
                        case 1:
                            // Add GOLD
                            player.setEgyptTruckTrophy("GOLD");
                            break;
                        case 2:
                            // Add SILVER
                            player.setEgyptTruckTrophy("SILVER");
                            break;
                        case 3:
                            // Add BRONZE
                            player.setEgyptTruckTrophy("BRONZE");
                            break;
                    }
                } else {
                    // If there is a previous trophy
                    if (player.getEgyptTruckTrophy().equals("BRONZE")) {
                        // A stored trophy is only ever upgraded: BRONZE becomes GOLD on rank 1 or
                        // SILVER on rank 2, SILVER becomes GOLD on rank 1, and GOLD or any other
                        // stored value stays. Example: stored SILVER and a second place leave
                        // SILVER.
                        switch (myPosition) {
                            case 1:
                                // Add GOLD
                                player.setEgyptTruckTrophy("GOLD");
                                break;
                            case 2:
                                // Add SILVER
                                player.setEgyptTruckTrophy("SILVER");
                                break;
                        }
                    } else if (player.getEgyptTruckTrophy().equals("SILVER") && myPosition == 1) {
                        // Add GOLD
                        player.setEgyptTruckTrophy("GOLD");
                    }
                }
            } else if (vehicle.equals("BIKE")) {
                // Egypt Bike
                if (player.getEgyptBikeTrophy() == null || player.getEgyptBikeTrophy().isEmpty()) {
                    // If there is no previous Trophy
                    switch (myPosition) {
                        // Same rules as the Egypt truck branch, applied to the Egypt bike field.
                        case 1:
                            // Add GOLD
                            player.setEgyptBikeTrophy("GOLD");
                            break;
                        case 2:
                            // Add SILVER
                            player.setEgyptBikeTrophy("SILVER");
                            break;
                        case 3:
                            // Add BRONZE
                            player.setEgyptBikeTrophy("BRONZE");
                            break;
                    }
                } else {
                    // If there is a previous Trophy
                    if (player.getEgyptBikeTrophy().equals("BRONZE")) {
                        switch (myPosition) {
                            case 1:
                                // Add GOLD
                                player.setEgyptBikeTrophy("GOLD");
                                break;
                            case 2:
                                // Add SILVER
                                player.setEgyptBikeTrophy("SILVER");
                                break;
                        }
                    } else if (player.getEgyptBikeTrophy().equals("SILVER") && myPosition == 1) {
                        // Add GOLD
                        player.setEgyptBikeTrophy("GOLD");
                    }
                }
            } else if (vehicle.equals("CAR")) {
                // Egypt Car
                if (player.getEgyptCarTrophy() == null || player.getEgyptCarTrophy().isEmpty()) {
                    // If there is no previous Trophy
                    switch (myPosition) {
                        // Same rules again, applied to the Egypt car field.
                        case 1:
                            // Add GOLD
                            player.setEgyptCarTrophy("GOLD");
                            break;
                        case 2:
                            // Add SILVER
                            player.setEgyptCarTrophy("SILVER");
                            break;
                        case 3:
                            // Add BRONZE
                            player.setEgyptCarTrophy("BRONZE");
                            break;
                    }
                } else {
                    // If there is a previous Trophy
                    if (player.getEgyptCarTrophy().equals("BRONZE")) {
                        switch (myPosition) {
                            case 1:
                                // Add GOLD
                                player.setEgyptCarTrophy("GOLD");
                                break;
                            case 2:
                                // Add SILVER
                                player.setEgyptCarTrophy("SILVER");
                                break;
                        }
                    } else if (player.getEgyptCarTrophy().equals("SILVER") && myPosition == 1) {
                        // Add GOLD
                        player.setEgyptCarTrophy("GOLD");
                    }
                }
            }
        } else if (venue.equals("Africa")) {
            // Africa
            if (vehicle.equals("TRUCK")) {
                // Africa Truck
                if (player.getAfricaTruckTrophy() == null || player.getAfricaTruckTrophy().isEmpty()) {
                    // If there is no previous Trophy
                    switch (myPosition) {
                        // Africa uses the same first-award and upgrade rules, here for the truck
                        // field.
                        case 1:
                            // Add GOLD
                            player.setAfricaTruckTrophy("GOLD");
                            break;
                        case 2:
                            // Add SILVER
                            player.setAfricaTruckTrophy("SILVER");
                            break;
                        case 3:
                            // Add BRONZE
                            player.setAfricaTruckTrophy("BRONZE");
                            break;
                    }
                } else {
                    // If there is a previous Trophy
                    if (player.getAfricaTruckTrophy().equals("BRONZE")) {
                        switch (myPosition) {
                            case 1:
                                // Add GOLD
                                player.setAfricaTruckTrophy("GOLD");
                                break;
                            case 2:
                                // Add SILVER
                                player.setAfricaTruckTrophy("SILVER");
                                break;
                        }
                    } else if (player.getAfricaTruckTrophy().equals("SILVER") && myPosition == 1) {
                        // Add GOLD
                        player.setAfricaTruckTrophy("GOLD");
                    }
                }
            } else if (vehicle.equals("BIKE")) {
                // Africa Bike
                if (player.getAfricaBikeTrophy() == null || player.getAfricaBikeTrophy().isEmpty()) {
                    // If there is no previous Trophy
                    switch (myPosition) {
                        // Same rules for the Africa bike field.
                        case 1:
                            // Add GOLD
                            player.setAfricaBikeTrophy("GOLD");
                            break;
                        case 2:
                            // Add SILVER
                            player.setAfricaBikeTrophy("SILVER");
                            break;
                        case 3:
                            // Add BRONZE
                            player.setAfricaBikeTrophy("BRONZE");
                            break;
                    }
                } else {
                    // If there is a previous Trophy
                    if (player.getAfricaBikeTrophy().equals("BRONZE")) {
                        switch (myPosition) {
                            case 1:
                                // Add GOLD
                                player.setAfricaBikeTrophy("GOLD");
                                break;
                            case 2:
                                // Add SILVER
                                player.setAfricaBikeTrophy("SILVER");
                                break;
                        }
                    } else if (player.getAfricaBikeTrophy().equals("SILVER") && myPosition == 1) {
                        // Add GOLD
                        player.setAfricaBikeTrophy("GOLD");
                    }
                }
            } else if (vehicle.equals("CAR")) {
                // Africa Car
                if (player.getAfricaCarTrophy() == null || player.getAfricaCarTrophy().isEmpty()) {
                    // If there is no previous Trophy
                    switch (myPosition) {
                        // Same rules for the Africa car field.
                        case 1:
                            // Add GOLD
                            player.setAfricaCarTrophy("GOLD");
                            break;
                        case 2:
                            // Add SILVER
                            player.setAfricaCarTrophy("SILVER");
                            break;
                        case 3:
                            // Add BRONZE
                            player.setAfricaCarTrophy("BRONZE");
                            break;
                    }
                } else {
                    // If there is a previous Trophy
                    if (player.getAfricaCarTrophy().equals("BRONZE")) {
                        switch (myPosition) {
                            case 1:
                                // Add GOLD
                                player.setAfricaCarTrophy("GOLD");
                                break;
                            case 2:
                                // Add SILVER
                                player.setAfricaCarTrophy("SILVER");
                                break;
                        }
                    } else if (player.getAfricaCarTrophy().equals("SILVER") && myPosition == 1) {
                        // Add GOLD
                        player.setAfricaCarTrophy("GOLD");
                    }
                }
            }
        } else if (venue.equals("South America")) {
            // South America
            if (vehicle.equals("TRUCK")) {
                // South America Truck
                if (player.getSouthAmericaTruckTrophy() == null || player.getSouthAmericaTruckTrophy().isEmpty()) {
                    // If there is no previous Trophy
                    switch (myPosition) {
                        // South America uses the same rules, here for the truck field.
                        case 1:
                            // Add GOLD
                            player.setSouthAmericaTruckTrophy("GOLD");
                            break;
                        case 2:
                            // Add SILVER
                            player.setSouthAmericaTruckTrophy("SILVER");
                            break;
                        case 3:
                            // Add BRONZE
                            player.setSouthAmericaTruckTrophy("BRONZE");
                            break;
                    }
                } else {
                    // If there is a previous Trophy
                    if (player.getSouthAmericaTruckTrophy().equals("BRONZE")) {
                        switch (myPosition) {
                            case 1:
                                // Add GOLD
                                player.setSouthAmericaTruckTrophy("GOLD");
                                break;
                            case 2:
                                // Add SILVER
                                player.setSouthAmericaTruckTrophy("SILVER");
                                break;
                        }
                    } else if (player.getSouthAmericaTruckTrophy().equals("SILVER") && myPosition == 1) {
                        // Add GOLD
                        player.setSouthAmericaTruckTrophy("GOLD");
                    }
                }
            } else if (vehicle.equals("BIKE")) {
                // South America Bike
                if (player.getSouthAmericaBikeTrophy() == null || player.getSouthAmericaBikeTrophy().isEmpty()) {
                    // If there is no previous Trophy
                    switch (myPosition) {
                        // Same rules for the South America bike field.
                        case 1:
                            // Add GOLD
                            player.setSouthAmericaBikeTrophy("GOLD");
                            break;
                        case 2:
                            // Add SILVER
                            player.setSouthAmericaBikeTrophy("SILVER");
                            break;
                        case 3:
                            // Add BRONZE
                            player.setSouthAmericaBikeTrophy("BRONZE");
                            break;
                    }
                } else {
                    // If there is a previous Trophy
                    if (player.getSouthAmericaBikeTrophy().equals("BRONZE")) {
                        switch (myPosition) {
                            case 1:
                                // Add GOLD
                                player.setSouthAmericaBikeTrophy("GOLD");
                                break;
                            case 2:
                                // Add SILVER
                                player.setSouthAmericaBikeTrophy("SILVER");
                                break;
                        }
                    } else if (player.getSouthAmericaBikeTrophy().equals("SILVER") && myPosition == 1) {
                        // Add GOLD
                        player.setSouthAmericaBikeTrophy("GOLD");
                    }
                }
            } else if (vehicle.equals("CAR")) {
                // South America Car
                if (player.getSouthAmericaCarTrophy() == null || player.getSouthAmericaCarTrophy().isEmpty()) {
                    // If there is no previous Trophy
                    switch (myPosition) {
                        // Same rules for the South America car field.
                        case 1:
                            // Add GOLD
                            player.setSouthAmericaCarTrophy("GOLD");
                            break;
                        case 2:
                            // Add SILVER
                            player.setSouthAmericaCarTrophy("SILVER");
                            break;
                        case 3:
                            // Add BRONZE
                            player.setSouthAmericaCarTrophy("BRONZE");
                            break;
                    }
                } else {
                    // If there is a previous Trophy
                    if (player.getSouthAmericaCarTrophy().equals("BRONZE")) {
                        switch (myPosition) {
                            case 1:
                                // Add GOLD
                                player.setSouthAmericaCarTrophy("GOLD");
                                break;
                            case 2:
                                // Add SILVER
                                player.setSouthAmericaCarTrophy("SILVER");
                                break;
                        }
                    } else if (player.getSouthAmericaCarTrophy().equals("SILVER") && myPosition == 1) {
                        // Add GOLD
                        player.setSouthAmericaCarTrophy("GOLD");
                    }
                }
            }
        }

        // Check if a trophy must be awarded to the player, if so give dialog message to player
        if (myPosition <= 3) {
            // The popup is not shown during onCreate but posted to the root layout's queue, so it
            // runs later. award needs the layout as the popup's anchor and reads its size.
            findViewById(R.id.overallLeaderBoardLayout).post(new Runnable() {
                @Override
                public void run() {
                    // The popup follows this race's rank even when the stored trophy did not
                    // change; for example, third place with a stored GOLD still shows the bronze
                    // popup.
                    switch (myPosition) {
                        case 1:
                            // Add GOLD trophy
                            award("GOLD", venue, vehicle);
                            break;
                        case 2:
                            // Add SILVER trophy
                            award("SILVER", venue, vehicle);
                            break;
                        case 3:
                            // Add BRONZE trophy
                            award("BRONZE", venue, vehicle);
                            break;
                    }
                }
            });
        }

        // Check if Fair Play badge must be indicated. If helpfulness is at 1.0 or 100%
        if (Settings.driver.getHelpfulness() == 1.00) {
            // The helpfulness must equal exactly 1.00 as a floating-point value; anything less
            // gives no fair-play flag or popup.
            player.setFairPlayAward(1);
            // Posted after the trophy popup when both apply, so the two popups run in that order.
            findViewById(R.id.overallLeaderBoardLayout).post(new Runnable() {
                @Override
                public void run() {
                    award("FAIR_PLAY", venue, vehicle);
                }
            });
        }
    }

    /**
     * Formats seconds as hh:mm:ss, padding each part to two digits; hours are not capped, so 100
     * hours or more give three digits. Any value other than leaderTime gets a "+ " prefix to mark
     * it as a gap. Example: 3725 gives 1 h, leaving 125, then 2 min and 5 s, so "01:02:05", or "+
     * 01:02:05" when it is not the leader's time.
     */
    private String getTime(int seconds) {
        // Convert seconds to string
        int hours = seconds / 3600;
        int rest = seconds - (hours * 3600);
        int minutes = rest / 60;
        rest = rest - (minutes * 60);
        int secs = rest;

        String timeString = "";

        // The zero case yields the same "00" that padding would; only values of 10 or more are
        // appended unpadded.
        if (hours == 0) {
            timeString += "00";
        } else if (hours < 10) {
            timeString += "0" + hours;
        } else {
            timeString += String.valueOf(hours);
        }

        timeString += ":";

        if (minutes == 0) {
            timeString += "00";
        } else if (minutes < 10) {
            timeString += "0" + minutes;
        } else {
            timeString += String.valueOf(minutes);
        }

        timeString += ":";

        if (secs == 0) {
            timeString += "00";
        } else if (secs < 10) {
            timeString += "0" + secs;
        } else {
            timeString += String.valueOf(secs);
        }

        // Compares the raw argument with leaderTime, so leader rows in results, which store
        // leaderTime itself, print without the plus sign.
        if (seconds != leaderTime) {
            timeString = "+ " + timeString;
        }

        return timeString;
    }

    /**
     * Opens StageStartingActivity and finishes this activity, so the leaderboard is removed from
     * the back stack.
     */
    private void startNextStage() {
        Intent intent = new Intent(this, StageStartingActivity.class);

        // Start without animation, reusing an existing instance if there is one
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // If a StageStartingActivity already exists in this task, it is moved to the front instead
        // of a new one being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        startActivity(intent);

        // Close the current activity
        finish();

        // Instant change of Activity
        overridePendingTransition(0, 0);
    }

    /**
     * super is not called, so back never closes the activity directly; Settings.confirmQuitWindow
     * receives the root layout, the main-menu confirmation text and this activity.
     */
    @Override
    public void onBackPressed() {
        Settings.confirmQuitWindow(layout, getResources().getString(R.string.confirm_goto_main_menu), this);
    }

    /**
     * Shows one popup per call. type is expected to be FAIR_PLAY, GOLD, SILVER or BRONZE and
     * vehicle to be TRUCK, BIKE or CAR; other values leave those views as the award_window layout
     * defines them.
     */
    private void award(String type, String venue, String vehicle) {
        // Create popup and display award
        final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);

        // Inflate the view from a predefined XML layout
        final View inflatedView = layoutInflater.inflate(R.layout.award_window, null);

        // Fill content
        int displayWidth = layout.getWidth();
        int displayHeight = layout.getHeight();

        // The popup takes 90% of the root layout in each dimension, using integer division: a
        // width of 1080 gives 1080 - 108 = 972.
        int width = displayWidth - (displayWidth / 10);
        int height = displayHeight - (displayHeight / 10);

        // Create a new pop-up window with specified layout
        final PopupWindow popupWindow = new PopupWindow(inflatedView, width, height, true);

        // Set everything at the right position and show
        popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);

        // The views are filled after the popup is shown; this works because they belong to the
        // view the popup is already displaying.
        TextView awardTV = inflatedView.findViewById(R.id.awardTV);
        TextView venueTV = inflatedView.findViewById(R.id.venueTV);
        TextView vehicleTV = inflatedView.findViewById(R.id.vehicleTV);
        ImageView awardIV = inflatedView.findViewById(R.id.awardIV);

        final Resources resources = context.getResources();

        // Each award type sets both the caption and the image, so the two always match.
        if (type.equals("FAIR_PLAY")) {
            awardTV.setText(resources.getString(R.string.fair_play_award));
            awardIV.setImageResource(R.drawable.fair_play);
        } else if (type.equals("GOLD")) {
            awardTV.setText(resources.getString(R.string.gold_trophy));
            awardIV.setImageResource(R.drawable.cup_gold);
        } else if (type.equals("SILVER")) {
            awardTV.setText(resources.getString(R.string.silver_trophy));
            awardIV.setImageResource(R.drawable.cup_silver);
        } else if (type.equals("BRONZE")) {
            awardTV.setText(resources.getString(R.string.bronze_trophy));
            awardIV.setImageResource(R.drawable.cup_bronze);
        }

        // The venue string is shown as the race supplies it, not through a string resource.
        venueTV.setText(venue);

        // Vehicle labels come from string resources, matched on the same type names that setTrophy
        // tests.
        if (vehicle.equals("TRUCK")) {
            vehicleTV.setText(resources.getString(R.string.truck));
        } else if (vehicle.equals("BIKE")) {
            vehicleTV.setText(resources.getString(R.string.bike));
        } else if (vehicle.equals("CAR")) {
            vehicleTV.setText(resources.getString(R.string.car));
        }

        // Close pop-up when it is clicked
        inflatedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }
}

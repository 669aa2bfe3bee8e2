/*
 * Tests the end of a stage and what follows it. A stage's distance and time are set on the shared
 * Settings state, and Next on the stage screen opens the stage leaderboard. From there the flow
 * goes to the overall leaderboard, then to the next briefing or, after the rally's last stage, to
 * the menu. Checks cover the player's place, read from the red row of a ten-row page, and the
 * scores, trophies and awards written to Settings.player. The player row in the database is polled
 * because it is written later.
 */
package com.prisaza.rr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisaza.rr.database.AIDriver;
import com.prisaza.rr.database.Player;
import com.prisaza.rr.layouts.AchievementsActivity;
import com.prisaza.rr.layouts.ChooserActivity;
import com.prisaza.rr.layouts.MainActivity;
import com.prisaza.rr.layouts.OverallLeaderBoardActivity;
import com.prisaza.rr.layouts.StageLeaderBoardActivity;
import com.prisaza.rr.layouts.StageStartingActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class LeaderBoardTest extends GameTest {
    /**
     * View ids of the ten rank cells of one page, in row order; shownPosition reads only the first
     * and adds the row index, so this order must match NAMES.
     */
    private static final int[] NUMBERS = {R.id.number1Tv, R.id.number2Tv, R.id.number3Tv, R.id.number4Tv,
            R.id.number5Tv, R.id.number6Tv, R.id.number7Tv, R.id.number8Tv, R.id.number9Tv, R.id.number10Tv};
    /**
     * Name cells of the same ten rows, indexed in step with NUMBERS.
     */
    private static final int[] NAMES = {R.id.name1Tv, R.id.name2Tv, R.id.name3Tv, R.id.name4Tv,
            R.id.name5Tv, R.id.name6Tv, R.id.name7Tv, R.id.name8Tv, R.id.name9Tv, R.id.name10Tv};

    /** Ends the stage on the stage screen with the given time and opens the stage leaderboard. */
    private StageLeaderBoardActivity finish(ChooserActivity chooser, int kms, int seconds) {
        // Distance and time are set directly instead of driven, so the result is fixed; the tap on
        // Next then closes the stage with these values.
        Settings.currentStage.setCompletedKms(kms);
        Settings.currentStage.setElapsedSeconds(seconds);
        tap(chooser, R.id.nextTV);
        return next(chooser, StageLeaderBoardActivity.class);
    }

    /** A truck game in Egypt opened at the rally's last stage. */
    private ChooserActivity lastStage() {
        stage("TRUCK", "Egypt");
        // Stage 7 of the race already in Settings.currentRace is loaded and made current before
        // the stage screen is launched again, so the screen opens on that stage.
        Settings.currentStage = query(db -> db.stageDao().findByNumber(7, Settings.currentRace.getId()));
        return launch(ChooserActivity.class);
    }

    /** The shown position of the player's row, read from the highlighted line. */
    private int shownPosition(android.app.Activity board) {
        for (int row = 0; row < 10; row++) {
            TextView name = board.findViewById(NAMES[row]);
            if ("Kim".contentEquals(name.getText())) {
                assertEquals(Color.RED, name.getCurrentTextColor());
                // Only the player's row is red; its place is the page's first number plus the row,
                // e.g. a page opening at 21 with the name in row 3 gives 24.
                return Integer.parseInt(text(board, NUMBERS[0])) + row;
            }
        }
        // -1 means the player is not on the page shown.
        return -1;
    }

    @Test
    public void aFinishedStageIsRankedAndStoredOnThePlayer() {
        ChooserActivity chooser = stage("TRUCK", "Egypt");
        // A shortcut can take the distance past the stage's length.
        StageLeaderBoardActivity board = finish(chooser, 235, 9000);
        // The time lands both on the driver's stage total and on the stage itself.
        assertEquals(9000, Settings.driver.getStageElapsedSeconds());
        assertEquals(9000, Settings.currentStage.getElapsedSeconds());
        int position = shownPosition(board);
        assertTrue(position >= 1);
        Player player = Settings.player;
        assertEquals(position, player.getHighestStageResult());
        assertEquals(1, player.getHighestStageResultCount());
        // Places 1 to 20 earn 21 minus the place, so 1st gives 20 and 20th gives 1; from 21st on
        // nothing.
        assertEquals(position <= 20 ? 21 - position : 0, player.getStageScores());
        assertEquals(1, player.getCompletedStages());
        assertEquals(235, player.getCompletedKms());
        assertEquals(9000, player.getTotalRaceTimeSeconds());
        // The stored player row lags the in-memory one, so it is polled until it counts the stage.
        waitFor(() -> query(db -> db.playerDao().getAll().get(0).getCompletedStages()) == 1);
    }

    @Test
    public void theNextStagesBriefingIsReached() {
        ChooserActivity chooser = stage("TRUCK", "Egypt");
        StageLeaderBoardActivity board = finish(chooser, 230, 9000);
        tap(board, R.id.nextTV);
        OverallLeaderBoardActivity overall = next(board, OverallLeaderBoardActivity.class);
        tap(overall, R.id.nextTV);
        StageStartingActivity briefing = next(overall, StageStartingActivity.class);
        assertEquals("Stage 2/7: Baharija - Mut", text(briefing, R.id.titleTV));
        // The new stage starts from 0 km while the race time keeps the first stage's 9000 s.
        assertEquals(0, Settings.currentStage.getCompletedKms());
        assertEquals(9000, Settings.driver.getRaceElapsedSeconds());
    }

    @Test
    public void theRallysLastStageGivesItsTrophyThenTheMenu() {
        ChooserActivity chooser = lastStage();
        // Full length in only 60 s puts the player first on the stage that ends the rally.
        StageLeaderBoardActivity board = finish(chooser, Settings.currentStage.getLength(), 60);
        assertEquals(1, shownPosition(board));
        assertEquals(1, Settings.player.getEgyptCompleted());
        tap(board, R.id.nextTV);
        OverallLeaderBoardActivity overall = next(board, OverallLeaderBoardActivity.class);
        assertEquals(1, shownPosition(overall));
        assertEquals("GOLD", Settings.player.getEgyptTruckTrophy());
        assertEquals(1, Settings.player.getCompletedRaces());
        assertEquals(1, Settings.player.getHighestRaceResult());
        assertEquals(string(R.string.gold_trophy), popupText(R.id.awardTV));
        assertEquals("Egypt", popupText(R.id.venueTV));
        assertEquals(string(R.string.truck), popupText(R.id.vehicleTV));
        tap(overall, R.id.nextTV);
        StageStartingActivity last = next(overall, StageStartingActivity.class);
        started(last, MainActivity.class);
        AchievementsActivity achievements = launch(AchievementsActivity.class);
        assertEquals(R.drawable.cup_gold, shadowOf(((ImageView) achievements.findViewById(R.id.egyptTruckTrophyIV)).getDrawable()).getCreatedFromResId());
        assertEquals("1", text(achievements, R.id.completedRacesValueTv));
        // The best race place is shown followed by how many times it was reached.
        assertEquals("1 (x 1)", text(achievements, R.id.highestRaceResultValueTv));
    }

    @Test
    public void theFairPlayAwardIsKeptOnThePlayer() {
        ChooserActivity chooser = lastStage();
        // With helpfulness at 1.0, the award is expected on the overall board after the last
        // stage.
        Settings.driver.setHelpfulness(1.0);
        // Last, so the fair play award is the only popup.
        StageLeaderBoardActivity board = finish(chooser, Settings.currentStage.getLength(), 1_000_000);
        tap(board, R.id.nextTV);
        next(board, OverallLeaderBoardActivity.class);
        assertEquals(string(R.string.fair_play_award), popupText(R.id.awardTV));
        waitFor(() -> query(db -> db.playerDao().getAll().get(0).getFairPlayAward()) == 1);
        // Settings.player is replaced by the stored row so the achievements screen shows what was
        // saved, not the in-memory copy.
        Settings.player = query(db -> db.playerDao().getAll().get(0));
        AchievementsActivity achievements = launch(AchievementsActivity.class);
        assertEquals(string(R.string.fair_play_award), text(achievements, R.id.fairPlayAwardTv));
        assertEquals(R.drawable.fair_play, shadowOf(((ImageView) achievements.findViewById(R.id.fairPlayAwardIV)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theLeaderBoardPagesByTen() {
        ChooserActivity chooser = stage("TRUCK", "Egypt");
        // A field of 30, so with the player the last page holds one row.
        List<AIDriver> field = new ArrayList<>();
        for (int i = 1; i <= 30; i++) {
            field.add(new AIDriver("Driver " + i, "TRUCK", 0.5, 0));
        }
        // The AI field is swapped before the stage ends, so the board ranks these 30 plus the
        // player.
        Settings.aiDriverList = field;
        // The slowest time puts the player last.
        StageLeaderBoardActivity board = finish(chooser, 230, 1_000_000);
        assertEquals(31, shownPosition(board));
        // 31 entries give pages 1-10, 11-20, 21-30 and 31; the player's page has only its first
        // row filled.
        assertEquals("31", text(board, R.id.number1Tv));
        assertEquals("", text(board, R.id.number2Tv));
        // Back moves one page to 21-30, where the player is not listed.
        tap(board, R.id.rankingBackTV);
        assertEquals("21", text(board, R.id.number1Tv));
        assertEquals(-1, shownPosition(board));
        tap(board, R.id.rankingNextTV);
        assertEquals("31", text(board, R.id.number1Tv));
        // Next on the last page keeps it, so the board stays at 31.
        tap(board, R.id.rankingNextTV);
        assertEquals("31", text(board, R.id.number1Tv));
    }
}

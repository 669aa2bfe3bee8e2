/*
 * Robolectric tests that drive the app's screens and then check what the app stored in its
 * database. The tests cover first start through the loading and profile screens, a later start,
 * the settings sliders, achievements, credits, quit confirmation and the one-time filling of game
 * data. Helpers inherited from GameTest launch activities, click views, follow the next started
 * activity, run database lambdas through query and poll with waitFor. Settings.player is static
 * state shared with the app, so a test clears it to make the app load the player again from the
 * database.
 */
package com.prisaza.rr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteConstraintException;
import android.os.Looper;
import android.widget.EditText;
import android.widget.SeekBar;

import com.prisaza.rr.database.Incident;
import com.prisaza.rr.database.Player;
import com.prisaza.rr.database.Race;
import com.prisaza.rr.database.Stage;
import com.prisaza.rr.incidents.ParentIncident;
import com.prisaza.rr.layouts.AchievementsActivity;
import com.prisaza.rr.layouts.CreditsActivity;
import com.prisaza.rr.layouts.LoadingActivity;
import com.prisaza.rr.layouts.MainActivity;
import com.prisaza.rr.layouts.ProfileActivity;
import com.prisaza.rr.layouts.SettingsActivity;
import com.prisaza.rr.racecomponents.Trophy;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

public class StartTest extends GameTest {

    /** Starts the app as the launcher does and creates the player on the profile screen. */
    protected MainActivity firstStart(String name) {
        // Clicking the loading layout moves on here, and with no stored player it leads to the
        // profile screen.
        LoadingActivity loading = launch(LoadingActivity.class);
        click(loading, R.id.loadingLayout);
        ProfileActivity profile = next(loading, ProfileActivity.class);
        ((EditText) profile.findViewById(R.id.nameET)).setText(name);
        ((EditText) profile.findViewById(R.id.countryET)).setText("Hungary");
        // Choosing the female view is what makes the stored gender GENDER_FEMALE, as the first
        // test asserts.
        click(profile, R.id.femaleTV);
        click(profile, R.id.nextTV);
        return next(profile, MainActivity.class);
    }

    @Test
    public void firstStartCreatesThePlayerThenShowsTheMenu() {
        firstStart("Ada");
        // Exactly one row is expected, so completing the profile inserts a single player.
        List<Player> players = query(db -> db.playerDao().getAll());
        assertEquals(1, players.size());
        Player stored = players.get(0);
        assertEquals("Ada", stored.getName());
        assertEquals(Settings.GENDER_FEMALE, stored.getGender());
        assertEquals("Hungary", stored.getCountry());
        // Units are never set on the profile screen, so METRIC is the value a new player gets.
        assertEquals("METRIC", stored.getUnits());
        // The in-memory Settings.player must carry the id of the stored row, and that id must be
        // positive.
        assertEquals(stored.getId(), Settings.player.getId());
        assertTrue(stored.getId() > 0);
    }

    @Test
    public void secondStartGoesStraightToTheMenu() {
        firstStart("Ada");
        // Clearing the static player makes the second start read it back from the database rather
        // than reuse what the first start left in memory.
        Settings.player = null;
        LoadingActivity loading = launch(LoadingActivity.class);
        click(loading, R.id.loadingLayout);
        next(loading, MainActivity.class);
        // Polled because the menu can be shown before Settings.player is set again.
        waitFor(() -> Settings.player != null);
        assertEquals("Ada", Settings.player.getName());
    }

    @Test
    public void anEmptyNameIsRefused() {
        LoadingActivity loading = launch(LoadingActivity.class);
        click(loading, R.id.loadingLayout);
        ProfileActivity profile = next(loading, ProfileActivity.class);
        // No name was typed, so the popup must show the required-name text, no activity may start
        // and no player row may exist.
        click(profile, R.id.nextTV);
        assertEquals(string(R.string.name_required), popupText(R.id.textTV));
        assertNull(shadowOf(profile).getNextStartedActivity());
        assertTrue(query(db -> db.playerDao().getAll()).isEmpty());
    }

    @Test
    public void theProfileIsEditedFromSettings() {
        MainActivity menu = firstStart("Ada");
        click(menu, R.id.settingsTV);
        SettingsActivity settings = next(menu, SettingsActivity.class);
        assertEquals("Ada", text(settings, R.id.profileSettingTV));
        click(settings, R.id.profileSettingTV);
        ProfileActivity profile = next(settings, ProfileActivity.class);
        assertEquals("Ada", ((EditText) profile.findViewById(R.id.nameET)).getText().toString());
        ((EditText) profile.findViewById(R.id.nameET)).setText("Ada B");
        // Opened from settings, the profile screen returns to settings, and the edit updates the
        // one existing row while keeping its gender.
        click(profile, R.id.nextTV);
        settings = next(profile, SettingsActivity.class);
        assertEquals("Ada B", text(settings, R.id.profileSettingTV));
        List<Player> players = query(db -> db.playerDao().getAll());
        assertEquals(1, players.size());
        assertEquals("Ada B", players.get(0).getName());
        assertEquals(Settings.GENDER_FEMALE, players.get(0).getGender());
    }

    @Test
    public void unitsAndAutosaveAreStored() {
        MainActivity menu = startWith(player("Bo"));
        click(menu, R.id.settingsTV);
        SettingsActivity settings = next(menu, SettingsActivity.class);
        ((SeekBar) settings.findViewById(R.id.unitsSb)).setProgress(0);
        assertEquals(string(R.string.imperial), text(settings, R.id.unitValueTV));
        waitFor(() -> "BRONZE".equals(query(db -> db.playerDao().getAll().get(0).getUnits())));
        ((SeekBar) settings.findViewById(R.id.autoSaveSb)).setProgress(1);
        assertEquals(string(R.string.on), text(settings, R.id.saveStatusTV));
        waitFor(() -> query(db -> db.playerDao().getAll().get(0).getAutoSave()) == 1);
    }

    @Test
    public void quickSliderChangesStoreTheLastPositionsAndEndTheirThreads() {
        MainActivity menu = startWith(player("Bo"));
        click(menu, R.id.settingsTV);
        SettingsActivity settings = next(menu, SettingsActivity.class);
        SeekBar units = settings.findViewById(R.id.unitsSb);
        SeekBar autoSave = settings.findViewById(R.id.autoSaveSb);
        // Dragged back and forth, ending on imperial and autosave on.
        for (int i = 0; i < 20; i++) {
            // The units slider alternates 1, 0, 1 and so on, while autosave alternates 0, 1; on
            // the last pass, i = 19, units gets (19 + 1) % 2 = 0 and autosave gets 19 % 2 = 1.
            units.setProgress((i + 1) % 2);
            autoSave.setProgress(i % 2);
        }
        // Waits until no thread whose class name starts with SettingsActivity's name is alive, so
        // the stored values checked below are the ones left after every write has ended.
        waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(thread -> thread.getClass().getName().startsWith(SettingsActivity.class.getName())));
        Player stored = query(db -> db.playerDao().getAll().get(0));
        assertEquals("BRONZE", stored.getUnits());
        assertEquals(1, stored.getAutoSave());
        assertEquals("BRONZE", Settings.player.getUnits());
        assertEquals(1, Settings.player.getAutoSave());
    }

    @Test
    public void aLoadingScreenClosedBeforeItsDelayOpensNothing() throws InterruptedException {
        // setup runs create, start and resume, and the screen is then torn down before its delay
        // has run out.
        ActivityController<LoadingActivity> loading = Robolectric.buildActivity(LoadingActivity.class).setup();
        loading.pause().stop().destroy();
        // idleFor advances the main looper clock and runs delayed tasks due within 3 seconds; the
        // sleep and the second idle let work posted from another thread reach the main looper
        // before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(loading.get()).getNextStartedActivity());
    }

    @Test
    public void achievementsShowTheStoredPlayer() {
        Player player = player("Cy");
        // The scores, incidents and trophy are set before startWith so that the stored player
        // carries them into the achievements screen.
        player.setStageScores(300);
        player.setIncidents(20);
        player.setEgyptTruckTrophy(Trophy.GOLD);
        MainActivity menu = startWith(player);
        click(menu, R.id.achievementsTV);
        AchievementsActivity achievements = next(menu, AchievementsActivity.class);
        assertEquals("2", text(achievements, R.id.levelValueTv));
        assertEquals("320 / 500", text(achievements, R.id.experienceValueTv));
        assertEquals("10 %", text(achievements, R.id.progressValueTv));
        assertEquals("-", text(achievements, R.id.highestStageResultValueTv));
    }

    @Test
    public void creditsGoBackToTheMenu() {
        MainActivity menu = startWith(player("Di"));
        click(menu, R.id.creditsTV);
        CreditsActivity credits = next(menu, CreditsActivity.class);
        // Back from credits must open the menu and finish the credits screen.
        click(credits, R.id.backTV);
        next(credits, MainActivity.class);
        assertTrue(credits.isFinishing());
    }

    @Test
    public void quitIsConfirmed() {
        MainActivity menu = startWith(player("Ed"));
        click(menu, R.id.quitTV);
        assertEquals(string(R.string.confirm_quit), popupText(R.id.textTV));
        // Answering no leaves the menu running; the back press must raise the confirmation again,
        // because yes is clicked on a popup fetched after it.
        popup().findViewById(R.id.noTV).performClick();
        assertFalse(menu.isFinishing());
        menu.onBackPressed();
        popup().findViewById(R.id.yesTV).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void theGameDataIsStoredOnce() {
        MainActivity menu = startWith(player("Fa"));
        // Polls until the incident probability table is filled, then launches the menu again; the
        // counts that follow show that the second launch added no rows.
        waitFor(() -> query(db -> db.stageIncidentProbabilityDao().getAll().size()) > 0);
        launch(MainActivity.class);
        assertEquals(3, (int) query(db -> db.raceDao().getAll().size()));
        assertEquals(7 + 12 + 14, (int) query(db -> db.stageDao().getAll().size()));
        List<Incident> incidents = query(db -> db.incidentDao().getAllRandom());
        assertEquals(ParentIncident.RandomIncidents.values().length, incidents.size());
        assertEquals("BIG_MOUNTAIN", incidents.get(0).getName());
        assertEquals(33 * 23, (int) query(db -> db.stageIncidentProbabilityDao().getAll().size()));
        Stage first = query(db -> db.stageDao().findByNumber(1, db.raceDao().getRaceByVenue("Egypt").getId()));
        assertEquals("1/7: Cairo - Baharija", first.getName());

        // A race stored under an id already taken fails and leaves the stored one as it was.
        Race kept = new Race();
        kept.setVenue("Kept");
        query(db -> {
            db.raceDao().insertAll(kept);
            return null;
        });
        Race copy = new Race();
        // The copy reuses the kept race's id, so insertAll throws SQLiteConstraintException inside
        // the lambda, which turns it into true; the venue check at the end shows the existing row
        // was not replaced.
        copy.setId(query(db -> db.raceDao().getRaceByVenue("Kept").getId()));
        copy.setVenue("Copy");
        assertTrue(query(db -> {
            try {
                db.raceDao().insertAll(copy);
                return false;
            } catch (SQLiteConstraintException refused) {
                return true;
            }
        }));
        assertEquals("Kept", query(db -> db.raceDao().getRaceById(copy.getId())).getVenue());
    }
}

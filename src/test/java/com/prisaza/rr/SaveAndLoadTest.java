/*
 * Tests saving and loading through the menu's save screen. A game saved mid-stage is restored
 * after resetGame clears memory and the app is started again from the loading screen. Loading with
 * no save does nothing, and autosave writes a save after a move. Results are checked on screen and
 * in the saving table read through query.
 */
package com.prisaza.rr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.prisaza.rr.database.Saving;
import com.prisaza.rr.layouts.ChooserActivity;
import com.prisaza.rr.layouts.LoadingActivity;
import com.prisaza.rr.layouts.MainActivity;
import com.prisaza.rr.layouts.SaveAndLoadActivity;

import org.junit.Test;

import java.util.List;

public class SaveAndLoadTest extends GameTest {

    private SaveAndLoadActivity saveAndLoad(MainActivity menu) {
        click(menu, R.id.saveLoadTV);
        return next(menu, SaveAndLoadActivity.class);
    }

    @Test
    public void aGameSavedMidStageIsLoadedAfterARestart() {
        ChooserActivity chooser = stage("TRUCK", "Egypt");
        tap(chooser, R.id.nextTV); // the start: the first move
        int kms = Settings.currentStage.getCompletedKms();
        int seconds = Settings.currentStage.getElapsedSeconds();
        // There must be progress to save, or the equality checks after loading would hold without
        // proving anything.
        assertTrue(kms > 0);
        chooser.onBackPressed();
        // Leaving the stage asks for confirmation; yes leads to the menu.
        popup().findViewById(R.id.yesTV).performClick();
        MainActivity menu = next(chooser, MainActivity.class);
        SaveAndLoadActivity screen = saveAndLoad(menu);
        tap(screen, R.id.saveTV);
        // The last-save label shows digits in the form yyyy-MM-dd HH:mm:ss.
        assertTrue(text(screen, R.id.lastSavedGameTV).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        // The app starts again with nothing in memory.
        resetGame();
        LoadingActivity loading = launch(LoadingActivity.class);
        // Tapping the loading screen goes on to the menu.
        click(loading, R.id.loadingLayout);
        menu = next(loading, MainActivity.class);
        screen = saveAndLoad(menu);
        tap(screen, R.id.loadTV);
        assertEquals(string(R.string.confirm_load_game), popupText(R.id.textTV));
        popup().findViewById(R.id.yesTV).performClick();
        chooser = next(screen, ChooserActivity.class);
        // Distance and time match the values read before saving.
        assertEquals(kms, Settings.currentStage.getCompletedKms());
        assertEquals(seconds, Settings.currentStage.getElapsedSeconds());
        assertEquals("1/7: Cairo - Baharija", Settings.currentStage.getName());
        assertEquals(string(R.string.distance) + " " + kms + " / 230 km", text(chooser, R.id.distanceTV));
        assertEquals("Kim", text(chooser, R.id.playerTV));
    }

    @Test
    public void loadDoesNothingWithoutASave() {
        MainActivity menu = startWith(player("Lu"));
        SaveAndLoadActivity screen = saveAndLoad(menu);
        assertEquals("", text(screen, R.id.lastSavedGameTV));
        tap(screen, R.id.loadTV);
        // With no save, loading asks nothing, starts nothing and leaves the screen open.
        assertNull(popup());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void autosaveKeepsTheSaveCurrent() {
        ChooserActivity chooser = stage("TRUCK", "Egypt");
        // With autosave on, the first move alone must write a save.
        Settings.player.setAutoSave(1);
        tap(chooser, R.id.nextTV); // the start: the first move
        List<Saving> savings = query(db -> db.savingDao().getAll());
        // Exactly one saving row exists after the move, holding the live stage distance and fuel.
        assertEquals(1, savings.size());
        assertEquals(Settings.currentStage.getCompletedKms(), savings.get(0).getCurrentStage().getCompletedKms());
        assertEquals(Settings.driver.getVehicleParts().getFuelLevel(), savings.get(0).getDriver().getVehicleParts().getFuelLevel(), 0);
    }
}

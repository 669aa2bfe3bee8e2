package com.prisaza.rr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.prisaza.rr.database.Player;
import com.prisaza.rr.layouts.LoadingActivity;
import com.prisaza.rr.layouts.MainActivity;
import com.prisaza.rr.layouts.ProfileActivity;

import org.junit.Test;

import java.util.List;

public class StartTest extends GameTest {

    /** Starts the app as the launcher does and creates the player on the profile screen. */
    protected MainActivity firstStart(String name) {
        LoadingActivity loading = launch(LoadingActivity.class);
        click(loading, R.id.loadingLayout);
        ProfileActivity profile = next(loading, ProfileActivity.class);
        ((EditText) profile.findViewById(R.id.nameET)).setText(name);
        ((EditText) profile.findViewById(R.id.countryET)).setText("Hungary");
        click(profile, R.id.femaleTV);
        click(profile, R.id.nextTV);
        return next(profile, MainActivity.class);
    }

    @Test
    public void firstStartCreatesThePlayerThenShowsTheMenu() {
        firstStart("Ada");
        List<Player> players = query(db -> db.playerDao().getAll());
        assertEquals(1, players.size());
        Player stored = players.get(0);
        assertEquals("Ada", stored.getName());
        assertEquals(Settings.GENDER_FEMALE, stored.getGender());
        assertEquals("Hungary", stored.getCountry());
        assertEquals("METRIC", stored.getUnits());
        assertEquals(stored.getId(), Settings.player.getId());
        assertTrue(stored.getId() > 0);
    }

    @Test
    public void secondStartGoesStraightToTheMenu() {
        firstStart("Ada");
        Settings.player = null;
        LoadingActivity loading = launch(LoadingActivity.class);
        click(loading, R.id.loadingLayout);
        next(loading, MainActivity.class);
        waitFor(() -> Settings.player != null);
        assertEquals("Ada", Settings.player.getName());
    }

    @Test
    public void anEmptyNameIsRefused() {
        LoadingActivity loading = launch(LoadingActivity.class);
        click(loading, R.id.loadingLayout);
        ProfileActivity profile = next(loading, ProfileActivity.class);
        click(profile, R.id.nextTV);
        assertEquals(string(R.string.name_required), popupText(R.id.textTV));
        assertNull(shadowOf(profile).getNextStartedActivity());
        assertTrue(query(db -> db.playerDao().getAll()).isEmpty());
    }
}

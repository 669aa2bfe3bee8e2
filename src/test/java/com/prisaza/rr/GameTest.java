package com.prisaza.rr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.prisaza.rr.database.AppDatabase;
import com.prisaza.rr.database.DatabaseManager;
import com.prisaza.rr.database.Driver;
import com.prisaza.rr.database.Player;
import com.prisaza.rr.layouts.ChooserActivity;
import com.prisaza.rr.layouts.InventoryActivity;
import com.prisaza.rr.layouts.LoadingActivity;
import com.prisaza.rr.layouts.MainActivity;
import com.prisaza.rr.layouts.ServiceAreaActivity;
import com.prisaza.rr.layouts.StageStartingActivity;
import com.prisaza.rr.racecomponents.Vehicle;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

/**
 * Base of the tests: follows the screens as the app starts them, waits for the worker threads
 * that the screens use for their database work, and resets the game's statics between tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    private final Random random = new Random();
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void resetGame() {
        Settings.player = null;
        MainActivity.clearGame();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
    }

    /** Runs database work off the main thread, as the app does, and returns its result. */
    protected <T> T query(Function<AppDatabase, T> work) {
        final List<T> result = new ArrayList<>();
        Thread thread = new Thread(() -> result.add(work.apply(DatabaseManager.build(RuntimeEnvironment.getApplication()))));
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        assertEquals("the database work failed", 1, result.size());
        return result.get(0);
    }

    /** Runs the main looper until the condition holds, letting worker threads finish. */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected <T extends Activity> T launch(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    protected <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Waits for the screen that the given one starts, checks its class and opens it. */
    protected <T extends Activity> T next(Activity from, Class<T> expected) {
        return launch(expected, started(from, expected));
    }

    /** Waits for the screen that the given one starts and checks its class, without opening it. */
    protected Intent started(Activity from, Class<? extends Activity> expected) {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        if (!started[0].getComponent().getClassName().equals(expected.getName())) {
            fail("opened " + started[0].getComponent().getClassName() + ", expected " + expected.getName());
        }
        return started[0];
    }

    protected void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The popup shown last, or null. */
    protected View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window == null || !window.isShowing() ? null : window.getContentView();
    }

    protected String popupText(int id) {
        return ((TextView) popup().findViewById(id)).getText().toString();
    }

    protected String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }


    /** Stores a player as a previous first start would have, then starts the app to the menu. */
    protected MainActivity startWith(Player player) {
        query(db -> {
            db.playerDao().insertAll(player);
            return null;
        });
        LoadingActivity loading = launch(LoadingActivity.class);
        click(loading, R.id.loadingLayout);
        MainActivity menu = next(loading, MainActivity.class);
        waitFor(() -> Settings.player != null);
        return menu;
    }

    protected static Player player(String name) {
        Player player = new Player();
        player.setName(name);
        player.setGender(Settings.GENDER_MALE);
        player.setCountry("Chile");
        player.setUnits("METRIC");
        player.setAutoSave(0);
        player.setHighestStageResult(Integer.MAX_VALUE);
        player.setHighestRaceResult(Integer.MAX_VALUE);
        return player;
    }

    /** Waits until the main menu's first start has stored the game data. */
    protected void waitForGameData() {
        waitFor(() -> query(db -> db.stageIncidentProbabilityDao().getAll().size()) > 0);
    }

    /** Taps a view as a finger does: its touch listener sees the press, then the click follows. */
    protected void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    protected void tap(View view) {
        assertNotNull(view);
        long now = android.os.SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 1, 1, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A game set up as the new-game screens leave it (a rested driver, a vehicle rated 4 in
     * everything), opened at the first stage's briefing of the rally.
     */
    protected StageStartingActivity briefing(String vehicleType, String venue) {
        startWith(player("Kim"));
        waitForGameData();
        Driver driver = new Driver();
        driver.setName("Kim");
        driver.setFitness(4);
        driver.setDriverReliability(4);
        driver.setCollaboration(4);
        driver.setDrivingSkills(4);
        driver.setComposure(4);
        driver.setVenture(0.75d);
        driver.setHelpfulness(0.5d);
        driver.setPhysicalState(1.0d);
        Vehicle vehicle = new Vehicle();
        vehicle.setVehicleType(vehicleType);
        vehicle.setPower(4);
        vehicle.setConsumption(4);
        vehicle.setControl(4);
        vehicle.setReliability(4);
        vehicle.setComfort(4);
        driver.setVehicle(vehicle);
        Settings.driver = driver;
        Settings.currentRace = query(db -> db.raceDao().getRaceByVenue(venue));
        driver.setRaceId(Settings.currentRace.getId());
        return launch(StageStartingActivity.class);
    }

    /** From the briefing through a full tank and a stocked trunk to the stage screen. */
    protected ChooserActivity stage(String vehicleType, String venue) {
        StageStartingActivity briefing = briefing(vehicleType, venue);
        tap(briefing, R.id.nextTV);
        ServiceAreaActivity serviceArea = next(briefing, ServiceAreaActivity.class);
        ((SeekBar) serviceArea.findViewById(R.id.fuelSb)).setProgress(100);
        tap(serviceArea, R.id.nextTV);
        InventoryActivity inventory = next(serviceArea, InventoryActivity.class);
        ((SeekBar) inventory.findViewById(R.id.tyreSb)).setProgress(2);
        ((SeekBar) inventory.findViewById(R.id.medicineSb)).setProgress(2);
        tap(inventory, R.id.nextTV);
        return next(inventory, ChooserActivity.class);
    }

    /**
     * Plays moves as a player would, choosing one of the offered options (some only repeat the
     * step, so the choice varies), or Next, until the stage screen opens another screen.
     */
    protected Intent drive(ChooserActivity chooser, int maxMoves) {
        for (int move = 0; move < maxMoves; move++) {
            LinearLayout options = chooser.findViewById(R.id.optionGroup);
            if (options.getChildCount() > 0) {
                tap(options.getChildAt(random.nextInt(options.getChildCount())));
            } else {
                tap(chooser, R.id.nextTV);
            }
            Intent started = shadowOf(chooser).getNextStartedActivity();
            if (started != null) {
                return started;
            }
        }
        return null;
    }
}

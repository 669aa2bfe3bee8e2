/*
 * Tests the service area and inventory screens that follow a stage briefing. Repairs are chosen
 * against a time limit that starts at 30 minutes and grows with extra minutes or the ad reward.
 * Each chosen repair empties its part's bar, undoing it restores the damage, and only what is
 * chosen when Next is tapped is applied. Results are read back from Settings.driver and the
 * Settings fields the screen writes. Other tests cover refusing Next while a part is at 1.0, the
 * ad without network, trimming ratings to a limit and holding the trunk to its places.
 */
package com.prisaza.rr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.SeekBar;

import com.prisaza.rr.layouts.ChooserActivity;
import com.prisaza.rr.layouts.InventoryActivity;
import com.prisaza.rr.layouts.ServiceAreaActivity;
import com.prisaza.rr.layouts.StageStartingActivity;
import com.prisaza.rr.racecomponents.Vehicle;
import com.prisaza.rr.racecomponents.VehicleParts;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class ServiceAreaTest extends GameTest {

    /**
     * Opens the service area from the first briefing of an Egypt rally with the given vehicle.
     */
    private ServiceAreaActivity serviceArea(String vehicleType) {
        StageStartingActivity briefing = briefing(vehicleType, "Egypt");
        tap(briefing, R.id.nextTV);
        return next(briefing, ServiceAreaActivity.class);
    }

    /**
     * All twelve parts set to the same damage; 0.5 shows as 50 on each bar.
     */
    private static VehicleParts damaged(double each) {
        VehicleParts parts = new VehicleParts();
        parts.setBodywork(each);
        parts.setBrake(each);
        parts.setClutch(each);
        parts.setCoolingSystem(each);
        parts.setElectronics(each);
        parts.setEngine(each);
        parts.setExhaustSystem(each);
        parts.setGearbox(each);
        parts.setHeadlights(each);
        parts.setSteering(each);
        parts.setSuspension(each);
        parts.setTyres(each);
        return parts;
    }

    /** The service area of the first Egypt stage, entered with every part damaged to 0.5. */
    private ServiceAreaActivity damagedServiceArea() {
        StageStartingActivity briefing = briefing("TRUCK", "Egypt");
        // The parts are set before the tap so the service area opens with them.
        Settings.driver.setVehicleParts(damaged(0.5));
        tap(briefing, R.id.nextTV);
        return next(briefing, ServiceAreaActivity.class);
    }

    private int progress(ServiceAreaActivity screen, int id) {
        return ((SeekBar) screen.findViewById(id)).getProgress();
    }

    @Test
    public void repairsAreChosenWithinTheTimeLimit() {
        ServiceAreaActivity screen = damagedServiceArea();
        assertEquals(50, progress(screen, R.id.gearboxSb));
        assertEquals("30:00", text(screen, R.id.remainingTimeValueTopTv));
        // Egypt gives 30 minutes: gearbox 18:40 and clutch 14:30 do not both fit.
        tap(screen, R.id.repairGearboxTV);
        // A chosen repair empties the part's bar and its time counts against the limit: 30:00 −
        // 18:40 = 11:20.
        assertEquals(0, progress(screen, R.id.gearboxSb));
        assertEquals("18:40", text(screen, R.id.totalTimeValueTv));
        assertEquals("11:20", text(screen, R.id.remainingTimeValueTopTv));
        tap(screen, R.id.repairClutchTV);
        // 14:30 does not fit in 11:20, so the clutch stays unselected with its damage.
        assertFalse(screen.findViewById(R.id.repairClutchTV).isSelected());
        assertEquals(50, progress(screen, R.id.clutchSb));
        assertEquals("18:40", text(screen, R.id.totalTimeValueTv));
        tap(screen, R.id.repairEngineTV);
        assertFalse("18:40 + 11:40 is past 30 minutes", screen.findViewById(R.id.repairEngineTV).isSelected());
        tap(screen, R.id.repairBrakeTV);
        // The brake takes 3:20: 18:40 + 3:20 = 22:00, leaving 8:00.
        assertEquals("22:00", text(screen, R.id.totalTimeValueTv));
        assertEquals("08:00", text(screen, R.id.remainingTimeValueTopTv));
        // Deselecting gives the damage and the time back.
        tap(screen, R.id.repairGearboxTV);
        assertEquals(50, progress(screen, R.id.gearboxSb));
        // The live part holds 0.5 again, not only the bar.
        assertEquals(0.5, Settings.driver.getVehicleParts().getGearbox(), 0);
        assertEquals("03:20", text(screen, R.id.totalTimeValueTv));
        tap(screen, R.id.nextTV);
        started(screen, InventoryActivity.class);
        assertEquals(0, Settings.driver.getVehicleParts().getBrake(), 0);
        // Only repairs selected when Next is tapped are applied, so the engine keeps its damage.
        assertEquals(0.5, Settings.driver.getVehicleParts().getEngine(), 0);
    }

    @Test
    public void aRepairUndoneOnALaterVisitGivesTheDamageBack() {
        ServiceAreaActivity screen = damagedServiceArea();
        tap(screen, R.id.repairGearboxTV);
        tap(screen, R.id.backTV);
        StageStartingActivity briefing = next(screen, StageStartingActivity.class);
        tap(briefing, R.id.nextTV);
        ServiceAreaActivity again = next(briefing, ServiceAreaActivity.class);
        // The gearbox repair chosen on the first visit is still selected on the second.
        assertTrue(again.findViewById(R.id.repairGearboxTV).isSelected());
        assertEquals(0, progress(again, R.id.gearboxSb));
        tap(again, R.id.repairGearboxTV);
        assertEquals(0.5, Settings.driver.getVehicleParts().getGearbox(), 0);
        assertEquals(50, progress(again, R.id.gearboxSb));
        // Undoing it brings the total back to 00:00 and the part back to 0.5.
        assertEquals("00:00", text(again, R.id.totalTimeValueTv));
    }

    @Test
    public void extraTimeCannotBeTakenBackFromChosenRepairs() {
        ServiceAreaActivity screen = damagedServiceArea();
        // One step adds a minute, making the limit 31:00.
        tap(screen, R.id.increaseTV);
        // Gearbox 18:40 and engine 11:40 take 30:20 of the 31 minutes.
        tap(screen, R.id.repairGearboxTV);
        tap(screen, R.id.repairEngineTV);
        assertEquals("00:40", text(screen, R.id.remainingTimeValueTopTv));
        // Going back to 30:00 would leave less than the 30:20 chosen, so the decrease is refused,
        // as the stored 60 s and the 31 × 60 = 1860 s limit show.
        tap(screen, R.id.decreaseTV);
        tap(screen, R.id.nextTV);
        started(screen, InventoryActivity.class);
        assertEquals(60, Settings.USED_EXTRA_TIME);
        assertEquals(31 * 60, Settings.REPAIR_TIME_LIMIT_SECONDS);
    }

    @Test
    public void extraTimeAndFuelAreApplied() {
        ServiceAreaActivity screen = serviceArea("TRUCK");
        for (int i = 0; i < 3; i++) {
            tap(screen, R.id.increaseTV);
        }
        tap(screen, R.id.decreaseTV);
        // Three increases less one decrease is two extra minutes: 30 + 2 = 32:00.
        assertEquals("32:00", text(screen, R.id.remainingTimeValueTopTv));
        ((SeekBar) screen.findViewById(R.id.fuelSb)).setProgress(50);
        // The fuel percentage is shown with three digits.
        assertEquals("050%", text(screen, R.id.fuelLevelIndicatorTV));
        tap(screen, R.id.nextTV);
        started(screen, InventoryActivity.class);
        assertEquals(350, Settings.driver.getVehicleParts().getFuelLevel(), 0);
        // Two extra minutes cost the driver 2/60 of the rest that brings them from 0.7 to 1.
        assertEquals(0.7 + 0.3 * (1 - 120 / 3600.0), Settings.driver.getPhysicalState(), 1e-9);
        // After Next, Settings keeps the saved flag and the fuel bar's position.
        assertTrue(Settings.SERVICE_AREA_SAVED);
        assertEquals(50, Settings.FUEL_BAR_PROGRESS);

        // At most an hour can be added.
        ServiceAreaActivity again = launch(ServiceAreaActivity.class);
        for (int i = 0; i < 70; i++) {
            tap(again, R.id.increaseTV);
        }
        // Seventy increases stop at 90:00, the 30-minute base plus the 60-minute cap.
        assertEquals("90:00", text(again, R.id.remainingTimeValueTopTv));
    }

    @Test
    public void nextIsRefusedWhileAPartIsFullyDamaged() {
        StageStartingActivity briefing = briefing("TRUCK", "Egypt");
        VehicleParts parts = damaged(0.2);
        // Only bodywork is at 1.0, so it is the only part named when Next is refused.
        parts.setBodywork(1.0);
        Settings.driver.setVehicleParts(parts);
        tap(briefing, R.id.nextTV);
        ServiceAreaActivity screen = next(briefing, ServiceAreaActivity.class);
        tap(screen, R.id.nextTV);
        assertEquals(string(R.string.fully_damaged_parts) + "\n\n" + string(R.string.bodywork), popupText(R.id.textTV));
        assertNull(shadowOf(screen).getNextStartedActivity());
        tap(screen, R.id.repairBodyworkTV);
        tap(screen, R.id.nextTV);
        // Once the fully damaged part is chosen for repair, Next goes through.
        started(screen, InventoryActivity.class);
    }

    @Test
    public void theAdRewardAddsTenMinutes() {
        ServiceAreaActivity screen = serviceArea("TRUCK");
        tap(screen, R.id.adTV);
        // The reward adds 600 s to the limit: 30:00 becomes 40:00.
        assertEquals(string(R.string.extra_10_mins_received), ShadowToast.getTextOfLatestToast());
        assertEquals("40:00", text(screen, R.id.remainingTimeValueTopTv));
        assertEquals(600, Settings.TOTAL_EXTRA_TIME_BY_AWARD);
    }

    @Test
    public void withoutNetworkTheAdAsksToCheckTheConnection() throws Exception {
        ServiceAreaActivity screen = serviceArea("TRUCK");
        // jdk.net.hosts.file makes the JDK resolve names from that file, so moving it aside makes
        // lookups fail for the tap; the finally block moves it back even if the tap throws.
        File hosts = new File(System.getProperty("jdk.net.hosts.file"));
        File away = new File(hosts.getPath() + ".away");
        Files.move(hosts.toPath(), away.toPath());
        try {
            tap(screen, R.id.adTV);
        } finally {
            Files.move(away.toPath(), hosts.toPath());
        }
        assertEquals(string(R.string.check_internet), ShadowToast.getTextOfLatestToast());
        // The failed ad adds no time.
        assertEquals("30:00", text(screen, R.id.remainingTimeValueTopTv));
    }

    @Test
    public void trimmingTheTrunkStopsWhenOnlyTheFirstItemIsLeft() throws InterruptedException {
        int[] ratings = {6, 1, 2};
        // A daemon thread joined for at most 5 s lets a trim that never ends fail the test instead
        // of holding up the JVM.
        Thread trim = new Thread(() -> Settings.limitRatings(ratings, 4));
        trim.setDaemon(true);
        trim.start();
        trim.join(5000);
        assertFalse("the trim ends", trim.isAlive());
        // The total of 9 is over the limit of 4: the later entries go to 0 while the first keeps
        // 6, though it alone exceeds 4.
        assertArrayEquals(new int[]{6, 0, 0}, ratings);
    }

    @Test
    public void inventoryIsHeldToTheTrunkAndStoredOnTheVehicle() {
        ServiceAreaActivity screen = serviceArea("BIKE");
        tap(screen, R.id.nextTV);
        InventoryActivity inventory = next(screen, InventoryActivity.class);
        ((SeekBar) inventory.findViewById(R.id.tyreSb)).setProgress(3);
        ((SeekBar) inventory.findViewById(R.id.medicineSb)).setProgress(4);
        // Medicine is held at 2 once it and the three tyres fill the bike's trunk.
        assertEquals(2, ((SeekBar) inventory.findViewById(R.id.medicineSb)).getProgress());
        assertEquals(string(R.string.remaining_places) + " 0", text(inventory, R.id.remainingSlotsTV));
        tap(inventory, R.id.nextTV);
        started(inventory, ChooserActivity.class);
        Vehicle vehicle = Settings.driver.getVehicle();
        assertEquals(3, vehicle.getTyre());
        assertEquals(2, vehicle.getMedicine());
        // Leaving the inventory also fills the AI field, whose drivers match the player's vehicle
        // type.
        assertFalse(Settings.aiDriverList.isEmpty());
        assertEquals("BIKE", Settings.aiDriverList.get(0).getVehicleType());
    }
}

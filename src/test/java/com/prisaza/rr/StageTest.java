/*
 * Tests playing a stage on the stage screen. resume narrows the stage's random incidents in the
 * database to one name, sets the stage 20 km in and reopens the screen, so the incident after a
 * move is known. A puncture, damage or an empty tank set on Settings.driver brings up its own
 * incident instead. Options are tapped by their numeric id, and time, distance, parts and trunk
 * are then read from Settings. Some tests call incident classes, the race controller and the AI
 * field creator directly, pinning the dice by overriding getNumber1to100.
 */
package com.prisaza.rr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.prisaza.rr.database.AIDriver;
import com.prisaza.rr.database.StageIncidentProbability;
import com.prisaza.rr.incidents.OfferedHelpToRepair;
import com.prisaza.rr.incidents.RockyRoadAhead;
import com.prisaza.rr.incidents.Start;
import com.prisaza.rr.layouts.ChooserActivity;
import com.prisaza.rr.layouts.HumanPropertiesActivity;
import com.prisaza.rr.layouts.InventoryPropertiesActivity;
import com.prisaza.rr.layouts.VehiclePropertiesActivity;
import com.prisaza.rr.layouts.StageLeaderBoardActivity;
import com.prisaza.rr.racecomponents.RaceController;
import com.prisaza.rr.racecomponents.RaceCreator;
import com.prisaza.rr.racecomponents.Vehicle;

import org.junit.Test;

import java.util.ArrayList;

public class StageTest extends GameTest {

    @Test
    public void aWholeStageIsDrivenFromStartToFinish() {
        ChooserActivity chooser = stage("TRUCK", "Egypt");
        assertEquals(" " + string(R.string.start), text(chooser, R.id.incidentNameTV));
        assertEquals("Kim", text(chooser, R.id.playerTV));
        // The intent that drive returns is the one started when the stage ends; it must point at
        // the stage leaderboard.
        Intent started = drive(chooser, 2000);
        assertEquals(StageLeaderBoardActivity.class.getName(), started.getComponent().getClassName());
        // The full 230 km of the first Egypt stage are covered.
        assertEquals(230, Settings.currentStage.getCompletedKms());
        assertTrue(Settings.driver.getStageElapsedSeconds() > 0);
    }

    /**
     * The stage screen opened again mid-stage with the state set, where only fine deep sand may
     * come as a random incident, so the draw after a move is known.
     */
    private ChooserActivity resume() {
        return resume("FINE_DEEP_SAND");
    }

    /** As resume(), with the one random incident named. */
    private ChooserActivity resume(String incident) {
        // Every stage incident link whose incident has another name is deleted, so only the named
        // incident can be drawn; query needs a result, hence the null.
        query(db -> {
            for (StageIncidentProbability link : db.stageIncidentProbabilityDao().getIncidentsByStageId(Settings.currentStage.getId())) {
                // Each link holds only an incident id, so the incident is loaded to compare its
                // name.
                if (!db.incidentDao().loadAllByIds(new int[]{link.getIncidentId()}).get(0).getName().equals(incident)) {
                    db.stageIncidentProbabilityDao().delete(link);
                }
            }
            return null;
        });
        // At 20 km the stage is under way, and any distance a move adds shows as kms above 20.
        Settings.currentStage.setCompletedKms(20);
        return launch(ChooserActivity.class);
    }

    private void choose(ChooserActivity chooser, int option) {
        // Options are found by numeric id inside the option group, so options 1, 2 and 3 are
        // looked up by those ids.
        tap(((LinearLayout) chooser.findViewById(R.id.optionGroup)).findViewById(option));
    }

    @Test
    public void aRandomIncidentCostsTheTimeOfItsOption() {
        stage("TRUCK", "Egypt");
        ChooserActivity chooser = resume();
        assertEquals(" " + string(R.string.fine_deep_sand_title), text(chooser, R.id.incidentNameTV));
        int seconds = Settings.currentStage.getElapsedSeconds();
        choose(chooser, 3); // drive through carefully
        // Driving carefully adds 300 s and no distance.
        assertEquals(seconds + 300, Settings.currentStage.getElapsedSeconds());
        assertEquals(20, Settings.currentStage.getCompletedKms());
    }

    @Test
    public void aSteadyCrewThatSeemsLostIsOnTheRightWay() {
        stage("TRUCK", "Egypt");
        Settings.driver.setDriverReliability(7);
        Settings.driver.setComposure(7);
        Settings.driver.setCollaboration(7);
        // With reliability, composure and collaboration all at 7, continuing shows that the way
        // was right.
        ChooserActivity chooser = resume("WRONG_WAY");
        assertEquals(" " + string(R.string.wrong_way_title), text(chooser, R.id.incidentNameTV));
        choose(chooser, 1); // continue
        assertEquals(string(R.string.navigation_mistake_wrong_correct_way), text(chooser, R.id.textTV));
    }

    @Test
    public void incidentOutcomesFollowTheOfferAndTheComposure() {
        // Overriding the roll pins the outcome; 30 makes tyres and cooling the offered parts.
        OfferedHelpToRepair help = new OfferedHelpToRepair() {
            @Override
            public int getNumber1to100() {
                return 30; // tyres and cooling are offered
            }
        };
        assertFalse("brakes are not offered", help.selectVehiclePart(3));
        assertTrue(help.selectVehiclePart(1));
        assertFalse("the tyres are repaired already", help.selectVehiclePart(1));
        assertTrue(help.selectVehiclePart(2));

        // An array lets the anonymous class read a value changed later, since a captured local int
        // must be effectively final.
        final int[] roll = {45};
        RockyRoadAhead rocky = new RockyRoadAhead() {
            @Override
            public int getNumber1to100() {
                return roll[0];
            }
        };
        rocky.setComposure(1.0);
        rocky.driveThroughQuickly(); // (100 + 45) / 2 = 72.5 gets through
        assertEquals(7, (int) rocky.getIncidentStep().getFactKey());
        roll[0] = 25;
        rocky.driveThroughCarefully(); // 62.5 gets through
        assertEquals(7, (int) rocky.getIncidentStep().getFactKey());
    }

    @Test
    public void aWornOutDriverFallsSick() {
        ChooserActivity chooser = stage("TRUCK", "Egypt");
        Settings.driver.setPhysicalState(0.3);
        // A controller built directly on the stage screen's layout with empty lists, so moves can
        // be played without the screen's flow.
        RaceController controller = new RaceController(chooser, chooser.findViewById(R.id.chooserLayout), new ArrayList<>(), new ArrayList<>());
        boolean sick = false;
        // Each move makes the driver sick with a chance of 39 in 100.
        for (int move = 0; move < 50 && !sick; move++) {
            // Each call plays one move from a Start incident, and the loop stops at the first
            // sickness.
            controller.next(new Start(), null, null, Settings.driver);
            sick = Settings.driver.getSick() == 1;
        }
        // Fifty tries at 39 in 100 all fail with odds of 0.61^50, about 2 in 10^11.
        assertTrue(sick);
    }

    @Test
    public void aPunctureIsMendedWithASpareTyre() {
        stage("TRUCK", "Egypt");
        // The puncture takes precedence over fine deep sand, the only random incident left.
        Settings.driver.getVehicleParts().setPuncture(1);
        ChooserActivity chooser = resume();
        assertEquals(" " + string(R.string.tyre_blowout_title), text(chooser, R.id.incidentNameTV));
        assertEquals(string(R.string.puncture) + " " + string(R.string.blown), text(chooser, R.id.punctureTv));
        int seconds = Settings.currentStage.getElapsedSeconds();
        choose(chooser, 2); // change the wheel
        // One spare is used and the puncture is cleared; the move then goes past 20 km and costs
        // more than 100 s.
        assertEquals(1, Settings.driver.getVehicle().getTyre());
        assertEquals(0, Settings.driver.getVehicleParts().getPuncture(), 0);
        assertTrue(Settings.currentStage.getCompletedKms() > 20);
        assertTrue(Settings.currentStage.getElapsedSeconds() > seconds + 100);
    }

    @Test
    public void aDamagedPartIsRepairedWithTheTeammate() {
        stage("TRUCK", "Egypt");
        Settings.driver.getVehicleParts().setBodywork(0.5);
        ChooserActivity chooser = resume();
        assertEquals(" " + string(R.string.bodywork_damaged_title), text(chooser, R.id.incidentNameTV));
        int seconds = Settings.currentStage.getElapsedSeconds();
        choose(chooser, 3); // wait for the teammate
        int waited = Settings.currentStage.getElapsedSeconds() - seconds;
        // Waiting costs 600 to 1200 s in steps of 20.
        assertTrue(waited >= 600 && waited <= 1200 && waited % 20 == 0);
        assertTrue(text(chooser, R.id.textTV).endsWith(string(R.string.teammate_arrived)));
        choose(chooser, 2); // repair with the teammate's support
        tap(chooser, R.id.nextTV);
        assertTrue(Settings.currentStage.getCompletedKms() > 20);
        // Repaired to 0, then at most one move's wear.
        assertTrue(Settings.driver.getVehicleParts().getBodywork() < 0.2);
    }

    @Test
    public void everyDrawnFieldHoldsATeammateForTheIncidentsThatBringOne() {
        Vehicle truck = new Vehicle();
        truck.setVehicleType("TRUCK");
        // A truck field of about 34 draws no teammate one time in six.
        for (int field = 0; field < 100; field++) {
            boolean teammate = false;
            for (AIDriver driver : RaceCreator.createAIDrivers(truck)) {
                // The OR gathers any teammate flag across the drawn field.
                teammate |= driver.getTeammate() == 1;
            }
            // Each of the 100 fields must hold one.
            assertTrue(teammate);
        }
    }

    @Test
    public void outOfFuelTheReserveGoesIntoTheTank() {
        stage("TRUCK", "Egypt");
        Settings.driver.getVehicleParts().setFuelLevel(0);
        // The tank is empty and 20 is held in reserve.
        Settings.driver.getVehicle().setReserveFuel(20);
        ChooserActivity chooser = resume();
        assertEquals(" " + string(R.string.out_of_fuel_title), text(chooser, R.id.incidentNameTV));
        choose(chooser, 1); // use the reserve fuel
        int driven = Settings.currentStage.getCompletedKms() - 20;
        assertTrue(driven >= 5);
        // The whole reserve is poured in; e.g. 5 km driven would leave 20 − 0.879 × 5 = 15.605.
        assertEquals(0, Settings.driver.getVehicle().getReserveFuel());
        // A truck rated 4 for consumption burns what its vehicle screen shows: 87.9 l per 100 km.
        assertEquals(20 - 87.9 / 100 * driven, Settings.driver.getVehicleParts().getFuelLevel(), 1e-9);
    }

    @Test
    public void theCrewScreensOpenAndVentureIsStored() {
        ChooserActivity chooser = stage("TRUCK", "Egypt");
        tap(chooser, R.id.humanTV);
        HumanPropertiesActivity human = next(chooser, HumanPropertiesActivity.class);
        // Venture shows 75 % before the bar is touched.
        assertEquals("75 %", text(human, R.id.ventureScoreTv));
        ((SeekBar) human.findViewById(R.id.ventureSb)).setProgress(40);
        // Progress 40 on the bar is stored as 0.4.
        assertEquals(0.4, Settings.driver.getVenture(), 0);
        tap(human, R.id.backTV);
        // Back closes each property screen and returns to the stage screen.
        assertTrue(human.isFinishing());
        tap(chooser, R.id.vehTV);
        VehiclePropertiesActivity vehicle = next(chooser, VehiclePropertiesActivity.class);
        assertEquals("100 %", text(vehicle, R.id.bodyworkScoreTv));
        tap(vehicle, R.id.backTV);
        assertTrue(vehicle.isFinishing());
        tap(chooser, R.id.trunkTV);
        InventoryPropertiesActivity trunk = next(chooser, InventoryPropertiesActivity.class);
        // The trunk shows 2 tyres at the stage start.
        assertEquals("2", text(trunk, R.id.tyreValueTv));
        tap(trunk, R.id.backTV);
        assertTrue(trunk.isFinishing());
    }

    @Test
    public void helpShowsTheStepsHelpText() {
        stage("TRUCK", "Egypt");
        // An empty tank brings up out of fuel, whose first help text is shown.
        Settings.driver.getVehicleParts().setFuelLevel(0);
        ChooserActivity chooser = resume();
        tap(chooser, R.id.helpTV);
        assertEquals(string(R.string.out_of_fuel_help_1), popupText(R.id.textTV));
    }

    @Test
    public void levelUpIsShownWhenExperienceCrossesALevel() {
        ChooserActivity chooser = stage("TRUCK", "Egypt");
        // 249 plus what the first move earns crosses into level 2.
        Settings.player.setStageScores(249);
        tap(chooser, R.id.nextTV); // the start: the first move
        assertEquals(2, Settings.getCurrentLevel());
        assertEquals("2", popupText(R.id.levelXValueTV));
        // The level-up popup names Africa as what level 2 opens.
        assertEquals(string(R.string.africa), popupText(R.id.unlockedValueTV));
        // The stored player's incident count is polled until the move is written.
        waitFor(() -> query(db -> db.playerDao().getAll().get(0).getIncidents()) == 1);
    }
}

/*
 * Tests the new-game path from the menu through crew ratings, vehicle choice and its ratings, and
 * rally choice to the first stage briefing. newGame drives that path with fixed seek bar values
 * and returns the briefing, whose text is checked in metric and imperial units. Other tests check
 * that bars moved past the point budget are cut back, and that locked vehicles and rallies only
 * show a popup until the player's level opens them. They also check that the vehicle screen
 * redraws a chosen bike from Settings.driver alone.
 */
package com.prisaza.rr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.SeekBar;

import com.prisaza.rr.database.Driver;
import com.prisaza.rr.database.Player;
import com.prisaza.rr.layouts.HumanCharacteristicsActivity;
import com.prisaza.rr.layouts.MainActivity;
import com.prisaza.rr.layouts.SelectRaceActivity;
import com.prisaza.rr.layouts.SelectVehicleActivity;
import com.prisaza.rr.layouts.StageStartingActivity;
import com.prisaza.rr.layouts.VehicleCharacteristicsActivity;
import com.prisaza.rr.racecomponents.Vehicle;

import org.junit.Test;

public class NewGameTest extends GameTest {

    /**
     * The screen's reaction to the new progress, such as cutting a bar back to the budget, is what
     * the tests check.
     */
    private static void set(android.app.Activity screen, int id, int progress) {
        ((SeekBar) screen.findViewById(id)).setProgress(progress);
    }

    /** From the menu's New game to the first stage's briefing, with a truck in Egypt. */
    protected StageStartingActivity newGame(Player player) {
        MainActivity menu = startWith(player);
        waitForGameData();
        click(menu, R.id.newGameTV);
        HumanCharacteristicsActivity human = next(menu, HumanCharacteristicsActivity.class);
        set(human, R.id.fitnessSb, 4);
        set(human, R.id.drivingSkillsSb, 5);
        tap(human, R.id.nextTV);
        SelectVehicleActivity vehicle = next(human, SelectVehicleActivity.class);
        tap(vehicle, R.id.truckIB);
        tap(vehicle, R.id.nextTV);
        VehicleCharacteristicsActivity characteristics = next(vehicle, VehicleCharacteristicsActivity.class);
        set(characteristics, R.id.powerSb, 6);
        // The power score text follows the power bar as soon as it moves.
        assertEquals("654", text(characteristics, R.id.powerScoreTv));
        tap(characteristics, R.id.nextTV);
        SelectRaceActivity race = next(characteristics, SelectRaceActivity.class);
        tap(race, R.id.egyptIB);
        tap(race, R.id.nextTV);
        return next(race, StageStartingActivity.class);
    }

    @Test
    public void aNewGameReachesTheFirstBriefingInMetric() {
        StageStartingActivity briefing = newGame(player("Gil"));
        // The first Egypt stage's briefing in metric units.
        assertEquals("Stage 1/7: Cairo - Baharija", text(briefing, R.id.titleTV));
        assertEquals(string(R.string.length_) + " 230 km", text(briefing, R.id.lengthTV));
        assertEquals(string(R.string.temperature_) + " 24.5 °C", text(briefing, R.id.tempTV));
        assertEquals(string(R.string.sand_) + " 62 %", text(briefing, R.id.sandTV));
        assertEquals(string(R.string.start_) + " 07:30", text(briefing, R.id.startTV));
        assertEquals(R.drawable.s1_7, shadowOf(((android.widget.ImageView) briefing.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId());
        assertEquals("Egypt", Settings.currentRace.getVenue());
        assertEquals(Settings.currentRace.getId(), Settings.driver.getRaceId());
        assertEquals(1, Settings.currentStage.getNumber());
        assertEquals(4, Settings.driver.getFitness());
        assertEquals("TRUCK", Settings.driver.getVehicle().getVehicleType());
        assertEquals(6, Settings.driver.getVehicle().getPower());
    }

    @Test
    public void theBriefingFollowsImperialUnits() {
        Player player = player("Hal");
        // Setting the units to "BRONZE" makes the briefing use imperial units, as the asserts
        // below show.
        player.setUnits("BRONZE");
        StageStartingActivity briefing = newGame(player);
        // 230 km is 142.92 mi (230 × 0.621371 ≈ 142.915, rounded to two places), and 24.5 °C is
        // 76.1 °F (24.5 × 1.8 + 32).
        assertEquals(string(R.string.length_) + " 142.92 mi", text(briefing, R.id.lengthTV));
        assertEquals(string(R.string.temperature_) + " 76.1 °F", text(briefing, R.id.tempTV));
        assertEquals(string(R.string.wind_) + " 8.2 mi/h", text(briefing, R.id.windTV));
    }

    @Test
    public void ratingsPastTheLimitAreHeldBack() {
        MainActivity menu = startWith(player("Ivy"));
        click(menu, R.id.newGameTV);
        HumanCharacteristicsActivity human = next(menu, HumanCharacteristicsActivity.class);
        // Level 1 allows 18 points over the five ratings.
        set(human, R.id.fitnessSb, 7);
        set(human, R.id.humanReliabilitySb, 7);
        set(human, R.id.collaborationSb, 7);
        // With 7 + 7 already taken, collaboration is cut to 4 so the total stays at 18 and no
        // points remain.
        assertEquals(4, ((SeekBar) human.findViewById(R.id.collaborationSb)).getProgress());
        assertEquals(string(R.string.remaining_scores) + " 0", text(human, R.id.remainingStarsTV));
        tap(human, R.id.nextTV);
        SelectVehicleActivity vehicle = next(human, SelectVehicleActivity.class);
        tap(vehicle, R.id.nextTV);
        assertNull("Next waits for a vehicle", shadowOf(vehicle).getNextStartedActivity());
        tap(vehicle, R.id.truckIB);
        tap(vehicle, R.id.nextTV);
        VehicleCharacteristicsActivity characteristics = next(vehicle, VehicleCharacteristicsActivity.class);
        for (int id : new int[]{R.id.powerSb, R.id.consumptionSb, R.id.controlSb}) {
            set(characteristics, id, 10);
        }
        // Power and consumption use up the vehicle points, so control cannot move off 0.
        assertEquals(0, ((SeekBar) characteristics.findViewById(R.id.controlSb)).getProgress());
        assertEquals(string(R.string.remaining_scores) + " 0", text(characteristics, R.id.remainingStarsTV));
    }

    @Test
    public void lockedVehiclesAndRalliesOpenWithTheLevel() {
        Player player = player("Jo");
        MainActivity menu = startWith(player);
        click(menu, R.id.newGameTV);
        HumanCharacteristicsActivity human = next(menu, HumanCharacteristicsActivity.class);
        tap(human, R.id.nextTV);
        SelectVehicleActivity vehicle = next(human, SelectVehicleActivity.class);
        // A locked choice stays visible but drawn at 30% alpha.
        assertEquals("locked shows faded", 0.3f, vehicle.findViewById(R.id.bikeIB).getAlpha(), 0);
        tap(vehicle, R.id.bikeIB);
        assertEquals(string(R.string.bike) + " " + string(R.string.only_from_level_3), popupText(R.id.textTV));
        tap(vehicle, R.id.carIB);
        assertEquals(string(R.string.car) + " " + string(R.string.only_from_level_5_or_after_all_races), popupText(R.id.textTV));
        // Tapping locked vehicles only shows their popup; no vehicle type is set.
        assertNull(Settings.driver.getVehicle().getVehicleType());
        tap(vehicle, R.id.truckIB);
        tap(vehicle, R.id.nextTV);
        VehicleCharacteristicsActivity characteristics = next(vehicle, VehicleCharacteristicsActivity.class);
        tap(characteristics, R.id.nextTV);
        SelectRaceActivity race = next(characteristics, SelectRaceActivity.class);
        tap(race, R.id.africaIB);
        assertEquals(string(R.string.africa) + " " + string(R.string.only_from_level_2), popupText(R.id.textTV));

        // 1000 experience is level 4: bike, Africa and South America open, the car stays locked.
        Settings.player.setStageScores(1000);
        // The same race screen now accepts Africa, so the level is read at the tap, not when the
        // screen opened.
        tap(race, R.id.africaIB);
        assertEquals("Africa", Settings.currentRace.getVenue());
        tap(race, R.id.dakarIB);
        assertEquals("South America", Settings.currentRace.getVenue());
        // A freshly launched vehicle screen draws the alphas for the new level.
        SelectVehicleActivity again = launch(SelectVehicleActivity.class);
        assertEquals(1f, again.findViewById(R.id.bikeIB).getAlpha(), 0);
        assertEquals(0.3f, again.findViewById(R.id.carIB).getAlpha(), 0);
        tap(again, R.id.bikeIB);
        assertEquals("BIKE", Settings.driver.getVehicle().getVehicleType());
        tap(again, R.id.carIB);
        // Tapping the still locked car leaves the bike in place.
        assertEquals("BIKE", Settings.driver.getVehicle().getVehicleType());
    }

    @Test
    public void aChosenBikeIsRedrawnWhenNoPlayerIsLoaded() {
        // As when Android reopens the screen in a new process: the driver's choice, no player.
        Settings.driver = new Driver();
        // Only the vehicle type is set on a new Driver; the screen must draw the bike's name and
        // metric specification from that alone.
        Vehicle bike = new Vehicle();
        bike.setVehicleType("BIKE");
        Settings.driver.setVehicle(bike);
        SelectVehicleActivity vehicle = launch(SelectVehicleActivity.class);
        assertEquals(" " + string(R.string.bike), text(vehicle, R.id.vehicleTV));
        assertEquals(string(R.string.bike_specification_metric), text(vehicle, R.id.specificationTV));
    }
}

/*
 * Runs one rally stage as a loop of incidents. getIncidentStep supplies the current incident's
 * step, and next applies the player's answer to the shared driver, vehicle and stage: it keeps the
 * incident open, replaces it with a follow-up in currentParentIncident, or calls moveForward.
 * moveForward advances 5 to 15 km, adds travel time from getKmH, wears the car through wear,
 * counts the move for the player and clears the incident, so the next getIncidentStep draws a new
 * one through nextIncident. nextIncident returns forced and state-driven incidents first and
 * otherwise makes a weighted random pick among the incidents allowed on the stage.
 */
package com.prisaza.rr.racecomponents;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.prisaza.rr.R;
import com.prisaza.rr.Settings;
import com.prisaza.rr.database.Driver;
import com.prisaza.rr.database.Incident;
import com.prisaza.rr.database.Stage;
import com.prisaza.rr.database.StageIncidentProbability;
import com.prisaza.rr.incidents.BigMountainAhead;
import com.prisaza.rr.incidents.CatchCold;
import com.prisaza.rr.incidents.ComplicatedDamage;
import com.prisaza.rr.incidents.Crash;
import com.prisaza.rr.incidents.CriticalPhysicalState;
import com.prisaza.rr.incidents.FineDeepSandAhead;
import com.prisaza.rr.incidents.Finish;
import com.prisaza.rr.incidents.FoundADoctor;
import com.prisaza.rr.incidents.HardConditions;
import com.prisaza.rr.incidents.IncidentStep;
import com.prisaza.rr.incidents.Injury;
import com.prisaza.rr.incidents.Junction;
import com.prisaza.rr.incidents.OfferedHelpToRepair;
import com.prisaza.rr.incidents.OfferedTrunkItems;
import com.prisaza.rr.incidents.OutOfFuel;
import com.prisaza.rr.incidents.ParentIncident;
import com.prisaza.rr.incidents.QuickPuncture;
import com.prisaza.rr.incidents.Rain;
import com.prisaza.rr.incidents.RiskTooHighSpeed;
import com.prisaza.rr.incidents.RockyRoadAhead;
import com.prisaza.rr.incidents.Sandstorm;
import com.prisaza.rr.incidents.ShorterPath;
import com.prisaza.rr.incidents.SlowPuncture;
import com.prisaza.rr.incidents.SomebodyGotStuck;
import com.prisaza.rr.incidents.SomebodyNeedsMedicine;
import com.prisaza.rr.incidents.Start;
import com.prisaza.rr.incidents.StuckInMud;
import com.prisaza.rr.incidents.StuckInSand;
import com.prisaza.rr.incidents.StuckInWater;
import com.prisaza.rr.incidents.VehicleCaughtFire;
import com.prisaza.rr.incidents.VehiclePartDamaged;
import com.prisaza.rr.incidents.WaterFlowAhead;
import com.prisaza.rr.incidents.WaterInEngine;
import com.prisaza.rr.incidents.WrongWay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Holds the race state between calls: the incident in play, the last one drawn and the state
 * alerts already raised. Results are not returned; the stage and driver objects are changed in
 * place. getIncidentStep draws a new incident only after next has cleared the current one or the
 * shared finished flag is set, so the two are meant to be called in turn. getCurrentParentIncident
 * and getLastKmH expose state to the caller.
 */
public class RaceController {
    /**
     * Used to load every incident title from string resources, to build the incidents that take a
     * context, and to save and level up through Settings.
     */
    private Context context;
    /**
     * Only passed on to Settings.levelUp on the move that raises the player's level.
     */
    private View layout;
    /**
     * Taken from Settings.currentStage at construction. Completed kilometres and elapsed seconds
     * are written to this object in place, so the changes also show through Settings while it
     * still refers to the same stage.
     */
    private Stage stage;
    /**
     * Incident rows matched by id against stageIncidentProbabilities in nextIncident. The name of
     * the row that wins decides which ParentIncident subclass is built.
     */
    private List<Incident> incidents;
    /**
     * Rows that link stage ids to incident ids. An incident can only be drawn at random when a row
     * links it to the current stage's id.
     */
    private List<StageIncidentProbability> stageIncidentProbabilities;
    /**
     * Incident being played. next may replace it with a follow-up and moveForward sets it to null.
     * getIncidentStep keeps returning its steps until it is null or the shared finished flag is
     * set.
     */
    private ParentIncident currentParentIncident;
    /**
     * Last incident drawn by getIncidentStep, compared by class simple name to avoid the same kind
     * twice in a row. Follow-ups created inside next never update it.
     */
    private ParentIncident previousIncident;
    /**
     * Starts as Settings.driver, but every next call with a non-null incident replaces it with the
     * driver argument. moveForward, wear, getKmH and nextIncident then work on whichever driver
     * was passed last.
     */
    private Driver driver = Settings.driver;
    /**
     * One-shot alert flags. Each state-driven branch in nextIncident adds its flag when it fires
     * and is skipped while the flag is present, so each of these alerts fires at most once in the
     * life of this controller. Nothing in this class removes a flag.
     */
    private List<ParentIncident.DependentIncidents> alertedDependentIncidents;
    /**
     * Speed in km/h worked out by the last moveForward. It stays 0.0 until the first move.
     */
    private double lastKmH;

    /**
     * Starts with no current incident and no alert flags, so the first getIncidentStep draws. With
     * zero completed kilometres that draw is always Start.
     */
    public RaceController(Context context, View layout,
                          List<Incident> incidents,
                          List<StageIncidentProbability> stageIncidentProbabilities) {
        this.context = context;
        this.layout = layout;
        // The stage comes from Settings, not from a parameter, so Settings.currentStage must be
        // set before a controller is built.
        this.stage = Settings.currentStage;
        this.incidents = incidents;
        this.stageIncidentProbabilities = stageIncidentProbabilities;
        alertedDependentIncidents = new ArrayList<>(0);
    }

    /**
     * Builds a controller that resumes an incident already in progress. getIncidentStep returns
     * that incident's steps until the shared finished flag is set, and only then draws.
     */
    public RaceController(Context context, View layout,
                          List<Incident> incidents,
                          List<StageIncidentProbability> stageIncidentProbabilities,
                          ParentIncident currentParentIncident) {
        this(context, layout, incidents, stageIncidentProbabilities);
        this.currentParentIncident = currentParentIncident;
    }

    /**
     * Shortcut that passes no parent choice. Start and RiskTooHighSpeed are handled in full
     * without one, because neither reads it. Every branch that opens with a null check on
     * parentChoice returns at once.
     */
    public void next(ParentIncident parentIncident, Integer subChoice, Driver driver) {
        next(parentIncident, null, subChoice, driver);
    }

    /**
     * Applies the option picked on the current step of parentIncident, using the first instanceof
     * branch that matches. parentChoice selects the group of options being answered and subChoice
     * the option inside it; codes with no branch change nothing. Each branch does one of three
     * things: updates the incident and leaves it current (waiting, retrying), stores a follow-up
     * in currentParentIncident, or calls moveForward, which ends the incident. Time costs are
     * added to the stage in seconds. Counts and states held by the incident, such as tyres,
     * drinks, fuel or injury, are copied back to the driver and vehicle.
     */
    public void next(ParentIncident parentIncident, Integer parentChoice,
                     Integer subChoice, Driver driver) {
        // A null incident is ignored, and in that case the driver argument is not stored either.
        if (parentIncident == null)
            return;
        // Stored before any branch runs, so moveForward and the helpers below use this driver and
        // not the one from an earlier call.
        this.driver = driver;
        // Start has no options to read, so any answer moves into the first stretch of the stage.
        if (parentIncident instanceof Start) {
            moveForward();
        } else if (parentIncident instanceof QuickPuncture) {
            // With no parent choice nothing happens. The same guard opens most of the branches
            // below.
            if (parentChoice == null)
                return;
            // Each group offers some of three options. Moving on keeps the puncture value. A tyre
            // change costs 100 s and clears the puncture only when change() succeeds. Waiting
            // costs 100 to 600 s and leaves the incident current.
            QuickPuncture quickPuncture = (QuickPuncture) parentIncident;
            if (parentChoice == 1) {
                // Moving on leaves puncture at 1. getKmH divides the control term by puncture + 1,
                // so the stages after this are driven at half that term.
                if (subChoice == 1) { // Move on
                    moveForward();
                } else if (subChoice == 2) { // Change tyre
                    // On a false result from change(), nothing is charged or copied and the
                    // incident stays current, so the player can choose again.
                    if (quickPuncture.change()) {
                        stage.setElapsedSeconds(stage.getElapsedSeconds() + 100);
                        // The incident's tyre count replaces the vehicle's before the puncture is
                        // reset to 0.
                        driver.getVehicle().setTyre(quickPuncture.getAvailableTyres());
                        driver.getVehicleParts().setPuncture(0d);
                        moveForward();
                    }
                } else if (subChoice == 3) { // Wait
                    // Waiting never moves on: the incident stays current, so getIncidentStep keeps
                    // asking it for steps.
                    quickPuncture.waiting();
                    // getRandomNumber includes both ends, so 20 × (5..30) adds 100 to 600 seconds;
                    // a draw of 12 adds 240 s.
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    // The tyre count is copied back even though no tyre was fitted, which keeps
                    // the vehicle in step with the incident's value.
                    driver.getVehicle().setTyre(quickPuncture.getAvailableTyres());
                }
            } else if (parentChoice == 2) {
                // Groups 2, 3 and 6 offer no tyre change, only moving on or a wait of 100 to 600
                // s.
                if (subChoice == 1) { // Move on
                    moveForward();
                } else if (subChoice == 2) { // Wait
                    quickPuncture.waiting();
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    driver.getVehicle().setTyre(quickPuncture.getAvailableTyres());
                }
            } else if (parentChoice == 3) {
                if (subChoice == 1) { // Move on
                    moveForward();
                } else if (subChoice == 2) { // Wait
                    quickPuncture.waiting();
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    driver.getVehicle().setTyre(quickPuncture.getAvailableTyres());
                }
            } else if (parentChoice == 4) {
                // In groups 4 and 5 the tyre count is synced before the option is read, so it
                // reaches the vehicle even when the player only moves on.
                driver.getVehicle().setTyre(quickPuncture.getAvailableTyres());
                if (subChoice == 1) { // Move on
                    moveForward();
                } else if (subChoice == 2) { // Change tyre
                    if (quickPuncture.change()) {
                        stage.setElapsedSeconds(stage.getElapsedSeconds() + 100);
                        driver.getVehicle().setTyre(quickPuncture.getAvailableTyres());
                        driver.getVehicleParts().setPuncture(0d);
                        moveForward();
                    }
                }
            } else if (parentChoice == 5) {
                // Group 5 repeats group 4: sync the tyre count, then move on or try a change that
                // needs change() to succeed.
                driver.getVehicle().setTyre(quickPuncture.getAvailableTyres());
                if (subChoice == 1) { // Move on
                    moveForward();
                } else if (subChoice == 2) { // Change tyre
                    if (quickPuncture.change()) {
                        stage.setElapsedSeconds(stage.getElapsedSeconds() + 100);
                        driver.getVehicle().setTyre(quickPuncture.getAvailableTyres());
                        driver.getVehicleParts().setPuncture(0d);
                        moveForward();
                    }
                }
            } else if (parentChoice == 6) {
                if (subChoice == 1) { // Move on
                    moveForward();
                } else if (subChoice == 2) { // Wait
                    quickPuncture.waiting();
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    driver.getVehicle().setTyre(quickPuncture.getAvailableTyres());
                }
            }
        } else if (parentIncident instanceof SlowPuncture) {
            if (parentChoice == null)
                return;
            // Same pattern as QuickPuncture plus a repair option. Repair costs 300 s against 100 s
            // for a change. Its result is not checked, so the charge, the tyre sync, the cleared
            // puncture and the move follow every time.
            SlowPuncture slowPuncture = (SlowPuncture) parentIncident;
            if (parentChoice == 1) {
                // Group 1 is the only group with four options, and its wait is subChoice 4. Groups
                // 2, 3 and 6 use 1 move on, 2 repair, 3 wait; groups 4 and 5 use 1 move on, 2
                // repair, 3 change.
                if (subChoice == 1) { // Move on
                    moveForward();
                } else if (subChoice == 2) { // Change tyre
                    if (slowPuncture.change()) {
                        stage.setElapsedSeconds(stage.getElapsedSeconds() + 100);
                        driver.getVehicle().setTyre(slowPuncture.getAvailableTyres());
                        driver.getVehicleParts().setPuncture(0d);
                        moveForward();
                    }
                } else if (subChoice == 3) { // Repair
                    slowPuncture.repair();
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 300);
                    driver.getVehicle().setTyre(slowPuncture.getAvailableTyres());
                    driver.getVehicleParts().setPuncture(0d);
                    moveForward();
                } else if (subChoice == 4) { // Wait
                    slowPuncture.waiting();
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    driver.getVehicle().setTyre(slowPuncture.getAvailableTyres());
                }
            } else if (parentChoice == 2) {
                if (subChoice == 1) { // Move on
                    moveForward();
                } else if (subChoice == 2) { // Repair
                    // Repair resets the puncture to 0 whatever value it had, including a blowout's
                    // 1 carried into this incident.
                    slowPuncture.repair();
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 300);
                    driver.getVehicle().setTyre(slowPuncture.getAvailableTyres());
                    driver.getVehicleParts().setPuncture(0d);
                    moveForward();
                } else if (subChoice == 3) { // Wait
                    slowPuncture.waiting();
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    driver.getVehicle().setTyre(slowPuncture.getAvailableTyres());
                }
            } else if (parentChoice == 3) {
                if (subChoice == 1) { // Move on
                    moveForward();
                } else if (subChoice == 2) { // Repair
                    slowPuncture.repair();
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 300);
                    driver.getVehicle().setTyre(slowPuncture.getAvailableTyres());
                    driver.getVehicleParts().setPuncture(0d);
                    moveForward();
                } else if (subChoice == 3) { // Wait
                    slowPuncture.waiting();
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    driver.getVehicle().setTyre(slowPuncture.getAvailableTyres());
                }
            } else if (parentChoice == 4) {
                if (subChoice == 1) { // Move on
                    moveForward();
                } else if (subChoice == 2) { // Repair
                    slowPuncture.repair();
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 300);
                    driver.getVehicle().setTyre(slowPuncture.getAvailableTyres());
                    driver.getVehicleParts().setPuncture(0d);
                    moveForward();
                } else if (subChoice == 3) { // Change tyre
                    // In groups 4 and 5, subChoice 3 means a tyre change, and it still depends on
                    // change() returning true.
                    if (slowPuncture.change()) {
                        stage.setElapsedSeconds(stage.getElapsedSeconds() + 100);
                        driver.getVehicle().setTyre(slowPuncture.getAvailableTyres());
                        driver.getVehicleParts().setPuncture(0d);
                        moveForward();
                    }
                }
            } else if (parentChoice == 5) {
                if (subChoice == 1) { // Move on
                    moveForward();
                } else if (subChoice == 2) { // Repair
                    slowPuncture.repair();
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 300);
                    driver.getVehicle().setTyre(slowPuncture.getAvailableTyres());
                    driver.getVehicleParts().setPuncture(0d);
                    moveForward();
                } else if (subChoice == 3) { // Change tyre
                    if (slowPuncture.change()) {
                        stage.setElapsedSeconds(stage.getElapsedSeconds() + 100);
                        driver.getVehicle().setTyre(slowPuncture.getAvailableTyres());
                        driver.getVehicleParts().setPuncture(0d);
                        moveForward();
                    }
                }
            } else if (parentChoice == 6) {
                if (subChoice == 1) { // Move on
                    moveForward();
                } else if (subChoice == 2) { // Repair
                    slowPuncture.repair();
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 300);
                    driver.getVehicle().setTyre(slowPuncture.getAvailableTyres());
                    driver.getVehicleParts().setPuncture(0d);
                    moveForward();
                } else if (subChoice == 3) { // Wait
                    slowPuncture.waiting();
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    driver.getVehicle().setTyre(slowPuncture.getAvailableTyres());
                }
            }
        } else if (parentIncident instanceof WrongWay) {
            // Every answer here costs 20 × (1..10) = 20 to 200 s before the group is read,
            // including group 3, which moves on.
            stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(1, 10));
            WrongWay wrongWay = (WrongWay) parentIncident;
            // Group 1 lets the crew carry on or turn around. Both calls go to the incident, which
            // stays current.
            if (parentChoice == 1) {
                if (subChoice == 1) { // Continue
                    wrongWay.continueRace();
                } else if (subChoice == 2) { // Turn around
                    wrongWay.turnAround();
                }
            } else if (parentChoice == 2) {
                // Group 2 adds another 20 to 100 s on top of the entry cost and calls wrongWay()
                // on the incident.
                stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(1, 5));
                wrongWay.wrongWay();
            } else if (parentChoice == 3) {
                // Group 3 is the only group in this branch that ends the incident.
                moveForward();
            }
        } else if (parentIncident instanceof CriticalPhysicalState) {
            if (parentChoice == null)
                return;
            // Continue moves on without touching the driver's physical state. Drinking (40 s) and
            // resting (200 s) copy the incident's physical state to the driver and then move on.
            // Waiting costs 100 to 600 s and keeps the incident current.
            CriticalPhysicalState criticalPhysicalState = (CriticalPhysicalState) parentIncident;
            if (parentChoice == 1) {
                // Only the incident is told to continue. The driver's physical state stays as it
                // was, so it can stay at or below the alert level.
                if (subChoice == 1) { // Continue
                    criticalPhysicalState.continueStage();
                    moveForward();
                } else if (subChoice == 2) { // Drink energy drink
                    // On a false result from drinkEnergyDrink(), nothing is charged or copied and
                    // the incident stays current for another choice.
                    if (criticalPhysicalState.drinkEnergyDrink()) {
                        // Both the drink count and the physical state are read from the incident
                        // after the drink, so they reflect its outcome.
                        driver.getVehicle().setEnergyDrink(criticalPhysicalState.getAvailableEnergyDrinks());
                        driver.setPhysicalState(criticalPhysicalState.getPhysicalState());
                        stage.setElapsedSeconds(stage.getElapsedSeconds() + 40);
                        moveForward();
                    }
                } else if (subChoice == 3) { // Wait
                    criticalPhysicalState.waiting();
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                } else if (subChoice == 4) { // Stop to rest
                    // Resting costs 200 s, five times a drink, and ends the incident with the
                    // incident's physical state adopted.
                    criticalPhysicalState.stopForARest();
                    driver.setPhysicalState(criticalPhysicalState.getPhysicalState());
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 200);
                    moveForward();
                }
            } else if (parentChoice == 2) {
                if (subChoice == 1) { // Continue
                    criticalPhysicalState.continueStage();
                    moveForward();
                } else if (subChoice == 2) { // Wait
                    criticalPhysicalState.waiting();
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                } else if (subChoice == 3) { // Stop to rest
                    criticalPhysicalState.stopForARest();
                    driver.setPhysicalState(criticalPhysicalState.getPhysicalState());
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 200);
                    moveForward();
                }
            } else if (parentChoice == 3) {
                // Groups 3 and 4 differ only in whom the item is asked from. Asking costs no time
                // here and leaves the incident to decide the outcome while it stays current.
                if (subChoice == 1) { // Ask
                    criticalPhysicalState.askForItem(CriticalPhysicalState.PersonType.OPPONENT);
                } else if (subChoice == 2) { // Continue
                    criticalPhysicalState.continueStage();
                    moveForward();
                } else if (subChoice == 3) { // Stop to rest
                    criticalPhysicalState.stopForARest();
                    driver.setPhysicalState(criticalPhysicalState.getPhysicalState());
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 200);
                    moveForward();
                }
            } else if (parentChoice == 4) {
                if (subChoice == 1) { // Ask
                    criticalPhysicalState.askForItem(CriticalPhysicalState.PersonType.TEAMMATE);
                } else if (subChoice == 2) { // Continue
                    criticalPhysicalState.continueStage();
                    moveForward();
                } else if (subChoice == 3) { // Stop to rest
                    criticalPhysicalState.stopForARest();
                    driver.setPhysicalState(criticalPhysicalState.getPhysicalState());
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 200);
                    moveForward();
                }
            } else if (parentChoice == 5) {
                // Groups 5 and 7 copy the energy drink count back and then call
                // criticalPhysicalState() on the incident again. Groups 6 and 8 make the same call
                // without copying the count.
                driver.getVehicle().setEnergyDrink(criticalPhysicalState.getAvailableEnergyDrinks());
                criticalPhysicalState.criticalPhysicalState();
            } else if (parentChoice == 6) {
                criticalPhysicalState.criticalPhysicalState();
            } else if (parentChoice == 7) {
                driver.getVehicle().setEnergyDrink(criticalPhysicalState.getAvailableEnergyDrinks());
                criticalPhysicalState.criticalPhysicalState();
            } else if (parentChoice == 8) {
                criticalPhysicalState.criticalPhysicalState();
            }
        } else if (parentIncident instanceof HardConditions) {
            if (parentChoice == null)
                return;
            // Only group 1 is handled. Both fast options can turn into RiskTooHighSpeed when
            // venture is above 50: risking speed needs a roll of 31 to 100 (70 in 100), just
            // continuing needs 51 to 100 (50 in 100). The careful option updates venture and
            // always moves on.
            HardConditions hardConditions = (HardConditions) parentIncident;
            if (parentChoice == 1) {
                if (subChoice == 1) { // Risk higher speed
                    hardConditions.riskHighSpeed();
                    // Venture is taken from the incident before the check, so choosing the risk
                    // can push the driver past 50 in the same call.
                    driver.setVenture(hardConditions.getVenture());
                    if (driver.getVenture() > 50 && getRandomNumber(1, 100) > 30) {
                        // The follow-up replaces the current incident in place. previousIncident
                        // still names the hard-conditions draw.
                        currentParentIncident = new RiskTooHighSpeed();
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.too_high_speed_title));
                    } else {
                        moveForward();
                    }
                } else if (subChoice == 2) { // Just continue
                    // Venture is not updated first on this path, so the driver's existing value
                    // decides.
                    if (driver.getVenture() > 50 && getRandomNumber(1, 100) > 50) {
                        currentParentIncident = new RiskTooHighSpeed();
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.too_high_speed_title));
                    } else {
                        moveForward();
                    }
                } else if (subChoice == 3) { // Drive carefully with lower speed
                    hardConditions.carefullyWithLowerSpeed();
                    driver.setVenture(hardConditions.getVenture());
                    moveForward();
                }
            }
        } else if (parentIncident instanceof RiskTooHighSpeed) {
            // Neither choice code is read; a single roll decides the outcome.
            int roll = getRandomNumber(1, 100);
            // The roll is averaged with the driver's composure scaled to 0..100
            if ((roll + (driver.getComposure() / 7.0 * 100)) / 2 < 25) {
                currentParentIncident = new Crash();
                currentParentIncident.setDisplayedName(context.getResources().getString(R.string.crash_title));
            } else if (25 <= roll && roll < 40) {
                currentParentIncident = new QuickPuncture();
                currentParentIncident.setDisplayedName(context.getResources().getString(R.string.tyre_blowout_title));
                ((QuickPuncture) currentParentIncident).setAvailableTyres(
                        driver.getVehicle().getTyre());
                ((QuickPuncture) currentParentIncident).setHelpfulness(driver.getHelpfulness());
                // The blowout is stored as puncture 1, so getKmH is slowed even if the player
                // later moves on without changing the tyre.
                driver.getVehicleParts().setPuncture(1d);
            } else if (40 <= roll && roll < 55) {
                currentParentIncident = new SlowPuncture();
                currentParentIncident.setDisplayedName(context.getResources().getString(R.string.slow_puncture_title));
                ((SlowPuncture) currentParentIncident).setAvailableTyres(
                        driver.getVehicle().getTyre());
                ((SlowPuncture) currentParentIncident).setHelpfulness(driver.getHelpfulness());
                // A slow puncture sets 0.5 only when there is no puncture yet, so an existing
                // blowout value of 1 is kept.
                if (driver.getVehicleParts().getPuncture() == 0d)
                    driver.getVehicleParts().setPuncture(0.5d);
            } else {
                moveForward();
            }
        } else if (parentIncident instanceof Rain) {
            if (parentChoice == null)
                return;
            // Only group 1 is handled, and the rain type sets the crash thresholds. Each option
            // averages a roll of 1 to 100 with composure scaled to 0..100 and crashes below the
            // threshold. For risk, continue and careful the thresholds are 60, 50 and 10 in normal
            // rain, and 70, 60 and 20 in snowy rain.
            Rain rain = (Rain) parentIncident;
            if (parentChoice == 1) {
                if (rain.getType().equals(Rain.Type.NORMAL)) {
                    if (subChoice == 1) { // Risk higher speed
                        rain.riskHighSpeed();
                        driver.setVenture(rain.getVenture());
                        // Worked case: composure 3.5 scales to 50, so (roll + 50) / 2 < 60 holds
                        // for rolls 1 to 69. That is a 69 in 100 crash chance when risking speed
                        // in normal rain.
                        if ((getRandomNumber(1, 100) +
                                (driver.getComposure() / 7.0 * 100)) / 2 < 60) {
                            currentParentIncident = new Crash();
                            currentParentIncident.setDisplayedName(context.getResources().getString(R.string.crash_title));
                        } else {
                            moveForward();
                        }
                    } else if (subChoice == 2) { // Just continue
                        if ((getRandomNumber(1, 100) +
                                (driver.getComposure() / 7.0 * 100)) / 2 < 50) {
                            currentParentIncident = new Crash();
                            currentParentIncident.setDisplayedName(context.getResources().getString(R.string.crash_title));
                        } else {
                            moveForward();
                        }
                    } else if (subChoice == 3) { // Drive carefully with lower speed
                        rain.carefullyWithLowerSpeed();
                        driver.setVenture(rain.getVenture());
                        // With composure 3.5, careful driving in normal rain can never crash: even
                        // a roll of 1 gives (1 + 50) / 2 = 25.5. With composure 0, rolls 1 to 19
                        // still crash.
                        if ((getRandomNumber(1, 100) +
                                (driver.getComposure() / 7.0 * 100)) / 2 < 10) {
                            currentParentIncident = new Crash();
                            currentParentIncident.setDisplayedName(context.getResources().getString(R.string.crash_title));
                        } else {
                            moveForward();
                        }
                    }
                } else if (rain.getType().equals(Rain.Type.SNOWY)) {
                    if (subChoice == 1) { // Risk higher speed
                        rain.riskHighSpeed();
                        driver.setVenture(rain.getVenture());
                        if ((getRandomNumber(1, 100) +
                                (driver.getComposure() / 7.0 * 100)) / 2 < 70) {
                            currentParentIncident = new Crash();
                            currentParentIncident.setDisplayedName(context.getResources().getString(R.string.crash_title));
                        } else {
                            moveForward();
                        }
                    } else if (subChoice == 2) { // Just continue
                        if ((getRandomNumber(1, 100) +
                                (driver.getComposure() / 7.0 * 100)) / 2 < 60) {
                            currentParentIncident = new Crash();
                            currentParentIncident.setDisplayedName(context.getResources().getString(R.string.crash_title));
                        } else {
                            moveForward();
                        }
                    } else if (subChoice == 3) { // Drive carefully with lower speed
                        rain.carefullyWithLowerSpeed();
                        driver.setVenture(rain.getVenture());
                        // The snowy careful threshold is 20: with composure 0, rolls 1 to 39
                        // crash; with composure 7 none do, since the average is at least 50.5.
                        if ((getRandomNumber(1, 100) +
                                (driver.getComposure() / 7.0 * 100)) / 2 < 20) {
                            currentParentIncident = new Crash();
                            currentParentIncident.setDisplayedName(context.getResources().getString(R.string.crash_title));
                        } else {
                            moveForward();
                        }
                    }
                }
            }
        } else if (parentIncident instanceof StuckInMud) {
            if (parentChoice == null)
                return;
            // Time costs: 60 s to try alone, 100 to 600 s to wait, 300 s for a rival's pull and
            // 200 s for a teammate's. Groups 3 and 8 end the incident. Group 9 calls stuckInMud()
            // on the incident again.
            StuckInMud stuckInMud = (StuckInMud) parentIncident;
            if (parentChoice == 1) {
                if (subChoice == 1) { // Try to get out alone
                    // The 60 s is charged before tryToGetOutAlone() runs, so it counts whatever
                    // that attempt does.
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 60);
                    stuckInMud.tryToGetOutAlone();
                } else if (subChoice == 2) { // Wait
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    stuckInMud.waiting();
                }
            } else if (parentChoice == 2) {
                if (subChoice == 1) { // Try to get out alone
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 60);
                    stuckInMud.tryToGetOutAlone();
                } else if (subChoice == 2) { // Wait
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    stuckInMud.waiting();
                }
            } else if (parentChoice == 3) {
                moveForward();
            } else if (parentChoice == 6) {
                if (subChoice == 1) { // Try to get out alone
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 60);
                    stuckInMud.tryToGetOutAlone();
                } else if (subChoice == 2) { // Ask opponent to help you
                    // A rival's pull costs 300 s, 100 s more than a teammate's in group 7.
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 300);
                    stuckInMud.pulling(StuckInMud.PersonType.OPPONENT);
                } else if (subChoice == 3) { // Wait
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    stuckInMud.waiting();
                }
            } else if (parentChoice == 7) {
                // A teammate's pull costs 200 s and leaves the outcome to pulling().
                if (subChoice == 1) { // Try to get out alone
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 60);
                    stuckInMud.tryToGetOutAlone();
                } else if (subChoice == 2) { // Ask teammate to help you
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 200);
                    stuckInMud.pulling(StuckInMud.PersonType.TEAMMATE);
                } else if (subChoice == 3) { // Wait
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    stuckInMud.waiting();
                }
            } else if (parentChoice == 8) {
                moveForward();
            } else if (parentChoice == 9) {
                stuckInMud.stuckInMud();
            }
        } else if (parentIncident instanceof StuckInWater) {
            if (parentChoice == null)
                return;
            // Same costs as StuckInMud. Groups 3, 4 and 8 move on, and group 5 turns the incident
            // into WaterInEngine.
            StuckInWater stuckInWater = (StuckInWater) parentIncident;
            if (parentChoice == 1) {
                if (subChoice == 1) { // Try to get out alone
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 60);
                    stuckInWater.tryToGetOutAlone();
                } else if (subChoice == 2) { // Wait
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    stuckInWater.waiting();
                }
            } else if (parentChoice == 2) {
                // Group 2 calls continueGettingOut() instead of a fresh attempt, at the same 60 s.
                if (subChoice == 1) { // Continue getting out
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 60);
                    stuckInWater.continueGettingOut();
                } else if (subChoice == 2) { // Wait
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    stuckInWater.waiting();
                }
            } else if (parentChoice == 3) {
                // Groups 3, 4 and 8 all end the incident with moveForward.
                moveForward();
            } else if (parentChoice == 4) {
                moveForward();
            } else if (parentChoice == 5) {
                // The water flag is set on the vehicle before the follow-up is configured. The
                // follow-up starts from the vehicle's current electronics wear and the driver's
                // helpfulness.
                currentParentIncident = new WaterInEngine();
                currentParentIncident.setDisplayedName(context.getResources().getString(R.string.water_in_engine_title));
                driver.getVehicleParts().setWaterInEngine(1);
                ((WaterInEngine) currentParentIncident).
                        setElectronics(driver.getVehicleParts().getElectronics());
                ((WaterInEngine) currentParentIncident).setHelpfulness(driver.getHelpfulness());
            } else if (parentChoice == 6) {
                if (subChoice == 1) { // Try to get out alone
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 60);
                    stuckInWater.tryToGetOutAlone();
                } else if (subChoice == 2) { // Ask opponent to help you
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 300);
                    stuckInWater.pulling(StuckInWater.PersonType.OPPONENT);
                } else if (subChoice == 3) { // Wait
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    stuckInWater.waiting();
                }
            } else if (parentChoice == 7) {
                if (subChoice == 1) { // Try to get out alone
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 60);
                    stuckInWater.tryToGetOutAlone();
                } else if (subChoice == 2) { // Ask teammate to help you
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 200);
                    stuckInWater.pulling(StuckInWater.PersonType.TEAMMATE);
                } else if (subChoice == 3) { // Wait
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    stuckInWater.waiting();
                }
            } else if (parentChoice == 8) {
                moveForward();
            } else if (parentChoice == 9) {
                stuckInWater.stuckInWater();
            }
        } else if (parentIncident instanceof StuckInSand) {
            if (parentChoice == null)
                return;
            // Adds dig-out options: 200 s alone, 400 s with a rival and 300 s with a teammate. A
            // rival's pull costs 300 s in group 6 but 200 s in group 7.
            StuckInSand stuckInSand = (StuckInSand) parentIncident;
            // Groups 1, 2 and 4 offer the same three solo options. In groups 6 and 7 the order
            // changes: subChoice 1 becomes wait, and 4 and 5 bring in help.
            if (parentChoice == 1) {
                if (subChoice == 1) { // Try to get out alone
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 60);
                    stuckInSand.tryToGetOutAlone();
                } else if (subChoice == 2) { // Dig out alone
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 200);
                    stuckInSand.digOutAlone();
                } else if (subChoice == 3) { // Wait
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    stuckInSand.waiting();
                }
            } else if (parentChoice == 2) {
                if (subChoice == 1) { // Try to get out alone
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 60);
                    stuckInSand.tryToGetOutAlone();
                } else if (subChoice == 2) { // Dig out alone
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 200);
                    stuckInSand.digOutAlone();
                } else if (subChoice == 3) { // Wait
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    stuckInSand.waiting();
                }
            } else if (parentChoice == 3) {
                moveForward();
            } else if (parentChoice == 4) {
                if (subChoice == 1) { // Try to get out alone
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 60);
                    stuckInSand.tryToGetOutAlone();
                } else if (subChoice == 2) { // Dig out alone
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 200);
                    stuckInSand.digOutAlone();
                } else if (subChoice == 3) { // Wait
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    stuckInSand.waiting();
                }
            } else if (parentChoice == 5) {
                moveForward();
            } else if (parentChoice == 6) {
                if (subChoice == 1) { // Wait
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    stuckInSand.waiting();
                } else if (subChoice == 2) { // Dig out alone
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 200);
                    stuckInSand.digOutAlone();
                } else if (subChoice == 3) { // Try to get out alone
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 60);
                    stuckInSand.tryToGetOutAlone();
                } else if (subChoice == 4) { // Ask opponent to help you dig out
                    // Digging out with a rival's help is the most expensive option in this branch,
                    // at 400 s.
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 400);
                    stuckInSand.digOutWithSupport(StuckInSand.PersonType.OPPONENT);
                } else if (subChoice == 5) { // Ask opponent to help you
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 300);
                    stuckInSand.pulling(StuckInSand.PersonType.OPPONENT);
                }
            } else if (parentChoice == 7) {
                if (subChoice == 1) { // Wait
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    stuckInSand.waiting();
                } else if (subChoice == 2) { // Dig out alone
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 200);
                    stuckInSand.digOutAlone();
                } else if (subChoice == 3) { // Try to get out alone
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 60);
                    stuckInSand.tryToGetOutAlone();
                } else if (subChoice == 4) { // Ask teammate to help you dig out
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 300);
                    stuckInSand.digOutWithSupport(StuckInSand.PersonType.TEAMMATE);
                } else if (subChoice == 5) { // Ask opponent to help you
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 200);
                    stuckInSand.pulling(StuckInSand.PersonType.OPPONENT);
                }
            } else if (parentChoice == 8) {
                moveForward();
            } else if (parentChoice == 9) {
                stuckInSand.stuckInSand();
            }
        } else if (parentIncident instanceof Sandstorm) {
            if (parentChoice == null)
                return;
            // Going through quickly costs no time but adopts the incident's venture. Going
            // carefully costs 100 s and waiting 400 s. None of these ends the incident. Group 3
            // replaces it with StuckInSand, groups 2 and 4 move on, and group 5 calls sandstorm()
            // again.
            Sandstorm sandstorm = (Sandstorm) parentIncident;
            if (parentChoice == 1) {
                if (subChoice == 1) { // Go through quickly
                    sandstorm.goThroughQuickly();
                    driver.setVenture(sandstorm.getVenture());
                } else if (subChoice == 2) { // Go through carefully
                    sandstorm.goThroughCarefully();
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 100);
                } else if (subChoice == 3) { // Wait until it's over
                    sandstorm.waitUntilItsOver();
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 400);
                }
            } else if (parentChoice == 2) {
                moveForward();
            } else if (parentChoice == 3) {
                // The follow-up gets driving skill divided by 7, the same scaling the stuck
                // incidents get in nextIncident, plus the driver's helpfulness.
                currentParentIncident = new StuckInSand();
                currentParentIncident.setDisplayedName(context.getResources().getString(R.string.stuck_in_sand_title));
                ((StuckInSand) currentParentIncident).setHelpfulness(driver.getHelpfulness());
                ((StuckInSand) currentParentIncident).setDrivingSkills(
                        driver.getDrivingSkills() / 7.0);
            } else if (parentChoice == 4) {
                moveForward();
            } else if (parentChoice == 5) {
                sandstorm.sandstorm();
            }
        } else if (parentIncident instanceof OutOfFuel) {
            if (parentChoice == null)
                return;
            // Only a successful useReserve(), or accepting help in groups 4 to 7, writes a fuel
            // level back and moves on. Every wait costs 100 to 600 s and leaves the incident
            // current.
            OutOfFuel outOfFuel = (OutOfFuel) parentIncident;
            if (parentChoice == 1) {
                if (subChoice == 1) { // Use reserve fuel
                    // On success the reserve stock and the tank level both come from the incident.
                    // On failure nothing changes and the player must choose again.
                    if (outOfFuel.useReserve()) {
                        driver.getVehicle().setReserveFuel(outOfFuel.getReserveFuel());
                        driver.getVehicleParts().setFuelLevel(outOfFuel.getFuelLevel());
                        moveForward();
                    }
                } else if (subChoice == 2) { // Wait
                    // Groups 2, 3 and 8 offer only a wait, which charges 100 to 600 s and keeps
                    // the incident current.
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    outOfFuel.waiting();
                }
            } else if (parentChoice == 2) {
                if (subChoice == 1) { // Wait
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    outOfFuel.waiting();
                }
            } else if (parentChoice == 3) {
                if (subChoice == 1) { // Wait
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    outOfFuel.waiting();
                }
            } else if (parentChoice == 4) {
                if (subChoice == 1) { // Accept help
                    // Groups 4 and 7 pass 10 to accept() and groups 5 and 6 pass 20. The resulting
                    // level is read back from the incident and written to the vehicle.
                    outOfFuel.accept(10d);
                    driver.getVehicleParts().setFuelLevel(outOfFuel.getFuelLevel());
                    moveForward();
                } else if (subChoice == 2) {
                    // Declining help calls outOfFuel() on the incident again instead of moving on.
                    outOfFuel.outOfFuel();
                }
            } else if (parentChoice == 5) {
                if (subChoice == 1) { // Accept help
                    outOfFuel.accept(20d);
                    driver.getVehicleParts().setFuelLevel(outOfFuel.getFuelLevel());
                    moveForward();
                } else if (subChoice == 2) {
                    outOfFuel.outOfFuel();
                }
            } else if (parentChoice == 6) {
                if (subChoice == 1) { // Accept help
                    outOfFuel.accept(20d);
                    driver.getVehicleParts().setFuelLevel(outOfFuel.getFuelLevel());
                    moveForward();
                } else if (subChoice == 2) {
                    outOfFuel.outOfFuel();
                }
            } else if (parentChoice == 7) {
                if (subChoice == 1) { // Accept help
                    outOfFuel.accept(10d);
                    driver.getVehicleParts().setFuelLevel(outOfFuel.getFuelLevel());
                    moveForward();
                } else if (subChoice == 2) {
                    outOfFuel.outOfFuel();
                }
            } else if (parentChoice == 8) {
                if (subChoice == 1) { // Wait
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    outOfFuel.waiting();
                }
            }
        } else if (parentIncident instanceof SomebodyGotStuck) {
            if (parentChoice == null)
                return;
            // Stopping to help costs 20 × (5..15) = 100 to 300 s and ignoring costs nothing.
            // Either way group 1 copies the incident's helpfulness to the driver and ends the
            // incident.
            SomebodyGotStuck somebodyGotStuck = (SomebodyGotStuck) parentIncident;
            if (parentChoice == 1) {
                if (subChoice == 1) { // Stop to help
                    somebodyGotStuck.stopToHelp();
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 15));
                } else if (subChoice == 2) { // Ignore
                    somebodyGotStuck.ignore();
                }
                // This runs after both options and also when subChoice matches neither, so
                // helpfulness is synced and the stage advances regardless.
                driver.setHelpfulness(somebodyGotStuck.getHelpfulness());
                moveForward();
            }
        } else if (parentIncident instanceof Crash) {
            if (parentChoice == null)
                return;
            // Every crash answer with a parent choice costs 20 × (5..10) = 100 to 200 s, charged
            // before the group is read.
            stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 10));
            if (parentChoice == 1) {
                // Group 1 is a crash with no further harm: subChoice 1 moves on, and any other
                // value leaves the crash current.
                if (subChoice == 1)
                    moveForward();
            } else if (parentChoice == 2) {
                // A random part is picked and damaged before the option is read, so the damage
                // stays even when the player moves on.
                VehiclePartDamaged.VehiclePart vehiclePart =
                        new VehiclePartDamaged().selectRandomVehiclePart();
                // Multiplier 1.3 raises a part at 0.4 to 0.52. A part at exactly 0 becomes 0.3,
                // because the zero case uses multiplier − 1.
                setDamagedVehiclePart(vehiclePart, 1.3, null);
                if (subChoice == 1) {
                    moveForward();
                } else if (subChoice == 2) {
                    // Choosing to repair turns the crash into VehiclePartDamaged for the same
                    // part. It gets a per-part title, and its state is read back from the vehicle
                    // after the damage above.
                    currentParentIncident = new VehiclePartDamaged();
                    ((VehiclePartDamaged) currentParentIncident).setDamagedVehiclePart(vehiclePart);
                    if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.BODYWORK)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.bodywork_damaged_title));
                    } else if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.BRAKE)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.brake_damaged_title));
                    } else if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.CLUTCH)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.clutch_damaged_title));
                    } else if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.COOLINGSYSTEM)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.cooling_damaged_title));
                    } else if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.ELECTRONICS)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.electronics_damaged_title));
                    } else if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.ENGINE)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.engine_damaged_title));
                    } else if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.EXHAUSTSYSTEM)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.exhaust_damaged_title));
                    } else if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.GEARBOX)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.gearbox_damaged_title));
                    } else if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.HEADLIGHTS)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.headlights_damaged_title));
                    } else if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.STEERING)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.steering_damaged_title));
                    } else if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.SUSPENSION)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.suspension_damaged_title));
                    } else if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.TYRES)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.tyres_damaged_title));
                    }
                    ((VehiclePartDamaged) currentParentIncident).
                            setVehiclePartState(getDamagedVehiclePartState(vehiclePart));
                    ((VehiclePartDamaged) currentParentIncident).vehiclePartDamaged();
                }
            } else if (parentChoice == 3) {
                // Injury goes up by one and is capped at 3: 0 becomes 1, 2 becomes 3, and 3 stays
                // 3.
                driver.setInjury(driver.getInjury() < 3 ?
                        driver.getInjury() + 1 : 3);
                // subChoice 1 moves on with the new injury already counted. subChoice 2 opens the
                // Injury follow-up.
                if (subChoice == 1) {
                    moveForward();
                } else if (subChoice == 2) {
                    // The Injury follow-up starts from the value just raised and the driver's
                    // helpfulness.
                    currentParentIncident = new Injury(driver.getInjury());
                    currentParentIncident.setDisplayedName(context.getResources().getString(R.string.injured_title));
                    ((Injury) currentParentIncident).setHelpfulness(driver.getHelpfulness());
                }
            } else if (parentChoice == 4) {
                driver.setInjury(driver.getInjury() < 3 ?
                        driver.getInjury() + 1 : 3);
                if (subChoice == 1) {
                    moveForward();
                } else if (subChoice == 2) {
                    // SomebodyNeedsMedicine is built with true here, while the random draw in
                    // nextIncident uses false. The medicine stock and helpfulness come from the
                    // driver.
                    currentParentIncident = new SomebodyNeedsMedicine(true);
                    currentParentIncident.setDisplayedName(context.getResources().getString(R.string.somebody_needs_medicine_title));
                    ((SomebodyNeedsMedicine) currentParentIncident).
                            setMedicine(driver.getVehicle().getMedicine());
                    ((SomebodyNeedsMedicine) currentParentIncident).
                            setHelpfulness(driver.getHelpfulness());
                } else if (subChoice == 3) {
                    currentParentIncident = new Injury(driver.getInjury());
                    currentParentIncident.setDisplayedName(context.getResources().getString(R.string.injured_title));
                    ((Injury) currentParentIncident).setHelpfulness(driver.getHelpfulness());
                }
            } else if (parentChoice == 5) {
                // Group 5 does both: it damages a part and raises injury, then lets the player
                // move on, repair the part or treat the injury.
                VehiclePartDamaged.VehiclePart vehiclePart =
                        new VehiclePartDamaged().selectRandomVehiclePart();
                setDamagedVehiclePart(vehiclePart, 1.3, null);
                driver.setInjury(driver.getInjury() < 3 ?
                        driver.getInjury() + 1 : 3);
                if (subChoice == 1)
                    moveForward();
                else if (subChoice == 2) {
                    currentParentIncident = new VehiclePartDamaged();
                    ((VehiclePartDamaged) currentParentIncident).setDamagedVehiclePart(vehiclePart);
                    if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.BODYWORK)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.bodywork_damaged_title));
                    } else if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.BRAKE)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.brake_damaged_title));
                    } else if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.CLUTCH)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.clutch_damaged_title));
                    } else if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.COOLINGSYSTEM)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.cooling_damaged_title));
                    } else if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.ELECTRONICS)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.electronics_damaged_title));
                    } else if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.ENGINE)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.engine_damaged_title));
                    } else if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.EXHAUSTSYSTEM)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.exhaust_damaged_title));
                    } else if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.GEARBOX)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.gearbox_damaged_title));
                    } else if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.HEADLIGHTS)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.headlights_damaged_title));
                    } else if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.STEERING)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.steering_damaged_title));
                    } else if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.SUSPENSION)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.suspension_damaged_title));
                    } else if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.TYRES)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.tyres_damaged_title));
                    }
                    ((VehiclePartDamaged) currentParentIncident).
                            setVehiclePartState(getDamagedVehiclePartState(vehiclePart));
                    ((VehiclePartDamaged) currentParentIncident).vehiclePartDamaged();
                } else if (subChoice == 3) {
                    currentParentIncident = new Injury(driver.getInjury());
                    currentParentIncident.setDisplayedName(context.getResources().getString(R.string.injured_title));
                    ((Injury) currentParentIncident).setHelpfulness(driver.getHelpfulness());
                }
            } else if (parentChoice == 6) {
                // Group 6 damages a part without injury. Its third option opens
                // SomebodyNeedsMedicine instead of an Injury.
                VehiclePartDamaged.VehiclePart vehiclePart =
                        new VehiclePartDamaged().selectRandomVehiclePart();
                setDamagedVehiclePart(vehiclePart, 1.3, null);
                if (subChoice == 1) {
                    moveForward();
                } else if (subChoice == 2) {
                    currentParentIncident = new VehiclePartDamaged();
                    ((VehiclePartDamaged) currentParentIncident).setDamagedVehiclePart(vehiclePart);
                    if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.BODYWORK)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.bodywork_damaged_title));
                    } else if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.BRAKE)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.brake_damaged_title));
                    } else if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.CLUTCH)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.clutch_damaged_title));
                    } else if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.COOLINGSYSTEM)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.cooling_damaged_title));
                    } else if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.ELECTRONICS)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.electronics_damaged_title));
                    } else if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.ENGINE)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.engine_damaged_title));
                    } else if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.EXHAUSTSYSTEM)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.exhaust_damaged_title));
                    } else if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.GEARBOX)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.gearbox_damaged_title));
                    } else if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.HEADLIGHTS)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.headlights_damaged_title));
                    } else if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.STEERING)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.steering_damaged_title));
                    } else if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.SUSPENSION)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.suspension_damaged_title));
                    } else if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.TYRES)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.tyres_damaged_title));
                    }
                    ((VehiclePartDamaged) currentParentIncident).
                            setVehiclePartState(getDamagedVehiclePartState(vehiclePart));
                    ((VehiclePartDamaged) currentParentIncident).vehiclePartDamaged();
                } else if (subChoice == 3) {
                    currentParentIncident = new SomebodyNeedsMedicine(true);
                    currentParentIncident.setDisplayedName(context.getResources().getString(R.string.somebody_needs_medicine_title));
                    ((SomebodyNeedsMedicine) currentParentIncident).
                            setMedicine(driver.getVehicle().getMedicine());
                    ((SomebodyNeedsMedicine) currentParentIncident).
                            setHelpfulness(driver.getHelpfulness());
                }
            } else if (parentChoice == 7) {
                // Group 7 raises injury without damage and offers both the Injury and the medicine
                // follow-ups.
                driver.setInjury(driver.getInjury() < 3 ?
                        driver.getInjury() + 1 : 3);
                if (subChoice == 1) {
                    moveForward();
                } else if (subChoice == 2) {
                    currentParentIncident = new Injury(driver.getInjury());
                    currentParentIncident.setDisplayedName(context.getResources().getString(R.string.injured_title));
                    ((Injury) currentParentIncident).setHelpfulness(driver.getHelpfulness());
                } else if (subChoice == 3) {
                    currentParentIncident = new SomebodyNeedsMedicine(true);
                    currentParentIncident.setDisplayedName(context.getResources().getString(R.string.somebody_needs_medicine_title));
                    ((SomebodyNeedsMedicine) currentParentIncident).
                            setMedicine(driver.getVehicle().getMedicine());
                    ((SomebodyNeedsMedicine) currentParentIncident).
                            setHelpfulness(driver.getHelpfulness());
                }
            } else if (parentChoice == 8) {
                // Group 8 has all four outcomes after damage and injury: move on, repair, treat
                // the injury or open medicine.
                VehiclePartDamaged.VehiclePart vehiclePart =
                        new VehiclePartDamaged().selectRandomVehiclePart();
                setDamagedVehiclePart(vehiclePart, 1.3, null);
                driver.setInjury(driver.getInjury() < 3 ?
                        driver.getInjury() + 1 : 3);
                if (subChoice == 1) {
                    moveForward();
                } else if (subChoice == 2) {
                    currentParentIncident = new VehiclePartDamaged();
                    ((VehiclePartDamaged) currentParentIncident).setDamagedVehiclePart(vehiclePart);
                    if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.BODYWORK)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.bodywork_damaged_title));
                    } else if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.BRAKE)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.brake_damaged_title));
                    } else if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.CLUTCH)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.clutch_damaged_title));
                    } else if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.COOLINGSYSTEM)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.cooling_damaged_title));
                    } else if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.ELECTRONICS)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.electronics_damaged_title));
                    } else if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.ENGINE)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.engine_damaged_title));
                    } else if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.EXHAUSTSYSTEM)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.exhaust_damaged_title));
                    } else if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.GEARBOX)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.gearbox_damaged_title));
                    } else if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.HEADLIGHTS)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.headlights_damaged_title));
                    } else if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.STEERING)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.steering_damaged_title));
                    } else if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.SUSPENSION)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.suspension_damaged_title));
                    } else if (vehiclePart.equals(VehiclePartDamaged.VehiclePart.TYRES)) {
                        currentParentIncident.setDisplayedName(context.getResources().getString(R.string.tyres_damaged_title));
                    }
                    ((VehiclePartDamaged) currentParentIncident).
                            setVehiclePartState(getDamagedVehiclePartState(vehiclePart));
                    ((VehiclePartDamaged) currentParentIncident).vehiclePartDamaged();
                } else if (subChoice == 3) {
                    currentParentIncident = new Injury(driver.getInjury());
                    currentParentIncident.setDisplayedName(context.getResources().getString(R.string.injured_title));
                    ((Injury) currentParentIncident).setHelpfulness(driver.getHelpfulness());
                } else if (subChoice == 4) {
                    currentParentIncident = new SomebodyNeedsMedicine(true);
                    currentParentIncident.setDisplayedName(context.getResources().getString(R.string.somebody_needs_medicine_title));
                    ((SomebodyNeedsMedicine) currentParentIncident).
                            setMedicine(driver.getVehicle().getMedicine());
                    ((SomebodyNeedsMedicine) currentParentIncident).
                            setHelpfulness(driver.getHelpfulness());
                }
            }
        } else if (parentIncident instanceof Injury) {
            if (parentChoice == null)
                return;
            // Three actions repeat in every open group: calling emergency costs 20 × (5..120) =
            // 100 to 2400 s, waiting 100 to 600 s, and handling it alone 100 to 300 s. All of them
            // keep the incident current. Groups 4, 7 and 10 adopt the incident's injury value and
            // move on.
            Injury injury = (Injury) parentIncident;
            if (parentChoice == 1) {
                if (subChoice == 1) { // Call emergency
                    // Calling emergency has the widest spread of any cost: a draw of 60 adds 1200
                    // s.
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 120));
                    injury.callEmergency();
                } else if (subChoice == 2) { // Wait
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    injury.waiting();
                } else if (subChoice == 3) { // Handle the situation on your own
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 15));
                    injury.handleAlone();
                }
            } else if (parentChoice == 2) {
                if (subChoice == 1) { // Call emergency
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 120));
                    injury.callEmergency();
                } else if (subChoice == 2) { // Wait
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    injury.waiting();
                } else if (subChoice == 3) { // Handle the situation on your own
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 15));
                    injury.handleAlone();
                }
            } else if (parentChoice == 3) {
                if (subChoice == 1) { // Call emergency
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 120));
                    injury.callEmergency();
                } else if (subChoice == 2) { // Wait
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    injury.waiting();
                } else if (subChoice == 3) { // Handle the situation on your own
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 15));
                    injury.handleAlone();
                }
            } else if (parentChoice == 4) {
                // The incident's final injury value replaces the driver's. That value then divides
                // the physical term in getKmH, so a worse injury slows later stretches.
                driver.setInjury(injury.getInjury());
                moveForward();
            } else if (parentChoice == 5) {
                if (subChoice == 1) { // Call emergency
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 120));
                    injury.callEmergency();
                } else if (subChoice == 2) { // Wait
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    injury.waiting();
                } else if (subChoice == 3) { // Handle the situation on your own
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 15));
                    injury.handleAlone();
                }
            } else if (parentChoice == 6) {
                if (subChoice == 1) { // Call emergency
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 120));
                    injury.callEmergency();
                } else if (subChoice == 2) { // Wait
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    injury.waiting();
                } else if (subChoice == 3) { // Handle the situation on your own
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 15));
                    injury.handleAlone();
                }
            } else if (parentChoice == 7) {
                driver.setInjury(injury.getInjury());
                moveForward();
            } else if (parentChoice == 8) {
                if (subChoice == 1) { // Call emergency
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 120));
                    injury.callEmergency();
                } else if (subChoice == 2) { // Wait
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    injury.waiting();
                } else if (subChoice == 3) { // Handle the situation on your own
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 15));
                    injury.handleAlone();
                }
            } else if (parentChoice == 9) {
                if (subChoice == 1) { // Call emergency
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 120));
                    injury.callEmergency();
                } else if (subChoice == 2) { // Wait
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    injury.waiting();
                } else if (subChoice == 3) { // Handle the situation on your own
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 15));
                    injury.handleAlone();
                }
            } else if (parentChoice == 10) {
                driver.setInjury(injury.getInjury());
                moveForward();
            }
        } else if (parentIncident instanceof WaterInEngine) {
            if (parentChoice == null)
                return;
            // Starting costs 60 s. Draining alone costs 20 × (40..60) = 800 to 1200 s, a
            // teammate's help 400 to 800 s and a rival's 600 to 1000 s. After each of these the
            // incident's electronics value is written to the vehicle. Groups 2 and 7 reset the
            // water flag and move on.
            WaterInEngine waterInEngine = (WaterInEngine) parentIncident;
            if (parentChoice == 1) {
                if (subChoice == 1) { // Start and hope for the best
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 60);
                    waterInEngine.start();
                    // This writes through Settings.driver, not the driver field. The two are the
                    // same object only while the caller passes Settings.driver to next.
                    Settings.driver.getVehicleParts().setElectronics(waterInEngine.getElectronics());
                } else if (subChoice == 2) { // Try to take the water out of the engine
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(40, 60));
                    waterInEngine.takeOutAlone();
                    Settings.driver.getVehicleParts().setElectronics(waterInEngine.getElectronics());
                } else if (subChoice == 3) { // Wait
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    waterInEngine.waiting();
                }
            } else if (parentChoice == 2) {
                // Groups 2 and 7 are the only exits from this branch: the water flag goes back to
                // 0 and the stage advances.
                driver.getVehicleParts().setWaterInEngine(0);
                moveForward();
            } else if (parentChoice == 3) {
                // Groups 3 and 9 first adopt the incident's electronics value, then offer the same
                // three options as group 1.
                driver.getVehicleParts().setElectronics(waterInEngine.getElectronics());
                if (subChoice == 1) { // Start and hope for the best
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 60);
                    waterInEngine.start();
                    Settings.driver.getVehicleParts().setElectronics(waterInEngine.getElectronics());
                } else if (subChoice == 2) { // Try to take the water out of the engine
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(40, 60));
                    waterInEngine.takeOutAlone();
                    Settings.driver.getVehicleParts().setElectronics(waterInEngine.getElectronics());
                } else if (subChoice == 3) { // Wait
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    waterInEngine.waiting();
                }
            } else if (parentChoice == 4) {
                if (subChoice == 1) { // Start and hope for the best
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 60);
                    waterInEngine.start();
                    Settings.driver.getVehicleParts().setElectronics(waterInEngine.getElectronics());
                } else if (subChoice == 2) { // Try to take the water out of the engine
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(40, 60));
                    waterInEngine.takeOutAlone();
                    Settings.driver.getVehicleParts().setElectronics(waterInEngine.getElectronics());
                } else if (subChoice == 3) { // Wait
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    waterInEngine.waiting();
                }
            } else if (parentChoice == 5) {
                if (subChoice == 1) { // Start and hope for the best
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 60);
                    waterInEngine.start();
                    Settings.driver.getVehicleParts().setElectronics(waterInEngine.getElectronics());
                } else if (subChoice == 2) { // Try to take the water out of the engine
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(40, 60));
                    waterInEngine.takeOutAlone();
                    Settings.driver.getVehicleParts().setElectronics(waterInEngine.getElectronics());
                } else if (subChoice == 3) { // Wait
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    waterInEngine.waiting();
                } else if (subChoice == 4) { // Ask teammate to take the water out of the engine
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(20, 40));
                    waterInEngine.askForTakeOutWater(WaterInEngine.PersonType.TEAMMATE);
                    Settings.driver.getVehicleParts().setElectronics(waterInEngine.getElectronics());
                }
            } else if (parentChoice == 6) {
                if (subChoice == 1) { // Start and hope for the best
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 60);
                    waterInEngine.start();
                    Settings.driver.getVehicleParts().setElectronics(waterInEngine.getElectronics());
                } else if (subChoice == 2) { // Try to take the water out of the engine
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(40, 60));
                    waterInEngine.takeOutAlone();
                    Settings.driver.getVehicleParts().setElectronics(waterInEngine.getElectronics());
                } else if (subChoice == 3) { // Wait
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    waterInEngine.waiting();
                } else if (subChoice == 4) { // Ask opponent to take the water out of the engine
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(30, 50));
                    waterInEngine.askForTakeOutWater(WaterInEngine.PersonType.OPPONENT);
                    Settings.driver.getVehicleParts().setElectronics(waterInEngine.getElectronics());
                }
            } else if (parentChoice == 7) {
                driver.getVehicleParts().setWaterInEngine(0);
                moveForward();
            } else if (parentChoice == 8) {
                if (subChoice == 1) { // Start and hope for the best
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 60);
                    waterInEngine.start();
                    Settings.driver.getVehicleParts().setElectronics(waterInEngine.getElectronics());
                } else if (subChoice == 2) { // Try to take the water out of the engine
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(40, 60));
                    waterInEngine.takeOutAlone();
                    Settings.driver.getVehicleParts().setElectronics(waterInEngine.getElectronics());
                } else if (subChoice == 3) { // Wait
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    waterInEngine.waiting();
                }
            } else if (parentChoice == 9) {
                driver.getVehicleParts().setElectronics(waterInEngine.getElectronics());
                if (subChoice == 1) { // Start and hope for the best
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 60);
                    waterInEngine.start();
                    Settings.driver.getVehicleParts().setElectronics(waterInEngine.getElectronics());
                } else if (subChoice == 2) { // Try to take the water out of the engine
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(40, 60));
                    waterInEngine.takeOutAlone();
                    Settings.driver.getVehicleParts().setElectronics(waterInEngine.getElectronics());
                } else if (subChoice == 3) { // Wait
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    waterInEngine.waiting();
                }
            }
        } else if (parentIncident instanceof VehicleCaughtFire) {
            if (parentChoice == null)
                return;
            // Putting the fire out alone costs 200 s whether or not it works. Only a true result
            // clears the fire and copies the extinguisher count and engine wear. Groups 2, 7 and
            // 10 clear the fire and move on. Groups 3, 4, 8, 9, 11 and 12 copy engine wear and
            // open an ENGINE VehiclePartDamaged follow-up.
            VehicleCaughtFire vehicleCaughtFire = (VehicleCaughtFire) parentIncident;
            if (parentChoice == 1) {
                if (subChoice == 1) { // Try to extinguish fire alone
                    // The cost is charged before extinguishAlone() runs, so a failed attempt also
                    // costs 200 s.
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 200);
                    if (vehicleCaughtFire.extinguishAlone()) {
                        driver.getVehicleParts().setCaughtFire(0);
                        driver.getVehicle().setFireExtinguisher(vehicleCaughtFire.getFireExtinguisher());
                        driver.getVehicleParts().setEngine(vehicleCaughtFire.getEngine());
                    }
                } else if (subChoice == 2) { // Wait
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    vehicleCaughtFire.waiting();
                }
            } else if (parentChoice == 2) {
                driver.getVehicleParts().setCaughtFire(0);
                moveForward();
            } else if (parentChoice == 3) {
                // The follow-up's state is read from the vehicle after the engine value is copied,
                // so the follow-up and the vehicle agree.
                driver.getVehicleParts().setEngine(vehicleCaughtFire.getEngine());
                currentParentIncident = new VehiclePartDamaged();
                currentParentIncident.setDisplayedName(context.getResources().getString(R.string.engine_damaged_title));
                ((VehiclePartDamaged) currentParentIncident).
                        setDamagedVehiclePart(VehiclePartDamaged.VehiclePart.ENGINE);
                ((VehiclePartDamaged) currentParentIncident).
                        setVehiclePartState(driver.getVehicleParts().getEngine());
                ((VehiclePartDamaged) currentParentIncident).vehiclePartDamaged();
            } else if (parentChoice == 4) {
                driver.getVehicleParts().setEngine(vehicleCaughtFire.getEngine());
                currentParentIncident = new VehiclePartDamaged();
                currentParentIncident.setDisplayedName(context.getResources().getString(R.string.engine_damaged_title));
                ((VehiclePartDamaged) currentParentIncident).
                        setDamagedVehiclePart(VehiclePartDamaged.VehiclePart.ENGINE);
                ((VehiclePartDamaged) currentParentIncident).
                        setVehiclePartState(driver.getVehicleParts().getEngine());
                ((VehiclePartDamaged) currentParentIncident).vehiclePartDamaged();
            } else if (parentChoice == 5) {
                // Groups 5 and 6 add help from a rival or a teammate to the two solo options.
                if (subChoice == 1) { // Try to extinguish fire alone
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 200);
                    if (vehicleCaughtFire.extinguishAlone()) {
                        driver.getVehicleParts().setCaughtFire(0);
                        driver.getVehicle().setFireExtinguisher(vehicleCaughtFire.getFireExtinguisher());
                        driver.getVehicleParts().setEngine(vehicleCaughtFire.getEngine());
                    }
                } else if (subChoice == 2) { // Wait
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    vehicleCaughtFire.waiting();
                } else if (subChoice == 3) { // Ask opponent to extinguish the fire
                    // A rival's help costs 200 s and a teammate's 100 s. The fire flag is cleared
                    // here without checking extinguishWithHelp(), and the incident stays current.
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 200);
                    vehicleCaughtFire.extinguishWithHelp(VehicleCaughtFire.PersonType.OPPONENT);
                    driver.getVehicleParts().setCaughtFire(0);
                }
            } else if (parentChoice == 6) {
                if (subChoice == 1) { // Try to extinguish fire alone
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 200);
                    if (vehicleCaughtFire.extinguishAlone()) {
                        driver.getVehicleParts().setCaughtFire(0);
                        driver.getVehicle().setFireExtinguisher(vehicleCaughtFire.getFireExtinguisher());
                        driver.getVehicleParts().setEngine(vehicleCaughtFire.getEngine());
                    }
                } else if (subChoice == 2) { // Wait
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    vehicleCaughtFire.waiting();
                } else if (subChoice == 3) { // Ask teammate to extinguish the fire
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 100);
                    vehicleCaughtFire.extinguishWithHelp(VehicleCaughtFire.PersonType.TEAMMATE);
                    driver.getVehicleParts().setCaughtFire(0);
                }
            } else if (parentChoice == 7) {
                driver.getVehicleParts().setCaughtFire(0);
                moveForward();
            } else if (parentChoice == 8) {
                driver.getVehicleParts().setEngine(vehicleCaughtFire.getEngine());
                currentParentIncident = new VehiclePartDamaged();
                currentParentIncident.setDisplayedName(context.getResources().getString(R.string.engine_damaged_title));
                ((VehiclePartDamaged) currentParentIncident).
                        setDamagedVehiclePart(VehiclePartDamaged.VehiclePart.ENGINE);
                ((VehiclePartDamaged) currentParentIncident).
                        setVehiclePartState(driver.getVehicleParts().getEngine());
                ((VehiclePartDamaged) currentParentIncident).vehiclePartDamaged();
            } else if (parentChoice == 9) {
                driver.getVehicleParts().setEngine(vehicleCaughtFire.getEngine());
                currentParentIncident = new VehiclePartDamaged();
                currentParentIncident.setDisplayedName(context.getResources().getString(R.string.engine_damaged_title));
                ((VehiclePartDamaged) currentParentIncident).
                        setDamagedVehiclePart(VehiclePartDamaged.VehiclePart.ENGINE);
                ((VehiclePartDamaged) currentParentIncident).
                        setVehiclePartState(driver.getVehicleParts().getEngine());
                ((VehiclePartDamaged) currentParentIncident).vehiclePartDamaged();
            } else if (parentChoice == 10) {
                driver.getVehicleParts().setCaughtFire(0);
                moveForward();
            } else if (parentChoice == 11) {
                driver.getVehicleParts().setEngine(vehicleCaughtFire.getEngine());
                currentParentIncident = new VehiclePartDamaged();
                currentParentIncident.setDisplayedName(context.getResources().getString(R.string.engine_damaged_title));
                ((VehiclePartDamaged) currentParentIncident).
                        setDamagedVehiclePart(VehiclePartDamaged.VehiclePart.ENGINE);
                ((VehiclePartDamaged) currentParentIncident).
                        setVehiclePartState(driver.getVehicleParts().getEngine());
                ((VehiclePartDamaged) currentParentIncident).vehiclePartDamaged();
            } else if (parentChoice == 12) {
                driver.getVehicleParts().setEngine(vehicleCaughtFire.getEngine());
                currentParentIncident = new VehiclePartDamaged();
                currentParentIncident.setDisplayedName(context.getResources().getString(R.string.engine_damaged_title));
                ((VehiclePartDamaged) currentParentIncident).
                        setDamagedVehiclePart(VehiclePartDamaged.VehiclePart.ENGINE);
                ((VehiclePartDamaged) currentParentIncident).
                        setVehiclePartState(driver.getVehicleParts().getEngine());
                ((VehiclePartDamaged) currentParentIncident).vehiclePartDamaged();
            } else if (parentChoice == 13) {
                // Group 13 calls vehicleCaughtFire() on the incident again.
                vehicleCaughtFire.vehicleCaughtFire();
            }
        } else if (parentIncident instanceof VehiclePartDamaged) {
            if (parentChoice == null)
                return;
            // Ignoring costs nothing, repairing 100 to 600 s and waiting 20 × (30..60) = 600 to
            // 1200 s; none of these ends the incident. Groups 3, 4 and 7 copy the incident's state
            // to the matching part through setVehiclePartState. Groups 2, 4 and 7 move on.
            VehiclePartDamaged vehiclePartDamaged = (VehiclePartDamaged) parentIncident;
            if (parentChoice == 1) {
                if (subChoice == 1) { // Ignore
                    vehiclePartDamaged.ignore();
                } else if (subChoice == 2) { // Repair
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    vehiclePartDamaged.repair();
                } else if (subChoice == 3) { // Wait
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(30, 60));
                    vehiclePartDamaged.waiting();
                }
            } else if (parentChoice == 2) {
                moveForward();
            } else if (parentChoice == 3) {
                // The state is copied before the option runs, so the vehicle takes the incident's
                // current value even when the player then only waits.
                setVehiclePartState(vehiclePartDamaged);
                if (subChoice == 1) { // Repair
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    vehiclePartDamaged.repair();
                } else if (subChoice == 2) { // Wait
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(30, 60));
                    vehiclePartDamaged.waiting();
                }
            } else if (parentChoice == 4) {
                setVehiclePartState(vehiclePartDamaged);
                moveForward();
            } else if (parentChoice == 5) {
                // Group 5 has no repair option, only ignoring or waiting.
                if (subChoice == 1) { // Ignore
                    vehiclePartDamaged.ignore();
                } else if (subChoice == 2) { // Wait
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(30, 60));
                    vehiclePartDamaged.waiting();
                }
            } else if (parentChoice == 6) {
                if (subChoice == 1) { // Ignore
                    vehiclePartDamaged.ignore();
                } else if (subChoice == 2) { // Repair with support
                    // Repair with a teammate's support charges no time in this branch.
                    vehiclePartDamaged.repairWithTeammateSupport();
                }
            } else if (parentChoice == 7) {
                setVehiclePartState(vehiclePartDamaged);
                moveForward();
            }
        } else if (parentIncident instanceof CatchCold) {
            if (parentChoice == null)
                return;
            // Continuing, or a true result from swallowMedicine(), copies physical state and
            // sickness back and moves on; medicine also copies the remaining stock. A false result
            // and any wait (100 to 600 s) keep the incident current.
            CatchCold catchCold = (CatchCold) parentIncident;
            if (parentChoice == 1) {
                if (subChoice == 1) { // Continue
                    catchCold.continueStage();
                    driver.setPhysicalState(catchCold.getPhysicalState());
                    // moveForward below runs wear, which sets sickness again from physical state
                    // and a roll, so the value copied here is replaced at once.
                    driver.setSick(catchCold.getSick());
                    moveForward();
                } else if (subChoice == 2) { // Swallow some medicine
                    if (catchCold.swallowMedicine()) {
                        driver.getVehicle().setMedicine(catchCold.getMedicine());
                        driver.setPhysicalState(catchCold.getPhysicalState());
                        driver.setSick(catchCold.getSick());
                        moveForward();
                    }
                } else if (subChoice == 3) { // Wait
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    catchCold.waiting();
                }
            } else if (parentChoice == 2) {
                // Groups 2, 3 and 5 offer continue or wait. Groups 4 and 6 offer continue or
                // medicine.
                if (subChoice == 1) { // Continue
                    catchCold.continueStage();
                    driver.setPhysicalState(catchCold.getPhysicalState());
                    driver.setSick(catchCold.getSick());
                    moveForward();
                } else if (subChoice == 2) { // Wait
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    catchCold.waiting();
                }
            } else if (parentChoice == 3) {
                if (subChoice == 1) { // Continue
                    catchCold.continueStage();
                    driver.setPhysicalState(catchCold.getPhysicalState());
                    driver.setSick(catchCold.getSick());
                    moveForward();
                } else if (subChoice == 2) { // Wait
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    catchCold.waiting();
                }
            } else if (parentChoice == 4) {
                if (subChoice == 1) { // Continue
                    catchCold.continueStage();
                    driver.setPhysicalState(catchCold.getPhysicalState());
                    driver.setSick(catchCold.getSick());
                    moveForward();
                } else if (subChoice == 2) { // Swallow some medicine
                    if (catchCold.swallowMedicine()) {
                        driver.getVehicle().setMedicine(catchCold.getMedicine());
                        driver.setPhysicalState(catchCold.getPhysicalState());
                        driver.setSick(catchCold.getSick());
                        moveForward();
                    }
                }
            } else if (parentChoice == 5) {
                if (subChoice == 1) { // Continue
                    catchCold.continueStage();
                    driver.setPhysicalState(catchCold.getPhysicalState());
                    driver.setSick(catchCold.getSick());
                    moveForward();
                } else if (subChoice == 2) { // Wait
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(5, 30));
                    catchCold.waiting();
                }
            } else if (parentChoice == 6) {
                if (subChoice == 1) { // Continue
                    catchCold.continueStage();
                    driver.setPhysicalState(catchCold.getPhysicalState());
                    driver.setSick(catchCold.getSick());
                    moveForward();
                } else if (subChoice == 2) { // Swallow some medicine
                    if (catchCold.swallowMedicine()) {
                        driver.getVehicle().setMedicine(catchCold.getMedicine());
                        driver.setPhysicalState(catchCold.getPhysicalState());
                        driver.setSick(catchCold.getSick());
                        moveForward();
                    }
                }
            }
        } else if (parentIncident instanceof SomebodyNeedsMedicine) {
            if (parentChoice == null)
                return;
            // Giving medicine costs 20 s up front. Only a true result from giveMedicine() copies
            // the stock and helpfulness and moves on. Ignoring copies helpfulness and moves on.
            // Group 2 simply moves on.
            SomebodyNeedsMedicine somebodyNeedsMedicine = (SomebodyNeedsMedicine) parentIncident;
            if (parentChoice == 1) {
                if (subChoice == 1) { // Give medicine
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20);
                    if (somebodyNeedsMedicine.giveMedicine()) {
                        driver.getVehicle().setMedicine(somebodyNeedsMedicine.getMedicine());
                        driver.setHelpfulness(somebodyNeedsMedicine.getHelpfulness());
                        moveForward();
                    }
                } else if (subChoice == 2) { // Ignore
                    somebodyNeedsMedicine.ignore();
                    driver.setHelpfulness(somebodyNeedsMedicine.getHelpfulness());
                    moveForward();
                }
            } else if (parentChoice == 2) {
                moveForward();
            }
        } else if (parentIncident instanceof ComplicatedDamage) {
            if (parentChoice == null)
                return;
            // Each group writes the incident's value for one part to the vehicle and opens a
            // VehiclePartDamaged follow-up at that same value. subChoice is not read.
            ComplicatedDamage complicatedDamage = (ComplicatedDamage) parentIncident;
            if (parentChoice == 1) { // Electronics
                driver.getVehicleParts().setElectronics(complicatedDamage.getElectronics());
                currentParentIncident = new VehiclePartDamaged();
                currentParentIncident.setDisplayedName(context.getResources().getString(R.string.electronics_damaged_title));
                ((VehiclePartDamaged) currentParentIncident).
                        setDamagedVehiclePart(VehiclePartDamaged.VehiclePart.ELECTRONICS);
                ((VehiclePartDamaged) currentParentIncident).
                        setVehiclePartState(complicatedDamage.getElectronics());
                ((VehiclePartDamaged) currentParentIncident).vehiclePartDamaged();
            } else if (parentChoice == 2) { // Headlights
                driver.getVehicleParts().setHeadlights(complicatedDamage.getHeadlights());
                currentParentIncident = new VehiclePartDamaged();
                currentParentIncident.setDisplayedName(context.getResources().getString(R.string.headlights_damaged_title));
                ((VehiclePartDamaged) currentParentIncident).
                        setDamagedVehiclePart(VehiclePartDamaged.VehiclePart.HEADLIGHTS);
                ((VehiclePartDamaged) currentParentIncident).
                        setVehiclePartState(complicatedDamage.getHeadlights());
                ((VehiclePartDamaged) currentParentIncident).vehiclePartDamaged();
            } else if (parentChoice == 3) { // Engine
                driver.getVehicleParts().setEngine(complicatedDamage.getEngine());
                currentParentIncident = new VehiclePartDamaged();
                currentParentIncident.setDisplayedName(context.getResources().getString(R.string.engine_damaged_title));
                ((VehiclePartDamaged) currentParentIncident).
                        setDamagedVehiclePart(VehiclePartDamaged.VehiclePart.ENGINE);
                ((VehiclePartDamaged) currentParentIncident).
                        setVehiclePartState(complicatedDamage.getEngine());
                ((VehiclePartDamaged) currentParentIncident).vehiclePartDamaged();
            } else if (parentChoice == 4) { // Clutch
                driver.getVehicleParts().setClutch(complicatedDamage.getClutch());
                currentParentIncident = new VehiclePartDamaged();
                currentParentIncident.setDisplayedName(context.getResources().getString(R.string.clutch_damaged_title));
                ((VehiclePartDamaged) currentParentIncident).
                        setDamagedVehiclePart(VehiclePartDamaged.VehiclePart.CLUTCH);
                ((VehiclePartDamaged) currentParentIncident).
                        setVehiclePartState(complicatedDamage.getClutch());
                ((VehiclePartDamaged) currentParentIncident).vehiclePartDamaged();
            } else if (parentChoice == 5) { // Gearbox
                driver.getVehicleParts().setGearbox(complicatedDamage.getGearbox());
                currentParentIncident = new VehiclePartDamaged();
                currentParentIncident.setDisplayedName(context.getResources().getString(R.string.gearbox_damaged_title));
                ((VehiclePartDamaged) currentParentIncident).
                        setDamagedVehiclePart(VehiclePartDamaged.VehiclePart.GEARBOX);
                ((VehiclePartDamaged) currentParentIncident).
                        setVehiclePartState(complicatedDamage.getGearbox());
                ((VehiclePartDamaged) currentParentIncident).vehiclePartDamaged();
            }
        } else if (parentIncident instanceof Junction) {
            if (parentChoice == null)
                return;
            // Each of the four routes is a coin flip: a roll of 51 to 100 (50 in 100) moves on,
            // otherwise the route's potential incident is taken from getOptions() at index
            // subChoice − 1. options must hold at least subChoice entries.
            Junction junction = (Junction) parentIncident;
            Junction.PotentialIncidents[] options = junction.getOptions();
            Junction.PotentialIncidents option = null;
            if (subChoice == 1) {
                if (getNumber1to100() > 50)
                    moveForward();
                else
                    option = options[0];
            } else if (subChoice == 2) {
                if (getNumber1to100() > 50)
                    moveForward();
                else
                    option = options[1];
            } else if (subChoice == 3) {
                if (getNumber1to100() > 50)
                    moveForward();
                else
                    option = options[2];
            } else if (subChoice == 4) {
                if (getNumber1to100() > 50)
                    moveForward();
                else
                    option = options[3];
            }
            // Nothing more happens when the roll moved on or subChoice was outside 1..4.
            if (option == null)
                return;
            // The chosen route becomes the new current incident, and a route value with no branch
            // here moves on. Composure and venture are passed the same way as in nextIncident, and
            // a JUNCTION route opens a fresh junction.
            if (option.equals(Junction.PotentialIncidents.BIG_MOUNTAIN)) {
                currentParentIncident = new BigMountainAhead();
                currentParentIncident.setDisplayedName(context.getResources().getString(R.string.big_mountain_ahead_title));
                ((BigMountainAhead) currentParentIncident).setComposure(driver.getComposure() / 7.0);
            } else if (option.equals(Junction.PotentialIncidents.FINE_DEEP_SAND)) {
                currentParentIncident = new FineDeepSandAhead();
                currentParentIncident.setDisplayedName(context.getResources().getString(R.string.fine_deep_sand_title));
            } else if (option.equals(Junction.PotentialIncidents.JUNCTION)) {
                currentParentIncident = new Junction(context);
                currentParentIncident.setDisplayedName(context.getResources().getString(R.string.junction_title));
            } else if (option.equals(Junction.PotentialIncidents.RAIN)) {
                // A route into rain always gives the NORMAL type, while the random draw in
                // nextIncident can also give SNOWY.
                currentParentIncident = new Rain(Rain.Type.NORMAL);
                currentParentIncident.setDisplayedName(context.getResources().getString(R.string.rain_title));
                ((Rain) currentParentIncident).setVenture(driver.getVenture());
            } else if (option.equals(Junction.PotentialIncidents.ROCKY_ROAD)) {
                currentParentIncident = new RockyRoadAhead();
                currentParentIncident.setDisplayedName(context.getResources().getString(R.string.rocky_road_ahead_title));
                ((RockyRoadAhead) currentParentIncident).setComposure(driver.getComposure() / 7.0);
            } else if (option.equals(Junction.PotentialIncidents.SANDSTORM)) {
                currentParentIncident = new Sandstorm();
                currentParentIncident.setDisplayedName(context.getResources().getString(R.string.sandstorm_title));
                ((Sandstorm) currentParentIncident).setVenture(driver.getVenture());
            } else if (option.equals(Junction.PotentialIncidents.WATER_FLOW)) {
                currentParentIncident = new WaterFlowAhead();
                currentParentIncident.setDisplayedName(context.getResources().getString(R.string.water_flow_title));
            } else {
                moveForward();
            }
        } else if (parentIncident instanceof WaterFlowAhead) {
            if (parentChoice == null)
                return;
            // Crossing quickly costs 100 s, carefully 300 s, and looking for a bridge 200 s, and
            // the incident keeps running. Group 2 floods the engine, group 3 moves on, and group 4
            // offers only the two crossings.
            WaterFlowAhead waterFlowAhead = (WaterFlowAhead) parentIncident;
            if (parentChoice == 1) {
                if (subChoice == 1) { // Drive through quickly
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 100);
                    waterFlowAhead.driveThroughQuickly();
                } else if (subChoice == 2) { // Drive through carefully
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 300);
                    waterFlowAhead.driveThroughCarefully();
                } else if (subChoice == 3) { // Look for a bridge
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 200);
                    waterFlowAhead.lookForABridge();
                }
            } else if (parentChoice == 2) {
                // Same setup as the flooded case in StuckInWater: the water flag is set on the
                // vehicle and the follow-up starts from current electronics wear.
                currentParentIncident = new WaterInEngine();
                currentParentIncident.setDisplayedName(context.getResources().getString(R.string.water_in_engine_title));
                driver.getVehicleParts().setWaterInEngine(1);
                ((WaterInEngine) currentParentIncident).
                        setElectronics(driver.getVehicleParts().getElectronics());
                ((WaterInEngine) currentParentIncident).setHelpfulness(driver.getHelpfulness());
            } else if (parentChoice == 3) {
                moveForward();
            } else if (parentChoice == 4) {
                if (subChoice == 1) { // Drive through quickly
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 100);
                    waterFlowAhead.driveThroughQuickly();
                } else if (subChoice == 2) { // Drive through carefully
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 300);
                    waterFlowAhead.driveThroughCarefully();
                }
            }
        } else if (parentIncident instanceof BigMountainAhead) {
            if (parentChoice == null)
                return;
            // subChoice 1 goes round at 20 × (10..20) = 200 to 400 s and ends the incident.
            // subChoice 2 leaves the outcome to driveThrough(). Group 2 turns the incident into a
            // Crash and group 3 moves on.
            BigMountainAhead bigMountainAhead = (BigMountainAhead) parentIncident;
            if (parentChoice == 1) {
                if (subChoice == 1) {
                    // moveForward then adds its own travel time for the next stretch on top of the
                    // detour cost.
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20 * getRandomNumber(10, 20));
                    moveForward();
                } else if (subChoice == 2) { // Drive through the mountain
                    bigMountainAhead.driveThrough();
                }
            } else if (parentChoice == 2) {
                currentParentIncident = new Crash();
                currentParentIncident.setDisplayedName(context.getResources().getString(R.string.crash_title));
            } else if (parentChoice == 3) {
                moveForward();
            }
        } else if (parentIncident instanceof RockyRoadAhead) {
            if (parentChoice == null)
                return;
            // Looking for another path costs 200 s, going fast 100 s and going carefully 300 s,
            // all charged before the incident decides. Group 4 leads to a blowout, 5 to a slow
            // puncture and 6 to a crash. Groups 2 and 7 move on.
            RockyRoadAhead rockyRoadAhead = (RockyRoadAhead) parentIncident;
            if (parentChoice == 1) {
                if (subChoice == 1) { // Look for another path
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 200);
                    rockyRoadAhead.lookForAnotherPath();
                } else if (subChoice == 2) { // Drive through quickly
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 100);
                    rockyRoadAhead.driveThroughQuickly();
                } else if (subChoice == 3) { // Drive carefully
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 300);
                    rockyRoadAhead.driveThroughCarefully();
                }
            } else if (parentChoice == 2) {
                moveForward();
            } else if (parentChoice == 3) {
                if (subChoice == 1) { // Drive through quickly
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 100);
                    rockyRoadAhead.driveThroughQuickly();
                } else if (subChoice == 2) { // Drive carefully
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 300);
                    rockyRoadAhead.driveThroughCarefully();
                }
            } else if (parentChoice == 4) {
                currentParentIncident = new QuickPuncture();
                currentParentIncident.setDisplayedName(context.getResources().getString(R.string.tyre_blowout_title));
                ((QuickPuncture) currentParentIncident).setAvailableTyres(
                        driver.getVehicle().getTyre());
                ((QuickPuncture) currentParentIncident).setHelpfulness(driver.getHelpfulness());
                // The blowout is stored as puncture 1, which overwrites a slow puncture's 0.5.
                driver.getVehicleParts().setPuncture(1d);
            } else if (parentChoice == 5) {
                currentParentIncident = new SlowPuncture();
                currentParentIncident.setDisplayedName(context.getResources().getString(R.string.slow_puncture_title));
                ((SlowPuncture) currentParentIncident).setAvailableTyres(
                        driver.getVehicle().getTyre());
                ((SlowPuncture) currentParentIncident).setHelpfulness(driver.getHelpfulness());
                // A slow puncture never lowers an existing blowout, because 0.5 is only set from
                // 0.
                if (driver.getVehicleParts().getPuncture() == 0d)
                    driver.getVehicleParts().setPuncture(0.5d);
            } else if (parentChoice == 6) {
                currentParentIncident = new Crash();
                currentParentIncident.setDisplayedName(context.getResources().getString(R.string.crash_title));
            } else if (parentChoice == 7) {
                moveForward();
            }
        } else if (parentIncident instanceof FineDeepSandAhead) {
            if (parentChoice == null)
                return;
            // Same costs as the rocky road. Group 4 leaves the car stuck in sand, with driving
            // skill divided by 7. Groups 2 and 5 move on.
            FineDeepSandAhead fineDeepSandAhead = (FineDeepSandAhead) parentIncident;
            if (parentChoice == 1) {
                if (subChoice == 1) { // Look for another path
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 200);
                    fineDeepSandAhead.lookForAnotherPath();
                } else if (subChoice == 2) { // Drive through quickly
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 100);
                    fineDeepSandAhead.driveThroughQuickly();
                } else if (subChoice == 3) { // Drive carefully
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 300);
                    fineDeepSandAhead.driveThroughCarefully();
                }
            } else if (parentChoice == 2) {
                moveForward();
            } else if (parentChoice == 3) {
                if (subChoice == 1) { // Drive through quickly
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 100);
                    fineDeepSandAhead.driveThroughQuickly();
                } else if (subChoice == 2) { // Drive carefully
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 300);
                    fineDeepSandAhead.driveThroughCarefully();
                }
            } else if (parentChoice == 4) {
                currentParentIncident = new StuckInSand();
                currentParentIncident.setDisplayedName(context.getResources().getString(R.string.stuck_in_sand_title));
                ((StuckInSand) currentParentIncident).setHelpfulness(driver.getHelpfulness());
                ((StuckInSand) currentParentIncident).setDrivingSkills(
                        driver.getDrivingSkills() / 7.0);
            } else if (parentChoice == 5) {
                moveForward();
            }
        } else if (parentIncident instanceof FoundADoctor) {
            if (parentChoice == null)
                return;
            // Accepting costs 20 s and adopts the doctor's physical state and injury. Any answer
            // in group 1 then moves on.
            FoundADoctor foundADoctor = (FoundADoctor) parentIncident;
            if (parentChoice == 1) {
                if (subChoice == 1) { // Accept
                    foundADoctor.accept();
                    driver.setPhysicalState(foundADoctor.getPhysicalState());
                    driver.setInjury(foundADoctor.getInjury());
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20);
                }
                moveForward();
            }
        } else if (parentIncident instanceof OfferedTrunkItems) {
            if (parentChoice == null)
                return;
            // selectItem and removeTrunkItem take the same codes 1 to 6 as subChoice. subChoice 7
            // moves on in groups 2 and 7.
            OfferedTrunkItems offeredTrunkItems = (OfferedTrunkItems) parentIncident;
            if (parentChoice == 1) {
                // In groups 1, 3, 4 and 6, subChoice 1 lists items or asks for more and subChoice
                // 2 moves on. Group 5 moves on at once.
                if (subChoice == 1) {
                    offeredTrunkItems.listAvailableItems();
                } else if (subChoice == 2) {
                    moveForward();
                }
            } else if (parentChoice == 2) {
                // The incident's count for an item is copied to the vehicle only when selectItem()
                // returns true. The incident stays open so more items can be taken.
                Vehicle vehicle = driver.getVehicle();
                if (subChoice == 1) { // Tyres
                    if (offeredTrunkItems.selectItem(1))
                        vehicle.setTyre(offeredTrunkItems.getTyres());
                } else if (subChoice == 2) { // Medicine
                    if (offeredTrunkItems.selectItem(2))
                        vehicle.setMedicine(offeredTrunkItems.getMedicine());
                } else if (subChoice == 3) { // Energy drinks
                    if (offeredTrunkItems.selectItem(3))
                        vehicle.setEnergyDrink(offeredTrunkItems.getEnergyDrink());
                } else if (subChoice == 4) { // Tow rope
                    if (offeredTrunkItems.selectItem(4))
                        vehicle.setTowRope(offeredTrunkItems.getTowRope());
                } else if (subChoice == 5) { // Reserve fuel
                    if (offeredTrunkItems.selectItem(5))
                        vehicle.setReserveFuel(offeredTrunkItems.getReserveFuel());
                } else if (subChoice == 6) { // Fire extinguisher
                    if (offeredTrunkItems.selectItem(6))
                        vehicle.setFireExtinguisher(offeredTrunkItems.getFireExtinguisher());
                } else if (subChoice == 7) {
                    moveForward();
                }
            } else if (parentChoice == 3) {
                if (subChoice == 1) {
                    offeredTrunkItems.listAvailableItems();
                } else if (subChoice == 2) {
                    moveForward();
                }
            } else if (parentChoice == 4) {
                if (subChoice == 1) {
                    offeredTrunkItems.moreItems();
                } else if (subChoice == 2) {
                    moveForward();
                }
            } else if (parentChoice == 5) {
                moveForward();
            } else if (parentChoice == 6) {
                if (subChoice == 1) {
                    offeredTrunkItems.listStoredItems();
                } else if (subChoice == 2) {
                    moveForward();
                }
            } else if (parentChoice == 7) {
                Vehicle vehicle = driver.getVehicle();
                if (subChoice == 1) { // Tyres
                    // Removing an item always copies the count back and lists the items again; no
                    // result is checked.
                    offeredTrunkItems.removeTrunkItem(1);
                    vehicle.setTyre(offeredTrunkItems.getTyres());
                    offeredTrunkItems.listAvailableItems();
                } else if (subChoice == 2) { // Medicine
                    offeredTrunkItems.removeTrunkItem(2);
                    vehicle.setMedicine(offeredTrunkItems.getMedicine());
                    offeredTrunkItems.listAvailableItems();
                } else if (subChoice == 3) { // Energy drinks
                    offeredTrunkItems.removeTrunkItem(3);
                    vehicle.setEnergyDrink(offeredTrunkItems.getEnergyDrink());
                    offeredTrunkItems.listAvailableItems();
                } else if (subChoice == 4) { // Tow rope
                    offeredTrunkItems.removeTrunkItem(4);
                    vehicle.setTowRope(offeredTrunkItems.getTowRope());
                    offeredTrunkItems.listAvailableItems();
                } else if (subChoice == 5) { // Reserve fuel
                    offeredTrunkItems.removeTrunkItem(5);
                    vehicle.setReserveFuel(offeredTrunkItems.getReserveFuel());
                    offeredTrunkItems.listAvailableItems();
                } else if (subChoice == 6) { // Fire extinguisher
                    offeredTrunkItems.removeTrunkItem(6);
                    vehicle.setFireExtinguisher(offeredTrunkItems.getFireExtinguisher());
                    offeredTrunkItems.listAvailableItems();
                } else if (subChoice == 7) {
                    moveForward();
                }
            }
        } else if (parentIncident instanceof OfferedHelpToRepair) {
            if (parentChoice == null)
                return;
            // Repairs in group 2 use codes 1 to 12, matching selectVehiclePart, and 13 moves on.
            // Time grows with the part, from 60 s for tyres to 610 s for the gearbox.
            OfferedHelpToRepair offeredHelpToRepair = (OfferedHelpToRepair) parentIncident;
            if (parentChoice == 1) {
                // Groups 1 and 4 follow one pattern: subChoice 1 lists parts or asks for more
                // help, and 2 moves on.
                if (subChoice == 1) {
                    offeredHelpToRepair.listAvailableVehicleParts();
                } else if (subChoice == 2) {
                    moveForward();
                }
            } else if (parentChoice == 2) {
                VehicleParts vehicleParts = driver.getVehicleParts();
                if (subChoice == 1) { // Tyres
                    // Only a true result from selectVehiclePart() copies the part's state and
                    // charges time. The incident stays open for further repairs.
                    if (offeredHelpToRepair.selectVehiclePart(1)) {
                        vehicleParts.setTyres(offeredHelpToRepair.getTyres());
                        vehicleParts.setPuncture(0d);
                        // A tyre repair is the quickest at 60 s, and it also resets any puncture
                        // to 0.
                        stage.setElapsedSeconds(stage.getElapsedSeconds() + 60);
                    }
                } else if (subChoice == 2) { // Cooling system
                    if (offeredHelpToRepair.selectVehiclePart(2)) {
                        vehicleParts.setCoolingSystem(offeredHelpToRepair.getCoolingSystem());
                        stage.setElapsedSeconds(stage.getElapsedSeconds() + 110);
                    }
                } else if (subChoice == 3) { // Brakes
                    if (offeredHelpToRepair.selectVehiclePart(3)) {
                        vehicleParts.setBrake(offeredHelpToRepair.getBrake());
                        stage.setElapsedSeconds(stage.getElapsedSeconds() + 110);
                    }
                } else if (subChoice == 4) { // Headlights
                    if (offeredHelpToRepair.selectVehiclePart(4)) {
                        vehicleParts.setHeadlights(offeredHelpToRepair.getHeadlights());
                        stage.setElapsedSeconds(stage.getElapsedSeconds() + 120);
                    }
                } else if (subChoice == 5) { // Steering
                    if (offeredHelpToRepair.selectVehiclePart(5)) {
                        vehicleParts.setSteering(offeredHelpToRepair.getSteering());
                        stage.setElapsedSeconds(stage.getElapsedSeconds() + 140);
                    }
                } else if (subChoice == 6) { // Electronics
                    if (offeredHelpToRepair.selectVehiclePart(6)) {
                        vehicleParts.setElectronics(offeredHelpToRepair.getElectronics());
                        stage.setElapsedSeconds(stage.getElapsedSeconds() + 170);
                    }
                } else if (subChoice == 7) { // Bodywork
                    if (offeredHelpToRepair.selectVehiclePart(7)) {
                        vehicleParts.setBodywork(offeredHelpToRepair.getBodywork());
                        stage.setElapsedSeconds(stage.getElapsedSeconds() + 220);
                    }
                } else if (subChoice == 8) { // Exhaust system
                    if (offeredHelpToRepair.selectVehiclePart(8)) {
                        vehicleParts.setExhaustSystem(offeredHelpToRepair.getExhaustSystem());
                        stage.setElapsedSeconds(stage.getElapsedSeconds() + 230);
                    }
                } else if (subChoice == 9) { // Suspension
                    if (offeredHelpToRepair.selectVehiclePart(9)) {
                        vehicleParts.setSuspension(offeredHelpToRepair.getSuspension());
                        stage.setElapsedSeconds(stage.getElapsedSeconds() + 320);
                    }
                } else if (subChoice == 10) { // Engine
                    if (offeredHelpToRepair.selectVehiclePart(10)) {
                        vehicleParts.setEngine(offeredHelpToRepair.getEngine());
                        stage.setElapsedSeconds(stage.getElapsedSeconds() + 380);
                    }
                } else if (subChoice == 11) { // Clutch
                    if (offeredHelpToRepair.selectVehiclePart(11)) {
                        vehicleParts.setClutch(offeredHelpToRepair.getClutch());
                        stage.setElapsedSeconds(stage.getElapsedSeconds() + 470);
                    }
                } else if (subChoice == 12) { // Gearbox
                    if (offeredHelpToRepair.selectVehiclePart(12)) {
                        vehicleParts.setGearbox(offeredHelpToRepair.getGearbox());
                        // The gearbox is the slowest repair at 610 s.
                        stage.setElapsedSeconds(stage.getElapsedSeconds() + 610);
                    }
                } else if (subChoice == 13) {
                    moveForward();
                }
            } else if (parentChoice == 4) {
                if (subChoice == 1) {
                    // Asking for more help keeps the incident open.
                    offeredHelpToRepair.moreHelp();
                } else if (subChoice == 2) {
                    moveForward();
                }
            } else if (parentChoice == 5) {
                moveForward();
            }
        } else if (parentIncident instanceof ShorterPath) {
            if (parentChoice == null)
                return;
            // Trying the path costs 20 s. If it is shorter, 10 to 15 km are added straight to the
            // stage without travel time, wear or an incident count, and the incident stays
            // current.
            ShorterPath shorterPath = (ShorterPath) parentIncident;
            if (parentChoice == 1) {
                // subChoice 1 passes up the shortcut and moves on.
                if (subChoice == 1) {
                    moveForward();
                } else if (subChoice == 2) {
                    stage.setElapsedSeconds(stage.getElapsedSeconds() + 20);
                    if (shorterPath.isThePathShorter()) {
                        int shortened = getRandomNumber(10, 15);
                        // This can take completed kilometres past the stage length. nextIncident
                        // treats a total at or above the length as the finish, and the clamp in
                        // moveForward brings the total back to the length.
                        stage.setCompletedKms(stage.getCompletedKms() + shortened);
                        shorterPath.shortened(shortened);
                    } else {
                        shorterPath.notShortened();
                    }
                }
            } else if (parentChoice == 2) {
                // Groups 2 and 3 move on.
                moveForward();
            } else if (parentChoice == 3) {
                moveForward();
            }
        }
    }

    /**
     * Set vehicle part state from the damaged vehicle part
     * @param vehiclePartDamaged DamagedVehiclePart
     **/
    private void setVehiclePartState(VehiclePartDamaged vehiclePartDamaged){
        // Each branch copies the incident's state into the one part it names. TYRES has no branch,
        // so a tyre damage incident writes nothing back through this method.
        if (vehiclePartDamaged.getDamagedVehiclePart().equals(VehiclePartDamaged.VehiclePart.BODYWORK)) {
            driver.getVehicleParts().setBodywork(vehiclePartDamaged.getVehiclePartState());
        } else if (vehiclePartDamaged.getDamagedVehiclePart().equals(VehiclePartDamaged.VehiclePart.BRAKE)) {
            driver.getVehicleParts().setBrake(vehiclePartDamaged.getVehiclePartState());
        } else if (vehiclePartDamaged.getDamagedVehiclePart().equals(VehiclePartDamaged.VehiclePart.CLUTCH)) {
            driver.getVehicleParts().setClutch(vehiclePartDamaged.getVehiclePartState());
        } else if (vehiclePartDamaged.getDamagedVehiclePart().equals(VehiclePartDamaged.VehiclePart.COOLINGSYSTEM)) {
            driver.getVehicleParts().setCoolingSystem(vehiclePartDamaged.getVehiclePartState());
        } else if (vehiclePartDamaged.getDamagedVehiclePart().equals(VehiclePartDamaged.VehiclePart.ELECTRONICS)) {
            driver.getVehicleParts().setElectronics(vehiclePartDamaged.getVehiclePartState());
        } else if (vehiclePartDamaged.getDamagedVehiclePart().equals(VehiclePartDamaged.VehiclePart.ENGINE)) {
            driver.getVehicleParts().setEngine(vehiclePartDamaged.getVehiclePartState());
        } else if (vehiclePartDamaged.getDamagedVehiclePart().equals(VehiclePartDamaged.VehiclePart.EXHAUSTSYSTEM)) {
            driver.getVehicleParts().setExhaustSystem(vehiclePartDamaged.getVehiclePartState());
        } else if (vehiclePartDamaged.getDamagedVehiclePart().equals(VehiclePartDamaged.VehiclePart.GEARBOX)) {
            driver.getVehicleParts().setGearbox(vehiclePartDamaged.getVehiclePartState());
        } else if (vehiclePartDamaged.getDamagedVehiclePart().equals(VehiclePartDamaged.VehiclePart.HEADLIGHTS)) {
            driver.getVehicleParts().setHeadlights(vehiclePartDamaged.getVehiclePartState());
        } else if (vehiclePartDamaged.getDamagedVehiclePart().equals(VehiclePartDamaged.VehiclePart.STEERING)) {
            driver.getVehicleParts().setSteering(vehiclePartDamaged.getVehiclePartState());
        } else if (vehiclePartDamaged.getDamagedVehiclePart().equals(VehiclePartDamaged.VehiclePart.SUSPENSION)) {
            driver.getVehicleParts().setSuspension(vehiclePartDamaged.getVehiclePartState());
        }
    }

    /**
     * Set damaged vehicle part
     * @param damagedVehiclePart DamagedVehiclePart;
     * @param multiplier Double
     * @param increment Double
     */
    private void setDamagedVehiclePart(VehiclePartDamaged.VehiclePart damagedVehiclePart, Double multiplier, Double increment){
        // multiplier takes precedence over increment when both are given, and with both null
        // nothing changes. Crashes pass multiplier 1.3 and wear passes an increment: 0.0625 on a
        // part at 0.2 gives 0.2625.
        VehicleParts vehicleParts = driver.getVehicleParts();
        if (damagedVehiclePart.equals(VehiclePartDamaged.VehiclePart.BODYWORK)) {
            if (multiplier != null) {
                // if the state is 0 i.e. the first time state is initialized, multiplier is used as increment. Otherwise multiplier is used as multiplier
                vehicleParts.setBodywork((vehicleParts.getBodywork() == 0) ? multiplier - 1 : vehicleParts.getBodywork() * multiplier);
            } else if (increment != null) {
                vehicleParts.setBodywork(vehicleParts.getBodywork() + increment);
            }
        } else if (damagedVehiclePart.equals(VehiclePartDamaged.VehiclePart.BRAKE)) {
            if (multiplier != null) {
                // if the state is 0 i.e. the first time state is initialized, multiplier is used as increment. Otherwise multiplier is used as multiplier
                vehicleParts.setBrake((vehicleParts.getBrake() == 0) ? multiplier - 1 : vehicleParts.getBrake() * multiplier);
            } else if (increment != null) {
                vehicleParts.setBrake(vehicleParts.getBrake() + increment);
            }
        } else if (damagedVehiclePart.equals(VehiclePartDamaged.VehiclePart.CLUTCH)) {
            if (multiplier != null) {
                // if the state is 0 i.e. the first time state is initialized, multiplier is used as increment. Otherwise multiplier is used as multiplier
                vehicleParts.setClutch((vehicleParts.getClutch() == 0) ? multiplier - 1 : vehicleParts.getClutch() * multiplier);
            } else if (increment != null) {
                vehicleParts.setClutch(vehicleParts.getClutch() + increment);
            }
        } else if (damagedVehiclePart.equals(VehiclePartDamaged.VehiclePart.COOLINGSYSTEM)) {
            if (multiplier != null) {
                // if the state is 0 i.e. the first time state is initialized, multiplier is used as increment. Otherwise multiplier is used as multiplier
                vehicleParts.setCoolingSystem((vehicleParts.getCoolingSystem() == 0) ? multiplier - 1 : vehicleParts.getCoolingSystem() * multiplier);
            } else if (increment != null) {
                vehicleParts.setCoolingSystem(vehicleParts.getCoolingSystem() + increment);
            }
        } else if (damagedVehiclePart.equals(VehiclePartDamaged.VehiclePart.ELECTRONICS)) {
            if (multiplier != null) {
                // if the state is 0 i.e. the first time state is initialized, multiplier is used as increment. Otherwise multiplier is used as multiplier
                vehicleParts.setElectronics((vehicleParts.getElectronics() == 0) ? multiplier - 1 : vehicleParts.getElectronics() * multiplier);
            } else if (increment != null) {
                vehicleParts.setElectronics(vehicleParts.getElectronics() + increment);
            }
        } else if (damagedVehiclePart.equals(VehiclePartDamaged.VehiclePart.ENGINE)) {
            if (multiplier != null) {
                // if the state is 0 i.e. the first time state is initialized, multiplier is used as increment. Otherwise multiplier is used as multiplier
                vehicleParts.setEngine((vehicleParts.getEngine() == 0) ? multiplier - 1 : vehicleParts.getEngine() * multiplier);
            } else if (increment != null) {
                vehicleParts.setEngine(vehicleParts.getEngine() + increment);
            }
        } else if (damagedVehiclePart.equals(VehiclePartDamaged.VehiclePart.EXHAUSTSYSTEM)) {
            if (multiplier != null) {
                // if the state is 0 i.e. the first time state is initialized, multiplier is used as increment. Otherwise multiplier is used as multiplier
                vehicleParts.setExhaustSystem((vehicleParts.getExhaustSystem() == 0) ? multiplier - 1 : vehicleParts.getExhaustSystem() * multiplier);
            } else if (increment != null) {
                vehicleParts.setExhaustSystem(vehicleParts.getExhaustSystem() + increment);
            }
        } else if (damagedVehiclePart.equals(VehiclePartDamaged.VehiclePart.GEARBOX)) {
            if (multiplier != null) {
                // if the state is 0 i.e. the first time state is initialized, multiplier is used as increment. Otherwise multiplier is used as multiplier
                vehicleParts.setGearbox((vehicleParts.getGearbox() == 0) ? multiplier - 1 : vehicleParts.getGearbox() * multiplier);
            } else if (increment != null) {
                vehicleParts.setGearbox(vehicleParts.getGearbox() + increment);
            }
        } else if (damagedVehiclePart.equals(VehiclePartDamaged.VehiclePart.HEADLIGHTS)) {
            if (multiplier != null) {
                // if the state is 0 i.e. the first time state is initialized, multiplier is used as increment. Otherwise multiplier is used as multiplier
                vehicleParts.setHeadlights((vehicleParts.getHeadlights() == 0) ? multiplier - 1 : vehicleParts.getHeadlights() * multiplier);
            } else if (increment != null) {
                vehicleParts.setHeadlights(vehicleParts.getHeadlights() + increment);
            }
        } else if (damagedVehiclePart.equals(VehiclePartDamaged.VehiclePart.STEERING)) {
            if (multiplier != null) {
                // if the state is 0 i.e. the first time state is initialized, multiplier is used as increment. Otherwise multiplier is used as multiplier
                vehicleParts.setSteering((vehicleParts.getSteering() == 0) ? multiplier - 1 : vehicleParts.getSteering() * multiplier);
            } else if (increment != null) {
                vehicleParts.setSteering(vehicleParts.getSteering() + increment);
            }
        } else if (damagedVehiclePart.equals(VehiclePartDamaged.VehiclePart.SUSPENSION)) {
            // if the state is 0 i.e. the first time state is initialized, multiplier is used as increment. Otherwise multiplier is used as multiplier
            if (multiplier != null) {
                vehicleParts.setSuspension((vehicleParts.getSuspension() == 0) ? multiplier - 1 : vehicleParts.getSuspension() * multiplier);
            } else if (increment != null) {
                vehicleParts.setSuspension(vehicleParts.getSuspension() + increment);
            }
        } else if (damagedVehiclePart.equals(VehiclePartDamaged.VehiclePart.TYRES)) {
            // Tyres are the only part whose damage here can set a puncture.
            if (multiplier != null) {
                // if the state is 0 i.e. the first time state is initialized, multiplier is used as increment. Otherwise multiplier is used as multiplier
                vehicleParts.setTyres((vehicleParts.getTyres() == 0) ? multiplier - 1 : vehicleParts.getTyres() * multiplier);
            } else if (increment != null) {
                vehicleParts.setTyres(vehicleParts.getTyres() + increment);
            }
            // fully worn tyres cause a puncture
            if (vehicleParts.getTyres() >= 1) {
                // Puncture 1 is the value nextIncident checks for its QuickPuncture alert, which
                // fires once per controller.
                vehicleParts.setPuncture(1d);
            }
        }
    }

    /**
     * Get current damaged vehicle part
     *
     * @param damagedVehiclePart DamagedVehiclePart -vehicle part name: tyres, brakes, etc.
     * @return Double -damage grade
     */
    private double getDamagedVehiclePartState(VehiclePartDamaged.VehiclePart damagedVehiclePart) {
        // Reads the current wear of the named part. TYRES matches no branch, so a tyre damage
        // incident opened from a crash starts at 0.5 instead of the vehicle's tyre value.
        VehicleParts vehicleParts = driver.getVehicleParts();
        if (damagedVehiclePart.equals(VehiclePartDamaged.VehiclePart.BODYWORK)) {
            return vehicleParts.getBodywork();
        } else if (damagedVehiclePart.equals(VehiclePartDamaged.VehiclePart.BRAKE)) {
            return vehicleParts.getBrake();
        } else if (damagedVehiclePart.equals(VehiclePartDamaged.VehiclePart.CLUTCH)) {
            return vehicleParts.getClutch();
        } else if (damagedVehiclePart.equals(VehiclePartDamaged.VehiclePart.COOLINGSYSTEM)) {
            return vehicleParts.getCoolingSystem();
        } else if (damagedVehiclePart.equals(VehiclePartDamaged.VehiclePart.ELECTRONICS)) {
            return vehicleParts.getElectronics();
        } else if (damagedVehiclePart.equals(VehiclePartDamaged.VehiclePart.ENGINE)) {
            return vehicleParts.getEngine();
        } else if (damagedVehiclePart.equals(VehiclePartDamaged.VehiclePart.EXHAUSTSYSTEM)) {
            return vehicleParts.getExhaustSystem();
        } else if (damagedVehiclePart.equals(VehiclePartDamaged.VehiclePart.GEARBOX)) {
            return vehicleParts.getGearbox();
        } else if (damagedVehiclePart.equals(VehiclePartDamaged.VehiclePart.HEADLIGHTS)) {
            return vehicleParts.getHeadlights();
        } else if (damagedVehiclePart.equals(VehiclePartDamaged.VehiclePart.STEERING)) {
            return vehicleParts.getSteering();
        } else if (damagedVehiclePart.equals(VehiclePartDamaged.VehiclePart.SUSPENSION)) {
            return vehicleParts.getSuspension();
        } else {
            return 0.5;
        }
    }

    // Getters
    public IncidentStep getIncidentStep() {

        // If there is current incident and it's not finished, then get incident step
        if (currentParentIncident != null && !ParentIncident.isFinished()) {
            // The finished flag is read through the ParentIncident class, not from this incident,
            // so it is shared by every incident.
            return currentParentIncident.getIncidentStep();
        }

        // Set current incident
        currentParentIncident = nextIncident();
        // Up to five redraws avoid repeating the previous incident's class by simple name. Each
        // discarded draw keeps its side effects in nextIncident, such as alert flags added or
        // puncture and fire values set. Forced draws such as Start, Finish or OutOfFuel come back
        // the same each time, so they still win after five tries.
        if (previousIncident != null) {
            int redraws = 0;
            // While current incident is the same as previous incident set the current incident to new next incident. Maximum number of iterations is 5;
            while (currentParentIncident.getClass().getSimpleName().equals(previousIncident.getClass().getSimpleName()) && redraws < 5) {
                currentParentIncident = nextIncident();
                redraws = redraws + 1;
            }
        }
        // Save current parent incident to previous parent incident variable
        previousIncident = currentParentIncident;
        // Get first step of the incident
        return currentParentIncident.getIncidentStep();
    }

    /**
     * Increment COMPLETED kms by random distance from 5 to 15.
     * Set elapsed seconds.
     * Update damaged vehicle part.
     * Update player status if the player's level has changed.
     * Set current parent incident equals null, so that in the next move the new incident is retrieved.
     */
    private void moveForward(){
        // Increase completed km by random number from 5 to 15
        int newCompletedKms = getRandomNumber(5, 15);
        // The clamp makes the stage end exactly at its length: with length 100 and 95 km
        // completed, a draw of 12 becomes 5 km.
        if (stage.getCompletedKms() + newCompletedKms > stage.getLength()) {
            // Set completed kms equals stage length so that the last bit of the stage is completed
            newCompletedKms = stage.getLength() - stage.getCompletedKms();
        }
        stage.setCompletedKms(stage.getCompletedKms() + newCompletedKms);

        // New elapsed time
        lastKmH = getKmH();
        // Time follows from the speed just computed: 10 km at 80 km/h adds (int)(10 / 80 × 3600) =
        // 450 s, with the fraction dropped by the cast.
        stage.setElapsedSeconds(stage.getElapsedSeconds() + (int) ((newCompletedKms / lastKmH * 3600)));

        // Update vehicle parts
        wear(newCompletedKms);

        // Check level and update if necessary
        int currentLevel = Settings.getCurrentLevel();
        // The level is read before this move is counted and compared after it, so levelUp runs
        // only on the move that raises it.
        Settings.player.setIncidents(Settings.player.getIncidents() + 1);
        if (Settings.getCurrentLevel() > currentLevel) {
            Settings.levelUp(context, layout);
        }

        // The player is saved on every move, and the full game only when auto-save is 1.
        Settings.savePlayer(context);

        if (Settings.player.getAutoSave() == 1) {
            Settings.saveGame(context);
        }

        // Clearing the incident makes the next getIncidentStep draw a new one through
        // nextIncident.
        currentParentIncident = null;
    }

    /**
     * Get km/h
     *
     * @return double km/h
     */
    private double getKmH() {
        // Speed is a sum of terms scaled by 250/6. For a car with no wear, power 7, a full tank,
        // control 7, no puncture, comfort 7, physical state 1, no injury or sickness and venture
        // 0: 1 + 1 + 1 − 1 + 1 + 1 + 0 = 4, which gives about 166.7 km/h.
        double powerFactor = 0;
        double fuelFactor = 0;
        Vehicle vehicle = driver.getVehicle();
        VehicleParts vehicleParts = driver.getVehicleParts();
        // The twelve wear values are summed. All at 0 give a state of 1, and each full unit of
        // wear takes 1/12 off.
        double vehicleState = 12 - (vehicleParts.getBodywork() + vehicleParts.getBrake() + vehicleParts.getClutch() + vehicleParts.getCoolingSystem() + vehicleParts.getElectronics() + vehicleParts.getEngine() + vehicleParts.getExhaustSystem() + vehicleParts.getGearbox() + vehicleParts.getHeadlights() + vehicleParts.getSteering() + vehicleParts.getSuspension() + vehicleParts.getTyres());
        vehicleState = vehicleState / 12;
        String vehicleType = vehicle.getVehicleType();
        // Power is divided by 7, then weighted by vehicle type: power 7 counts as 0.9423 on a
        // bike, 1 in a car and 0.7994 in a truck. Any other type leaves both power and fuel
        // factors at 0.
        if (vehicleType.equals("BIKE")) {
            powerFactor = 0.9423 * (vehicle.getPower() / 7d);
            fuelFactor = vehicleParts.getFuelLevel() / Settings.BIKE_FUEL_TANK_LITRE;
        } else if (vehicleType.equals("CAR")) {
            powerFactor = vehicle.getPower() / 7d;
            // A fuller tank lowers speed through 1 − fuelFactor: half a tank adds 0.5 and a full
            // tank adds nothing.
            fuelFactor = vehicleParts.getFuelLevel() / Settings.CAR_FUEL_TANK_LITRE;
        } else if (vehicleType.equals("TRUCK")) {
            powerFactor = 0.7994 * (vehicle.getPower() / 7d);
            fuelFactor = vehicleParts.getFuelLevel() / Settings.TRUCK_FUEL_TANK_LITRE;
        }
        // Puncture divides the better of control and driving skill: a blowout (1) halves that term
        // and a slow puncture (0.5) divides it by 1.5. Physical state is scaled by the better of
        // comfort and fitness and divided by 1 + injury + sickness, so injury 3 with no sickness
        // cuts it to a quarter.
        double speedFactor = vehicleState + powerFactor + 1 - fuelFactor + Math.max(vehicle.getControl() / 7d, driver.getDrivingSkills() / 7d) / (vehicleParts.getPuncture() + 1) + Math.max(vehicle.getComfort() / 7d, driver.getFitness() / 7d) * driver.getPhysicalState() / (driver.getInjury() + driver.getSick() + 1) + driver.getVenture();
        // Each unit of speed factor is worth about 41.7 km/h.
        return speedFactor * 250 / 6;
    }

    /**
     * Wear vehicle parts
     *
     * @param length int - incident length
     */
    private void wear(int length) {
        // Instances
        Vehicle vehicle = driver.getVehicle();
        // Sickness is set again at the end of every move, so a driver stops being sick as soon as
        // physical state is 0.4 or more, or the roll misses.
        VehicleParts vehicleParts = driver.getVehicleParts();

        // Select and update damaged vehicle parts
        VehiclePartDamaged.VehiclePart damagedVehiclePart = new VehiclePartDamaged().selectRandomVehiclePart();
        // With reliability from 0 to 7, wear on the one random part lies between about 0.05 and
        // 0.1 after the division below. Reliability 7 and a roll of 50 give (0 + 50) / 400 + 0.5 =
        // 0.625, then 0.0625.
        double partWear = ((1 - vehicle.getReliability() / 7d) * 100 + getNumber1to100()) / 400 + 0.5;
        partWear = partWear / 10;
        // The wear is passed as an increment, so the part grows linearly rather than by the crash
        // multiplier. A random TYRES pick can also set a puncture.
        setDamagedVehiclePart(damagedVehiclePart, null, partWear);

        // Fuel level per 100 km
        if (vehicle.getVehicleType().equals("BIKE")) {
            // Consumption is per 100 km, as the vehicle screen shows it, and is scaled by the
            // distance just driven. For a car rated 5 driving 10 km: (34.7 + 2.6) / 100 * 10 = 3.73
            // is removed.
            vehicleParts.setFuelLevel(vehicleParts.getFuelLevel() - (((Settings.BIKE_CONSUMPTION_LITRE_PER_100_MIN + (7 - vehicle.getConsumption()) * Settings.BIKE_CONSUMPTION_LITRE_PER_100_STEP) / 100) * length));
        } else if (vehicle.getVehicleType().equals("CAR")) {
            // Car and truck use their own minimum and step constants in the same formula. A
            // consumption rating of 7 uses the minimum alone, and each point below 7 adds one
            // step.
            vehicleParts.setFuelLevel(vehicleParts.getFuelLevel() - (((Settings.CAR_CONSUMPTION_LITRE_PER_100_MIN + (7 - vehicle.getConsumption()) * Settings.CAR_CONSUMPTION_LITRE_PER_100_STEP) / 100) * length));
        } else if (vehicle.getVehicleType().equals("TRUCK")) {
            // After the fuel branch, tyres gain length / 2000 outside setDamagedVehiclePart, so 10
            // km adds 0.005 with no puncture check. Physical state then drops by (1 − fitness / 7)
            // / 20: 0.05 per move at fitness 0 and nothing at 7.
            vehicleParts.setFuelLevel(vehicleParts.getFuelLevel() - (((Settings.TRUCK_CONSUMPTION_LITRE_PER_100_MIN + (7 - vehicle.getConsumption()) * Settings.TRUCK_CONSUMPTION_LITRE_PER_100_STEP) / 100) * length));
        }

        // Tyres
        vehicleParts.setTyres(vehicleParts.getTyres() + (length / 2000d));

        // Driver
        driver.setPhysicalState(driver.getPhysicalState() - (1 - (driver.getFitness() / 7d)) / 20);
        // Below 0.4 the driver falls sick on a roll under 40, a 39 in 100 chance each move.
        driver.setSick((driver.getPhysicalState() < 0.4 && getNumber1to100() < 40) ? 1 : 0);

    }

    /**
     * Chooses the next incident by priority. First come start at 0 km, finish at or past the stage
     * length, and an empty tank. Then come the flagged state alerts in the order below, each at
     * most once per controller. Otherwise a random incident allowed on this stage is picked.
     * Several branches change driver or vehicle state while building the incident, so even a draw
     * that getIncidentStep later discards has effects.
     */
    private ParentIncident nextIncident() {
        ParentIncident parentIncident;
        VehicleParts vehicleParts = driver.getVehicleParts();
        final Resources resources = context.getResources();

        // Start appears only while nothing has been completed; any progress, including a shortcut,
        // skips it.
        if (stage.getCompletedKms() == 0) {
            parentIncident = new Start();
            parentIncident.setDisplayedName(resources.getString(R.string.start));
            return parentIncident;
        } else if (stage.getCompletedKms() >= stage.getLength()) {
            // Finish is checked before every condition below, so an empty tank or a worn car still
            // finishes once the distance is covered.
            parentIncident = new Finish();
            parentIncident.setDisplayedName(resources.getString(R.string.finish));
            return parentIncident;
        } else if (vehicleParts.getFuelLevel() <= 0) {
            // No alert flag guards this check, so OutOfFuel comes back on every draw until the
            // fuel level is above 0.
            parentIncident = new OutOfFuel();
            parentIncident.setDisplayedName(resources.getString(R.string.out_of_fuel_title));
            ((OutOfFuel) parentIncident).setReserveFuel(driver.getVehicle().getReserveFuel());
            ((OutOfFuel) parentIncident).setFuelLevel(vehicleParts.getFuelLevel());
            ((OutOfFuel) parentIncident).setHelpfulness(driver.getHelpfulness());
            return parentIncident;

        } else if (vehicleParts.getPuncture() == 0.5
                && !alertedDependentIncidents.contains(ParentIncident.DependentIncidents.SLOW_PUNCTURE)) {
            // This fires only when puncture is exactly 0.5. A value of 1 falls through to the
            // blowout check below.
            parentIncident = new SlowPuncture();
            parentIncident.setDisplayedName(resources.getString(R.string.slow_puncture_title));
            ((SlowPuncture) parentIncident).setAvailableTyres(driver.getVehicle().getTyre());
            ((SlowPuncture) parentIncident).setHelpfulness(driver.getHelpfulness());

            if (vehicleParts.getPuncture() == 0) {
                vehicleParts.setPuncture(0.5);
            }

            alertedDependentIncidents.add(ParentIncident.DependentIncidents.SLOW_PUNCTURE);
            return parentIncident;

        } else if (vehicleParts.getPuncture() == 1
                && !alertedDependentIncidents.contains(ParentIncident.DependentIncidents.QUICK_PUNCTURE)) {
            // Puncture exactly 1, as set by a blowout elsewhere or by tyres worn to 1 in
            // setDamagedVehiclePart.
            parentIncident = new QuickPuncture();
            parentIncident.setDisplayedName(resources.getString(R.string.tyre_blowout_title));
            ((QuickPuncture) parentIncident).setAvailableTyres(driver.getVehicle().getTyre());
            ((QuickPuncture) parentIncident).setHelpfulness(driver.getHelpfulness());
            vehicleParts.setPuncture(1);

            alertedDependentIncidents.add(ParentIncident.DependentIncidents.QUICK_PUNCTURE);
            return parentIncident;

        } else if (driver.getSick() == 1 && !alertedDependentIncidents.contains(ParentIncident.DependentIncidents.SICK)) {
            // Raised when sickness is 1. Physical state is capped at 0.5 before the incident
            // copies it, so 0.7 becomes 0.5 and 0.35 stays.
            parentIncident = new CatchCold();
            parentIncident.setDisplayedName(resources.getString(R.string.catch_cold));
            driver.setPhysicalState(driver.getPhysicalState() >= 0.5 ? 0.5 : driver.getPhysicalState());
            ((CatchCold) parentIncident).setPhysicalState(driver.getPhysicalState());
            ((CatchCold) parentIncident).setMedicine(driver.getVehicle().getMedicine());
            ((CatchCold) parentIncident).setHelpfulness(driver.getHelpfulness());
            driver.setSick(1);
            ((CatchCold) parentIncident).setSick(driver.getSick());

            alertedDependentIncidents.add(ParentIncident.DependentIncidents.SICK);
            return parentIncident;

        } else if (vehicleParts.getBodywork() > 0.4
                && !alertedDependentIncidents.contains(ParentIncident.DependentIncidents.BODYWORK)) {
            // Part alerts use wear above 0.4 and are checked in a fixed order. When several parts
            // qualify, bodywork is raised first and the others on later draws.
            parentIncident = new VehiclePartDamaged();
            parentIncident.setDisplayedName(resources.getString(R.string.bodywork_damaged_title));
            ((VehiclePartDamaged) parentIncident).setDamagedVehiclePart(VehiclePartDamaged.VehiclePart.BODYWORK);
            ((VehiclePartDamaged) parentIncident).setVehiclePartState(vehicleParts.getBodywork());
            ((VehiclePartDamaged) parentIncident).vehiclePartDamaged();

            alertedDependentIncidents.add(ParentIncident.DependentIncidents.BODYWORK);
            return parentIncident;

        } else if (vehicleParts.getBrake() > 0.4
                && !alertedDependentIncidents.contains(ParentIncident.DependentIncidents.BRAKE)) {
            parentIncident = new VehiclePartDamaged();
            parentIncident.setDisplayedName(resources.getString(R.string.brake_damaged_title));
            ((VehiclePartDamaged) parentIncident).setDamagedVehiclePart(VehiclePartDamaged.VehiclePart.BRAKE);
            ((VehiclePartDamaged) parentIncident).setVehiclePartState(vehicleParts.getBrake());
            ((VehiclePartDamaged) parentIncident).vehiclePartDamaged();

            alertedDependentIncidents.add(ParentIncident.DependentIncidents.BRAKE);
            return parentIncident;

        } else if (vehicleParts.getClutch() > 0.4
                && !alertedDependentIncidents.contains(ParentIncident.DependentIncidents.CLUTCH)) {
            parentIncident = new VehiclePartDamaged();
            parentIncident.setDisplayedName(resources.getString(R.string.clutch_damaged_title));
            ((VehiclePartDamaged) parentIncident).setDamagedVehiclePart(VehiclePartDamaged.VehiclePart.CLUTCH);
            ((VehiclePartDamaged) parentIncident).setVehiclePartState(vehicleParts.getClutch());
            ((VehiclePartDamaged) parentIncident).vehiclePartDamaged();

            alertedDependentIncidents.add(ParentIncident.DependentIncidents.CLUTCH);
            return parentIncident;

        } else if (vehicleParts.getCoolingSystem() > 0.4
                && !alertedDependentIncidents.contains(ParentIncident.DependentIncidents.COOLING_SYSTEM)) {
            parentIncident = new VehiclePartDamaged();
            parentIncident.setDisplayedName(resources.getString(R.string.cooling_damaged_title));
            ((VehiclePartDamaged) parentIncident).setDamagedVehiclePart(VehiclePartDamaged.VehiclePart.COOLINGSYSTEM);
            ((VehiclePartDamaged) parentIncident).setVehiclePartState(vehicleParts.getCoolingSystem());
            ((VehiclePartDamaged) parentIncident).vehiclePartDamaged();

            alertedDependentIncidents.add(ParentIncident.DependentIncidents.COOLING_SYSTEM);
            return parentIncident;

        } else if (vehicleParts.getElectronics() > 0.4
                && !alertedDependentIncidents.contains(ParentIncident.DependentIncidents.ELECTRONICS)) {
            parentIncident = new VehiclePartDamaged();
            parentIncident.setDisplayedName(resources.getString(R.string.electronics_damaged_title));
            ((VehiclePartDamaged) parentIncident).setDamagedVehiclePart(VehiclePartDamaged.VehiclePart.ELECTRONICS);
            ((VehiclePartDamaged) parentIncident).setVehiclePartState(vehicleParts.getElectronics());
            ((VehiclePartDamaged) parentIncident).vehiclePartDamaged();

            alertedDependentIncidents.add(ParentIncident.DependentIncidents.ELECTRONICS);
            return parentIncident;

        } else if (vehicleParts.getEngine() > 0.4
                && !alertedDependentIncidents.contains(ParentIncident.DependentIncidents.ENGINE)) {
            parentIncident = new VehiclePartDamaged();
            parentIncident.setDisplayedName(resources.getString(R.string.engine_damaged_title));
            ((VehiclePartDamaged) parentIncident).setDamagedVehiclePart(VehiclePartDamaged.VehiclePart.ENGINE);
            ((VehiclePartDamaged) parentIncident).setVehiclePartState(vehicleParts.getEngine());
            ((VehiclePartDamaged) parentIncident).vehiclePartDamaged();

            alertedDependentIncidents.add(ParentIncident.DependentIncidents.ENGINE);
            return parentIncident;

        } else if (vehicleParts.getExhaustSystem() > 0.4
                && !alertedDependentIncidents.contains(ParentIncident.DependentIncidents.EXHAUST_SYSTEM)) {
            parentIncident = new VehiclePartDamaged();
            parentIncident.setDisplayedName(resources.getString(R.string.exhaust_damaged_title));
            ((VehiclePartDamaged) parentIncident).setDamagedVehiclePart(VehiclePartDamaged.VehiclePart.EXHAUSTSYSTEM);
            ((VehiclePartDamaged) parentIncident).setVehiclePartState(vehicleParts.getExhaustSystem());
            ((VehiclePartDamaged) parentIncident).vehiclePartDamaged();

            alertedDependentIncidents.add(ParentIncident.DependentIncidents.EXHAUST_SYSTEM);
            return parentIncident;

        } else if (vehicleParts.getGearbox() > 0.4
                && !alertedDependentIncidents.contains(ParentIncident.DependentIncidents.GEARBOX)) {
            parentIncident = new VehiclePartDamaged();
            parentIncident.setDisplayedName(resources.getString(R.string.gearbox_damaged_title));
            ((VehiclePartDamaged) parentIncident).setDamagedVehiclePart(VehiclePartDamaged.VehiclePart.GEARBOX);
            ((VehiclePartDamaged) parentIncident).setVehiclePartState(vehicleParts.getGearbox());
            ((VehiclePartDamaged) parentIncident).vehiclePartDamaged();

            alertedDependentIncidents.add(ParentIncident.DependentIncidents.GEARBOX);
            return parentIncident;

        } else if (vehicleParts.getHeadlights() > 0.4
                && !alertedDependentIncidents.contains(ParentIncident.DependentIncidents.HEADLIGHTS)) {
            parentIncident = new VehiclePartDamaged();
            parentIncident.setDisplayedName(resources.getString(R.string.headlights_damaged_title));
            ((VehiclePartDamaged) parentIncident).setDamagedVehiclePart(VehiclePartDamaged.VehiclePart.HEADLIGHTS);
            ((VehiclePartDamaged) parentIncident).setVehiclePartState(vehicleParts.getHeadlights());
            ((VehiclePartDamaged) parentIncident).vehiclePartDamaged();

            alertedDependentIncidents.add(ParentIncident.DependentIncidents.HEADLIGHTS);
            return parentIncident;

        } else if (vehicleParts.getSteering() > 0.4
                && !alertedDependentIncidents.contains(ParentIncident.DependentIncidents.STEERING)) {
            parentIncident = new VehiclePartDamaged();
            parentIncident.setDisplayedName(resources.getString(R.string.steering_damaged_title));
            ((VehiclePartDamaged) parentIncident).setDamagedVehiclePart(VehiclePartDamaged.VehiclePart.STEERING);
            ((VehiclePartDamaged) parentIncident).setVehiclePartState(vehicleParts.getSteering());
            ((VehiclePartDamaged) parentIncident).vehiclePartDamaged();

            alertedDependentIncidents.add(ParentIncident.DependentIncidents.STEERING);
            return parentIncident;

        } else if (vehicleParts.getSuspension() > 0.4
                && !alertedDependentIncidents.contains(ParentIncident.DependentIncidents.SUSPENSION)) {
            parentIncident = new VehiclePartDamaged();
            parentIncident.setDisplayedName(resources.getString(R.string.suspension_damaged_title));
            ((VehiclePartDamaged) parentIncident).setDamagedVehiclePart(VehiclePartDamaged.VehiclePart.SUSPENSION);
            ((VehiclePartDamaged) parentIncident).setVehiclePartState(vehicleParts.getSuspension());
            ((VehiclePartDamaged) parentIncident).vehiclePartDamaged();

            alertedDependentIncidents.add(ParentIncident.DependentIncidents.SUSPENSION);
            return parentIncident;

        } else if (driver.getPhysicalState() <= 0.3
                && !alertedDependentIncidents.contains(ParentIncident.DependentIncidents.PHYSICAL_STATE)) {
            // Critical physical state at 0.3 or below is checked after every part alert, so a worn
            // car can delay it by several draws.
            parentIncident = new CriticalPhysicalState();
            parentIncident.setDisplayedName(resources.getString(R.string.physical_state_critical_title));
            ((CriticalPhysicalState) parentIncident).setAvailableEnergyDrinks(driver.getVehicle().getEnergyDrink());
            ((CriticalPhysicalState) parentIncident).setPhysicalState(driver.getPhysicalState());
            ((CriticalPhysicalState) parentIncident).setHelpfulness(driver.getHelpfulness());

            alertedDependentIncidents.add(ParentIncident.DependentIncidents.PHYSICAL_STATE);
            return parentIncident;

        } else if ((driver.getVenture() / 7.0) > 0.7
                && (((((double) driver.getFitness()) / 7.0) + ((double) driver.getDriverReliability() / 7.0) + ((double) driver.getDrivingSkills() / 7.0) + ((double) driver.getVehicle().getControl() / 7.0) + ((double) driver.getComposure() / 7.0)) / 5.0 < 0.5)
                && !alertedDependentIncidents.contains(ParentIncident.DependentIncidents.TOO_HIGH_SPEED)) {
            // This needs venture / 7 above 0.7 (venture 5 gives 0.714) and the mean of five
            // ratings, each divided by 7, below 0.5. Fitness 3, reliability 3, skills 3, control 4
            // and composure 3 average 16 / 35 = 0.457.
            parentIncident = new RiskTooHighSpeed();
            parentIncident.setDisplayedName(resources.getString(R.string.too_high_speed_title));

            alertedDependentIncidents.add(ParentIncident.DependentIncidents.TOO_HIGH_SPEED);
            return parentIncident;

        } else if ((0.7 < vehicleParts.getHeadlights() && !alertedDependentIncidents.contains(ParentIncident.DependentIncidents.COMPLICATED_HEADLIGHTS_ELECTRONICS))
                || (0.7 < vehicleParts.getElectronics() && !alertedDependentIncidents.contains(ParentIncident.DependentIncidents.COMPLICATED_ELECTRONICS_HEADLIGHTS))
                || (0.7 < vehicleParts.getCoolingSystem() && !alertedDependentIncidents.contains(ParentIncident.DependentIncidents.COMPLICATED_COOLING_ENGINE))
                || (0.7 < vehicleParts.getClutch() && !alertedDependentIncidents.contains(ParentIncident.DependentIncidents.COMPLICATED_CLUTCH_GEARBOX))
                || (0.7 < vehicleParts.getGearbox() && !alertedDependentIncidents.contains(ParentIncident.DependentIncidents.COMPLICATED_GEARBOX_CLUTCH))) {
            // Any of five parts above 0.7 whose flag is unset opens a complicated damage.
            // complicatedDamage() on the incident decides which part is hit. If it names none,
            // control falls through to the random draw below.
            parentIncident = new ComplicatedDamage();

            ((ComplicatedDamage) parentIncident).setElectronics(vehicleParts.getElectronics());
            ((ComplicatedDamage) parentIncident).setClutch(vehicleParts.getClutch());
            ((ComplicatedDamage) parentIncident).setCoolingSystem(vehicleParts.getCoolingSystem());
            ((ComplicatedDamage) parentIncident).setEngine(vehicleParts.getEngine());
            ((ComplicatedDamage) parentIncident).setGearbox(vehicleParts.getGearbox());
            ((ComplicatedDamage) parentIncident).setHeadlights(vehicleParts.getHeadlights());

            ((ComplicatedDamage) parentIncident).complicatedDamage();

            // Each result sets the flag that guards its partner's condition. An ELECTRONICS result
            // marks the headlights check, HEADLIGHTS the electronics check, ENGINE the cooling
            // check, CLUTCH the gearbox check and GEARBOX the clutch check.
            if (((ComplicatedDamage) parentIncident).getDamagedVehiclePart() != null) {
                if (((ComplicatedDamage) parentIncident).getDamagedVehiclePart().equals(ComplicatedDamage.VehiclePart.ELECTRONICS)) {
                    parentIncident.setDisplayedName(resources.getString(R.string.electronics_damaged_title));
                    alertedDependentIncidents.add(ParentIncident.DependentIncidents.COMPLICATED_HEADLIGHTS_ELECTRONICS);
                } else if (((ComplicatedDamage) parentIncident).getDamagedVehiclePart().equals(ComplicatedDamage.VehiclePart.HEADLIGHTS)) {
                    parentIncident.setDisplayedName(resources.getString(R.string.headlights_damaged_title));
                    alertedDependentIncidents.add(ParentIncident.DependentIncidents.COMPLICATED_ELECTRONICS_HEADLIGHTS);
                } else if (((ComplicatedDamage) parentIncident).getDamagedVehiclePart().equals(ComplicatedDamage.VehiclePart.ENGINE)) {
                    parentIncident.setDisplayedName(resources.getString(R.string.engine_damaged_title));
                    alertedDependentIncidents.add(ParentIncident.DependentIncidents.COMPLICATED_COOLING_ENGINE);
                } else if (((ComplicatedDamage) parentIncident).getDamagedVehiclePart().equals(ComplicatedDamage.VehiclePart.CLUTCH)) {
                    parentIncident.setDisplayedName(resources.getString(R.string.clutch_damaged_title));
                    alertedDependentIncidents.add(ParentIncident.DependentIncidents.COMPLICATED_GEARBOX_CLUTCH);
                } else if (((ComplicatedDamage) parentIncident).getDamagedVehiclePart().equals(ComplicatedDamage.VehiclePart.GEARBOX)) {
                    parentIncident.setDisplayedName(resources.getString(R.string.gearbox_damaged_title));
                    alertedDependentIncidents.add(ParentIncident.DependentIncidents.COMPLICATED_CLUTCH_GEARBOX);
                }
                // The incident is returned even when its part matched none of the title branches
                // above.
                return parentIncident;
            }
        }

        // Every incident allowed on this stage gets a random weight; the highest one is chosen.
        int stageId = stage.getId();
        // Weights are drawn fresh on each call as roll / 100, from 0.01 to 1.00. The nested loop
        // tests every pair of row and incident, and a second row for the same incident overwrites
        // its weight.
        Map<Incident, Double> incidentProbabilities = new HashMap<>();
        Incident incident = null;

        for (StageIncidentProbability stageIncidentProbability : stageIncidentProbabilities) {
            for (Incident candidate : incidents) {
                if (stageIncidentProbability.getStageId() == stageId
                        && stageIncidentProbability.getIncidentId() == candidate.getId()) {
                    incidentProbabilities.put(candidate, ((double) getNumber1to100()) / 100.0);
                }
            }
        }

        // max starts at 0.0 and the test is strictly greater, so any weight beats the start.
        // Between equal weights, the first met in HashMap order wins.
        double max = 0.0;
        for (Map.Entry<Incident, Double> entry : incidentProbabilities.entrySet()) {
            Incident key = entry.getKey();
            Double value = entry.getValue();
            if (value > max) {
                max = value;
                incident = key;
            }
        }

        // The chosen incident's name must equal a RandomIncidents constant name, and the chain
        // below builds the matching ParentIncident. The stage needs at least one matching row,
        // because incident is read here without a check.
        if (incident.getName().equals(ParentIncident.RandomIncidents.BIG_MOUNTAIN.name())) {
            parentIncident = new BigMountainAhead();
            parentIncident.setDisplayedName(resources.getString(R.string.big_mountain_ahead_title));
            ((BigMountainAhead) parentIncident).setComposure((double) driver.getComposure() / 7.0);

            return parentIncident;

        } else if (incident.getName().equals(ParentIncident.RandomIncidents.CRASH.name())) {
            parentIncident = new Crash();
            parentIncident.setDisplayedName(resources.getString(R.string.crash_title));

            return parentIncident;

        } else if (incident.getName().equals(ParentIncident.RandomIncidents.FINE_DEEP_SAND.name())) {
            parentIncident = new FineDeepSandAhead();
            parentIncident.setDisplayedName(resources.getString(R.string.fine_deep_sand_title));

            return parentIncident;

        } else if (incident.getName().equals(ParentIncident.RandomIncidents.HARD_CONDITIONS.name())) {
            // 1 gives hot, 2 cold and 3 high altitude, each with equal chance.
            int condition = getRandomNumber(1, 3);
            if (condition == 1) {
                parentIncident = new HardConditions(HardConditions.Condition.HOT);
                parentIncident.setDisplayedName(resources.getString(R.string.hot_weather_title));
            } else if (condition == 2) {
                parentIncident = new HardConditions(HardConditions.Condition.COLD);
                parentIncident.setDisplayedName(resources.getString(R.string.cold_weather_title));
            } else {
                parentIncident = new HardConditions(HardConditions.Condition.HIGH);
                parentIncident.setDisplayedName(resources.getString(R.string.high_altitude_title));
            }
            ((HardConditions) parentIncident).setVenture(driver.getVenture());

            return parentIncident;

        } else if (incident.getName().equals(ParentIncident.RandomIncidents.INJURY.name())) {
            // The new injury code depends on the driver's current injury: 0 draws 1 to 3, 1 draws
            // 2 to 3, and any other value gives 3.
            int injuryCode = 3;

            if (driver.getInjury() == 0) {
                injuryCode = getRandomNumber(1, 3);
            } else if (driver.getInjury() == 1) {
                injuryCode = getRandomNumber(2, 3);
            }

            parentIncident = new Injury(injuryCode);
            parentIncident.setDisplayedName(resources.getString(R.string.injured_title));
            ((Injury) parentIncident).setHelpfulness(driver.getHelpfulness());

            return parentIncident;

        } else if (incident.getName().equals(ParentIncident.RandomIncidents.JUNCTION.name())) {
            parentIncident = new Junction(context);
            parentIncident.setDisplayedName(resources.getString(R.string.junction_title));

            return parentIncident;

        } else if (incident.getName().equals(ParentIncident.RandomIncidents.QUICK_PUNCTURE.name())) {
            parentIncident = new QuickPuncture();
            parentIncident.setDisplayedName(resources.getString(R.string.tyre_blowout_title));
            ((QuickPuncture) parentIncident).setAvailableTyres(driver.getVehicle().getTyre());
            ((QuickPuncture) parentIncident).setHelpfulness(driver.getHelpfulness());
            // A random blowout sets puncture 1 directly and leaves the QUICK_PUNCTURE flag
            // untouched, so a later draw can still raise the state alert if the puncture is not
            // cleared.
            vehicleParts.setPuncture(1);

            return parentIncident;

        } else if (incident.getName().equals(ParentIncident.RandomIncidents.RAIN.name())) {
            // 1 gives normal rain, and 2 gives sleet, built as the SNOWY type.
            int rainType = getRandomNumber(1, 2);

            if (rainType == 1) {
                parentIncident = new Rain(Rain.Type.NORMAL);
                parentIncident.setDisplayedName(resources.getString(R.string.rain_title));
            } else {
                parentIncident = new Rain(Rain.Type.SNOWY);
                parentIncident.setDisplayedName(resources.getString(R.string.sleet_title));
            }
            ((Rain) parentIncident).setVenture(driver.getVenture());

            return parentIncident;

        } else if (incident.getName().equals(ParentIncident.RandomIncidents.ROCKY_ROAD.name())) {
            parentIncident = new RockyRoadAhead();
            parentIncident.setDisplayedName(resources.getString(R.string.rocky_road_ahead_title));
            ((RockyRoadAhead) parentIncident).setComposure((double) driver.getComposure() / 7.0);

            return parentIncident;

        } else if (incident.getName().equals(ParentIncident.RandomIncidents.SANDSTORM.name())) {
            parentIncident = new Sandstorm();
            parentIncident.setDisplayedName(resources.getString(R.string.sandstorm_title));
            ((Sandstorm) parentIncident).setVenture(driver.getVenture());

            return parentIncident;

        } else if (incident.getName().equals(ParentIncident.RandomIncidents.SLOW_PUNCTURE.name())) {
            parentIncident = new SlowPuncture();
            parentIncident.setDisplayedName(resources.getString(R.string.slow_puncture_title));
            ((SlowPuncture) parentIncident).setAvailableTyres(driver.getVehicle().getTyre());
            ((SlowPuncture) parentIncident).setHelpfulness(driver.getHelpfulness());

            // 0.5 is set only from 0, so an existing blowout stays at 1.
            if (driver.getVehicleParts().getPuncture() == 0) {
                vehicleParts.setPuncture(0.5);
            }

            return parentIncident;

        } else if (incident.getName().equals(ParentIncident.RandomIncidents.SOMEBODY_GOT_STUCK.name())) {
            parentIncident = new SomebodyGotStuck();
            parentIncident.setDisplayedName(resources.getString(R.string.somebody_stuck_title));
            ((SomebodyGotStuck) parentIncident).setHelpfulness(driver.getHelpfulness());

            return parentIncident;

        } else if (incident.getName().equals(ParentIncident.RandomIncidents.SOMEBODY_NEEDS_MEDICINE.name())) {
            parentIncident = new SomebodyNeedsMedicine(false);
            parentIncident.setDisplayedName(resources.getString(R.string.somebody_needs_medicine_title));
            ((SomebodyNeedsMedicine) parentIncident).setMedicine(driver.getVehicle().getMedicine());
            ((SomebodyNeedsMedicine) parentIncident).setHelpfulness(driver.getHelpfulness());

            return parentIncident;

        } else if (incident.getName().equals(ParentIncident.RandomIncidents.STUCK_IN_MUD.name())) {
            parentIncident = new StuckInMud();
            parentIncident.setDisplayedName(resources.getString(R.string.stuck_in_mud_title));
            ((StuckInMud) parentIncident).setHelpfulness(driver.getHelpfulness());
            ((StuckInMud) parentIncident).setDrivingSkills((double) driver.getDrivingSkills() / 7.0);

            return parentIncident;

        } else if (incident.getName().equals(ParentIncident.RandomIncidents.STUCK_IN_SAND.name())) {
            parentIncident = new StuckInSand();
            parentIncident.setDisplayedName(resources.getString(R.string.stuck_in_sand_title));
            ((StuckInSand) parentIncident).setHelpfulness(driver.getHelpfulness());
            ((StuckInSand) parentIncident).setDrivingSkills((double) driver.getDrivingSkills() / 7.0);

            return parentIncident;

        } else if (incident.getName().equals(ParentIncident.RandomIncidents.STUCK_IN_WATER.name())) {
            // Driving skill is passed here as it stands, while the mud and sand incidents receive
            // it divided by 7.
            parentIncident = new StuckInWater();
            parentIncident.setDisplayedName(resources.getString(R.string.stuck_in_water_title));
            ((StuckInWater) parentIncident).setHelpfulness(driver.getHelpfulness());
            ((StuckInWater) parentIncident).setDrivingSkills(driver.getDrivingSkills());

            return parentIncident;

        } else if (incident.getName().equals(ParentIncident.RandomIncidents.VEHICLE_CAUGHT_FIRE.name())) {
            parentIncident = new VehicleCaughtFire();
            parentIncident.setDisplayedName(resources.getString(R.string.caught_fire_title));
            // The fire is marked on the vehicle when the incident is drawn. The incident gets the
            // current engine wear and extinguisher stock.
            driver.getVehicleParts().setCaughtFire(1);
            ((VehicleCaughtFire) parentIncident).setEngine(driver.getVehicleParts().getEngine());
            ((VehicleCaughtFire) parentIncident).setHelpfulness(driver.getHelpfulness());
            ((VehicleCaughtFire) parentIncident).setFireExtinguisher(driver.getVehicle().getFireExtinguisher());

            return parentIncident;

        } else if (incident.getName().equals(ParentIncident.RandomIncidents.WATER_FLOW.name())) {
            parentIncident = new WaterFlowAhead();
            parentIncident.setDisplayedName(resources.getString(R.string.water_flow_title));

            return parentIncident;

        } else if (incident.getName().equals(ParentIncident.RandomIncidents.WRONG_WAY.name())) {
            // The crew's ratings go to the constructor, which decides at once whether the crew is
            // really on the wrong way.
            parentIncident = new WrongWay((double) driver.getDriverReliability() / 7.0,
                    (double) driver.getComposure() / 7.0, (double) driver.getCollaboration() / 7.0);
            parentIncident.setDisplayedName(resources.getString(R.string.wrong_way_title));

            return parentIncident;

        } else if (incident.getName().equals(ParentIncident.RandomIncidents.FOUND_A_DOCTOR.name())) {
            parentIncident = new FoundADoctor();
            parentIncident.setDisplayedName(resources.getString(R.string.found_a_doctor_title));
            ((FoundADoctor) parentIncident).setPhysicalState(driver.getPhysicalState());
            ((FoundADoctor) parentIncident).setInjury(driver.getInjury());

            return parentIncident;

        } else if (incident.getName().equals(ParentIncident.RandomIncidents.OFFERED_TRUNK_ITEMS.name())) {
            // The incident starts from the vehicle's current stock of all six item kinds, which
            // next copies back item by item.
            parentIncident = new OfferedTrunkItems(context);
            parentIncident.setDisplayedName(resources.getString(R.string.offered_trunk_items_title));
            Vehicle vehicle = driver.getVehicle();
            ((OfferedTrunkItems) parentIncident).setTyres(vehicle.getTyre());
            ((OfferedTrunkItems) parentIncident).setMedicine(vehicle.getMedicine());
            ((OfferedTrunkItems) parentIncident).setEnergyDrink(vehicle.getEnergyDrink());
            ((OfferedTrunkItems) parentIncident).setTowRope(vehicle.getTowRope());
            ((OfferedTrunkItems) parentIncident).setReserveFuel(vehicle.getReserveFuel());
            ((OfferedTrunkItems) parentIncident).setFireExtinguisher(vehicle.getFireExtinguisher());

            return parentIncident;

        } else if (incident.getName().equals(ParentIncident.RandomIncidents.OFFERED_HELP_TO_REPAIR.name())) {
            // All twelve wear values are copied, so the incident can offer a repair for any of
            // them.
            parentIncident = new OfferedHelpToRepair();
            parentIncident.setDisplayedName(resources.getString(R.string.offered_help_to_repair_title));
            ((OfferedHelpToRepair) parentIncident).setBodywork(vehicleParts.getBodywork());
            ((OfferedHelpToRepair) parentIncident).setBrake(vehicleParts.getBrake());
            ((OfferedHelpToRepair) parentIncident).setClutch(vehicleParts.getClutch());
            ((OfferedHelpToRepair) parentIncident).setCoolingSystem(vehicleParts.getCoolingSystem());
            ((OfferedHelpToRepair) parentIncident).setElectronics(vehicleParts.getElectronics());
            ((OfferedHelpToRepair) parentIncident).setEngine(vehicleParts.getEngine());
            ((OfferedHelpToRepair) parentIncident).setExhaustSystem(vehicleParts.getExhaustSystem());
            ((OfferedHelpToRepair) parentIncident).setGearbox(vehicleParts.getGearbox());
            ((OfferedHelpToRepair) parentIncident).setHeadlights(vehicleParts.getHeadlights());
            ((OfferedHelpToRepair) parentIncident).setSteering(vehicleParts.getSteering());
            ((OfferedHelpToRepair) parentIncident).setSuspension(vehicleParts.getSuspension());
            ((OfferedHelpToRepair) parentIncident).setTyres(vehicleParts.getTyres());

            return parentIncident;

        } else if (incident.getName().equals(ParentIncident.RandomIncidents.SHORTER_PATH.name())) {
            parentIncident = new ShorterPath(context);
            parentIncident.setDisplayedName(resources.getString(R.string.shorter_path_title));

            return parentIncident;
        }

        // Reached when the chosen name matches none of the branches above.
        return null;
    }

    /**
     * Null between moveForward and the next getIncidentStep.
     */
    public ParentIncident getCurrentParentIncident() {
        return currentParentIncident;
    }

    /**
     * Both ends are included: (5, 15) returns 5 to 15. A new Random is created on every call.
     */
    private int getRandomNumber(int min, int max) {
        return new Random().nextInt((max - min) + 1) + min;
    }

    /**
     * Returns 1 to 100 inclusive and is used as a percentile roll; a test of > 50 passes for 51 to
     * 100, half the range.
     */
    public int getNumber1to100() {
        return 1 + new Random().nextInt(100);
    }

    /**
     * 0.0 until the first moveForward.
     */
    public double getLastKmH() {
        return lastKmH;
    }
}

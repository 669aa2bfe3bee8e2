package com.prisaza.rr.racecomponents;

import android.content.Context;
import android.content.res.Resources;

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
import com.prisaza.rr.incidents.WrongWay;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class RaceController {
    /**
     * Copies the Settings.driver reference once, at construction. A driver assigned to Settings
     * later is not seen by this controller.
     */
    private Driver driver = Settings.driver;

    private Context context;
    /**
     * Dependent incidents already raised. Each one is returned at most once while it stays in this
     * list.
     */
    private List<ParentIncident.DependentIncidents> alertedDependentIncidents;
    private ParentIncident currentParentIncident;

    private List<Incident> incidents;
    private List<StageIncidentProbability> stageIncidentProbabilities;
    private double lastKmH;
    private Stage stage;

    /**
     * Picks the next incident. Checks run in a fixed priority order: start, finish and fuel first,
     * then the once-only state incidents, then one random incident allowed on this stage. Several
     * branches also change driver or vehicle state before returning.
     */
    private ParentIncident nextIncident() {
        ParentIncident parentIncident;
        VehicleParts vehicleParts = driver.getVehicleParts();
        final Resources resources = context.getResources();

        // Exactly 0 completed km means the stage has not begun. This is checked before finish, so
        // even a zero-length stage shows Start first.
        if (stage.getCompletedKms() == 0) {
            parentIncident = new Start();
            parentIncident.setDisplayedName(resources.getString(R.string.start));
            return parentIncident;
        } else if (stage.getCompletedKms() >= stage.getLength()) {
            // Finish outranks running out of fuel, so reaching the length on an empty tank still
            // ends the stage. Overshooting the length counts too.
            parentIncident = new Finish();
            parentIncident.setDisplayedName(resources.getString(R.string.finish));
            return parentIncident;
        } else if (vehicleParts.getFuelLevel() <= 0) {
            // No alert is recorded here, so this repeats on every call until the fuel level rises
            // above 0.
            parentIncident = new OutOfFuel();
            parentIncident.setDisplayedName(resources.getString(R.string.out_of_fuel_title));
            ((OutOfFuel) parentIncident).setReserveFuel(driver.getVehicle().getReserveFuel());
            ((OutOfFuel) parentIncident).setFuelLevel(vehicleParts.getFuelLevel());
            ((OutOfFuel) parentIncident).setHelpfulness(driver.getHelpfulness());
            return parentIncident;

        } else if (vehicleParts.getPuncture() == 0.5
                && !alertedDependentIncidents.contains(ParentIncident.DependentIncidents.SLOW_PUNCTURE)) {
            // The exact comparisons with 0.5 and 1 work because this class only ever sets puncture
            // to 0.5 or 1. A value such as 0.49 matches neither check.
            parentIncident = new SlowPuncture();
            parentIncident.setDisplayedName(resources.getString(R.string.slow_puncture_title));
            ((SlowPuncture) parentIncident).setAvailableTyres(driver.getVehicle().getTyre());
            ((SlowPuncture) parentIncident).setHelpfulness(driver.getHelpfulness());

            if (vehicleParts.getPuncture() == 0) {
                vehicleParts.setPuncture(0.5);
            }

            // Recording the alert stops the same incident from being returned on every call while
            // the condition lasts.
            alertedDependentIncidents.add(ParentIncident.DependentIncidents.SLOW_PUNCTURE);
            return parentIncident;

        } else if (vehicleParts.getPuncture() == 1
                && !alertedDependentIncidents.contains(ParentIncident.DependentIncidents.QUICK_PUNCTURE)) {
            parentIncident = new QuickPuncture();
            parentIncident.setDisplayedName(resources.getString(R.string.tyre_blowout_title));
            ((QuickPuncture) parentIncident).setAvailableTyres(driver.getVehicle().getTyre());
            ((QuickPuncture) parentIncident).setHelpfulness(driver.getHelpfulness());
            vehicleParts.setPuncture(1);

            alertedDependentIncidents.add(ParentIncident.DependentIncidents.QUICK_PUNCTURE);
            return parentIncident;

        } else if (driver.getSick() == 1 && !alertedDependentIncidents.contains(ParentIncident.DependentIncidents.SICK)) {
            parentIncident = new CatchCold();
            parentIncident.setDisplayedName(resources.getString(R.string.catch_cold));
            // Caps physical state at 0.5 before the incident copies it: 0.8 becomes 0.5, while 0.3
            // stays 0.3.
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
            // Damage above 0.4 raises an alert. Parts are checked in this fixed order, so if
            // several are over the limit, bodywork is reported first and the others follow on
            // later calls, one per call.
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
            // At or below 0.3 counts as critical. This check comes after all part damage, so each
            // damaged part delays it by one call.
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
            // Venture must exceed 0.7 of 7, so 5 qualifies (0.714) and 4 does not (0.571). The
            // other five ratings are each divided by 7 and averaged: all at 3 gives 0.43 and
            // triggers, all at 4 gives 0.57 and does not.
            parentIncident = new RiskTooHighSpeed();
            parentIncident.setDisplayedName(resources.getString(R.string.too_high_speed_title));

            alertedDependentIncidents.add(ParentIncident.DependentIncidents.TOO_HIGH_SPEED);
            return parentIncident;

        } else if ((0.7 < vehicleParts.getHeadlights() && !alertedDependentIncidents.contains(ParentIncident.DependentIncidents.COMPLICATED_HEADLIGHTS_ELECTRONICS))
                || (0.7 < vehicleParts.getElectronics() && !alertedDependentIncidents.contains(ParentIncident.DependentIncidents.COMPLICATED_ELECTRONICS_HEADLIGHTS))
                || (0.7 < vehicleParts.getCoolingSystem() && !alertedDependentIncidents.contains(ParentIncident.DependentIncidents.COMPLICATED_COOLING_ENGINE))
                || (0.7 < vehicleParts.getClutch() && !alertedDependentIncidents.contains(ParentIncident.DependentIncidents.COMPLICATED_CLUTCH_GEARBOX))
                || (0.7 < vehicleParts.getGearbox() && !alertedDependentIncidents.contains(ParentIncident.DependentIncidents.COMPLICATED_GEARBOX_CLUTCH))) {
            // Any of the five parts above 0.7 whose own alert is unset qualifies.
            // complicatedDamage() decides which part, if any, ends up damaged.
            parentIncident = new ComplicatedDamage();

            ((ComplicatedDamage) parentIncident).setElectronics(vehicleParts.getElectronics());
            ((ComplicatedDamage) parentIncident).setClutch(vehicleParts.getClutch());
            ((ComplicatedDamage) parentIncident).setCoolingSystem(vehicleParts.getCoolingSystem());
            ((ComplicatedDamage) parentIncident).setEngine(vehicleParts.getEngine());
            ((ComplicatedDamage) parentIncident).setGearbox(vehicleParts.getGearbox());
            ((ComplicatedDamage) parentIncident).setHeadlights(vehicleParts.getHeadlights());

            ((ComplicatedDamage) parentIncident).complicatedDamage();

            // If no part was chosen, nothing is recorded and control falls through to the random
            // incident below instead of returning.
            if (((ComplicatedDamage) parentIncident).getDamagedVehiclePart() != null) {
                // Each chosen part records the alert that silences its partner's trigger above.
                // For example, electronics records HEADLIGHTS_ELECTRONICS, which stops the
                // headlights check, and engine records COOLING_ENGINE, which stops the cooling
                // check.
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
                return parentIncident;
            }
        }

        // Every incident allowed on this stage gets a random weight; the highest one is chosen.
        int stageId = stage.getId();
        // Only incidents listed for this stage get an entry. If several rows match the same
        // incident, the last roll replaces the earlier ones.
        Map<Incident, Double> incidentProbabilities = new HashMap<>();
        Incident incident = null;

        // Loops over every row times every incident; rows for other stage ids are ignored.
        for (StageIncidentProbability stageIncidentProbability : stageIncidentProbabilities) {
            for (Incident i : incidents) {
                if (stageIncidentProbability.getStageId() == stageId
                        && stageIncidentProbability.getIncidentId() == i.getId()) {
                    incidentProbabilities.put(i, ((double) getNumber1to100()) / 100.0);
                }
            }
        }

        // Rolls are at least 0.01, so starting from 0.0 with a strict comparison means any entry
        // beats none. On a tie, the first entry in HashMap iteration order wins, and that order is
        // unspecified.
        double max = 0.0;
        for (Map.Entry<Incident, Double> entry : incidentProbabilities.entrySet()) {
            Incident key = entry.getKey();
            Double value = entry.getValue();
            if (value > max) {
                max = value;
                incident = key;
            }
        }

        // Matching is by name against the RandomIncidents constant names, so a stored name must
        // equal the constant exactly, including case.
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
            // Hot, cold and high altitude each have a 1 in 3 chance.
            int cond = getRandomNumber(1, 3);
            if (cond == 1) {
                parentIncident = new HardConditions(HardConditions.Condition.HOT);
                parentIncident.setDisplayedName(resources.getString(R.string.hot_weather_title));
            } else if (cond == 2) {
                parentIncident = new HardConditions(HardConditions.Condition.COLD);
                parentIncident.setDisplayedName(resources.getString(R.string.cold_weather_title));
            } else {
                parentIncident = new HardConditions(HardConditions.Condition.HIGH);
                parentIncident.setDisplayedName(resources.getString(R.string.high_altitude_title));
            }
            ((HardConditions) parentIncident).setVenture(driver.getVenture());

            return parentIncident;

        } else if (incident.getName().equals(ParentIncident.RandomIncidents.INJURY.name())) {
            // Injury 0 draws a code from 1 to 3, injury 1 draws 2 or 3, and any other value gets
            // 3. The code is therefore never below a current injury of 1.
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
            // Unlike the dependent branch, this records no alert. If puncture is still 1 at the
            // next call, the dependent blowout check above fires then.
            parentIncident = new QuickPuncture();
            parentIncident.setDisplayedName(resources.getString(R.string.tyre_blowout_title));
            ((QuickPuncture) parentIncident).setAvailableTyres(driver.getVehicle().getTyre());
            ((QuickPuncture) parentIncident).setHelpfulness(driver.getHelpfulness());
            vehicleParts.setPuncture(1);

            return parentIncident;

        } else if (incident.getName().equals(ParentIncident.RandomIncidents.RAIN.name())) {
            // Normal rain and sleet are equally likely.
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

            // Only raises 0 to 0.5, so an existing blowout at 1 is not lowered. If the slow
            // puncture alert is not yet set, the next call sees 0.5 and raises the dependent slow
            // puncture.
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
            parentIncident = new StuckInWater();
            parentIncident.setDisplayedName(resources.getString(R.string.stuck_in_water_title));
            ((StuckInWater) parentIncident).setHelpfulness(driver.getHelpfulness());
            ((StuckInWater) parentIncident).setDrivingSkills(driver.getDrivingSkills());

            return parentIncident;

        } else if (incident.getName().equals(ParentIncident.RandomIncidents.VEHICLE_CAUGHT_FIRE.name())) {
            parentIncident = new VehicleCaughtFire();
            parentIncident.setDisplayedName(resources.getString(R.string.caught_fire_title));
            // The fire flag is set on the shared vehicle parts before the engine value is read,
            // and it stays set after this incident.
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
            parentIncident = new WrongWay();
            parentIncident.setDisplayedName(resources.getString(R.string.wrong_way_title));
            ((WrongWay) parentIncident).setComposure((double) driver.getComposure() / 7.0);
            ((WrongWay) parentIncident).setDriverReliability((double) driver.getDriverReliability() / 7.0);
            ((WrongWay) parentIncident).setCollaboration((double) driver.getCollaboration() / 7.0);

            return parentIncident;

        } else if (incident.getName().equals(ParentIncident.RandomIncidents.FOUND_A_DOCTOR.name())) {
            parentIncident = new FoundADoctor();
            parentIncident.setDisplayedName(resources.getString(R.string.found_a_doctor_title));
            ((FoundADoctor) parentIncident).setPhysicalState(driver.getPhysicalState());
            ((FoundADoctor) parentIncident).setInjury(driver.getInjury());

            return parentIncident;

        } else if (incident.getName().equals(ParentIncident.RandomIncidents.OFFERED_TRUNK_ITEMS.name())) {
            parentIncident = new OfferedTrunkItems(context);
            parentIncident.setDisplayedName(resources.getString(R.string.offered_trunk_items_title));
            Vehicle v = driver.getVehicle();
            ((OfferedTrunkItems) parentIncident).setTyres(v.getTyre());
            ((OfferedTrunkItems) parentIncident).setMedicine(v.getMedicine());
            ((OfferedTrunkItems) parentIncident).setEnergyDrink(v.getEnergyDrink());
            ((OfferedTrunkItems) parentIncident).setTowRope(v.getTowRope());
            ((OfferedTrunkItems) parentIncident).setReserveFuel(v.getReserveFuel());
            ((OfferedTrunkItems) parentIncident).setFireExtinguisher(v.getFireExtinguisher());

            return parentIncident;

        } else if (incident.getName().equals(ParentIncident.RandomIncidents.OFFERED_HELP_TO_REPAIR.name())) {
            parentIncident = new OfferedHelpToRepair();
            parentIncident.setDisplayedName(resources.getString(R.string.offered_help_to_repair_title));
            VehicleParts v = driver.getVehicleParts();
            ((OfferedHelpToRepair) parentIncident).setBodywork(v.getBodywork());
            ((OfferedHelpToRepair) parentIncident).setBrake(v.getBrake());
            ((OfferedHelpToRepair) parentIncident).setClutch(v.getClutch());
            ((OfferedHelpToRepair) parentIncident).setCoolingSystem(v.getCoolingSystem());
            ((OfferedHelpToRepair) parentIncident).setElectronics(v.getElectronics());
            ((OfferedHelpToRepair) parentIncident).setEngine(v.getEngine());
            ((OfferedHelpToRepair) parentIncident).setExhaustSystem(v.getExhaustSystem());
            ((OfferedHelpToRepair) parentIncident).setGearbox(v.getGearbox());
            ((OfferedHelpToRepair) parentIncident).setHeadlights(v.getHeadlights());
            ((OfferedHelpToRepair) parentIncident).setSteering(v.getSteering());
            ((OfferedHelpToRepair) parentIncident).setSuspension(v.getSuspension());
            ((OfferedHelpToRepair) parentIncident).setTyres(v.getTyres());

            return parentIncident;

        } else if (incident.getName().equals(ParentIncident.RandomIncidents.SHORTER_PATH.name())) {
            parentIncident = new ShorterPath(context);
            parentIncident.setDisplayedName(resources.getString(R.string.shorter_path_title));

            return parentIncident;
        }

        // Reached only when the chosen incident's name matches none of the constants above, so
        // callers must handle null.
        return null;
    }

    public ParentIncident getCurrentParentIncident() {
        return currentParentIncident;
    }

    /**
     * Both bounds are inclusive: (1, 3) becomes nextInt(3) + 1, giving 1, 2 or 3. A new Random is
     * created on every call.
     */
    private int getRandomNumber(int min, int max) {
        return new Random().nextInt((max - min) + 1) + min;
    }

    /**
     * Returns 1 to 100 inclusive. Divided by 100 for the stage rolls, this gives 0.01 to 1.00.
     */
    public int getNumber1to100() {
        return 1 + new Random().nextInt(100);
    }

    public double getLastKmH() {
        return lastKmH;
    }
}

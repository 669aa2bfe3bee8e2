package com.prisaza.rr.racecomponents;

import android.content.Context;
import android.view.View;
import com.prisaza.rr.Settings;
import com.prisaza.rr.database.Driver;
import com.prisaza.rr.database.Stage;
import com.prisaza.rr.incidents.IncidentStep;
import com.prisaza.rr.incidents.ParentIncident;
import com.prisaza.rr.incidents.VehiclePartDamaged;

/**
 * Runs one stage for Settings.driver: picks the next incident, advances the stage distance and
 * time, and applies wear and fuel use after each move.
 */
public class RaceController {

    // Instances
    private Driver driver = Settings.driver;
    private Context context;
    private View layout;
    private Stage stage;

    // Controller
    private double lastKmH;
    /**
     * Holds the last chosen incident so the next pick can be redrawn if it is the same type.
     */
    private ParentIncident previousIncident;

    /**
     * Set vehicle part state from the damaged vehicle part
     * @param damagedVehiclePart DamagedVehiclePart
     **/
    private void setVehiclePartState(VehiclePartDamaged damagedVehiclePart){
        // TYRES has no branch here, so a tyre damage event leaves every part state unchanged.
        if (damagedVehiclePart.getDamagedVehiclePart().equals(VehiclePartDamaged.VehiclePart.BODYWORK)) {
            driver.getVehicleParts().setBodywork(damagedVehiclePart.getVehiclePartState());
        } else if (damagedVehiclePart.getDamagedVehiclePart().equals(VehiclePartDamaged.VehiclePart.BRAKE)) {
            driver.getVehicleParts().setBrake(damagedVehiclePart.getVehiclePartState());
        } else if (damagedVehiclePart.getDamagedVehiclePart().equals(VehiclePartDamaged.VehiclePart.CLUTCH)) {
            driver.getVehicleParts().setClutch(damagedVehiclePart.getVehiclePartState());
        } else if (damagedVehiclePart.getDamagedVehiclePart().equals(VehiclePartDamaged.VehiclePart.COOLINGSYSTEM)) {
            driver.getVehicleParts().setCoolingSystem(damagedVehiclePart.getVehiclePartState());
        } else if (damagedVehiclePart.getDamagedVehiclePart().equals(VehiclePartDamaged.VehiclePart.ELECTRONICS)) {
            driver.getVehicleParts().setElectronics(damagedVehiclePart.getVehiclePartState());
        } else if (damagedVehiclePart.getDamagedVehiclePart().equals(VehiclePartDamaged.VehiclePart.ENGINE)) {
            driver.getVehicleParts().setEngine(damagedVehiclePart.getVehiclePartState());
        } else if (damagedVehiclePart.getDamagedVehiclePart().equals(VehiclePartDamaged.VehiclePart.EXHAUSTSYSTEM)) {
            driver.getVehicleParts().setExhaustSystem(damagedVehiclePart.getVehiclePartState());
        } else if (damagedVehiclePart.getDamagedVehiclePart().equals(VehiclePartDamaged.VehiclePart.GEARBOX)) {
            driver.getVehicleParts().setGearbox(damagedVehiclePart.getVehiclePartState());
        } else if (damagedVehiclePart.getDamagedVehiclePart().equals(VehiclePartDamaged.VehiclePart.HEADLIGHTS)) {
            driver.getVehicleParts().setHeadlights(damagedVehiclePart.getVehiclePartState());
        } else if (damagedVehiclePart.getDamagedVehiclePart().equals(VehiclePartDamaged.VehiclePart.STEERING)) {
            driver.getVehicleParts().setSteering(damagedVehiclePart.getVehiclePartState());
        } else if (damagedVehiclePart.getDamagedVehiclePart().equals(VehiclePartDamaged.VehiclePart.SUSPENSION)) {
            driver.getVehicleParts().setSuspension(damagedVehiclePart.getVehiclePartState());
        }
    }

    /**
     * Set damaged vehicle part
     * @param damagedVehiclePart DamagedVehiclePart;
     * @param multiplier Double
     * @param increment Double
     */
    private void setDamagedVehiclePart(VehiclePartDamaged.VehiclePart damagedVehiclePart, Double multiplier, Double increment){
        // A non-null multiplier takes precedence and the increment is then ignored; if both are
        // null the part keeps its value.
        VehicleParts vehicleParts = driver.getVehicleParts();
        if (damagedVehiclePart.equals(VehiclePartDamaged.VehiclePart.BODYWORK)) {
            // Example: multiplier 1.2 on a state of 0 gives 0.2, and on a state of 0.5 gives 0.6.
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
            if (multiplier != null) {
                // if the state is 0 i.e. the first time state is initialized, multiplier is used as increment. Otherwise multiplier is used as multiplier
                vehicleParts.setTyres((vehicleParts.getTyres() == 0) ? multiplier - 1 : vehicleParts.getTyres() * multiplier);
            } else if (increment != null) {
                vehicleParts.setTyres(vehicleParts.getTyres() + increment);
            }
            // fully worn tyres cause a puncture
            if (vehicleParts.getTyres() >= 1) {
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
            // TYRES and any part not listed above return a fixed 0.5 instead of a stored state.
            return 0.5;
        }
    }

    // Instances
    private ParentIncident currentParentIncident;

    // Getters
    public IncidentStep getIncidentStep() {

        // If there is current incident and it's not finished, then get incident step
        if (currentParentIncident != null && !ParentIncident.isFinished()) {
            // The finished flag is read from ParentIncident statically, so it is shared by every
            // incident rather than held per instance.
            return currentParentIncident.getIncidentStep();
        }

        // Set current incident
        currentParentIncident = nextIncident();
        if (previousIncident != null) {
            // The redraw is capped at 5 attempts, so an incident of the same class as the previous
            // one can still be returned. Classes are compared by simple name only.
            int i = 0;
            // While current incident is the same as previous incident set the current incident to new next incident. Maximum number of iterations is 5;
            while (currentParentIncident.getClass().getSimpleName().equals(previousIncident.getClass().getSimpleName()) && i < 5) {
                currentParentIncident = nextIncident();
                i = i + 1;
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
        // Clamps the last move to the remaining distance: with 95 of 100 km done and a roll of 12,
        // only 5 km are added. If the stage is already complete, the move adds 0.
        if (stage.getCompletedKms() + newCompletedKms > stage.getLength()) {
            // Set completed kms equals stage length so that the last bit of the stage is completed
            newCompletedKms = stage.getLength() - stage.getCompletedKms();
        }
        stage.setCompletedKms(stage.getCompletedKms() + newCompletedKms);

        // New elapsed time
        lastKmH = getKmH();
        // Hours are km divided by km/h, and multiplying by 3600 gives seconds. For example, 10 km
        // at 120 km/h adds 300 s. The int cast truncates any fraction.
        stage.setElapsedSeconds(stage.getElapsedSeconds() + (int) ((newCompletedKms / lastKmH * 3600)));

        // Update vehicle parts
        wear(newCompletedKms);

        // Check level and update if necessary
        int currentLevel = Settings.getCurrentLevel();
        // The level is read before the incident count grows. A change caused by this increment is
        // only seen if that read stays before it.
        Settings.player.setIncidents(Settings.player.getIncidents() + 1);
        if (Settings.getCurrentLevel() > currentLevel) {
            Settings.levelUp(context, layout);
        }

        // The player is saved after every move, but the full game is saved only when autoSave is
        // exactly 1.
        Settings.savePlayer(context);

        if (Settings.player.getAutoSave() == 1) {
            Settings.saveGame(context);
        }

        // Clearing this makes the next getIncidentStep call draw a new incident instead of
        // continuing the old one.
        currentParentIncident = null;
    }

    /**
     * Get km/h
     *
     * @return double km/h
     */
    private double getKmH() {
        double powerFactor = 0;
        double fuelFactor = 0;
        Vehicle vehicle = driver.getVehicle();
        VehicleParts vehicleParts = driver.getVehicleParts();
        // The twelve damage values are summed and subtracted from 12, then divided by 12 on the
        // next line. No damage gives 1, and a total damage of 3 gives 0.75.
        double vehicleState = 12 - (vehicleParts.getBodywork() + vehicleParts.getBrake() + vehicleParts.getClutch() + vehicleParts.getCoolingSystem() + vehicleParts.getElectronics() + vehicleParts.getEngine() + vehicleParts.getExhaustSystem() + vehicleParts.getGearbox() + vehicleParts.getHeadlights() + vehicleParts.getSteering() + vehicleParts.getSuspension() + vehicleParts.getTyres());
        vehicleState = vehicleState / 12;
        String vehicleType = vehicle.getVehicleType();
        // An unrecognised vehicle type leaves both power and fuel factors at 0.
        if (vehicleType.equals("BIKE")) {
            powerFactor = 0.9423 * (vehicle.getPower() / 7d);
            // Fuel slows the vehicle: each type divides its fuel level by its own scale before it
            // is subtracted from the speed.
            fuelFactor = vehicleParts.getFuelLevel() / 35;
        } else if (vehicleType.equals("CAR")) {
            powerFactor = vehicle.getPower() / 7d;
            fuelFactor = vehicleParts.getFuelLevel() / 350;
        } else if (vehicleType.equals("TRUCK")) {
            powerFactor = 0.7994 * (vehicle.getPower() / 7d);
            fuelFactor = vehicleParts.getFuelLevel() / 700;
        }
        // A puncture divides the control term, so puncture 1 halves it. Injury and sickness divide
        // the comfort/fitness term, and the +1 keeps both divisors non-zero.
        double kmH = vehicleState + powerFactor + 1 - fuelFactor + Math.max(vehicle.getControl() / 7d, driver.getDrivingSkills() / 7d) / (vehicleParts.getPuncture() + 1) + Math.max(vehicle.getComfort() / 7d, driver.getFitness() / 7d) * driver.getPhysicalState() / (driver.getInjury() + driver.getSick() + 1) + driver.getVenture();
        // Scales the unitless sum to km/h: a sum of 3 gives 125 km/h.
        return kmH * 250 / 6;
    }

    /**
     * Wear vehicle parts
     *
     * @param length int - incident length
     */
    private void wear(int length) {
        // Instances
        Vehicle vehicle = driver.getVehicle();
        VehicleParts vehicleParts = driver.getVehicleParts();

        // Select and update damaged vehicle parts
        VehiclePartDamaged.VehiclePart damagedVehiclePart = new VehiclePartDamaged().selectRandomVehiclePart();
        // Lower reliability and a higher roll both raise the wear. Reliability 7 with a roll of 50
        // gives (0 + 50) / 400 + 0.5 = 0.625. Reliability 0 with a roll of 100 gives 1.0.
        double partWear = ((1 - vehicle.getReliability() / 7d) * 100 + getNumber1to100()) / 400 + 0.5;
        partWear = partWear / 10;
        // The wear is passed as an increment, so it is added to the part's state rather than used
        // as a multiplier. With the /10 above, each move adds between roughly 0.06 and 0.1 for the
        // examples given.
        setDamagedVehiclePart(damagedVehiclePart, null, partWear);

        // Fuel level per 100 km
        if (vehicle.getVehicleType().equals("BIKE")) {
            // Consumption is per 100 km and is scaled by the distance just driven. For a car with
            // consumption 5 driving 10 km: (34.7 + 6.5) / 100 * 10 = 4.12 is removed.
            vehicleParts.setFuelLevel(vehicleParts.getFuelLevel() - (((5.9 + vehicle.getConsumption() * 0.1) / 100) * length));
        } else if (vehicle.getVehicleType().equals("CAR")) {
            vehicleParts.setFuelLevel(vehicleParts.getFuelLevel() - (((34.7 + vehicle.getConsumption() * 1.3) / 100) * length));
        } else if (vehicle.getVehicleType().equals("TRUCK")) {
            vehicleParts.setFuelLevel(vehicleParts.getFuelLevel() - (((79.5 + vehicle.getConsumption() * 2.8) / 100) * length));
        }

        // Tyres
        vehicleParts.setTyres(vehicleParts.getTyres() + (length / 2000d));

        // Driver
        driver.setPhysicalState(driver.getPhysicalState() - (1 - (driver.getFitness() / 7d)) / 20);
        driver.setSick((driver.getPhysicalState() < 0.4 && getNumber1to100() < 0.4) ? 1 : 0);

    }

}

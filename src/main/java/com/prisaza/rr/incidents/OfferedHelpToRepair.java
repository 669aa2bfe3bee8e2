/*
 * Models an incident in which help is offered to repair a random set of vehicle parts, and builds
 * an IncidentStep for each stage of that exchange. At construction a single random roll fills a
 * twelve-slot array of offered parts, and the first step offers two choices: pick a part or
 * continue. listAvailableVehicleParts and moreHelp rebuild the step from the slots still filled.
 * selectVehiclePart clears the chosen slot, zeroes the matching double field and reports whether a
 * repair happened. Option numbers equal slot index plus one, which ties the listing, the selection
 * switch and the random fill order together.
 */
package com.prisaza.rr.incidents;

import com.prisaza.rr.R;

public class OfferedHelpToRepair extends ParentIncident {

    /**
     * Declaration order is alphabetical and differs from the slot order used by
     * selectRandomVehicleParts and the selection switch, so ordinal values cannot stand in for
     * slot indexes.
     */
    public enum VehicleParts {
        BODYWORK,
        BRAKE,
        CLUTCH,
        COOLING,
        ELECTRONICS,
        ENGINE,
        EXHAUST_SYSTEM,
        GEARBOX,
        HEADLIGHTS,
        STEERING,
        SUSPENSION,
        TYRES
    }

    /**
     * Per-part values that selectVehiclePart sets to 0 when that part is repaired; within this
     * class only the setters give them any other value, so they hold 0.0 unless set.
     */
    private double bodywork;
    private double brake;
    private double clutch;
    private double coolingSystem;
    private double electronics;
    private double engine;
    private double exhaustSystem;
    private double gearbox;
    private double headlights;
    private double steering;
    private double suspension;
    private double tyres;

    /**
     * Runs as a field initializer, after the ParentIncident constructor and before this
     * constructor's body; slot i holds the part shown as option i+1, and null marks a slot not
     * offered or already repaired.
     */
    private VehicleParts[] offeredHelpAt = selectRandomVehicleParts();

    /**
     * The constructor fills this first step; every later action assigns a new object rather than
     * editing it.
     */
    private IncidentStep incidentStep = new IncidentStep();

    public OfferedHelpToRepair() {

        incidentStep.setFact(1, R.string.offered_help_to_repair);
        incidentStep.addOption(1, R.string.select_vehicle_part);
        incidentStep.addOption(2, R.string.continue_stage);

        incidentStep.setHelpKey(R.string.offered_help_to_repair_help_1);
    }

    public void listAvailableVehicleParts() {

        // A new step object is built so options from the previous step do not carry over.
        incidentStep = new IncidentStep();
        incidentStep.setFact(2, R.string.offered_vehicle_parts_are_followings);
        // Option numbers follow the slot index, not the count of parts shown, so gaps appear where
        // slots are null; with only tyres and brake left, the options are 1 and 3.
        for (int i = 0; i < offeredHelpAt.length; i++) {
            if (offeredHelpAt[i] != null) {
                incidentStep.addOption(i+1, getStringIdByVehiclePart(offeredHelpAt[i]));
            }
        }
        // 13 sits above the twelve slot-based numbers, so it cannot collide with a part option.
        incidentStep.addOption(13, R.string.continue_stage);

        incidentStep.setHelpKey(R.string.offered_help_to_repair_help_2);
    }

    /**
     * Returns true only when the number is between 1 and 12 and names a part still on offer. Any
     * other number leaves the fresh step with no fact and no options. Once every slot is null, the
     * step shows fact 5 with no options and false is returned whatever the input.
     */
    public boolean selectVehiclePart(int vehiclePartSelected) {

        boolean passed = false;

        incidentStep = new IncidentStep();

        // Checked first, so once all slots are empty even an in-range number returns false.
        if (isOfferedHelpAllNull()) {
            incidentStep.setFact(5, R.string.no_help_to_repair);
        } else if (vehiclePartSelected >= 1 && vehiclePartSelected <= 12
                && offeredHelpAt[vehiclePartSelected - 1] != null) {
            // Case n clears slot n-1 and zeroes that slot's part field, matching the order in
            // selectRandomVehicleParts; reordering either place breaks the match between option
            // and repaired part.
            switch (vehiclePartSelected) {
                case 1:
                    tyres = 0;
                    offeredHelpAt[0] = null;
                    incidentStep.setFact(4, R.string.tyres_repaired);
                    passed = true;
                    break;
                case 2:
                    coolingSystem = 0;
                    offeredHelpAt[1] = null;
                    incidentStep.setFact(4, R.string.cooling_repaired);
                    passed = true;
                    break;
                case 3:
                    brake = 0;
                    offeredHelpAt[2] = null;
                    incidentStep.setFact(4, R.string.brake_repaired);
                    passed = true;
                    break;
                case 4:
                    headlights = 0;
                    offeredHelpAt[3] = null;
                    incidentStep.setFact(4, R.string.headlights_repaired);
                    passed = true;
                    break;
                case 5:
                    steering = 0;
                    offeredHelpAt[4] = null;
                    incidentStep.setFact(4, R.string.steering_repaired);
                    passed = true;
                    break;
                case 6:
                    electronics = 0;
                    offeredHelpAt[5] = null;
                    incidentStep.setFact(4, R.string.electronics_repaired);
                    passed = true;
                    break;
                case 7:
                    bodywork = 0;
                    offeredHelpAt[6] = null;
                    incidentStep.setFact(4, R.string.bodywork_repaired);
                    passed = true;
                    break;
                case 8:
                    exhaustSystem = 0;
                    offeredHelpAt[7] = null;
                    incidentStep.setFact(4, R.string.exhaust_repaired);
                    passed = true;
                    break;
                case 9:
                    suspension = 0;
                    offeredHelpAt[8] = null;
                    incidentStep.setFact(4, R.string.suspension_repaired);
                    passed = true;
                    break;
                case 10:
                    engine = 0;
                    offeredHelpAt[9] = null;
                    incidentStep.setFact(4, R.string.engine_repaired);
                    passed = true;
                    break;
                case 11:
                    clutch = 0;
                    offeredHelpAt[10] = null;
                    incidentStep.setFact(4, R.string.clutch_repaired);
                    passed = true;
                    break;
                case 12:
                    gearbox = 0;
                    offeredHelpAt[11] = null;
                    incidentStep.setFact(4, R.string.gearbox_repaired);
                    passed = true;
                    break;
            }
            // Only a successful repair gets follow-up options: 1 for more parts, 2 for continuing.
            if (passed) {
                incidentStep.addOption(1, R.string.more_vehicle_parts);
                incidentStep.addOption(2, R.string.continue_stage);
                incidentStep.setHelpKey(R.string.offered_help_to_repair_help_4);
            }
        }

        return passed;
    }

    /**
     * Stops at the first filled slot; the array always has twelve entries, so the empty-array case
     * does not arise.
     */
    private boolean isOfferedHelpAllNull() {
        boolean offeredHelpAllNull = true;
        for (int i = 0; i < offeredHelpAt.length; i++) {
            if (offeredHelpAt[i] != null) {
                offeredHelpAllNull = false;
                break;
            }
        }
        return offeredHelpAllNull;
    }

    /**
     * Shows the remaining parts again; when none remain it shows fact 5 with no options rather
     * than an empty listing.
     */
    public void moreHelp() {
        if (isOfferedHelpAllNull()) {
            incidentStep = new IncidentStep();
            incidentStep.setFact(5, R.string.no_help_to_repair);
        } else {
            listAvailableVehicleParts();
        }
    }

    /**
     * Called from the listing only with non-null slots; a null argument would throw
     * NullPointerException at the first equals call.
     */
    private int getStringIdByVehiclePart(VehicleParts vehicleParts) {
        if (vehicleParts.equals(VehicleParts.BODYWORK)) {
            return R.string.bodywork_3_40;
        } else if (vehicleParts.equals(VehicleParts.BRAKE)) {
            return R.string.brake_1_50;
        } else if (vehicleParts.equals(VehicleParts.CLUTCH)) {
            return R.string.clutch_7_50;
        } else if (vehicleParts.equals(VehicleParts.COOLING)) {
            return R.string.cooling_1_50;
        } else if (vehicleParts.equals(VehicleParts.ELECTRONICS)) {
            return R.string.electronics_2_50;
        } else if (vehicleParts.equals(VehicleParts.ENGINE)) {
            return R.string.engine_6_20;
        } else if (vehicleParts.equals(VehicleParts.EXHAUST_SYSTEM)) {
            return R.string.exhaust_system_3_50;
        } else if (vehicleParts.equals(VehicleParts.GEARBOX)) {
            return R.string.gearbox_10_10;
        } else if (vehicleParts.equals(VehicleParts.HEADLIGHTS)) {
            return R.string.headlights_2_00;
        } else if (vehicleParts.equals(VehicleParts.STEERING)) {
            return R.string.steering_2_20;
        } else if (vehicleParts.equals(VehicleParts.SUSPENSION)) {
            return R.string.suspension_5_20;
        } else if (vehicleParts.equals(VehicleParts.TYRES)) {
            return R.string.tyres_1_00;
        }
        //should not reach here, falls back to the tyres string
        return R.string.tyres_1_00;
    }
    //return list of random vehicle parts to repair offer
    //tyres are always offered, parts later in the list
    //are offered with decreasing probability
    private VehicleParts[] selectRandomVehicleParts() {

        // Twelve slots, one per enum constant; slots a roll does not reach stay null.
        VehicleParts[] vehicleParts = new VehicleParts[12];
        // One roll drives every threshold, so the offered parts always form an unbroken run from
        // slot 0: a roll of 72 passes 20 through 70 and fails 75, filling slots 0 to 6 (tyres
        // through bodywork) and leaving 7 to 11 null.
        int roll = getNumber1to100();
        // Slot 0 is filled regardless of the roll, so a fresh instance always has at least one
        // part on offer.
        vehicleParts[0] = VehicleParts.TYRES;

        if (roll > 20) {
            vehicleParts[1] = VehicleParts.COOLING;
        }

        if (roll > 40) {
            vehicleParts[2] = VehicleParts.BRAKE;
        }

        if (roll > 50) {
            vehicleParts[3] = VehicleParts.HEADLIGHTS;
        }

        if (roll > 60) {
            vehicleParts[4] = VehicleParts.STEERING;
        }

        if (roll > 65) {
            vehicleParts[5] = VehicleParts.ELECTRONICS;
        }

        if (roll > 70) {
            vehicleParts[6] = VehicleParts.BODYWORK;
        }

        if (roll > 75) {
            vehicleParts[7] = VehicleParts.EXHAUST_SYSTEM;
        }

        if (roll > 80) {
            vehicleParts[8] = VehicleParts.SUSPENSION;
        }

        if (roll > 85) {
            vehicleParts[9] = VehicleParts.ENGINE;
        }

        if (roll > 90) {
            vehicleParts[10] = VehicleParts.CLUTCH;
        }

        // Only a roll above 95 fills every slot, including gearbox.
        if (roll > 95) {
            vehicleParts[11] = VehicleParts.GEARBOX;
        }

        return vehicleParts;
    }

    public double getBodywork() {
        return bodywork;
    }

    public void setBodywork(double bodywork) {
        this.bodywork = bodywork;
    }

    public double getBrake() {
        return brake;
    }

    public void setBrake(double brake) {
        this.brake = brake;
    }

    public double getClutch() {
        return clutch;
    }

    public void setClutch(double clutch) {
        this.clutch = clutch;
    }

    public double getCoolingSystem() {
        return coolingSystem;
    }

    public void setCoolingSystem(double coolingSystem) {
        this.coolingSystem = coolingSystem;
    }

    public double getElectronics() {
        return electronics;
    }

    public void setElectronics(double electronics) {
        this.electronics = electronics;
    }

    public double getEngine() {
        return engine;
    }

    public void setEngine(double engine) {
        this.engine = engine;
    }

    public double getExhaustSystem() {
        return exhaustSystem;
    }

    public void setExhaustSystem(double exhaustSystem) {
        this.exhaustSystem = exhaustSystem;
    }

    public double getGearbox() {
        return gearbox;
    }

    public void setGearbox(double gearbox) {
        this.gearbox = gearbox;
    }

    public double getHeadlights() {
        return headlights;
    }

    public void setHeadlights(double headlights) {
        this.headlights = headlights;
    }

    public double getSteering() {
        return steering;
    }

    public void setSteering(double steering) {
        this.steering = steering;
    }

    public double getSuspension() {
        return suspension;
    }

    public void setSuspension(double suspension) {
        this.suspension = suspension;
    }

    public double getTyres() {
        return tyres;
    }

    public void setTyres(double tyres) {
        this.tyres = tyres;
    }

    @Override
    public IncidentStep getIncidentStep() {
        return incidentStep;
    }
}

/*
 * Tracks one damaged vehicle part and its damage level, vehiclePartState, where 0.0 means fixed
 * and the raising paths clamp it at 1.0. vehiclePartDamaged picks the part the first time, reports
 * it and worsens the state. ignore can worsen it further, while repair and
 * repairWithTeammateSupport reset it to 0.0. No constructor builds a step, so getIncidentStep
 * returns null until an action method runs. Each action replaces incidentStep with a new step
 * holding a fact id, message resource, numbered options and help key.
 */
package com.prisaza.rr.incidents;

import com.prisaza.rr.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class VehiclePartDamaged extends ParentIncident {

    /**
     * 0.0 means undamaged. Growth multiplies by 1.5 and is clamped to 1.0, so a zero value needs a
     * separate starting value.
     */
    private double vehiclePartState;
    /**
     * Optional pool for the random pick; duplicates make a part more likely. Null or empty falls
     * back to every VehiclePart.
     */
    private List<VehiclePart> potentiallyDamagedVehicleParts;
    private VehiclePart damagedVehiclePart;
    private IncidentStep incidentStep;

    public void vehiclePartDamaged() {
        incidentStep = new IncidentStep();
        // The part is chosen only once; later calls, or a part preset through
        // setDamagedVehiclePart, keep the same part.
        if (damagedVehiclePart == null) {
            damagedVehiclePart = selectRandomVehiclePart();
        }
        // Each of the twelve VehiclePart values has its own branch, so a fact is set for any
        // non-null part.
        if (damagedVehiclePart.equals(VehiclePart.BODYWORK)) {
            incidentStep.setFact(1,R.string.bodywork_damaged);
        } else if (damagedVehiclePart.equals(VehiclePart.BRAKE)) {
            incidentStep.setFact(1,R.string.brake_damaged);
        } else if (damagedVehiclePart.equals(VehiclePart.CLUTCH)) {
            incidentStep.setFact(1,R.string.clutch_damaged);
        } else if (damagedVehiclePart.equals(VehiclePart.COOLINGSYSTEM)) {
            incidentStep.setFact(1,R.string.cooling_damaged);
        } else if (damagedVehiclePart.equals(VehiclePart.ELECTRONICS)) {
            incidentStep.setFact(1,R.string.electronics_damaged);
        } else if (damagedVehiclePart.equals(VehiclePart.ENGINE)) {
            incidentStep.setFact(1,R.string.engine_damaged);
        } else if (damagedVehiclePart.equals(VehiclePart.EXHAUSTSYSTEM)) {
            incidentStep.setFact(1,R.string.exhaust_damaged);
        } else if (damagedVehiclePart.equals(VehiclePart.GEARBOX)) {
            incidentStep.setFact(1,R.string.gearbox_damaged);
        } else if (damagedVehiclePart.equals(VehiclePart.HEADLIGHTS)) {
            incidentStep.setFact(1,R.string.headlights_damaged);
        } else if (damagedVehiclePart.equals(VehiclePart.STEERING)) {
            incidentStep.setFact(1,R.string.steering_damaged);
        } else if (damagedVehiclePart.equals(VehiclePart.SUSPENSION)) {
            incidentStep.setFact(1,R.string.suspension_damaged);
        } else if (damagedVehiclePart.equals(VehiclePart.TYRES)) {
            incidentStep.setFact(1,R.string.tyres_worn);
        }
        // The first damage starts at 0.5 and each repeat multiplies by 1.5: 0.5, then 0.75, then
        // 1.0 (1.125 clamped).
        if(vehiclePartState == 0.0){
            vehiclePartState = 0.5;
        }else {
            vehiclePartState *= 1.5;
            if (vehiclePartState > 1) {
                vehiclePartState = 1.0;
            }
        }
        incidentStep.addOption(1,R.string.ignore_and_continue);
        incidentStep.addOption(2,R.string.repair_530min);
        incidentStep.addOption(3,R.string.wait_for_teammate);
        incidentStep.setHelpKey(R.string.vehicle_part_damaged_help_1);
    }

    public double getVehiclePartState() {
        return vehiclePartState;
    }

    public void setVehiclePartState(double vehiclePartState) {
        this.vehiclePartState = vehiclePartState;
    }

    public VehiclePart getDamagedVehiclePart() {
        return damagedVehiclePart;
    }

    public void setDamagedVehiclePart(VehiclePart damagedVehiclePart) {
        this.damagedVehiclePart = damagedVehiclePart;
    }

    public List<VehiclePart> getPotentiallyDamagedVehicleParts() {
        return potentiallyDamagedVehicleParts;
    }

    public void setPotentiallyDamagedVehicleParts(List<VehiclePart> potentiallyDamagedVehicleParts) {
        this.potentiallyDamagedVehicleParts = potentiallyDamagedVehicleParts;
    }

    @Override
    public IncidentStep getIncidentStep() {
        return incidentStep;
    }

    public VehiclePart selectRandomVehiclePart() {
        // A new Random is made per call. Arrays.asList over values() gives every part equal weight
        // in the fallback.
        if (potentiallyDamagedVehicleParts == null || potentiallyDamagedVehicleParts.isEmpty()) {
            final List<VehiclePart> vehicleParts = Collections.unmodifiableList(Arrays.asList(VehiclePart.values()));
            return vehicleParts.get(new Random().nextInt(vehicleParts.size()));
        } else {
            return potentiallyDamagedVehicleParts.get(new Random().nextInt(potentiallyDamagedVehicleParts.size()));
        }
    }

    public void ignore() {
        incidentStep = new IncidentStep();
        int roll = getNumber1to100();
        // A roll above 20 leaves the state unchanged and offers no options. A roll of 20 or less
        // makes the part critical and offers only repair or waiting.
        if (roll > 20) {
            incidentStep.setFact(2,R.string.continue_but_damaged);
        } else {
            incidentStep.setFact(3,R.string.damaged_part_became_critical);
            incidentStep.addOption(1,R.string.repair_530min);
            incidentStep.addOption(2,R.string.wait_for_teammate);
            incidentStep.setHelpKey(R.string.vehicle_part_damaged_help_3);
            // Starts at 0.1 here, not the 0.5 used in vehiclePartDamaged, so a part ignored from a
            // zero state begins lower.
            if(vehiclePartState == 0.0){
                vehiclePartState = 0.1;
            }else {
                vehiclePartState *= 1.5;
                if (vehiclePartState > 1) {
                    vehiclePartState = 1.0;
                }
            }
        }
    }

    public void repair() {
        incidentStep = new IncidentStep();
        // A roll above 35 fixes the part and resets the state. The chosen part stays set, so a
        // later vehiclePartDamaged reports the same part again at 0.5.
        if(getNumber1to100() > 35){
            incidentStep.setFact(4,R.string.vehicle_part_fixed);
            vehiclePartState = 0.0;
        }else{
            incidentStep.setFact(5,R.string.cannot_repair);
            incidentStep.addOption(1,R.string.ignore_and_continue);
            incidentStep.addOption(2,R.string.wait_for_teammate);
            incidentStep.setHelpKey(R.string.vehicle_part_damaged_help_5);
        }
    }

    /**
     * No roll: unlike the other incidents, a teammate always arrives here.
     */
    public void waiting() {
        incidentStep = new IncidentStep();
        incidentStep.setFact(6,R.string.teammate_arrived);
        incidentStep.addOption(1,R.string.ignore_and_continue);
        incidentStep.addOption(2,R.string.repair_with_teammate_support);
        incidentStep.setHelpKey(R.string.vehicle_part_damaged_help_6);
    }

    /**
     * Always succeeds and resets the state without a roll.
     */
    public void repairWithTeammateSupport(){
        incidentStep = new IncidentStep();
        incidentStep.setFact(7,R.string.damaged_part_fixed_with_support);
        vehiclePartState = 0.0;
    }

    public enum VehiclePart {
        BODYWORK, BRAKE, CLUTCH, COOLINGSYSTEM, ELECTRONICS, ENGINE, EXHAUSTSYSTEM, GEARBOX, HEADLIGHTS, STEERING, SUSPENSION, TYRES
    }
}

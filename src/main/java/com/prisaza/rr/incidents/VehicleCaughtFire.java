/*
 * Handles a vehicle fire whose outcome changes shared numbers. engineDamage grows by a factor of
 * 1.3 or 1.6 and is capped at 1, and extinguishing alone uses up one fireExtinguisher. Each action
 * builds a new IncidentStep from a getNumber1to100 roll, used alone or averaged with helpfulness
 * times 100. Callers seed engineDamage, fireExtinguisher and helpfulness through the setters. They
 * read the updated values back after extinguishAlone or extinguishWithHelp.
 */
package com.prisaza.rr.incidents;

import com.prisaza.rr.R;

public class VehicleCaughtFire extends ParentIncident {

    private double helpfulness;
    /**
     * Exposed as getEngine/setEngine. A value of exactly 0.0 is raised to 0.1 before any
     * multiplier, so the damage can grow from zero.
     */
    private double engineDamage;
    /**
     * Number of extinguishers; extinguishAlone needs it above 0 and uses one per successful call.
     */
    private int fireExtinguisher;
    private IncidentStep incidentStep;

    public VehicleCaughtFire() {
        vehicleCaughtFire();
    }

    public void vehicleCaughtFire() {
        incidentStep = new IncidentStep();
        incidentStep.setFact(1, R.string.vehicle_caught_fire);
        incidentStep.addOption(1, R.string.extinguish_alone);
        incidentStep.addOption(2, R.string.wait_530min);
        incidentStep.setHelpKey(R.string.vehicle_caught_fire_help_1);
    }

    public double getHelpfulness() {
        return helpfulness;
    }

    public void setHelpfulness(double helpfulness) {
        this.helpfulness = helpfulness;
    }

    public double getEngine() {
        return engineDamage;
    }

    public void setEngine(double engineDamage) {
        this.engineDamage = engineDamage;
    }

    public int getFireExtinguisher() {
        return fireExtinguisher;
    }

    public void setFireExtinguisher(int fireExtinguisher) {
        this.fireExtinguisher = fireExtinguisher;
    }

    @Override
    public IncidentStep getIncidentStep() {
        return incidentStep;
    }

    public boolean extinguishAlone() {
        // Rolled before the extinguisher check, so a roll is drawn even when none is left.
        int roll = getNumber1to100();
        incidentStep = new IncidentStep();
        if (fireExtinguisher > 0) {
            if (engineDamage == 0.0) {
                engineDamage = 0.1;
            }
            // Below 40 the fire goes out with no extra damage; 40 to 69 multiplies damage by 1.3;
            // 70 and up by 1.6. For example, 0.0 becomes 0.1, then 0.13 on a middle roll, and 0.8
            // on a high roll gives 1.28, which is clamped to 1.
            if (roll < 40) {
                incidentStep.setFact(2, R.string.extinguished_successfully);
            } else if (40 <= roll && roll < 70) {
                incidentStep.setFact(3, R.string.extinguished_engine_damaged);
                engineDamage = engineDamage * 1.3;
            } else {
                incidentStep.setFact(4, R.string.extinguished_engine_critical);
                engineDamage = engineDamage * 1.6;
            }
            if (engineDamage > 1) {
                engineDamage = 1;
            }
            fireExtinguisher--;
            return true;
        }else{
            // With no extinguisher the step has no options and engineDamage is untouched;
            // returning false tells the caller that nothing was used.
            incidentStep = new IncidentStep();
            incidentStep.setFact(13, R.string.no_fire_extinguisher_available);
            return false;
        }
    }

    public void waiting() {
        incidentStep = new IncidentStep();
        int roll = getNumber1to100();
        // A roll above 5 brings an opponent and 5 or less a teammate; either way, asking that
        // person for help is option 3.
        if (roll > 5) {
            incidentStep.setFact(5, R.string.opponent_arrived);
            incidentStep.addOption(1, R.string.extinguish_alone);
            incidentStep.addOption(2, R.string.wait_530min);
            incidentStep.addOption(3, R.string.ask_opponent_for_help_to_extinguish);
            incidentStep.setHelpKey(R.string.vehicle_caught_fire_help_5);
        } else {
            incidentStep.setFact(6, R.string.teammate_arrived);
            incidentStep.addOption(1, R.string.extinguish_alone);
            incidentStep.addOption(2, R.string.wait_530min);
            incidentStep.addOption(3, R.string.ask_teammate_for_help_to_extinguish);
            incidentStep.setHelpKey(R.string.vehicle_caught_fire_help_6);
        }
    }

    public void extinguishWithHelp(PersonType personType) {
        // The roll is averaged with helpfulness times 100 once for both branches, and no
        // extinguisher is consumed.
        double calculatedHelpfulness = ((getNumber1to100()) + (helpfulness * 100)) / 2;

        if (engineDamage == 0.0) {
            engineDamage = 0.1;
        }
        incidentStep = new IncidentStep();
        // A teammate succeeds cleanly above 50, an opponent only above 80. Roll 60 with
        // helpfulness 0.5 gives 55: clean for a teammate, but damage times 1.3 with an opponent.
        if (personType.equals(PersonType.TEAMMATE)) {
            if (calculatedHelpfulness > 50) {
                incidentStep.setFact(7, R.string.extinguished_successfully_with_teammate_help);
            } else if (50 >= calculatedHelpfulness && calculatedHelpfulness > 30) {
                incidentStep.setFact(8, R.string.extinguished_successfully_with_teammate_help_engine_damaged);
                engineDamage = engineDamage * 1.3;
            } else {
                incidentStep.setFact(9, R.string.extinguished_successfully_with_teammate_help_engine_critical);
                engineDamage = engineDamage * 1.6;
            }
        } else {
            if (calculatedHelpfulness > 80) {
                incidentStep.setFact(10, R.string.extinguished_successfully_with_opponent_help);
            } else if (80 >= calculatedHelpfulness && calculatedHelpfulness > 50) {
                incidentStep.setFact(11, R.string.extinguished_successfully_with_opponent_help_engine_damaged);
                engineDamage = engineDamage * 1.3;
            } else {
                incidentStep.setFact(12, R.string.extinguished_successfully_with_opponent_help_engine_critical);
                engineDamage = engineDamage * 1.6;
            }
        }
        if (engineDamage > 1) {
            engineDamage = 1;
        }
    }

    /**
     * Only TEAMMATE takes the more lenient branch in extinguishWithHelp; any other value uses the
     * opponent thresholds.
     */
    public enum PersonType {
        TEAMMATE, OPPONENT
    }

}

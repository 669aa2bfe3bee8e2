/*
 * Uses the same step-replacing pattern for a vehicle stuck in water, with fewer choices: driving
 * out, waiting, and being pulled, but no digging. Each action rolls getNumber1to100 and, where
 * used, averages it with drivingSkills or helpfulness times 100. It then stores a fresh
 * IncidentStep for getIncidentStep to return. drivingSkills and helpfulness start at 0.0 and
 * should be set before the rolls that use them.
 */
package com.prisaza.rr.incidents;

import com.prisaza.rr.R;

public class StuckInWater extends ParentIncident {

    private double drivingSkills;
    private double helpfulness;
    private IncidentStep incidentStep;

    public StuckInWater() {
        stuckInWater();
    }

    public void stuckInWater() {
        incidentStep = new IncidentStep();
        incidentStep.setFact(1, R.string.stuck_in_water);
        incidentStep.addOption(1, R.string.try_to_get_out_alone);
        incidentStep.addOption(2, R.string.wait_530min);
        incidentStep.setHelpKey(R.string.stuck_in_water_help_1);
    }

    public double getHelpfulness() {
        return helpfulness;
    }

    public void setHelpfulness(double helpfulness) {
        this.helpfulness = helpfulness;
    }

    public double getDrivingSkills() {
        return drivingSkills;
    }

    public void setDrivingSkills(double drivingSkills) {
        this.drivingSkills = drivingSkills;
    }

    @Override
    public IncidentStep getIncidentStep() {
        return incidentStep;
    }

    public void tryToGetOutAlone() {
        // A failure offers continue_trying_get_out or waiting. With drivingSkills 0.6 the roll
        // must exceed 60: roll 61 gives 60.5, which passes.
        if (((getNumber1to100()) + (drivingSkills * 100)) / 2 > 60) {
            incidentStep = new IncidentStep();
            incidentStep.setFact(3, R.string.successfully_out_of_water);
        } else {
            incidentStep = new IncidentStep();
            incidentStep.setFact(2, R.string.sinking_cannot_get_out_alone);
            incidentStep.addOption(1, R.string.continue_trying_get_out);
            incidentStep.addOption(2, R.string.wait_530min);
            incidentStep.setHelpKey(R.string.stuck_in_water_help_2);
        }
    }

    public void waiting() {
        // A roll of 5 or less brings a teammate; anything higher brings an opponent.
        if (getNumber1to100() > 5) {
            opponentArrives();
        } else {
            teammateArrives();
        }
    }

    public void continueGettingOut() {
        // The bar is above 10 rather than 60, and neither branch leaves the vehicle stuck; a
        // failure means out but with water in the engine (fact 5). With drivingSkills 0.0, roll 15
        // gives 7.5 and takes the failure branch.
        if (((getNumber1to100()) + (drivingSkills * 100)) / 2 > 10) {
            incidentStep = new IncidentStep();
            incidentStep.setFact(4, R.string.successfully_out_of_water);
        } else {
            incidentStep = new IncidentStep();
            incidentStep.setFact(5, R.string.out_but_water_into_engine);
        }
    }

    /**
     * Offers pulling help as option 2, between retrying alone and waiting again.
     */
    public void opponentArrives() {
        incidentStep = new IncidentStep();
        incidentStep.setFact(6, R.string.opponent_arrived);
        incidentStep.addOption(1, R.string.try_to_get_out_alone);
        incidentStep.addOption(2, R.string.ask_opponent_for_help_to_pull);
        incidentStep.addOption(3, R.string.wait_530min);
        incidentStep.setHelpKey(R.string.stuck_in_water_help_6);
    }

    public void teammateArrives() {
        incidentStep = new IncidentStep();
        incidentStep.setFact(7, R.string.teammate_arrived);
        incidentStep.addOption(1, R.string.try_to_get_out_alone);
        incidentStep.addOption(2, R.string.ask_teammate_for_help_to_pull);
        incidentStep.addOption(3, R.string.wait_530min);
        incidentStep.setHelpKey(R.string.stuck_in_water_help_7);
    }

    public void pulling(PersonType personType) {
        // Tests TEAMMATE first, but the thresholds match the sand incident: a teammate needs above
        // 10 and an opponent above 20. A failure breaks the tow rope and leaves no options.
        if (personType.equals(PersonType.TEAMMATE)) {
            if (((getNumber1to100()) + (helpfulness * 100)) / 2 > 10) {
                incidentStep = new IncidentStep();
                incidentStep.setFact(8, R.string.successfully_out_of_water);
            } else {
                incidentStep = new IncidentStep();
                incidentStep.setFact(9, R.string.tow_rope_breaks);
            }
        } else {
            if (((getNumber1to100()) + (helpfulness * 100)) / 2 > 20) {
                incidentStep = new IncidentStep();
                incidentStep.setFact(8, R.string.successfully_out_of_water);
            } else {
                incidentStep = new IncidentStep();
                incidentStep.setFact(9, R.string.tow_rope_breaks);
            }
        }
    }

    public enum PersonType {
        TEAMMATE, OPPONENT
    }
}

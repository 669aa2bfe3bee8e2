/*
 * Runs a stuck-in-mud incident: the driver tries alone, weighted by driving skill, or waits for
 * someone to arrive. An arriving opponent or teammate adds an option to ask for a pull, and
 * pulling resolves it with a helpfulness-weighted roll. Each action replaces incidentStep, and
 * helpfulness and drivingSkills default to 0 until set. Success ends with fact 3 when alone or
 * fact 8 when pulled.
 */
package com.prisaza.rr.incidents;

import com.prisaza.rr.R;

public class StuckInMud extends ParentIncident {

    public enum PersonType {
        TEAMMATE, OPPONENT
    }

    private IncidentStep incidentStep;

    private double helpfulness;
    private double drivingSkills;

    public StuckInMud() {
        // The setup is public so the opening step can be restored after an outcome step.
        stuckInMud();
    }

    public void stuckInMud() {

        incidentStep = new IncidentStep();

        incidentStep.setFact(1, R.string.stuck_in_mud);

        incidentStep.addOption(1, R.string.try_to_get_out_alone);
        incidentStep.addOption(2, R.string.wait_530min);

        incidentStep.setHelpKey(R.string.stuck_in_mud_help_1);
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
        int roll = getNumber1to100();

        // With drivingSkills 0.4 and a roll of 90 the score is (90+40)/2 = 65, which is above 60
        // and succeeds; a roll of 80 gives 60 and fails.
        double calculatedDrivingSkills = ((double) roll + drivingSkills * 100) / 2;
        if (calculatedDrivingSkills > 60) {
            incidentStep = new IncidentStep();

            //Yes, success of trying get out alone
            incidentStep.setFact(3, R.string.successfully_out_of_mud);
        } else {
            incidentStep = new IncidentStep();

            //Not yet, but can still try
            incidentStep.setFact(2, R.string.sinking_cannot_get_out_alone);

            // On failure the player can keep trying, and calling this method again rolls afresh.
            incidentStep.addOption(1, R.string.continue_trying_get_out);
            incidentStep.addOption(2, R.string.wait_530min);

            incidentStep.setHelpKey(R.string.stuck_in_mud_help_2);
        }
    }

    public void waiting() {
        int roll = getNumber1to100();

        // A roll above 5 brings an opponent, so a teammate arrives only on the lowest rolls.
        if (roll > 5) {
            opponentArrives();
        } else {
            teammateArrives();
        }
    }

    public void opponentArrives() {
        incidentStep = new IncidentStep();

        incidentStep.setFact(6, R.string.opponent_arrived);

        incidentStep.addOption(1, R.string.try_to_get_out_alone);
        incidentStep.addOption(2, R.string.ask_opponent_for_help_to_pull);
        incidentStep.addOption(3, R.string.wait_530min);

        incidentStep.setHelpKey(R.string.stuck_in_mud_help_6);
    }

    public void teammateArrives() {
        incidentStep = new IncidentStep();

        incidentStep.setFact(7, R.string.teammate_arrived);

        incidentStep.addOption(1, R.string.try_to_get_out_alone);
        incidentStep.addOption(2, R.string.ask_teammate_for_help_to_pull);
        incidentStep.addOption(3, R.string.wait_530min);

        incidentStep.setHelpKey(R.string.stuck_in_mud_help_7);
    }

    /**
     * Uses the same average of roll and scaled helpfulness, with a threshold of 10 for a teammate
     * and 20 for an opponent. With helpfulness 0 a roll of 21 through 40 succeeds with a teammate
     * but breaks the rope with an opponent.
     */
    public void pulling(PersonType personType) {
        if (personType.equals(PersonType.TEAMMATE)) {
            double calculatedHelpfulness = ((double) getNumber1to100() + helpfulness * 100) / 2;
            if (calculatedHelpfulness > 10) {
                incidentStep = new IncidentStep();
                incidentStep.setFact(8, R.string.successfully_out_of_mud);
            } else {
                incidentStep = new IncidentStep();
                incidentStep.setFact(9, R.string.tow_rope_breaks);
            }
        } else {
            double calculatedHelpfulness = ((double) getNumber1to100() + helpfulness * 100) / 2;
            if (calculatedHelpfulness > 20) {
                incidentStep = new IncidentStep();
                incidentStep.setFact(8, R.string.successfully_out_of_mud);
            } else {
                incidentStep = new IncidentStep();
                incidentStep.setFact(9, R.string.tow_rope_breaks);
            }
        }
    }
}

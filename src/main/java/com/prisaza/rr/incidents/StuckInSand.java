/*
 * Models a vehicle stuck in sand as a small state machine. The constructor builds the opening
 * step, and each action method replaces the single incidentStep field with a new step. A step
 * holds a fact id, a message resource, numbered options and a help key. Outcomes come from a
 * getNumber1to100 roll, often averaged with drivingSkills or helpfulness times 100 and compared
 * with a fixed threshold. Callers should set drivingSkills and helpfulness before acting, then
 * read each result through getIncidentStep.
 */
package com.prisaza.rr.incidents;

import com.prisaza.rr.R;

public class StuckInSand extends ParentIncident {

    /**
     * Scaled by 100 before being averaged with the roll. If never set it stays 0.0, and then
     * tryToGetOutAlone needs a roll above 120 to pass.
     */
    private double drivingSkills;
    /**
     * Scaled by 100 and averaged with the roll in digOutWithSupport and pulling; it stays 0.0
     * unless set.
     */
    private double helpfulness;
    /**
     * Current step; every action replaces it with a new IncidentStep rather than editing the old
     * one.
     */
    private IncidentStep incidentStep;

    /**
     * Building the opening step here means getIncidentStep returns a non-null step right after
     * construction.
     */
    public StuckInSand() {
        stuckInSand();
    }

    public void stuckInSand() {
        incidentStep = new IncidentStep();
        incidentStep.setFact(1, R.string.stuck_in_sand);
        incidentStep.addOption(1, R.string.try_to_get_out_alone);
        incidentStep.addOption(2, R.string.dig_out_alone);
        incidentStep.addOption(3, R.string.wait_530min);
        incidentStep.setHelpKey(R.string.stuck_in_sand_help_1);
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
        // Roll 50 with drivingSkills 0.8 gives (50 + 80) / 2 = 65, above 60, so the car gets out
        // (fact 3). A failure offers the same three choices again, with the second help key.
        if (((getNumber1to100()) + (drivingSkills * 100)) / 2 > 60) {
            incidentStep = new IncidentStep();
            incidentStep.setFact(3, R.string.successfully_out_of_sand);
        } else {
            incidentStep = new IncidentStep();
            incidentStep.setFact(2, R.string.sinking_cannot_get_out_alone);
            incidentStep.addOption(1, R.string.continue_trying_get_out);
            incidentStep.addOption(2, R.string.dig_out_alone);
            incidentStep.addOption(3, R.string.wait_530min);
            incidentStep.setHelpKey(R.string.stuck_in_sand_help_2);
        }
    }

    public void digOutAlone() {
        // Ignores drivingSkills, and the branches are inverted compared with the other checks: a
        // roll above 40 means still stuck (fact 4), while 40 or less frees the car (fact 5).
        if (getNumber1to100() > 40) {
            incidentStep = new IncidentStep();
            incidentStep.setFact(4, R.string.sinking_cannot_get_out_alone);
            incidentStep.addOption(1, R.string.continue_trying_get_out);
            incidentStep.addOption(2, R.string.dig_out_alone);
            incidentStep.addOption(3, R.string.wait_530min);
            incidentStep.setHelpKey(R.string.stuck_in_sand_help_4);
        } else {
            incidentStep = new IncidentStep();
            incidentStep.setFact(5, R.string.successfully_out_of_sand);
        }
    }

    public void waiting() {
        // Only a roll of 5 or less brings a teammate; any higher roll brings an opponent.
        if (getNumber1to100() > 5) {
            opponentArrives();
        } else {
            teammateArrives();
        }
    }

    /**
     * Keeps the three solo choices as options 1 to 3 and adds the two opponent-specific choices as
     * options 4 and 5.
     */
    public void opponentArrives() {
        incidentStep = new IncidentStep();
        incidentStep.setFact(6, R.string.opponent_arrived);
        incidentStep.addOption(1, R.string.wait_530min);
        incidentStep.addOption(2, R.string.dig_out_alone);
        incidentStep.addOption(3, R.string.try_to_get_out_alone);
        incidentStep.addOption(4, R.string.dig_out_with_opponent_support);
        incidentStep.addOption(5, R.string.ask_opponent_for_help_to_pull);
        incidentStep.setHelpKey(R.string.stuck_in_sand_help_6);
    }

    public void teammateArrives() {
        incidentStep = new IncidentStep();
        incidentStep.setFact(7, R.string.teammate_arrived);
        incidentStep.addOption(1, R.string.wait_530min);
        incidentStep.addOption(2, R.string.dig_out_alone);
        incidentStep.addOption(3, R.string.try_to_get_out_alone);
        incidentStep.addOption(4, R.string.dig_out_with_teammate_support);
        incidentStep.addOption(5, R.string.ask_teammate_for_help_to_pull);
        incidentStep.setHelpKey(R.string.stuck_in_sand_help_7);
    }

    public void digOutWithSupport(PersonType personType) {
        // An opponent needs an average above 20 and a teammate only above 10. With helpfulness 0.0
        // that means a roll above 40 versus above 20. A failure leaves the car stuck and offers
        // the three solo choices.
        if (personType.equals(PersonType.OPPONENT)) {
            if (((getNumber1to100()) + (helpfulness * 100)) / 2 > 20) {
                incidentStep = new IncidentStep();
                incidentStep.setFact(8, R.string.successfully_out_of_sand);
            } else {
                incidentStep = new IncidentStep();
                incidentStep.setFact(4, R.string.sinking_cannot_get_out);
                incidentStep.addOption(1, R.string.continue_trying_get_out);
                incidentStep.addOption(2, R.string.dig_out_alone);
                incidentStep.addOption(3, R.string.wait_530min);
                incidentStep.setHelpKey(R.string.stuck_in_sand_help_4);
            }
        } else {
            if (((getNumber1to100()) + (helpfulness * 100)) / 2 > 10) {
                incidentStep = new IncidentStep();
                incidentStep.setFact(8, R.string.successfully_out_of_sand);
            } else {
                incidentStep = new IncidentStep();
                incidentStep.setFact(4, R.string.sinking_cannot_get_out);
                incidentStep.addOption(1, R.string.continue_trying_get_out);
                incidentStep.addOption(2, R.string.dig_out_alone);
                incidentStep.addOption(3, R.string.wait_530min);
                incidentStep.setHelpKey(R.string.stuck_in_sand_help_4);
            }
        }
    }


    public void pulling(PersonType personType) {
        // Same thresholds as digOutWithSupport, but a failure ends with a broken tow rope (fact 9)
        // and no further options. A null personType throws at the equals call.
        if (personType.equals(PersonType.OPPONENT)) {
            if (((getNumber1to100()) + (helpfulness * 100)) / 2 > 20) {
                incidentStep = new IncidentStep();
                incidentStep.setFact(8, R.string.successfully_out_of_sand);
            } else {
                incidentStep = new IncidentStep();
                incidentStep.setFact(9, R.string.tow_rope_breaks);
            }
        } else {
            if (((getNumber1to100()) + (helpfulness * 100)) / 2 > 10) {
                incidentStep = new IncidentStep();
                incidentStep.setFact(8, R.string.successfully_out_of_sand);
            } else {
                incidentStep = new IncidentStep();
                incidentStep.setFact(9, R.string.tow_rope_breaks);
            }
        }
    }

    /**
     * Selects the threshold in digOutWithSupport and pulling; any value other than OPPONENT takes
     * the teammate branch.
     */
    public enum PersonType {
        TEAMMATE, OPPONENT
    }
}

/*
 * Runs a sandstorm incident: sandstorm() builds the opening step with three choices, and each
 * choice method replaces incidentStep with an outcome fact that has no options. The outcome comes
 * from one roll against a fixed threshold. Only the quick choice also raises the venture score,
 * which the caller can read back or preset through the accessors.
 */
package com.prisaza.rr.incidents;

import com.prisaza.rr.R;

public class Sandstorm extends ParentIncident {

    private IncidentStep incidentStep;

    private double venture;

    public Sandstorm() {
        // The setup lives in a public method so the opening step can be rebuilt on an existing
        // instance.
        sandstorm();
    }

    public void sandstorm() {

        this.incidentStep = new IncidentStep();

        this.incidentStep.setFact(1, R.string.sandstorm_coming);

        this.incidentStep.addOption(1, R.string.go_through_quickly);
        this.incidentStep.addOption(2, R.string.go_through_carefully);
        this.incidentStep.addOption(3, R.string.wait_until_it_is_over);

        this.incidentStep.setHelpKey(R.string.sandstorm_help_1);
    }

    public double getVenture() {
        return venture;
    }

    public void setVenture(double venture) {
        this.venture = venture;
    }

    @Override
    public IncidentStep getIncidentStep() {
        return incidentStep;
    }

    /**
     * User selected: Go through quickly
     */
    public void goThroughQuickly() {
        // Venture moves halfway toward 1 before the roll, so it rises even when the player ends up
        // stuck; from 0 it becomes 0.5.
        venture = (venture + 1) / 2;
        if (venture > 1) {
            venture = 1;
        }
        // Success needs a roll below 50, where the careful choice needs one above 40.
        if (getNumber1to100() < 50) {
            incidentStep = new IncidentStep();
            incidentStep.setFact(2, R.string.successfully_out_of_sandstorm);
        } else {
            incidentStep = new IncidentStep();
            incidentStep.setFact(3, R.string.sandstorm_over_but_stuck_in_sand);
        }
    }

    /**
     * User selected: Go through carefully
     */
    public void goThroughCarefully() {
        // Venture is left unchanged here, unlike the quick choice.
        if (getNumber1to100() > 40) {
            incidentStep = new IncidentStep();
            incidentStep.setFact(2, R.string.successfully_out_of_sandstorm);
        } else {
            incidentStep = new IncidentStep();
            incidentStep.setFact(3, R.string.sandstorm_over_but_stuck_in_sand);
        }
    }

    /**
     * User selected: Wait until it is over
     */
    public void waitUntilItsOver() {
        // Uses the same roll threshold as the careful choice but leads to facts 4 and 5.
        if (getNumber1to100() > 40) {
            incidentStep = new IncidentStep();
            incidentStep.setFact(4, R.string.the_storm_is_over);
        } else {
            incidentStep = new IncidentStep();
            incidentStep.setFact(5, R.string.end_unpredictable);
        }
    }
}

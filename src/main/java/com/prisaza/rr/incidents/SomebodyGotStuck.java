/*
 * Handles meeting a stuck driver with help or ignore choices. Both choices only adjust the
 * helpfulness score, leaving the step as built in the constructor. The score is read back by the
 * caller, and the other incidents here use a score like it to weight helper rolls.
 */
package com.prisaza.rr.incidents;

import com.prisaza.rr.R;

public class SomebodyGotStuck extends ParentIncident {

    private IncidentStep incidentStep;

    private double helpfulness;

    public SomebodyGotStuck() {
        incidentStep = new IncidentStep();

        incidentStep.setFact(1, R.string.somebody_is_stuck);

        incidentStep.addOption(1, R.string.stop_to_help);
        incidentStep.addOption(2, R.string.ignore);

        incidentStep.setHelpKey(R.string.somebody_got_stuck_help_1);
    }

    @Override
    public IncidentStep getIncidentStep() {
        return incidentStep;
    }

    /**
     * Shrinks helpfulness by 10%, so 0.5 becomes 0.45, and 0 stays 0.
     */
    public void ignore() {
        helpfulness = helpfulness * 0.9;
    }

    public void stopToHelp() {
        // The score is seeded at 0.1 because multiplying 0 by 1.1 would keep it at 0.
        if (helpfulness == 0)
        {
            helpfulness = 0.1;
        }
        else
        {
            helpfulness = helpfulness * 1.1;
        }

        // Caps growth, so 0.95 × 1.1 = 1.045 is stored as 1.
        if (helpfulness > 1)
        {
            helpfulness = 1;
        }
    }

    public double getHelpfulness() {
        return helpfulness;
    }

    public void setHelpfulness(double helpfulness) {
        this.helpfulness = helpfulness;
    }
}

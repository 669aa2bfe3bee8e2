/*
 * Models a mountain obstacle: construction offers two options, and driveThrough replaces the step
 * with a crash or success fact chosen from composure and a roll.
 */
package com.prisaza.rr.incidents;

import com.prisaza.rr.R;

public class BigMountainAhead extends ParentIncident {
    private double composure;
    private IncidentStep incidentStep;

    public BigMountainAhead() {
        incidentStep = new IncidentStep();
        incidentStep.setFact(1, R.string.big_mountain_ahead);
        incidentStep.addOption(1, R.string.find_another_route);
        incidentStep.addOption(2, R.string.drive_through);
        incidentStep.setHelpKey(R.string.big_mountain_ahead_help);
    }

    public void driveThrough() {
        incidentStep = new IncidentStep();

        // Composure is scaled by 100 and averaged with the roll; e.g. composure 0.1 and roll 25
        // give (10 + 25) / 2 = 17.5, below 20, so the crash fact is set.
        if (((composure * 100) + getNumber1to100()) / 2 < 20) {
            incidentStep.setFact(2, R.string.crash);
        } else {
            incidentStep.setFact(3, R.string.successfully_drove_through);
        }
    }

    @Override
    public IncidentStep getIncidentStep() {
        return incidentStep;
    }

    public double getComposure() {
        return composure;
    }

    public void setComposure(double composure) {
        this.composure = composure;
    }
}

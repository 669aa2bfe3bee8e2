/*
 * Shows a one-step warning fact about driving too fast, with no options and no help key.
 */
package com.prisaza.rr.incidents;

import com.prisaza.rr.R;

public class RiskTooHighSpeed extends ParentIncident {

    private IncidentStep incidentStep;

    public RiskTooHighSpeed() {
        incidentStep = new IncidentStep();

        incidentStep.setFact(1, R.string.risk_too_high_speed);
    }

    @Override
    public IncidentStep getIncidentStep() {
        return incidentStep;
    }
}

/*
 * Shows the stage-start fact as a single step with no options.
 */
package com.prisaza.rr.incidents;

import com.prisaza.rr.R;

public class Start extends ParentIncident {

    private IncidentStep incidentStep;

    public Start() {
        incidentStep = new IncidentStep();

        incidentStep.setFact(1, R.string.stage_start);
    }

    @Override
    public IncidentStep getIncidentStep() {
        return incidentStep;
    }
}

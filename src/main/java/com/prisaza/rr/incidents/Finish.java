/*
 * Holds the single, option-free step shown when a stage is finished.
 */
package com.prisaza.rr.incidents;

import com.prisaza.rr.R;

public class Finish extends ParentIncident {
    private IncidentStep incidentStep;

    public Finish() {
        this.incidentStep = new IncidentStep();
        this.incidentStep.setFact(1, R.string.stage_finished);
    }

    @Override
    public IncidentStep getIncidentStep() {
        return this.incidentStep;
    }
}

/*
 * Offers treatment by a doctor with an accept or reject choice. The caller sets physicalState and
 * injury, calls accept if chosen, then reads the updated values back; accept does not replace the
 * step.
 */
package com.prisaza.rr.incidents;

import com.prisaza.rr.R;

public class FoundADoctor extends ParentIncident {
    private IncidentStep incidentStep;
    private double physicalState;
    private int injury;

    public FoundADoctor() {
        this.incidentStep = new IncidentStep();
        this.incidentStep.setFact(1, R.string.found_a_doctor);
        this.incidentStep.addOption(1, R.string.accept_1min);
        this.incidentStep.addOption(2, R.string.reject);
        this.incidentStep.setHelpKey(R.string.found_a_doctor_help_1);
    }

    public void accept() {
        // Scales the state up by half and caps it at 1, so 0.5 becomes 0.75 and 0.8 becomes 1.2,
        // which is cut to 1.0; a state left at its default 0 stays 0.
        this.physicalState *= 1.5;
        this.injury = 0;
        if(this.physicalState > 1)
            this.physicalState = 1.0d;
    }

    @Override
    public IncidentStep getIncidentStep() {
        return this.incidentStep;
    }
    public double getPhysicalState() {
        return this.physicalState;
    }
    public void setPhysicalState(double physicalState) {
        this.physicalState = physicalState;
    }
    public int getInjury() {
        return this.injury;
    }
    public void setInjury(int injury) {
        this.injury = injury;
    }
}

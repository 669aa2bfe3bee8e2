/*
 * Models hard driving conditions (heat, cold or altitude) that share one set of speed choices. The
 * constructor picks only the fact text by condition. The caller sets venture, calls riskHighSpeed
 * or carefullyWithLowerSpeed according to the choice, and reads venture back; neither method
 * changes the step.
 */
package com.prisaza.rr.incidents;

import com.prisaza.rr.R;

public class HardConditions extends ParentIncident {
    private IncidentStep incidentStep;
    private double venture;

    @Override
    public IncidentStep getIncidentStep() {
        return this.incidentStep;
    }
    public double getVenture() {
        return venture;
    }
    public void setVenture(double venture) {
        this.venture = venture;
    }

    public enum Condition{HOT, COLD, HIGH}
    public HardConditions(Condition condition) {
        this.incidentStep = new IncidentStep();

        // condition must not be null; any value that is not HOT or COLD falls through to the
        // altitude text.
        if (condition.equals(Condition.HOT))
            this.incidentStep.setFact(1, R.string.too_high_temperature);
        else if (condition.equals(Condition.COLD))
            this.incidentStep.setFact(1, R.string.too_low_temperature);
        else
            this.incidentStep.setFact(1, R.string.too_high_altitude);

        this.incidentStep.addOption(1, R.string.drive_faster);
        this.incidentStep.addOption(2, R.string.keep_the_speed);
        this.incidentStep.addOption(3, R.string.drive_more_carefully);
        this.incidentStep.setHelpKey(R.string.hard_conditions_help_1);
    }
    public void riskHighSpeed() {
        // Moves venture halfway toward 1.0, so 0.4 becomes 0.7.
        this.venture = (this.venture + 1.0d) / 2;
        if(this.venture > 1)
            this.venture = 1.0d;
    }
    public void carefullyWithLowerSpeed() {
        // Halves venture, so 0.4 becomes 0.2; repeated calls approach but never reach 0 from a
        // positive value.
        this.venture = this.venture * 0.5;
    }
}

/*
 * Models a rain or snowfall incident whose single step shows a type-specific fact and three speed
 * choices: faster, same or more careful. The step built in the constructor is never replaced, so
 * getIncidentStep always returns it. Callers adjust the venture score through riskHighSpeed or
 * carefullyWithLowerSpeed.
 */
package com.prisaza.rr.incidents;

import com.prisaza.rr.R;

public class Rain extends ParentIncident {

    private IncidentStep incidentStep;

    public enum Type {
        NORMAL, SNOWY
    }

    private Type type;
    /**
     * Venture starts at 0 and is changed only by the two speed methods or by setVenture.
     */
    private double venture;

    public Rain(Type type) {
        this.type = type;

        incidentStep = new IncidentStep();

        if (type.equals(Type.NORMAL)) {
            incidentStep.setFact(1, R.string.raining);
        } else {
            incidentStep.setFact(1, R.string.raining_snowy );
        }

        incidentStep.addOption(1, R.string.drive_faster);
        incidentStep.addOption(2, R.string.keep_the_speed);
        incidentStep.addOption(3, R.string.drive_more_carefully);

        incidentStep.setHelpKey(R.string.rain_help_1);
    }

    @Override
    public IncidentStep getIncidentStep() {
        return incidentStep;
    }

    /**
     * Moves venture halfway toward 1, so 0.4 becomes 0.7 and 1 stays 1; the clamp matters only
     * when setVenture has stored a value above 1.
     */
    public void riskHighSpeed() {
        venture = (venture + 1) / 2;
        if (venture > 1) {
            venture = 1;
        }
    }

    /**
     * Halves venture, so 0.6 becomes 0.3, and it never goes below 0 unless it was already
     * negative.
     */
    public void carefullyWithLowerSpeed() {
        venture = venture * 0.5;
    }

    public double getVenture() {
        return venture;
    }

    public void setVenture(double venture) {
        this.venture = venture;
    }

    public Type getType() {
        return type;
    }

    /**
     * The fact text was chosen in the constructor and is not rebuilt here.
     */
    public void setType(Type type) {
        this.type = type;
    }

}

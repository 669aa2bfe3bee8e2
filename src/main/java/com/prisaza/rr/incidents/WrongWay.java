/*
 * Models a wrong-way incident whose true answer is fixed at construction from the crew ratings
 * plus one roll. continueRace and turnAround then each report whether the chosen action ended on
 * the wrong way or the correct way.
 */
package com.prisaza.rr.incidents;

import com.prisaza.rr.R;

public class WrongWay extends ParentIncident {

    private double driverReliability;
    private double composure;
    private double collaboration;
    private boolean reallyWrongWay;
    private IncidentStep incidentStep;

    /**
     * reallyWrongWay is decided once, here, from the crew's ratings given to the constructor.
     * Later calls to the setters do not change it.
     */
    public WrongWay(double driverReliability, double composure, double collaboration) {
        this.driverReliability = driverReliability;
        this.composure = composure;
        this.collaboration = collaboration;

        // Example: collaboration 0.5, composure 0.5 and reliability 1 give 10 + 10 + 10 = 30. A
        // roll of 60 adds 30, so the total of 60 exceeds 50 and the way was not really wrong.
        double value = 0;
        value = value + collaboration * 20;
        value = value + composure * 20;
        value = value + driverReliability * 10;
        value = value + getNumber1to100() * 0.5;
        // A score of exactly 50 counts as really wrong.
        if (value > 50)
            reallyWrongWay = false;
        else
            reallyWrongWay = true;

        // Builds the opening step, so getIncidentStep has a value straight after construction.
        wrongWay();
    }

    public void wrongWay() {
        incidentStep = new IncidentStep();
        incidentStep.setFact(1,
                R.string.wrong_way);

        incidentStep.addOption(1, R.string.continue_stage);
        incidentStep.addOption(2, R.string.turn_around);
        incidentStep.setHelpKey(R.string.wrong_way_help_1);
    }

    public double getCollaboration() {
        return collaboration;
    }

    public void setCollaboration(double collaboration) {
        this.collaboration = collaboration;
    }

    public double getDriverReliability() {
        return driverReliability;
    }

    public void setDriverReliability(double driverReliability) {
        this.driverReliability = driverReliability;
    }

    public double getComposure() {
        return composure;
    }

    public void setComposure(double composure) {
        this.composure = composure;
    }

    @Override
    public IncidentStep getIncidentStep() {
        return incidentStep;
    }

    public void continueRace() {
        incidentStep = new IncidentStep();
        // Fact 2 marks ending on the wrong way and fact 3 the correct way, both in this method and
        // in turnAround.
        if (reallyWrongWay) {
            incidentStep.setFact(2, R.string.still_wrong_way);
        } else {
            incidentStep.setFact(3, R.string.navigation_mistake_wrong_correct_way);
        }
    }

    public void turnAround() {
        incidentStep = new IncidentStep();
        if (reallyWrongWay) {
            incidentStep.setFact(3, R.string.navigation_wrong_correct_way);
        } else {
            incidentStep.setFact(2, R.string.now_wrong_way);
        }
    }
}

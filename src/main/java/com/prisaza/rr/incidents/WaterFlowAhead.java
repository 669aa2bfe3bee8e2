/*
 * Models a water-crossing incident: the constructor builds the opening step with three options,
 * and each action method replaces the held IncidentStep with a new one picked by a getNumber1to100
 * roll. getIncidentStep returns whichever step was built last, so it must be read after each
 * action.
 */
package com.prisaza.rr.incidents;

import com.prisaza.rr.R;

public class WaterFlowAhead extends ParentIncident {

    private IncidentStep incidentStep;

    public WaterFlowAhead() {
        incidentStep = new IncidentStep();

        incidentStep.setFact(1, R.string.waterflow_ahead);
        incidentStep.addOption(1, R.string.drive_through_quickly);
        incidentStep.addOption(2, R.string.drive_through_carefully);
        incidentStep.addOption(3, R.string.look_for_a_brigde);
        incidentStep.setHelpKey(R.string.water_flow_ahead_help_1);
    }

    public void driveThroughQuickly() {
        incidentStep = new IncidentStep();
        // Only rolls above 80 flood the engine, against above 90 for careful driving, so driving
        // quickly fails more often.
        if (getNumber1to100() > 80)
            incidentStep.setFact(2, R.string.water_in_the_engine);
        else
            incidentStep.setFact(3, R.string.successfully_crossed_waterflow);

    }

    public void driveThroughCarefully() {
        incidentStep = new IncidentStep();
        if (getNumber1to100() > 90)
            incidentStep.setFact(2, R.string.water_in_the_engine);
        else
            incidentStep.setFact(3, R.string.successfully_crossed_waterflow);
    }

    public void lookForABridge() {
        incidentStep = new IncidentStep();
        if (getNumber1to100() > 60) {
            incidentStep.setFact(3, R.string.bridge_found_successfully_crossed_waterflow);
        } else {
            // A failed search ends with fact 4 and offers only the two drive-through options, not
            // another search.
            incidentStep.setFact(4, R.string.no_bridge);

            incidentStep.addOption(1, R.string.drive_through_quickly);
            incidentStep.addOption(2, R.string.drive_through_carefully);
            incidentStep.setHelpKey(R.string.water_flow_ahead_help_4);
        }
    }

    @Override
    public IncidentStep getIncidentStep() {
        return incidentStep;
    }

}

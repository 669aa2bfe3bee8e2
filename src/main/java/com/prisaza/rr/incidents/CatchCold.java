/*
 * Models catching a cold as a chain of steps: the constructor offers continuing, taking medicine
 * or waiting. swallowMedicine and waiting then replace incidentStep with the next fact and its
 * options. Helpfulness, physical state, medicine and sick are set from outside, and the two
 * actions change medicine, physical state and sick as they run.
 */
package com.prisaza.rr.incidents;

import com.prisaza.rr.R;

@SuppressWarnings("unused")
public class CatchCold extends ParentIncident {
    private double helpfulness;
    private double physicalState;
    private int medicine;
    private int sick;
    private IncidentStep incidentStep;

    public CatchCold() {
        incidentStep = new IncidentStep();
        incidentStep.setFact(1, R.string.caught_cold);
        incidentStep.addOption(1, R.string.continue_stage);
        incidentStep.addOption(2, R.string.swallow_medicine);
        incidentStep.addOption(3, R.string.wait_for_somebody_to_get_medicine);
        incidentStep.setHelpKey(R.string.catch_cold_help_1);
    }

    @Override
    public IncidentStep getIncidentStep() {
        return incidentStep;
    }

    public void continueStage() {
    }

    public double getHelpfulness() {
        return helpfulness;
    }

    public void setHelpfulness(double helpfulness) {
        this.helpfulness = helpfulness;
    }

    public double getPhysicalState() {
        return physicalState;
    }

    public void setPhysicalState(double physicalState) {
        this.physicalState = physicalState;
    }

    public int getMedicine() {
        return medicine;
    }

    public void setMedicine(int medicine) {
        this.medicine = medicine;
    }

    public int getSick() {
        return sick;
    }

    public void setSick(int sick) {
        this.sick = sick;
    }

    /**
     * With medicine in stock, one dose is used, physical state rises by half and is capped at 1,
     * sick is cleared and true is returned while incidentStep stays as it was; e.g. 0.8 becomes
     * 1.2 and is cut to 1. With none, false is returned and a step offering to continue or wait
     * replaces the current one.
     */
    public boolean swallowMedicine() {
        if (medicine > 0) {
            medicine--;
            physicalState *= 1.5;
            sick = 0;
            if (physicalState > 1) {
                physicalState = 1;
            }
            return true;
        } else {
            incidentStep = new IncidentStep();
            incidentStep.setFact(2, R.string.no_medicine_available);
            incidentStep.addOption(1, R.string.continue_stage);
            incidentStep.addOption(2,R.string.wait_for_somebody_to_get_medicine);
            incidentStep.setHelpKey(R.string.catch_cold_help_2);
        }
        return false;
    }

    public void waiting() {
        incidentStep = new IncidentStep();

        // Each getNumber1to100 call is a separate roll: the first, above 5, picks the opponent
        // branch, and the second is averaged with helpfulness scaled by 100.
        if (getNumber1to100() > 5) {
            // An opponent needs an average above 60, a teammate above 30; e.g. helpfulness 0.5 and
            // a roll of 80 give (80 + 50) / 2 = 65, enough for either.
            if ((getNumber1to100() + (helpfulness * 100)) / 2 > 60) {
                incidentStep.setFact(4, R.string.opponent_arrived_gave_medicine);
                incidentStep.addOption(1, R.string.continue_stage);
                incidentStep.addOption(2, R.string.swallow_medicine);
                incidentStep.setHelpKey(R.string.catch_cold_help_4);
                // The medicine is only added to stock; swallowMedicine must still be called to use
                // it.
                medicine++;
            } else {
                incidentStep.setFact(3, R.string.opponent_arrived_cannot_help);
                incidentStep.addOption(1, R.string.continue_stage);
                incidentStep.addOption(2, R.string.wait_for_somebody_to_get_medicine);
                incidentStep.setHelpKey(R.string.catch_cold_help_3);
            }
        } else {
            if ((getNumber1to100() + (helpfulness * 100)) / 2 > 30) {
                incidentStep.setFact(6, R.string.teammate_arrived_gave_medicine);
                incidentStep.addOption(1, R.string.continue_stage);
                incidentStep.addOption(2, R.string.swallow_medicine);
                incidentStep.setHelpKey(R.string.catch_cold_help_6);
                medicine++;
            } else {
                incidentStep.setFact(5, R.string.teammate_arrived_cannot_help);
                incidentStep.addOption(1, R.string.continue_stage);
                incidentStep.addOption(2, R.string.wait_for_somebody_to_get_medicine);
                incidentStep.setHelpKey(R.string.catch_cold_help_5);
            }
        }
    }
}

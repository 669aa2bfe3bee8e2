/*
 * Runs the quick-puncture incident: the driver may carry on, change a wheel using a spare from
 * availableTyres, or wait for help. Waiting brings an opponent in 95 of 100 rolls and a teammate
 * otherwise. Either one may hand over a tyre, which raises availableTyres. Each outcome replaces
 * the IncidentStep returned by getIncidentStep.
 */
package com.prisaza.rr.incidents;

import com.prisaza.rr.R;

public class QuickPuncture extends ParentIncident {

    private double helpfulness;
    private int availableTyres;

    private IncidentStep incidentStep;

    public QuickPuncture() {
        incidentStep = new IncidentStep();
        incidentStep.setFact(1, R.string.got_quick_puncture);
        incidentStep.addOption(1, R.string.leave_and_continue);
        incidentStep.addOption(2, R.string.change_wheel_5min);
        incidentStep.addOption(3, R.string.wait_530min);
        incidentStep.setHelpKey(R.string.quick_puncture_help_1);
    }

    public double getHelpfulness() {
        return helpfulness;
    }

    public void setHelpfulness(double helpfulness) {
        this.helpfulness = helpfulness;
    }

    public int getAvailableTyres() {
        return availableTyres;
    }

    public void setAvailableTyres(int availableTyres) {
        this.availableTyres = availableTyres;
    }

    @Override
    public IncidentStep getIncidentStep() {
        return incidentStep;
    }

    /**
     * Uses one spare and returns true without replacing the step. With no spare, it builds a step
     * without the change option and returns false.
     */
    public boolean change() {
        if (availableTyres > 0) {
            availableTyres--;
            return true;
        } else {
            incidentStep = new IncidentStep();
            incidentStep.setFact(2, R.string.no_tires_available);
            incidentStep.addOption(1, R.string.leave_and_continue);
            incidentStep.addOption(2, R.string.wait_530min);
            incidentStep.setHelpKey(R.string.quick_puncture_help_2);
            return false;
        }
    }

    public void waiting() {
        int roll = getNumber1to100();

        // roll > 5 holds for 95 of the 100 possible values.
        if (roll > 5)           //95% of cases, opponent arrives
            opponentArrives();
        else
            teammateArrives();
    }

    private void opponentArrives() {
        // Averages a 1 to 100 roll with helpfulness scaled by 100. With helpfulness 0.5 and a roll
        // of 80, the result is (80 + 50) / 2 = 65: below the opponent threshold of 70, though it
        // would pass the teammate threshold of 30.
        double calculatedHelpfulness = ((double) getNumber1to100() + (helpfulness * 100)) / 2.0;

        // With helpfulness 0 the average tops out at 50, so an opponent can then never give a
        // tyre.
        if (calculatedHelpfulness > 70) {
            //has spare tyre
            incidentStep = new IncidentStep();
            incidentStep.setFact(4, R.string.opponent_arrived_gave_tyre);
            incidentStep.addOption(1, R.string.leave_and_continue);
            incidentStep.addOption(2, R.string.change_wheel_5min);
            incidentStep.setHelpKey(R.string.quick_puncture_help_4);
            // The given tyre is counted here, so the next call to change() succeeds.
            availableTyres++;
        } else {
            //cannot help
            incidentStep = new IncidentStep();
            incidentStep.setFact(3, R.string.opponent_arrived_cannot_help);
            incidentStep.addOption(1, R.string.leave_and_continue);
            incidentStep.addOption(2, R.string.wait_530min);
            incidentStep.setHelpKey(R.string.quick_puncture_help_3);
        }
    }

    private void teammateArrives() {
        double calculatedHelpfulness = ((double) getNumber1to100() + (helpfulness * 100)) / 2.0;

        // The lower threshold makes a teammate help more often: even with helpfulness 0, a roll of
        // 61 or more gives 30.5 and yields a tyre.
        if (calculatedHelpfulness > 30) {
            //has spare tyre
            incidentStep = new IncidentStep();
            incidentStep.setFact(5, R.string.teammate_arrived_gave_tyre);
            incidentStep.addOption(1, R.string.leave_and_continue);
            incidentStep.addOption(2, R.string.change_wheel_5min);
            incidentStep.setHelpKey(R.string.quick_puncture_help_5);
            availableTyres++;
        } else {
            //cannot help
            incidentStep = new IncidentStep();
            incidentStep.setFact(6, R.string.teammate_arrived_cannot_help);
            incidentStep.addOption(1, R.string.leave_and_continue);
            incidentStep.addOption(2, R.string.wait_530min);
            incidentStep.setHelpKey(R.string.quick_puncture_help_6);
        }
    }
}

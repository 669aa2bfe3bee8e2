/*
 * Runs a slow-puncture incident with four choices: continue, change a wheel, repair or wait.
 * change() spends a spare tyre, or, when none is left, swaps in a step without the change option.
 * waiting() picks who arrives by roll, and a helpfulness-weighted roll decides whether that person
 * hands over a tyre, which adds one to availableTyres. Callers should set helpfulness and
 * availableTyres before the choices run, because both default to 0.
 */
package com.prisaza.rr.incidents;

import com.prisaza.rr.R;

public class SlowPuncture extends ParentIncident {

    private IncidentStep incidentStep;

    //projenjenje 0 ne pomaze, 1 pomaze sigurno
    private double helpfulness;
    /**
     * Counts spare tyres; change() decrements it and a successful helper increments it.
     */
    private int availableTyres;

    public SlowPuncture() {
        incidentStep = new IncidentStep();

        incidentStep.setFact(1, R.string.got_slow_puncture);

        incidentStep.addOption(1, R.string.leave_and_continue);
        incidentStep.addOption(2, R.string.change_wheel_5min);
        incidentStep.addOption(3, R.string.repair_15min);
        incidentStep.addOption(4, R.string.wait_530min);

        incidentStep.setHelpKey(R.string.slow_puncture_help_1);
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
     * Returns true and leaves the step unchanged when a tyre is used, so the caller handles that
     * result. With 0 tyres the step drops the change option and adds the wait option.
     */
    public boolean change() {
        if (availableTyres > 0) {
            availableTyres--;
            return true;
        } else {
            incidentStep = new IncidentStep();

            incidentStep.setFact(2, R.string.no_tires_available);

            incidentStep.addOption(1, R.string.leave_and_continue);
            incidentStep.addOption(2, R.string.repair_15min);
            incidentStep.addOption(3, R.string.wait_530min);

            incidentStep.setHelpKey(R.string.slow_puncture_help_2);

            return false;
        }
    }

    public void repair() {
    }

    /**
     * Any roll above 5 brings an opponent, so a teammate comes only on the lowest rolls.
     */
    public void waiting() {
        if (getNumber1to100() > 5) {
            opponentArrives();
        } else {
            teammateArrives();
        }
    }

    /**
     * The score averages the roll with helpfulness scaled to 0–100. With helpfulness 0.5 and a
     * roll of 80 it is (80+50)/2 = 65, which is not above 70, so the opponent cannot help.
     */
    private void opponentArrives() {
        int roll = getNumber1to100();

        double calculatedHelpfulness = ((double) roll + helpfulness * 100) / 2;
        if (calculatedHelpfulness > 70) {
            incidentStep = new IncidentStep();

            incidentStep.setFact(4, R.string.opponent_arrived_gave_tyre);

            incidentStep.addOption(1, R.string.leave_and_continue);
            incidentStep.addOption(2, R.string.repair_15min);
            incidentStep.addOption(3, R.string.change_wheel_5min);

            // After receiving a tyre the wait option is replaced by change, because a tyre is now
            // available.
            incidentStep.setHelpKey(R.string.slow_puncture_help_4);

            availableTyres++;
        } else {
            incidentStep = new IncidentStep();

            incidentStep.setFact(3, R.string.opponent_arrived_cannot_help);

            incidentStep.addOption(1, R.string.leave_and_continue);
            incidentStep.addOption(2, R.string.repair_15min);
            incidentStep.addOption(3, R.string.wait_530min);

            incidentStep.setHelpKey(R.string.slow_puncture_help_3);
        }
    }

    /**
     * The teammate needs only a score above 30, so with helpfulness 0.5 any roll above 10 gives a
     * tyre; for example, a roll of 12 gives 31.
     */
    private void teammateArrives() {
        int roll = getNumber1to100();

        double calculatedHelpfulness = ((double) roll + helpfulness * 100) / 2;
        if (calculatedHelpfulness > 30) {
            incidentStep = new IncidentStep();

            incidentStep.setFact(5, R.string.teammate_arrived_gave_tyre);

            incidentStep.addOption(1, R.string.leave_and_continue);
            incidentStep.addOption(2, R.string.repair_15min);
            incidentStep.addOption(3, R.string.change_wheel_5min);

            incidentStep.setHelpKey(R.string.slow_puncture_help_5);

            availableTyres++;
        } else {
            incidentStep = new IncidentStep();

            incidentStep.setFact(6, R.string.teammate_arrived_cannot_help);

            incidentStep.addOption(1, R.string.leave_and_continue);
            incidentStep.addOption(2, R.string.repair_15min);
            incidentStep.addOption(3, R.string.wait_530min);

            incidentStep.setHelpKey(R.string.slow_puncture_help_6);
        }
    }
}

/*
 * Handles someone needing medicine, with fact text that depends on whether the person is from the
 * opponent pool. giveMedicine spends a dose and raises helpfulness in the same way as stopping to
 * help. With no doses it returns false and replaces the step with a fact that has no options.
 * ignore lowers helpfulness by 10%.
 */
package com.prisaza.rr.incidents;

import com.prisaza.rr.R;

public class SomebodyNeedsMedicine extends ParentIncident {

    private IncidentStep incidentStep;

    private double helpfulness;
    private int medicine;

    public SomebodyNeedsMedicine(boolean isOpponentPool) {
        incidentStep = new IncidentStep();

        if (isOpponentPool) {
            incidentStep.setFact(1, R.string.driver_you_hit_needs_medicine);
        } else {
            incidentStep.setFact(1, R.string.somebody_needs_medicine);
        }

        incidentStep.addOption(1, R.string.stop_and_give_medicine);
        incidentStep.addOption(2, R.string.ignore);

        incidentStep.setHelpKey(R.string.somebody_needs_medicine_help_1);
    }

    public double getHelpfulness() {
        return helpfulness;
    }

    public void setHelpfulness(double helpfulness) {
        this.helpfulness = helpfulness;
    }

    public int getMedicine() {
        return medicine;
    }

    public void setMedicine(int medicine) {
        this.medicine = medicine;
    }

    @Override
    public IncidentStep getIncidentStep() {
        return incidentStep;
    }

    /**
     * The medicine count must be set beforehand; at 0 helpfulness is not changed.
     */
    public boolean giveMedicine() {
        if (medicine > 0) {
            medicine--;

            // The score is seeded at 0.1 from zero, then grows by 10% and is capped at 1.
            if (helpfulness == 0) {
                helpfulness = 0.1;
            } else {
                helpfulness = helpfulness * 1.1;
            }

            if (helpfulness > 1) {
                helpfulness = 1;
            }

            return true;
        } else {
            incidentStep = new IncidentStep();
            incidentStep.setFact(2, R.string.no_medicine_available);

            return false;
        }
    }

    public void ignore() {
        helpfulness = helpfulness * 0.9;
    }
}

/*
 * Runs the out-of-fuel incident, in which the driver may pour in reserve fuel or wait for another
 * racer who may offer fuel. Each choice builds a new IncidentStep that getIncidentStep returns.
 * fuelLevel and reserveFuel are changed only by useReserve and accept. askForFuel averages a
 * random roll with the helpfulness setting and picks an outcome by thresholds, which are stricter
 * for an opponent than for a teammate.
 */
package com.prisaza.rr.incidents;

import com.prisaza.rr.R;

public class OutOfFuel extends ParentIncident {
    private double helpfulness; //chance of getting help
    private int reserveFuel;            //reserve fuel in liters
    private double fuelLevel;           //total fuel level in liters

    private IncidentStep incidentStep;

    /**
     * Builds the opening step, so getIncidentStep is non-null right after construction.
     */
    public OutOfFuel() {
        outOfFuel();
    }

    public double getHelpfulness() {
        return helpfulness;
    }

    public void setHelpfulness(double helpfulness) {
        this.helpfulness = helpfulness;
    }

    public int getReserveFuel() {
        return reserveFuel;
    }

    public void setReserveFuel(int reserveFuel) {
        this.reserveFuel = reserveFuel;
    }

    public double getFuelLevel() {
        return fuelLevel;
    }

    public void setFuelLevel(double fuelLevel) {
        this.fuelLevel = fuelLevel;
    }

    /**
     * Can also be called later to return to the opening choice.
     */
    public void outOfFuel() {
        incidentStep = new IncidentStep();
        incidentStep.setFact(1, R.string.out_of_fuel);
        incidentStep.addOption(1, R.string.use_reserve_fuel);
        incidentStep.addOption(2, R.string.wait_530min);
        incidentStep.setHelpKey(R.string.out_of_fuel_help_1);
    }

    @Override
    public IncidentStep getIncidentStep() {
        return incidentStep;
    }

    public void waiting() {

        if (getNumber1to100() > 5)         //95% of cases opponent comes first
            askForFuel(PersonType.OPPONENT);
        else
            askForFuel(PersonType.TEAMMATE);

    }

    /**
     * Pours the whole reserve into fuelLevel at once and returns true, leaving the current step
     * unchanged. For example, fuelLevel 2.5 with a reserve of 10 gives 12.5 and a reserve of 0.
     * With no reserve, it builds a step that only offers waiting and returns false.
     */
    public boolean useReserve() {
        if (reserveFuel > 0) {
            fuelLevel = fuelLevel + reserveFuel;
            reserveFuel = 0;
            return true;
        } else {
            incidentStep = new IncidentStep();
            incidentStep.setFact(2, R.string.no_reserve_fuel_available);
            incidentStep.addOption(1, R.string.wait_530min);
            return false;
        }
    }

    public void askForFuel(PersonType personType) {

        // Average of a 1 to 100 roll and helpfulness scaled by 100. With helpfulness 0.6 and a
        // roll of 40, the result is (40 + 60) / 2 = 50: a teammate offers 10 l, while an opponent
        // cannot help.
        double calculatedHelpfulness = ((double) getNumber1to100() + (helpfulness * 100)) / 2.0;

        // A teammate helps above 20 and offers the larger amount above 50; an opponent needs above
        // 50 to help and above 80 for the larger amount.
        if (personType.equals(PersonType.TEAMMATE)) {
            //teammate comes
            if (calculatedHelpfulness > 50) {
                //teammate can give 20l
                incidentStep = new IncidentStep();
                incidentStep.setFact(5, R.string.teammate_arrived_can_give_20l);
                incidentStep.addOption(1, R.string.accept);
                incidentStep.addOption(2, R.string.reject);
                incidentStep.setHelpKey(R.string.out_of_fuel_help_5);
            } else if (calculatedHelpfulness <= 50 && calculatedHelpfulness > 20) {
                //teammate can give 10l
                incidentStep = new IncidentStep();
                incidentStep.setFact(4, R.string.teammate_arrived_can_give_10l);
                incidentStep.addOption(1, R.string.accept);
                incidentStep.addOption(2, R.string.reject);
                incidentStep.setHelpKey(R.string.out_of_fuel_help_4);
            } else {
                //teammate cannot help
                incidentStep = new IncidentStep();
                incidentStep.setFact(3, R.string.teammate_arrived_cannot_help);
                incidentStep.addOption(1, R.string.wait_530min);
            }
        } else {
            //opponent comes
            if (calculatedHelpfulness > 80) {
                //opponent can give 20l
                incidentStep = new IncidentStep();
                incidentStep.setFact(6, R.string.opponent_arrived_can_give_20l);
                incidentStep.addOption(1, R.string.accept);
                incidentStep.addOption(2, R.string.reject);
                incidentStep.setHelpKey(R.string.out_of_fuel_help_6);
            } else if (calculatedHelpfulness <= 80 && calculatedHelpfulness > 50) {
                //opponent can give 10l
                incidentStep = new IncidentStep();
                incidentStep.setFact(7, R.string.opponent_arrived_can_give_10l);
                incidentStep.addOption(1, R.string.accept);
                incidentStep.addOption(2, R.string.reject);
                incidentStep.setHelpKey(R.string.out_of_fuel_help_7);
            } else {
                //opponent cannot help
                incidentStep = new IncidentStep();
                incidentStep.setFact(8, R.string.opponent_arrived_cannot_help);
                incidentStep.addOption(1, R.string.wait_530min);
            }
        }
    }

    /**
     * Adds the given amount to fuelLevel without touching the step. The offer steps name 10 or 20
     * litres, but the amount applied is whatever the caller passes.
     */
    public void accept(double liters) {
        fuelLevel = fuelLevel + liters;
    }

    public enum PersonType{TEAMMATE, OPPONENT}
}

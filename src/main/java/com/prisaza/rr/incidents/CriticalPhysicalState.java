/*
 * Models a critical physical state during a stage as a small decision tree of steps. The
 * constructor builds the first step, offering to continue, drink, wait or rest. Each action then
 * either changes the numeric state (physicalState, availableEnergyDrinks) or swaps incidentStep
 * for a new step, which callers read back through getIncidentStep. waiting uses the parent's roll
 * to choose whether an opponent or a teammate arrives. Both arrival steps offer asking for an
 * energy drink, which askForItem decides using helpfulness.
 */
package com.prisaza.rr.incidents;

import com.prisaza.rr.R;

public class CriticalPhysicalState extends ParentIncident {
    public double getHelpfulness() {
        return helpfulness;
    }
    public void setHelpfulness(double helpfulness) {
        this.helpfulness = helpfulness;
    }
    private double helpfulness;
    private int availableEnergyDrinks;
    private IncidentStep incidentStep;
    private double physicalState;
    /**
     * Tells askForItem who was asked, and so which success threshold applies.
     */
    public enum PersonType {TEAMMATE, OPPONENT}

    public CriticalPhysicalState() {
        // Puts the opening step in place, so getIncidentStep is never null after construction.
        criticalPhysicalState();
    }

    public int getAvailableEnergyDrinks() {
        return availableEnergyDrinks;
    }
    public void setAvailableEnergyDrinks(int energyDrinks) {
        this.availableEnergyDrinks = energyDrinks;
    }
    public double getPhysicalState() {
        return this.physicalState;
    }
    public void setPhysicalState(double physicalState) {
        this.physicalState = physicalState;
    }
    @Override
    public IncidentStep getIncidentStep() {
        return this.incidentStep;
    }

    /**
     * Replaces any current step with the opening one, so calling this again resets the dialogue
     * but keeps the drink count and physical state.
     */
    public void criticalPhysicalState() {
        this.incidentStep = new IncidentStep();
        this.incidentStep.setFact(1, R.string.critical_physical_state);
        this.incidentStep.addOption(1, R.string.continue_stage);
        this.incidentStep.addOption(2, R.string.drink_energy_drink);
        this.incidentStep.addOption(3, R.string.wait_530min);
        this.incidentStep.addOption(4, R.string.stop_for_a_rest_10min);
        this.incidentStep.setHelpKey(R.string.critical_physical_state_help_1);
    }

    public boolean drinkEnergyDrink() {
        if(this.availableEnergyDrinks > 0) {
            this.availableEnergyDrinks--;
            // Moves the state halfway toward 1.0, so a state of 0.4 becomes (0.4 + 1.0) / 2 = 0.7;
            // the step is left unchanged on success.
            this.physicalState = (this.physicalState + 1.0) / 2;
            if(this.physicalState > 1)
                this.physicalState = 1.0d;
            return true;
        } else {
            // With no drinks left, the step is replaced by one that repeats the choices without
            // the drink option, and false tells the caller nothing was consumed.
            this.incidentStep = new IncidentStep();
            this.incidentStep.setFact(2, R.string.no_energy_drinks_available);
            this.incidentStep.addOption(1, R.string.continue_stage);
            this.incidentStep.addOption(2, R.string.wait_530min);
            this.incidentStep.addOption(3, R.string.stop_for_a_rest_10min);
            this.incidentStep.setHelpKey(R.string.critical_physical_state_help_2);
            return false;
        }
    }

    public void stopForARest() {
        // Moves the state halfway toward 0.9, so 0.3 becomes 0.6, while a state above 0.9 drops
        // toward it; the current step is not replaced.
        this.physicalState = (this.physicalState + 0.9) / 2;
        if(this.physicalState > 1)
            this.physicalState = 1.0d;
    }

    public void waiting() {
        // A roll above 5 brings an opponent, and 5 or below brings a teammate.
        if(super.getNumber1to100() > 5)
            opponentArrives();
        else
            teammateArrives();
    }

    public void continueStage() {

    }

    public void opponentArrives() {
        this.incidentStep = new IncidentStep();
        this.incidentStep.setFact(3, R.string.opponent_arrived);
        this.incidentStep.addOption(1, R.string.ask_for_energy_drink);
        this.incidentStep.addOption(2, R.string.continue_stage);
        this.incidentStep.addOption(3, R.string.stop_for_a_rest_10min);
        this.incidentStep.setHelpKey(R.string.critical_physical_state_help_3);
    }

    public void teammateArrives() {
        this.incidentStep = new IncidentStep();
        this.incidentStep.setFact(4, R.string.teammate_arrived);
        this.incidentStep.addOption(1, R.string.ask_for_energy_drink);
        this.incidentStep.addOption(2, R.string.continue_stage);
        this.incidentStep.addOption(3, R.string.stop_for_a_rest_10min);
        this.incidentStep.setHelpKey(R.string.critical_physical_state_help_4);
    }

    /**
     * type must not be null, because equals is called on it.
     */
    public void askForItem(PersonType type) {
        //Asked a teammate
        if(type.equals(PersonType.TEAMMATE)) {
            // Averages the roll with helpfulness scaled to 0..100; for example a roll of 30 with
            // helpfulness 0.2 gives (30 + 20) / 2 = 25, which is above 20, so a drink is given.
            if(((super.getNumber1to100() + (this.helpfulness * 100)) / 2) > 20) {
                // The result steps carry only a fact, with no options or help key.
                this.incidentStep = new IncidentStep();
                this.incidentStep.setFact(5, R.string.teammate_gave_energy_drink);
                this.availableEnergyDrinks++;
            } else {
                this.incidentStep = new IncidentStep();
                this.incidentStep.setFact(6, R.string.teammate_cannot_give_energy_drink);
            }
        } else { //Asked an opponent
            // Asking an opponent needs an average above 80; a roll of 90 with helpfulness 0.8
            // gives 85 and succeeds.
            if(((super.getNumber1to100() + (this.helpfulness * 100)) / 2) > 80) {
                this.incidentStep = new IncidentStep();
                this.incidentStep.setFact(7, R.string.opponent_gave_energy_drink);
                this.availableEnergyDrinks++;
            } else {
                this.incidentStep = new IncidentStep();
                this.incidentStep.setFact(8, R.string.opponent_cannot_give_energy_drink);
            }
        }

    }
}

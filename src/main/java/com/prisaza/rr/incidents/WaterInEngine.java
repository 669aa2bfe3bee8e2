/*
 * Models a flooded-engine incident whose steps repeat until an attempt succeeds. Each action
 * method rolls with getNumber1to100, replaces the held IncidentStep, and either ends on a success
 * fact or offers the same start, remove-water and wait options again. start and askForTakeOutWater
 * average the roll with helpfulness, while takeOutAlone uses the bare roll. Outcomes that damage
 * electronics raise the shared electronics level, which persists across calls. waiting adds a
 * fourth option to ask a teammate or an opponent, and askForTakeOutWater handles that request
 * through a PersonType.
 */
package com.prisaza.rr.incidents;

import com.prisaza.rr.R;

public class WaterInEngine extends ParentIncident {

    private IncidentStep incidentStep;
    /**
     * Damage level kept across calls. It starts at 0 unless set, rises with every
     * electronics-damaging outcome and is capped at 1.
     */
    private double electronics;
    /**
     * Multiplied by 100 and averaged with the roll, so it pulls the outcomes of start and of
     * helper requests toward helpfulness * 100.
     */
    private double helpfulness;

    public WaterInEngine() {
        incidentStep = new IncidentStep();

        incidentStep.setFact(1, R.string.water_in_the_engine);
        incidentStep.addOption(1, R.string.try_to_start_engine);
        incidentStep.addOption(2, R.string.take_out_water_from_engine);
        incidentStep.addOption(3, R.string.wait_530min);
        incidentStep.setHelpKey(R.string.water_in_engine_help_1);
    }

    public double getElectronics() {
        return electronics;
    }

    public void setElectronics(double electronics) {
        this.electronics = electronics;
    }

    public double getHelpfulness() {
        return helpfulness;
    }

    public void setHelpfulness(double helpfulness) {
        this.helpfulness = helpfulness;
    }

    @Override
    public IncidentStep getIncidentStep() {
        return incidentStep;
    }

    public void start() {
        double probability;

        probability = getNumber1to100();
        // Example: a roll of 70 with helpfulness 0.5 gives (70 + 50) / 2 = 60, which lands in the
        // 20-to-80 band and yields fact 4.
        probability = (probability + (helpfulness * 100)) / 2;

        incidentStep = new IncidentStep();
        if (probability > 80) {
            incidentStep.setFact(2, R.string.tried_start_works);
        } else if (probability <= 80 && probability > 20) {
            incidentStep.setFact(4, R.string.tried_start_not_working);
            incidentStep.addOption(1, R.string.try_to_start_engine);
            incidentStep.addOption(2, R.string.take_out_water_from_engine);
            incidentStep.addOption(3, R.string.wait_530min);
            incidentStep.setHelpKey(R.string.water_in_engine_help_4);
        } else {
            incidentStep.setFact(3, R.string.tried_start_not_working_electronics_damaged);
            incidentStep.addOption(1, R.string.try_to_start_engine);
            incidentStep.addOption(2, R.string.take_out_water_from_engine);
            incidentStep.addOption(3, R.string.wait_530min);
            incidentStep.setHelpKey(R.string.water_in_engine_help_3);
            // The first damage sets 0.1 because multiplying 0 would leave it at 0. Later damage
            // grows it by half each time, 0.1, 0.15, 0.225, until the cap clamps it to 1.
            if (this.electronics == 0)
                this.electronics = 0.1;
            else
                this.electronics = this.electronics * 1.5;
            if (this.electronics > 1)
                this.electronics = 1;
        }
    }

    public void takeOutAlone() {
        int roll;

        // Unlike start, this roll ignores helpfulness, so crew ratings do not affect removing the
        // water alone.
        roll = getNumber1to100();

        incidentStep = new IncidentStep();
        // Above 70 succeeds. From 36 to 70 the engine stays dead with fact 4, and 35 or less also
        // damages electronics with fact 3.
        if (roll > 70) {
            incidentStep.setFact(2, R.string.tried_start_works);
        } else if (roll <= 70 && roll > 35) {
            incidentStep.setFact(4, R.string.tried_take_out_not_working);
            incidentStep.addOption(1, R.string.try_to_start_engine);
            incidentStep.addOption(2, R.string.take_out_water_from_engine);
            incidentStep.addOption(3, R.string.wait_530min);
            incidentStep.setHelpKey(R.string.water_in_engine_help_4);
        } else {
            incidentStep.setFact(3, R.string.tried_take_out_not_working_electronics_damaged);
            incidentStep.addOption(1, R.string.try_to_start_engine);
            incidentStep.addOption(2, R.string.take_out_water_from_engine);
            incidentStep.addOption(3, R.string.wait_530min);
            incidentStep.setHelpKey(R.string.water_in_engine_help_3);
            if (this.electronics == 0)
                this.electronics = 0.1;
            else
                this.electronics = this.electronics * 1.5;
            if (this.electronics > 1)
                this.electronics = 1;
        }
    }

    public void waiting() {
        int roll;
        incidentStep = new IncidentStep();

        // Teammate or Opponent arrived
        roll = getNumber1to100();
        // A roll of 5 or less brings a teammate, and every other roll brings an opponent. Either
        // way, a fourth option asks that person for help.
        if (roll <= 5) {
            incidentStep.setFact(5, R.string.teammate_arrived);
            incidentStep.addOption(1, R.string.try_to_start_engine);
            incidentStep.addOption(2, R.string.take_out_water_from_engine);
            incidentStep.addOption(3, R.string.wait_530min);
            incidentStep.addOption(4, R.string.ask_for_take_out_water_teammate);
            incidentStep.setHelpKey(R.string.water_in_engine_help_5);
        } else {
            incidentStep.setFact(6, R.string.opponent_arrived);
            incidentStep.addOption(1, R.string.try_to_start_engine);
            incidentStep.addOption(2, R.string.take_out_water_from_engine);
            incidentStep.addOption(3, R.string.wait_530min);
            incidentStep.addOption(4, R.string.ask_for_take_out_water_opponent);
            incidentStep.setHelpKey(R.string.water_in_engine_help_6);
        }
    }

    public void askForTakeOutWater(PersonType personType) {

        double probability;
        probability = getNumber1to100();
        probability = (probability + (helpfulness * 100)) / 2;

        incidentStep = new IncidentStep();
        // A null personType throws NullPointerException here. Any value other than TEAMMATE takes
        // the opponent branch.
        if (personType.equals(PersonType.TEAMMATE)) {
            // Teammate thresholds are 40 and 20, below the opponent's 60 and 30, so the same score
            // helps more often: a score of 45 succeeds with a teammate but gives fact 8 with an
            // opponent.
            if (probability > 40) {
                incidentStep.setFact(7, R.string.teammate_helped_works);
            } else if (probability <= 40 && probability > 20) {
                incidentStep.setFact(8, R.string.teammate_helped_does_not_work);
                incidentStep.addOption(1, R.string.try_to_start_engine);
                incidentStep.addOption(2, R.string.take_out_water_from_engine);
                incidentStep.addOption(3, R.string.wait_530min);
                incidentStep.setHelpKey(R.string.water_in_engine_help_8);
            } else {
                incidentStep.setFact(9, R.string.teammate_helped_does_not_work_electronics_damaged);
                incidentStep.addOption(1, R.string.try_to_start_engine);
                incidentStep.addOption(2, R.string.take_out_water_from_engine);
                incidentStep.addOption(3, R.string.wait_530min);
                incidentStep.setHelpKey(R.string.water_in_engine_help_9);
                // Same growth and cap as in start, shared through the single electronics field.
                if (this.electronics == 0)
                    this.electronics = 0.1;
                else
                    this.electronics = this.electronics * 1.5;
                if (this.electronics > 1)
                    this.electronics = 1;
            }
        } else {
            // Fact numbers match the teammate branch, so callers see the same kind of step for
            // either helper.
            if (probability > 60) {
                incidentStep.setFact(7, R.string.opponent_helped_works);
            } else if (probability <= 60 && probability > 30) {
                incidentStep.setFact(8, R.string.opponent_helped_does_not_work);
                incidentStep.addOption(1, R.string.try_to_start_engine);
                incidentStep.addOption(2, R.string.take_out_water_from_engine);
                incidentStep.addOption(3, R.string.wait_530min);
                incidentStep.setHelpKey(R.string.water_in_engine_help_8);
            } else {
                incidentStep.setFact(9, R.string.opponent_helped_does_not_work_electronics_damaged);
                incidentStep.addOption(1, R.string.try_to_start_engine);
                incidentStep.addOption(2, R.string.take_out_water_from_engine);
                incidentStep.addOption(3, R.string.wait_530min);
                incidentStep.setHelpKey(R.string.water_in_engine_help_9);
                if (this.electronics == 0)
                    this.electronics = 0.1;
                else
                    this.electronics = this.electronics * 1.5;
                if (this.electronics > 1)
                    this.electronics = 1;
            }
        }

    }

    /**
     * Selects which helper texts and thresholds askForTakeOutWater uses. Both values share facts
     * 7, 8 and 9.
     */
    public enum PersonType {
        TEAMMATE, OPPONENT;
    }
}

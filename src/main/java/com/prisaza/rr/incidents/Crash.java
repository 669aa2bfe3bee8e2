/*
 * Rolls once at construction and turns the roll into one of eight accident facts, each a mix of
 * vehicle damage, injury and hitting another driver, with matching options and help text. The step
 * never changes after construction, so each new Crash object is a new roll.
 */
package com.prisaza.rr.incidents;

import com.prisaza.rr.R;

@SuppressWarnings("unused")
public class Crash extends ParentIncident {
    private IncidentStep incidentStep;

    public Crash() {
        crash();
    }

    private void crash() {
        incidentStep = new IncidentStep();
        // Ranges map to facts as follows: below 5 gives fact 1, 5 to 19 fact 2, 20 to 34 fact 3,
        // 35 to 49 fact 4, 50 to 64 fact 5, 65 to 79 fact 6, 80 to 94 fact 7, and 95 or more fact
        // 8; e.g. a roll of 42 gives fact 4.
        int roll = getNumber1to100();

        // Every roll falls into exactly one branch, because each condition starts where the
        // previous one ended and the final else takes the rest.
        if (roll < 5) {
            /*
             * Accident without further consequences
             */
            incidentStep.setFact(1, R.string.accident);
            // Fact 1 sets no help key and offers only continuing.
            incidentStep.addOption(1, R.string.continue_stage);
        } else if (5 <= roll && roll < 20) {
            /*
             * Accident damages the vehicle
             */
            incidentStep.setFact(2, R.string.accident_damage);
            incidentStep.addOption(1, R.string.continue_stage);
            // Option numbers are not tied to one action: option 2 is repairing here but medical
            // support in facts 3 and 7, so an option number only has meaning together with its
            // fact number.
            incidentStep.addOption(2, R.string.repair_vehicle_parts);
            incidentStep.setHelpKey(R.string.crash_help_2);
        } else if (20 <= roll && roll < 35) {
            /*
             * Accident causes an injury
             */
            incidentStep.setFact(3, R.string.accident_injury);
            incidentStep.addOption(1, R.string.continue_stage);
            incidentStep.addOption(2, R.string.request_medical_support);
            incidentStep.setHelpKey(R.string.crash_help_3);
        } else if (35 <= roll && roll < 50) {
            /*
             * Collision with another driver
             */
            incidentStep.setFact(4, R.string.accident_hit_another_driver);
            incidentStep.addOption(1, R.string.continue_stage);
            incidentStep.addOption(2, R.string.request_support_for_mate);
            incidentStep.addOption(3,R.string.request_medical_support);
            incidentStep.setHelpKey(R.string.crash_help_4);
        } else if (50 <= roll && roll < 65) {
            /*
             * Accident damages the vehicle and causes an injury
             */
            incidentStep.setFact(5, R.string.accident_damage_injury);
            incidentStep.addOption(1, R.string.continue_stage);
            incidentStep.addOption(2, R.string.repair_vehicle_parts);
            incidentStep.addOption(3, R.string.request_medical_support);
            incidentStep.setHelpKey(R.string.crash_help_5);
        } else if (65 <= roll && roll < 80) {
            /*
             * Accident damages the vehicle and hits another driver
             */
            incidentStep.setFact(6, R.string.accident_damage_hit_another_driver);
            incidentStep.addOption(1, R.string.continue_stage);
            incidentStep.addOption(2, R.string.repair_vehicle_parts);
            incidentStep.addOption(3, R.string.request_support_for_mate);
            incidentStep.setHelpKey(R.string.crash_help_6);
        } else if (80 <= roll && roll < 95) {
            /*
             * Accident causes an injury and hits another driver
             */
            incidentStep.setFact(7, R.string.accident_injury_hit_another_driver);
            incidentStep.addOption(1, R.string.continue_stage);
            incidentStep.addOption(2, R.string.request_medical_support);
            incidentStep.addOption(3, R.string.request_support_for_mate);
            incidentStep.setHelpKey(R.string.crash_help_7);
        } else {
            /*
             * Accident damages the vehicle, causes an injury and hits another driver
             */
            incidentStep.setFact(8, R.string.accident_damage_injury_hit_another_driver);
            incidentStep.addOption(1, R.string.continue_stage);
            incidentStep.addOption(2, R.string.repair_vehicle_parts);
            incidentStep.addOption(3, R.string.request_medical_support);
            // Only this combined case offers a fourth option.
            incidentStep.addOption(4, R.string.request_support_for_mate);
            incidentStep.setHelpKey(R.string.crash_help_8);
        }

    }

    @Override
    public IncidentStep getIncidentStep() {
        return incidentStep;
    }
}

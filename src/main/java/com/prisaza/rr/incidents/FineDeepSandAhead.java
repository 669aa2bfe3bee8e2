/*
 * Models a patch of fine deep sand. The constructor offers three choices: search for another path,
 * drive through quickly, or drive through carefully. Each action replaces the step with an outcome
 * drawn from the parent's roll. A failed search offers only the two driving choices again.
 */
package com.prisaza.rr.incidents;

import com.prisaza.rr.R;

public class FineDeepSandAhead extends ParentIncident {

    private IncidentStep incidentStep;

    public FineDeepSandAhead() {
        this.incidentStep = new IncidentStep();
        this.incidentStep.setFact(1, R.string.fine_deep_sand_ahead);
        this.incidentStep.addOption(1, R.string.look_for_another_path);
        this.incidentStep.addOption(2, R.string.drive_through_quickly);
        this.incidentStep.addOption(3, R.string.drive_through_carefully);
        this.incidentStep.setHelpKey(R.string.fine_deep_sand_ahead_help_1);
    }

    public void lookForAnotherPath() {
        this.incidentStep = new IncidentStep();
        // A roll above 60 finds a path; that step has no options, which ends the choice.
        if(super.getNumber1to100() > 60) {
            this.incidentStep.setFact(2, R.string.another_path_found);
        } else {
            this.incidentStep.setFact(3, R.string.no_another_path);
            this.incidentStep.addOption(1, R.string.drive_through_quickly);
            this.incidentStep.addOption(2, R.string.drive_through_carefully);
            this.incidentStep.setHelpKey(R.string.fine_deep_sand_ahead_help_3);
        }
    }

    public void driveThroughQuickly() {
        this.incidentStep = new IncidentStep();
        // Quick driving gets stuck on any roll above 40, while careful driving gets stuck only
        // above 80, so the careful choice fails on a much narrower band; both use fact keys 4 and
        // 5.
        if(super.getNumber1to100() > 40) {
            this.incidentStep.setFact(4, R.string.seems_like_stuck_in_sand);
        } else {
            this.incidentStep.setFact(5, R.string.successfully_passed_fine_and_deep_sand);
        }
    }

    public void driveThroughCarefully() {
        this.incidentStep = new IncidentStep();
        if(super.getNumber1to100() > 80) {
            this.incidentStep.setFact(4, R.string.seems_like_stuck_in_sand);
        } else {
            this.incidentStep.setFact(5, R.string.successfully_passed_fine_and_deep_sand);
        }
    }

    @Override
    public IncidentStep getIncidentStep() {
        return this.incidentStep;
    }
}

/*
 * Runs a rocky-road incident as a small state machine: each choice method replaces incidentStep
 * with the step for its outcome, and callers then read it through getIncidentStep. The two driving
 * choices average composure, scaled to 0–100, with a fresh roll and compare the result against
 * bands. The careful path uses much lower bands, so it crashes far less often. Composure has to be
 * set before a driving choice, or it counts as 0.
 */
package com.prisaza.rr.incidents;

import com.prisaza.rr.R;

public class RockyRoadAhead extends ParentIncident {

    private IncidentStep incidentStep;

    /**
     * Scaled by 100 and averaged with a roll, so it is expected to be in 0–1.
     */
    private double composure;

    public RockyRoadAhead() {

        incidentStep = new IncidentStep();

        incidentStep.setFact(1, R.string.rocky_road_ahead);

        incidentStep.addOption(1, R.string.look_for_another_path);
        incidentStep.addOption(2, R.string.drive_through_quickly);
        incidentStep.addOption(3, R.string.drive_through_carefully);

        incidentStep.setHelpKey(R.string.rocky_road_ahead_help_1);
    }

    /**
     * If the roll is above 60 the step is a fact with no options, ending the incident. Otherwise
     * the player must pick one of the two driving choices.
     */
    public void lookForAnotherPath() {
        incidentStep = new IncidentStep();

        if (getNumber1to100() > 60) {
            incidentStep.setFact(2, R.string.another_path_found);
        } else {
            incidentStep.setFact(3, R.string.no_another_path);
            incidentStep.addOption(1, R.string.drive_through_quickly);
            incidentStep.addOption(2, R.string.drive_through_carefully);

            incidentStep.setHelpKey(R.string.rocky_road_ahead_help_3);
        }
    }

    /**
     * Composure 0.3 with a roll of 50 gives (30+50)/2 = 40, which is a puncture with fact id 4.
     * Below 40 is a crash, 50 to under 60 is fact id 5, and 60 or more passes.
     */
    public void driveThroughQuickly() {
        incidentStep = new IncidentStep();

        int roll = getNumber1to100();
        double calculatedComposure = ((composure * 100 + roll) / 2);
        if (calculatedComposure < 40)
        {
            incidentStep.setFact(6, R.string.crash);
        } else if (40 <= calculatedComposure && calculatedComposure < 50)
        {
            // Facts 4 and 5 show the same text but have different ids, so the caller can tell the
            // two puncture bands apart.
            incidentStep.setFact(4, R.string.seems_like_puncture);
        } else if (50 <= calculatedComposure && calculatedComposure < 60)
        {
            incidentStep.setFact(5, R.string.seems_like_puncture);
        } else {
            incidentStep.setFact(7, R.string.successfully_passed_rocky_road);
        }
    }

    /**
     * Uses the same averaging with thresholds 20, 25 and 30, so composure 0.3 with a roll of 10
     * gives 20 and only a puncture, where driving quickly would crash.
     */
    public void driveThroughCarefully() {
        incidentStep = new IncidentStep();

        int roll = getNumber1to100();
        double calculatedComposure = ((composure * 100 + roll) / 2);

        if (calculatedComposure < 20)
        {
            incidentStep.setFact(6, R.string.crash);
        } else if (20 <= calculatedComposure && calculatedComposure < 25)
        {
            incidentStep.setFact(4, R.string.seems_like_puncture);
        } else if (25 <= calculatedComposure && calculatedComposure < 30)
        {
            incidentStep.setFact(5, R.string.seems_like_puncture);
        } else {
            incidentStep.setFact(7, R.string.successfully_passed_rocky_road);
        }
    }

    @Override
    public IncidentStep getIncidentStep() {
        return incidentStep;
    }

    public double getComposure() {
        return composure;
    }

    public void setComposure(double composure) {
        this.composure = composure;
    }
}

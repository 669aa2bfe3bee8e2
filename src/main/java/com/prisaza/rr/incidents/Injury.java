/*
 * Models an injury of level 1 (minor) to 3 (serious), with level 0 meaning healed. The player can
 * call emergency, wait for a teammate, or handle it alone. Each action updates injury and replaces
 * the step; a step is given options again only while some injury remains. waiting weighs the
 * parent's roll by helpfulness, and both waiting and handleAlone clamp the level so that values
 * set through setInjury stay in range.
 */
package com.prisaza.rr.incidents;

import com.prisaza.rr.R;

public class Injury extends ParentIncident {
    private double helpfulness;
    private int injury;
    private IncidentStep incidentStep;

    public double getHelpfulness() {
        return helpfulness;
    }

    public void setHelpfulness(double helpfulness) {
        this.helpfulness = helpfulness;
    }

    public int getInjury() {
        return injury;
    }

    public void setInjury(int injury) {
        this.injury = injury;
    }

    //Accepts 1 (minor), 2 (medium), 3 (serious) injuries
    public Injury(int injuryExtent) {
        // Out-of-range input is clamped, so 0 becomes 1 and 5 becomes 3; fact keys run 1, 2, 3
        // from serious down to minor.
        this.injury = injuryExtent;
        if(this.injury < 1)
            this.injury = 1;
        else if(this.injury > 3)
            this.injury = 3;
        this.incidentStep = new IncidentStep();
        if(this.injury == 3) {
            this.incidentStep.setFact(1, R.string.you_have_been_injured_serious);
            this.incidentStep.addOption(1, R.string.call_emergency);
            this.incidentStep.addOption(2, R.string.wait_530min);
            this.incidentStep.addOption(3, R.string.handle_alone);
            this.incidentStep.setHelpKey(R.string.injury_help);
        } else if(this.injury == 2) {
            this.incidentStep.setFact(2, R.string.you_have_been_injured_medium);
            this.incidentStep.addOption(1, R.string.call_emergency);
            this.incidentStep.addOption(2, R.string.wait_530min);
            this.incidentStep.addOption(3, R.string.handle_alone);
            this.incidentStep.setHelpKey(R.string.injury_help);
        } else if(this.injury == 1) {
            this.incidentStep.setFact(3, R.string.you_have_been_injured_minor);
            this.incidentStep.addOption(1, R.string.call_emergency);
            this.incidentStep.addOption(2, R.string.wait_530min);
            this.incidentStep.addOption(3, R.string.handle_alone);
            this.incidentStep.setHelpKey(R.string.injury_help);
        }
    }

    public void callEmergency() {
        // Always heals fully, and the resulting step has no options.
        this.injury = 0;
        this.incidentStep = new IncidentStep();
        this.incidentStep.setFact(10, R.string.doctors_done_no_injury);
    }

    public void waiting() {
        // Clamps first so that a level set outside 1..3 picks one of the branches below.
        if(this.injury < 1)
            this.injury = 1;
        else if(this.injury > 3)
            this.injury = 3;

        // For example, a roll of 50 with helpfulness 0.5 averages to 50, which is above 40, so the
        // teammate helps.
        if(((super.getNumber1to100() + (this.helpfulness * 100)) / 2) > 40) { //Teammate arrived
            // Minor and medium injuries heal outright, while a serious one only drops to minor and
            // keeps the choices open.
            if(this.injury == 1 || this.injury == 2) {
                this.injury = 0;
                this.incidentStep = new IncidentStep();
                this.incidentStep.setFact(4, R.string.teammate_arrived_no_injury);
            } else {
                this.injury = 1;
                this.incidentStep = new IncidentStep();
                this.incidentStep.setFact(5, R.string.teammate_arrived_still_injury);
                this.incidentStep.addOption(1, R.string.call_emergency);
                this.incidentStep.addOption(2, R.string.wait_530min);
                this.incidentStep.addOption(3, R.string.handle_alone);
                this.incidentStep.setHelpKey(R.string.injury_help);
            }
        } else { //Teammate arrived but couldn't help
            // The injury level stays unchanged in this branch.
            this.incidentStep = new IncidentStep();
            this.incidentStep.setFact(6, R.string.teammate_arrived_cannot_help);
            this.incidentStep.addOption(1, R.string.call_emergency);
            this.incidentStep.addOption(2, R.string.wait_530min);
            this.incidentStep.addOption(3, R.string.handle_alone);
            this.incidentStep.setHelpKey(R.string.injury_help);
        }

        if(this.injury < 0)
            this.injury = 0;
        else if(this.injury > 3)
            this.injury = 3;
    }

    public void handleAlone() {
        // Lowers the level by one before clamping to 0..2, so 3 becomes 2, 1 becomes 0, and 0
        // stays 0; a level set to 5 becomes 4 and is then cut to 2.
        this.injury--;
        if(this.injury < 0)
            this.injury = 0;
        else if(this.injury > 2)
            this.injury = 2;

        // Level 0 ends the incident with a fact-only step, while levels 1 and 2 offer the three
        // choices again.
        if(this.injury == 0) {
            this.incidentStep = new IncidentStep();
            this.incidentStep.setFact(7, R.string.good_job_no_injury);
        } else if (this.injury == 1) {
            this.incidentStep = new IncidentStep();
            this.incidentStep.setFact(8, R.string.good_job_still_minor_injury);
            this.incidentStep.addOption(1, R.string.call_emergency);
            this.incidentStep.addOption(2, R.string.wait_530min);
            this.incidentStep.addOption(3, R.string.handle_alone);
            this.incidentStep.setHelpKey(R.string.injury_help);
        } else if (this.injury == 2) {
            this.incidentStep = new IncidentStep();
            this.incidentStep.setFact(9, R.string.good_job_still_medium_injury);
            this.incidentStep.addOption(1, R.string.call_emergency);
            this.incidentStep.addOption(2, R.string.wait_530min);
            this.incidentStep.addOption(3, R.string.handle_alone);
            this.incidentStep.setHelpKey(R.string.injury_help);
        }

    }

    @Override
    public IncidentStep getIncidentStep() {
        return this.incidentStep;
    }
}

/*
 * Offers a possibly shorter route whose fact text is built from localized strings, naming two
 * distinct random directions. The Context given to the constructor is kept so that shortened() can
 * build text later. The caller decides the outcome with isThePathShorter and then calls shortened
 * with the distance saved, or notShortened; each of these replaces incidentStep. The saved
 * distance is shown in miles or kilometers depending on the player's unit setting.
 */
package com.prisaza.rr.incidents;

import android.content.Context;
import android.content.res.Resources;

import com.prisaza.rr.R;
import com.prisaza.rr.Settings;

public class ShorterPath extends ParentIncident {

    private IncidentStep incidentStep;
    private Context context;

    public ShorterPath(Context context) {
        this.context = context;

        Resources resources = context.getResources();

        incidentStep = new IncidentStep();

        // The second direction is drawn with the first as an argument so the text never names the
        // same direction twice.
        int direction1 = getDirection(null);
        incidentStep.setFact(1, resources.getString(R.string.shorter_path_text1) + " " + resources.getString(direction1) + ". "
                + resources.getString(R.string.shorter_path_text2) + " " + resources.getString(getDirection(direction1)) + ".");

        incidentStep.addOption(1, R.string.continue_by_the_navigation);
        incidentStep.addOption(2, R.string.try_shorter_path);

        incidentStep.setHelpKey(R.string.shorter_path_help_1);
    }

    /**
     * incidentKms is always printed as given in the kilometer branch; in the other branch it is
     * converted with Settings.getLength and then rounded.
     */
    public void shortened(int incidentKms) {
        incidentStep = new IncidentStep();

        Resources resources = context.getResources();

        // Settings.player must already be set, because its units are read here.
        if (Settings.player.getUnits().equals("BRONZE")) {
            incidentStep.setFact(2, resources.getString(R.string.shortened) + " " + Settings.round(Settings.getLength(incidentKms)) + " "
                    + resources.getString(R.string.miles) + ".");
        } else {
            incidentStep.setFact(2, resources.getString(R.string.shortened) + " " + incidentKms + " "
                    + resources.getString(R.string.kilometers) + ".");
        }
    }

    public void notShortened() {
        incidentStep = new IncidentStep();

        incidentStep.setFact(3, R.string.not_shortened);
    }

    /**
     * With null it splits rolls into about thirds, with below 33 left, 33 to 66 right and the rest
     * straight. Otherwise it splits 50/50 between the two directions other than direction1; for
     * example, after left a roll of 70 gives straight.
     */
    private int getDirection(Integer direction1) {
        int roll = getNumber1to100();

        if (direction1 == null) {
            if (roll < 33) {
                return R.string.left;
            } else if (33 <= roll && roll < 67) {
                return R.string.right;
            } else {
                return R.string.straight;
            }
        } else if (direction1 == R.string.left) {
            if (roll < 50) {
                return R.string.right;
            } else {
                return R.string.straight;
            }
        } else if (direction1 == R.string.right) {
            if (roll < 50) {
                return R.string.left;
            } else {
                return R.string.straight;
            }
        } else {
            if (roll < 50) {
                return R.string.left;
            } else {
                return R.string.right;
            }
        }
    }

    /**
     * A roll of 51 or more counts as shorter, and 50 or less does not.
     */
    public boolean isThePathShorter() {
        if (getNumber1to100() > 50) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public IncidentStep getIncidentStep() {
        return incidentStep;
    }
}

/*
 * Base type for incidents: each subclass exposes its current IncidentStep, and all share a
 * 1-to-100 random helper and a static finished flag. The static helpers return every incident kind
 * of each enum as a fresh list.
 */
package com.prisaza.rr.incidents;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public abstract class ParentIncident {

    /**
     * Static, so a single flag is shared by every incident instance and read and written through
     * the static accessors.
     */
    protected static boolean finished;
    protected String displayedName;

    public static boolean isFinished() {
        return finished;
    }

    public static void setFinished(boolean finished) {
        ParentIncident.finished = finished;
    }

    public String getDisplayedName() {
        return displayedName;
    }

    public void setDisplayedName(String displayedName) {
        this.displayedName = displayedName;
    }

    public abstract IncidentStep getIncidentStep();

    /**
     * nextInt(100) yields 0 to 99, so adding 1 gives 1 to 100 inclusive. A new Random is created
     * on each call.
     */
    public int getNumber1to100() {
        return new Random().nextInt(100) + 1;
    }



    /**
     * Returns a new LinkedList holding every constant in declaration order, so a caller can remove
     * entries without affecting lists returned by other calls.
     */
    public static List<RandomIncidents> getRandomIncidentList() { //random incidents
        List<RandomIncidents> incidents = new LinkedList<>();
        incidents.addAll(Arrays.asList(RandomIncidents.values()));
        return incidents;
    }


    public static List<DependentIncidents> getDependentIncidentList() { //vehicle dependent incidents
        List<DependentIncidents> incidents = new LinkedList<>();
        incidents.addAll(Arrays.asList(DependentIncidents.values()));
        return incidents;
    }

    public enum RandomIncidents {
        BIG_MOUNTAIN,
        CRASH,
        FINE_DEEP_SAND,
        HARD_CONDITIONS,
        INJURY,
        JUNCTION,
        QUICK_PUNCTURE,
        RAIN,
        ROCKY_ROAD,
        SANDSTORM,
        SLOW_PUNCTURE,
        SOMEBODY_GOT_STUCK,
        SOMEBODY_NEEDS_MEDICINE,
        STUCK_IN_MUD,
        STUCK_IN_SAND,
        STUCK_IN_WATER,
        VEHICLE_CAUGHT_FIRE,
        WATER_FLOW,
        WRONG_WAY,
        FOUND_A_DOCTOR,
        OFFERED_TRUNK_ITEMS,
        OFFERED_HELP_TO_REPAIR,
        SHORTER_PATH;
    }


    /**
     * Incidents correlated with the vehicle or the driver's condition.
     */
    public enum DependentIncidents {
        /**
         * SLOW_PUNCTURE and QUICK_PUNCTURE also appear in RandomIncidents, but as separate
         * constants of a different enum type.
         */
        SLOW_PUNCTURE,
        QUICK_PUNCTURE,
        SICK,
        BODYWORK,
        BRAKE,
        CLUTCH,
        COOLING_SYSTEM,
        ELECTRONICS,
        ENGINE,
        EXHAUST_SYSTEM,
        GEARBOX,
        HEADLIGHTS,
        STEERING,
        SUSPENSION,
        PHYSICAL_STATE,
        TOO_HIGH_SPEED,
        COMPLICATED_HEADLIGHTS_ELECTRONICS,
        COMPLICATED_ELECTRONICS_HEADLIGHTS,
        COMPLICATED_COOLING_ENGINE,
        COMPLICATED_CLUTCH_GEARBOX,
        COMPLICATED_GEARBOX_CLUTCH;
    }
}

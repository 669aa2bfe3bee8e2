/*
 * Builds one random junction scene for the fictional car, all inside the constructor. It draws a
 * heading, the correct direction, a navigation hint that may be wrong, and two to four distinct
 * directions, each leading into a distinct incident, and writes them as fact 1 of an IncidentStep.
 * The directions are then added as numbered options, with the correct one at a randomly chosen
 * slot. The options array is filled in the same order, so each index holds the incident described
 * for that option's direction. Every random choice comes from the inherited getNumber1to100(), and
 * every text comes from string resources through the stored Context.
 */
package com.prisaza.rr.incidents;

import android.content.Context;
import android.content.res.Resources;

import com.prisaza.rr.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Once constructed the object only holds results: callers read getIncidentStep() for the text and
 * options and getOptions() for what each option leads into.
 */
public class Junction extends ParentIncident {

    /**
     * What lies in each offered direction; getRandomPotentialIncident() draws CLEAR far more often
     * than any other constant.
     */
    public enum PotentialIncidents {
        BIG_MOUNTAIN, FINE_DEEP_SAND, JUNCTION, RAIN, ROCKY_ROAD, SANDSTORM, WATER_FLOW, CLEAR
    }

    /**
     * Every string lookup, including those made while the constructor runs, goes through this
     * Context's Resources.
     */
    private Context context;
    private IncidentStep incidentStep;
    /**
     * Written only by createDirectionByNavigation(); createDirectionOptions() excludes it, so that
     * call must happen first.
     */
    private Direction rightDirection;
    /**
     * Index i holds the incident for the direction offered as option i+1, so the chosen option
     * number minus one looks up what it leads into.
     */
    private PotentialIncidents[] options;


    /**
     * Context is stored before any lookup because getStringByDirection() and getStringByIncident()
     * read it through the field.
     */
    public Junction(Context context) {
        super();
        this.context = context;
        incidentStep = new IncidentStep();

        // Decides how many directions are offered: below 33 gives two, above 66 three, and 33 to
        // 66 inclusive falls to the last branch with four.
        int optionCountRoll = getNumber1to100();
        Resources res = this.context.getResources();
        int intro_fact = R.string.you_are_heading;
        int line1 = R.string.by_the_navigation;
        int line2 = R.string.is_the_right_direction;
        // Concatenation is evaluated left to right, so the heading is drawn first and
        // createDirectionByNavigation() then sets rightDirection before any branch below uses it.
        // The heading is drawn on its own and may equal the correct or the hinted direction.
        String partial = res.getString(intro_fact) +" " +getStringByDirection(getRandomDirection()) +". " +res.getString(line1) +" " +getStringByDirection(createDirectionByNavigation()) +" " +res.getString(line2) +". ";
        List<Direction> directionList;
        List<PotentialIncidents> incidentList;

        if(optionCountRoll < 33) {
            // there are two options you can choose
            directionList = createDirectionOptions(1);
            // In the fact text incidentList.get(0) is always paired with rightDirection, and each
            // later incident with the directionList entry of one lower index.
            incidentList = createRandomPotentialIncidents(2);
            incidentStep.setFact(1, partial
                             + getStringByIncident(incidentList.get(0))
                             + " " + getStringByDirection(rightDirection)
                             + ". " + getStringByIncident(incidentList.get(1))
                             + " " + getStringByDirection(directionList.get(0))
                             + ".");
            // Sized to the option count, so its length matches the number of options added to the
            // step.
            options = new PotentialIncidents[2];
            // Decides whether the correct direction is offered first or second. The options array
            // is swapped in step, so each slot keeps the incident the fact text gave its
            // direction.
            if(getNumber1to100() < 50) {
                incidentStep.addOption(1,getStringByDirection(rightDirection));
                incidentStep.addOption(2,getStringByDirection(directionList.get(0)));
                options[0] = incidentList.get(0);
                options[1] = incidentList.get(1);
            } else {
                incidentStep.addOption(1,getStringByDirection(directionList.get(0)));
                incidentStep.addOption(2,getStringByDirection(rightDirection));
                options[0] = incidentList.get(1);
                options[1] = incidentList.get(0);
            }

        } else if (optionCountRoll > 66) {
            // there are three options you can choose

            directionList = createDirectionOptions(2);
            incidentList = createRandomPotentialIncidents(3);
            incidentStep.setFact(1, partial
                             + getStringByIncident(incidentList.get(0))
                             + " " + getStringByDirection(rightDirection)
                             + ". " + getStringByIncident(incidentList.get(1))
                             + " " + getStringByDirection(directionList.get(0))
                             + ". " + getStringByIncident(incidentList.get(2))
                             + " " + getStringByDirection(directionList.get(1))
                             + ".");
            options = new PotentialIncidents[3];
            // Below 33 puts the correct direction first, above 66 second, and 33 to 66 third. For
            // a roll of 70 the options read directionList.get(0), rightDirection,
            // directionList.get(1), and options becomes incidents 1, 0, 2.
            int rightOptionRoll = getNumber1to100();
            if(rightOptionRoll < 33) {
                incidentStep.addOption(1,getStringByDirection(rightDirection));
                incidentStep.addOption(2,getStringByDirection(directionList.get(0)));
                incidentStep.addOption(3,getStringByDirection(directionList.get(1)));
                options[0] = incidentList.get(0);
                options[1] = incidentList.get(1);
                options[2] = incidentList.get(2);
            }else if (rightOptionRoll > 66) {
                incidentStep.addOption(1,getStringByDirection(directionList.get(0)));
                incidentStep.addOption(2,getStringByDirection(rightDirection));
                incidentStep.addOption(3,getStringByDirection(directionList.get(1)));
                options[0] = incidentList.get(1);
                options[1] = incidentList.get(0);
                options[2] = incidentList.get(2);
            } else {
                incidentStep.addOption(1,getStringByDirection(directionList.get(0)));
                incidentStep.addOption(2,getStringByDirection(directionList.get(1)));
                incidentStep.addOption(3,getStringByDirection(rightDirection));
                options[0] = incidentList.get(1);
                options[1] = incidentList.get(2);
                options[2] = incidentList.get(0);
            }

        } else {
            // there are four options you can choose
            directionList = createDirectionOptions(3);
            incidentList = createRandomPotentialIncidents(4);
            incidentStep.setFact(1, partial
                             + getStringByIncident(incidentList.get(0))
                             + " " + getStringByDirection(rightDirection)
                             + ". " + getStringByIncident(incidentList.get(1))
                             + " " + getStringByDirection(directionList.get(0))
                             + ". " + getStringByIncident(incidentList.get(2))
                             + " " + getStringByDirection(directionList.get(1))
                             + ". " + getStringByIncident(incidentList.get(3))
                             + " " + getStringByDirection(directionList.get(2))
                             + ".");
            // Four slots, since this branch offers rightDirection plus three others.
            options = new PotentialIncidents[4];
            // Quarters of the roll pick the slot of the correct direction: up to 25 first, 26 to
            // 50 second, 51 to 75 third, above 75 last. The wrong directions keep their list order
            // around it, and options mirrors that order with incident 0 at the correct slot.
            int rightOptionRoll = getNumber1to100();
            if(rightOptionRoll <= 25) {
                incidentStep.addOption(1,getStringByDirection(rightDirection));
                incidentStep.addOption(2,getStringByDirection(directionList.get(0)));
                incidentStep.addOption(3,getStringByDirection(directionList.get(1)));
                incidentStep.addOption(4,getStringByDirection(directionList.get(2)));
                options[0] = incidentList.get(0);
                options[1] = incidentList.get(1);
                options[2] = incidentList.get(2);
                options[3] = incidentList.get(3);
            } else if (26 <= rightOptionRoll && rightOptionRoll <= 50) {
                incidentStep.addOption(1,getStringByDirection(directionList.get(0)));
                incidentStep.addOption(2,getStringByDirection(rightDirection));
                incidentStep.addOption(3,getStringByDirection(directionList.get(1)));
                incidentStep.addOption(4,getStringByDirection(directionList.get(2)));
                options[0] = incidentList.get(1);
                options[1] = incidentList.get(0);
                options[2] = incidentList.get(2);
                options[3] = incidentList.get(3);
            } else if (51 <= rightOptionRoll && rightOptionRoll <= 75) {
                incidentStep.addOption(1,getStringByDirection(directionList.get(0)));
                incidentStep.addOption(2,getStringByDirection(directionList.get(1)));
                incidentStep.addOption(3,getStringByDirection(rightDirection));
                incidentStep.addOption(4,getStringByDirection(directionList.get(2)));
                options[0] = incidentList.get(1);
                options[1] = incidentList.get(2);
                options[2] = incidentList.get(0);
                options[3] = incidentList.get(3);
            } else {
                incidentStep.addOption(1,getStringByDirection(directionList.get(0)));
                incidentStep.addOption(2,getStringByDirection(directionList.get(1)));
                incidentStep.addOption(3,getStringByDirection(directionList.get(2)));
                incidentStep.addOption(4,getStringByDirection(rightDirection));
                options[0] = incidentList.get(1);
                options[1] = incidentList.get(2);
                options[2] = incidentList.get(3);
                options[3] = incidentList.get(0);
            }

        }

    }

    /**
     * Picks the right direction and creates the direction shown by the navigation,
     * which is the right one in about half of the cases
     * @return direction shown by the navigation
     */
    private Direction createDirectionByNavigation(){
        // The correct direction is fixed here, as a side effect, before the hint is chosen.
        rightDirection = getRandomDirection();
        if(getNumber1to100() > 50) {
            return rightDirection;
        } else {
            // This draw is independent, so it can land on rightDirection again; the hint can then
            // be correct even on a roll of 50 or below.
            return getRandomDirection();
        }
    }

    /**
     * Creates a list of distinct directions, none of them the right direction
     * @param numberOfpossibilities number of directions
     * @return list of directions to be selected from
     */
    private List<Direction> createDirectionOptions(int numberOfpossibilities) {
        // The capacity is only a sizing hint; the list grows to exactly numberOfpossibilities
        // entries.
        List<Direction> directionList = new ArrayList<Direction>(numberOfpossibilities);
        for(int i = 0; i < numberOfpossibilities; i++) {
            Direction d = getRandomDirection();
            // Redraws until the direction is neither already listed nor rightDirection. The
            // constructor asks for at most three, so with rightDirection four of the sixteen
            // points are excluded and twelve stay free.
            while(directionList.contains(d) || d.equals(rightDirection)) {
                d = getRandomDirection();
            }
            directionList.add(d);
        }
        return directionList;
    }

    /**
     * Creates a list of distinct {@link PotentialIncidents} with which the fictional car drives into
     * @param numberOfOptions number of different incidents
     * @return list of potential incidents the car drives into
     */
    private List<PotentialIncidents> createRandomPotentialIncidents(int numberOfOptions) {
        // Called with the direction count plus one, so the list has one incident per direction,
        // correct one included.
        List<PotentialIncidents> list = new ArrayList<PotentialIncidents>(numberOfOptions);
        for(int i = 0; i < numberOfOptions; i++) {
            PotentialIncidents inc = getRandomPotentialIncident();
            // Redraws duplicates so no two directions in the fact text lead into the same
            // incident, CLEAR included, so at most one option is clear. Four draws from eight
            // constants always leave free values.
            while(list.contains(inc)) {
                inc = getRandomPotentialIncident();
            }
            list.add(inc);
        }
        return list;
    }

    /**
     * Maps each constant to its resource phrase. Any value not matched earlier, which here can
     * only be CLEAR, takes the final branch.
     */
    private String getStringByIncident(PotentialIncidents incident) {
        Resources res = context.getResources();
        if(incident.equals(PotentialIncidents.BIG_MOUNTAIN)) {
            return res.getString(R.string.big_mountain_to_the);
        } else if(incident.equals(PotentialIncidents.WATER_FLOW)) {
            return res.getString(R.string.water_flow_to_the);
        } else if(incident.equals(PotentialIncidents.FINE_DEEP_SAND)) {
            return res.getString(R.string.fine_deep_sand_to_the);
        } else if(incident.equals(PotentialIncidents.JUNCTION)) {
            return res.getString(R.string.another_junction_to_the);
        } else if(incident.equals(PotentialIncidents.RAIN)) {
            return res.getString(R.string.rain_to_the);
        } else if(incident.equals(PotentialIncidents.ROCKY_ROAD)) {
            return res.getString(R.string.rocky_road_to_the);
        } else if(incident.equals(PotentialIncidents.SANDSTORM)) {
            return res.getString(R.string.sandstorm_to_the);
        } else {
            return res.getString(R.string.clear_to_the);
        }
    }

    /**
     * Weighted over the roll: N, E, S and W each take seven values (1-7, 26-32, 51-57, 76-82), and
     * the other twelve points take six each. NNW gets every roll above 94, which is six values if
     * rolls stop at 100.
     */
    private Direction getRandomDirection() {
        int roll = getNumber1to100();
        if (roll <= 7) {
            return Direction.N;
        } else if (8 <= roll && roll <= 13) {
            return Direction.NNE;
        } else if (14 <= roll && roll <= 19) {
            return Direction.NE;
        } else if (20 <= roll && roll <= 25) {
            return Direction.ENE;
        } else if (26 <= roll && roll <= 32) {
            return Direction.E;
        } else if (33 <= roll && roll <= 38) {
            return Direction.ESE;
        } else if (39 <= roll && roll <= 44) {
            return Direction.SE;
        } else if (45 <= roll && roll <= 50) {
            return Direction.SSE;
        } else if (51 <= roll && roll <= 57) {
            return Direction.S;
        } else if (58 <= roll && roll <= 63) {
            return Direction.SSW;
        } else if (64 <= roll && roll <= 69) {
            return Direction.SW;
        } else if (70 <= roll && roll <= 75) {
            return Direction.WSW;
        } else if (76 <= roll && roll <= 82) {
            return Direction.W;
        } else if (83 <= roll && roll <= 88) {
            return Direction.WNW;
        } else if (89 <= roll && roll <= 94) {
            return Direction.NW;
        } else {
            return Direction.NNW;
        }
    }

    /**
     * Each of the first seven constants covers ten roll values. CLEAR takes every roll above 70,
     * which is thirty values up to 100, so it is about three times as likely as any other.
     */
    private PotentialIncidents getRandomPotentialIncident() {
        int roll = getNumber1to100();
        if (roll <= 10) {
            return PotentialIncidents.BIG_MOUNTAIN;
        } else if (11 <= roll && roll <= 20) {
            return PotentialIncidents.WATER_FLOW;
        } else if (21 <= roll && roll <= 30) {
            return PotentialIncidents.FINE_DEEP_SAND;
        } else if (31 <= roll && roll <= 40) {
            return PotentialIncidents.JUNCTION;
        } else if (41 <= roll && roll <= 50) {
            return PotentialIncidents.RAIN;
        } else if (51 <= roll && roll <= 60) {
            return PotentialIncidents.ROCKY_ROAD;
        } else if (61 <= roll && roll <= 70) {
            return PotentialIncidents.SANDSTORM;
        } else {
            return PotentialIncidents.CLEAR;
        }
    }


    /**
     * Tests the constants in the same clockwise order as Direction. The final else returns
     * north-northwest for NNW and for any value not tested above.
     */
    private String getStringByDirection(Direction dir) {
        Resources res = context.getResources();
        if (dir.equals(Direction.N)) {
            return res.getString(R.string.north);
        } else if (dir.equals(Direction.NNE)) {
            return res.getString(R.string.north_northeast);
        } else if (dir.equals(Direction.NE)) {
            return res.getString(R.string.northeast);
        } else if (dir.equals(Direction.ENE)) {
            return res.getString(R.string.east_northeast);
        } else if (dir.equals(Direction.E)) {
            return res.getString(R.string.east);
        } else if (dir.equals(Direction.ESE)) {
            return res.getString(R.string.east_southeast);
        } else if (dir.equals(Direction.SE)) {
            return res.getString(R.string.southeast);
        } else if (dir.equals(Direction.SSE)) {
            return res.getString(R.string.south_southeast);
        } else if (dir.equals(Direction.S)) {
            return res.getString(R.string.south);
        } else if (dir.equals(Direction.SSW)) {
            return res.getString(R.string.south_southwest);
        } else if (dir.equals(Direction.SW)) {
            return res.getString(R.string.southwest);
        } else if (dir.equals(Direction.WSW)) {
            return res.getString(R.string.west_southwest);
        } else if (dir.equals(Direction.W)) {
            return res.getString(R.string.west);
        } else if (dir.equals(Direction.WNW)) {
            return res.getString(R.string.west_northwest);
        } else if (dir.equals(Direction.NW)) {
            return res.getString(R.string.northwest);
        } else {
            return res.getString(R.string.north_northwest);
        }
    }

    @Override
    public IncidentStep getIncidentStep() {
        return incidentStep;
    }

    /**
     * Returns the field itself, not a copy. Its order matches the option numbers added to the
     * step, so index 0 belongs to option 1.
     */
    public PotentialIncidents[] getOptions() {
        return options;
    }

    /**
     * Declared in the order the compass points run clockwise from north. getRandomDirection() and
     * getStringByDirection() each map every constant explicitly.
     */
    private enum Direction {
        N, NNE, NE, ENE, E, ESE, SE, SSE, S, SSW, SW, WSW, W, WNW, NW, NNW
    }
}

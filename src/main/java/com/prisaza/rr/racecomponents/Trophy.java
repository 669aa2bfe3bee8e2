/*
 * Declares string constants for trophy kinds, each value spelled the same as its field name.
 */
package com.prisaza.rr.racecomponents;

public class Trophy {
    public static final String BRONZE = "BRONZE";
    public static final String SILVER = "SILVER";
    public static final String GOLD = "GOLD";
    public static final String FAIR_PLAY = "FAIR_PLAY";
}

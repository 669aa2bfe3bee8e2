/*
 * Holds string constants for unit choices as static fields with no behaviour.
 */
package com.prisaza.rr.racecomponents;

public class Unit {
    public static final String IMPERIAL = "BRONZE";
    public static final String METRIC = "METRIC";
}

/*
 * Defines string constants for vehicle kinds, each spelled as its field name.
 */
package com.prisaza.rr.racecomponents;

public class VehicleTypeValues {
    public static final String CAR = "CAR";
    public static final String TRUCK = "TRUCK";
    public static final String BIKE = "BIKE";
}

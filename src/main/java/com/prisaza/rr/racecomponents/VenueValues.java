/*
 * Defines venue names as string constants; SOUTHAMERICA's value contains a space.
 */
package com.prisaza.rr.racecomponents;

public class VenueValues {
    public static final String EGYPT = "Egypt";
    public static final String AFRICA = "Africa";
    public static final String SOUTHAMERICA = "South America";
}

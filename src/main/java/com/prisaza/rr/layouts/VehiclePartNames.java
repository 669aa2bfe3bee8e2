package com.prisaza.rr.layouts;

/**
 * This enum is defining the names of different vehicle parts.
 */
enum VehiclePartNames {
    /**
     * Twelve parts, in the same order VehiclePropertiesActivity shows them.
     */
    bodywork, brake, clutch, cooling, electronics, engine, exhaust, gearbox,
    headlights, steering, suspension, tyres
}

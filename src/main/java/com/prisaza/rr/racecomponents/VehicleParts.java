/*
 * Records a vehicle's condition as per-part numbers, most of them doubles that the setters clamp
 * into the range 0.0 to 1.0. Each clamping setter checks the lower bound first, then the upper
 * bound, then stores the result, so out-of-range input is saturated rather than rejected. Fuel
 * level is floored at zero only, and the two int fields are stored as given. Instances are
 * Serializable, and every field starts at zero until set.
 */
package com.prisaza.rr.racecomponents;

import java.io.Serializable;

public class VehicleParts implements Serializable {
    /**
     * These two int fields have no bounds check in their setters, so any int value, negative
     * included, is kept.
     */
    private int waterInEngine;
    private int caughtFire;
    private double puncture;
    private double fuelLevel;
    private double headlights;
    private double electronics;
    private double coolingSystem;
    private double engine;
    private double exhaustSystem;
    private double bodywork;
    private double gearbox;
    private double clutch;
    private double brake;
    private double suspension;
    private double steering;
    private double tyres;

    public int getWaterInEngine() {
        return waterInEngine;
    }

    public void setWaterInEngine(int waterInEngine) {
        this.waterInEngine = waterInEngine;
    }

    public int getCaughtFire() {
        return caughtFire;
    }

    public void setCaughtFire(int caughtFire) {
        this.caughtFire = caughtFire;
    }

    public double getPuncture() {
        return puncture;
    }

    /**
     * Clamps into 0.0 to 1.0: setPuncture(1.4) stores 1.0, setPuncture(-0.3) stores 0.0, and 0.5
     * is kept. A NaN argument fails both comparisons and is stored as NaN.
     */
    public void setPuncture(double puncture) {
        if (puncture < 0.0) puncture = 0.0;
        if (puncture > 1.0) puncture = 1.0;
        this.puncture = puncture;
    }

    public double getFuelLevel() {
        return fuelLevel;
    }

    /**
     * Only the lower bound applies: setFuelLevel(-2.0) stores 0.0, while a large value such as
     * 250.0 is kept, so fuel level is not held to the 0.0 to 1.0 range of the part fields.
     */
    public void setFuelLevel(double fuelLevel) {
        if (fuelLevel < 0.0) fuelLevel = 0.0;
        this.fuelLevel = fuelLevel;
    }

    public double getHeadlights() {
        return headlights;
    }

    /**
     * Headlights through tyres all repeat this two-step clamp in their own setter, so a change to
     * the bounds must be made in each setter separately.
     */
    public void setHeadlights(double headlights) {
        if (headlights < 0.0) headlights = 0.0;
        if (headlights > 1.0) headlights = 1.0;
        this.headlights = headlights;
    }

    public double getElectronics() {
        return electronics;
    }

    public void setElectronics(double electronics) {
        if (electronics < 0.0) electronics = 0.0;
        if (electronics > 1.0) electronics = 1.0;
        this.electronics = electronics;
    }

    public double getCoolingSystem() {
        return coolingSystem;
    }

    public void setCoolingSystem(double coolingSystem) {
        if (coolingSystem < 0.0) coolingSystem = 0.0;
        if (coolingSystem > 1.0) coolingSystem = 1.0;
        this.coolingSystem = coolingSystem;
    }

    public double getEngine() {
        return engine;
    }

    public void setEngine(double engine) {
        if (engine < 0.0) engine = 0.0;
        if (engine > 1.0) engine = 1.0;
        this.engine = engine;
    }

    public double getExhaustSystem() {
        return exhaustSystem;
    }

    public void setExhaustSystem(double exhaustSystem) {
        if (exhaustSystem < 0.0) exhaustSystem = 0.0;
        if (exhaustSystem > 1.0) exhaustSystem = 1.0;
        this.exhaustSystem = exhaustSystem;
    }

    public double getBodywork() {
        return bodywork;
    }

    public void setBodywork(double bodywork) {
        if (bodywork < 0.0) bodywork = 0.0;
        if (bodywork > 1.0) bodywork = 1.0;
        this.bodywork = bodywork;
    }

    public double getGearbox() {
        return gearbox;
    }

    public void setGearbox(double gearbox) {
        if (gearbox < 0.0) gearbox = 0.0;
        if (gearbox > 1.0) gearbox = 1.0;
        this.gearbox = gearbox;
    }

    public double getClutch() {
        return clutch;
    }

    public void setClutch(double clutch) {
        if (clutch < 0.0) clutch = 0.0;
        if (clutch > 1.0) clutch = 1.0;
        this.clutch = clutch;
    }

    public double getBrake() {
        return brake;
    }

    public void setBrake(double brake) {
        if (brake < 0.0) brake = 0.0;
        if (brake > 1.0) brake = 1.0;
        this.brake = brake;
    }

    public double getSuspension() {
        return suspension;
    }

    public void setSuspension(double suspension) {
        if (suspension < 0.0) suspension = 0.0;
        if (suspension > 1.0) suspension = 1.0;
        this.suspension = suspension;
    }

    public double getSteering() {
        return steering;
    }

    public void setSteering(double steering) {
        if (steering < 0.0) steering = 0.0;
        if (steering > 1.0) steering = 1.0;
        this.steering = steering;
    }

    public double getTyres() {
        return tyres;
    }

    /**
     * As with every other clamped part, repeated subtraction bottoms out at 0.0 and repeated
     * addition tops out at 1.0, so the stored value never leaves that range.
     */
    public void setTyres(double tyres) {
        if (tyres < 0.0) tyres = 0.0;
        if (tyres > 1.0) tyres = 1.0;
        this.tyres = tyres;
    }
}

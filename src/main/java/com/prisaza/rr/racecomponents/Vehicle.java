/*
 * Holds a vehicle's settings as mutable fields behind plain getters and setters, with no logic
 * linking one field to another. Every setter stores its argument unchanged, so unlike VehicleParts
 * no range is enforced here, and any int, including negatives or zero, is kept as given. Instances
 * are Serializable through default serialization, so adding, removing or retyping a field changes
 * what a stored or sent instance can be read back as.
 */
package com.prisaza.rr.racecomponents;

import java.io.Serializable;

public class Vehicle implements Serializable {
    private int mass;
    /**
     * The only fractional numeric field; all the other numeric stats here are ints.
     */
    private double vehicleTypeSpeedMultiplier;
    private int tyre;
    /**
     * These int counts start at zero on a new instance, since no constructor sets them.
     */
    private int medicine;
    private int energyDrink;
    private int towRope;
    private int reserveFuel;
    private int fireExtinguisher;
    /**
     * A free-form String that stays null until set; setVehicleType does not check it against
     * VehicleTypeValues or any other list.
     */
    private String vehicleType;
    private int power;
    private int consumption;
    private int control;
    private int reliability;
    private int comfort;

    public int getMass() {
        return mass;
    }

    public void setMass(int mass) {
        this.mass = mass;
    }

    public double getVehicleTypeSpeedMultiplier() {
        return vehicleTypeSpeedMultiplier;
    }

    public void setVehicleTypeSpeedMultiplier(double vehicleTypeSpeedMultiplier) {
        this.vehicleTypeSpeedMultiplier = vehicleTypeSpeedMultiplier;
    }

    public int getTyre() {
        return tyre;
    }

    public void setTyre(int tyre) {
        this.tyre = tyre;
    }

    public int getMedicine() {
        return medicine;
    }

    public void setMedicine(int medicine) {
        this.medicine = medicine;
    }

    public int getEnergyDrink() {
        return energyDrink;
    }

    public void setEnergyDrink(int energyDrink) {
        this.energyDrink = energyDrink;
    }

    public int getTowRope() {
        return towRope;
    }

    public void setTowRope(int towRope) {
        this.towRope = towRope;
    }

    public int getReserveFuel() {
        return reserveFuel;
    }

    public void setReserveFuel(int reserveFuel) {
        this.reserveFuel = reserveFuel;
    }

    public int getFireExtinguisher() {
        return fireExtinguisher;
    }

    public void setFireExtinguisher(int fireExtinguisher) {
        this.fireExtinguisher = fireExtinguisher;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public int getConsumption() {
        return consumption;
    }

    public void setConsumption(int consumption) {
        this.consumption = consumption;
    }

    public int getControl() {
        return control;
    }

    public void setControl(int control) {
        this.control = control;
    }

    public int getReliability() {
        return reliability;
    }

    public void setReliability(int reliability) {
        this.reliability = reliability;
    }

    public int getComfort() {
        return comfort;
    }

    public void setComfort(int comfort) {
        this.comfort = comfort;
    }
}

/*
 * Stores a driver as a row of the driver table. Each row holds attribute scores, stage and race
 * times in seconds, the race it belongs to and a reliability score. It also holds physical state,
 * helpfulness, venture, injury and sick values, plus Vehicle and VehicleParts objects from the
 * race components. Room fills it through the implicit no-arg constructor and the setters.
 * setPhysicalState is the only setter that checks its input. DataConverter can also write an
 * instance whole as JSON.
 */
package com.prisaza.rr.database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.prisaza.rr.racecomponents.Vehicle;
import com.prisaza.rr.racecomponents.VehicleParts;

import java.io.Serializable;

@Entity(tableName = "driver")
public class Driver implements Serializable {
    /**
     * Leaving id at 0 before an insert lets the database assign one; any other id addresses that
     * exact row.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    @ColumnInfo(name = "name")
    private String name;

    @ColumnInfo(name = "fitness")
    private int fitness;

    @ColumnInfo(name = "collaboration")
    private int collaboration;

    @ColumnInfo(name = "driving_skills")
    private int drivingSkills;

    @ColumnInfo(name = "composure")
    private int composure;

    @ColumnInfo(name = "stage_elapsed_seconds")
    private int stageElapsedSeconds;

    @ColumnInfo(name = "race_elapsed_seconds")
    private int raceElapsedSeconds;

    /**
     * Unlike the other columns this field is public, so code can change it without setRaceId; the
     * getter and setter work on the same field.
     */
    @ColumnInfo(name = "race_id")
    public int raceId;

    @ColumnInfo(name = "driver_reliability")
    private int driverReliability;

    /**
     * Kept between 0 and 1 by setPhysicalState.
     */
    @ColumnInfo(name = "physical_state")
    private double physicalState;

    @ColumnInfo(name = "helpfulness")
    private double helpfulness;

    /**
     * Kept in a single column although Vehicle is an object type, so saving it relies on a type
     * converter registered on the database.
     */
    @ColumnInfo(name = "vehicle")
    private Vehicle vehicle;

    /**
     * Like vehicle, an object value kept in a single column.
     */
    @ColumnInfo(name = "vehicle_parts")
    private VehicleParts vehicleParts;

    @ColumnInfo(name = "injury")
    private int injury;

    @ColumnInfo(name = "venture")
    private double venture;

    @ColumnInfo(name = "sick")
    private int sick;


    public VehicleParts getVehicleParts() {
        return vehicleParts;
    }

    public void setVehicleParts(VehicleParts vehicleParts) {
        this.vehicleParts = vehicleParts;
    }

    public int getSick() {
        return sick;
    }

    public void setSick(int sick) {
        this.sick = sick;
    }

    public double getVenture() {
        return venture;
    }

    public void setVenture(double venture) {
        this.venture = venture;
    }

    public int getInjury() {
        return injury;
    }

    public void setInjury(int injury) {
        this.injury = injury;
    }

    public double getHelpfulness() {
        return helpfulness;
    }

    public void setHelpfulness(double helpfulness) {
        this.helpfulness = helpfulness;
    }

    public double getPhysicalState() {
        return physicalState;
    }

    /**
     * Clamps to the range 0 to 1 before storing: 1.3 is stored as 1, -0.2 as 0 and 0.6 as given.
     * NaN fails both tests and is stored unchanged.
     */
    public void setPhysicalState(double physicalState) {
        if(physicalState < 0){
            physicalState = 0;
        }
        if(physicalState > 1){
            physicalState = 1;
        }
        this.physicalState = physicalState;
    }

    public int getDriverReliability() {
        return driverReliability;
    }

    public void setDriverReliability(int driverReliability) {
        this.driverReliability = driverReliability;
    }

    public int getRaceId() {
        return raceId;
    }

    public void setRaceId(int raceId) {
        this.raceId = raceId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFitness() {
        return fitness;
    }

    public void setFitness(int fitness) {
        this.fitness = fitness;
    }

    public int getCollaboration() {
        return collaboration;
    }

    public void setCollaboration(int collaboration) {
        this.collaboration = collaboration;
    }

    public int getDrivingSkills() {
        return drivingSkills;
    }

    public void setDrivingSkills(int drivingSkills) {
        this.drivingSkills = drivingSkills;
    }

    public int getComposure() {
        return composure;
    }

    public void setComposure(int composure) {
        this.composure = composure;
    }

    public int getStageElapsedSeconds() {
        return stageElapsedSeconds;
    }

    public void setStageElapsedSeconds(int stageElapsedSeconds) {
        this.stageElapsedSeconds = stageElapsedSeconds;
    }

    public int getRaceElapsedSeconds() {
        return raceElapsedSeconds;
    }

    public void setRaceElapsedSeconds(int raceElapsedSeconds) {
        this.raceElapsedSeconds = raceElapsedSeconds;
    }
}

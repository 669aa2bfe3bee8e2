/*
 * Holds one computer-controlled competitor as a row of the ai_driver table. Each row has a name, a
 * vehicle type, a performance number, stage and race times in seconds, and two int columns,
 * teammate and female. The constructor fills only the first four values. Id, the two times and
 * teammate are set afterwards through setters, which is how rows read back from the database are
 * rebuilt. Being Serializable lets an instance travel whole, and DataConverter also turns lists of
 * these into JSON.
 */
package com.prisaza.rr.database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "ai_driver")
public class AIDriver implements Serializable {
    /**
     * An id of 0 makes the insert store NULL, so SQLite picks the next row id; any other value
     * inserts or replaces that exact row.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    @ColumnInfo(name = "name")
    private String name;

    @ColumnInfo(name = "vehicle_type")
    private String vehicleType;

    @ColumnInfo(name = "performance")
    private double performance;

    @ColumnInfo(name = "stage_elapsed_seconds")
    private int stageElapsedSeconds;

    @ColumnInfo(name = "race_elapsed_seconds")
    private int raceElapsedSeconds;

    @ColumnInfo(name = "teammate")
    private int teammate;

    @ColumnInfo(name = "female")
    private int female;

    public AIDriver(String name, String vehicleType, double performance, int female) {
        this.name = name;
        this.vehicleType = vehicleType;
        this.performance = performance;
        this.female= female;
    }

    public int getFemale() {
        return female;
    }

    public void setFemale(int female) {
        this.female = female;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public double getPerformance() {
        return performance;
    }

    public void setPerformance(double performance) {
        this.performance = performance;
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

    public int getTeammate() {
        return teammate;
    }

    public void setTeammate(int teammate) {
        this.teammate = teammate;
    }
}

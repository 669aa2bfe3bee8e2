/*
 * One stage of a rally. It holds the stage's name, number, length, direction and start, its ground
 * mix (gravel, mud, sand and fine sand), its temperature and wind, and two counters, completedKms
 * and elapsedSeconds. The race_id foreign key ties each row to a race, so the race must be stored
 * first, as MainActivity does before it calls stageDao().insertAll. Saving also holds a whole
 * Stage object as its current stage.
 */
package com.prisaza.rr.database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.PrimaryKey;

/**
 * Row of the stage table.
 */
@Entity(tableName = "stage", foreignKeys = {@ForeignKey(entity = Race.class, parentColumns = "id", childColumns = "race_id")})
public class Stage {
    // Generated by Room when left at 0; stage_incident_probability rows refer to this id, so links
    // can be built only after the stages are stored.
    @PrimaryKey(autoGenerate = true)
    private int id;

    @ColumnInfo(name = "name")
    private String name;

    // Must equal the id of a stored race, as the foreign key declares; generated ids start at 1,
    // so a value left at 0 names no race.
    @ColumnInfo(name = "race_id")
    public int raceId;

    @ColumnInfo(name = "number")
    private int number;

    @ColumnInfo(name = "length")
    private int length;

    @ColumnInfo(name = "direction")
    private String direction;

    @ColumnInfo(name = "start")
    private String start;

    @ColumnInfo(name = "completed_kms")
    private int completedKms;

    @ColumnInfo(name = "elapsed_seconds")
    private int elapsedSeconds;

    // The ground shares are doubles with no range enforced here, so any value the setters receive
    // is stored as it is.
    @ColumnInfo(name = "gravel")
    private double gravel;

    @ColumnInfo(name = "mud")
    private double mud;

    @ColumnInfo(name = "sand")
    private double sand;

    @ColumnInfo(name = "fine_sand")
    private double fineSand;

    @ColumnInfo(name = "temperature")
    private double temperature;

    @ColumnInfo(name = "wind")
    private double wind;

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

    public int getRaceId() {
        return raceId;
    }

    public void setRaceId(int raceId) {
        this.raceId = raceId;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public int getCompletedKms() {
        return completedKms;
    }

    public void setCompletedKms(int completedKms) {
        this.completedKms = completedKms;
    }

    public int getElapsedSeconds() {
        return elapsedSeconds;
    }

    public void setElapsedSeconds(int elapsedSeconds) {
        this.elapsedSeconds = elapsedSeconds;
    }

    public double getGravel() {
        return gravel;
    }

    public void setGravel(double gravel) {
        this.gravel = gravel;
    }

    public double getMud() {
        return mud;
    }

    public void setMud(double mud) {
        this.mud = mud;
    }

    public double getSand() {
        return sand;
    }

    public void setSand(double sand) {
        this.sand = sand;
    }

    public double getFineSand() {
        return fineSand;
    }

    public void setFineSand(double fineSand) {
        this.fineSand = fineSand;
    }

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public double getWind() {
        return wind;
    }

    public void setWind(double wind) {
        this.wind = wind;
    }
}

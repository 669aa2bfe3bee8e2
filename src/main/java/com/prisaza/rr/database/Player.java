/*
 * Describes one row of the `player` table. Each row holds an auto-numbered id, the name, gender,
 * country and units strings, nine trophy strings, and a set of int and long values. Room maps each
 * private field to a column of the same name and reads and writes it only through the matching
 * getter and setter, so every field needs both. No setter checks or converts its input, so
 * whatever value is passed is stored and later written as it is.
 */
package com.prisaza.rr.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The table name "player" must match the table named in the SQL strings of PlayerDao.
 */
@Entity(tableName = "player")
public class Player {

    /**
     * With autoGenerate on an int key, an id of 0 counts as unset. Inserting a new Player with the
     * default 0 lets the database pick the id, while a nonzero id is stored as given.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    /**
     * Each String field starts as null on a new Player and is written as NULL until it is set.
     */
    private String name;

    private String gender;

    private String country;

    /**
     * The trophy fields form a grid of three regions by three vehicle types. Each is its own
     * nullable text column, and no field groups them.
     */
    private String egyptTruckTrophy;

    private String egyptBikeTrophy;

    private String egyptCarTrophy;

    private String africaTruckTrophy;

    private String africaBikeTrophy;

    private String africaCarTrophy;

    private String southAmericaTruckTrophy;

    private String southAmericaBikeTrophy;

    private String southAmericaCarTrophy;

    /**
     * The numeric fields are primitives, so each one is 0 on a newly constructed Player.
     */
    private int fairPlayAward;

    private int highestStageResult;

    private int highestStageResultCount;

    private int highestRaceResult;

    private int highestRaceResultCount;

    private int completedStages;

    private int completedRaces;

    /**
     * completedKms and totalRaceTimeSeconds are int, so they top out at 2147483647. In seconds
     * that is about 68 years, and adding past that limit wraps to a negative value.
     */
    private int completedKms;

    private int totalRaceTimeSeconds;

    /**
     * incidents and stageScores are long, which gives them a range up to 9223372036854775807.
     * Nothing in Player links incidents to the incident table.
     */
    private long incidents;

    private long stageScores;

    private int autoSave;

    private String units;

    /**
     * The three completion fields follow the same regions as the trophy grid, but they are ints
     * rather than strings.
     */
    private int egyptCompleted;

    private int africaCompleted;

    private int southAmericaCompleted;

    /**
     * Room finds each field's accessors by the field's name. A getter or setter renamed on its own
     * therefore leaves its field without one.
     */
    public int getId() {
        return id;
    }

    /**
     * setId lets the caller choose the key. Setting 0 before an insert asks for a generated id,
     * while reusing an id already in the table makes the insert conflict.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getEgyptTruckTrophy() {
        return egyptTruckTrophy;
    }

    public void setEgyptTruckTrophy(String egyptTruckTrophy) {
        this.egyptTruckTrophy = egyptTruckTrophy;
    }

    public String getEgyptBikeTrophy() {
        return egyptBikeTrophy;
    }

    public void setEgyptBikeTrophy(String egyptBikeTrophy) {
        this.egyptBikeTrophy = egyptBikeTrophy;
    }

    public String getEgyptCarTrophy() {
        return egyptCarTrophy;
    }

    public void setEgyptCarTrophy(String egyptCarTrophy) {
        this.egyptCarTrophy = egyptCarTrophy;
    }

    public String getAfricaTruckTrophy() {
        return africaTruckTrophy;
    }

    public void setAfricaTruckTrophy(String africaTruckTrophy) {
        this.africaTruckTrophy = africaTruckTrophy;
    }

    public String getAfricaBikeTrophy() {
        return africaBikeTrophy;
    }

    public void setAfricaBikeTrophy(String africaBikeTrophy) {
        this.africaBikeTrophy = africaBikeTrophy;
    }

    public String getAfricaCarTrophy() {
        return africaCarTrophy;
    }

    public void setAfricaCarTrophy(String africaCarTrophy) {
        this.africaCarTrophy = africaCarTrophy;
    }

    public String getSouthAmericaTruckTrophy() {
        return southAmericaTruckTrophy;
    }

    public void setSouthAmericaTruckTrophy(String southAmericaTruckTrophy) {
        this.southAmericaTruckTrophy = southAmericaTruckTrophy;
    }

    public String getSouthAmericaBikeTrophy() {
        return southAmericaBikeTrophy;
    }

    public void setSouthAmericaBikeTrophy(String southAmericaBikeTrophy) {
        this.southAmericaBikeTrophy = southAmericaBikeTrophy;
    }

    public String getSouthAmericaCarTrophy() {
        return southAmericaCarTrophy;
    }

    public void setSouthAmericaCarTrophy(String southAmericaCarTrophy) {
        this.southAmericaCarTrophy = southAmericaCarTrophy;
    }

    public int getFairPlayAward() {
        return fairPlayAward;
    }

    public void setFairPlayAward(int fairPlayAward) {
        this.fairPlayAward = fairPlayAward;
    }

    public int getHighestStageResult() {
        return highestStageResult;
    }

    public void setHighestStageResult(int highestStageResult) {
        this.highestStageResult = highestStageResult;
    }

    public int getHighestStageResultCount() {
        return highestStageResultCount;
    }

    public void setHighestStageResultCount(int highestStageResultCount) {
        this.highestStageResultCount = highestStageResultCount;
    }

    public int getHighestRaceResult() {
        return highestRaceResult;
    }

    public void setHighestRaceResult(int highestRaceResult) {
        this.highestRaceResult = highestRaceResult;
    }

    public int getHighestRaceResultCount() {
        return highestRaceResultCount;
    }

    public void setHighestRaceResultCount(int highestRaceResultCount) {
        this.highestRaceResultCount = highestRaceResultCount;
    }

    public int getCompletedStages() {
        return completedStages;
    }

    public void setCompletedStages(int completedStages) {
        this.completedStages = completedStages;
    }

    public int getCompletedRaces() {
        return completedRaces;
    }

    public void setCompletedRaces(int completedRaces) {
        this.completedRaces = completedRaces;
    }

    public int getCompletedKms() {
        return completedKms;
    }

    public void setCompletedKms(int completedKms) {
        this.completedKms = completedKms;
    }

    public int getTotalRaceTimeSeconds() {
        return totalRaceTimeSeconds;
    }

    public void setTotalRaceTimeSeconds(int totalRaceTimeSeconds) {
        this.totalRaceTimeSeconds = totalRaceTimeSeconds;
    }

    public long getIncidents() {
        return incidents;
    }

    public void setIncidents(long incidents) {
        this.incidents = incidents;
    }

    public long getStageScores() {
        return stageScores;
    }

    public void setStageScores(long stageScores) {
        this.stageScores = stageScores;
    }

    public int getAutoSave() {
        return autoSave;
    }

    public void setAutoSave(int autoSave) {
        this.autoSave = autoSave;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public int getEgyptCompleted() {
        return egyptCompleted;
    }

    public void setEgyptCompleted(int egyptCompleted) {
        this.egyptCompleted = egyptCompleted;
    }

    public int getAfricaCompleted() {
        return africaCompleted;
    }

    public void setAfricaCompleted(int africaCompleted) {
        this.africaCompleted = africaCompleted;
    }

    public int getSouthAmericaCompleted() {
        return southAmericaCompleted;
    }

    /**
     * Like every setter here, it stores the value unchecked, so negative or out-of-range numbers
     * are kept.
     */
    public void setSouthAmericaCompleted(int southAmericaCompleted) {
        this.southAmericaCompleted = southAmericaCompleted;
    }
}

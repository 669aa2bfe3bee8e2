/*
 * One saved game: a row holding a date and the whole game state, namely the player, the driver,
 * the current rally and stage, and the two AI driver lists, each in a single column. Apart from
 * id, every field is an object or a list, not a plain SQLite value. Room can store such fields
 * only through type converters for Date, Player, Driver, Race, Stage and List<AIDriver>. Without
 * those converters the entity cannot be mapped.
 */
package com.prisaza.rr.database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;
import java.util.List;

/**
 * Row of the saving table.
 */
@Entity(tableName = "saving")
public class Saving {
    /**
     * Generated by Room when left at 0, so a new save gets its own row rather than replacing one.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    /**
     * Date has no SQLite type of its own and needs a converter to map it to one.
     */
    @ColumnInfo(name = "date")
    private Date date;

    @ColumnInfo(name = "player")
    private Player player;

    @ColumnInfo(name = "driver")
    private Driver driver;

    @ColumnInfo(name = "current_race")
    private Race currentRace;

    @ColumnInfo(name = "current_stage")
    private Stage currentStage;

    @ColumnInfo(name = "ai_driver_list")
    private List<AIDriver> aiDriverList;

    @ColumnInfo(name = "ai_driver_result_list")
    private List<AIDriver> aiDriverResultList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public Driver getDriver() {
        return driver;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    public Race getCurrentRace() {
        return currentRace;
    }

    public void setCurrentRace(Race currentRace) {
        this.currentRace = currentRace;
    }

    public Stage getCurrentStage() {
        return currentStage;
    }

    public void setCurrentStage(Stage currentStage) {
        this.currentStage = currentStage;
    }

    public List<AIDriver> getAiDriverList() {
        return aiDriverList;
    }

    public void setAiDriverList(List<AIDriver> aiDriverList) {
        this.aiDriverList = aiDriverList;
    }

    public List<AIDriver> getAiDriverResultList() {
        return aiDriverResultList;
    }

    public void setAiDriverResultList(List<AIDriver> aiDriverResultList) {
        this.aiDriverResultList = aiDriverResultList;
    }
}

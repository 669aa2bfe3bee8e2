/*
 * Gives Room conversions between types SQLite cannot store and ones it can. Dates map to and from
 * epoch milliseconds as a Long. Player, Driver, Race, Stage and List<AIDriver> map to and from
 * JSON text through Gson. Each pair is symmetric, so a value written with a from method is read
 * back with the matching to method. Null maps to null in both directions in every method.
 */
package com.prisaza.rr.database;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public class DataConverter implements Serializable {
    /**
     * Static, so Room can call the Date converters without creating a DataConverter; for example
     * 0L becomes the Date at the epoch start, and back again.
     */
    @TypeConverter
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }

    /**
     * An instance method, so Room has to create a DataConverter for this and the other object
     * converters, which the implicit no-arg constructor allows.
     */
    @TypeConverter
    public String fromPlayer(Player player) {
        if(player == null)
            return null;

        // A new Gson is built on every call, so the converters share no state.
        Gson gson = new Gson();
        Type type = new TypeToken<Player>() {}.getType();
        return gson.toJson(player, type);
    }

    @TypeConverter
    public Player toPlayer(String playerString) {
        if(playerString == null)
            return null;

        Gson gson = new Gson();
        Type type = new TypeToken<Player>() {}.getType();
        return gson.fromJson(playerString, type);
    }

    @TypeConverter
    public String fromDriver(Driver driver) {
        if(driver == null)
            return null;

        Gson gson = new Gson();
        Type type = new TypeToken<Driver>() {}.getType();
        return gson.toJson(driver, type);
    }

    @TypeConverter
    public Driver toDriver(String driverString) {
        if(driverString == null)
            return null;

        Gson gson = new Gson();
        Type type = new TypeToken<Driver>() {}.getType();
        return gson.fromJson(driverString, type);
    }

    @TypeConverter
    public String fromRace(Race race) {
        if(race == null)
            return null;

        Gson gson = new Gson();
        Type type = new TypeToken<Race>() {}.getType();
        return gson.toJson(race, type);
    }

    @TypeConverter
    public Race toRace(String raceString) {
        if(raceString == null)
            return null;

        Gson gson = new Gson();
        Type type = new TypeToken<Race>() {}.getType();
        return gson.fromJson(raceString, type);
    }

    @TypeConverter
    public String fromStage(Stage stage) {
        if(stage == null)
            return null;

        Gson gson = new Gson();
        Type type = new TypeToken<Stage>() {}.getType();
        return gson.toJson(stage, type);
    }

    @TypeConverter
    public Stage toStage(String stageString) {
        if(stageString == null)
            return null;

        Gson gson = new Gson();
        Type type = new TypeToken<Stage>() {}.getType();
        return gson.fromJson(stageString, type);
    }

    @TypeConverter
    public String fromAIDriverList(List<AIDriver> list) {
        if(list == null)
            return null;

        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic argument, so Gson rebuilds each JSON
        // element as an AIDriver rather than as a generic map.
        Type type = new TypeToken<List<AIDriver>>() {}.getType();
        return gson.toJson(list, type);
    }

    @TypeConverter
    public List<AIDriver> toAIDriverList(String listString) {
        if(listString == null)
            return null;

        Gson gson = new Gson();
        Type type = new TypeToken<List<AIDriver>>() {}.getType();
        return gson.fromJson(listString, type);
    }
}

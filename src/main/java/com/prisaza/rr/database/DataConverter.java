package com.prisaza.rr.database;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

/**
 * Instance converters require Room to create this class, so it must keep a public no-argument
 * constructor.
 */
public class DataConverter implements Serializable {
    @TypeConverter
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }

    /**
     * Stores the whole object as JSON text. Renaming a field changes its key, and JSON written
     * earlier then leaves that field at its default when read back.
     */
    @TypeConverter
    public String fromPlayer(Player player) {
        if(player == null)
            return null;

        Gson gson = new Gson();
        Type type = new TypeToken<Player>() {}.getType();
        String json = gson.toJson(player, type);
        return json;
    }

    @TypeConverter
    public Player toPlayer(String playerString) {
        if(playerString == null)
            return null;

        Gson gson = new Gson();
        Type type = new TypeToken<Player>() {}.getType();
        Player player = gson.fromJson(playerString, type);
        return player;
    }

    @TypeConverter
    public String fromDriver(Driver driver) {
        if(driver == null)
            return null;

        Gson gson = new Gson();
        Type type = new TypeToken<Driver>() {}.getType();
        String json = gson.toJson(driver, type);
        return json;
    }

    @TypeConverter
    public Driver toDriver(String driverString) {
        if(driverString == null)
            return null;

        Gson gson = new Gson();
        Type type = new TypeToken<Driver>() {}.getType();
        // Gson fills fields directly, so setter checks such as the clamp in
        // Driver.setPhysicalState are not run.
        Driver driver = gson.fromJson(driverString, type);
        return driver;
    }

    @TypeConverter
    public String fromRace(Race race) {
        if(race == null)
            return null;

        Gson gson = new Gson();
        Type type = new TypeToken<Race>() {}.getType();
        String json = gson.toJson(race, type);
        return json;
    }

    @TypeConverter
    public Race toRace(String raceString) {
        if(raceString == null)
            return null;

        Gson gson = new Gson();
        Type type = new TypeToken<Race>() {}.getType();
        Race race = gson.fromJson(raceString, type);
        return race;
    }

    @TypeConverter
    public String fromStage(Stage stage) {
        if(stage == null)
            return null;

        Gson gson = new Gson();
        Type type = new TypeToken<Stage>() {}.getType();
        String json = gson.toJson(stage, type);
        return json;
    }

    @TypeConverter
    public Stage toStage(String stageString) {
        if(stageString == null)
            return null;

        Gson gson = new Gson();
        Type type = new TypeToken<Stage>() {}.getType();
        Stage stage = gson.fromJson(stageString, type);
        return stage;
    }

    @TypeConverter
    public String fromAIDriverList(List<AIDriver> list) {
        if(list == null)
            return null;

        Gson gson = new Gson();
        Type type = new TypeToken<List<AIDriver>>() {}.getType();
        String json = gson.toJson(list, type);
        return json;
    }

    @TypeConverter
    public List<AIDriver> toAIDriverList(String list) {
        if(list == null)
            return null;

        Gson gson = new Gson();
        // The TypeToken keeps the element type through erasure. With a plain List.class, Gson
        // would return maps instead of AIDriver objects.
        Type type = new TypeToken<List<AIDriver>>() {}.getType();
        List<AIDriver> driver = gson.fromJson(list, type);
        return driver;
    }
}

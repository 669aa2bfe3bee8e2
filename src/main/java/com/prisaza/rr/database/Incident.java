/*
 * Incident type that stages can be linked to through stage_incident_probability; MainActivity
 * writes one row per ParentIncident.RandomIncidents constant.
 */
package com.prisaza.rr.database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Row of the incident table.
 */
@Entity(tableName = "incident")
public class Incident {
    @PrimaryKey(autoGenerate = true)
    private int id;

    @ColumnInfo(name = "name")
    private String name;

    /**
     * MainActivity sets this to 1 on every row it stores.
     */
    @ColumnInfo(name = "random")
    private int random;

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

    public int getRandom() {
        return random;
    }

    public void setRandom(int random) {
        this.random = random;
    }
}

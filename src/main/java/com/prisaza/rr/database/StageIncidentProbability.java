/*
 * Links a stage to an incident that can happen on it. Both ids are foreign keys, so MainActivity
 * inserts these rows last, after the stages and incidents, from
 * RaceCreator.createStageIncidentProbabilities. Tests take a non-empty table as the sign that the
 * game data is stored.
 */
package com.prisaza.rr.database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.PrimaryKey;

/**
 * Row of the stage_incident_probability table.
 */
@Entity(tableName = "stage_incident_probability", foreignKeys = {@ForeignKey(entity = Stage.class, parentColumns = "id", childColumns = "stage_id"),
        @ForeignKey(entity = Incident.class, parentColumns = "id", childColumns = "incident_id")})
public class StageIncidentProbability {
    @PrimaryKey(autoGenerate = true)
    private int id;

    @ColumnInfo(name = "stage_id")
    public int stageId;

    @ColumnInfo(name = "incident_id")
    public int incidentId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStageId() {
        return stageId;
    }

    public void setStageId(int stageId) {
        this.stageId = stageId;
    }

    public int getIncidentId() {
        return incidentId;
    }

    public void setIncidentId(int incidentId) {
        this.incidentId = incidentId;
    }
}

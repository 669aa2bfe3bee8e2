/*
 * One rally, stored once by MainActivity through RaceCreator; stage rows point at its id through
 * their race_id column, and tests look a race up by its venue.
 */
package com.prisaza.rr.database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Row of the race table.
 */
@Entity(tableName = "race")
public class Race {
    /**
     * Left at 0 before insert, the id is generated by Room, and stages must carry that generated
     * value in race_id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    @ColumnInfo(name = "venue")
    private String venue;

    @ColumnInfo(name = "stages")
    private int stages;

    @ColumnInfo(name = "intro_text_key")
    private String introTextKey;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public int getStages() {
        return stages;
    }

    public void setStages(int stages) {
        this.stages = stages;
    }

    public String getIntroTextKey() {
        return introTextKey;
    }

    public void setIntroTextKey(String introTextKey) {
        this.introTextKey = introTextKey;
    }
}

/*
 * Declares the Room queries for the stage table, most of them scoped to one race through race_id,
 * plus an insert that replaces on conflict, delete and update by entity, and a full clear.
 */
package com.prisaza.rr.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface StageDao {

    @Query("SELECT * FROM stage")
    List<Stage> getAll();

    @Query("SELECT * FROM stage WHERE id IN (:stageIds)")
    List<Stage> loadAllByIds(int[] stageIds);

    @Query("SELECT * FROM stage WHERE race_id = :raceId AND stage_number = :number")
    Stage findByNumber(int number, int raceId);

    @Query("SELECT * FROM stage WHERE name = :name")
    Stage findByName (String name);

    /**
     * Picks the race's first unfinished stage: among its rows with completed = 0, the one with the
     * lowest stage_number.
     */
    @Query("SELECT * FROM stage WHERE completed = 0 AND race_id = :raceId ORDER BY stage_number LIMIT 1")
    Stage getActualStage(int raceId);

    /**
     * Returns the race's highest stage_number by sorting in descending order and keeping a single
     * row.
     */
    @Query("SELECT stage_number FROM stage WHERE race_id = :raceId ORDER BY stage_number DESC LIMIT 1")
    Integer getLastStageNumber(int raceId);


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(Stage... stages);

    @Delete
    void delete(Stage stage);

    @Update
    void updateStages(Stage... stages);

    @Query("DELETE FROM stage")
    void deleteAll();
}

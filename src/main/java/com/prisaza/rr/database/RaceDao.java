/*
 * Declares reads and writes on the race table for Room to implement. The queries that return a
 * single Race give null when no row matches.
 */
package com.prisaza.rr.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface RaceDao {

    @Query("SELECT * FROM race WHERE id = :raceId")
    Race getRaceById(int raceId);

    @Query("SELECT * FROM race WHERE venue = :venue")
    Race getRaceByVenue(String venue);

    /**
     * Sorting by id in descending order and keeping one row returns the Race with the largest id.
     */
    @Query("SELECT * FROM race ORDER BY id DESC LIMIT 1")
    Race getRaceWithMaxId();

    @Query("SELECT * FROM race")
    List<Race> getAll();

    @Query("SELECT * FROM race WHERE id IN (:raceIds)")
    List<Race> loadAllByIds(int[] raceIds);

    @Insert
    void insertAll(Race... races);

    @Update
    void updateRaces(Race... races);

    @Delete
    void delete(Race race);

    @Query("DELETE FROM race")
    void deleteAll();

}

/*
 * Declares the incident table's operations: plain and shuffled reads, lookup by ids or by first
 * name match, insert replacing on key clash, update and delete by primary key, and clearing the
 * table.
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
public interface IncidentDao  {
    @Query("SELECT * FROM incident")
    List<Incident> getAll();

    /**
     * ORDER BY RANDOM() reshuffles on every call, so two calls can return the same rows in
     * different orders.
     */
    @Query("SELECT * FROM incident ORDER BY RANDOM()")
    List<Incident> getAllRandom();

    @Query("SELECT * FROM incident WHERE id IN (:ids)")
    List<Incident> loadAllByIds(int[] ids);

    @Query("SELECT * FROM incident WHERE name LIKE :name LIMIT 1")
    Incident findByName(String name);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(Incident... incidents);

    @Delete
    void delete(Incident incident);

    @Update
    void updateIncidents(Incident... incidents);

    @Query("DELETE FROM incident")
    void deleteAll();
}

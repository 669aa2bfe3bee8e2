/*
 * Declares the ai_driver table's operations: read every row, rows by an id list or the first name
 * match; insert replacing on key clash; update or delete by primary key; empty the table.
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
public interface AIDriverDao {
    @Query("SELECT * FROM ai_driver")
    List<AIDriver> getAll();

    @Query("SELECT * FROM ai_driver WHERE id IN (:driverIds)")
    List<AIDriver> loadAllByIds(int[] driverIds);

    /**
     * LIKE treats % and _ as wildcards and ignores ASCII case; with no match the result is null.
     */
    @Query("SELECT * FROM ai_driver WHERE name LIKE :name LIMIT 1")
    AIDriver findByName(String name);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(AIDriver... drivers);

    @Delete
    void delete(AIDriver driver);

    @Update()
    void updateDrivers(AIDriver... drivers);

    @Query("DELETE FROM ai_driver")
    void deleteAll();
}

/*
 * Declares the driver table's operations in the same shape as the AI driver ones: read every row,
 * rows by an id list or the first LIKE match on name (null if none), insert-or-replace, update and
 * delete by key, and clear the table.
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
public interface DriverDao {
    @Query("SELECT * FROM driver")
    List<Driver> getAll();

    @Query("SELECT * FROM driver WHERE id IN (:driverIds)")
    List<Driver> loadAllByIds(int[] driverIds);

    @Query("SELECT * FROM driver WHERE name LIKE :name LIMIT 1")
    Driver findByName(String name);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(Driver... drivers);

    @Delete
    void delete(Driver driver);

    @Update()
    void updateDrivers(Driver... drivers);

    @Query("DELETE FROM driver")
    void deleteAll();
}

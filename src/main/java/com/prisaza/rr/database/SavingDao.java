/*
 * Declares the Room data access for the saving table: read all rows, insert with replace on key
 * conflict, delete and update by entity, and clear the table.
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
public interface SavingDao {
    @Query("SELECT * FROM saving")
    List<Saving> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(Saving... savings);

    @Delete
    void delete(Saving saving);

    @Update
    void updateSavings(Saving... savings);

    @Query("DELETE FROM saving")
    void deleteAll();
}

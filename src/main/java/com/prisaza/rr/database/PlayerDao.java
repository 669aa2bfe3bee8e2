/*
 * Declares the reads and writes on the player table that Room implements. @Insert and @Update use
 * Room's default abort strategy, so inserting a Player whose id already exists throws.
 */
package com.prisaza.rr.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface PlayerDao {

    @Query("SELECT * FROM player")
    List<Player> getAll();

    @Query("SELECT * FROM player WHERE id IN (:playerIds)")
    List<Player> loadAllByIds(int[] playerIds);

    @Query("SELECT * FROM player WHERE name LIKE :name LIMIT 1")
    Player findByName(String name);

    @Insert
    void insertAll(Player... players);

    @Update
    void updatePlayers(Player... players);

    @Delete
    void delete(Player player);
}

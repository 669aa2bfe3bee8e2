/*
 * Maps Player objects to and from rows of the SQLite table `player` through Room. It supports
 * inserting, updating and deleting by id, plus three read queries. The constructor builds three
 * statement adapters over one shared RoomDatabase. Each write method runs its adapter call inside
 * a transaction, so a failed batch leaves no partial change. Each read method builds a
 * RoomSQLiteQuery and runs it, looks up every column index by name once, and copies each cursor
 * row into a new Player through its setters. It then closes the cursor and releases the query in a
 * finally block.
 */
package com.prisaza.rr.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PlayerDao by holding one database handle and three prepared-statement adapters. Every
 * public method reads or writes through them. Column names and bind positions are spelled out by
 * hand in each query and adapter, so adding or renaming a Player column means changing every SQL
 * string, every bind method and every cursor-reading block together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlayerDao_Impl implements PlayerDao {
  // Shared by the three adapters and every query method; all transactions and cursors in this
  // class are opened on it.
  private final RoomDatabase __db;

  // Runs the INSERT built below once per Player it is handed, reusing its prepared statement
  // between rows.
  private final EntityInsertionAdapter<Player> __insertionAdapterOfPlayer;

  // Deletes by primary key only, so the other Player fields do not affect which row is removed.
  private final EntityDeletionOrUpdateAdapter<Player> __deletionAdapterOfPlayer;

  // Rewrites every column of the row whose id matches the Player's id.
  private final EntityDeletionOrUpdateAdapter<Player> __updateAdapterOfPlayer;

  // Only stores the handle and builds the adapters; no SQL runs until one of the DAO methods is
  // called.
  public PlayerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayer = new EntityInsertionAdapter<Player>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is sent as NULL by nullif, so with an INTEGER PRIMARY KEY column SQLite picks
        // the next rowid instead of storing 0. OR ABORT means a Player whose id already exists
        // fails the insert rather than overwriting that whole row.
        return "INSERT OR ABORT INTO `player`(`id`,`name`,`gender`,`country`,`auto_save`,`units`,`egypt_truck_trophy`,`egypt_bike_trophy`,`egypt_car_trophy`,`africa_truck_trophy`,`africa_bike_trophy`,`africa_car_trophy`,`south_america_truck_trophy`,`south_america_bike_trophy`,`south_america_car_trophy`,`fair_play_award`,`highest_stage_result`,`highest_stage_result_count`,`highest_race_result`,`highest_race_result_count`,`completed_stages`,`completed_races`,`completed_kms`,`total_race_time_sec`,`incidents`,`stage_scores`,`egypt_completed`,`africa_completed`,`aouth_america_completed`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Positions 1 to 29 here must line up with the 29 columns named in the INSERT text, in the
      // same order. Swapping two lines would silently write values into the wrong columns rather
      // than fail.
      @Override
      public void bind(SupportSQLiteStatement stmt, Player value) {
        // Bound as a plain long; the nullif in the SQL is what turns an id of 0 into an
        // auto-assigned key.
        stmt.bindLong(1, value.getId());
        // Each string column is tested for null and bound with bindNull, so an unset name, gender,
        // country, units or trophy is stored as SQL NULL rather than as text.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getGender() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGender());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCountry());
        }
        // The auto-save flag is numeric, so it is bound directly with no null check, as are all
        // later numeric fields.
        stmt.bindLong(5, value.getAutoSave());
        if (value.getUnits() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUnits());
        }
        if (value.getEgyptTruckTrophy() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEgyptTruckTrophy());
        }
        if (value.getEgyptBikeTrophy() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEgyptBikeTrophy());
        }
        if (value.getEgyptCarTrophy() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEgyptCarTrophy());
        }
        if (value.getAfricaTruckTrophy() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAfricaTruckTrophy());
        }
        if (value.getAfricaBikeTrophy() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAfricaBikeTrophy());
        }
        if (value.getAfricaCarTrophy() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAfricaCarTrophy());
        }
        if (value.getSouthAmericaTruckTrophy() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSouthAmericaTruckTrophy());
        }
        if (value.getSouthAmericaBikeTrophy() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSouthAmericaBikeTrophy());
        }
        if (value.getSouthAmericaCarTrophy() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSouthAmericaCarTrophy());
        }
        // Positions 16 to 29 are all numeric counters and flags, from the fair-play award through
        // the three completion values, and each is widened to long for bindLong.
        stmt.bindLong(16, value.getFairPlayAward());
        stmt.bindLong(17, value.getHighestStageResult());
        stmt.bindLong(18, value.getHighestStageResultCount());
        stmt.bindLong(19, value.getHighestRaceResult());
        stmt.bindLong(20, value.getHighestRaceResultCount());
        stmt.bindLong(21, value.getCompletedStages());
        stmt.bindLong(22, value.getCompletedRaces());
        stmt.bindLong(23, value.getCompletedKms());
        stmt.bindLong(24, value.getTotalRaceTimeSeconds());
        stmt.bindLong(25, value.getIncidents());
        stmt.bindLong(26, value.getStageScores());
        stmt.bindLong(27, value.getEgyptCompleted());
        stmt.bindLong(28, value.getAfricaCompleted());
        // The 29th value fills the last column listed in the INSERT, the same column name that the
        // read queries look up for setSouthAmericaCompleted.
        stmt.bindLong(29, value.getSouthAmericaCompleted());
      }
    };
    // Room's deletion and update adapters share one base type; here it runs the DELETE below once
    // per Player passed to handle.
    this.__deletionAdapterOfPlayer = new EntityDeletionOrUpdateAdapter<Player>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `player` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Player value) {
        // If no row has this id, the DELETE matches nothing and no error is raised.
        stmt.bindLong(1, value.getId());
      }
    };
    // Unlike the insert, positions 1 to 29 bind the id directly with no nullif, so an id of 0 is
    // written as 0 and only matches a row stored with key 0.
    this.__updateAdapterOfPlayer = new EntityDeletionOrUpdateAdapter<Player>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure, such as a NOT NULL column set to NULL, stop the
        // statement with an exception, which the transaction in updatePlayers then rolls back.
        return "UPDATE OR ABORT `player` SET `id` = ?,`name` = ?,`gender` = ?,`country` = ?,`auto_save` = ?,`units` = ?,`egypt_truck_trophy` = ?,`egypt_bike_trophy` = ?,`egypt_car_trophy` = ?,`africa_truck_trophy` = ?,`africa_bike_trophy` = ?,`africa_car_trophy` = ?,`south_america_truck_trophy` = ?,`south_america_bike_trophy` = ?,`south_america_car_trophy` = ?,`fair_play_award` = ?,`highest_stage_result` = ?,`highest_stage_result_count` = ?,`highest_race_result` = ?,`highest_race_result_count` = ?,`completed_stages` = ?,`completed_races` = ?,`completed_kms` = ?,`total_race_time_sec` = ?,`incidents` = ?,`stage_scores` = ?,`egypt_completed` = ?,`africa_completed` = ?,`aouth_america_completed` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Player value) {
        // Sets the id column to the same value used in the WHERE clause at position 30, so an
        // update never moves a row to a new key.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getGender() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGender());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCountry());
        }
        stmt.bindLong(5, value.getAutoSave());
        if (value.getUnits() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUnits());
        }
        if (value.getEgyptTruckTrophy() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEgyptTruckTrophy());
        }
        if (value.getEgyptBikeTrophy() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEgyptBikeTrophy());
        }
        if (value.getEgyptCarTrophy() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEgyptCarTrophy());
        }
        if (value.getAfricaTruckTrophy() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAfricaTruckTrophy());
        }
        if (value.getAfricaBikeTrophy() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAfricaBikeTrophy());
        }
        if (value.getAfricaCarTrophy() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAfricaCarTrophy());
        }
        if (value.getSouthAmericaTruckTrophy() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSouthAmericaTruckTrophy());
        }
        if (value.getSouthAmericaBikeTrophy() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSouthAmericaBikeTrophy());
        }
        if (value.getSouthAmericaCarTrophy() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSouthAmericaCarTrophy());
        }
        stmt.bindLong(16, value.getFairPlayAward());
        stmt.bindLong(17, value.getHighestStageResult());
        stmt.bindLong(18, value.getHighestStageResultCount());
        stmt.bindLong(19, value.getHighestRaceResult());
        stmt.bindLong(20, value.getHighestRaceResultCount());
        stmt.bindLong(21, value.getCompletedStages());
        stmt.bindLong(22, value.getCompletedRaces());
        stmt.bindLong(23, value.getCompletedKms());
        stmt.bindLong(24, value.getTotalRaceTimeSeconds());
        stmt.bindLong(25, value.getIncidents());
        stmt.bindLong(26, value.getStageScores());
        stmt.bindLong(27, value.getEgyptCompleted());
        stmt.bindLong(28, value.getAfricaCompleted());
        stmt.bindLong(29, value.getSouthAmericaCompleted());
        // The 30th placeholder is the WHERE `id` = ?; for a Player with id 7 both positions 1 and
        // 30 get 7, so only row 7 is rewritten.
        stmt.bindLong(30, value.getId());
      }
    };
  }

  // Inserts all given players as one unit. For example, with players A (id 0) and B (id 5) where
  // row 5 already exists, A gets a fresh rowid. B's insert then aborts and throws, so
  // setTransactionSuccessful is skipped and endTransaction rolls back A as well.
  @Override
  public void insertAll(final Player... players) {
    __db.beginTransaction();
    try {
      // An empty array inserts nothing, and the empty transaction still commits without error.
      __insertionAdapterOfPlayer.insert(players);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path, committing if setTransactionSuccessful was reached and rolling back
      // otherwise; skipping it would leave the transaction open on this database.
      __db.endTransaction();
    }
  }

  // Removes the row whose id equals player.getId(); every other field of the argument is ignored.
  @Override
  public void delete(final Player player) {
    __db.beginTransaction();
    try {
      // handle returns how many rows were deleted, but the count is dropped here, so callers
      // cannot tell whether a row existed.
      __deletionAdapterOfPlayer.handle(player);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each player's row by id inside one transaction; an exception from any one of them
  // undoes the updates already applied in the batch.
  @Override
  public void updatePlayers(final Player... players) {
    __db.beginTransaction();
    try {
      // A Player whose id has no row is skipped silently, because its UPDATE matches zero rows,
      // and the affected-row total is discarded.
      __updateAdapterOfPlayer.handleMultiple(players);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every row as a new list of Player objects, empty when the table is empty. There is no
  // ORDER BY, so the list order is whatever order SQLite returns the rows in.
  @Override
  public List<Player> getAll() {
    final String _sql = "SELECT * FROM player";
    // Room keeps a pool of query objects; acquire takes one sized for zero bound arguments, and it
    // must be handed back with release once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once before the loop instead of per row.
      // getColumnIndexOrThrow throws if the table lacks any named column, so a schema missing one
      // of these 29 columns fails here before any Player is built.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfAutoSave = _cursor.getColumnIndexOrThrow("auto_save");
      final int _cursorIndexOfUnits = _cursor.getColumnIndexOrThrow("units");
      final int _cursorIndexOfEgyptTruckTrophy = _cursor.getColumnIndexOrThrow("egypt_truck_trophy");
      final int _cursorIndexOfEgyptBikeTrophy = _cursor.getColumnIndexOrThrow("egypt_bike_trophy");
      final int _cursorIndexOfEgyptCarTrophy = _cursor.getColumnIndexOrThrow("egypt_car_trophy");
      final int _cursorIndexOfAfricaTruckTrophy = _cursor.getColumnIndexOrThrow("africa_truck_trophy");
      final int _cursorIndexOfAfricaBikeTrophy = _cursor.getColumnIndexOrThrow("africa_bike_trophy");
      final int _cursorIndexOfAfricaCarTrophy = _cursor.getColumnIndexOrThrow("africa_car_trophy");
      final int _cursorIndexOfSouthAmericaTruckTrophy = _cursor.getColumnIndexOrThrow("south_america_truck_trophy");
      final int _cursorIndexOfSouthAmericaBikeTrophy = _cursor.getColumnIndexOrThrow("south_america_bike_trophy");
      final int _cursorIndexOfSouthAmericaCarTrophy = _cursor.getColumnIndexOrThrow("south_america_car_trophy");
      final int _cursorIndexOfFairPlayAward = _cursor.getColumnIndexOrThrow("fair_play_award");
      final int _cursorIndexOfHighestStageResult = _cursor.getColumnIndexOrThrow("highest_stage_result");
      final int _cursorIndexOfHighestStageResultCount = _cursor.getColumnIndexOrThrow("highest_stage_result_count");
      final int _cursorIndexOfHighestRaceResult = _cursor.getColumnIndexOrThrow("highest_race_result");
      final int _cursorIndexOfHighestRaceResultCount = _cursor.getColumnIndexOrThrow("highest_race_result_count");
      final int _cursorIndexOfCompletedStages = _cursor.getColumnIndexOrThrow("completed_stages");
      final int _cursorIndexOfCompletedRaces = _cursor.getColumnIndexOrThrow("completed_races");
      final int _cursorIndexOfCompletedKms = _cursor.getColumnIndexOrThrow("completed_kms");
      final int _cursorIndexOfTotalRaceTimeSeconds = _cursor.getColumnIndexOrThrow("total_race_time_sec");
      final int _cursorIndexOfIncidents = _cursor.getColumnIndexOrThrow("incidents");
      final int _cursorIndexOfStageScores = _cursor.getColumnIndexOrThrow("stage_scores");
      final int _cursorIndexOfEgyptCompleted = _cursor.getColumnIndexOrThrow("egypt_completed");
      final int _cursorIndexOfAfricaCompleted = _cursor.getColumnIndexOrThrow("africa_completed");
      final int _cursorIndexOfSouthAmericaCompleted = _cursor.getColumnIndexOrThrow("aouth_america_completed");
      // Sized from the cursor's row count so the list does not grow while rows are added.
      final List<Player> _result = new ArrayList<Player>(_cursor.getCount());
      // moveToNext starts before the first row, so the first call lands on row one and a result
      // with no rows skips the loop entirely.
      while (_cursor.moveToNext()) {
        final Player _item;
        _item = new Player();
        // The id is read as an int even though it was bound as a long on insert, matching the int
        // setter on Player.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setGender(_cursor.getString(_cursorIndexOfGender));
        _item.setCountry(_cursor.getString(_cursorIndexOfCountry));
        _item.setAutoSave(_cursor.getInt(_cursorIndexOfAutoSave));
        _item.setUnits(_cursor.getString(_cursorIndexOfUnits));
        _item.setEgyptTruckTrophy(_cursor.getString(_cursorIndexOfEgyptTruckTrophy));
        _item.setEgyptBikeTrophy(_cursor.getString(_cursorIndexOfEgyptBikeTrophy));
        _item.setEgyptCarTrophy(_cursor.getString(_cursorIndexOfEgyptCarTrophy));
        _item.setAfricaTruckTrophy(_cursor.getString(_cursorIndexOfAfricaTruckTrophy));
        _item.setAfricaBikeTrophy(_cursor.getString(_cursorIndexOfAfricaBikeTrophy));
        _item.setAfricaCarTrophy(_cursor.getString(_cursorIndexOfAfricaCarTrophy));
        _item.setSouthAmericaTruckTrophy(_cursor.getString(_cursorIndexOfSouthAmericaTruckTrophy));
        _item.setSouthAmericaBikeTrophy(_cursor.getString(_cursorIndexOfSouthAmericaBikeTrophy));
        _item.setSouthAmericaCarTrophy(_cursor.getString(_cursorIndexOfSouthAmericaCarTrophy));
        _item.setFairPlayAward(_cursor.getInt(_cursorIndexOfFairPlayAward));
        _item.setHighestStageResult(_cursor.getInt(_cursorIndexOfHighestStageResult));
        _item.setHighestStageResultCount(_cursor.getInt(_cursorIndexOfHighestStageResultCount));
        _item.setHighestRaceResult(_cursor.getInt(_cursorIndexOfHighestRaceResult));
        _item.setHighestRaceResultCount(_cursor.getInt(_cursorIndexOfHighestRaceResultCount));
        _item.setCompletedStages(_cursor.getInt(_cursorIndexOfCompletedStages));
        _item.setCompletedRaces(_cursor.getInt(_cursorIndexOfCompletedRaces));
        _item.setCompletedKms(_cursor.getInt(_cursorIndexOfCompletedKms));
        _item.setTotalRaceTimeSeconds(_cursor.getInt(_cursorIndexOfTotalRaceTimeSeconds));
        // Incidents and stage scores are the only fields read with getLong, mirroring their
        // setters; every other numeric column goes through getInt.
        _item.setIncidents(_cursor.getLong(_cursorIndexOfIncidents));
        _item.setStageScores(_cursor.getLong(_cursorIndexOfStageScores));
        _item.setEgyptCompleted(_cursor.getInt(_cursorIndexOfEgyptCompleted));
        _item.setAfricaCompleted(_cursor.getInt(_cursorIndexOfAfricaCompleted));
        _item.setSouthAmericaCompleted(_cursor.getInt(_cursorIndexOfSouthAmericaCompleted));
        _result.add(_item);
      }
      // The return value is computed before the finally block runs, so the list is complete before
      // the cursor closes.
      return _result;
    } finally {
      // Closing the cursor and then releasing the pooled query happens whether the mapping
      // succeeds or throws; releasing first could let another query reuse the object while this
      // cursor is still open.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the players whose ids appear in the array. Duplicate ids still give each matching row
  // once, since IN tests membership, and ids with no row are simply absent from the result.
  @Override
  public List<Player> loadAllByIds(final int[] ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM player WHERE id IN (");
    // A null array throws NullPointerException here, before any SQL is built or run.
    final int _inputSize = ids.length;
    // Appends one "?" per id, comma-separated. For ids {3, 7} the SQL becomes SELECT * FROM player
    // WHERE id IN (?,?). An empty array gives IN (), which SQLite accepts and which matches no
    // row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Each id takes one bound parameter, so a very large array can exceed SQLite's limit on
    // parameters in a single statement.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Bind positions are 1-based; for ids {3, 7}, 3 is bound at position 1 and 7 at position 2.
    int _argIndex = 1;
    for (int _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The query runs outside any explicit transaction, the same as getAll and findByName.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfAutoSave = _cursor.getColumnIndexOrThrow("auto_save");
      final int _cursorIndexOfUnits = _cursor.getColumnIndexOrThrow("units");
      final int _cursorIndexOfEgyptTruckTrophy = _cursor.getColumnIndexOrThrow("egypt_truck_trophy");
      final int _cursorIndexOfEgyptBikeTrophy = _cursor.getColumnIndexOrThrow("egypt_bike_trophy");
      final int _cursorIndexOfEgyptCarTrophy = _cursor.getColumnIndexOrThrow("egypt_car_trophy");
      final int _cursorIndexOfAfricaTruckTrophy = _cursor.getColumnIndexOrThrow("africa_truck_trophy");
      final int _cursorIndexOfAfricaBikeTrophy = _cursor.getColumnIndexOrThrow("africa_bike_trophy");
      final int _cursorIndexOfAfricaCarTrophy = _cursor.getColumnIndexOrThrow("africa_car_trophy");
      final int _cursorIndexOfSouthAmericaTruckTrophy = _cursor.getColumnIndexOrThrow("south_america_truck_trophy");
      final int _cursorIndexOfSouthAmericaBikeTrophy = _cursor.getColumnIndexOrThrow("south_america_bike_trophy");
      final int _cursorIndexOfSouthAmericaCarTrophy = _cursor.getColumnIndexOrThrow("south_america_car_trophy");
      final int _cursorIndexOfFairPlayAward = _cursor.getColumnIndexOrThrow("fair_play_award");
      final int _cursorIndexOfHighestStageResult = _cursor.getColumnIndexOrThrow("highest_stage_result");
      final int _cursorIndexOfHighestStageResultCount = _cursor.getColumnIndexOrThrow("highest_stage_result_count");
      final int _cursorIndexOfHighestRaceResult = _cursor.getColumnIndexOrThrow("highest_race_result");
      final int _cursorIndexOfHighestRaceResultCount = _cursor.getColumnIndexOrThrow("highest_race_result_count");
      final int _cursorIndexOfCompletedStages = _cursor.getColumnIndexOrThrow("completed_stages");
      final int _cursorIndexOfCompletedRaces = _cursor.getColumnIndexOrThrow("completed_races");
      final int _cursorIndexOfCompletedKms = _cursor.getColumnIndexOrThrow("completed_kms");
      final int _cursorIndexOfTotalRaceTimeSeconds = _cursor.getColumnIndexOrThrow("total_race_time_sec");
      final int _cursorIndexOfIncidents = _cursor.getColumnIndexOrThrow("incidents");
      final int _cursorIndexOfStageScores = _cursor.getColumnIndexOrThrow("stage_scores");
      final int _cursorIndexOfEgyptCompleted = _cursor.getColumnIndexOrThrow("egypt_completed");
      final int _cursorIndexOfAfricaCompleted = _cursor.getColumnIndexOrThrow("africa_completed");
      final int _cursorIndexOfSouthAmericaCompleted = _cursor.getColumnIndexOrThrow("aouth_america_completed");
      // Rows come back in SQLite's order, not in the order of the ids array, because the SQL has
      // no ORDER BY.
      final List<Player> _result = new ArrayList<Player>(_cursor.getCount());
      // Each matching row becomes a new Player, with fields copied exactly as in getAll.
      while (_cursor.moveToNext()) {
        final Player _item_1;
        _item_1 = new Player();
        _item_1.setId(_cursor.getInt(_cursorIndexOfId));
        _item_1.setName(_cursor.getString(_cursorIndexOfName));
        _item_1.setGender(_cursor.getString(_cursorIndexOfGender));
        _item_1.setCountry(_cursor.getString(_cursorIndexOfCountry));
        _item_1.setAutoSave(_cursor.getInt(_cursorIndexOfAutoSave));
        _item_1.setUnits(_cursor.getString(_cursorIndexOfUnits));
        _item_1.setEgyptTruckTrophy(_cursor.getString(_cursorIndexOfEgyptTruckTrophy));
        _item_1.setEgyptBikeTrophy(_cursor.getString(_cursorIndexOfEgyptBikeTrophy));
        _item_1.setEgyptCarTrophy(_cursor.getString(_cursorIndexOfEgyptCarTrophy));
        _item_1.setAfricaTruckTrophy(_cursor.getString(_cursorIndexOfAfricaTruckTrophy));
        _item_1.setAfricaBikeTrophy(_cursor.getString(_cursorIndexOfAfricaBikeTrophy));
        _item_1.setAfricaCarTrophy(_cursor.getString(_cursorIndexOfAfricaCarTrophy));
        _item_1.setSouthAmericaTruckTrophy(_cursor.getString(_cursorIndexOfSouthAmericaTruckTrophy));
        _item_1.setSouthAmericaBikeTrophy(_cursor.getString(_cursorIndexOfSouthAmericaBikeTrophy));
        _item_1.setSouthAmericaCarTrophy(_cursor.getString(_cursorIndexOfSouthAmericaCarTrophy));
        _item_1.setFairPlayAward(_cursor.getInt(_cursorIndexOfFairPlayAward));
        _item_1.setHighestStageResult(_cursor.getInt(_cursorIndexOfHighestStageResult));
        _item_1.setHighestStageResultCount(_cursor.getInt(_cursorIndexOfHighestStageResultCount));
        _item_1.setHighestRaceResult(_cursor.getInt(_cursorIndexOfHighestRaceResult));
        _item_1.setHighestRaceResultCount(_cursor.getInt(_cursorIndexOfHighestRaceResultCount));
        _item_1.setCompletedStages(_cursor.getInt(_cursorIndexOfCompletedStages));
        _item_1.setCompletedRaces(_cursor.getInt(_cursorIndexOfCompletedRaces));
        _item_1.setCompletedKms(_cursor.getInt(_cursorIndexOfCompletedKms));
        _item_1.setTotalRaceTimeSeconds(_cursor.getInt(_cursorIndexOfTotalRaceTimeSeconds));
        _item_1.setIncidents(_cursor.getLong(_cursorIndexOfIncidents));
        _item_1.setStageScores(_cursor.getLong(_cursorIndexOfStageScores));
        _item_1.setEgyptCompleted(_cursor.getInt(_cursorIndexOfEgyptCompleted));
        _item_1.setAfricaCompleted(_cursor.getInt(_cursorIndexOfAfricaCompleted));
        _item_1.setSouthAmericaCompleted(_cursor.getInt(_cursorIndexOfSouthAmericaCompleted));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first row whose name matches the pattern, or null when none does.
  @Override
  public Player findByName(final String name) {
    // LIKE treats % and _ in the argument as wildcards, so a name passed in containing them can
    // match other names. With no ORDER BY, when several rows match, LIMIT 1 keeps whichever row
    // SQLite yields first.
    final String _sql = "SELECT * FROM player WHERE name LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name is bound as SQL NULL, and name LIKE NULL is never true, so the query matches no
    // row and the method returns null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfAutoSave = _cursor.getColumnIndexOrThrow("auto_save");
      final int _cursorIndexOfUnits = _cursor.getColumnIndexOrThrow("units");
      final int _cursorIndexOfEgyptTruckTrophy = _cursor.getColumnIndexOrThrow("egypt_truck_trophy");
      final int _cursorIndexOfEgyptBikeTrophy = _cursor.getColumnIndexOrThrow("egypt_bike_trophy");
      final int _cursorIndexOfEgyptCarTrophy = _cursor.getColumnIndexOrThrow("egypt_car_trophy");
      final int _cursorIndexOfAfricaTruckTrophy = _cursor.getColumnIndexOrThrow("africa_truck_trophy");
      final int _cursorIndexOfAfricaBikeTrophy = _cursor.getColumnIndexOrThrow("africa_bike_trophy");
      final int _cursorIndexOfAfricaCarTrophy = _cursor.getColumnIndexOrThrow("africa_car_trophy");
      final int _cursorIndexOfSouthAmericaTruckTrophy = _cursor.getColumnIndexOrThrow("south_america_truck_trophy");
      final int _cursorIndexOfSouthAmericaBikeTrophy = _cursor.getColumnIndexOrThrow("south_america_bike_trophy");
      final int _cursorIndexOfSouthAmericaCarTrophy = _cursor.getColumnIndexOrThrow("south_america_car_trophy");
      final int _cursorIndexOfFairPlayAward = _cursor.getColumnIndexOrThrow("fair_play_award");
      final int _cursorIndexOfHighestStageResult = _cursor.getColumnIndexOrThrow("highest_stage_result");
      final int _cursorIndexOfHighestStageResultCount = _cursor.getColumnIndexOrThrow("highest_stage_result_count");
      final int _cursorIndexOfHighestRaceResult = _cursor.getColumnIndexOrThrow("highest_race_result");
      final int _cursorIndexOfHighestRaceResultCount = _cursor.getColumnIndexOrThrow("highest_race_result_count");
      final int _cursorIndexOfCompletedStages = _cursor.getColumnIndexOrThrow("completed_stages");
      final int _cursorIndexOfCompletedRaces = _cursor.getColumnIndexOrThrow("completed_races");
      final int _cursorIndexOfCompletedKms = _cursor.getColumnIndexOrThrow("completed_kms");
      final int _cursorIndexOfTotalRaceTimeSeconds = _cursor.getColumnIndexOrThrow("total_race_time_sec");
      final int _cursorIndexOfIncidents = _cursor.getColumnIndexOrThrow("incidents");
      final int _cursorIndexOfStageScores = _cursor.getColumnIndexOrThrow("stage_scores");
      final int _cursorIndexOfEgyptCompleted = _cursor.getColumnIndexOrThrow("egypt_completed");
      final int _cursorIndexOfAfricaCompleted = _cursor.getColumnIndexOrThrow("africa_completed");
      final int _cursorIndexOfSouthAmericaCompleted = _cursor.getColumnIndexOrThrow("aouth_america_completed");
      final Player _result;
      // moveToFirst returns false on an empty result, which selects the null branch below instead
      // of building a Player.
      if (_cursor.moveToFirst()) {
        _result = new Player();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setGender(_cursor.getString(_cursorIndexOfGender));
        _result.setCountry(_cursor.getString(_cursorIndexOfCountry));
        _result.setAutoSave(_cursor.getInt(_cursorIndexOfAutoSave));
        _result.setUnits(_cursor.getString(_cursorIndexOfUnits));
        _result.setEgyptTruckTrophy(_cursor.getString(_cursorIndexOfEgyptTruckTrophy));
        _result.setEgyptBikeTrophy(_cursor.getString(_cursorIndexOfEgyptBikeTrophy));
        _result.setEgyptCarTrophy(_cursor.getString(_cursorIndexOfEgyptCarTrophy));
        _result.setAfricaTruckTrophy(_cursor.getString(_cursorIndexOfAfricaTruckTrophy));
        _result.setAfricaBikeTrophy(_cursor.getString(_cursorIndexOfAfricaBikeTrophy));
        _result.setAfricaCarTrophy(_cursor.getString(_cursorIndexOfAfricaCarTrophy));
        _result.setSouthAmericaTruckTrophy(_cursor.getString(_cursorIndexOfSouthAmericaTruckTrophy));
        _result.setSouthAmericaBikeTrophy(_cursor.getString(_cursorIndexOfSouthAmericaBikeTrophy));
        _result.setSouthAmericaCarTrophy(_cursor.getString(_cursorIndexOfSouthAmericaCarTrophy));
        _result.setFairPlayAward(_cursor.getInt(_cursorIndexOfFairPlayAward));
        _result.setHighestStageResult(_cursor.getInt(_cursorIndexOfHighestStageResult));
        _result.setHighestStageResultCount(_cursor.getInt(_cursorIndexOfHighestStageResultCount));
        _result.setHighestRaceResult(_cursor.getInt(_cursorIndexOfHighestRaceResult));
        _result.setHighestRaceResultCount(_cursor.getInt(_cursorIndexOfHighestRaceResultCount));
        _result.setCompletedStages(_cursor.getInt(_cursorIndexOfCompletedStages));
        _result.setCompletedRaces(_cursor.getInt(_cursorIndexOfCompletedRaces));
        _result.setCompletedKms(_cursor.getInt(_cursorIndexOfCompletedKms));
        _result.setTotalRaceTimeSeconds(_cursor.getInt(_cursorIndexOfTotalRaceTimeSeconds));
        _result.setIncidents(_cursor.getLong(_cursorIndexOfIncidents));
        _result.setStageScores(_cursor.getLong(_cursorIndexOfStageScores));
        _result.setEgyptCompleted(_cursor.getInt(_cursorIndexOfEgyptCompleted));
        _result.setAfricaCompleted(_cursor.getInt(_cursorIndexOfAfricaCompleted));
        _result.setSouthAmericaCompleted(_cursor.getInt(_cursorIndexOfSouthAmericaCompleted));
      } else {
        // Callers must check for null; no exception is thrown when nothing matches.
        _result = null;
      }
      return _result;
    } finally {
      // Runs after the single-row read as well as on an exception, returning the pooled query
      // object even when no row was found.
      _cursor.close();
      _statement.release();
    }
  }
}

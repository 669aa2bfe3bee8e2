/*
 * Carries out each AIDriverDao operation against a RoomDatabase with SQLite statements. The
 * constructor prepares four reusable statement holders on the same database: insert, delete,
 * update and delete-all. Write methods wrap these in a transaction. Read methods acquire a query,
 * bind arguments, walk the cursor and rebuild AIDriver objects. Every write ends its transaction
 * in a finally block, so an exception skips setTransactionSuccessful and the batch is rolled back.
 * Every read closes its cursor and releases its query in finally, even when a column lookup
 * throws.
 */
package com.prisaza.rr.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class AIDriverDao_Impl implements AIDriverDao {
  /**
   * Database shared by all adapters and queries here; every statement and transaction runs through
   * it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfAIDriver;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfAIDriver;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfAIDriver;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AIDriverDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAIDriver = new EntityInsertionAdapter<AIDriver>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a driver built with the constructor (id
        // still 0) gets a fresh id, while a driver with id 5 replaces row 5 under INSERT OR
        // REPLACE.
        return "INSERT OR REPLACE INTO `ai_driver`(`id`,`name`,`vehicle_type`,`performance`,`stage_elapsed_seconds`,`race_elapsed_seconds`,`teammate`,`female`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AIDriver value) {
        // Placeholders are numbered from 1 in the column order of the INSERT; the two strings that
        // may be null go through bindNull, the primitives are bound directly.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getVehicleType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVehicleType());
        }
        stmt.bindDouble(4, value.getPerformance());
        stmt.bindLong(5, value.getStageElapsedSeconds());
        stmt.bindLong(6, value.getRaceElapsedSeconds());
        stmt.bindLong(7, value.getTeammate());
        stmt.bindLong(8, value.getFemale());
      }
    };
    this.__deletionAdapterOfAIDriver = new EntityDeletionOrUpdateAdapter<AIDriver>(__db) {
      @Override
      public String createQuery() {
        // Only the primary key is bound, so the other fields of the passed driver do not affect
        // which row is removed.
        return "DELETE FROM `ai_driver` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AIDriver value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAIDriver = new EntityDeletionOrUpdateAdapter<AIDriver>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure throw, which ends the caller's transaction
        // unsuccessfully; a driver whose id has no row changes nothing.
        return "UPDATE OR ABORT `ai_driver` SET `id` = ?,`name` = ?,`vehicle_type` = ?,`performance` = ?,`stage_elapsed_seconds` = ?,`race_elapsed_seconds` = ?,`teammate` = ?,`female` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AIDriver value) {
        // Placeholder 9 repeats the id for the WHERE clause, so positions 1 through 8 must stay in
        // step with the SET list.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getVehicleType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVehicleType());
        }
        stmt.bindDouble(4, value.getPerformance());
        stmt.bindLong(5, value.getStageElapsedSeconds());
        stmt.bindLong(6, value.getRaceElapsedSeconds());
        stmt.bindLong(7, value.getTeammate());
        stmt.bindLong(8, value.getFemale());
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // One shared statement is reused across deleteAll calls instead of compiling the SQL each
        // time.
        final String _query = "DELETE FROM ai_driver";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(AIDriver... drivers) {
    // One transaction for the whole array makes the batch atomic: if the third of five inserts
    // fails, none of the five stay.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAIDriver.insert(drivers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(AIDriver driver) {
    __db.beginTransaction();
    try {
      // handle runs the delete for this single driver; an id that matches no row deletes nothing.
      __deletionAdapterOfAIDriver.handle(driver);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDrivers(AIDriver... drivers) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per driver, all inside the one transaction.
      __updateAdapterOfAIDriver.handleMultiple(drivers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released only after endTransaction, so
    // it is handed back even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<AIDriver> getAll() {
    final String _sql = "SELECT * FROM ai_driver";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow fails
      // at once if the table lacks a column the entity expects.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfVehicleType = _cursor.getColumnIndexOrThrow("vehicle_type");
      final int _cursorIndexOfPerformance = _cursor.getColumnIndexOrThrow("performance");
      final int _cursorIndexOfStageElapsedSeconds = _cursor.getColumnIndexOrThrow("stage_elapsed_seconds");
      final int _cursorIndexOfRaceElapsedSeconds = _cursor.getColumnIndexOrThrow("race_elapsed_seconds");
      final int _cursorIndexOfTeammate = _cursor.getColumnIndexOrThrow("teammate");
      final int _cursorIndexOfFemale = _cursor.getColumnIndexOrThrow("female");
      // Sized to the row count so the list does not grow while being filled.
      final List<AIDriver> _result = new ArrayList<AIDriver>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AIDriver _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpVehicleType;
        _tmpVehicleType = _cursor.getString(_cursorIndexOfVehicleType);
        final double _tmpPerformance;
        _tmpPerformance = _cursor.getDouble(_cursorIndexOfPerformance);
        final int _tmpFemale;
        _tmpFemale = _cursor.getInt(_cursorIndexOfFemale);
        // The four constructor arguments are read first, then id, the two elapsed times and
        // teammate are set, since the constructor does not take them.
        _item = new AIDriver(_tmpName,_tmpVehicleType,_tmpPerformance,_tmpFemale);
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setStageElapsedSeconds(_cursor.getInt(_cursorIndexOfStageElapsedSeconds));
        _item.setRaceElapsedSeconds(_cursor.getInt(_cursorIndexOfRaceElapsedSeconds));
        _item.setTeammate(_cursor.getInt(_cursorIndexOfTeammate));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AIDriver> loadAllByIds(int[] driverIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM ai_driver WHERE id IN (");
    // A null array throws NullPointerException here, before any query runs.
    final int _inputSize = driverIds.length;
    // One placeholder per id: for {3, 7} the SQL becomes IN (?,?) and the loop below binds 3 at
    // index 1 and 7 at index 2. An empty array yields IN (), which SQLite accepts and which
    // matches no rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A repeated id is bound twice but its row still comes back once, since IN only tests
    // membership.
    for (int _item : driverIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfVehicleType = _cursor.getColumnIndexOrThrow("vehicle_type");
      final int _cursorIndexOfPerformance = _cursor.getColumnIndexOrThrow("performance");
      final int _cursorIndexOfStageElapsedSeconds = _cursor.getColumnIndexOrThrow("stage_elapsed_seconds");
      final int _cursorIndexOfRaceElapsedSeconds = _cursor.getColumnIndexOrThrow("race_elapsed_seconds");
      final int _cursorIndexOfTeammate = _cursor.getColumnIndexOrThrow("teammate");
      final int _cursorIndexOfFemale = _cursor.getColumnIndexOrThrow("female");
      final List<AIDriver> _result = new ArrayList<AIDriver>(_cursor.getCount());
      // There is no ORDER BY, so the list's order need not follow driverIds.
      while(_cursor.moveToNext()) {
        final AIDriver _item_1;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpVehicleType;
        _tmpVehicleType = _cursor.getString(_cursorIndexOfVehicleType);
        final double _tmpPerformance;
        _tmpPerformance = _cursor.getDouble(_cursorIndexOfPerformance);
        final int _tmpFemale;
        _tmpFemale = _cursor.getInt(_cursorIndexOfFemale);
        _item_1 = new AIDriver(_tmpName,_tmpVehicleType,_tmpPerformance,_tmpFemale);
        _item_1.setId(_cursor.getInt(_cursorIndexOfId));
        _item_1.setStageElapsedSeconds(_cursor.getInt(_cursorIndexOfStageElapsedSeconds));
        _item_1.setRaceElapsedSeconds(_cursor.getInt(_cursorIndexOfRaceElapsedSeconds));
        _item_1.setTeammate(_cursor.getInt(_cursorIndexOfTeammate));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AIDriver findByName(String name) {
    final String _sql = "SELECT * FROM ai_driver WHERE name LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds SQL NULL; LIKE NULL is never true, so no row matches and the method
    // returns null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfVehicleType = _cursor.getColumnIndexOrThrow("vehicle_type");
      final int _cursorIndexOfPerformance = _cursor.getColumnIndexOrThrow("performance");
      final int _cursorIndexOfStageElapsedSeconds = _cursor.getColumnIndexOrThrow("stage_elapsed_seconds");
      final int _cursorIndexOfRaceElapsedSeconds = _cursor.getColumnIndexOrThrow("race_elapsed_seconds");
      final int _cursorIndexOfTeammate = _cursor.getColumnIndexOrThrow("teammate");
      final int _cursorIndexOfFemale = _cursor.getColumnIndexOrThrow("female");
      final AIDriver _result;
      // Only the first row is read; LIMIT 1 already keeps the result to at most one row, and an
      // empty cursor gives null.
      if(_cursor.moveToFirst()) {
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpVehicleType;
        _tmpVehicleType = _cursor.getString(_cursorIndexOfVehicleType);
        final double _tmpPerformance;
        _tmpPerformance = _cursor.getDouble(_cursorIndexOfPerformance);
        final int _tmpFemale;
        _tmpFemale = _cursor.getInt(_cursorIndexOfFemale);
        _result = new AIDriver(_tmpName,_tmpVehicleType,_tmpPerformance,_tmpFemale);
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setStageElapsedSeconds(_cursor.getInt(_cursorIndexOfStageElapsedSeconds));
        _result.setRaceElapsedSeconds(_cursor.getInt(_cursorIndexOfRaceElapsedSeconds));
        _result.setTeammate(_cursor.getInt(_cursorIndexOfTeammate));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

/*
 * Implements SavingDao by turning each Saving into one row of the saving table and back. Dates go
 * through the static DataConverter timestamp methods. Player, driver, race, stage and the two AI
 * driver lists go through an instance DataConverter as strings, on the way in through the insert
 * and update adapters and on the way out in getAll. Each write runs in a transaction that commits
 * only when no exception escapes, and the read closes its cursor and releases its pooled query in
 * finally.
 */
package com.prisaza.rr.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings("unchecked")
public final class SavingDao_Impl implements SavingDao {
  private final RoomDatabase __db;

  /**
   * Instance converter used for the object and list columns, shared by both adapters and getAll;
   * the date methods are called on the class instead.
   */
  private final DataConverter __dataConverter = new DataConverter();

  private final EntityInsertionAdapter __insertionAdapterOfSaving;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSaving;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSaving;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SavingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSaving = new EntityInsertionAdapter<Saving>(__db) {
      @Override
      public String createQuery() {
        // Unlike the race insert, a nonzero id that already exists does not fail: REPLACE removes
        // the old row and writes the new one. An id of 0 still passes through nullif, so the
        // database assigns the key.
        return "INSERT OR REPLACE INTO `saving`(`id`,`date`,`player`,`driver`,`current_race`,`current_stage`,`ai_driver_list`,`ai_driver_result_list`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Saving value) {
        stmt.bindLong(1, value.getId());
        final Long _tmp;
        _tmp = DataConverter.dateToTimestamp(value.getDate());
        // Each converted value is checked before binding, so a converter that returns null stores
        // SQL NULL instead of reaching bindString or bindLong.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __dataConverter.fromPlayer(value.getPlayer());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __dataConverter.fromDriver(value.getDriver());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __dataConverter.fromRace(value.getCurrentRace());
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __dataConverter.fromStage(value.getCurrentStage());
        if (_tmp_4 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __dataConverter.fromAIDriverList(value.getAiDriverList());
        if (_tmp_5 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_5);
        }
        final String _tmp_6;
        // The result list goes through the same converter as the driver list, so both columns hold
        // the same string format.
        _tmp_6 = __dataConverter.fromAIDriverList(value.getAiDriverResultList());
        if (_tmp_6 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_6);
        }
      }
    };
    this.__deletionAdapterOfSaving = new EntityDeletionOrUpdateAdapter<Saving>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `saving` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Saving value) {
        // Deletion matches on id alone; the other fields of the passed Saving are not compared.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSaving = new EntityDeletionOrUpdateAdapter<Saving>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `saving` SET `id` = ?,`date` = ?,`player` = ?,`driver` = ?,`current_race` = ?,`current_stage` = ?,`ai_driver_list` = ?,`ai_driver_result_list` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Saving value) {
        // The id is bound here and again at index 9 for the WHERE clause, so the key never
        // changes; a Saving whose id has no row updates nothing.
        stmt.bindLong(1, value.getId());
        final Long _tmp;
        _tmp = DataConverter.dateToTimestamp(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __dataConverter.fromPlayer(value.getPlayer());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __dataConverter.fromDriver(value.getDriver());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __dataConverter.fromRace(value.getCurrentRace());
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __dataConverter.fromStage(value.getCurrentStage());
        if (_tmp_4 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __dataConverter.fromAIDriverList(value.getAiDriverList());
        if (_tmp_5 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = __dataConverter.fromAIDriverList(value.getAiDriverResultList());
        if (_tmp_6 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_6);
        }
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM saving";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(Saving... savings) {
    __db.beginTransaction();
    try {
      // With REPLACE a key conflict does not throw, so a rollback here follows some other failure,
      // such as an exception thrown by a converter while binding.
      __insertionAdapterOfSaving.insert(savings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Saving saving) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfSaving.handle(saving);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSavings(Saving... savings) {
    __db.beginTransaction();
    try {
      // Runs the update once for each Saving, and the returned row count is discarded.
      __updateAdapterOfSaving.handleMultiple(savings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is released only after endTransaction, in finally, so it goes back to the
    // shared slot even when the delete throws.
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
  public List<Saving> getAll() {
    final String _sql = "SELECT * FROM saving";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfPlayer = _cursor.getColumnIndexOrThrow("player");
      final int _cursorIndexOfDriver = _cursor.getColumnIndexOrThrow("driver");
      final int _cursorIndexOfCurrentRace = _cursor.getColumnIndexOrThrow("current_race");
      final int _cursorIndexOfCurrentStage = _cursor.getColumnIndexOrThrow("current_stage");
      final int _cursorIndexOfAiDriverList = _cursor.getColumnIndexOrThrow("ai_driver_list");
      final int _cursorIndexOfAiDriverResultList = _cursor.getColumnIndexOrThrow("ai_driver_result_list");
      // Presized from the row count; an empty table yields an empty list rather than null.
      final List<Saving> _result = new ArrayList<Saving>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Saving _item;
        _item = new Saving();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Date _tmpDate;
        final Long _tmp;
        // isNull is checked first because getLong returns a primitive and cannot signal absence;
        // this keeps a missing date as a null Long for fromTimestamp.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = DataConverter.fromTimestamp(_tmp);
        _item.setDate(_tmpDate);
        final String _tmp_1;
        // The raw string goes to the converter with no null check, unlike the date column above.
        _tmp_1 = _cursor.getString(_cursorIndexOfPlayer);
        final Player _tmpPlayer;
        _tmpPlayer = __dataConverter.toPlayer(_tmp_1);
        _item.setPlayer(_tmpPlayer);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDriver);
        final Driver _tmpDriver;
        _tmpDriver = __dataConverter.toDriver(_tmp_2);
        _item.setDriver(_tmpDriver);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCurrentRace);
        final Race _tmpCurrentRace;
        _tmpCurrentRace = __dataConverter.toRace(_tmp_3);
        _item.setCurrentRace(_tmpCurrentRace);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfCurrentStage);
        final Stage _tmpCurrentStage;
        _tmpCurrentStage = __dataConverter.toStage(_tmp_4);
        _item.setCurrentStage(_tmpCurrentStage);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfAiDriverList);
        final List<AIDriver> _tmpAiDriverList;
        _tmpAiDriverList = __dataConverter.toAIDriverList(_tmp_5);
        _item.setAiDriverList(_tmpAiDriverList);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfAiDriverResultList);
        final List<AIDriver> _tmpAiDriverResultList;
        _tmpAiDriverResultList = __dataConverter.toAIDriverList(_tmp_6);
        _item.setAiDriverResultList(_tmpAiDriverResultList);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are given back here, even if a converter throws
      // partway through the rows.
      _cursor.close();
      _statement.release();
    }
  }
}

/*
 * Stores and loads Stage rows in the SQLite table `stage` through the androidx Room runtime. The
 * constructor builds four reusable write statements, one each for insert, delete-by-id,
 * update-by-id and delete-all. The write methods run these statements inside a transaction on the
 * shared database handle. Each read method acquires a pooled RoomSQLiteQuery, binds its arguments
 * from 1 upward and runs the query. It then maps each cursor row to a new Stage column by column,
 * and closes the cursor and releases the query in a finally block. The binding order and the
 * mapping order both follow the column list in the insert SQL.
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

/**
 * Implements StageDao on top of one RoomDatabase. All statement holders are final and bound to
 * that database, so an instance is tied to the database it was built with.
 */
public final class StageDao_Impl implements StageDao {
  /**
   * Every transaction, query and statement holder below goes through this one database handle.
   */
  private final RoomDatabase __db;

  /**
   * Holds the insert SQL and its binder; the write methods reach it only inside a transaction.
   */
  private final EntityInsertionAdapter __insertionAdapterOfStage;

  /**
   * Deletes by primary id only; the other Stage fields are ignored when deleting.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfStage;

  /**
   * Rewrites every column of the row whose id matches the Stage's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfStage;

  /**
   * One shared DELETE statement, acquired and released on each deleteAll call so the compiled
   * statement can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds the statement holders once; each one pairs a SQL string with the code that binds a
   * Stage's values into that string's placeholders.
   */
  public StageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStage = new EntityInsertionAdapter<Stage>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL instead of an id of 0, so a new Stage left at id 0 gets a NULL
        // id, while an id of 7 is written as 7. OR REPLACE makes a constraint conflict delete the
        // old row and insert this one instead of failing.
        return "INSERT OR REPLACE INTO `stage`(`id`,`name`,`race_id`,`number`,`length`,`direction`,`start`,`completed_kms`,`elapsed_seconds`,`gravel`,`mud`,`sand`,`fine_sand`,`temperature`,`wind`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Stage value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // raceId is read as a field rather than through a getter, unlike the other columns.
        stmt.bindLong(3, value.raceId);
        stmt.bindLong(4, value.getNumber());
        stmt.bindLong(5, value.getLength());
        if (value.getDirection() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDirection());
        }
        if (value.getStart() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStart());
        }
        // Kilometres and seconds go in as integers; the six measures from gravel to wind go in as
        // doubles at indexes 10 to 15.
        stmt.bindLong(8, value.getCompletedKms());
        stmt.bindLong(9, value.getElapsedSeconds());
        stmt.bindDouble(10, value.getGravel());
        stmt.bindDouble(11, value.getMud());
        stmt.bindDouble(12, value.getSand());
        stmt.bindDouble(13, value.getFineSand());
        stmt.bindDouble(14, value.getTemperature());
        stmt.bindDouble(15, value.getWind());
      }
    };
    this.__deletionAdapterOfStage = new EntityDeletionOrUpdateAdapter<Stage>(__db) {
      @Override
      public String createQuery() {
        // A Stage whose id matches no row deletes nothing and raises no error.
        return "DELETE FROM `stage` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Stage value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfStage = new EntityDeletionOrUpdateAdapter<Stage>(__db) {
      @Override
      public String createQuery() {
        // Sixteen placeholders: 1 to 15 set the columns and 16 selects the row. OR ABORT makes a
        // constraint failure undo this statement's change and throw.
        return "UPDATE OR ABORT `stage` SET `id` = ?,`name` = ?,`race_id` = ?,`number` = ?,`length` = ?,`direction` = ?,`start` = ?,`completed_kms` = ?,`elapsed_seconds` = ?,`gravel` = ?,`mud` = ?,`sand` = ?,`fine_sand` = ?,`temperature` = ?,`wind` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Stage value) {
        // Indexes 1 to 15 are bound in the same order as in the insert binder.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.raceId);
        stmt.bindLong(4, value.getNumber());
        stmt.bindLong(5, value.getLength());
        if (value.getDirection() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDirection());
        }
        if (value.getStart() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStart());
        }
        stmt.bindLong(8, value.getCompletedKms());
        stmt.bindLong(9, value.getElapsedSeconds());
        stmt.bindDouble(10, value.getGravel());
        stmt.bindDouble(11, value.getMud());
        stmt.bindDouble(12, value.getSand());
        stmt.bindDouble(13, value.getFineSand());
        stmt.bindDouble(14, value.getTemperature());
        stmt.bindDouble(15, value.getWind());
        // The WHERE id uses the same getId value as the SET id at index 1, so an update never
        // changes a row's key. A Stage that was never stored matches no row.
        stmt.bindLong(16, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes every stage row of every race.
        final String _query = "DELETE FROM stage";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(Stage... stages) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfStage.insert(stages);
      // Must remain the last step in the try; endTransaction commits only when this flag was set.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Stage stage) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfStage.handle(stage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateStages(Stage... stages) {
    __db.beginTransaction();
    try {
      __updateAdapterOfStage.handleMultiple(stages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction begins and released in the finally
    // block after it ends, so it is handed back even when the delete throws.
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
  public List<Stage> getAll() {
    final String _sql = "SELECT * FROM stage";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow throws
      // IllegalArgumentException if the table lacks a column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfRaceId = _cursor.getColumnIndexOrThrow("race_id");
      final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
      final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
      final int _cursorIndexOfDirection = _cursor.getColumnIndexOrThrow("direction");
      final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
      final int _cursorIndexOfCompletedKms = _cursor.getColumnIndexOrThrow("completed_kms");
      final int _cursorIndexOfElapsedSeconds = _cursor.getColumnIndexOrThrow("elapsed_seconds");
      final int _cursorIndexOfGravel = _cursor.getColumnIndexOrThrow("gravel");
      final int _cursorIndexOfMud = _cursor.getColumnIndexOrThrow("mud");
      final int _cursorIndexOfSand = _cursor.getColumnIndexOrThrow("sand");
      final int _cursorIndexOfFineSand = _cursor.getColumnIndexOrThrow("fine_sand");
      final int _cursorIndexOfTemperature = _cursor.getColumnIndexOrThrow("temperature");
      final int _cursorIndexOfWind = _cursor.getColumnIndexOrThrow("wind");
      // getCount is used only to size the list up front.
      final List<Stage> _result = new ArrayList<Stage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Stage _item;
        _item = new Stage();
        final int _tmpId;
        // On Android a NULL in an integer or real column reads back as 0 or 0.0, so these values
        // cannot tell NULL from zero.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        // getString returns null for a NULL cell, so name, direction and start may be null, just
        // as the insert binder allows.
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpRaceId;
        _tmpRaceId = _cursor.getInt(_cursorIndexOfRaceId);
        // Assigned straight to the field, mirroring how the binders read it.
        _item.raceId = _tmpRaceId;
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        _item.setNumber(_tmpNumber);
        final int _tmpLength;
        _tmpLength = _cursor.getInt(_cursorIndexOfLength);
        _item.setLength(_tmpLength);
        final String _tmpDirection;
        _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
        _item.setDirection(_tmpDirection);
        final String _tmpStart;
        _tmpStart = _cursor.getString(_cursorIndexOfStart);
        _item.setStart(_tmpStart);
        final int _tmpCompletedKms;
        _tmpCompletedKms = _cursor.getInt(_cursorIndexOfCompletedKms);
        _item.setCompletedKms(_tmpCompletedKms);
        final int _tmpElapsedSeconds;
        _tmpElapsedSeconds = _cursor.getInt(_cursorIndexOfElapsedSeconds);
        _item.setElapsedSeconds(_tmpElapsedSeconds);
        final double _tmpGravel;
        _tmpGravel = _cursor.getDouble(_cursorIndexOfGravel);
        _item.setGravel(_tmpGravel);
        final double _tmpMud;
        _tmpMud = _cursor.getDouble(_cursorIndexOfMud);
        _item.setMud(_tmpMud);
        final double _tmpSand;
        _tmpSand = _cursor.getDouble(_cursorIndexOfSand);
        _item.setSand(_tmpSand);
        final double _tmpFineSand;
        _tmpFineSand = _cursor.getDouble(_cursorIndexOfFineSand);
        _item.setFineSand(_tmpFineSand);
        final double _tmpTemperature;
        _tmpTemperature = _cursor.getDouble(_cursorIndexOfTemperature);
        _item.setTemperature(_tmpTemperature);
        final double _tmpWind;
        _tmpWind = _cursor.getDouble(_cursorIndexOfWind);
        _item.setWind(_tmpWind);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping throws, so the cursor is closed and the pooled query is returned on
      // every path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Stage> loadAllByIds(final int[] stageIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM stage WHERE id IN (");
    final int _inputSize = stageIds.length;
    // Zero ids append no placeholders, giving "IN ()", which SQLite treats as matching nothing, so
    // the result is an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of placeholders, or acquire would size the binding
    // slots wrongly.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indexes start at 1, not 0.
    int _argIndex = 1;
    for (int _item : stageIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfRaceId = _cursor.getColumnIndexOrThrow("race_id");
      final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
      final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
      final int _cursorIndexOfDirection = _cursor.getColumnIndexOrThrow("direction");
      final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
      final int _cursorIndexOfCompletedKms = _cursor.getColumnIndexOrThrow("completed_kms");
      final int _cursorIndexOfElapsedSeconds = _cursor.getColumnIndexOrThrow("elapsed_seconds");
      final int _cursorIndexOfGravel = _cursor.getColumnIndexOrThrow("gravel");
      final int _cursorIndexOfMud = _cursor.getColumnIndexOrThrow("mud");
      final int _cursorIndexOfSand = _cursor.getColumnIndexOrThrow("sand");
      final int _cursorIndexOfFineSand = _cursor.getColumnIndexOrThrow("fine_sand");
      final int _cursorIndexOfTemperature = _cursor.getColumnIndexOrThrow("temperature");
      final int _cursorIndexOfWind = _cursor.getColumnIndexOrThrow("wind");
      // Rows are mapped exactly as in getAll; only the query differs.
      final List<Stage> _result = new ArrayList<Stage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Stage _item_1;
        _item_1 = new Stage();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item_1.setName(_tmpName);
        final int _tmpRaceId;
        _tmpRaceId = _cursor.getInt(_cursorIndexOfRaceId);
        _item_1.raceId = _tmpRaceId;
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        _item_1.setNumber(_tmpNumber);
        final int _tmpLength;
        _tmpLength = _cursor.getInt(_cursorIndexOfLength);
        _item_1.setLength(_tmpLength);
        final String _tmpDirection;
        _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
        _item_1.setDirection(_tmpDirection);
        final String _tmpStart;
        _tmpStart = _cursor.getString(_cursorIndexOfStart);
        _item_1.setStart(_tmpStart);
        final int _tmpCompletedKms;
        _tmpCompletedKms = _cursor.getInt(_cursorIndexOfCompletedKms);
        _item_1.setCompletedKms(_tmpCompletedKms);
        final int _tmpElapsedSeconds;
        _tmpElapsedSeconds = _cursor.getInt(_cursorIndexOfElapsedSeconds);
        _item_1.setElapsedSeconds(_tmpElapsedSeconds);
        final double _tmpGravel;
        _tmpGravel = _cursor.getDouble(_cursorIndexOfGravel);
        _item_1.setGravel(_tmpGravel);
        final double _tmpMud;
        _tmpMud = _cursor.getDouble(_cursorIndexOfMud);
        _item_1.setMud(_tmpMud);
        final double _tmpSand;
        _tmpSand = _cursor.getDouble(_cursorIndexOfSand);
        _item_1.setSand(_tmpSand);
        final double _tmpFineSand;
        _tmpFineSand = _cursor.getDouble(_cursorIndexOfFineSand);
        _item_1.setFineSand(_tmpFineSand);
        final double _tmpTemperature;
        _tmpTemperature = _cursor.getDouble(_cursorIndexOfTemperature);
        _item_1.setTemperature(_tmpTemperature);
        final double _tmpWind;
        _tmpWind = _cursor.getDouble(_cursorIndexOfWind);
        _item_1.setWind(_tmpWind);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Stage findByName(final String name) {
    final String _sql = "SELECT * FROM stage WHERE name LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfRaceId = _cursor.getColumnIndexOrThrow("race_id");
      final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
      final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
      final int _cursorIndexOfDirection = _cursor.getColumnIndexOrThrow("direction");
      final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
      final int _cursorIndexOfCompletedKms = _cursor.getColumnIndexOrThrow("completed_kms");
      final int _cursorIndexOfElapsedSeconds = _cursor.getColumnIndexOrThrow("elapsed_seconds");
      final int _cursorIndexOfGravel = _cursor.getColumnIndexOrThrow("gravel");
      final int _cursorIndexOfMud = _cursor.getColumnIndexOrThrow("mud");
      final int _cursorIndexOfSand = _cursor.getColumnIndexOrThrow("sand");
      final int _cursorIndexOfFineSand = _cursor.getColumnIndexOrThrow("fine_sand");
      final int _cursorIndexOfTemperature = _cursor.getColumnIndexOrThrow("temperature");
      final int _cursorIndexOfWind = _cursor.getColumnIndexOrThrow("wind");
      final Stage _result;
      // moveToFirst is false on an empty result, and the method then returns null rather than an
      // empty Stage.
      if(_cursor.moveToFirst()) {
        _result = new Stage();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final int _tmpRaceId;
        _tmpRaceId = _cursor.getInt(_cursorIndexOfRaceId);
        _result.raceId = _tmpRaceId;
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        _result.setNumber(_tmpNumber);
        final int _tmpLength;
        _tmpLength = _cursor.getInt(_cursorIndexOfLength);
        _result.setLength(_tmpLength);
        final String _tmpDirection;
        _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
        _result.setDirection(_tmpDirection);
        final String _tmpStart;
        _tmpStart = _cursor.getString(_cursorIndexOfStart);
        _result.setStart(_tmpStart);
        final int _tmpCompletedKms;
        _tmpCompletedKms = _cursor.getInt(_cursorIndexOfCompletedKms);
        _result.setCompletedKms(_tmpCompletedKms);
        final int _tmpElapsedSeconds;
        _tmpElapsedSeconds = _cursor.getInt(_cursorIndexOfElapsedSeconds);
        _result.setElapsedSeconds(_tmpElapsedSeconds);
        final double _tmpGravel;
        _tmpGravel = _cursor.getDouble(_cursorIndexOfGravel);
        _result.setGravel(_tmpGravel);
        final double _tmpMud;
        _tmpMud = _cursor.getDouble(_cursorIndexOfMud);
        _result.setMud(_tmpMud);
        final double _tmpSand;
        _tmpSand = _cursor.getDouble(_cursorIndexOfSand);
        _result.setSand(_tmpSand);
        final double _tmpFineSand;
        _tmpFineSand = _cursor.getDouble(_cursorIndexOfFineSand);
        _result.setFineSand(_tmpFineSand);
        final double _tmpTemperature;
        _tmpTemperature = _cursor.getDouble(_cursorIndexOfTemperature);
        _result.setTemperature(_tmpTemperature);
        final double _tmpWind;
        _tmpWind = _cursor.getDouble(_cursorIndexOfWind);
        _result.setWind(_tmpWind);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Stage findByNumber(final int number, final int raceId) {
    final String _sql = "SELECT * FROM stage WHERE number = ? AND race_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, number);
    _argIndex = 2;
    _statement.bindLong(_argIndex, raceId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfRaceId = _cursor.getColumnIndexOrThrow("race_id");
      final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
      final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
      final int _cursorIndexOfDirection = _cursor.getColumnIndexOrThrow("direction");
      final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
      final int _cursorIndexOfCompletedKms = _cursor.getColumnIndexOrThrow("completed_kms");
      final int _cursorIndexOfElapsedSeconds = _cursor.getColumnIndexOrThrow("elapsed_seconds");
      final int _cursorIndexOfGravel = _cursor.getColumnIndexOrThrow("gravel");
      final int _cursorIndexOfMud = _cursor.getColumnIndexOrThrow("mud");
      final int _cursorIndexOfSand = _cursor.getColumnIndexOrThrow("sand");
      final int _cursorIndexOfFineSand = _cursor.getColumnIndexOrThrow("fine_sand");
      final int _cursorIndexOfTemperature = _cursor.getColumnIndexOrThrow("temperature");
      final int _cursorIndexOfWind = _cursor.getColumnIndexOrThrow("wind");
      final Stage _result;
      if(_cursor.moveToFirst()) {
        _result = new Stage();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final int _tmpRaceId;
        _tmpRaceId = _cursor.getInt(_cursorIndexOfRaceId);
        _result.raceId = _tmpRaceId;
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        _result.setNumber(_tmpNumber);
        final int _tmpLength;
        _tmpLength = _cursor.getInt(_cursorIndexOfLength);
        _result.setLength(_tmpLength);
        final String _tmpDirection;
        _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
        _result.setDirection(_tmpDirection);
        final String _tmpStart;
        _tmpStart = _cursor.getString(_cursorIndexOfStart);
        _result.setStart(_tmpStart);
        final int _tmpCompletedKms;
        _tmpCompletedKms = _cursor.getInt(_cursorIndexOfCompletedKms);
        _result.setCompletedKms(_tmpCompletedKms);
        final int _tmpElapsedSeconds;
        _tmpElapsedSeconds = _cursor.getInt(_cursorIndexOfElapsedSeconds);
        _result.setElapsedSeconds(_tmpElapsedSeconds);
        final double _tmpGravel;
        _tmpGravel = _cursor.getDouble(_cursorIndexOfGravel);
        _result.setGravel(_tmpGravel);
        final double _tmpMud;
        _tmpMud = _cursor.getDouble(_cursorIndexOfMud);
        _result.setMud(_tmpMud);
        final double _tmpSand;
        _tmpSand = _cursor.getDouble(_cursorIndexOfSand);
        _result.setSand(_tmpSand);
        final double _tmpFineSand;
        _tmpFineSand = _cursor.getDouble(_cursorIndexOfFineSand);
        _result.setFineSand(_tmpFineSand);
        final double _tmpTemperature;
        _tmpTemperature = _cursor.getDouble(_cursorIndexOfTemperature);
        _result.setTemperature(_tmpTemperature);
        final double _tmpWind;
        _tmpWind = _cursor.getDouble(_cursorIndexOfWind);
        _result.setWind(_tmpWind);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Integer getLastStageNumber(final int raceId) {
    final String _sql = "SELECT MAX(number) FROM stage WHERE race_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, raceId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        // The isNull check is needed because getInt would turn that NULL into 0, which could not
        // be told apart from a real stage number 0.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        // An aggregate query always yields a row, so this branch is only a fallback.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Stage getActualStage(final int raceId) {
    // ORDER BY number before LIMIT 1 is what makes the earliest unfinished stage win; without it
    // the row returned would be arbitrary.
    final String _sql = "SELECT * FROM stage WHERE race_id = ? AND completed_kms < length ORDER BY number LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, raceId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfRaceId = _cursor.getColumnIndexOrThrow("race_id");
      final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
      final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
      final int _cursorIndexOfDirection = _cursor.getColumnIndexOrThrow("direction");
      final int _cursorIndexOfStart = _cursor.getColumnIndexOrThrow("start");
      final int _cursorIndexOfCompletedKms = _cursor.getColumnIndexOrThrow("completed_kms");
      final int _cursorIndexOfElapsedSeconds = _cursor.getColumnIndexOrThrow("elapsed_seconds");
      final int _cursorIndexOfGravel = _cursor.getColumnIndexOrThrow("gravel");
      final int _cursorIndexOfMud = _cursor.getColumnIndexOrThrow("mud");
      final int _cursorIndexOfSand = _cursor.getColumnIndexOrThrow("sand");
      final int _cursorIndexOfFineSand = _cursor.getColumnIndexOrThrow("fine_sand");
      final int _cursorIndexOfTemperature = _cursor.getColumnIndexOrThrow("temperature");
      final int _cursorIndexOfWind = _cursor.getColumnIndexOrThrow("wind");
      final Stage _result;
      if(_cursor.moveToFirst()) {
        _result = new Stage();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final int _tmpRaceId;
        _tmpRaceId = _cursor.getInt(_cursorIndexOfRaceId);
        _result.raceId = _tmpRaceId;
        final int _tmpNumber;
        _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
        _result.setNumber(_tmpNumber);
        final int _tmpLength;
        _tmpLength = _cursor.getInt(_cursorIndexOfLength);
        _result.setLength(_tmpLength);
        final String _tmpDirection;
        _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
        _result.setDirection(_tmpDirection);
        final String _tmpStart;
        _tmpStart = _cursor.getString(_cursorIndexOfStart);
        _result.setStart(_tmpStart);
        final int _tmpCompletedKms;
        _tmpCompletedKms = _cursor.getInt(_cursorIndexOfCompletedKms);
        _result.setCompletedKms(_tmpCompletedKms);
        final int _tmpElapsedSeconds;
        _tmpElapsedSeconds = _cursor.getInt(_cursorIndexOfElapsedSeconds);
        _result.setElapsedSeconds(_tmpElapsedSeconds);
        final double _tmpGravel;
        _tmpGravel = _cursor.getDouble(_cursorIndexOfGravel);
        _result.setGravel(_tmpGravel);
        final double _tmpMud;
        _tmpMud = _cursor.getDouble(_cursorIndexOfMud);
        _result.setMud(_tmpMud);
        final double _tmpSand;
        _tmpSand = _cursor.getDouble(_cursorIndexOfSand);
        _result.setSand(_tmpSand);
        final double _tmpFineSand;
        _tmpFineSand = _cursor.getDouble(_cursorIndexOfFineSand);
        _result.setFineSand(_tmpFineSand);
        final double _tmpTemperature;
        _tmpTemperature = _cursor.getDouble(_cursorIndexOfTemperature);
        _result.setTemperature(_tmpTemperature);
        final double _tmpWind;
        _tmpWind = _cursor.getDouble(_cursorIndexOfWind);
        _result.setWind(_tmpWind);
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

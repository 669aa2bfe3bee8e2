/*
 * Stores StageIncidentProbability rows, each pairing a stage id with an incident id under its own
 * id, in the stage_incident_probability table through a RoomDatabase. The constructor builds one
 * reusable statement wrapper for each write: insert, delete, update and delete-all. Each write
 * method runs its wrapper inside a transaction that commits only if no exception escapes. The
 * three read methods run a SELECT, copy the id, stage_id and incident_id columns by name onto new
 * objects, and close the cursor and release the query in finally blocks.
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
import java.util.List;

@SuppressWarnings("unchecked")
public final class StageIncidentProbabilityDao_Impl implements StageIncidentProbabilityDao {
  private final RoomDatabase __db;

  /**
   * Shared by every insertAll call; it holds the INSERT text and the rule for binding one object's
   * three fields to its placeholders.
   */
  private final EntityInsertionAdapter __insertionAdapterOfStageIncidentProbability;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfStageIncidentProbability;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfStageIncidentProbability;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public StageIncidentProbabilityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStageIncidentProbability = new EntityInsertionAdapter<StageIncidentProbability>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes an id of 0 as NULL instead of 0, and OR REPLACE replaces a row whose
        // id already exists instead of raising a conflict.
        return "INSERT OR REPLACE INTO `stage_incident_probability`(`id`,`stage_id`,`incident_id`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StageIncidentProbability value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.stageId);
        stmt.bindLong(3, value.incidentId);
      }
    };
    this.__deletionAdapterOfStageIncidentProbability = new EntityDeletionOrUpdateAdapter<StageIncidentProbability>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `stage_incident_probability` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StageIncidentProbability value) {
        // Only the id is bound, so the other fields of the object passed to delete play no part in
        // which row is removed.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfStageIncidentProbability = new EntityDeletionOrUpdateAdapter<StageIncidentProbability>(__db) {
      @Override
      public String createQuery() {
        // The fourth placeholder is the WHERE key; because getId() is bound to both the first and
        // the fourth, an update never moves a row to a new id, and OR ABORT stops the statement on
        // a constraint conflict.
        return "UPDATE OR ABORT `stage_incident_probability` SET `id` = ?,`stage_id` = ?,`incident_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StageIncidentProbability value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.stageId);
        stmt.bindLong(3, value.incidentId);
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM stage_incident_probability";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final StageIncidentProbability... stageIncidentProbabilityList) {
    // The transaction makes a multi-object insert all-or-nothing: if insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back the rows already written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfStageIncidentProbability.insert(stageIncidentProbabilityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final StageIncidentProbability stageIncidentProbability) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfStageIncidentProbability.handle(stageIncidentProbability);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateStageIncidentProbability(final StageIncidentProbability... stageIncidentProbabilityArray) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per array element inside this single transaction; an
      // element whose id matches no row changes nothing.
      __updateAdapterOfStageIncidentProbability.handleMultiple(stageIncidentProbabilityArray);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so the next deleteAll call can reuse it even when this one fails.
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
  public List<StageIncidentProbability> getAll() {
    final String _sql = "SELECT * FROM stage_incident_probability";
    // The second argument is the number of bind arguments; this query has none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are looked up by name, so getColumnIndexOrThrow throws if the result lacks one of
      // them instead of reading a wrong column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfStageId = _cursor.getColumnIndexOrThrow("stage_id");
      final int _cursorIndexOfIncidentId = _cursor.getColumnIndexOrThrow("incident_id");
      // getCount() only presizes the list; an empty table gives an empty list, never null.
      final List<StageIncidentProbability> _result = new ArrayList<StageIncidentProbability>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StageIncidentProbability _item;
        _item = new StageIncidentProbability();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _item.stageId = _cursor.getInt(_cursorIndexOfStageId);
        _item.incidentId = _cursor.getInt(_cursorIndexOfIncidentId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public StageIncidentProbability getStageIncidentProbabilityById(final int id) {
    final String _sql = "SELECT * FROM stage_incident_probability WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfStageId = _cursor.getColumnIndexOrThrow("stage_id");
      final int _cursorIndexOfIncidentId = _cursor.getColumnIndexOrThrow("incident_id");
      final StageIncidentProbability _result;
      // Only the first row is read; if the id matches nothing the method returns null instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        _result = new StageIncidentProbability();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        _result.stageId = _cursor.getInt(_cursorIndexOfStageId);
        _result.incidentId = _cursor.getInt(_cursorIndexOfIncidentId);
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
  public List<StageIncidentProbability> getIncidentsByStageId(final int stageId) {
    final String _sql = "SELECT * FROM stage_incident_probability WHERE stage_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Rows are mapped as in getAll; a stage id with no rows yields an empty list.
    _statement.bindLong(_argIndex, stageId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfStageId = _cursor.getColumnIndexOrThrow("stage_id");
      final int _cursorIndexOfIncidentId = _cursor.getColumnIndexOrThrow("incident_id");
      final List<StageIncidentProbability> _result = new ArrayList<StageIncidentProbability>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StageIncidentProbability _item;
        _item = new StageIncidentProbability();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _item.stageId = _cursor.getInt(_cursorIndexOfStageId);
        _item.incidentId = _cursor.getInt(_cursorIndexOfIncidentId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

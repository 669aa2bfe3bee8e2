/*
 * Reads and writes rows of the `incident` table (columns id, name, random) for the IncidentDao
 * interface through one shared RoomDatabase. The constructor builds three adapters, each pairing
 * one SQL statement with a bind step that copies an Incident's getters into positional parameters,
 * plus one shared DELETE statement, and every call reuses them. Each write runs inside a
 * transaction that commits only if its statement finishes without throwing. Each read runs a
 * RoomSQLiteQuery, fills a new Incident from each cursor row through its setters, and closes the
 * cursor and releases the query in a finally block.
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

public final class IncidentDao_Impl implements IncidentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfIncident;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfIncident;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfIncident;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public IncidentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIncident = new EntityInsertionAdapter<Incident>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an Incident that has no id yet is not stored
        // under key 0. OR REPLACE makes a row that conflicts with an existing one overwrite it
        // instead of failing the insert.
        return "INSERT OR REPLACE INTO `incident`(`id`,`name`,`random`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Incident value) {
        stmt.bindLong(1, value.getId());
        // Android's bindString does not accept null, so a missing name is bound as SQL NULL
        // instead.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getRandom());
      }
    };
    this.__deletionAdapterOfIncident = new EntityDeletionOrUpdateAdapter<Incident>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so an Incident whose id is in no row deletes nothing and raises no
        // error.
        return "DELETE FROM `incident` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Incident value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfIncident = new EntityDeletionOrUpdateAdapter<Incident>(__db) {
      @Override
      public String createQuery() {
        // Parameter 4 is the WHERE key. OR ABORT makes a constraint violation throw, which then
        // rolls back the surrounding transaction in updateIncidents.
        return "UPDATE OR ABORT `incident` SET `id` = ?,`name` = ?,`random` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Incident value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getRandom());
        // Parameters 1 and 4 get the same id, so this update rewrites name and random but leaves
        // the row's key as it was.
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM incident";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(Incident... incidents) {
    // All incidents go in one transaction. If the third of five inserts throws,
    // setTransactionSuccessful is skipped and endTransaction also rolls back the first two.
    __db.beginTransaction();
    try {
      __insertionAdapterOfIncident.insert(incidents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Incident incident) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfIncident.handle(incident);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateIncidents(Incident... incidents) {
    __db.beginTransaction();
    try {
      __updateAdapterOfIncident.handleMultiple(incidents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released only after endTransaction in
    // the finally block, so it goes back to the shared slot even when the delete throws.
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
  public List<Incident> getAll() {
    final String _sql = "SELECT * FROM incident";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfRandom = _cursor.getColumnIndexOrThrow("random");
      // The list is sized to the row count so it does not grow while filling. An empty table
      // yields an empty list, never null.
      final List<Incident> _result = new ArrayList<Incident>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Incident _item;
        _item = new Incident();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setRandom(_cursor.getInt(_cursorIndexOfRandom));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Incident> getAllRandom() {
    // Only rows whose random column equals exactly 1 are returned, so 0, NULL or any other value
    // is left out.
    final String _sql = "SELECT * FROM incident WHERE random = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfRandom = _cursor.getColumnIndexOrThrow("random");
      final List<Incident> _result = new ArrayList<Incident>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Incident _item;
        _item = new Incident();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setRandom(_cursor.getInt(_cursorIndexOfRandom));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Incident> loadAllByIds(int[] ids) {
    // Builds one placeholder per id. For example, ids {4, 7, 9} give "SELECT * FROM incident WHERE
    // id IN (?,?,?)" with 4, 7 and 9 bound to parameters 1 to 3. An empty array gives "IN ()",
    // which SQLite accepts and which matches nothing. A null array throws on ids.length.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM incident WHERE id IN (");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfRandom = _cursor.getColumnIndexOrThrow("random");
      // Rows come in the order the database returns them, not in the order of ids. A repeated id
      // still yields its row only once.
      final List<Incident> _result = new ArrayList<Incident>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Incident _item_1;
        _item_1 = new Incident();
        _item_1.setId(_cursor.getInt(_cursorIndexOfId));
        _item_1.setName(_cursor.getString(_cursorIndexOfName));
        _item_1.setRandom(_cursor.getInt(_cursorIndexOfRandom));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Incident findByName(String name) {
    // name is used as a LIKE pattern, so % and _ act as wildcards. When several rows match, only
    // the first row the database returns is kept.
    final String _sql = "SELECT * FROM incident WHERE name LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null name is bound as NULL. LIKE NULL matches no row, so the method then returns null.
    if (name == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, name);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfRandom = _cursor.getColumnIndexOrThrow("random");
      final Incident _result;
      // When no row matches, _result is null instead of an exception being thrown.
      if(_cursor.moveToFirst()) {
        _result = new Incident();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setRandom(_cursor.getInt(_cursorIndexOfRandom));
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

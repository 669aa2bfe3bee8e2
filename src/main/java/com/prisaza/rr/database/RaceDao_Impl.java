/*
 * Implements RaceDao over a RoomDatabase. The constructor builds one insert adapter, one delete
 * adapter, one update adapter and a shared delete-all statement. The write methods run these
 * inside a transaction that commits only when no exception escapes. The read methods acquire a
 * pooled RoomSQLiteQuery, bind its arguments, walk the returned cursor and copy the id, venue,
 * stages and intro_text_key columns into new Race objects, then close the cursor and release the
 * query in finally. Single-row lookups return the first row or null, and list lookups return an
 * empty list when nothing matches.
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

@SuppressWarnings("unchecked")
public final class RaceDao_Impl implements RaceDao {
  /**
   * Database that every adapter and query runs against; it also supplies the begin,
   * mark-successful and end calls that the write methods depend on.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfRace;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRace;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfRace;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RaceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapters are built once here and reused by every call, so their SQL text is fixed for
    // the life of this object.
    this.__insertionAdapterOfRace = new EntityInsertionAdapter<Race>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is bound as NULL through nullif, so the database assigns the key. A nonzero
        // id that already exists fails the insert and leaves its row as it was.
        return "INSERT OR ABORT INTO `race`(`id`,`venue`,`stages`,`intro_text_key`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Race value) {
        // Index 1 feeds the nullif in the insert SQL. A null venue or intro key is bound as SQL
        // NULL, while stages is an int and is always bound as a number.
        stmt.bindLong(1, value.getId());
        if (value.getVenue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVenue());
        }
        stmt.bindLong(3, value.getStages());
        if (value.getIntroTextKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIntroTextKey());
        }
      }
    };
    this.__deletionAdapterOfRace = new EntityDeletionOrUpdateAdapter<Race>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `race` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Race value) {
        // Only the id is bound, so the other fields of the passed Race play no part in deleting
        // it; if no row has that id, nothing is removed.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfRace = new EntityDeletionOrUpdateAdapter<Race>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `race` SET `id` = ?,`venue` = ?,`stages` = ?,`intro_text_key` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Race value) {
        // The new id at index 1 and the WHERE id at index 5 both come from getId, so an update
        // never moves a row to another key; a Race whose id has no row changes nothing.
        stmt.bindLong(1, value.getId());
        if (value.getVenue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVenue());
        }
        stmt.bindLong(3, value.getStages());
        if (value.getIntroTextKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIntroTextKey());
        }
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM race";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(Race... races) {
    // If insert throws, for example because the second of three races reuses an existing id and
    // ABORT fires, setTransactionSuccessful is skipped and endTransaction rolls back the first
    // insert too, so either all the races are stored or none are.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRace.insert(races);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Race race) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfRace.handle(race);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRaces(Race... races) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once for each Race, and the row count it returns is
      // discarded here.
      __updateAdapterOfRace.handleMultiple(races);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction and released in finally only after
    // endTransaction, so it goes back even when the delete throws.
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
  public List<Race> getAll() {
    final String _sql = "SELECT * FROM race";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The column indexes are looked up once, not per row, and getColumnIndexOrThrow fails at
      // once if any of the four columns is absent from the result.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfVenue = _cursor.getColumnIndexOrThrow("venue");
      final int _cursorIndexOfStages = _cursor.getColumnIndexOrThrow("stages");
      final int _cursorIndexOfIntroTextKey = _cursor.getColumnIndexOrThrow("intro_text_key");
      // Presized from the row count; an empty table gives an empty list, never null.
      final List<Race> _result = new ArrayList<Race>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Race _item;
        _item = new Race();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpVenue;
        _tmpVenue = _cursor.getString(_cursorIndexOfVenue);
        _item.setVenue(_tmpVenue);
        final int _tmpStages;
        _tmpStages = _cursor.getInt(_cursorIndexOfStages);
        _item.setStages(_tmpStages);
        final String _tmpIntroTextKey;
        _tmpIntroTextKey = _cursor.getString(_cursorIndexOfIntroTextKey);
        _item.setIntroTextKey(_tmpIntroTextKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query both sit in finally, so they happen even
      // if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Race> loadAllByIds(int[] raceIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM race WHERE id IN (");
    // A null array fails here with a NullPointerException before any query is built.
    final int _inputSize = raceIds.length;
    // One placeholder is added per id: for ids {3, 7} the SQL becomes SELECT * FROM race WHERE id
    // IN (?,?), and the loop below binds 3 at index 1 and 7 at index 2.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    int _argIndex = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    for (int _item : raceIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The query has no ORDER BY, so the rows need not follow the order of raceIds, and an id given
    // twice still matches its row only once.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfVenue = _cursor.getColumnIndexOrThrow("venue");
      final int _cursorIndexOfStages = _cursor.getColumnIndexOrThrow("stages");
      final int _cursorIndexOfIntroTextKey = _cursor.getColumnIndexOrThrow("intro_text_key");
      final List<Race> _result = new ArrayList<Race>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Race _item_1;
        _item_1 = new Race();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final String _tmpVenue;
        _tmpVenue = _cursor.getString(_cursorIndexOfVenue);
        _item_1.setVenue(_tmpVenue);
        final int _tmpStages;
        _tmpStages = _cursor.getInt(_cursorIndexOfStages);
        _item_1.setStages(_tmpStages);
        final String _tmpIntroTextKey;
        _tmpIntroTextKey = _cursor.getString(_cursorIndexOfIntroTextKey);
        _item_1.setIntroTextKey(_tmpIntroTextKey);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Race getRaceWithMaxId() {
    // On an empty table max(id) is NULL, the comparison is never true, and the method returns
    // null.
    final String _sql = "SELECT * FROM race WHERE id = (SELECT max(id) FROM race)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfVenue = _cursor.getColumnIndexOrThrow("venue");
      final int _cursorIndexOfStages = _cursor.getColumnIndexOrThrow("stages");
      final int _cursorIndexOfIntroTextKey = _cursor.getColumnIndexOrThrow("intro_text_key");
      final Race _result;
      // moveToFirst is false when no row matched, and that case is reported as null rather than as
      // an empty Race.
      if(_cursor.moveToFirst()) {
        _result = new Race();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpVenue;
        _tmpVenue = _cursor.getString(_cursorIndexOfVenue);
        _result.setVenue(_tmpVenue);
        final int _tmpStages;
        _tmpStages = _cursor.getInt(_cursorIndexOfStages);
        _result.setStages(_tmpStages);
        final String _tmpIntroTextKey;
        _tmpIntroTextKey = _cursor.getString(_cursorIndexOfIntroTextKey);
        _result.setIntroTextKey(_tmpIntroTextKey);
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
  public Race getRaceByVenue(String venue) {
    final String _sql = "SELECT * FROM race WHERE venue = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null venue binds NULL, and venue = NULL is never true in SQL, so a null argument returns
    // null even if some rows have no venue.
    if (venue == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, venue);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfVenue = _cursor.getColumnIndexOrThrow("venue");
      final int _cursorIndexOfStages = _cursor.getColumnIndexOrThrow("stages");
      final int _cursorIndexOfIntroTextKey = _cursor.getColumnIndexOrThrow("intro_text_key");
      final Race _result;
      // Only the first row is read. If several races share a venue, which one comes back is not
      // fixed, because the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        _result = new Race();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpVenue;
        _tmpVenue = _cursor.getString(_cursorIndexOfVenue);
        _result.setVenue(_tmpVenue);
        final int _tmpStages;
        _tmpStages = _cursor.getInt(_cursorIndexOfStages);
        _result.setStages(_tmpStages);
        final String _tmpIntroTextKey;
        _tmpIntroTextKey = _cursor.getString(_cursorIndexOfIntroTextKey);
        _result.setIntroTextKey(_tmpIntroTextKey);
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
  public Race getRaceById(int id) {
    final String _sql = "SELECT * FROM race WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding; an id with no row leads to the null branch below.
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfVenue = _cursor.getColumnIndexOrThrow("venue");
      final int _cursorIndexOfStages = _cursor.getColumnIndexOrThrow("stages");
      final int _cursorIndexOfIntroTextKey = _cursor.getColumnIndexOrThrow("intro_text_key");
      final Race _result;
      if(_cursor.moveToFirst()) {
        _result = new Race();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpVenue;
        _tmpVenue = _cursor.getString(_cursorIndexOfVenue);
        _result.setVenue(_tmpVenue);
        final int _tmpStages;
        _tmpStages = _cursor.getInt(_cursorIndexOfStages);
        _result.setStages(_tmpStages);
        final String _tmpIntroTextKey;
        _tmpIntroTextKey = _cursor.getString(_cursorIndexOfIntroTextKey);
        _result.setIntroTextKey(_tmpIntroTextKey);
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

/*
 * Stores and reads selfie logs in the SQLite table user_selfies through Room. The constructor
 * builds reusable insert, delete and update adapters and two shared delete statements against one
 * RoomDatabase. Each query method binds its arguments first and then either reads at once or wraps
 * the read in an RxJava Maybe or Observable or a LiveData. Every row read passes through
 * __entityCursorConverter_DBSelfieLog. Each Completable write runs inside a database transaction
 * and touches nothing until it is subscribed.
 */
package com.talvafen.data.models.selfie;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.talvafen.data.models.selfie.db.DBSelfieLog;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of SelfieLogDao over the user_selfies table.
 */
public final class SelfieLogDao_Impl implements SelfieLogDao {
  /**
   * Every adapter and shared statement below is built against this database, and each write begins
   * and ends its transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR ABORT makes a conflicting row throw; inside insertAll's transaction that throw skips
   * setTransactionSuccessful, so the whole batch rolls back.
   */
  private final EntityInsertionAdapter<DBSelfieLog> __insertionAdapterOfDBSelfieLog;

  /**
   * Deletes match on id and user_id together, so an entity whose userId differs from the stored
   * row deletes nothing.
   */
  private final EntityDeletionOrUpdateAdapter<DBSelfieLog> __deletionAdapterOfDBSelfieLog;

  /**
   * Updates match on the same id and user_id pair as the deletion adapter.
   */
  private final EntityDeletionOrUpdateAdapter<DBSelfieLog> __updateAdapterOfDBSelfieLog;

  /**
   * Compiled once and handed out through acquire/release, so each acquire must be paired with a
   * release or later calls cannot reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUserSelfies;

  /**
   * Shared like the statement above, but it takes no arguments and clears the table for all users.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SelfieLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBSelfieLog = new EntityInsertionAdapter<DBSelfieLog>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indices 1 to 10 used in bind below.
        return "INSERT OR ABORT INTO `user_selfies` (`id`,`user_id`,`created_at`,`updatedAt`,`value_date`,`leftFaceImage`,`rightFaceImage`,`frontFaceImage`,`neckImage`,`notes`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBSelfieLog value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.userId);
        // Nullable text fields are bound as SQL NULL, because bindString does not accept a null
        // value; the same pattern repeats for each String column.
        if (value.createdAt == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.createdAt);
        }
        if (value.updatedAt == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.updatedAt);
        }
        if (value.valueDate == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.valueDate);
        }
        if (value.leftFaceImage == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.leftFaceImage);
        }
        if (value.rightFaceImage == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.rightFaceImage);
        }
        if (value.frontFaceImage == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.frontFaceImage);
        }
        if (value.neckImage == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.neckImage);
        }
        if (value.notes == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.notes);
        }
      }
    };
    this.__deletionAdapterOfDBSelfieLog = new EntityDeletionOrUpdateAdapter<DBSelfieLog>(__db) {
      @Override
      public String createQuery() {
        // The two placeholders take the entity's id and userId, bound in that order just below.
        return "DELETE FROM `user_selfies` WHERE `id` = ? AND `user_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBSelfieLog value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.userId);
      }
    };
    this.__updateAdapterOfDBSelfieLog = new EntityDeletionOrUpdateAdapter<DBSelfieLog>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 10 are the new column values and 11 to 12 locate the row.
        return "UPDATE OR ABORT `user_selfies` SET `id` = ?,`user_id` = ?,`created_at` = ?,`updatedAt` = ?,`value_date` = ?,`leftFaceImage` = ?,`rightFaceImage` = ?,`frontFaceImage` = ?,`neckImage` = ?,`notes` = ? WHERE `id` = ? AND `user_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBSelfieLog value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.userId);
        if (value.createdAt == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.createdAt);
        }
        if (value.updatedAt == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.updatedAt);
        }
        if (value.valueDate == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.valueDate);
        }
        if (value.leftFaceImage == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.leftFaceImage);
        }
        if (value.rightFaceImage == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.rightFaceImage);
        }
        if (value.frontFaceImage == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.frontFaceImage);
        }
        if (value.neckImage == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.neckImage);
        }
        if (value.notes == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.notes);
        }
        // The key for the WHERE clause comes from the same entity as the SET values, so an update
        // rewrites id and user_id with their existing values and cannot move a row to another key.
        stmt.bindLong(11, value.id);
        stmt.bindLong(12, value.userId);
      }
    };
    this.__preparedStmtOfDeleteAllUserSelfies = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_selfies WHERE user_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_selfies";
        return _query;
      }
    };
  }

  /**
   * Runs at once on the calling thread and returns a plain boolean, unlike the deferred methods
   * below.
   */
  @Override
  public boolean isExists() {
    final String _sql = "SELECT EXISTS(SELECT * FROM user_selfies)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Rejects this blocking read when it is called from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        // EXISTS yields 1 when the table has at least one row and 0 when it is empty, so an empty
        // table gives false.
        _result = _cursor.getInt(0) != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is used only once here, so it is released at once; the deferred methods keep
      // theirs until their callable is finalized.
      _statement.release();
    }
  }

  @Override
  public Maybe<Boolean> isExist(final int userId) {
    // The statement is bound now but queried only when the Maybe is subscribed; it can be run
    // again on each new subscription until finalize releases it.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM user_selfies WHERE user_id = ? )";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    return Maybe.fromCallable(new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            // EXISTS always returns one non-null row, so this emits true or false; a null result
            // would make the Maybe complete empty instead.
            _result = _cursor.isNull(0) ? null : _cursor.getInt(0) != 0;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Observable<Integer> countUserSelfieLogs(final int userId) {
    final String _sql = "SELECT COUNT(*) FROM user_selfies WHERE user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // The Observable runs the callable on subscription and again each time Room's invalidation
    // tracker reports a write to user_selfies; the false means the read is not wrapped in a
    // transaction.
    return RxRoom.createObservable(__db, false, new String[]{"user_selfies"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            // COUNT(*) always returns one row, so a user with no selfies yields 0 rather than
            // null.
            _result = _cursor.isNull(0) ? null : _cursor.getInt(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Observable<Integer> getSelfiesCountInTimeRange(final int userId, final String from, final String to) {
    // BETWEEN includes both ends and compares created_at as text, so from and to must use the same
    // format as the stored values. If either bound is null, the comparison is never true and the
    // count is 0.
    final String _sql = "SELECT COUNT(*) FROM user_selfies WHERE user_id = ? AND created_at BETWEEN ? AND ? ORDER BY value_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (from == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, from);
    }
    _argIndex = 3;
    if (to == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, to);
    }
    return RxRoom.createObservable(__db, false, new String[]{"user_selfies"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            _result = _cursor.isNull(0) ? null : _cursor.getInt(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<DBSelfieLog> getLastSelfieLog(final int userId) {
    // With value_date DESC and LIMIT 1, the newest row by value_date wins; SQLite sorts NULL
    // values lowest, so rows without a value_date come last.
    final String _sql = "SELECT * FROM user_selfies  WHERE user_id = ? ORDER BY value_date DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    return Maybe.fromCallable(new Callable<DBSelfieLog>() {
      @Override
      public DBSelfieLog call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final DBSelfieLog _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_DBSelfieLog(_cursor);
          } else {
            // When no row matches, the null result makes the Maybe complete without a value
            // instead of emitting.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<DBSelfieLog> getSelfieLog(final int id, final int userId) {
    // user_id fills the first placeholder and id the second, the reverse of the parameter order,
    // so the bind order below must stay in step with the SQL.
    final String _sql = "SELECT * FROM user_selfies  WHERE user_id = ? AND id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, id);
    return Maybe.fromCallable(new Callable<DBSelfieLog>() {
      @Override
      public DBSelfieLog call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final DBSelfieLog _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_DBSelfieLog(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<DBSelfieLog>> getLiveDataAllSelfieLogs(final int userId) {
    final String _sql = "SELECT * FROM user_selfies WHERE user_id = ? ORDER BY value_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // The LiveData runs the query when it becomes active and again after each write to
    // user_selfies that Room detects.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_selfies"}, false, new Callable<List<DBSelfieLog>>() {
      @Override
      public List<DBSelfieLog> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized from the cursor's row count, so the list does not grow while it is filled.
          final List<DBSelfieLog> _result = new ArrayList<DBSelfieLog>(_cursor.getCount());
          // moveToNext starts before the first row and visits each row once; no rows gives an
          // empty list, not null.
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_DBSelfieLog(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Observable<List<DBSelfieLog>> getAllSelfieLogs(final int userId) {
    // Same query as getLiveDataAllSelfieLogs, delivered as an Observable that re-emits the full
    // list after every change to user_selfies.
    final String _sql = "SELECT * FROM user_selfies WHERE user_id = ? ORDER BY value_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    return RxRoom.createObservable(__db, false, new String[]{"user_selfies"}, new Callable<List<DBSelfieLog>>() {
      @Override
      public List<DBSelfieLog> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DBSelfieLog> _result = new ArrayList<DBSelfieLog>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_DBSelfieLog(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<DBSelfieLog>> getLiveDataSelfieLogsInTimeRange(final int userId, final String from, final String to) {
    // Uses the same inclusive, text-compared created_at range as getSelfiesCountInTimeRange, and a
    // null bound again matches no rows.
    final String _sql = "SELECT * FROM user_selfies WHERE user_id = ? AND created_at BETWEEN ? AND ? ORDER BY value_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (from == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, from);
    }
    _argIndex = 3;
    if (to == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, to);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_selfies"}, false, new Callable<List<DBSelfieLog>>() {
      @Override
      public List<DBSelfieLog> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DBSelfieLog> _result = new ArrayList<DBSelfieLog>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_DBSelfieLog(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<DBSelfieLog>> getLiveDataSelfieLogsInTimeRange(final int userId, final String from, final String to, final int limit) {
    // LIMIT is bound as a number, so limit 5 returns at most the five rows with the latest
    // value_date inside the range; SQLite treats a negative limit as no limit.
    final String _sql = "SELECT * FROM user_selfies WHERE user_id = ? AND created_at BETWEEN ? AND ? ORDER BY value_date DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (from == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, from);
    }
    _argIndex = 3;
    if (to == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, to);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_selfies"}, false, new Callable<List<DBSelfieLog>>() {
      @Override
      public List<DBSelfieLog> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DBSelfieLog> _result = new ArrayList<DBSelfieLog>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_DBSelfieLog(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<List<DBSelfieLog>> getAll(final int userId) {
    // A one-shot read: because the list is never null, the Maybe always emits a list, possibly
    // empty, and never completes empty.
    final String _sql = "SELECT * FROM user_selfies WHERE user_id = ? ORDER BY value_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    return Maybe.fromCallable(new Callable<List<DBSelfieLog>>() {
      @Override
      public List<DBSelfieLog> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DBSelfieLog> _result = new ArrayList<DBSelfieLog>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_DBSelfieLog(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs the caller's query as given and maps rows by column name, so a query that selects only
   * some columns yields entities with the rest left at defaults. No statement is released here,
   * because the caller owns it.
   */
  @Override
  public Maybe<List<DBSelfieLog>> rawQuery(final SupportSQLiteQuery query) {
    final SupportSQLiteQuery _statement = query;
    return Maybe.fromCallable(new Callable<List<DBSelfieLog>>() {
      @Override
      public List<DBSelfieLog> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DBSelfieLog> _result = new ArrayList<DBSelfieLog>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_DBSelfieLog(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Completable deleteAllUserSelfies(final int userId) {
    // The userId is bound on each subscription, so the same Completable can be subscribed again to
    // repeat the delete.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUserSelfies.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        __db.beginTransaction();
        try {
          // The number of deleted rows is discarded; deleting for a user with no selfies still
          // completes normally.
          _stmt.executeUpdateDelete();
          // Only a call that reaches this line commits; an exception skips it, and endTransaction
          // then rolls back.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // Released after the transaction ends, so the shared statement goes back for reuse even
          // when the delete throws.
          __preparedStmtOfDeleteAllUserSelfies.release(_stmt);
        }
      }
    });
  }

  /**
   * Removes every row for every user, unlike deleteAllUserSelfies, which is limited to one
   * user_id.
   */
  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  /**
   * All rows are inserted in one transaction, so they are stored together or not at all; an empty
   * list commits with no change.
   */
  @Override
  public Completable insertAll(final List<DBSelfieLog> selfieLogs) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDBSelfieLog.insert(selfieLogs);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Each entity is matched by its id and user_id pair; entities with no matching row are passed
   * over without error.
   */
  @Override
  public Completable deleteAll(final List<DBSelfieLog> selfieLogs) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfDBSelfieLog.handleMultiple(selfieLogs);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Blocking counterpart of getLastSelfieLog: same query, run at once, returning null instead of
   * an empty Maybe when the user has no rows.
   */
  @Override
  public DBSelfieLog first(final int userId) {
    final String _sql = "SELECT * FROM user_selfies WHERE user_id = ? ORDER BY value_date DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final DBSelfieLog _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_DBSelfieLog(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Rewrites the row matched by the entity's id and user_id; if no row matches, nothing changes
   * and the Completable still completes.
   */
  @Override
  public Completable updateSelfieLog(final DBSelfieLog dbSelfieLog) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfDBSelfieLog.handle(dbSelfieLog);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Returns an empty list because every column maps with getInt or getString, so no type
   * converters are involved.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Reads a row by column name; columns the query did not select leave their field at its default.
  private DBSelfieLog __entityCursorConverter_DBSelfieLog(final Cursor cursor) {
    // getColumnIndex returns -1 for an absent column instead of throwing, which is what lets each
    // field below be skipped.
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfUserId = cursor.getColumnIndex("user_id");
    final int _cursorIndexOfCreatedAt = cursor.getColumnIndex("created_at");
    final int _cursorIndexOfUpdatedAt = cursor.getColumnIndex("updatedAt");
    final int _cursorIndexOfValueDate = cursor.getColumnIndex("value_date");
    final int _cursorIndexOfLeftFaceImage = cursor.getColumnIndex("leftFaceImage");
    final int _cursorIndexOfRightFaceImage = cursor.getColumnIndex("rightFaceImage");
    final int _cursorIndexOfFrontFaceImage = cursor.getColumnIndex("frontFaceImage");
    final int _cursorIndexOfNeckImage = cursor.getColumnIndex("neckImage");
    final int _cursorIndexOfNotes = cursor.getColumnIndex("notes");
    final DBSelfieLog _entity = new DBSelfieLog();
    if (_cursorIndexOfId != -1) {
      // id and user_id are read as ints with no null check; getInt on a NULL column returns 0.
      _entity.id = cursor.getInt(_cursorIndexOfId);
    }
    if (_cursorIndexOfUserId != -1) {
      _entity.userId = cursor.getInt(_cursorIndexOfUserId);
    }
    if (_cursorIndexOfCreatedAt != -1) {
      // The isNull check keeps SQL NULL as Java null, because getString is not relied on for NULL
      // columns.
      _entity.createdAt = cursor.isNull(_cursorIndexOfCreatedAt) ? null : cursor.getString(_cursorIndexOfCreatedAt);
    }
    if (_cursorIndexOfUpdatedAt != -1) {
      _entity.updatedAt = cursor.isNull(_cursorIndexOfUpdatedAt) ? null : cursor.getString(_cursorIndexOfUpdatedAt);
    }
    if (_cursorIndexOfValueDate != -1) {
      _entity.valueDate = cursor.isNull(_cursorIndexOfValueDate) ? null : cursor.getString(_cursorIndexOfValueDate);
    }
    if (_cursorIndexOfLeftFaceImage != -1) {
      _entity.leftFaceImage = cursor.isNull(_cursorIndexOfLeftFaceImage) ? null : cursor.getString(_cursorIndexOfLeftFaceImage);
    }
    if (_cursorIndexOfRightFaceImage != -1) {
      _entity.rightFaceImage = cursor.isNull(_cursorIndexOfRightFaceImage) ? null : cursor.getString(_cursorIndexOfRightFaceImage);
    }
    if (_cursorIndexOfFrontFaceImage != -1) {
      _entity.frontFaceImage = cursor.isNull(_cursorIndexOfFrontFaceImage) ? null : cursor.getString(_cursorIndexOfFrontFaceImage);
    }
    if (_cursorIndexOfNeckImage != -1) {
      _entity.neckImage = cursor.isNull(_cursorIndexOfNeckImage) ? null : cursor.getString(_cursorIndexOfNeckImage);
    }
    if (_cursorIndexOfNotes != -1) {
      _entity.notes = cursor.isNull(_cursorIndexOfNotes) ? null : cursor.getString(_cursorIndexOfNotes);
    }
    return _entity;
  }
}

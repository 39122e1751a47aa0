/*
 * Maps DBSkinAnalysisReport rows of the user_skin_analysis table to and from Room, turning enum
 * fields into text through SkinAnalysisReportStateConverter and SkinIssueConverter. The
 * constructor builds adapters and shared statements that the write methods reuse, so it must
 * finish before any call. Each read binds its arguments once, at call time, into a pooled
 * RoomSQLiteQuery. The Callable later runs that statement and turns each row into an entity
 * through one cursor converter. LiveData and Observable reads run the query again whenever
 * user_skin_analysis changes, while Maybe reads run once per subscription. Writes are Completables
 * that do nothing until subscribed and run inside a database transaction.
 */
package com.talvafen.data.models.analysis;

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
import com.talvafen.data.converters.SkinAnalysisReportStateConverter;
import com.talvafen.data.converters.SkinIssueConverter;
import com.talvafen.data.models.analysis.database.DBSkinAnalysisReport;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of SkinAnalysisReportDao over the user_skin_analysis table.
 */
public final class SkinAnalysisReportDao_Impl implements SkinAnalysisReportDao {
  /**
   * Database that every query, adapter and transaction in this class runs against; it also
   * supplies the invalidation tracker that makes the LiveData results react to changes.
   */
  private final RoomDatabase __db;

  /**
   * Reused by insertAll to write a whole list with a single compiled INSERT OR REPLACE.
   */
  private final EntityInsertionAdapter<DBSkinAnalysisReport> __insertionAdapterOfDBSkinAnalysisReport;

  /**
   * Reused by deleteAll(List) to remove rows that match both the id and the user_id of each given
   * report.
   */
  private final EntityDeletionOrUpdateAdapter<DBSkinAnalysisReport> __deletionAdapterOfDBSkinAnalysisReport;

  /**
   * One shared statement for removing all rows; each call takes it with acquire and gives it back
   * with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Shared per-user delete statement, rebound with a new user id on each call of
   * deleteAllUserSkinAnalysisReports.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUserSkinAnalysisReports;

  public SkinAnalysisReportDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBSkinAnalysisReport = new EntityInsertionAdapter<DBSkinAnalysisReport>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that conflicts with an existing row on a unique or primary
        // key overwrite that row instead of failing the whole batch.
        return "INSERT OR REPLACE INTO `user_skin_analysis` (`id`,`user_id`,`state`,`score`,`mainSkinIssue`,`secondarySkinIssue`,`created_at`,`updatedAt`,`images`,`recommendedProducts`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBSkinAnalysisReport value) {
        // Placeholder numbers follow the column list in createQuery, so id is 1 and
        // recommendedProducts is 10; adding or reordering a column means changing both places
        // together.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.userId);
        // A null state is never passed to the converter and is stored as NULL; otherwise the
        // converter's text form is stored, and later queries that filter on state compare against
        // that text.
        final String _tmpState = value.state == null ? null : SkinAnalysisReportStateConverter.fromEnumToString(value.state);
        if (_tmpState == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmpState);
        }
        // score is a boxed Integer, so a missing score stays NULL in the column instead of
        // becoming 0.
        if (value.score == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.score);
        }
        final String _tmpMainSkinIssue = value.mainSkinIssue == null ? null : SkinIssueConverter.fromEnumToString(value.mainSkinIssue);
        if (_tmpMainSkinIssue == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmpMainSkinIssue);
        }
        final String _tmpSecondarySkinIssue = value.secondarySkinIssue == null ? null : SkinIssueConverter.fromEnumToString(value.secondarySkinIssue);
        if (_tmpSecondarySkinIssue == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmpSecondarySkinIssue);
        }
        // created_at is stored as plain text, and the range and ordering queries below compare it
        // as text.
        if (value.createdAt == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.createdAt);
        }
        if (value.updatedAt == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.updatedAt);
        }
        if (value.images == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.images);
        }
        if (value.recommendedProducts == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.recommendedProducts);
        }
      }
    };
    this.__deletionAdapterOfDBSkinAnalysisReport = new EntityDeletionOrUpdateAdapter<DBSkinAnalysisReport>(__db) {
      @Override
      public String createQuery() {
        // Both the id and the user id must match, so a report with id 5 of user 7 does not delete
        // the row with id 5 that belongs to user 8.
        return "DELETE FROM `user_skin_analysis` WHERE `id` = ? AND `user_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBSkinAnalysisReport value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.userId);
      }
    };
    // Takes no arguments and empties the table for all users.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_skin_analysis";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllUserSkinAnalysisReports = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_skin_analysis WHERE user_id = ?";
        return _query;
      }
    };
  }

  @Override
  public LiveData<DBSkinAnalysisReport> getLiveDataSkinAnalysisReportById(final int userId, final int skinAnalysisReportId) {
    // The SQL names the report id before the user id, even though the method takes userId first.
    final String _sql = "SELECT * FROM user_skin_analysis WHERE user_skin_analysis.id = ? AND user_skin_analysis.user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Argument 1 takes skinAnalysisReportId and argument 2 takes userId, which matches the
    // placeholder order in the SQL, not the parameter order.
    _statement.bindLong(_argIndex, skinAnalysisReportId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    // false means the query is not wrapped in a transaction; the Callable runs again each time the
    // user_skin_analysis table is reported as changed, and it reuses the statement bound above.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_skin_analysis"}, false, new Callable<DBSkinAnalysisReport>() {
      @Override
      public DBSkinAnalysisReport call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final DBSkinAnalysisReport _result;
          // Only the first row is read; when no row matches, the LiveData gets null.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_DBSkinAnalysisReport(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement goes back to the pool only when this Callable is garbage collected,
      // because the statement must outlive each run of the query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<DBSkinAnalysisReport> getSkinAnalysisReportById(final int userId, final int skinAnalysisReportId) {
    final String _sql = "SELECT * FROM user_skin_analysis WHERE user_skin_analysis.id = ? AND user_skin_analysis.user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, skinAnalysisReportId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    // A null returned by the Callable makes the Maybe complete empty instead of emitting, so a
    // missing report is reported as completion without a value.
    return Maybe.fromCallable(new Callable<DBSkinAnalysisReport>() {
      @Override
      public DBSkinAnalysisReport call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final DBSkinAnalysisReport _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_DBSkinAnalysisReport(_cursor);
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
  public LiveData<List<DBSkinAnalysisReport>> getLiveDataSkinAnalysisReports(final int userId) {
    // Newest first by text comparison of created_at; the order follows time only when the stored
    // strings sort in time order.
    final String _sql = "SELECT * FROM user_skin_analysis WHERE user_id = ? ORDER BY user_skin_analysis.created_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_skin_analysis"}, false, new Callable<List<DBSkinAnalysisReport>>() {
      @Override
      public List<DBSkinAnalysisReport> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount gives the exact row count, so the list never needs to grow; zero rows give an
          // empty list, not null.
          final List<DBSkinAnalysisReport> _result = new ArrayList<DBSkinAnalysisReport>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_DBSkinAnalysisReport(_cursor));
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
  public Observable<List<DBSkinAnalysisReport>> getSkinAnalysisReports(final int userId) {
    final String _sql = "SELECT * FROM user_skin_analysis WHERE user_id = ? ORDER BY user_skin_analysis.created_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // Emits the list again after each change to user_skin_analysis, so subscribers see inserts and
    // deletes without asking again.
    return RxRoom.createObservable(__db, false, new String[]{"user_skin_analysis"}, new Callable<List<DBSkinAnalysisReport>>() {
      @Override
      public List<DBSkinAnalysisReport> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DBSkinAnalysisReport> _result = new ArrayList<DBSkinAnalysisReport>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_DBSkinAnalysisReport(_cursor));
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
  public Maybe<DBSkinAnalysisReport> getLatestSkinAnalysisReport(final int userId) {
    // Descending order with LIMIT 1 picks the row with the greatest created_at string; when no row
    // exists, the Maybe completes empty.
    final String _sql = "SELECT * FROM user_skin_analysis WHERE user_id = ? ORDER BY user_skin_analysis.created_at DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    return Maybe.fromCallable(new Callable<DBSkinAnalysisReport>() {
      @Override
      public DBSkinAnalysisReport call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final DBSkinAnalysisReport _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_DBSkinAnalysisReport(_cursor);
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
  public Maybe<DBSkinAnalysisReport> getLatestSkinAnalysisReportInTimeRange(final int userId, final String startInterval, final String endInterval) {
    // BETWEEN includes both ends and compares text, so a row whose created_at equals endInterval
    // is included.
    final String _sql = "SELECT * FROM user_skin_analysis WHERE user_skin_analysis.user_id = ? AND user_skin_analysis.created_at BETWEEN ? AND ? ORDER BY user_skin_analysis.created_at DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // A null bound makes the BETWEEN test NULL for every row, so the result is empty instead of an
    // unbounded range.
    if (startInterval == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startInterval);
    }
    _argIndex = 3;
    if (endInterval == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endInterval);
    }
    return Maybe.fromCallable(new Callable<DBSkinAnalysisReport>() {
      @Override
      public DBSkinAnalysisReport call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final DBSkinAnalysisReport _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_DBSkinAnalysisReport(_cursor);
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
  public LiveData<DBSkinAnalysisReport> getLiveDataLatestSkinAnalysisReportInTimeRange(final int userId, final String startInterval, final String endInterval) {
    final String _sql = "SELECT * FROM user_skin_analysis WHERE user_skin_analysis.user_id = ? AND user_skin_analysis.created_at BETWEEN ? AND ? ORDER BY user_skin_analysis.created_at DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (startInterval == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startInterval);
    }
    _argIndex = 3;
    if (endInterval == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endInterval);
    }
    // Like the Maybe version, but the LiveData re-runs the query on each table change and holds
    // null while no report falls in the range.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_skin_analysis"}, false, new Callable<DBSkinAnalysisReport>() {
      @Override
      public DBSkinAnalysisReport call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final DBSkinAnalysisReport _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_DBSkinAnalysisReport(_cursor);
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
  public LiveData<List<DBSkinAnalysisReport>> getLiveDataSkinAnalysisReportsGroupedByDateInTimeRange(final int userId) {
    // Runs the same SQL as getLiveDataSkinAnalysisReports: all of the user's reports, newest
    // first, with no range and no grouping applied.
    final String _sql = "SELECT * FROM user_skin_analysis WHERE user_id = ? ORDER BY user_skin_analysis.created_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_skin_analysis"}, false, new Callable<List<DBSkinAnalysisReport>>() {
      @Override
      public List<DBSkinAnalysisReport> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DBSkinAnalysisReport> _result = new ArrayList<DBSkinAnalysisReport>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_DBSkinAnalysisReport(_cursor));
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
  public LiveData<List<DBSkinAnalysisReport>> getLiveDataSkinAnalysisReportsGroupedByDateInTimeRange(final int userId, final String startInterval, final String endInterval) {
    // Unlike the other list queries, this one sorts oldest first inside the range.
    final String _sql = "SELECT * FROM user_skin_analysis WHERE user_id = ? AND user_skin_analysis.created_at BETWEEN ? AND ? ORDER BY user_skin_analysis.created_at ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (startInterval == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startInterval);
    }
    _argIndex = 3;
    if (endInterval == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endInterval);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_skin_analysis"}, false, new Callable<List<DBSkinAnalysisReport>>() {
      @Override
      public List<DBSkinAnalysisReport> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DBSkinAnalysisReport> _result = new ArrayList<DBSkinAnalysisReport>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_DBSkinAnalysisReport(_cursor));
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
  public LiveData<List<DBSkinAnalysisReport>> getLiveDataSkinAnalysisReportsWithStateGroupedByDateInTimeRange(final int userId, final String startInterval, final String endInterval, final String state) {
    // The state must be given in the same text form that
    // SkinAnalysisReportStateConverter.fromEnumToString stores, or no row will match.
    final String _sql = "SELECT * FROM user_skin_analysis WHERE user_id = ? AND user_skin_analysis.created_at BETWEEN ? AND ? AND user_skin_analysis.state = ? ORDER BY user_skin_analysis.created_at ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (startInterval == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startInterval);
    }
    _argIndex = 3;
    if (endInterval == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endInterval);
    }
    _argIndex = 4;
    // A null state binds NULL, and "state = NULL" is never true in SQL, so it gives an empty list,
    // not reports without a state.
    if (state == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, state);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_skin_analysis"}, false, new Callable<List<DBSkinAnalysisReport>>() {
      @Override
      public List<DBSkinAnalysisReport> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DBSkinAnalysisReport> _result = new ArrayList<DBSkinAnalysisReport>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_DBSkinAnalysisReport(_cursor));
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
  public Completable insertAll(final List<DBSkinAnalysisReport> skinAnalysisReports) {
    // Nothing runs until the Completable is subscribed; each subscription inserts the list again.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // A failure here skips setTransactionSuccessful, so endTransaction rolls back. If the
          // third of three reports fails, none of the three stays stored.
          __insertionAdapterOfDBSkinAnalysisReport.insert(skinAnalysisReports);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          // endTransaction runs even on an exception, so the database is never left inside an open
          // transaction.
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteAll(final List<DBSkinAnalysisReport> skinAnalysisReports) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Reports that match no row are skipped without error, and the count of deleted rows is
          // dropped, so the Completable completes whether or not anything was removed.
          __deletionAdapterOfDBSkinAnalysisReport.handleMultiple(skinAnalysisReports);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Maybe<List<DBSkinAnalysisReport>> rawQuery(final SupportSQLiteQuery query) {
    // Runs the caller's query exactly as given, inside a Maybe that emits a list (possibly empty).
    // For example, new Query(source).where("user_id", "7").toSQLQuery("user_skin_analysis") gives
    // SELECT * FROM `user_skin_analysis` WHERE `user_id` = ? with "7" bound. The caller owns this
    // statement, so it is not released here.
    final SupportSQLiteQuery _statement = query;
    return Maybe.fromCallable(new Callable<List<DBSkinAnalysisReport>>() {
      @Override
      public List<DBSkinAnalysisReport> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DBSkinAnalysisReport> _result = new ArrayList<DBSkinAnalysisReport>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_DBSkinAnalysisReport(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The shared statement is acquired before the transaction and released in the finally
        // block, so it is returned even if the delete fails.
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

  @Override
  public Completable deleteAllUserSkinAnalysisReports(final int userId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Binding the user id before the transaction is fine because the statement is held alone
        // until it is released below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUserSkinAnalysisReports.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllUserSkinAnalysisReports.release(_stmt);
        }
      }
    });
  }

  @Override
  public Observable<Integer> getShaCountInTimeRange(final int userId, final String startInterval, final String endInterval) {
    // COUNT over the user's rows whose created_at lies within the inclusive text range; no match
    // gives 0, not an empty result.
    final String _sql = "SELECT COUNT(*) FROM user_skin_analysis WHERE user_skin_analysis.user_id = ? AND user_skin_analysis.created_at BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (startInterval == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startInterval);
    }
    _argIndex = 3;
    if (endInterval == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endInterval);
    }
    // The Observable emits a new count after each change to user_skin_analysis, using the same
    // bound range each time.
    return RxRoom.createObservable(__db, false, new String[]{"user_skin_analysis"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            // COUNT(*) without GROUP BY returns exactly one non-null row, so this takes the count
            // from column 0.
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

  /**
   * Empty because the enum columns are converted by direct static calls to the converter classes,
   * not by converters registered with the database.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Reads a row by column name; columns the query did not select leave their field at its default.
  private DBSkinAnalysisReport __entityCursorConverter_DBSkinAnalysisReport(final Cursor cursor) {
    // getColumnIndex returns -1 for a column the cursor lacks, which lets rawQuery results that
    // select only some columns still be read.
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfUserId = cursor.getColumnIndex("user_id");
    final int _cursorIndexOfState = cursor.getColumnIndex("state");
    final int _cursorIndexOfScore = cursor.getColumnIndex("score");
    final int _cursorIndexOfMainSkinIssue = cursor.getColumnIndex("mainSkinIssue");
    final int _cursorIndexOfSecondarySkinIssue = cursor.getColumnIndex("secondarySkinIssue");
    final int _cursorIndexOfCreatedAt = cursor.getColumnIndex("created_at");
    final int _cursorIndexOfUpdatedAt = cursor.getColumnIndex("updatedAt");
    final int _cursorIndexOfImages = cursor.getColumnIndex("images");
    final int _cursorIndexOfRecommendedProducts = cursor.getColumnIndex("recommendedProducts");
    final DBSkinAnalysisReport _entity = new DBSkinAnalysisReport();
    // Each field is set only when its column exists, so a projection of just id and score leaves
    // state, texts and issues null and userId at 0.
    if (_cursorIndexOfId != -1) {
      _entity.id = cursor.getInt(_cursorIndexOfId);
    }
    if (_cursorIndexOfUserId != -1) {
      _entity.userId = cursor.getInt(_cursorIndexOfUserId);
    }
    if (_cursorIndexOfState != -1) {
      // Text goes back to the enum through the same converter that bind used to write it, so the
      // two directions must stay in step.
      _entity.state = cursor.isNull(_cursorIndexOfState) ? null : SkinAnalysisReportStateConverter.fromStringToEnum(cursor.getString(_cursorIndexOfState));
    }
    if (_cursorIndexOfScore != -1) {
      // isNull is checked first so a NULL score stays null and does not become 0.
      _entity.score = cursor.isNull(_cursorIndexOfScore) ? null : cursor.getInt(_cursorIndexOfScore);
    }
    if (_cursorIndexOfMainSkinIssue != -1) {
      _entity.mainSkinIssue = cursor.isNull(_cursorIndexOfMainSkinIssue) ? null : SkinIssueConverter.fromStringToEnum(cursor.getString(_cursorIndexOfMainSkinIssue));
    }
    if (_cursorIndexOfSecondarySkinIssue != -1) {
      _entity.secondarySkinIssue = cursor.isNull(_cursorIndexOfSecondarySkinIssue) ? null : SkinIssueConverter.fromStringToEnum(cursor.getString(_cursorIndexOfSecondarySkinIssue));
    }
    if (_cursorIndexOfCreatedAt != -1) {
      _entity.createdAt = cursor.isNull(_cursorIndexOfCreatedAt) ? null : cursor.getString(_cursorIndexOfCreatedAt);
    }
    if (_cursorIndexOfUpdatedAt != -1) {
      _entity.updatedAt = cursor.isNull(_cursorIndexOfUpdatedAt) ? null : cursor.getString(_cursorIndexOfUpdatedAt);
    }
    if (_cursorIndexOfImages != -1) {
      _entity.images = cursor.isNull(_cursorIndexOfImages) ? null : cursor.getString(_cursorIndexOfImages);
    }
    if (_cursorIndexOfRecommendedProducts != -1) {
      _entity.recommendedProducts = cursor.isNull(_cursorIndexOfRecommendedProducts) ? null : cursor.getString(_cursorIndexOfRecommendedProducts);
    }
    return _entity;
  }
}

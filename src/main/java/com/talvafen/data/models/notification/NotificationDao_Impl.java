/*
 * Stores and reads a user's notifications in SQLite through Room. Every query and every per-user
 * update is keyed by the numeric ts_id, not by user_id. Writes go through two entity adapters and
 * two shared statements. The adapters insert-or-replace or delete by _id, and the shared
 * statements delete all of a user's rows or set one row's read flag. Each write runs in its own
 * transaction when the returned Completable is subscribed. Reads return either a one-shot Maybe or
 * a LiveData that Room's invalidation tracker re-queries whenever the notifications table changes.
 */
package com.talvafen.data.models.notification;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.talvafen.data.converters.AppNotificationTypeConverter;
import com.talvafen.data.models.notification.db.DBAppNotification;
import com.talvafen.data.models.notification.db.FeedUserTypeConverter;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of NotificationDao over the notifications table. Rows belong to the
 * user whose id is in ts_id; a NULL is_read counts as unread.
 */
public final class NotificationDao_Impl implements NotificationDao {
  /**
   * Database that every adapter, shared statement and query below is bound to. It also supplies
   * the transactions around each write and the invalidation tracker behind both LiveData reads.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole notifications with INSERT OR REPLACE, so an item that collides with a stored row
   * on a key constraint replaces that row instead of failing the batch.
   */
  private final EntityInsertionAdapter<DBAppNotification> __insertionAdapterOfDBAppNotification;

  /**
   * Deletes notifications by _id alone; every other field of the passed items is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<DBAppNotification> __deletionAdapterOfDBAppNotification;

  /**
   * Prepared once and handed out through acquire; each use below pairs acquire with release in a
   * finally block so the statement can be reused by the next call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUserNotifications;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUserNotificationReadStatus;

  public NotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBAppNotification = new EntityInsertionAdapter<DBAppNotification>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 10 used in bind below. Adding or
        // moving a column means changing both together.
        return "INSERT OR REPLACE INTO `notifications` (`_id`,`user_id`,`acting_user`,`type`,`data`,`is_read`,`created_at`,`updated_at`,`ts_id`,`ordinal`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBAppNotification value) {
        // Null fields are bound as SQL NULL explicitly, because a binding left unset on a reused
        // statement would not reliably be NULL.
        if (value._id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value._id);
        }
        if (value.userId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.userId);
        }
        // acting_user is kept as JSON text produced by FeedUserTypeConverter; a null result is
        // stored as NULL.
        final String _tmpActingUser = FeedUserTypeConverter.toJson(value.actingUser);
        if (_tmpActingUser == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmpActingUser);
        }
        // The type enum is stored as converted text. A null enum skips the converter entirely and
        // stores NULL.
        final String _tmpType = value.type == null ? null : AppNotificationTypeConverter.fromEnumToString(value.type);
        if (_tmpType == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmpType);
        }
        if (value.data == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.data);
        }
        // Tri-state read flag: true becomes 1, false becomes 0, and null stays NULL, which both
        // unread counts below treat as unread.
        final Integer _tmpIsRead = value.isRead == null ? null : (value.isRead ? 1 : 0);
        if (_tmpIsRead == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmpIsRead);
        }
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
        // tsId is the owner key every read and user-scoped write filters on. A row saved with NULL
        // here matches none of them, since ts_id = ? is never true for NULL.
        if (value.tsId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.tsId);
        }
        // ordinal has no NULL branch, so it is always written as a number.
        stmt.bindLong(10, value.ordinal);
      }
    };
    this.__deletionAdapterOfDBAppNotification = new EntityDeletionOrUpdateAdapter<DBAppNotification>(__db) {
      @Override
      public String createQuery() {
        // Only _id picks the row; a null _id binds NULL, which matches no row.
        return "DELETE FROM `notifications` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBAppNotification value) {
        if (value._id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value._id);
        }
      }
    };
    this.__preparedStmtOfDeleteAllUserNotifications = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every notification of one user, read or unread.
        final String _query = "DELETE FROM notifications WHERE ts_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserNotificationReadStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matching both owner and _id means an id belonging to another user changes nothing; a
        // null id binds NULL and updates no row.
        final String _query = "UPDATE notifications SET is_read = ? WHERE ts_id = ? AND _id = ?";
        return _query;
      }
    };
  }

  @Override
  public Maybe<Integer> countUserUnreadNotifications(final int userTsId) {
    // A NULL is_read counts the same as 0. Example: one user's rows with is_read 1, 0 and NULL
    // give a count of 2.
    final String _sql = "SELECT COUNT(*) FROM notifications WHERE ts_id = ? AND (is_read IS NULL OR is_read = 0)";
    // The user id is bound here, when the Maybe is built, so it is fixed before any subscription
    // runs the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userTsId);
    return Maybe.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) returns one row even when no rows match, so an owner with no notifications
          // yields 0 rather than an empty Maybe.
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

      // The pooled query is released only when this callable is garbage-collected, since every new
      // subscription reruns the same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<List<DBAppNotification>> getUserNotifications(final int userTsId) {
    // Newest first, sorting created_at as text; the order is chronological only if the stored
    // strings sort lexically in time order.
    final String _sql = "SELECT * FROM notifications WHERE ts_id = ? ORDER BY created_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userTsId);
    return Maybe.fromCallable(new Callable<List<DBAppNotification>>() {
      @Override
      public List<DBAppNotification> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // A user with no rows gets an empty list, not an empty Maybe.
          final List<DBAppNotification> _result = new ArrayList<DBAppNotification>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_DBAppNotification(_cursor));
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
  public LiveData<List<String>> getLiveDataUserReadNotificationsIds(final int userTsId) {
    // Only rows explicitly set to 1 count as read. NULL and 0 are both left out, which is exactly
    // the complement of the unread count.
    final String _sql = "SELECT _id FROM notifications WHERE ts_id = ? AND is_read = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userTsId);
    // Room reruns the callable after any change to the notifications table, including inserts,
    // deletes and read-status updates. false means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"notifications"}, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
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
  public LiveData<Integer> getLiveDataUserUnreadNotificationsCount(final int userTsId) {
    final String _sql = "SELECT COUNT(*) FROM notifications WHERE ts_id = ? AND (is_read IS NULL OR is_read = 0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userTsId);
    // Emits a new count after each change to the table, so a badge bound to it follows
    // updateUserNotificationReadStatus without polling.
    return __db.getInvalidationTracker().createLiveData(new String[]{"notifications"}, false, new Callable<Integer>() {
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
  public Completable insertAll(final List<DBAppNotification> items) {
    // The whole batch runs in one transaction. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every item.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDBAppNotification.insert(items);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteAll(final List<DBAppNotification> items) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Each item is deleted by _id. Items that are not stored delete nothing and raise no
          // error.
          __deletionAdapterOfDBAppNotification.handleMultiple(items);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteAllUserNotifications(final int userTsId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is bound before the transaction begins and released in finally after it
        // ends, so it goes back to Room even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUserNotifications.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userTsId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllUserNotifications.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable updateUserNotificationReadStatus(final int userTsId, final String appNotificationId, final boolean isRead) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserNotificationReadStatus.acquire();
        int _argIndex = 1;
        // The flag is written as 1 or 0, so after this update the row is never NULL-unread again.
        final int _tmpIsRead = isRead ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmpIsRead);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userTsId);
        _argIndex = 3;
        if (appNotificationId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, appNotificationId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateUserNotificationReadStatus.release(_stmt);
        }
      }
    });
  }

  /**
   * Declares no extra converter classes; the two converters used above are called statically
   * instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Reads a row by column name; columns the query did not select leave their field at its default.
  private DBAppNotification __entityCursorConverter_DBAppNotification(final Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("_id");
    final int _cursorIndexOfUserId = cursor.getColumnIndex("user_id");
    final int _cursorIndexOfActingUser = cursor.getColumnIndex("acting_user");
    final int _cursorIndexOfType = cursor.getColumnIndex("type");
    final int _cursorIndexOfData = cursor.getColumnIndex("data");
    final int _cursorIndexOfIsRead = cursor.getColumnIndex("is_read");
    final int _cursorIndexOfCreatedAt = cursor.getColumnIndex("created_at");
    final int _cursorIndexOfUpdatedAt = cursor.getColumnIndex("updated_at");
    final int _cursorIndexOfTsId = cursor.getColumnIndex("ts_id");
    final int _cursorIndexOfOrdinal = cursor.getColumnIndex("ordinal");
    // The entity is built with its no-argument constructor and filled one field at a time.
    final DBAppNotification _entity = new DBAppNotification();
    if (_cursorIndexOfId != -1) {
      _entity._id = cursor.isNull(_cursorIndexOfId) ? null : cursor.getString(_cursorIndexOfId);
    }
    if (_cursorIndexOfUserId != -1) {
      _entity.userId = cursor.isNull(_cursorIndexOfUserId) ? null : cursor.getString(_cursorIndexOfUserId);
    }
    if (_cursorIndexOfActingUser != -1) {
      // A NULL column is still handed to fromJson as null, so the acting user for such a row is
      // whatever the parser returns for null.
      _entity.actingUser = FeedUserTypeConverter.fromJson(cursor.isNull(_cursorIndexOfActingUser) ? null : cursor.getString(_cursorIndexOfActingUser));
    }
    if (_cursorIndexOfType != -1) {
      _entity.type = cursor.isNull(_cursorIndexOfType) ? null : AppNotificationTypeConverter.fromStringToEnum(cursor.getString(_cursorIndexOfType));
    }
    if (_cursorIndexOfData != -1) {
      _entity.data = cursor.isNull(_cursorIndexOfData) ? null : cursor.getString(_cursorIndexOfData);
    }
    if (_cursorIndexOfIsRead != -1) {
      // Any nonzero value reads as true, and NULL stays null, keeping the same tri-state the
      // insert adapter wrote.
      _entity.isRead = cursor.isNull(_cursorIndexOfIsRead) ? null : cursor.getInt(_cursorIndexOfIsRead) != 0;
    }
    if (_cursorIndexOfCreatedAt != -1) {
      _entity.createdAt = cursor.isNull(_cursorIndexOfCreatedAt) ? null : cursor.getString(_cursorIndexOfCreatedAt);
    }
    if (_cursorIndexOfUpdatedAt != -1) {
      _entity.updatedAt = cursor.isNull(_cursorIndexOfUpdatedAt) ? null : cursor.getString(_cursorIndexOfUpdatedAt);
    }
    if (_cursorIndexOfTsId != -1) {
      _entity.tsId = cursor.isNull(_cursorIndexOfTsId) ? null : cursor.getInt(_cursorIndexOfTsId);
    }
    if (_cursorIndexOfOrdinal != -1) {
      // Read with no NULL check, matching the insert adapter, which never writes NULL here.
      _entity.ordinal = cursor.getInt(_cursorIndexOfOrdinal);
    }
    return _entity;
  }
}

/*
 * Stores, reads, updates and deletes DBFollow rows, turning each field into a bound SQL parameter
 * and back again from a cursor. Each write is wrapped in a Completable that does nothing until
 * subscribed, then runs inside a database transaction that commits only if the statement finishes
 * without throwing. Reads bind their argument at once and return either a one-shot Maybe or a
 * LiveData that re-queries when user_follow changes. Every read builds its entities through the
 * one cursor converter at the end.
 */
package com.talvafen.data.models.follow;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.talvafen.data.converters.FollowStatusTypeConverter;
import com.talvafen.data.enums.FollowStatusType;
import com.talvafen.data.models.follow.db.DBFollow;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of FollowDao over the user_follow table. userId is the id of the user
 * the rows were stored for; followee and follower hold the FollowDetail JSON of each side.
 */
public final class FollowDao_Impl implements FollowDao {
  /**
   * Shared by every adapter, statement and query below; all transactions and invalidation tracking
   * go through it.
   */
  private final RoomDatabase __db;

  /**
   * Used for both the single and the list insert, so the two write rows the same way.
   */
  private final EntityInsertionAdapter<DBFollow> __insertionAdapterOfDBFollow;

  /**
   * Matches a row on both _id and userId, so only the copy stored for that user is removed.
   */
  private final EntityDeletionOrUpdateAdapter<DBFollow> __deletionAdapterOfDBFollow;

  /**
   * Rewrites all nine columns of the row found by its old _id and userId pair.
   */
  private final EntityDeletionOrUpdateAdapter<DBFollow> __updateAdapterOfDBFollow;

  /**
   * Shared statements are compiled once and reused: each caller acquires one, binds it, runs it
   * and releases it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUserFollow;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFollowStatusByFollowId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFollowInformation;

  /**
   * Builds all the adapters and statements up front; none of them touches the database until a
   * method below runs.
   */
  public FollowDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBFollow = new EntityInsertionAdapter<DBFollow>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes on a unique key is removed and the new one written,
        // so saving the same follow twice leaves one row holding the newer values.
        return "INSERT OR REPLACE INTO `user_follow` (`_id`,`userId`,`createdAt`,`updatedAt`,`status`,`isFolloweeAFollower`,`reqUserFollowReq`,`followee`,`follower`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBFollow value) {
        // Each bind index must follow the column order in the INSERT text; a null field is written
        // as SQL NULL rather than skipped.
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
        // The enum goes through the converter as text, and a null status stays NULL instead of
        // reaching the converter.
        final String _tmpStatus = value.status == null ? null : FollowStatusTypeConverter.fromEnumToString(value.status);
        if (_tmpStatus == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmpStatus);
        }
        // The Boolean is stored as an integer: true becomes 1, false becomes 0, and null becomes
        // NULL, so the column has three states.
        final Integer _tmpIsFolloweeAFollower = value.isFolloweeAFollower == null ? null : (value.isFolloweeAFollower ? 1 : 0);
        if (_tmpIsFolloweeAFollower == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmpIsFolloweeAFollower);
        }
        if (value.reqUserFollowReq == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.reqUserFollowReq);
        }
        if (value.followee == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.followee);
        }
        if (value.follower == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.follower);
        }
      }
    };
    this.__deletionAdapterOfDBFollow = new EntityDeletionOrUpdateAdapter<DBFollow>(__db) {
      @Override
      public String createQuery() {
        // Because the key is the _id and userId pair, the same _id may be stored once for each
        // userId.
        return "DELETE FROM `user_follow` WHERE `_id` = ? AND `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBFollow value) {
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
      }
    };
    this.__updateAdapterOfDBFollow = new EntityDeletionOrUpdateAdapter<DBFollow>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash, such as a new _id and userId pair that already
        // exists, fail the statement, so the Completable errors and the transaction rolls back.
        return "UPDATE OR ABORT `user_follow` SET `_id` = ?,`userId` = ?,`createdAt` = ?,`updatedAt` = ?,`status` = ?,`isFolloweeAFollower` = ?,`reqUserFollowReq` = ?,`followee` = ?,`follower` = ? WHERE `_id` = ? AND `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBFollow value) {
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
        final String _tmpStatus = value.status == null ? null : FollowStatusTypeConverter.fromEnumToString(value.status);
        if (_tmpStatus == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmpStatus);
        }
        final Integer _tmpIsFolloweeAFollower = value.isFolloweeAFollower == null ? null : (value.isFolloweeAFollower ? 1 : 0);
        if (_tmpIsFolloweeAFollower == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmpIsFolloweeAFollower);
        }
        if (value.reqUserFollowReq == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.reqUserFollowReq);
        }
        if (value.followee == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.followee);
        }
        if (value.follower == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.follower);
        }
        // Parameters 10 and 11 bind the same _id and userId again for the WHERE clause. Since SET
        // writes those same values, update cannot move a row to a new key.
        if (value._id == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value._id);
        }
        if (value.userId == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.userId);
        }
      }
    };
    this.__preparedStmtOfDeleteUserFollow = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches _id alone, so every user's copy of that follow is deleted, unlike the pair-keyed
        // deleteAll.
        final String _query = "DELETE FROM user_follow WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFollowStatusByFollowId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Also matches _id alone, so the new status reaches every stored copy with that _id.
        final String _query = "UPDATE user_follow SET status = ? WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllFollowInformation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears every row stored for one user, whatever follow each row describes.
        final String _query = "DELETE FROM user_follow WHERE userId = ?";
        return _query;
      }
    };
  }

  @Override
  public Completable saveFollowInformation(final DBFollow dbFollow) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped, endTransaction rolls the write
        // back, and the exception reaches the subscriber as an error.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDBFollow.insert(dbFollow);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insertAllFollowInformation(final List<DBFollow> follows) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // All rows go in one transaction: one failing row rolls back the whole list. An empty
          // list commits with no change.
          __insertionAdapterOfDBFollow.insert(follows);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Maybe<List<DBFollow>> getLiveDataAllFollowInformation(final String userId) {
    // The userId is bound now, when the method is called; a later subscription cannot change it.
    final String _sql = "SELECT * FROM user_follow WHERE userId = ? ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Each subscription runs the query again. It always succeeds with a list, empty when nothing
    // matches, and never completes empty.
    return Maybe.fromCallable(new Callable<List<DBFollow>>() {
      @Override
      public List<DBFollow> call() throws Exception {
        // The cursor is closed in finally, so a failing row conversion does not leak it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DBFollow> _result = new ArrayList<DBFollow>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_DBFollow(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query object goes back to Room only when this callable is garbage-collected,
      // because every new subscription needs it bound.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<DBFollow>> getLiveDataFollowerInformation(final String id) {
    // Finds rows whose followee JSON text contains "_id":"<id>" followed by a quote. For example,
    // id abc matches {"_id":"abc",...}. A null id makes the concatenated pattern NULL, so no row
    // matches.
    final String _sql = "SELECT * FROM user_follow WHERE followee LIKE '%\"_id\":\"' || ? || '\"%' ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The LiveData re-runs the callable while it is observed and user_follow is invalidated, so
    // committed writes from the methods here show up without a new call.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_follow"}, false, new Callable<List<DBFollow>>() {
      @Override
      public List<DBFollow> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DBFollow> _result = new ArrayList<DBFollow>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_DBFollow(_cursor));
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
  public Maybe<List<DBFollow>> getLiveDataFollowingInformation(final String id) {
    // Same text match as the follower query, but on the follower column, and it returns a one-shot
    // Maybe rather than an observed stream.
    final String _sql = "SELECT * FROM user_follow WHERE follower LIKE '%\"_id\":\"' || ? || '\"%' ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return Maybe.fromCallable(new Callable<List<DBFollow>>() {
      @Override
      public List<DBFollow> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DBFollow> _result = new ArrayList<DBFollow>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_DBFollow(_cursor));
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
  public Completable deleteUserFollow(final String id) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is bound inside call, so each subscription binds the id it was created
        // with before running.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserFollow.acquire();
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // The statement is released after the transaction ends, even on failure, so the next
          // caller can acquire it again.
          __preparedStmtOfDeleteUserFollow.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable updateFollowStatusByFollowId(final FollowStatusType followStatus, final String id) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFollowStatusByFollowId.acquire();
        int _argIndex = 1;
        // A null status is bound as NULL, which clears the column for the matching rows.
        final String _tmpFollowStatus = followStatus == null ? null : FollowStatusTypeConverter.fromEnumToString(followStatus);
        if (_tmpFollowStatus == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmpFollowStatus);
        }
        // The index moves to 2 because the status fills the first placeholder and the id the
        // second, as in the UPDATE text.
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateFollowStatusByFollowId.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteAllFollowInformation(final String userId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFollowInformation.acquire();
        int _argIndex = 1;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        __db.beginTransaction();
        try {
          // Deleting a user with no rows changes nothing and still completes normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllFollowInformation.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteAll(final List<DBFollow> follows) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Each row is deleted by its own _id and userId pair inside one transaction. A row with
          // no match is just counted as zero and raises no error.
          __deletionAdapterOfDBFollow.handleMultiple(follows);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable update(final DBFollow dbFollow) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // If no row has the old _id and userId pair, nothing is written and the Completable
          // still completes.
          __updateAdapterOfDBFollow.handle(dbFollow);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * The status converter is called statically in this class, so no converter instance needs to be
   * provided.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Reads a row by column name; columns the query did not select leave their field at its default.
  private DBFollow __entityCursorConverter_DBFollow(final Cursor cursor) {
    // A column index of -1 means the query did not select that column.
    final int _cursorIndexOfId = cursor.getColumnIndex("_id");
    final int _cursorIndexOfUserId = cursor.getColumnIndex("userId");
    final int _cursorIndexOfCreatedAt = cursor.getColumnIndex("createdAt");
    final int _cursorIndexOfUpdatedAt = cursor.getColumnIndex("updatedAt");
    final int _cursorIndexOfStatus = cursor.getColumnIndex("status");
    final int _cursorIndexOfIsFolloweeAFollower = cursor.getColumnIndex("isFolloweeAFollower");
    final int _cursorIndexOfReqUserFollowReq = cursor.getColumnIndex("reqUserFollowReq");
    final int _cursorIndexOfFollowee = cursor.getColumnIndex("followee");
    final int _cursorIndexOfFollower = cursor.getColumnIndex("follower");
    // Built with the no-argument constructor and then filled field by field, so DBFollow's fields
    // must stay writable.
    final DBFollow _entity = new DBFollow();
    if (_cursorIndexOfId != -1) {
      _entity._id = cursor.isNull(_cursorIndexOfId) ? null : cursor.getString(_cursorIndexOfId);
    }
    if (_cursorIndexOfUserId != -1) {
      _entity.userId = cursor.isNull(_cursorIndexOfUserId) ? null : cursor.getString(_cursorIndexOfUserId);
    }
    if (_cursorIndexOfCreatedAt != -1) {
      _entity.createdAt = cursor.isNull(_cursorIndexOfCreatedAt) ? null : cursor.getString(_cursorIndexOfCreatedAt);
    }
    if (_cursorIndexOfUpdatedAt != -1) {
      _entity.updatedAt = cursor.isNull(_cursorIndexOfUpdatedAt) ? null : cursor.getString(_cursorIndexOfUpdatedAt);
    }
    if (_cursorIndexOfStatus != -1) {
      // A NULL status stays null and never reaches fromStringToEnum.
      _entity.status = cursor.isNull(_cursorIndexOfStatus) ? null : FollowStatusTypeConverter.fromStringToEnum(cursor.getString(_cursorIndexOfStatus));
    }
    if (_cursorIndexOfIsFolloweeAFollower != -1) {
      // Any non-zero integer reads as true, so a stored 1 gives true, 0 gives false, and NULL
      // gives null.
      _entity.isFolloweeAFollower = cursor.isNull(_cursorIndexOfIsFolloweeAFollower) ? null : cursor.getInt(_cursorIndexOfIsFolloweeAFollower) != 0;
    }
    if (_cursorIndexOfReqUserFollowReq != -1) {
      _entity.reqUserFollowReq = cursor.isNull(_cursorIndexOfReqUserFollowReq) ? null : cursor.getString(_cursorIndexOfReqUserFollowReq);
    }
    if (_cursorIndexOfFollowee != -1) {
      _entity.followee = cursor.isNull(_cursorIndexOfFollowee) ? null : cursor.getString(_cursorIndexOfFollowee);
    }
    if (_cursorIndexOfFollower != -1) {
      _entity.follower = cursor.isNull(_cursorIndexOfFollower) ? null : cursor.getString(_cursorIndexOfFollower);
    }
    return _entity;
  }
}

/*
 * Stores and loads DBUser objects in the SQLite `users` table through Room, and implements each
 * method of UserDao. The constructor builds the write statements once, and every later call reuses
 * them: one adapter inserts, one deletes by id, one updates, and two shared statements run the
 * bulk and per-account deletes. The blocking writes each run inside their own transaction. The
 * Completable writes run the same kind of transaction but only when subscribed. Reads bind the two
 * account ids into a pooled query and rebuild each DBUser column by column, returned through
 * LiveData that re-queries when `users` changes, or through Maybe. Visibility is stored as its
 * constant name, booleans as 1 or 0, and skin type and gender pass through their converter
 * classes.
 */
package com.talvafen.data.models.users;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talvafen.data.converters.GenderConverter;
import com.talvafen.data.converters.SkinTypeConverter;
import com.talvafen.data.enums.ProfileVisbility;
import com.talvafen.data.models.users.db.DBUser;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * One instance is tied to a single RoomDatabase, and its adapters and statements are shared by
 * every call on it. Methods may be called from different threads, because each statement is
 * acquired and released around its own use.
 */
public final class UserDao_Impl implements UserDao {
  /**
   * Supplies the transactions, the invalidation tracker and the query execution used by every
   * method. Each write begins and ends a transaction on it around its statements.
   */
  private final RoomDatabase db;

  /**
   * Built once and reused for every insert. Its statement is compiled the first time it is
   * acquired, not in the constructor.
   */
  private final EntityInsertionAdapter<DBUser> __insertionAdapterOfDBUser;

  /**
   * Deletes rows by primary key only, so the other fields of the DBUser passed in have no effect
   * on which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<DBUser> __deletionAdapterOfDBUser;

  /**
   * Rewrites every column of the row whose id matches the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<DBUser> __updateAdapterOfDBUser;

  /**
   * Unparameterised statement that empties the table. It is shared so repeated deleteAll() calls
   * do not recompile it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Two-parameter delete keyed on the pair of external account ids, not on the local id.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUser;

  /**
   * Only stores the database and creates the adapter objects. No SQL runs here, so building the
   * DAO before the schema is opened does not touch the database.
   */
  public UserDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfDBUser = new EntityInsertionAdapter<DBUser>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes a row that breaks a PRIMARY KEY or UNIQUE constraint be skipped silently
        // instead of raising. An existing user with the same id therefore keeps its old values.
        return "INSERT OR IGNORE INTO `users` (`id`,`name`,`email`,`username`,`bio`,`visibility`,`stats`,`firebaseUID`,`cognitoId`,`cognitoUsername`,`age`,`skinType`,`confirmed`,`avatarImage`,`availablePoints`,`gender`,`country`,`city`,`lang`,`appVersion`,`client`,`authProvider`,`timezone`,`lat`,`lon`,`appBuild`,`createdAt`,`updatedAt`,`profilePhoto`,`gravatarUrl`,`skinConcern`,`skinGoal`,`subscription`,`hasMigrated`,`hasMigratedProducts`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBUser value) {
        // Bind slots are 1-based and follow the column list in createQuery, so slot N must be the
        // Nth column. Adding a column means changing both places together. The id is a primitive
        // int and is always bound, never NULL.
        stmt.bindLong(1, value.id);
        // Each nullable string field binds SQL NULL when absent, because binding a null String
        // directly is not accepted by the statement.
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.email == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.email);
        }
        if (value.username == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.username);
        }
        if (value.bio == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.bio);
        }
        if (value.visibility == null) {
          stmt.bindNull(6);
        } else {
          // The private switch below writes the constant name, so PUBLIC is stored as the text
          // "PUBLIC".
          stmt.bindString(6, __ProfileVisbility_enumToString(value.visibility));
        }
        if (value.stats == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.stats);
        }
        if (value.firebaseUID == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.firebaseUID);
        }
        if (value.cognitoId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.cognitoId);
        }
        if (value.cognitoUsername == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.cognitoUsername);
        }
        // Primitive fields such as age have no absent state. An unset age is stored as 0, not
        // NULL.
        stmt.bindLong(11, value.age);
        // The converter may return null for a missing skin type, and that case binds NULL in slot
        // 12.
        final String _tmp = SkinTypeConverter.fromEnumToString(value.skinType);
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
        // SQLite has no boolean type, so the flag is stored as an integer. For example, confirmed
        // = true stores 1 and false stores 0, and reads treat any non-zero value as true.
        final int _tmp_1 = value.confirmed ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        if (value.avatarImage == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.avatarImage);
        }
        stmt.bindLong(15, value.availablePoints);
        // Gender is always bound as an integer from the converter and never as NULL, unlike the
        // string-backed enums.
        final int _tmp_2 = GenderConverter.fromEnumToInt(value.gender);
        stmt.bindLong(16, _tmp_2);
        if (value.country == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.country);
        }
        if (value.city == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.city);
        }
        if (value.lang == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.lang);
        }
        if (value.appVersion == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.appVersion);
        }
        if (value.client == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.client);
        }
        if (value.authProvider == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.authProvider);
        }
        if (value.timezone == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.timezone);
        }
        // Coordinates are stored as REAL doubles. Unset primitives arrive as 0.0, which the table
        // cannot tell apart from a real zero position.
        stmt.bindDouble(24, value.lat);
        stmt.bindDouble(25, value.lon);
        stmt.bindLong(26, value.appBuild);
        if (value.createdAt == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.createdAt);
        }
        if (value.updatedAt == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.updatedAt);
        }
        if (value.profilePhoto == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.profilePhoto);
        }
        if (value.gravatarUrl == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.gravatarUrl);
        }
        if (value.skinConcern == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.skinConcern);
        }
        if (value.skinGoal == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.skinGoal);
        }
        if (value.subscription == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.subscription);
        }
        // Both migration flags use the same 1/0 encoding as confirmed, in the last two slots, 34
        // and 35.
        final int _tmp_3 = value.hasMigrated ? 1 : 0;
        stmt.bindLong(34, _tmp_3);
        final int _tmp_4 = value.hasMigratedProducts ? 1 : 0;
        stmt.bindLong(35, _tmp_4);
      }
    };
    // Used by deleteAll(List). Each entity becomes one execution of this statement.
    this.__deletionAdapterOfDBUser = new EntityDeletionOrUpdateAdapter<DBUser>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `users` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBUser value) {
        // Only the id is read from the entity. A DBUser with every other field unset still deletes
        // the matching row.
        stmt.bindLong(1, value.id);
      }
    };
    // Used by update(). The SET list and bind order mirror the insert adapter, followed by one
    // extra slot for the WHERE key.
    this.__updateAdapterOfDBUser = new EntityDeletionOrUpdateAdapter<DBUser>(__db) {
      @Override
      public String createQuery() {
        // The statement has 36 placeholders: the 35 SET columns, then the id in the WHERE clause.
        // OR REPLACE means that if the new values clash with a UNIQUE constraint held by another
        // row, SQLite deletes that other row instead of failing the update.
        return "UPDATE OR REPLACE `users` SET `id` = ?,`name` = ?,`email` = ?,`username` = ?,`bio` = ?,`visibility` = ?,`stats` = ?,`firebaseUID` = ?,`cognitoId` = ?,`cognitoUsername` = ?,`age` = ?,`skinType` = ?,`confirmed` = ?,`avatarImage` = ?,`availablePoints` = ?,`gender` = ?,`country` = ?,`city` = ?,`lang` = ?,`appVersion` = ?,`client` = ?,`authProvider` = ?,`timezone` = ?,`lat` = ?,`lon` = ?,`appBuild` = ?,`createdAt` = ?,`updatedAt` = ?,`profilePhoto` = ?,`gravatarUrl` = ?,`skinConcern` = ?,`skinGoal` = ?,`subscription` = ?,`hasMigrated` = ?,`hasMigratedProducts` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBUser value) {
        // The id is written back into itself at slot 1. Because slot 36 binds the same value, the
        // update never moves a row to a new key.
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.email == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.email);
        }
        if (value.username == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.username);
        }
        if (value.bio == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.bio);
        }
        if (value.visibility == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, __ProfileVisbility_enumToString(value.visibility));
        }
        if (value.stats == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.stats);
        }
        if (value.firebaseUID == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.firebaseUID);
        }
        if (value.cognitoId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.cognitoId);
        }
        if (value.cognitoUsername == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.cognitoUsername);
        }
        stmt.bindLong(11, value.age);
        // Same nullable conversion as in the insert binder, so insert and update store skin type
        // identically.
        final String _tmp = SkinTypeConverter.fromEnumToString(value.skinType);
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
        final int _tmp_1 = value.confirmed ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        if (value.avatarImage == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.avatarImage);
        }
        stmt.bindLong(15, value.availablePoints);
        // Gender is always bound as a number here too. A change to the converter affects inserts
        // and updates alike.
        final int _tmp_2 = GenderConverter.fromEnumToInt(value.gender);
        stmt.bindLong(16, _tmp_2);
        if (value.country == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.country);
        }
        if (value.city == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.city);
        }
        if (value.lang == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.lang);
        }
        if (value.appVersion == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.appVersion);
        }
        if (value.client == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.client);
        }
        if (value.authProvider == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.authProvider);
        }
        if (value.timezone == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.timezone);
        }
        stmt.bindDouble(24, value.lat);
        stmt.bindDouble(25, value.lon);
        stmt.bindLong(26, value.appBuild);
        if (value.createdAt == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.createdAt);
        }
        if (value.updatedAt == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.updatedAt);
        }
        if (value.profilePhoto == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.profilePhoto);
        }
        if (value.gravatarUrl == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.gravatarUrl);
        }
        if (value.skinConcern == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.skinConcern);
        }
        if (value.skinGoal == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.skinGoal);
        }
        if (value.subscription == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.subscription);
        }
        final int _tmp_3 = value.hasMigrated ? 1 : 0;
        stmt.bindLong(34, _tmp_3);
        final int _tmp_4 = value.hasMigratedProducts ? 1 : 0;
        stmt.bindLong(35, _tmp_4);
        // The final slot is the WHERE key. Updating a user with id 7 binds 7 at slot 1 and at slot
        // 36; if no row has id 7, nothing changes and no error is raised.
        stmt.bindLong(36, value.id);
      }
    };
    // Shared statement behind deleteAll() with no arguments.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Without a WHERE clause every row is removed. Subscribers to the LiveData query are then
        // notified and receive null.
        final String _query = "DELETE FROM users";
        return _query;
      }
    };
    // Shared statement behind deleteUser(). Its two arguments are bound anew on each subscription.
    this.__preparedStmtOfDeleteUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both ids must equal the stored values. Because `= NULL` is never true in SQL, passing
        // null for either id deletes nothing.
        final String _query = "DELETE FROM users WHERE firebaseUID = ? AND cognitoId = ?";
        return _query;
      }
    };
  }

  /**
   * Runs synchronously on the calling thread. Returns the new row id, or -1 when OR IGNORE skipped
   * the row, which Android's executeInsert reports as no insert.
   */
  @Override
  public long insert(final DBUser user) {
    // Room's guard against this blocking call being made inside a suspending transaction. It
    // throws rather than proceeding.
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // The adapter acquires its shared statement, binds the 35 fields and releases it again, all
      // inside this transaction.
      final long _result = this.__insertionAdapterOfDBUser.insertAndReturnId(user);
      // Marking success must come before endTransaction. If the insert throws, this line is
      // skipped and the transaction rolls back.
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and on failure alike, so a thrown exception never leaves the transaction
      // open.
      this.db.endTransaction();
    }
  }

  /**
   * Nothing runs until the Completable is subscribed. Each subscription repeats the deletes, and
   * the thread is the one chosen by the subscriber's scheduler.
   */
  @Override
  public Completable deleteAll(final List<DBUser> users) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // One transaction covers the whole list. If any delete fails, the rows already deleted in
        // this call are restored.
        db.beginTransaction();
        try {
          // Executes the by-id delete once per element. An empty list runs no statements and the
          // Completable still completes normally.
          __deletionAdapterOfDBUser.handleMultiple(users);
          db.setTransactionSuccessful();
          return null;
        } finally {
          db.endTransaction();
        }
      }
    });
  }

  /**
   * Blocking update. The row is found by the entity's id, and a missing row is not treated as an
   * error.
   */
  @Override
  public void update(final DBUser user) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // The count of changed rows that handle computes is discarded, so callers cannot tell
      // whether any row matched.
      this.__updateAdapterOfDBUser.handle(user);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  /**
   * Runs the interface's own upsert logic inside one transaction. Every statement it issues
   * commits together, or, if it throws, none of them do.
   */
  @Override
  public void upsert(final DBUser user) {
    this.db.beginTransaction();
    try {
      // Calls the default method declared on UserDao. This implementation adds only the
      // transaction around it.
      UserDao.super.upsert(user);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  /**
   * Deferred until subscription, like the other Completable writes.
   */
  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Returns the cached compiled statement when no other caller holds it, and otherwise a
        // fresh one. Either way it must be released.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        db.beginTransaction();
        try {
          // Any number of deleted rows, including zero, counts as success.
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return null;
        } finally {
          db.endTransaction();
          // Release comes after endTransaction inside the finally block, so the statement goes
          // back to the cache even when the delete throws.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  /**
   * Removes the row for one account pair when subscribed. The two ids are captured now but bound
   * only at subscription time.
   */
  @Override
  public Completable deleteUser(final String firebaseId, final String cognitoId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Arguments are bound after acquiring, because a cached statement may still carry values
        // from the previous call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUser.acquire();
        int _argIndex = 1;
        // A null id binds SQL NULL. Given the `=` comparison, that makes the delete match no rows.
        if (firebaseId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, firebaseId);
        }
        _argIndex = 2;
        if (cognitoId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, cognitoId);
        }
        // The transaction starts only after binding, so a binding failure never opens one.
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return null;
        } finally {
          db.endTransaction();
          // Returns the statement for reuse by the next deleteUser call, whatever the outcome of
          // the delete.
          __preparedStmtOfDeleteUser.release(_stmt);
        }
      }
    });
  }

  /**
   * Builds an observable query for one account. The bound ids stay fixed for the life of the
   * returned LiveData.
   */
  @Override
  public LiveData<DBUser> getLiveDataCurrentUser(final String firebaseId, final String cognitoId) {
    // SELECT * keeps every entity column in the result, which the index lookups below depend on.
    final String _sql = "SELECT * FROM users WHERE firebaseUID = ? AND cognitoId = ?";
    // Takes a query object from Room's pool, sized for two arguments. It is returned to the pool
    // in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Binding happens once, here. Every later re-query by the LiveData reuses these same values.
    if (firebaseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, firebaseId);
    }
    _argIndex = 2;
    if (cognitoId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cognitoId);
    }
    // The callable re-runs whenever a write to `users` invalidates the tracker while the LiveData
    // has active observers. false means the query is not wrapped in a transaction.
    return db.getInvalidationTracker().createLiveData(new String[]{"users"}, false, new Callable<DBUser>() {
      @Override
      public DBUser call() throws Exception {
        // Runs on the tracker's background executor, not the caller's thread. The cursor is not
        // copied into memory first, and the query cannot be cancelled.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Throws IllegalArgumentException if a column is missing from the result. With SELECT *,
          // that happens only if the table lacks an entity column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfBio = CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
          final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
          final int _cursorIndexOfStats = CursorUtil.getColumnIndexOrThrow(_cursor, "stats");
          final int _cursorIndexOfFirebaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "firebaseUID");
          final int _cursorIndexOfCognitoId = CursorUtil.getColumnIndexOrThrow(_cursor, "cognitoId");
          final int _cursorIndexOfCognitoUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "cognitoUsername");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfSkinType = CursorUtil.getColumnIndexOrThrow(_cursor, "skinType");
          final int _cursorIndexOfConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmed");
          final int _cursorIndexOfAvatarImage = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarImage");
          final int _cursorIndexOfAvailablePoints = CursorUtil.getColumnIndexOrThrow(_cursor, "availablePoints");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
          final int _cursorIndexOfClient = CursorUtil.getColumnIndexOrThrow(_cursor, "client");
          final int _cursorIndexOfAuthProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "authProvider");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfAppBuild = CursorUtil.getColumnIndexOrThrow(_cursor, "appBuild");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfProfilePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhoto");
          final int _cursorIndexOfGravatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "gravatarUrl");
          final int _cursorIndexOfSkinConcern = CursorUtil.getColumnIndexOrThrow(_cursor, "skinConcern");
          final int _cursorIndexOfSkinGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "skinGoal");
          final int _cursorIndexOfSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription");
          final int _cursorIndexOfHasMigrated = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMigrated");
          final int _cursorIndexOfHasMigratedProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMigratedProducts");
          final DBUser _result;
          // Only the first matching row is used. If several rows share both ids, the rest are
          // ignored, and the choice of row is left to SQLite's scan order.
          if(_cursor.moveToFirst()) {
            _result = new DBUser();
            // The id column is read with getInt, matching the int field it is bound from.
            _result.id = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _result.name = null;
            } else {
              _result.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _result.email = null;
            } else {
              _result.email = _cursor.getString(_cursorIndexOfEmail);
            }
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _result.username = null;
            } else {
              _result.username = _cursor.getString(_cursorIndexOfUsername);
            }
            if (_cursor.isNull(_cursorIndexOfBio)) {
              _result.bio = null;
            } else {
              _result.bio = _cursor.getString(_cursorIndexOfBio);
            }
            // No isNull check is needed here, because a NULL column comes back from getString as
            // null, and the converter maps null back to a null visibility.
            _result.visibility = __ProfileVisbility_stringToEnum(_cursor.getString(_cursorIndexOfVisibility));
            if (_cursor.isNull(_cursorIndexOfStats)) {
              _result.stats = null;
            } else {
              _result.stats = _cursor.getString(_cursorIndexOfStats);
            }
            if (_cursor.isNull(_cursorIndexOfFirebaseId)) {
              _result.firebaseUID = null;
            } else {
              _result.firebaseUID = _cursor.getString(_cursorIndexOfFirebaseId);
            }
            if (_cursor.isNull(_cursorIndexOfCognitoId)) {
              _result.cognitoId = null;
            } else {
              _result.cognitoId = _cursor.getString(_cursorIndexOfCognitoId);
            }
            if (_cursor.isNull(_cursorIndexOfCognitoUsername)) {
              _result.cognitoUsername = null;
            } else {
              _result.cognitoUsername = _cursor.getString(_cursorIndexOfCognitoUsername);
            }
            _result.age = _cursor.getInt(_cursorIndexOfAge);
            // The null check runs before the converter, so a missing skin type reaches it as null
            // rather than being read from an empty column.
            _result.skinType = SkinTypeConverter.fromStringToEnum(_cursor.isNull(_cursorIndexOfSkinType) ? null : _cursor.getString(_cursorIndexOfSkinType));
            final int _tmp;
            // Decodes the 1/0 flag. Any non-zero value becomes true, so a stored 2 also reads as
            // true.
            _tmp = _cursor.getInt(_cursorIndexOfConfirmed);
            _result.confirmed = _tmp != 0;
            if (_cursor.isNull(_cursorIndexOfAvatarImage)) {
              _result.avatarImage = null;
            } else {
              _result.avatarImage = _cursor.getString(_cursorIndexOfAvatarImage);
            }
            // Points are read as long, the widest integer type SQLite stores.
            _result.availablePoints = _cursor.getLong(_cursorIndexOfAvailablePoints);
            // Gender is read as an int without a null check, so a NULL column arrives as 0 before
            // conversion.
            _result.gender = GenderConverter.fromIntToEnum(_cursor.getInt(_cursorIndexOfGender));
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _result.country = null;
            } else {
              _result.country = _cursor.getString(_cursorIndexOfCountry);
            }
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _result.city = null;
            } else {
              _result.city = _cursor.getString(_cursorIndexOfCity);
            }
            if (_cursor.isNull(_cursorIndexOfLang)) {
              _result.lang = null;
            } else {
              _result.lang = _cursor.getString(_cursorIndexOfLang);
            }
            if (_cursor.isNull(_cursorIndexOfAppVersion)) {
              _result.appVersion = null;
            } else {
              _result.appVersion = _cursor.getString(_cursorIndexOfAppVersion);
            }
            if (_cursor.isNull(_cursorIndexOfClient)) {
              _result.client = null;
            } else {
              _result.client = _cursor.getString(_cursorIndexOfClient);
            }
            if (_cursor.isNull(_cursorIndexOfAuthProvider)) {
              _result.authProvider = null;
            } else {
              _result.authProvider = _cursor.getString(_cursorIndexOfAuthProvider);
            }
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _result.timezone = null;
            } else {
              _result.timezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            // A NULL coordinate reads as 0.0, the same value that an unset primitive stores.
            _result.lat = _cursor.getDouble(_cursorIndexOfLat);
            _result.lon = _cursor.getDouble(_cursorIndexOfLon);
            _result.appBuild = _cursor.getInt(_cursorIndexOfAppBuild);
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _result.createdAt = null;
            } else {
              _result.createdAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _result.updatedAt = null;
            } else {
              _result.updatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            if (_cursor.isNull(_cursorIndexOfProfilePhoto)) {
              _result.profilePhoto = null;
            } else {
              _result.profilePhoto = _cursor.getString(_cursorIndexOfProfilePhoto);
            }
            if (_cursor.isNull(_cursorIndexOfGravatarUrl)) {
              _result.gravatarUrl = null;
            } else {
              _result.gravatarUrl = _cursor.getString(_cursorIndexOfGravatarUrl);
            }
            if (_cursor.isNull(_cursorIndexOfSkinConcern)) {
              _result.skinConcern = null;
            } else {
              _result.skinConcern = _cursor.getString(_cursorIndexOfSkinConcern);
            }
            if (_cursor.isNull(_cursorIndexOfSkinGoal)) {
              _result.skinGoal = null;
            } else {
              _result.skinGoal = _cursor.getString(_cursorIndexOfSkinGoal);
            }
            if (_cursor.isNull(_cursorIndexOfSubscription)) {
              _result.subscription = null;
            } else {
              _result.subscription = _cursor.getString(_cursorIndexOfSubscription);
            }
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasMigrated);
            _result.hasMigrated = _tmp_1 != 0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasMigratedProducts);
            _result.hasMigratedProducts = _tmp_2 != 0;
          } else {
            // When no row matches, including when either id was null, observers receive null.
            _result = null;
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if a converter throws partway through the
          // row.
          _cursor.close();
        }
      }

      // The pooled query is returned only when this callable is garbage-collected, because the
      // LiveData may re-run it at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * One-shot lookup for the same account query as the LiveData variant, without observing later
   * changes.
   */
  @Override
  public Maybe<DBUser> getCurrentUser(final String firebaseId, final String cognitoId) {
    // Same SQL and binding as getLiveDataCurrentUser, so both methods agree on which row is
    // current.
    final String _sql = "SELECT * FROM users WHERE firebaseUID = ? AND cognitoId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (firebaseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, firebaseId);
    }
    _argIndex = 2;
    if (cognitoId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cognitoId);
    }
    // Maybe.fromCallable runs the query on subscription. Returning null makes the Maybe complete
    // without a value instead of signalling an error.
    return Maybe.fromCallable(new Callable<DBUser>() {
      @Override
      public DBUser call() throws Exception {
        // Each subscription opens a new cursor over the same bound statement, so resubscribing
        // reads fresh data.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfBio = CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
          final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
          final int _cursorIndexOfStats = CursorUtil.getColumnIndexOrThrow(_cursor, "stats");
          final int _cursorIndexOfFirebaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "firebaseUID");
          final int _cursorIndexOfCognitoId = CursorUtil.getColumnIndexOrThrow(_cursor, "cognitoId");
          final int _cursorIndexOfCognitoUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "cognitoUsername");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfSkinType = CursorUtil.getColumnIndexOrThrow(_cursor, "skinType");
          final int _cursorIndexOfConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmed");
          final int _cursorIndexOfAvatarImage = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarImage");
          final int _cursorIndexOfAvailablePoints = CursorUtil.getColumnIndexOrThrow(_cursor, "availablePoints");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
          final int _cursorIndexOfClient = CursorUtil.getColumnIndexOrThrow(_cursor, "client");
          final int _cursorIndexOfAuthProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "authProvider");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfAppBuild = CursorUtil.getColumnIndexOrThrow(_cursor, "appBuild");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfProfilePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhoto");
          final int _cursorIndexOfGravatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "gravatarUrl");
          final int _cursorIndexOfSkinConcern = CursorUtil.getColumnIndexOrThrow(_cursor, "skinConcern");
          final int _cursorIndexOfSkinGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "skinGoal");
          final int _cursorIndexOfSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription");
          final int _cursorIndexOfHasMigrated = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMigrated");
          final int _cursorIndexOfHasMigratedProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMigratedProducts");
          final DBUser _result;
          // Reads only the first row, like the LiveData variant.
          if(_cursor.moveToFirst()) {
            _result = new DBUser();
            _result.id = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _result.name = null;
            } else {
              _result.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _result.email = null;
            } else {
              _result.email = _cursor.getString(_cursorIndexOfEmail);
            }
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _result.username = null;
            } else {
              _result.username = _cursor.getString(_cursorIndexOfUsername);
            }
            if (_cursor.isNull(_cursorIndexOfBio)) {
              _result.bio = null;
            } else {
              _result.bio = _cursor.getString(_cursorIndexOfBio);
            }
            // Visibility text outside the two known names makes the converter throw, and the Maybe
            // then signals that error.
            _result.visibility = __ProfileVisbility_stringToEnum(_cursor.getString(_cursorIndexOfVisibility));
            if (_cursor.isNull(_cursorIndexOfStats)) {
              _result.stats = null;
            } else {
              _result.stats = _cursor.getString(_cursorIndexOfStats);
            }
            if (_cursor.isNull(_cursorIndexOfFirebaseId)) {
              _result.firebaseUID = null;
            } else {
              _result.firebaseUID = _cursor.getString(_cursorIndexOfFirebaseId);
            }
            if (_cursor.isNull(_cursorIndexOfCognitoId)) {
              _result.cognitoId = null;
            } else {
              _result.cognitoId = _cursor.getString(_cursorIndexOfCognitoId);
            }
            if (_cursor.isNull(_cursorIndexOfCognitoUsername)) {
              _result.cognitoUsername = null;
            } else {
              _result.cognitoUsername = _cursor.getString(_cursorIndexOfCognitoUsername);
            }
            _result.age = _cursor.getInt(_cursorIndexOfAge);
            // A null skin type is passed as null to the converter, which produces the entity's
            // value.
            _result.skinType = SkinTypeConverter.fromStringToEnum(_cursor.isNull(_cursorIndexOfSkinType) ? null : _cursor.getString(_cursorIndexOfSkinType));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfConfirmed);
            _result.confirmed = _tmp != 0;
            if (_cursor.isNull(_cursorIndexOfAvatarImage)) {
              _result.avatarImage = null;
            } else {
              _result.avatarImage = _cursor.getString(_cursorIndexOfAvatarImage);
            }
            _result.availablePoints = _cursor.getLong(_cursorIndexOfAvailablePoints);
            // Gender always passes through the integer converter, even when the column is NULL.
            _result.gender = GenderConverter.fromIntToEnum(_cursor.getInt(_cursorIndexOfGender));
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _result.country = null;
            } else {
              _result.country = _cursor.getString(_cursorIndexOfCountry);
            }
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _result.city = null;
            } else {
              _result.city = _cursor.getString(_cursorIndexOfCity);
            }
            if (_cursor.isNull(_cursorIndexOfLang)) {
              _result.lang = null;
            } else {
              _result.lang = _cursor.getString(_cursorIndexOfLang);
            }
            if (_cursor.isNull(_cursorIndexOfAppVersion)) {
              _result.appVersion = null;
            } else {
              _result.appVersion = _cursor.getString(_cursorIndexOfAppVersion);
            }
            if (_cursor.isNull(_cursorIndexOfClient)) {
              _result.client = null;
            } else {
              _result.client = _cursor.getString(_cursorIndexOfClient);
            }
            if (_cursor.isNull(_cursorIndexOfAuthProvider)) {
              _result.authProvider = null;
            } else {
              _result.authProvider = _cursor.getString(_cursorIndexOfAuthProvider);
            }
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _result.timezone = null;
            } else {
              _result.timezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            _result.lat = _cursor.getDouble(_cursorIndexOfLat);
            _result.lon = _cursor.getDouble(_cursorIndexOfLon);
            _result.appBuild = _cursor.getInt(_cursorIndexOfAppBuild);
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _result.createdAt = null;
            } else {
              _result.createdAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _result.updatedAt = null;
            } else {
              _result.updatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            if (_cursor.isNull(_cursorIndexOfProfilePhoto)) {
              _result.profilePhoto = null;
            } else {
              _result.profilePhoto = _cursor.getString(_cursorIndexOfProfilePhoto);
            }
            if (_cursor.isNull(_cursorIndexOfGravatarUrl)) {
              _result.gravatarUrl = null;
            } else {
              _result.gravatarUrl = _cursor.getString(_cursorIndexOfGravatarUrl);
            }
            if (_cursor.isNull(_cursorIndexOfSkinConcern)) {
              _result.skinConcern = null;
            } else {
              _result.skinConcern = _cursor.getString(_cursorIndexOfSkinConcern);
            }
            if (_cursor.isNull(_cursorIndexOfSkinGoal)) {
              _result.skinGoal = null;
            } else {
              _result.skinGoal = _cursor.getString(_cursorIndexOfSkinGoal);
            }
            if (_cursor.isNull(_cursorIndexOfSubscription)) {
              _result.subscription = null;
            } else {
              _result.subscription = _cursor.getString(_cursorIndexOfSubscription);
            }
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasMigrated);
            _result.hasMigrated = _tmp_1 != 0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasMigratedProducts);
            _result.hasMigratedProducts = _tmp_2 != 0;
          } else {
            // Leads to an empty completion rather than an error, so callers must handle the
            // no-user case in onComplete.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the Maybe emits, so the returned DBUser holds no database
          // resources.
          _cursor.close();
        }
      }

      // Same deferred release as the LiveData query, because the Maybe can be subscribed many
      // times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Loads every row of the table as DBUser objects when subscribed.
   */
  @Override
  public Maybe<List<DBUser>> getAll() {
    // The explicit column list is aliased to the plain names, so the same index lookups work as
    // for SELECT *.
    final String _sql = "SELECT `users`.`id` AS `id`, `users`.`name` AS `name`, `users`.`email` AS `email`, `users`.`username` AS `username`, `users`.`bio` AS `bio`, `users`.`visibility` AS `visibility`, `users`.`stats` AS `stats`, `users`.`firebaseUID` AS `firebaseUID`, `users`.`cognitoId` AS `cognitoId`, `users`.`cognitoUsername` AS `cognitoUsername`, `users`.`age` AS `age`, `users`.`skinType` AS `skinType`, `users`.`confirmed` AS `confirmed`, `users`.`avatarImage` AS `avatarImage`, `users`.`availablePoints` AS `availablePoints`, `users`.`gender` AS `gender`, `users`.`country` AS `country`, `users`.`city` AS `city`, `users`.`lang` AS `lang`, `users`.`appVersion` AS `appVersion`, `users`.`client` AS `client`, `users`.`authProvider` AS `authProvider`, `users`.`timezone` AS `timezone`, `users`.`lat` AS `lat`, `users`.`lon` AS `lon`, `users`.`appBuild` AS `appBuild`, `users`.`createdAt` AS `createdAt`, `users`.`updatedAt` AS `updatedAt`, `users`.`profilePhoto` AS `profilePhoto`, `users`.`gravatarUrl` AS `gravatarUrl`, `users`.`skinConcern` AS `skinConcern`, `users`.`skinGoal` AS `skinGoal`, `users`.`subscription` AS `subscription`, `users`.`hasMigrated` AS `hasMigrated`, `users`.`hasMigratedProducts` AS `hasMigratedProducts` FROM users";
    // No arguments are bound, so the pooled query is used exactly as acquired.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each subscription re-reads the whole table.
    return Maybe.fromCallable(new Callable<List<DBUser>>() {
      @Override
      public List<DBUser> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfBio = CursorUtil.getColumnIndexOrThrow(_cursor, "bio");
          final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
          final int _cursorIndexOfStats = CursorUtil.getColumnIndexOrThrow(_cursor, "stats");
          final int _cursorIndexOfFirebaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "firebaseUID");
          final int _cursorIndexOfCognitoId = CursorUtil.getColumnIndexOrThrow(_cursor, "cognitoId");
          final int _cursorIndexOfCognitoUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "cognitoUsername");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfSkinType = CursorUtil.getColumnIndexOrThrow(_cursor, "skinType");
          final int _cursorIndexOfConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmed");
          final int _cursorIndexOfAvatarImage = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarImage");
          final int _cursorIndexOfAvailablePoints = CursorUtil.getColumnIndexOrThrow(_cursor, "availablePoints");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
          final int _cursorIndexOfClient = CursorUtil.getColumnIndexOrThrow(_cursor, "client");
          final int _cursorIndexOfAuthProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "authProvider");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfAppBuild = CursorUtil.getColumnIndexOrThrow(_cursor, "appBuild");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfProfilePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhoto");
          final int _cursorIndexOfGravatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "gravatarUrl");
          final int _cursorIndexOfSkinConcern = CursorUtil.getColumnIndexOrThrow(_cursor, "skinConcern");
          final int _cursorIndexOfSkinGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "skinGoal");
          final int _cursorIndexOfSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription");
          final int _cursorIndexOfHasMigrated = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMigrated");
          final int _cursorIndexOfHasMigratedProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMigratedProducts");
          // Pre-sizing to the row count avoids regrowing the list, for example a single allocation
          // of 40 slots for 40 rows.
          final List<DBUser> _result = new ArrayList<DBUser>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row, and none when
          // the table is empty.
          while(_cursor.moveToNext()) {
            final DBUser _item;
            _item = new DBUser();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _item.email = null;
            } else {
              _item.email = _cursor.getString(_cursorIndexOfEmail);
            }
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _item.username = null;
            } else {
              _item.username = _cursor.getString(_cursorIndexOfUsername);
            }
            if (_cursor.isNull(_cursorIndexOfBio)) {
              _item.bio = null;
            } else {
              _item.bio = _cursor.getString(_cursorIndexOfBio);
            }
            // Throws on unknown visibility text, failing the whole list rather than skipping that
            // row.
            _item.visibility = __ProfileVisbility_stringToEnum(_cursor.getString(_cursorIndexOfVisibility));
            if (_cursor.isNull(_cursorIndexOfStats)) {
              _item.stats = null;
            } else {
              _item.stats = _cursor.getString(_cursorIndexOfStats);
            }
            if (_cursor.isNull(_cursorIndexOfFirebaseId)) {
              _item.firebaseUID = null;
            } else {
              _item.firebaseUID = _cursor.getString(_cursorIndexOfFirebaseId);
            }
            if (_cursor.isNull(_cursorIndexOfCognitoId)) {
              _item.cognitoId = null;
            } else {
              _item.cognitoId = _cursor.getString(_cursorIndexOfCognitoId);
            }
            if (_cursor.isNull(_cursorIndexOfCognitoUsername)) {
              _item.cognitoUsername = null;
            } else {
              _item.cognitoUsername = _cursor.getString(_cursorIndexOfCognitoUsername);
            }
            _item.age = _cursor.getInt(_cursorIndexOfAge);
            // Uses the same null-safe converter call as the single-user reads.
            _item.skinType = SkinTypeConverter.fromStringToEnum(_cursor.isNull(_cursorIndexOfSkinType) ? null : _cursor.getString(_cursorIndexOfSkinType));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfConfirmed);
            _item.confirmed = _tmp != 0;
            if (_cursor.isNull(_cursorIndexOfAvatarImage)) {
              _item.avatarImage = null;
            } else {
              _item.avatarImage = _cursor.getString(_cursorIndexOfAvatarImage);
            }
            _item.availablePoints = _cursor.getLong(_cursorIndexOfAvailablePoints);
            // Gender is converted per row, exactly as in the single-user reads.
            _item.gender = GenderConverter.fromIntToEnum(_cursor.getInt(_cursorIndexOfGender));
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _item.country = null;
            } else {
              _item.country = _cursor.getString(_cursorIndexOfCountry);
            }
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _item.city = null;
            } else {
              _item.city = _cursor.getString(_cursorIndexOfCity);
            }
            if (_cursor.isNull(_cursorIndexOfLang)) {
              _item.lang = null;
            } else {
              _item.lang = _cursor.getString(_cursorIndexOfLang);
            }
            if (_cursor.isNull(_cursorIndexOfAppVersion)) {
              _item.appVersion = null;
            } else {
              _item.appVersion = _cursor.getString(_cursorIndexOfAppVersion);
            }
            if (_cursor.isNull(_cursorIndexOfClient)) {
              _item.client = null;
            } else {
              _item.client = _cursor.getString(_cursorIndexOfClient);
            }
            if (_cursor.isNull(_cursorIndexOfAuthProvider)) {
              _item.authProvider = null;
            } else {
              _item.authProvider = _cursor.getString(_cursorIndexOfAuthProvider);
            }
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _item.timezone = null;
            } else {
              _item.timezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            _item.lat = _cursor.getDouble(_cursorIndexOfLat);
            _item.lon = _cursor.getDouble(_cursorIndexOfLon);
            _item.appBuild = _cursor.getInt(_cursorIndexOfAppBuild);
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _item.createdAt = null;
            } else {
              _item.createdAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _item.updatedAt = null;
            } else {
              _item.updatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            if (_cursor.isNull(_cursorIndexOfProfilePhoto)) {
              _item.profilePhoto = null;
            } else {
              _item.profilePhoto = _cursor.getString(_cursorIndexOfProfilePhoto);
            }
            if (_cursor.isNull(_cursorIndexOfGravatarUrl)) {
              _item.gravatarUrl = null;
            } else {
              _item.gravatarUrl = _cursor.getString(_cursorIndexOfGravatarUrl);
            }
            if (_cursor.isNull(_cursorIndexOfSkinConcern)) {
              _item.skinConcern = null;
            } else {
              _item.skinConcern = _cursor.getString(_cursorIndexOfSkinConcern);
            }
            if (_cursor.isNull(_cursorIndexOfSkinGoal)) {
              _item.skinGoal = null;
            } else {
              _item.skinGoal = _cursor.getString(_cursorIndexOfSkinGoal);
            }
            if (_cursor.isNull(_cursorIndexOfSubscription)) {
              _item.subscription = null;
            } else {
              _item.subscription = _cursor.getString(_cursorIndexOfSubscription);
            }
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasMigrated);
            _item.hasMigrated = _tmp_1 != 0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasMigratedProducts);
            _item.hasMigratedProducts = _tmp_2 != 0;
            // Rows are appended in the order SQLite returns them. With no ORDER BY, that order is
            // not fixed by this query.
            _result.add(_item);
          }
          // An empty table yields an empty list, which the Maybe emits as a success, not as an
          // empty completion.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the parameterless query to the pool once the callable is collected.
        _statement.release();
      }
    });
  }

  /**
   * Runs a caller-supplied query and maps every resulting row to a DBUser. Columns missing from
   * the result leave fields at their defaults instead of throwing.
   */
  @Override
  public Maybe<List<DBUser>> rawQuery(final SupportSQLiteQuery query) {
    // The query is not given to the invalidation tracker, so nothing here re-runs it when the
    // table changes.
    return Maybe.fromCallable(new Callable<List<DBUser>>() {
      @Override
      public List<DBUser> call() throws Exception {
        // The caller's query object is used as is. Any arguments it needs must already be bound.
        final Cursor _cursor = DBUtil.query(db, query, false, null);
        try {
          // Pre-sized from the row count, as in getAll.
          final List<DBUser> _result = new ArrayList<DBUser>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // Uses the lenient converter, so projections that select only some columns still
            // produce objects.
            final DBUser _item = __entityCursorConverter_comTroveDataModelsUsersDBUser(_cursor);
            _result.add(_item);
          }
          // No rows produce an empty list, emitted as a success.
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Reports that this DAO needs no converter instances supplied to the database, because the
   * converters it uses are called through static methods.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Writes the constant name for storage. It must stay in step with the switch in the reverse
   * method, or stored values stop reading back.
   */
  private String __ProfileVisbility_enumToString(final ProfileVisbility _value) {
    // Null maps to null so the conversion can be applied to an absent visibility.
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case PRIVATE: return "PRIVATE";
        case PUBLIC: return "PUBLIC";
        // Any constant other than these two throws IllegalArgumentException, which aborts the bind
        // and rolls back the surrounding insert or update.
        default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  /**
   * Reverse of the method above. It accepts only the exact uppercase names it writes.
   */
  private ProfileVisbility __ProfileVisbility_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case "PRIVATE": return ProfileVisbility.PRIVATE;
        case "PUBLIC": return ProfileVisbility.PUBLIC;
        // Matching is case-sensitive, so stored "public" throws here and fails the read of every
        // row in the query.
        default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  // Columns missing from the cursor (index -1) leave the field at its default.
  private DBUser __entityCursorConverter_comTroveDataModelsUsersDBUser(final Cursor cursor) {
    // getColumnIndex returns -1 instead of throwing, which lets each field below be skipped when
    // its column is absent.
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfEmail = cursor.getColumnIndex("email");
    final int _cursorIndexOfUsername = cursor.getColumnIndex("username");
    final int _cursorIndexOfBio = cursor.getColumnIndex("bio");
    final int _cursorIndexOfVisibility = cursor.getColumnIndex("visibility");
    final int _cursorIndexOfStats = cursor.getColumnIndex("stats");
    final int _cursorIndexOfFirebaseId = cursor.getColumnIndex("firebaseUID");
    final int _cursorIndexOfCognitoId = cursor.getColumnIndex("cognitoId");
    final int _cursorIndexOfCognitoUsername = cursor.getColumnIndex("cognitoUsername");
    final int _cursorIndexOfAge = cursor.getColumnIndex("age");
    final int _cursorIndexOfSkinType = cursor.getColumnIndex("skinType");
    final int _cursorIndexOfConfirmed = cursor.getColumnIndex("confirmed");
    final int _cursorIndexOfAvatarImage = cursor.getColumnIndex("avatarImage");
    final int _cursorIndexOfAvailablePoints = cursor.getColumnIndex("availablePoints");
    final int _cursorIndexOfGender = cursor.getColumnIndex("gender");
    final int _cursorIndexOfCountry = cursor.getColumnIndex("country");
    final int _cursorIndexOfCity = cursor.getColumnIndex("city");
    final int _cursorIndexOfLang = cursor.getColumnIndex("lang");
    final int _cursorIndexOfAppVersion = cursor.getColumnIndex("appVersion");
    final int _cursorIndexOfClient = cursor.getColumnIndex("client");
    final int _cursorIndexOfAuthProvider = cursor.getColumnIndex("authProvider");
    final int _cursorIndexOfTimezone = cursor.getColumnIndex("timezone");
    final int _cursorIndexOfLat = cursor.getColumnIndex("lat");
    final int _cursorIndexOfLon = cursor.getColumnIndex("lon");
    final int _cursorIndexOfAppBuild = cursor.getColumnIndex("appBuild");
    final int _cursorIndexOfCreatedAt = cursor.getColumnIndex("createdAt");
    final int _cursorIndexOfUpdatedAt = cursor.getColumnIndex("updatedAt");
    final int _cursorIndexOfProfilePhoto = cursor.getColumnIndex("profilePhoto");
    final int _cursorIndexOfGravatarUrl = cursor.getColumnIndex("gravatarUrl");
    final int _cursorIndexOfSkinConcern = cursor.getColumnIndex("skinConcern");
    final int _cursorIndexOfSkinGoal = cursor.getColumnIndex("skinGoal");
    final int _cursorIndexOfSubscription = cursor.getColumnIndex("subscription");
    final int _cursorIndexOfHasMigrated = cursor.getColumnIndex("hasMigrated");
    final int _cursorIndexOfHasMigratedProducts = cursor.getColumnIndex("hasMigratedProducts");

    // Starts from the entity's own defaults, which remain for any column the query did not select.
    final DBUser _entity = new DBUser();
    // The id keeps its default when the query does not select it, so such objects cannot be passed
    // on to update or delete by id.
    if (_cursorIndexOfId != -1) {
      _entity.id = cursor.getInt(_cursorIndexOfId);
    }
    if (_cursorIndexOfName != -1) {
      if (cursor.isNull(_cursorIndexOfName)) {
        _entity.name = null;
      } else {
        _entity.name = cursor.getString(_cursorIndexOfName);
      }
    }
    if (_cursorIndexOfEmail != -1) {
      if (cursor.isNull(_cursorIndexOfEmail)) {
        _entity.email = null;
      } else {
        _entity.email = cursor.getString(_cursorIndexOfEmail);
      }
    }
    if (_cursorIndexOfUsername != -1) {
      if (cursor.isNull(_cursorIndexOfUsername)) {
        _entity.username = null;
      } else {
        _entity.username = cursor.getString(_cursorIndexOfUsername);
      }
    }
    if (_cursorIndexOfBio != -1) {
      if (cursor.isNull(_cursorIndexOfBio)) {
        _entity.bio = null;
      } else {
        _entity.bio = cursor.getString(_cursorIndexOfBio);
      }
    }
    if (_cursorIndexOfVisibility != -1) {
      // Only called when the column is present. The text is then parsed with the same strict
      // switch as the other reads.
      _entity.visibility = __ProfileVisbility_stringToEnum(cursor.getString(_cursorIndexOfVisibility));
    }
    if (_cursorIndexOfStats != -1) {
      if (cursor.isNull(_cursorIndexOfStats)) {
        _entity.stats = null;
      } else {
        _entity.stats = cursor.getString(_cursorIndexOfStats);
      }
    }
    if (_cursorIndexOfFirebaseId != -1) {
      if (cursor.isNull(_cursorIndexOfFirebaseId)) {
        _entity.firebaseUID = null;
      } else {
        _entity.firebaseUID = cursor.getString(_cursorIndexOfFirebaseId);
      }
    }
    if (_cursorIndexOfCognitoId != -1) {
      if (cursor.isNull(_cursorIndexOfCognitoId)) {
        _entity.cognitoId = null;
      } else {
        _entity.cognitoId = cursor.getString(_cursorIndexOfCognitoId);
      }
    }
    if (_cursorIndexOfCognitoUsername != -1) {
      if (cursor.isNull(_cursorIndexOfCognitoUsername)) {
        _entity.cognitoUsername = null;
      } else {
        _entity.cognitoUsername = cursor.getString(_cursorIndexOfCognitoUsername);
      }
    }
    if (_cursorIndexOfAge != -1) {
      _entity.age = cursor.getInt(_cursorIndexOfAge);
    }
    if (_cursorIndexOfSkinType != -1) {
      // Skin type is converted only when the column exists, with the same null handling as the
      // full-row reads.
      _entity.skinType = SkinTypeConverter.fromStringToEnum(cursor.isNull(_cursorIndexOfSkinType) ? null : cursor.getString(_cursorIndexOfSkinType));
    }
    if (_cursorIndexOfConfirmed != -1) {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfConfirmed);
      _entity.confirmed = _tmp != 0;
    }
    if (_cursorIndexOfAvatarImage != -1) {
      if (cursor.isNull(_cursorIndexOfAvatarImage)) {
        _entity.avatarImage = null;
      } else {
        _entity.avatarImage = cursor.getString(_cursorIndexOfAvatarImage);
      }
    }
    if (_cursorIndexOfAvailablePoints != -1) {
      _entity.availablePoints = cursor.getLong(_cursorIndexOfAvailablePoints);
    }
    if (_cursorIndexOfGender != -1) {
      // When the gender column is absent, the field keeps the DBUser default and is not converted.
      _entity.gender = GenderConverter.fromIntToEnum(cursor.getInt(_cursorIndexOfGender));
    }
    if (_cursorIndexOfCountry != -1) {
      if (cursor.isNull(_cursorIndexOfCountry)) {
        _entity.country = null;
      } else {
        _entity.country = cursor.getString(_cursorIndexOfCountry);
      }
    }
    if (_cursorIndexOfCity != -1) {
      if (cursor.isNull(_cursorIndexOfCity)) {
        _entity.city = null;
      } else {
        _entity.city = cursor.getString(_cursorIndexOfCity);
      }
    }
    if (_cursorIndexOfLang != -1) {
      if (cursor.isNull(_cursorIndexOfLang)) {
        _entity.lang = null;
      } else {
        _entity.lang = cursor.getString(_cursorIndexOfLang);
      }
    }
    if (_cursorIndexOfAppVersion != -1) {
      if (cursor.isNull(_cursorIndexOfAppVersion)) {
        _entity.appVersion = null;
      } else {
        _entity.appVersion = cursor.getString(_cursorIndexOfAppVersion);
      }
    }
    if (_cursorIndexOfClient != -1) {
      if (cursor.isNull(_cursorIndexOfClient)) {
        _entity.client = null;
      } else {
        _entity.client = cursor.getString(_cursorIndexOfClient);
      }
    }
    if (_cursorIndexOfAuthProvider != -1) {
      if (cursor.isNull(_cursorIndexOfAuthProvider)) {
        _entity.authProvider = null;
      } else {
        _entity.authProvider = cursor.getString(_cursorIndexOfAuthProvider);
      }
    }
    if (_cursorIndexOfTimezone != -1) {
      if (cursor.isNull(_cursorIndexOfTimezone)) {
        _entity.timezone = null;
      } else {
        _entity.timezone = cursor.getString(_cursorIndexOfTimezone);
      }
    }
    // Each coordinate is checked on its own, so a query selecting only lat leaves lon at its
    // default.
    if (_cursorIndexOfLat != -1) {
      _entity.lat = cursor.getDouble(_cursorIndexOfLat);
    }
    if (_cursorIndexOfLon != -1) {
      _entity.lon = cursor.getDouble(_cursorIndexOfLon);
    }
    if (_cursorIndexOfAppBuild != -1) {
      _entity.appBuild = cursor.getInt(_cursorIndexOfAppBuild);
    }
    if (_cursorIndexOfCreatedAt != -1) {
      if (cursor.isNull(_cursorIndexOfCreatedAt)) {
        _entity.createdAt = null;
      } else {
        _entity.createdAt = cursor.getString(_cursorIndexOfCreatedAt);
      }
    }
    if (_cursorIndexOfUpdatedAt != -1) {
      if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
        _entity.updatedAt = null;
      } else {
        _entity.updatedAt = cursor.getString(_cursorIndexOfUpdatedAt);
      }
    }
    if (_cursorIndexOfProfilePhoto != -1) {
      if (cursor.isNull(_cursorIndexOfProfilePhoto)) {
        _entity.profilePhoto = null;
      } else {
        _entity.profilePhoto = cursor.getString(_cursorIndexOfProfilePhoto);
      }
    }
    if (_cursorIndexOfGravatarUrl != -1) {
      if (cursor.isNull(_cursorIndexOfGravatarUrl)) {
        _entity.gravatarUrl = null;
      } else {
        _entity.gravatarUrl = cursor.getString(_cursorIndexOfGravatarUrl);
      }
    }
    if (_cursorIndexOfSkinConcern != -1) {
      if (cursor.isNull(_cursorIndexOfSkinConcern)) {
        _entity.skinConcern = null;
      } else {
        _entity.skinConcern = cursor.getString(_cursorIndexOfSkinConcern);
      }
    }
    if (_cursorIndexOfSkinGoal != -1) {
      if (cursor.isNull(_cursorIndexOfSkinGoal)) {
        _entity.skinGoal = null;
      } else {
        _entity.skinGoal = cursor.getString(_cursorIndexOfSkinGoal);
      }
    }
    if (_cursorIndexOfSubscription != -1) {
      if (cursor.isNull(_cursorIndexOfSubscription)) {
        _entity.subscription = null;
      } else {
        _entity.subscription = cursor.getString(_cursorIndexOfSubscription);
      }
    }
    if (_cursorIndexOfHasMigrated != -1) {
      final int _tmp_1;
      _tmp_1 = cursor.getInt(_cursorIndexOfHasMigrated);
      _entity.hasMigrated = _tmp_1 != 0;
    }
    if (_cursorIndexOfHasMigratedProducts != -1) {
      final int _tmp_2;
      _tmp_2 = cursor.getInt(_cursorIndexOfHasMigratedProducts);
      _entity.hasMigratedProducts = _tmp_2 != 0;
    }
    // The entity is returned even if no columns matched at all, so every field then holds its
    // default.
    return _entity;
  }
}

/*
 * Maps DBInsight and DBInsightBookmark objects to and from two SQLite tables, user_insights and
 * user_insights_bookmark, through a Room database, and implements InsightsDao over them. The
 * constructor builds each insert, delete and update statement once against the shared
 * RoomDatabase. Each write method wraps one of those statements in an RxJava Completable; on
 * subscription it binds the arguments and runs the statement inside its own transaction. Reads
 * come back three ways: as a Maybe that queries once per subscription, as a LiveData that Room's
 * invalidation tracker re-runs after its table changes, or, for the genre count only, as a plain
 * int computed on the calling thread.
 */
package com.talvafen.data.models.personal_insights.insights;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talvafen.data.models.personal_insights.insights.db.DBInsight;
import com.talvafen.data.models.personal_insights.insights.db.DBInsightBookmark;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InsightsDao_Impl implements InsightsDao {
  // The single database that every adapter, shared statement and query in this class is bound to.
  // Each write method opens its own transaction on it, so a caller never has to begin one.
  private final RoomDatabase __db;

  // Upsert for user_insights, built once in the constructor and reused by both saveInsights and
  // saveInsight. Its bind step fills all thirteen columns of a DBInsight.
  private final EntityInsertionAdapter<DBInsight> __insertionAdapterOfDBInsight;

  // Upsert for user_insights_bookmark, reused by both bookmark save methods. It binds fourteen
  // columns, because a bookmark row also carries insightId, which a DBInsight row does not have.
  private final EntityInsertionAdapter<DBInsightBookmark> __insertionAdapterOfDBInsightBookmark;

  // Deletes user_insights rows by matching the id column alone. Every other field of the DBInsight
  // passed in is ignored, so an object that has only its id set is enough to remove a row.
  private final EntityDeletionOrUpdateAdapter<DBInsight> __deletionAdapterOfDBInsight;

  // Deletes user_insights_bookmark rows by their own id column, not by insightId. A bookmark must
  // therefore be identified by its row id to be removed through this adapter.
  private final EntityDeletionOrUpdateAdapter<DBInsightBookmark> __deletionAdapterOfDBInsightBookmark;

  // Each SharedSQLiteStatement field holds one compiled SQL text that a single write method
  // borrows with acquire and hands back with release. This one removes the insights of one userId
  // and backs deleteAllInsights(int).
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllInsights;

  // Backs the no-argument deleteAllInsights. It empties user_insights for every user, unlike the
  // field above, which is scoped to one userId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllInsights_1;

  // Backs deleteInsightsByGenre. Its SQL deletes the user_insights rows whose genre equals the
  // bound string.
  private final SharedSQLiteStatement __preparedStmtOfDeleteInsightsByGenre;

  // Backs deleteAllInsights(String). Its SQL text matches the field above apart from the case of
  // WHERE, but each field keeps and reuses its own statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllInsights_2;

  // Backs updateInsightBookmarkedByUserStatus. It sets the bookmark flag and overwrites userId on
  // a single user_insights row that it finds by id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateInsightBookmarkedByUserStatus;

  // Backs markRead. It can only set isRead to 1; within this class a row returns to unread only by
  // re-saving a DBInsight whose isRead is false.
  private final SharedSQLiteStatement __preparedStmtOfMarkRead;

  // Backs deleteAllBookmarkedInsights. It empties user_insights_bookmark for every user and leaves
  // user_insights untouched.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBookmarkedInsights;

  // Backs deleteBookmarkedInsightsByGenre. It deletes only from the bookmark table, so the
  // matching user_insights rows and their isBookmarkedByUser flags stay as they are.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBookmarkedInsightsByGenre;

  // Backs updateInsightBookmark. It mirrors the statement in
  // __preparedStmtOfUpdateInsightBookmarkedByUserStatus, but it targets user_insights_bookmark and
  // matches that table's own id column.
  private final SharedSQLiteStatement __preparedStmtOfUpdateInsightBookmark;

  // Only prepares objects here and runs no SQL. Each adapter or statement supplies its SQL text
  // through createQuery, which Room compiles when the statement is first used.
  public InsightsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBInsight = new EntityInsertionAdapter<DBInsight>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that clashes with an existing one on a unique key, which
        // the delete adapter's use of id suggests is id, is removed and the new row is written in
        // its place. A save can therefore overwrite flags such as isRead with whatever the object
        // holds.
        return "INSERT OR REPLACE INTO `user_insights` (`id`,`userId`,`createdAt`,`updatedAt`,`thumbnail`,`stories`,`showPaywall`,`paywallIndex`,`genre`,`isBookmarkedByUser`,`isRead`,`fetchedTime`,`index`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // The position of each bind must match the order of the columns in the INSERT text: id is 1,
      // userId is 2 and so on up to index at 13. If a column is added or reordered in one place
      // but not the other, the values end up in the wrong columns without any error.
      @Override
      public void bind(SupportSQLiteStatement stmt, DBInsight value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.userId);
        // A nullable String is bound as SQL NULL, not as an empty string, so reads give back null
        // through the isNull checks further down.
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
        if (value.thumbnail == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.thumbnail);
        }
        if (value.stories == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.stories);
        }
        // SQLite has no boolean column type, so the flag is stored as 1 or 0. The readers further
        // down treat any nonzero value as true.
        final int _tmp;
        _tmp = value.showPaywall ? 1 : 0;
        stmt.bindLong(7, _tmp);
        stmt.bindLong(8, value.paywallIndex);
        if (value.genre == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.genre);
        }
        final int _tmp_1;
        _tmp_1 = value.isBookmarkedByUser ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isRead ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        // fetchedTime is the only field bound and read as a long; every other numeric column goes
        // through an int on the way back.
        stmt.bindLong(12, value.fetchedTime);
        stmt.bindLong(13, value.index);
      }
    };
    this.__insertionAdapterOfDBInsightBookmark = new EntityInsertionAdapter<DBInsightBookmark>(__db) {
      @Override
      public String createQuery() {
        // The order of these fourteen columns differs from user_insights: genre comes before
        // showPaywall here. So genre binds at position 8 in this table but at 9 in the other, and
        // code cannot be copied between the two bind methods without renumbering.
        return "INSERT OR REPLACE INTO `user_insights_bookmark` (`id`,`userId`,`insightId`,`createdAt`,`updatedAt`,`thumbnail`,`stories`,`genre`,`showPaywall`,`paywallIndex`,`isBookmarkedByUser`,`isRead`,`fetchedTime`,`index`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBInsightBookmark value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.userId);
        // insightId takes slot 3 and moves every later column up by one compared with the
        // DBInsight bind; for example, createdAt is 4 here and 3 there.
        stmt.bindLong(3, value.insightId);
        if (value.createdAt == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.createdAt);
        }
        if (value.updatedAt == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.updatedAt);
        }
        if (value.thumbnail == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.thumbnail);
        }
        if (value.stories == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.stories);
        }
        if (value.genre == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.genre);
        }
        final int _tmp;
        _tmp = value.showPaywall ? 1 : 0;
        stmt.bindLong(9, _tmp);
        stmt.bindLong(10, value.paywallIndex);
        final int _tmp_1;
        _tmp_1 = value.isBookmarkedByUser ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isRead ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        stmt.bindLong(13, value.fetchedTime);
        stmt.bindLong(14, value.index);
      }
    };
    this.__deletionAdapterOfDBInsight = new EntityDeletionOrUpdateAdapter<DBInsight>(__db) {
      @Override
      public String createQuery() {
        // The question mark is filled from value.id by bind below. If no row has that id, the
        // statement removes nothing and raises no error.
        return "DELETE FROM `user_insights` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBInsight value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__deletionAdapterOfDBInsightBookmark = new EntityDeletionOrUpdateAdapter<DBInsightBookmark>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user_insights_bookmark` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBInsightBookmark value) {
        stmt.bindLong(1, value.id);
      }
    };
    // DELETE scoped to userId. It leaves rows of other users and the whole bookmark table in
    // place.
    this.__preparedStmtOfDeleteAllInsights = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_insights WHERE userId = ?";
        return _query;
      }
    };
    // There is no WHERE clause, so every row of user_insights is removed whatever its userId or
    // genre.
    this.__preparedStmtOfDeleteAllInsights_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_insights";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteInsightsByGenre = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // If the bound genre is NULL, SQL's genre = NULL is never true, so this statement deletes
        // nothing, not even rows whose genre is NULL.
        final String _query = "DELETE FROM user_insights where genre =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllInsights_2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_insights WHERE genre =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateInsightBookmarkedByUserStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The parameter order is flag, then userId, then id. The binding code in
        // updateInsightBookmarkedByUserStatus fills positions 1, 2 and 3 in exactly that order.
        final String _query = "UPDATE user_insights SET isBookmarkedByUser = ?, userId = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The value 1 is written into the SQL text, so the only parameter is the row id.
        final String _query = "UPDATE user_insights SET isRead = 1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllBookmarkedInsights = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_insights_bookmark";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBookmarkedInsightsByGenre = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_insights_bookmark where genre =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateInsightBookmark = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This has the same three-parameter order as the user_insights update: flag, userId, id.
        // Here id is the bookmark row's own id, not insightId.
        final String _query = "UPDATE user_insights_bookmark SET isBookmarkedByUser = ?, userId = ? WHERE id = ?";
        return _query;
      }
    };
  }

  // The returned Completable is lazy: the insert runs only when it is subscribed to, and on the
  // subscriber's thread. All rows in the list are written in one transaction, so if any row fails,
  // none of them is kept.
  @Override
  public Completable saveInsights(final List<DBInsight> insights) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The transaction is begun before the insert so that a failure part way through the list
        // rolls back the rows already written.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDBInsight.insert(insights);
          // This marks the transaction to be committed. It is reached only if the insert did not
          // throw, so an exception causes endTransaction to roll back.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          // endTransaction runs in finally on both success and failure, so the database is never
          // left with an open transaction. Any exception still reaches the subscriber as onError.
          __db.endTransaction();
        }
      }
    });
  }

  // A single-object version of saveInsights. It uses the same upsert and its own transaction, so a
  // row with an existing id is replaced.
  @Override
  public Completable saveInsight(final DBInsight insight) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDBInsight.insert(insight);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Writes a list of bookmarks in one transaction through the bookmark upsert. The user_insights
  // table and its isBookmarkedByUser flags are not touched.
  @Override
  public Completable saveBookmarkedInsights(final List<DBInsightBookmark> bookmarkedInsights) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDBInsightBookmark.insert(bookmarkedInsights);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Upserts one bookmark row. As with the other saves, nothing is written until the Completable is
  // subscribed to.
  @Override
  public Completable saveBookmarkedInsight(final DBInsightBookmark bookmarkedInsight) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDBInsightBookmark.insert(bookmarkedInsight);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // handleMultiple runs the id-based DELETE once for each element inside one transaction. Elements
  // with no matching row are skipped silently, and an empty list commits an empty transaction.
  @Override
  public Completable deleteInsights(final List<DBInsight> insights) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfDBInsight.handleMultiple(insights);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Deletes bookmark rows by their own id within a single transaction. Removing a bookmark here
  // does not change the isBookmarkedByUser flag on user_insights.
  @Override
  public Completable deleteBookmarkedInsights(final List<DBInsightBookmark> bookmarkedInsights) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfDBInsightBookmark.handleMultiple(bookmarkedInsights);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Removes every insight that belongs to one user. The result does not report how many rows were
  // deleted; the Completable only completes or errors.
  @Override
  public Completable deleteAllInsights(final int userId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // acquire hands out the cached compiled statement. It must be matched by release in
        // finally, so that the next call can reuse that statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllInsights.acquire();
        int _argIndex = 1;
        // The value is bound before the transaction opens; SQLite reads the bound value when
        // executeUpdateDelete runs inside the transaction.
        _stmt.bindLong(_argIndex, userId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // The statement is released after endTransaction, so it stays checked out until the
          // transaction has fully committed or rolled back.
          __preparedStmtOfDeleteAllInsights.release(_stmt);
        }
      }
    });
  }

  // Has no parameters, so nothing is bound. It clears user_insights for all users in a single
  // statement.
  @Override
  public Completable deleteAllInsights() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllInsights_1.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllInsights_1.release(_stmt);
        }
      }
    });
  }

  // Deletes all user_insights rows of one genre. A null genre is bound as NULL and, by the rule of
  // SQL comparison, removes no rows.
  @Override
  public Completable deleteInsightsByGenre(final String genre) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInsightsByGenre.acquire();
        int _argIndex = 1;
        // A null check is needed because bindString does not accept null, so null is passed as an
        // explicit SQL NULL.
        if (genre == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, genre);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteInsightsByGenre.release(_stmt);
        }
      }
    });
  }

  // This overload takes a genre, not a user. Its effect matches deleteInsightsByGenre: for
  // example, deleteAllInsights("x") removes only the rows whose genre is "x".
  @Override
  public Completable deleteAllInsights(final String genre) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllInsights_2.acquire();
        int _argIndex = 1;
        if (genre == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, genre);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllInsights_2.release(_stmt);
        }
      }
    });
  }

  // Changes one user_insights row: the flag becomes 1 or 0 and userId is replaced with the given
  // value. If insightId matches no row, the update is a no-op, but the Completable still completes
  // normally.
  @Override
  public Completable updateInsightBookmarkedByUserStatus(final int userId, final int insightId,
      final boolean isBookmarkedByUser) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInsightBookmarkedByUserStatus.acquire();
        int _argIndex = 1;
        final int _tmp;
        // true is bound as 1 and false as 0, matching how the save adapters store the same column.
        _tmp = isBookmarkedByUser ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, insightId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateInsightBookmarkedByUserStatus.release(_stmt);
        }
      }
    });
  }

  // Sets isRead to 1 on the row whose id is insightId. Calling it again on a row already read
  // leaves that row as it is.
  @Override
  public Completable markRead(final int insightId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkRead.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, insightId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfMarkRead.release(_stmt);
        }
      }
    });
  }

  // Empties the bookmark table for all users. The insight rows in user_insights stay, together
  // with their isBookmarkedByUser values.
  @Override
  public Completable deleteAllBookmarkedInsights() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBookmarkedInsights.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllBookmarkedInsights.release(_stmt);
        }
      }
    });
  }

  // Deletes bookmarks of one genre from user_insights_bookmark only. As with the other genre
  // deletes, a null genre matches nothing.
  @Override
  public Completable deleteBookmarkedInsightsByGenre(final String genre) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBookmarkedInsightsByGenre.acquire();
        int _argIndex = 1;
        if (genre == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, genre);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteBookmarkedInsightsByGenre.release(_stmt);
        }
      }
    });
  }

  // Updates a bookmark row chosen by its own id: it sets the flag and overwrites userId. For
  // example, updateInsightBookmark(7, 3, false) writes isBookmarkedByUser 0 and userId 7 to the
  // row whose id is 3.
  @Override
  public Completable updateInsightBookmark(final int userId, final int id,
      final boolean isBookmarkedByUser) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInsightBookmark.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = isBookmarkedByUser ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateInsightBookmark.release(_stmt);
        }
      }
    });
  }

  // Unlike every other method, this runs the query right away on the calling thread and blocks
  // until the count is read.
  @Override
  public int getInsightsCountByGenre(final String genre) {
    // COUNT(id) counts the matching rows whose id is not NULL. A genre that matches no row, or a
    // NULL genre, gives 0.
    final String _sql = "SELECT COUNT(id) FROM user_insights WHERE genre = ?";
    // RoomSQLiteQuery.acquire takes a pooled query object sized for one argument. It must be
    // returned with release in finally, which happens below after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (genre == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, genre);
    }
    // Room checks here that the caller is not inside a transaction that suspends, since this
    // blocking read would run outside it.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT always yields one row, so the else branch would only run if the cursor came back
      // empty; it then falls back to 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the newest insights of one user, capped by limit. The LiveData re-runs the query
  // whenever user_insights changes while it is observed, and it ignores changes to the bookmark
  // table.
  @Override
  public LiveData<List<DBInsight>> getLiveDataUserInsights(final int userId, final int limit) {
    // createdAt is a text column, so ORDER BY compares strings, not numbers: "9" sorts ahead of
    // "10" in descending order. SQLite reads a negative LIMIT as no limit and LIMIT 0 as no rows.
    final String _sql = "SELECT * FROM user_insights WHERE userId = ? ORDER BY createdAt DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    // The false argument means the query is not wrapped in a transaction. The same bound
    // _statement is captured and reused for every re-run, so the userId and limit cannot change
    // once the LiveData has been created.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_insights"}, false, new Callable<List<DBInsight>>() {
      @Override
      public List<DBInsight> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The column indexes are looked up by name once per run, not once per row.
          // getColumnIndexOrThrow raises an exception if the SELECT no longer returns a column of
          // that name.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfStories = CursorUtil.getColumnIndexOrThrow(_cursor, "stories");
          final int _cursorIndexOfShowPaywall = CursorUtil.getColumnIndexOrThrow(_cursor, "showPaywall");
          final int _cursorIndexOfPaywallIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "paywallIndex");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfIsBookmarkedByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarkedByUser");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfFetchedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fetchedTime");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          // The list is sized to the row count in advance. If no rows match, an empty list is
          // delivered, never null.
          final List<DBInsight> _result = new ArrayList<DBInsight>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBInsight _item;
            _item = new DBInsight();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.userId = _cursor.getInt(_cursorIndexOfUserId);
            // The null check keeps a NULL column as a null field; without it, the string read
            // could return something other than null for a NULL column.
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
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _item.thumbnail = null;
            } else {
              _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            if (_cursor.isNull(_cursorIndexOfStories)) {
              _item.stories = null;
            } else {
              _item.stories = _cursor.getString(_cursorIndexOfStories);
            }
            // Any nonzero stored value becomes true, so a row written as 2 by some other path
            // would still read as shown.
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowPaywall);
            _item.showPaywall = _tmp != 0;
            _item.paywallIndex = _cursor.getInt(_cursorIndexOfPaywallIndex);
            if (_cursor.isNull(_cursorIndexOfGenre)) {
              _item.genre = null;
            } else {
              _item.genre = _cursor.getString(_cursorIndexOfGenre);
            }
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBookmarkedByUser);
            _item.isBookmarkedByUser = _tmp_1 != 0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRead);
            _item.isRead = _tmp_2 != 0;
            // fetchedTime is read with getLong to keep the full range written by bindLong; reading
            // it as an int would cut off large values.
            _item.fetchedTime = _cursor.getLong(_cursorIndexOfFetchedTime);
            _item.index = _cursor.getInt(_cursorIndexOfIndex);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is handed back only when this callable is finalized by the garbage
      // collector. The LiveData keeps the statement for as long as it may need to re-run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Despite sharing its name with the method above, this overload returns only the rows where
  // isBookmarkedByUser is 1 for the user, with no limit. It watches user_insights, not the
  // bookmark table.
  @Override
  public LiveData<List<DBInsight>> getLiveDataUserInsights(final int userId) {
    // The comparison == 1 relies on the flag being stored as exactly 1; the save and update paths
    // in this class only write 1 or 0.
    final String _sql = "SELECT * FROM user_insights WHERE userId = ? AND isBookmarkedByUser == 1 ORDER BY createdAt DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // Each change to user_insights, including changes to other users' rows, causes this query to
    // run again and a new list to be delivered.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_insights"}, false, new Callable<List<DBInsight>>() {
      @Override
      public List<DBInsight> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfStories = CursorUtil.getColumnIndexOrThrow(_cursor, "stories");
          final int _cursorIndexOfShowPaywall = CursorUtil.getColumnIndexOrThrow(_cursor, "showPaywall");
          final int _cursorIndexOfPaywallIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "paywallIndex");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfIsBookmarkedByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarkedByUser");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfFetchedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fetchedTime");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final List<DBInsight> _result = new ArrayList<DBInsight>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBInsight _item;
            _item = new DBInsight();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.userId = _cursor.getInt(_cursorIndexOfUserId);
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
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _item.thumbnail = null;
            } else {
              _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            if (_cursor.isNull(_cursorIndexOfStories)) {
              _item.stories = null;
            } else {
              _item.stories = _cursor.getString(_cursorIndexOfStories);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowPaywall);
            _item.showPaywall = _tmp != 0;
            _item.paywallIndex = _cursor.getInt(_cursorIndexOfPaywallIndex);
            if (_cursor.isNull(_cursorIndexOfGenre)) {
              _item.genre = null;
            } else {
              _item.genre = _cursor.getString(_cursorIndexOfGenre);
            }
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBookmarkedByUser);
            _item.isBookmarkedByUser = _tmp_1 != 0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRead);
            _item.isRead = _tmp_2 != 0;
            _item.fetchedTime = _cursor.getLong(_cursorIndexOfFetchedTime);
            _item.index = _cursor.getInt(_cursorIndexOfIndex);
            _result.add(_item);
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

  // Observes every row of user_insights regardless of user, in the order SQLite returns them,
  // since the query has no ORDER BY.
  @Override
  public LiveData<List<DBInsight>> getLiveDataInsights() {
    // The columns are listed explicitly with aliases equal to their names, so the lookups by name
    // below resolve the same as with SELECT *.
    final String _sql = "SELECT `user_insights`.`id` AS `id`, `user_insights`.`userId` AS `userId`, `user_insights`.`createdAt` AS `createdAt`, `user_insights`.`updatedAt` AS `updatedAt`, `user_insights`.`thumbnail` AS `thumbnail`, `user_insights`.`stories` AS `stories`, `user_insights`.`showPaywall` AS `showPaywall`, `user_insights`.`paywallIndex` AS `paywallIndex`, `user_insights`.`genre` AS `genre`, `user_insights`.`isBookmarkedByUser` AS `isBookmarkedByUser`, `user_insights`.`isRead` AS `isRead`, `user_insights`.`fetchedTime` AS `fetchedTime`, `user_insights`.`index` AS `index` FROM user_insights ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_insights"}, false, new Callable<List<DBInsight>>() {
      @Override
      public List<DBInsight> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfStories = CursorUtil.getColumnIndexOrThrow(_cursor, "stories");
          final int _cursorIndexOfShowPaywall = CursorUtil.getColumnIndexOrThrow(_cursor, "showPaywall");
          final int _cursorIndexOfPaywallIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "paywallIndex");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfIsBookmarkedByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarkedByUser");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfFetchedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fetchedTime");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final List<DBInsight> _result = new ArrayList<DBInsight>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBInsight _item;
            _item = new DBInsight();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.userId = _cursor.getInt(_cursorIndexOfUserId);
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
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _item.thumbnail = null;
            } else {
              _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            if (_cursor.isNull(_cursorIndexOfStories)) {
              _item.stories = null;
            } else {
              _item.stories = _cursor.getString(_cursorIndexOfStories);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowPaywall);
            _item.showPaywall = _tmp != 0;
            _item.paywallIndex = _cursor.getInt(_cursorIndexOfPaywallIndex);
            if (_cursor.isNull(_cursorIndexOfGenre)) {
              _item.genre = null;
            } else {
              _item.genre = _cursor.getString(_cursorIndexOfGenre);
            }
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBookmarkedByUser);
            _item.isBookmarkedByUser = _tmp_1 != 0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRead);
            _item.isRead = _tmp_2 != 0;
            _item.fetchedTime = _cursor.getLong(_cursorIndexOfFetchedTime);
            _item.index = _cursor.getInt(_cursorIndexOfIndex);
            _result.add(_item);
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

  // This is a one-shot read of the whole table. Each subscription runs the query again with the
  // same pooled statement, and it is not updated when the table changes later.
  @Override
  public Maybe<List<DBInsight>> getInsights() {
    final String _sql = "SELECT `user_insights`.`id` AS `id`, `user_insights`.`userId` AS `userId`, `user_insights`.`createdAt` AS `createdAt`, `user_insights`.`updatedAt` AS `updatedAt`, `user_insights`.`thumbnail` AS `thumbnail`, `user_insights`.`stories` AS `stories`, `user_insights`.`showPaywall` AS `showPaywall`, `user_insights`.`paywallIndex` AS `paywallIndex`, `user_insights`.`genre` AS `genre`, `user_insights`.`isBookmarkedByUser` AS `isBookmarkedByUser`, `user_insights`.`isRead` AS `isRead`, `user_insights`.`fetchedTime` AS `fetchedTime`, `user_insights`.`index` AS `index` FROM user_insights ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Maybe.fromCallable emits the list as a success value. Because a list is always returned,
    // even when it is empty, this Maybe never completes empty.
    return Maybe.fromCallable(new Callable<List<DBInsight>>() {
      @Override
      public List<DBInsight> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfStories = CursorUtil.getColumnIndexOrThrow(_cursor, "stories");
          final int _cursorIndexOfShowPaywall = CursorUtil.getColumnIndexOrThrow(_cursor, "showPaywall");
          final int _cursorIndexOfPaywallIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "paywallIndex");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfIsBookmarkedByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarkedByUser");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfFetchedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fetchedTime");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          // The rows are copied into plain objects before the cursor closes in finally, so the
          // list stays valid after the database resources have been released.
          final List<DBInsight> _result = new ArrayList<DBInsight>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBInsight _item;
            _item = new DBInsight();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.userId = _cursor.getInt(_cursorIndexOfUserId);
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
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _item.thumbnail = null;
            } else {
              _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            if (_cursor.isNull(_cursorIndexOfStories)) {
              _item.stories = null;
            } else {
              _item.stories = _cursor.getString(_cursorIndexOfStories);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowPaywall);
            _item.showPaywall = _tmp != 0;
            _item.paywallIndex = _cursor.getInt(_cursorIndexOfPaywallIndex);
            if (_cursor.isNull(_cursorIndexOfGenre)) {
              _item.genre = null;
            } else {
              _item.genre = _cursor.getString(_cursorIndexOfGenre);
            }
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBookmarkedByUser);
            _item.isBookmarkedByUser = _tmp_1 != 0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRead);
            _item.isRead = _tmp_2 != 0;
            _item.fetchedTime = _cursor.getLong(_cursorIndexOfFetchedTime);
            _item.index = _cursor.getInt(_cursorIndexOfIndex);
            _result.add(_item);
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

  // Reads the insights of one user, newest first by the text order of createdAt, with no bookmark
  // filter and no cap.
  @Override
  public Maybe<List<DBInsight>> getUserInsights(final int userId) {
    // The same text ordering rule for createdAt applies as in the LiveData query with a limit.
    final String _sql = "SELECT * FROM user_insights WHERE userId = ? ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    return Maybe.fromCallable(new Callable<List<DBInsight>>() {
      @Override
      public List<DBInsight> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfStories = CursorUtil.getColumnIndexOrThrow(_cursor, "stories");
          final int _cursorIndexOfShowPaywall = CursorUtil.getColumnIndexOrThrow(_cursor, "showPaywall");
          final int _cursorIndexOfPaywallIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "paywallIndex");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfIsBookmarkedByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarkedByUser");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfFetchedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fetchedTime");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final List<DBInsight> _result = new ArrayList<DBInsight>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBInsight _item;
            _item = new DBInsight();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.userId = _cursor.getInt(_cursorIndexOfUserId);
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
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _item.thumbnail = null;
            } else {
              _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            if (_cursor.isNull(_cursorIndexOfStories)) {
              _item.stories = null;
            } else {
              _item.stories = _cursor.getString(_cursorIndexOfStories);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowPaywall);
            _item.showPaywall = _tmp != 0;
            _item.paywallIndex = _cursor.getInt(_cursorIndexOfPaywallIndex);
            if (_cursor.isNull(_cursorIndexOfGenre)) {
              _item.genre = null;
            } else {
              _item.genre = _cursor.getString(_cursorIndexOfGenre);
            }
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBookmarkedByUser);
            _item.isBookmarkedByUser = _tmp_1 != 0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRead);
            _item.isRead = _tmp_2 != 0;
            _item.fetchedTime = _cursor.getLong(_cursorIndexOfFetchedTime);
            _item.index = _cursor.getInt(_cursorIndexOfIndex);
            _result.add(_item);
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

  // Finds an insight by id. Only the first row of the cursor is mapped, so a limit above 1 adds
  // nothing to the result, and a limit of 0 always leads to an empty result.
  @Override
  public Maybe<DBInsight> getInsightById(final int id, final int limit) {
    final String _sql = "SELECT * FROM user_insights WHERE id = ? ORDER BY createdAt DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    return Maybe.fromCallable(new Callable<DBInsight>() {
      @Override
      public DBInsight call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfStories = CursorUtil.getColumnIndexOrThrow(_cursor, "stories");
          final int _cursorIndexOfShowPaywall = CursorUtil.getColumnIndexOrThrow(_cursor, "showPaywall");
          final int _cursorIndexOfPaywallIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "paywallIndex");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfIsBookmarkedByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarkedByUser");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfFetchedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fetchedTime");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final DBInsight _result;
          // moveToFirst returns false when no row matches. Maybe.fromCallable treats the null
          // result as completing with no value, so subscribers get onComplete, not onSuccess.
          if(_cursor.moveToFirst()) {
            _result = new DBInsight();
            _result.id = _cursor.getInt(_cursorIndexOfId);
            _result.userId = _cursor.getInt(_cursorIndexOfUserId);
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
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _result.thumbnail = null;
            } else {
              _result.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            if (_cursor.isNull(_cursorIndexOfStories)) {
              _result.stories = null;
            } else {
              _result.stories = _cursor.getString(_cursorIndexOfStories);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowPaywall);
            _result.showPaywall = _tmp != 0;
            _result.paywallIndex = _cursor.getInt(_cursorIndexOfPaywallIndex);
            if (_cursor.isNull(_cursorIndexOfGenre)) {
              _result.genre = null;
            } else {
              _result.genre = _cursor.getString(_cursorIndexOfGenre);
            }
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBookmarkedByUser);
            _result.isBookmarkedByUser = _tmp_1 != 0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRead);
            _result.isRead = _tmp_2 != 0;
            _result.fetchedTime = _cursor.getLong(_cursorIndexOfFetchedTime);
            _result.index = _cursor.getInt(_cursorIndexOfIndex);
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

  // Reads every bookmark row across all users in storage order. The list may be empty, and a
  // change to the table after the read is not reflected.
  @Override
  public Maybe<List<DBInsightBookmark>> getBookmarkedInsights() {
    // The explicit column list includes insightId, which the bookmark mapping below reads into its
    // own field.
    final String _sql = "SELECT `user_insights_bookmark`.`id` AS `id`, `user_insights_bookmark`.`userId` AS `userId`, `user_insights_bookmark`.`insightId` AS `insightId`, `user_insights_bookmark`.`createdAt` AS `createdAt`, `user_insights_bookmark`.`updatedAt` AS `updatedAt`, `user_insights_bookmark`.`thumbnail` AS `thumbnail`, `user_insights_bookmark`.`stories` AS `stories`, `user_insights_bookmark`.`genre` AS `genre`, `user_insights_bookmark`.`showPaywall` AS `showPaywall`, `user_insights_bookmark`.`paywallIndex` AS `paywallIndex`, `user_insights_bookmark`.`isBookmarkedByUser` AS `isBookmarkedByUser`, `user_insights_bookmark`.`isRead` AS `isRead`, `user_insights_bookmark`.`fetchedTime` AS `fetchedTime`, `user_insights_bookmark`.`index` AS `index` FROM user_insights_bookmark ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<DBInsightBookmark>>() {
      @Override
      public List<DBInsightBookmark> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfInsightId = CursorUtil.getColumnIndexOrThrow(_cursor, "insightId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfStories = CursorUtil.getColumnIndexOrThrow(_cursor, "stories");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfShowPaywall = CursorUtil.getColumnIndexOrThrow(_cursor, "showPaywall");
          final int _cursorIndexOfPaywallIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "paywallIndex");
          final int _cursorIndexOfIsBookmarkedByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarkedByUser");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfFetchedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fetchedTime");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final List<DBInsightBookmark> _result = new ArrayList<DBInsightBookmark>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBInsightBookmark _item;
            _item = new DBInsightBookmark();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.userId = _cursor.getInt(_cursorIndexOfUserId);
            _item.insightId = _cursor.getInt(_cursorIndexOfInsightId);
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
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _item.thumbnail = null;
            } else {
              _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            if (_cursor.isNull(_cursorIndexOfStories)) {
              _item.stories = null;
            } else {
              _item.stories = _cursor.getString(_cursorIndexOfStories);
            }
            if (_cursor.isNull(_cursorIndexOfGenre)) {
              _item.genre = null;
            } else {
              _item.genre = _cursor.getString(_cursorIndexOfGenre);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowPaywall);
            _item.showPaywall = _tmp != 0;
            _item.paywallIndex = _cursor.getInt(_cursorIndexOfPaywallIndex);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBookmarkedByUser);
            _item.isBookmarkedByUser = _tmp_1 != 0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRead);
            _item.isRead = _tmp_2 != 0;
            _item.fetchedTime = _cursor.getLong(_cursorIndexOfFetchedTime);
            _item.index = _cursor.getInt(_cursorIndexOfIndex);
            _result.add(_item);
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

  // The id parameter is matched against insightId, not the bookmark row's own id. So
  // getBookmarkedInsightById(5, 1) finds the bookmark that points at insight 5, whatever that
  // bookmark's id is.
  @Override
  public Maybe<DBInsightBookmark> getBookmarkedInsightById(final int id, final int limit) {
    // There is no ORDER BY, so if several bookmarks share an insightId, which one comes first is
    // up to SQLite.
    final String _sql = "SELECT * FROM user_insights_bookmark WHERE insightId = ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    return Maybe.fromCallable(new Callable<DBInsightBookmark>() {
      @Override
      public DBInsightBookmark call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfInsightId = CursorUtil.getColumnIndexOrThrow(_cursor, "insightId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfStories = CursorUtil.getColumnIndexOrThrow(_cursor, "stories");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfShowPaywall = CursorUtil.getColumnIndexOrThrow(_cursor, "showPaywall");
          final int _cursorIndexOfPaywallIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "paywallIndex");
          final int _cursorIndexOfIsBookmarkedByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarkedByUser");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfFetchedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fetchedTime");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final DBInsightBookmark _result;
          // As in getInsightById, a missing row gives null and the Maybe completes empty. Only the
          // first matching row is turned into an object.
          if(_cursor.moveToFirst()) {
            _result = new DBInsightBookmark();
            _result.id = _cursor.getInt(_cursorIndexOfId);
            _result.userId = _cursor.getInt(_cursorIndexOfUserId);
            _result.insightId = _cursor.getInt(_cursorIndexOfInsightId);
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
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _result.thumbnail = null;
            } else {
              _result.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            if (_cursor.isNull(_cursorIndexOfStories)) {
              _result.stories = null;
            } else {
              _result.stories = _cursor.getString(_cursorIndexOfStories);
            }
            if (_cursor.isNull(_cursorIndexOfGenre)) {
              _result.genre = null;
            } else {
              _result.genre = _cursor.getString(_cursorIndexOfGenre);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowPaywall);
            _result.showPaywall = _tmp != 0;
            _result.paywallIndex = _cursor.getInt(_cursorIndexOfPaywallIndex);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBookmarkedByUser);
            _result.isBookmarkedByUser = _tmp_1 != 0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRead);
            _result.isRead = _tmp_2 != 0;
            _result.fetchedTime = _cursor.getLong(_cursorIndexOfFetchedTime);
            _result.index = _cursor.getInt(_cursorIndexOfIndex);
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

  // Observes one user's bookmarks where the flag is 1, newest first. It re-runs only on changes to
  // user_insights_bookmark, so updates to user_insights do not refresh it.
  @Override
  public LiveData<List<DBInsightBookmark>> getLiveDataBookmarkedInsights(final int userId) {
    final String _sql = "SELECT * FROM user_insights_bookmark WHERE userId = ? AND isBookmarkedByUser == 1 ORDER BY createdAt DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // The table named here is the only one whose invalidation triggers a re-run. If the query is
    // changed to read another table, that table must be added to this array.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_insights_bookmark"}, false, new Callable<List<DBInsightBookmark>>() {
      @Override
      public List<DBInsightBookmark> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfInsightId = CursorUtil.getColumnIndexOrThrow(_cursor, "insightId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfStories = CursorUtil.getColumnIndexOrThrow(_cursor, "stories");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfShowPaywall = CursorUtil.getColumnIndexOrThrow(_cursor, "showPaywall");
          final int _cursorIndexOfPaywallIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "paywallIndex");
          final int _cursorIndexOfIsBookmarkedByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarkedByUser");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfFetchedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "fetchedTime");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final List<DBInsightBookmark> _result = new ArrayList<DBInsightBookmark>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DBInsightBookmark _item;
            _item = new DBInsightBookmark();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.userId = _cursor.getInt(_cursorIndexOfUserId);
            _item.insightId = _cursor.getInt(_cursorIndexOfInsightId);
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
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _item.thumbnail = null;
            } else {
              _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            if (_cursor.isNull(_cursorIndexOfStories)) {
              _item.stories = null;
            } else {
              _item.stories = _cursor.getString(_cursorIndexOfStories);
            }
            if (_cursor.isNull(_cursorIndexOfGenre)) {
              _item.genre = null;
            } else {
              _item.genre = _cursor.getString(_cursorIndexOfGenre);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowPaywall);
            _item.showPaywall = _tmp != 0;
            _item.paywallIndex = _cursor.getInt(_cursorIndexOfPaywallIndex);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBookmarkedByUser);
            _item.isBookmarkedByUser = _tmp_1 != 0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRead);
            _item.isRead = _tmp_2 != 0;
            _item.fetchedTime = _cursor.getLong(_cursorIndexOfFetchedTime);
            _item.index = _cursor.getInt(_cursorIndexOfIndex);
            _result.add(_item);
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

  // The list is empty because every column maps straight to an int, long, boolean or String with
  // no custom type conversion.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Keeps articles in a local SQLite table through Room. General rows and the rows a user has
 * bookmarked live in the same table, told apart by user_id and bookmarked_by_user. Writes go
 * through an insert-or-replace adapter, a delete-by-id adapter and four shared statements, and
 * each runs in its own transaction when its Completable is subscribed. Reads return a one-shot
 * Maybe of every row, or LiveData that Room re-queries after any change to the articles table.
 * Every row read passes through one column-name converter that builds a DBArticle from its
 * constructor plus setters.
 */
package com.talvafen.data.models.personal_insights.articles;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.talvafen.data.models.personal_insights.articles.db.DBArticle;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of ArticlesDao over the articles table. The article body is kept in
 * the content column.
 */
public final class ArticlesDao_Impl implements ArticlesDao {
  /**
   * Database that owns every statement below and supplies the transactions and the invalidation
   * tracker used by the LiveData reads.
   */
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so saving an article that collides on a key overwrites every column,
   * including bookmark state, owner and content.
   */
  private final EntityInsertionAdapter<DBArticle> __insertionAdapterOfDBArticle;

  /**
   * Deletes by id alone; every other field of the passed articles is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<DBArticle> __deletionAdapterOfDBArticle;

  /**
   * Statement with no filter, used by the no-argument deleteAllArticles to clear the table for all
   * users.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllArticles;

  /**
   * Besides the bookmark flag, this statement also overwrites content and user_id, so every caller
   * supplies all three values together.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateArticleBookmarkedByUserStatus;

  /**
   * Changes the body only, leaving the bookmark flag and owner as stored.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateArticleWithContent;

  /**
   * Used by deleteAllArticles(int). It removes only that user's bookmarked rows, and rows with the
   * flag at 0 survive.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllArticles_1;

  public ArticlesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBArticle = new EntityInsertionAdapter<DBArticle>(__db) {
      @Override
      public String createQuery() {
        // The body field is written to the content column while the other columns share their
        // field names. Bind indexes 1 to 12 follow this order.
        return "INSERT OR REPLACE INTO `articles` (`id`,`isFree`,`readTimeSeconds`,`shortDesc`,`category`,`title`,`content`,`thumbnail`,`user_id`,`bookmarked_by_user`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBArticle value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // isFree is tri-state: true becomes 1, false becomes 0, and null stays NULL.
        final Integer _tmpIsFree = value.isFree() == null ? null : (value.isFree() ? 1 : 0);
        if (_tmpIsFree == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmpIsFree);
        }
        if (value.getReadTimeSeconds() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getReadTimeSeconds());
        }
        if (value.getShortDesc() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getShortDesc());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCategory());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getBody() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBody());
        }
        // Thumbnail, owner and bookmark flag are bound with no NULL branch, unlike the nullable
        // columns around them, so they are always written as values.
        stmt.bindString(8, value.getThumbnail());
        stmt.bindLong(9, value.getUserId());
        // Stored as 1 or 0; the user-scoped queries and the bookmark delete all match on = 1.
        final int _tmpIsBookmarkedByUser = value.isBookmarkedByUser() ? 1 : 0;
        stmt.bindLong(10, _tmpIsBookmarkedByUser);
        if (value.getCreatedAt() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUpdatedAt());
        }
      }
    };
    this.__deletionAdapterOfDBArticle = new EntityDeletionOrUpdateAdapter<DBArticle>(__db) {
      @Override
      public String createQuery() {
        // Only the id picks the row; a null id binds NULL and deletes nothing.
        return "DELETE FROM `articles` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBArticle value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAllArticles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM articles;";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateArticleBookmarkedByUserStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE articles SET bookmarked_by_user = ?, content = ?, user_id = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateArticleWithContent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE articles SET content = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllArticles_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM articles WHERE user_id = ? AND bookmarked_by_user = 1;";
        return _query;
      }
    };
  }

  @Override
  public Completable saveArticle(final DBArticle article) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // A single article is saved in its own transaction. If the insert throws, the
          // Completable errors and nothing is kept.
          __insertionAdapterOfDBArticle.insert(article);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable saveArticles(final List<DBArticle> articles) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is written in one transaction, so either every article is stored or
          // none is.
          __insertionAdapterOfDBArticle.insert(articles);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Maybe<List<DBArticle>> getInsights() {
    // Returns every row with no user or bookmark filter, in whatever order SQLite yields. The
    // query has no arguments, so zero slots are acquired.
    final String _sql = "SELECT * FROM articles";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<DBArticle>>() {
      @Override
      public List<DBArticle> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DBArticle> _result = new ArrayList<DBArticle>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_DBArticle(_cursor));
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
  public LiveData<List<DBArticle>> getLiveDataArticles() {
    // Highest id first. The list is emitted again after every change to the articles table.
    final String _sql = "SELECT * FROM articles ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"articles"}, false, new Callable<List<DBArticle>>() {
      @Override
      public List<DBArticle> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DBArticle> _result = new ArrayList<DBArticle>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_DBArticle(_cursor));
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
  public LiveData<DBArticle> getArticleById(final int articleId, final int flag) {
    // Both id and bookmark flag must match. Example: flag 1 returns the row only if it is
    // bookmarked, and flag 0 only if it is not; the other case gives null.
    final String _sql = "SELECT * FROM articles WHERE id = ? AND bookmarked_by_user = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, articleId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, flag);
    // Emits null when nothing matches and re-queries after any articles change, so a later save or
    // bookmark update can turn a null into a row.
    return __db.getInvalidationTracker().createLiveData(new String[]{"articles"}, false, new Callable<DBArticle>() {
      @Override
      public DBArticle call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final DBArticle _result;
          // Only the first matching row is read; any further rows are ignored.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_DBArticle(_cursor);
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
  public LiveData<List<DBArticle>> getLiveDataUserArticles(final int userId) {
    // A user's saved list: rows owned by userId that also have the bookmark flag set, with no
    // ORDER BY.
    final String _sql = "SELECT * FROM articles WHERE user_id = ? AND bookmarked_by_user = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"articles"}, false, new Callable<List<DBArticle>>() {
      @Override
      public List<DBArticle> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DBArticle> _result = new ArrayList<DBArticle>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_DBArticle(_cursor));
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
  public Completable deleteAllArticles() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Clears every row for every user, bookmarked or not.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllArticles.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllArticles.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable updateArticleBookmarkedByUserStatus(final int userId, final int articleId, final boolean isBookmarked, final String content) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Values bind in SQL order, not the method's argument order: flag, content, userId, then
        // articleId for the WHERE clause.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateArticleBookmarkedByUserStatus.acquire();
        int _argIndex = 1;
        final int _tmpIsBookmarked = isBookmarked ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmpIsBookmarked);
        _argIndex = 2;
        // A null content writes NULL to the body rather than keeping the stored one.
        if (content == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, content);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, articleId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateArticleBookmarkedByUserStatus.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable updateArticleWithContent(final int articleId, final String content) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateArticleWithContent.acquire();
        int _argIndex = 1;
        // A null content writes NULL to the body. An articleId that matches no row updates nothing
        // and still completes without error.
        if (content == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, content);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, articleId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateArticleWithContent.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteArticles(final List<DBArticle> data) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Each article is deleted by id inside one transaction; articles that are not stored are
          // skipped without error.
          __deletionAdapterOfDBArticle.handleMultiple(data);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteAllArticles(final int userId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // This overload filters by owner and bookmark flag, while the no-argument
        // deleteAllArticles clears the whole table.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllArticles_1.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllArticles_1.release(_stmt);
        }
      }
    });
  }

  /**
   * Declares no extra converter classes; every column mapping above is written inline.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Reads a row by column name; columns the query did not select leave their field at its default.
  private DBArticle __entityCursorConverter_DBArticle(final Cursor cursor) {
    // Columns are found by name, so the converter works with any column order and with queries
    // that select only some columns.
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfIsFree = cursor.getColumnIndex("isFree");
    final int _cursorIndexOfReadTimeSeconds = cursor.getColumnIndex("readTimeSeconds");
    final int _cursorIndexOfShortDesc = cursor.getColumnIndex("shortDesc");
    final int _cursorIndexOfCategory = cursor.getColumnIndex("category");
    final int _cursorIndexOfTitle = cursor.getColumnIndex("title");
    final int _cursorIndexOfBody = cursor.getColumnIndex("content");
    final int _cursorIndexOfThumbnail = cursor.getColumnIndex("thumbnail");
    final int _cursorIndexOfUserId = cursor.getColumnIndex("user_id");
    final int _cursorIndexOfIsBookmarkedByUser = cursor.getColumnIndex("bookmarked_by_user");
    final int _cursorIndexOfCreatedAt = cursor.getColumnIndex("createdAt");
    final int _cursorIndexOfUpdatedAt = cursor.getColumnIndex("updatedAt");
    // Each nullable field becomes null both when its column is absent from the query and when the
    // stored value is NULL.
    final Integer _tmpId = _cursorIndexOfId == -1 ? null : (cursor.isNull(_cursorIndexOfId) ? null : cursor.getInt(_cursorIndexOfId));
    final Boolean _tmpIsFree = _cursorIndexOfIsFree == -1 ? null : (cursor.isNull(_cursorIndexOfIsFree) ? null : cursor.getInt(_cursorIndexOfIsFree) != 0);
    final Integer _tmpReadTimeSeconds = _cursorIndexOfReadTimeSeconds == -1 ? null : (cursor.isNull(_cursorIndexOfReadTimeSeconds) ? null : cursor.getInt(_cursorIndexOfReadTimeSeconds));
    final String _tmpShortDesc = _cursorIndexOfShortDesc == -1 ? null : (cursor.isNull(_cursorIndexOfShortDesc) ? null : cursor.getString(_cursorIndexOfShortDesc));
    final String _tmpCategory = _cursorIndexOfCategory == -1 ? null : (cursor.isNull(_cursorIndexOfCategory) ? null : cursor.getString(_cursorIndexOfCategory));
    final String _tmpTitle = _cursorIndexOfTitle == -1 ? null : (cursor.isNull(_cursorIndexOfTitle) ? null : cursor.getString(_cursorIndexOfTitle));
    final String _tmpBody = _cursorIndexOfBody == -1 ? null : (cursor.isNull(_cursorIndexOfBody) ? null : cursor.getString(_cursorIndexOfBody));
    // These three fields are read with no NULL check, and fall back to a fixed default only when
    // the column is missing from the query.
    final String _tmpThumbnail = _cursorIndexOfThumbnail == -1 ? "" : (cursor.getString(_cursorIndexOfThumbnail));
    final int _tmpUserId = _cursorIndexOfUserId == -1 ? 0 : (cursor.getInt(_cursorIndexOfUserId));
    final boolean _tmpIsBookmarkedByUser = _cursorIndexOfIsBookmarkedByUser == -1 ? false : (cursor.getInt(_cursorIndexOfIsBookmarkedByUser) != 0);
    final String _tmpCreatedAt = _cursorIndexOfCreatedAt == -1 ? null : (cursor.isNull(_cursorIndexOfCreatedAt) ? null : cursor.getString(_cursorIndexOfCreatedAt));
    final String _tmpUpdatedAt = _cursorIndexOfUpdatedAt == -1 ? null : (cursor.isNull(_cursorIndexOfUpdatedAt) ? null : cursor.getString(_cursorIndexOfUpdatedAt));
    // The constructor takes the eight content fields. Owner, bookmark state and timestamps are
    // applied afterwards through setters.
    final DBArticle _entity = new DBArticle(_tmpId, _tmpIsFree, _tmpReadTimeSeconds, _tmpShortDesc, _tmpCategory, _tmpTitle, _tmpBody, _tmpThumbnail);
    _entity.setUserId(_tmpUserId);
    _entity.setBookmarkedByUser(_tmpIsBookmarkedByUser);
    _entity.setCreatedAt(_tmpCreatedAt);
    _entity.setUpdatedAt(_tmpUpdatedAt);
    return _entity;
  }
}

/*
 * Local store for the skin-care product catalog and for each user's wishlist and stash entries,
 * kept in the skin_care_product, user_wishlist_product and user_stash_product tables. Writers and
 * most readers are wrapped in RxJava Completable or Maybe, so nothing touches the database until a
 * subscriber arrives, and each subscription reruns the work. LiveData readers are instead re-run
 * by the database's invalidation tracker whenever the table they watch changes. Every writer and
 * reader opens its own transaction and marks it successful only after the work finishes, so a
 * failure part-way rolls back. Stash rows store their type as text through
 * StashProductTypeConverter, and the three cursor converters at the end turn result rows back into
 * entities.
 */
package com.talvafen.data.models.products;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.talvafen.data.converters.StashProductTypeConverter;
import com.talvafen.data.enums.StashProductType;
import com.talvafen.data.models.products.db.DBSkinCareProduct;
import com.talvafen.data.models.products.db.DBUserStashProduct;
import com.talvafen.data.models.products.db.DBUserWishlistProduct;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of ProductDao over the skin_care_product, user_wishlist_product and
 * user_stash_product tables. The product details of wishlist and stash rows are attached by
 * their data sources, not here.
 */
public final class ProductDao_Impl implements ProductDao {
  /**
   * The one database handle behind every adapter, shared statement, query and transaction in this
   * class.
   */
  private final RoomDatabase __db;

  /**
   * Batch upsert for catalog products, used by insertSkinCareProducts inside that method's own
   * transaction.
   */
  private final EntityInsertionAdapter<DBSkinCareProduct> __insertionAdapterOfDBSkinCareProduct;

  /**
   * Batch upsert for wishlist rows, used by saveUserWishlistProducts.
   */
  private final EntityInsertionAdapter<DBUserWishlistProduct> __insertionAdapterOfDBUserWishlistProduct;

  /**
   * Batch upsert for stash rows, used by saveUserStashProducts; it binds all 21 columns of a stash
   * row.
   */
  private final EntityInsertionAdapter<DBUserStashProduct> __insertionAdapterOfDBUserStashProduct;

  /**
   * Deletes stash rows one entity at a time, matching on id, user and type together rather than on
   * the id alone.
   */
  private final EntityDeletionOrUpdateAdapter<DBUserStashProduct> __deletionAdapterOfDBUserStashProduct;

  /**
   * Compiled delete statements are kept here and reused across calls; each caller acquires one,
   * binds it and releases it in a finally block so the next call can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUserWishlistProducts;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUserStashProducts;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUserProductsByType;

  /**
   * Only builds the adapter and statement objects; SQL text is supplied through createQuery and
   * the statements themselves are taken from the adapters when a method runs.
   */
  public ProductDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBSkinCareProduct = new EntityInsertionAdapter<DBSkinCareProduct>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that collides with an existing one on a unique key overwrite it,
        // so re-saving a catalog page updates products in place instead of failing.
        return "INSERT OR REPLACE INTO `skin_care_product` (`id`,`name`,`imageUrl`,`categories`,`brand`,`benefits`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBSkinCareProduct value) {
        // The id is bound with no null branch, while every other column below turns a null field
        // into SQL NULL; placeholder positions 1 to 8 must follow the column order of the query
        // above.
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.imageUrl == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.imageUrl);
        }
        if (value.categories == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.categories);
        }
        if (value.brand == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.brand);
        }
        if (value.benefits == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.benefits);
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
      }
    };
    // The entity's field names differ from the column names here, so id lands in wishlist_id and
    // skinCareProductId in product_id.
    this.__insertionAdapterOfDBUserWishlistProduct = new EntityInsertionAdapter<DBUserWishlistProduct>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user_wishlist_product` (`wishlist_id`,`userId`,`product_id`,`created_at`,`updatedAt`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBUserWishlistProduct value) {
        // Positions 1 to 3 take id, userId and skinCareProductId with no null branch; only the two
        // timestamp strings may become NULL.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.userId);
        stmt.bindLong(3, value.skinCareProductId);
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
      }
    };
    this.__insertionAdapterOfDBUserStashProduct = new EntityInsertionAdapter<DBUserStashProduct>(__db) {
      @Override
      public String createQuery() {
        // Twenty-one columns and twenty-one placeholders; each bind index below must line up with
        // its column's place in this list, so adding a column means changing both.
        return "INSERT OR REPLACE INTO `user_stash_product` (`stash_id`,`userId`,`type`,`product_id`,`price`,`currency`,`purchaseDate`,`openDate`,`pao`,`expiryDate`,`purchasePlace`,`notes`,`badNotes`,`rating`,`name`,`referenceUrl`,`brandName`,`created_at`,`updatedAt`,`deletedAt`,`images`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBUserStashProduct value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.userId);
        // The enum type is stored as text produced by StashProductTypeConverter; a null type skips
        // the converter and is stored as NULL.
        final String _tmpType = value.type == null ? null : StashProductTypeConverter.fromEnumToString(value.type);
        if (_tmpType == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmpType);
        }
        // Here the product id is optional, so a stash row can exist with no catalog product,
        // unlike a wishlist row.
        if (value.skinCareProductId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.skinCareProductId);
        }
        // Price is bound as a floating-point value, while pao and rating further down are bound as
        // whole numbers.
        if (value.price == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.price);
        }
        if (value.currency == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.currency);
        }
        if (value.purchaseDate == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.purchaseDate);
        }
        if (value.openDate == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.openDate);
        }
        if (value.pao == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.pao);
        }
        if (value.expiryDate == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.expiryDate);
        }
        if (value.purchasePlace == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.purchasePlace);
        }
        if (value.notes == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.notes);
        }
        if (value.badNotes == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.badNotes);
        }
        if (value.rating == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.rating);
        }
        if (value.name == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.name);
        }
        if (value.referenceUrl == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.referenceUrl);
        }
        if (value.brandName == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.brandName);
        }
        if (value.createdAt == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.createdAt);
        }
        if (value.updatedAt == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.updatedAt);
        }
        if (value.deletedAt == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.deletedAt);
        }
        // Images are written as one string column rather than a separate table.
        if (value.images == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.images);
        }
      }
    };
    this.__deletionAdapterOfDBUserStashProduct = new EntityDeletionOrUpdateAdapter<DBUserStashProduct>(__db) {
      @Override
      public String createQuery() {
        // All three conditions must hold, so an entity whose user or type differs from the stored
        // row deletes nothing even when its stash_id matches.
        return "DELETE FROM `user_stash_product` WHERE `stash_id` = ? AND `userId` = ? AND `type` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBUserStashProduct value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.userId);
        // With a null type the statement compares type = NULL, which is never true in SQL, so such
        // an entity removes no row.
        final String _tmpType = value.type == null ? null : StashProductTypeConverter.fromEnumToString(value.type);
        if (_tmpType == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmpType);
        }
      }
    };
    this.__preparedStmtOfDeleteAllUserWishlistProducts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears every wishlist row of one user and leaves other users' rows alone.
        final String _query = "Delete from user_wishlist_product where userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllUserStashProducts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears every stash row of one user whatever their type.
        final String _query = "Delete from user_stash_product where userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUserProductsByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Type is the first placeholder and the user the second, the reverse of the
        // deleteUserProductsByType parameter order, and the binding there follows this SQL order.
        final String _query = "Delete from user_stash_product where type = ? and userId = ?";
        return _query;
      }
    };
  }

  @Override
  public Completable insertSkinCareProducts(final List<DBSkinCareProduct> skinCareProducts) {
    // fromCallable delays the insert until subscription, and subscribing twice inserts the list
    // twice, which the upsert turns into a rewrite of the same rows.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The whole list goes in under one transaction: if the third of three products fails,
        // endTransaction runs without the success mark and none of the three is kept.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDBSkinCareProduct.insert(skinCareProducts);
          // Reached only when every row was inserted; an exception skips it and the finally block
          // rolls back.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable saveUserWishlistProducts(final List<DBUserWishlistProduct> userWishlistProducts) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Same all-or-nothing batch as the catalog insert, applied to wishlist rows.
          __insertionAdapterOfDBUserWishlistProduct.insert(userWishlistProducts);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable saveUserStashProducts(final List<DBUserStashProduct> userStashProducts) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Same all-or-nothing batch for stash rows, each with its type converted to text by the
          // adapter.
          __insertionAdapterOfDBUserStashProduct.insert(userStashProducts);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Maybe<List<DBSkinCareProduct>> getAllSkinCareProducts() {
    // Returns the full catalog with no filter or ordering.
    final String _sql = "SELECT * from skin_care_product";
    // The query object comes from a shared pool; it is bound once here and reused by every run of
    // the callable, and goes back to the pool only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<DBSkinCareProduct>>() {
      @Override
      public List<DBSkinCareProduct> call() throws Exception {
        // Even a plain read runs inside a transaction, so the rows come from one consistent
        // snapshot of the table.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // The cursor's row count sizes the list up front; an empty table yields an empty list
            // rather than an empty Maybe.
            final List<DBSkinCareProduct> _result = new ArrayList<DBSkinCareProduct>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              _result.add(__entityCursorConverter_DBSkinCareProduct(_cursor));
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Returns the pooled query when the callable is collected, since the Maybe may be subscribed
      // again and needs the statement until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<List<DBSkinCareProduct>> getSkinCareProductsByIds(final List<Integer> ids) {
    // The IN list has one placeholder per id, so the SQL text is built per call instead of being a
    // fixed string.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from skin_care_product where id in (");
    final int _inputSizeIds = ids.size();
    // For ids 4, 9 and 12 this appends three comma-separated placeholders, giving "where id in
    // (?,?,?) "; an empty list leaves "in ()", which SQLite accepts and matches nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeIds);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of placeholders; here there are no fixed arguments,
    // so it is just the list size.
    final int _argCount = 0 + _inputSizeIds;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Placeholders are numbered from 1 in list order; a null element is bound as NULL and, inside
    // IN, never matches a row.
    for (Integer _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    return Maybe.fromCallable(new Callable<List<DBSkinCareProduct>>() {
      @Override
      public List<DBSkinCareProduct> call() throws Exception {
        // This reader queries directly without opening a transaction of its own, unlike the other
        // readers in this class.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DBSkinCareProduct> _result = new ArrayList<DBSkinCareProduct>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_DBSkinCareProduct(_cursor));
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
  public Maybe<List<DBUserWishlistProduct>> getUserWishlistProductsByProductIds(final int userId, final List<Integer> productIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from user_wishlist_product where userId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and product_id in (");
    final int _inputSizeProductIds = productIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeProductIds);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One fixed argument for the user plus one per product id, so with user 7 and product ids 3
    // and 5 the count is 3 and the ids take positions 2 and 3.
    final int _argCount = 1 + _inputSizeProductIds;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    for (Integer _item : productIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    return Maybe.fromCallable(new Callable<List<DBUserWishlistProduct>>() {
      @Override
      public List<DBUserWishlistProduct> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final List<DBUserWishlistProduct> _result = new ArrayList<DBUserWishlistProduct>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              _result.add(__entityCursorConverter_DBUserWishlistProduct(_cursor));
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<List<DBUserWishlistProduct>> getUserWishlistProducts(final int userId) {
    // Returns every wishlist row of the user as a one-shot Maybe; the catalog details are not
    // joined in.
    final String _sql = "SELECT * from user_wishlist_product where  userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    return Maybe.fromCallable(new Callable<List<DBUserWishlistProduct>>() {
      @Override
      public List<DBUserWishlistProduct> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final List<DBUserWishlistProduct> _result = new ArrayList<DBUserWishlistProduct>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              _result.add(__entityCursorConverter_DBUserWishlistProduct(_cursor));
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<DBUserWishlistProduct>> getLiveDataUserWishlistProducts(final int userId, final int limit) {
    // Without an ORDER BY, SQL does not fix which rows fill the limit; a negative limit means no
    // upper bound in SQLite.
    final String _sql = "SELECT * from user_wishlist_product where userId = ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    // The tracker watches user_wishlist_product and reruns the callable after any write to it, so
    // observers get a fresh list; the true flag asks for the computation to run in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_wishlist_product"}, true, new Callable<List<DBUserWishlistProduct>>() {
      @Override
      public List<DBUserWishlistProduct> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final List<DBUserWishlistProduct> _result = new ArrayList<DBUserWishlistProduct>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              _result.add(__entityCursorConverter_DBUserWishlistProduct(_cursor));
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<DBUserWishlistProduct>> getLiveDataUserWishlistProducts(final int userId) {
    // Same as the limited variant but with no cap on the number of rows.
    final String _sql = "SELECT * from user_wishlist_product where userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_wishlist_product"}, true, new Callable<List<DBUserWishlistProduct>>() {
      @Override
      public List<DBUserWishlistProduct> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final List<DBUserWishlistProduct> _result = new ArrayList<DBUserWishlistProduct>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              _result.add(__entityCursorConverter_DBUserWishlistProduct(_cursor));
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<DBUserWishlistProduct>> getLiveDataUserWishlistProductsInTimeRange(final int userId, final String startTimeInUTC, final String endTimeInUTC) {
    // BETWEEN is inclusive at both ends and compares created_at as text, so the bounds must be
    // written in the same string format as the stored timestamps for the range to follow time
    // order.
    final String _sql = "SELECT * from user_wishlist_product where userId = ? and created_at BETWEEN ? and ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // A null bound turns the comparison into NULL, so the query then returns no rows at all.
    if (startTimeInUTC == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startTimeInUTC);
    }
    _argIndex = 3;
    if (endTimeInUTC == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endTimeInUTC);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_wishlist_product"}, true, new Callable<List<DBUserWishlistProduct>>() {
      @Override
      public List<DBUserWishlistProduct> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final List<DBUserWishlistProduct> _result = new ArrayList<DBUserWishlistProduct>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              _result.add(__entityCursorConverter_DBUserWishlistProduct(_cursor));
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Completable deleteUserWishlistProducts(final int userId, final List<Integer> ids) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The SQL is built inside the callable because its length depends on the list, so every
        // subscription compiles a fresh statement from the current list contents.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("Delete from user_wishlist_product where userId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" and wishlist_id in (");
        final int _inputSizeIds = ids.size();
        // Two ids give "and wishlist_id in (?,?)"; an empty list gives "in ()" and deletes
        // nothing.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSizeIds);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 2;
        for (Integer _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        // Binding happens before the transaction starts; only the execution itself is inside it.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteAllUserWishlistProducts(final int userId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Takes the shared compiled statement; it is handed back in the finally block below
        // whether the delete succeeds or throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUserWishlistProducts.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction so the statement stays held until the transaction
          // is closed.
          __preparedStmtOfDeleteAllUserWishlistProducts.release(_stmt);
        }
      }
    });
  }

  @Override
  public Maybe<List<DBUserStashProduct>> getUserStashProducts(final int userId) {
    final String _sql = "SELECT * from user_stash_product where userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    return Maybe.fromCallable(new Callable<List<DBUserStashProduct>>() {
      @Override
      public List<DBUserStashProduct> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final List<DBUserStashProduct> _result = new ArrayList<DBUserStashProduct>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              _result.add(__entityCursorConverter_DBUserStashProduct(_cursor));
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<DBUserStashProduct> getUserStashProductByTypeAndId(final int userId, final String type, final int productId) {
    final String _sql = "SELECT * from user_stash_product where userId = ? and type = ? and product_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, productId);
    return Maybe.fromCallable(new Callable<DBUserStashProduct>() {
      @Override
      public DBUserStashProduct call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final DBUserStashProduct _result;
            // Only the first matching row is read; if several rows share user, type and product,
            // the rest are ignored.
            if (_cursor.moveToFirst()) {
              _result = __entityCursorConverter_DBUserStashProduct(_cursor);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            // A null result makes the Maybe complete without a value instead of failing, which is
            // how "not in the stash" reaches the caller.
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<List<DBUserStashProduct>> getUserStashProductsByTypeAndProductIds(final int userId, final String type, final List<Integer> productIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from user_stash_product where userId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and type = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and product_id in (");
    final int _inputSizeProductIds = productIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeProductIds);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Two fixed arguments, user and type, come before the list, so with product ids 8, 2 and 6 the
    // count is 5 and the ids take positions 3 to 5.
    final int _argCount = 2 + _inputSizeProductIds;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 3;
    for (Integer _item : productIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    return Maybe.fromCallable(new Callable<List<DBUserStashProduct>>() {
      @Override
      public List<DBUserStashProduct> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final List<DBUserStashProduct> _result = new ArrayList<DBUserStashProduct>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              _result.add(__entityCursorConverter_DBUserStashProduct(_cursor));
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<List<DBUserStashProduct>> getUserStashProductsByTypeAndIds(final int userId, final String type, final List<Integer> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from user_stash_product where userId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and type = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and stash_id in (");
    final int _inputSizeIds = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeIds);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 2 + _inputSizeIds;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // The list placeholders start at 3 because positions 1 and 2 hold the user and type.
    _argIndex = 3;
    for (Integer _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    return Maybe.fromCallable(new Callable<List<DBUserStashProduct>>() {
      @Override
      public List<DBUserStashProduct> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final List<DBUserStashProduct> _result = new ArrayList<DBUserStashProduct>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              _result.add(__entityCursorConverter_DBUserStashProduct(_cursor));
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<DBUserStashProduct>> getLiveDataUserStashProducts(final int userId) {
    final String _sql = "SELECT * from user_stash_product where userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_stash_product"}, true, new Callable<List<DBUserStashProduct>>() {
      @Override
      public List<DBUserStashProduct> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final List<DBUserStashProduct> _result = new ArrayList<DBUserStashProduct>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              _result.add(__entityCursorConverter_DBUserStashProduct(_cursor));
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<DBUserStashProduct>> getLiveDataUserStashProducts(final int userId, final int limit) {
    // Same cap rules as the wishlist variant: no ordering is set, and a negative limit removes the
    // cap.
    final String _sql = "SELECT * from user_stash_product where userId = ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_stash_product"}, true, new Callable<List<DBUserStashProduct>>() {
      @Override
      public List<DBUserStashProduct> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final List<DBUserStashProduct> _result = new ArrayList<DBUserStashProduct>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              _result.add(__entityCursorConverter_DBUserStashProduct(_cursor));
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<DBUserStashProduct>> getLiveDataUserStashProductsInTimeRange(final int userId, final String startTimeInUTC, final String endTimeInUTC) {
    // Inclusive text range on created_at, as in the wishlist version; a null bound yields an empty
    // list.
    final String _sql = "SELECT * from user_stash_product where userId = ? and created_at BETWEEN ? and ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (startTimeInUTC == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startTimeInUTC);
    }
    _argIndex = 3;
    if (endTimeInUTC == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endTimeInUTC);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_stash_product"}, true, new Callable<List<DBUserStashProduct>>() {
      @Override
      public List<DBUserStashProduct> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final List<DBUserStashProduct> _result = new ArrayList<DBUserStashProduct>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              _result.add(__entityCursorConverter_DBUserStashProduct(_cursor));
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Completable deleteUserStashProducts(final List<DBUserStashProduct> products) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfDBUserStashProduct.handleMultiple(products);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteAllUserStashProducts(final int userId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Uses the shared statement for the user-wide delete and returns it in the finally block.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUserStashProducts.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllUserStashProducts.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteUserProductsByType(final StashProductType type, final int userId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserProductsByType.acquire();
        int _argIndex = 1;
        // The enum goes through the same converter used on insert, so the text compared here
        // equals the text stored; a null type matches no row.
        final String _tmpType = type == null ? null : StashProductTypeConverter.fromEnumToString(type);
        if (_tmpType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmpType);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteUserProductsByType.release(_stmt);
        }
      }
    });
  }

  @Override
  public boolean isExists() {
    final String _sql = "SELECT EXISTS (SELECT 1 FROM user_stash_product)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Guards against being called from inside a coroutine-held transaction, where a blocking query
    // here could not proceed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final boolean _result;
        if (_cursor.moveToFirst()) {
          // EXISTS returns 1 when at least one row is present and 0 otherwise, so the result is
          // true only for a non-empty table.
          _result = _cursor.getInt(0) != 0;
        } else {
          _result = false;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
      _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Maybe<Boolean> isExist(final int userId) {
    final String _sql = "SELECT EXISTS (SELECT 1 FROM user_stash_product where userId = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    return Maybe.fromCallable(new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final Boolean _result;
            if (_cursor.moveToFirst()) {
              // EXISTS yields 0 or 1, so in practice this emits true or false; the null paths
              // would make the Maybe complete empty.
              _result = _cursor.isNull(0) ? null : _cursor.getInt(0) != 0;
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public DBUserStashProduct first(final int userId) {
    // Ordering by stash_id before LIMIT 1 makes the chosen row fixed, unlike the LIMIT queries
    // above that set no order.
    final String _sql = "SELECT * FROM user_stash_product where userId = ?  ORDER BY stash_id ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final DBUserStashProduct _result;
        if (_cursor.moveToFirst()) {
          _result = __entityCursorConverter_DBUserStashProduct(_cursor);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
      _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns an empty list because the only converter in this class is called through static
   * methods and needs no instance.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Reads a row by column name; columns the query did not select leave their field at its default.
  private DBSkinCareProduct __entityCursorConverter_DBSkinCareProduct(final Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfImageUrl = cursor.getColumnIndex("imageUrl");
    final int _cursorIndexOfCategories = cursor.getColumnIndex("categories");
    final int _cursorIndexOfBrand = cursor.getColumnIndex("brand");
    final int _cursorIndexOfBenefits = cursor.getColumnIndex("benefits");
    final int _cursorIndexOfCreatedAt = cursor.getColumnIndex("createdAt");
    final int _cursorIndexOfUpdatedAt = cursor.getColumnIndex("updatedAt");
    final DBSkinCareProduct _entity = new DBSkinCareProduct();
    if (_cursorIndexOfId != -1) {
      // The id is read with getInt and no null check, unlike the text columns, which map SQL NULL
      // to a null field.
      _entity.id = cursor.getInt(_cursorIndexOfId);
    }
    if (_cursorIndexOfName != -1) {
      _entity.name = cursor.isNull(_cursorIndexOfName) ? null : cursor.getString(_cursorIndexOfName);
    }
    if (_cursorIndexOfImageUrl != -1) {
      _entity.imageUrl = cursor.isNull(_cursorIndexOfImageUrl) ? null : cursor.getString(_cursorIndexOfImageUrl);
    }
    if (_cursorIndexOfCategories != -1) {
      _entity.categories = cursor.isNull(_cursorIndexOfCategories) ? null : cursor.getString(_cursorIndexOfCategories);
    }
    if (_cursorIndexOfBrand != -1) {
      _entity.brand = cursor.isNull(_cursorIndexOfBrand) ? null : cursor.getString(_cursorIndexOfBrand);
    }
    if (_cursorIndexOfBenefits != -1) {
      _entity.benefits = cursor.isNull(_cursorIndexOfBenefits) ? null : cursor.getString(_cursorIndexOfBenefits);
    }
    if (_cursorIndexOfCreatedAt != -1) {
      _entity.createdAt = cursor.isNull(_cursorIndexOfCreatedAt) ? null : cursor.getString(_cursorIndexOfCreatedAt);
    }
    if (_cursorIndexOfUpdatedAt != -1) {
      _entity.updatedAt = cursor.isNull(_cursorIndexOfUpdatedAt) ? null : cursor.getString(_cursorIndexOfUpdatedAt);
    }
    return _entity;
  }

  // Reads a row by column name; columns the query did not select leave their field at its default.
  private DBUserWishlistProduct __entityCursorConverter_DBUserWishlistProduct(final Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("wishlist_id");
    final int _cursorIndexOfUserId = cursor.getColumnIndex("userId");
    final int _cursorIndexOfSkinCareProductId = cursor.getColumnIndex("product_id");
    final int _cursorIndexOfCreatedAt = cursor.getColumnIndex("created_at");
    final int _cursorIndexOfUpdatedAt = cursor.getColumnIndex("updatedAt");
    final DBUserWishlistProduct _entity = new DBUserWishlistProduct();
    if (_cursorIndexOfId != -1) {
      // The three id columns are read without null checks; the timestamps keep NULL as null.
      _entity.id = cursor.getInt(_cursorIndexOfId);
    }
    if (_cursorIndexOfUserId != -1) {
      _entity.userId = cursor.getInt(_cursorIndexOfUserId);
    }
    if (_cursorIndexOfSkinCareProductId != -1) {
      _entity.skinCareProductId = cursor.getInt(_cursorIndexOfSkinCareProductId);
    }
    if (_cursorIndexOfCreatedAt != -1) {
      _entity.createdAt = cursor.isNull(_cursorIndexOfCreatedAt) ? null : cursor.getString(_cursorIndexOfCreatedAt);
    }
    if (_cursorIndexOfUpdatedAt != -1) {
      _entity.updatedAt = cursor.isNull(_cursorIndexOfUpdatedAt) ? null : cursor.getString(_cursorIndexOfUpdatedAt);
    }
    return _entity;
  }

  // Reads a row by column name; columns the query did not select leave their field at its default.
  private DBUserStashProduct __entityCursorConverter_DBUserStashProduct(final Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("stash_id");
    final int _cursorIndexOfUserId = cursor.getColumnIndex("userId");
    final int _cursorIndexOfType = cursor.getColumnIndex("type");
    final int _cursorIndexOfSkinCareProductId = cursor.getColumnIndex("product_id");
    final int _cursorIndexOfPrice = cursor.getColumnIndex("price");
    final int _cursorIndexOfCurrency = cursor.getColumnIndex("currency");
    final int _cursorIndexOfPurchaseDate = cursor.getColumnIndex("purchaseDate");
    final int _cursorIndexOfOpenDate = cursor.getColumnIndex("openDate");
    final int _cursorIndexOfPao = cursor.getColumnIndex("pao");
    final int _cursorIndexOfExpiryDate = cursor.getColumnIndex("expiryDate");
    final int _cursorIndexOfPurchasePlace = cursor.getColumnIndex("purchasePlace");
    final int _cursorIndexOfNotes = cursor.getColumnIndex("notes");
    final int _cursorIndexOfBadNotes = cursor.getColumnIndex("badNotes");
    final int _cursorIndexOfRating = cursor.getColumnIndex("rating");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfReferenceUrl = cursor.getColumnIndex("referenceUrl");
    final int _cursorIndexOfBrandName = cursor.getColumnIndex("brandName");
    final int _cursorIndexOfCreatedAt = cursor.getColumnIndex("created_at");
    final int _cursorIndexOfUpdatedAt = cursor.getColumnIndex("updatedAt");
    final int _cursorIndexOfDeletedAt = cursor.getColumnIndex("deletedAt");
    final int _cursorIndexOfImages = cursor.getColumnIndex("images");
    final DBUserStashProduct _entity = new DBUserStashProduct();
    if (_cursorIndexOfId != -1) {
      _entity.id = cursor.getInt(_cursorIndexOfId);
    }
    if (_cursorIndexOfUserId != -1) {
      _entity.userId = cursor.getInt(_cursorIndexOfUserId);
    }
    if (_cursorIndexOfType != -1) {
      // Stored text is turned back into the enum by the same converter used when writing, so both
      // directions must agree on the text form.
      _entity.type = cursor.isNull(_cursorIndexOfType) ? null : StashProductTypeConverter.fromStringToEnum(cursor.getString(_cursorIndexOfType));
    }
    if (_cursorIndexOfSkinCareProductId != -1) {
      // The nullable product id is restored as null when the column is NULL, matching the null
      // branch used when binding it.
      _entity.skinCareProductId = cursor.isNull(_cursorIndexOfSkinCareProductId) ? null : cursor.getInt(_cursorIndexOfSkinCareProductId);
    }
    if (_cursorIndexOfPrice != -1) {
      _entity.price = cursor.isNull(_cursorIndexOfPrice) ? null : cursor.getDouble(_cursorIndexOfPrice);
    }
    if (_cursorIndexOfCurrency != -1) {
      _entity.currency = cursor.isNull(_cursorIndexOfCurrency) ? null : cursor.getString(_cursorIndexOfCurrency);
    }
    if (_cursorIndexOfPurchaseDate != -1) {
      _entity.purchaseDate = cursor.isNull(_cursorIndexOfPurchaseDate) ? null : cursor.getString(_cursorIndexOfPurchaseDate);
    }
    if (_cursorIndexOfOpenDate != -1) {
      _entity.openDate = cursor.isNull(_cursorIndexOfOpenDate) ? null : cursor.getString(_cursorIndexOfOpenDate);
    }
    if (_cursorIndexOfPao != -1) {
      _entity.pao = cursor.isNull(_cursorIndexOfPao) ? null : cursor.getInt(_cursorIndexOfPao);
    }
    if (_cursorIndexOfExpiryDate != -1) {
      _entity.expiryDate = cursor.isNull(_cursorIndexOfExpiryDate) ? null : cursor.getString(_cursorIndexOfExpiryDate);
    }
    if (_cursorIndexOfPurchasePlace != -1) {
      _entity.purchasePlace = cursor.isNull(_cursorIndexOfPurchasePlace) ? null : cursor.getString(_cursorIndexOfPurchasePlace);
    }
    if (_cursorIndexOfNotes != -1) {
      _entity.notes = cursor.isNull(_cursorIndexOfNotes) ? null : cursor.getString(_cursorIndexOfNotes);
    }
    if (_cursorIndexOfBadNotes != -1) {
      _entity.badNotes = cursor.isNull(_cursorIndexOfBadNotes) ? null : cursor.getString(_cursorIndexOfBadNotes);
    }
    if (_cursorIndexOfRating != -1) {
      _entity.rating = cursor.isNull(_cursorIndexOfRating) ? null : cursor.getInt(_cursorIndexOfRating);
    }
    if (_cursorIndexOfName != -1) {
      _entity.name = cursor.isNull(_cursorIndexOfName) ? null : cursor.getString(_cursorIndexOfName);
    }
    if (_cursorIndexOfReferenceUrl != -1) {
      _entity.referenceUrl = cursor.isNull(_cursorIndexOfReferenceUrl) ? null : cursor.getString(_cursorIndexOfReferenceUrl);
    }
    if (_cursorIndexOfBrandName != -1) {
      _entity.brandName = cursor.isNull(_cursorIndexOfBrandName) ? null : cursor.getString(_cursorIndexOfBrandName);
    }
    if (_cursorIndexOfCreatedAt != -1) {
      _entity.createdAt = cursor.isNull(_cursorIndexOfCreatedAt) ? null : cursor.getString(_cursorIndexOfCreatedAt);
    }
    if (_cursorIndexOfUpdatedAt != -1) {
      _entity.updatedAt = cursor.isNull(_cursorIndexOfUpdatedAt) ? null : cursor.getString(_cursorIndexOfUpdatedAt);
    }
    if (_cursorIndexOfDeletedAt != -1) {
      _entity.deletedAt = cursor.isNull(_cursorIndexOfDeletedAt) ? null : cursor.getString(_cursorIndexOfDeletedAt);
    }
    if (_cursorIndexOfImages != -1) {
      _entity.images = cursor.isNull(_cursorIndexOfImages) ? null : cursor.getString(_cursorIndexOfImages);
    }
    return _entity;
  }
}

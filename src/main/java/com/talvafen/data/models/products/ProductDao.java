/*
 * Declares the Room queries for the skin care product catalogue and for each user's wishlist and
 * stash rows. Writes return Completable, one-shot reads return Maybe, and the LiveData reads
 * re-emit whenever the queried table changes; isExists and first run synchronously on the calling
 * thread. isExists is the only wishlist or stash query not scoped by userId. Type filters compare
 * against a string the caller passes, while deleteUserProductsByType takes the enum itself.
 */
package com.talvafen.data.models.products;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.talvafen.data.enums.StashProductType;
import com.talvafen.data.models.products.db.DBSkinCareProduct;
import com.talvafen.data.models.products.db.DBUserStashProduct;
import com.talvafen.data.models.products.db.DBUserWishlistProduct;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.List;

@Dao
public interface ProductDao {

    /**
     * REPLACE overwrites any existing row with the same primary key, so saving an edited row
     * updates it in place; the two save methods below behave the same way.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertSkinCareProducts(List<DBSkinCareProduct> skinCareProducts);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable saveUserWishlistProducts(List<DBUserWishlistProduct> userWishlistProducts);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable saveUserStashProducts(List<DBUserStashProduct> userStashProducts);

    @Transaction
    @Query("SELECT * from skin_care_product")
    Maybe<List<DBSkinCareProduct>> getAllSkinCareProducts();

    /**
     * An empty ids list expands to an empty IN clause and matches no rows.
     */
    @Query("SELECT * from skin_care_product where id in (:ids) ")
    Maybe<List<DBSkinCareProduct>> getSkinCareProductsByIds(List<Integer> ids);

    @Transaction
    @Query("SELECT * from user_wishlist_product where userId = :userId and product_id in (:productIds)")
    Maybe<List<DBUserWishlistProduct>> getUserWishlistProductsByProductIds(int userId, List<Integer> productIds);

    @Transaction
    @Query("SELECT * from user_wishlist_product where  userId = :userId")
    Maybe<List<DBUserWishlistProduct>> getUserWishlistProducts(int userId);

    @Transaction
    @Query("SELECT * from user_wishlist_product where userId = :userId LIMIT :limit")
    LiveData<List<DBUserWishlistProduct>> getLiveDataUserWishlistProducts(int userId, int limit);

    @Transaction
    @Query("SELECT * from user_wishlist_product where userId = :userId")
    LiveData<List<DBUserWishlistProduct>> getLiveDataUserWishlistProducts(int userId);

    /**
     * BETWEEN is inclusive at both ends; both bounds are bound as strings and compared with
     * created_at as given.
     */
    @Transaction
    @Query("SELECT * from user_wishlist_product where userId = :userId and created_at BETWEEN :startTimeInUTC and :endTimeInUTC")
    LiveData<List<DBUserWishlistProduct>> getLiveDataUserWishlistProductsInTimeRange(int userId, String startTimeInUTC, String endTimeInUTC);

    /**
     * Matches on wishlist_id, unlike the lookup above, which matches product_id.
     */
    @Query("Delete from user_wishlist_product where userId = :userId and wishlist_id in (:ids)")
    Completable deleteUserWishlistProducts(int userId, List<Integer> ids);

    @Query("Delete from user_wishlist_product where userId = :userId")
    Completable deleteAllUserWishlistProducts(int userId);

    @Transaction
    @Query("SELECT * from user_stash_product where userId = :userId")
    Maybe<List<DBUserStashProduct>> getUserStashProducts(int userId);

    /**
     * Completes without a value when no row matches; if several rows match, Room returns only the
     * first.
     */
    @Transaction
    @Query("SELECT * from user_stash_product where userId = :userId and type = :type and product_id = :productId")
    Maybe<DBUserStashProduct> getUserStashProductByTypeAndId(int userId, String type, int productId);

    @Transaction
    @Query("SELECT * from user_stash_product where userId = :userId and type = :type and product_id in (:productIds)")
    Maybe<List<DBUserStashProduct>> getUserStashProductsByTypeAndProductIds(int userId,String type, List<Integer> productIds);

    /**
     * Matches stash_id, whereas the query above matches product_id; both compare type with the
     * string the caller passes.
     */
    @Transaction
    @Query("SELECT * from user_stash_product where userId = :userId and type = :type and stash_id in (:ids)")
    Maybe<List<DBUserStashProduct>> getUserStashProductsByTypeAndIds(int userId,String type, List<Integer> ids);

    @Transaction
    @Query("SELECT * from user_stash_product where userId = :userId")
    LiveData<List<DBUserStashProduct>> getLiveDataUserStashProducts(int userId);

    @Transaction
    @Query("SELECT * from user_stash_product where userId = :userId LIMIT :limit")
    LiveData<List<DBUserStashProduct>> getLiveDataUserStashProducts(int userId, int limit);

    @Transaction
    @Query("SELECT * from user_stash_product where userId = :userId and created_at BETWEEN :startTimeInUTC and :endTimeInUTC")
    LiveData<List<DBUserStashProduct>> getLiveDataUserStashProductsInTimeRange(int userId, String startTimeInUTC, String endTimeInUTC);

    /**
     * Room deletes each given row by its primary key, ignoring its other fields.
     */
    @Delete
    Completable deleteUserStashProducts(List<DBUserStashProduct> products);

    @Query("Delete from user_stash_product where userId = :userId")
    Completable deleteAllUserStashProducts(int userId);

    @Query("Delete from user_stash_product where type = :type and userId = :userId")
    Completable deleteUserProductsByType(StashProductType type, int userId);

    /**
     * Checks the whole table across all users and blocks the calling thread.
     */
    @Transaction
    @Query("SELECT EXISTS (SELECT 1 FROM user_stash_product)")
    boolean isExists();

    @Transaction
    @Query("SELECT EXISTS (SELECT 1 FROM user_stash_product where userId = :userId)")
    Maybe<Boolean> isExist(int userId);

    /**
     * Returns the user's row with the lowest stash_id, or null when the user has none.
     */
    @Transaction
    @Query("SELECT * FROM user_stash_product where userId = :userId  ORDER BY stash_id ASC LIMIT 1")
    DBUserStashProduct first(int userId);
}

/*
 * Coordinates the server and local copies of the wishlist and gives the UI access to the local
 * rows. A full load clears the user's local wishlist, then pages through the server with the last
 * item's createdAt as the cursor, saving each page before it fetches the next. An incremental sync
 * saves changed rows and deletes rows whose ids the server reports as deleted. Each network entry
 * point returns OfflineAccessError when no network is reported, before any local change.
 */
package com.talvafen.data.models.products;

import androidx.lifecycle.LiveData;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.base.RepositoryImpl;
import com.talvafen.data.models.products.db.DBUserWishlistProduct;
import com.talvafen.data.models.products.domain.UserWishlistProduct;
import com.talvafen.exceptions.OfflineAccessError;
import com.talvafen.services.ApiService;
import com.talvafen.utils.PrefHelpers;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.joda.time.DateTime;

public class UserWishlistProductRepository extends RepositoryImpl<UserWishlistProduct> {

    /**
     * Typed reference to the same database source given to the base class, used for its
     * wishlist-specific methods.
     */
    private UserWishlistProductDBDataSource db;

    public UserWishlistProductRepository(UserWishlistProductAPIDataSource apiDataSource,
                                         UserWishlistProductDBDataSource dbDataSource) {
        super(apiDataSource, dbDataSource);
        this.db = dbDataSource;
    }

    public LiveData<List<DBUserWishlistProduct>> getLiveDataUserWishlistProducts(int limit) {
        return db.getLiveDataUserWishlistProducts(limit);
    }

    public LiveData<List<DBUserWishlistProduct>> getLiveDataUserWishlistProducts() {
        return db.getLiveDataUserWishlistProducts();
    }

    public LiveData<List<DBUserWishlistProduct>> getLiveDataUserWishlistProductsInTimeRange(String startTimeInUTC, String endTimeInUTC) {
        return db.getLiveDataUserWishlistProductsInTimeRange(startTimeInUTC, endTimeInUTC);
    }

    /**
     * Groups items by the yyyy-MM-dd day of createdAt in Joda's default zone, with days in order
     * of first appearance. X (D1), Y (D1), Z (D2) give {D1: [X, Y], D2: [Z]}.
     */
    public Observable<LinkedHashMap<String, List<UserWishlistProduct>>> classifyUserWishlistProductsByDate(List<UserWishlistProduct> wishlistProducts) {
        return Observable.just(wishlistProducts)
                .map(wishlistProductList -> {
                    LinkedHashMap<String, List<UserWishlistProduct>> wishlistProductListByDate = new LinkedHashMap<>();
                    for (UserWishlistProduct wishlistProduct : wishlistProductList) {
                        String date = new DateTime(wishlistProduct.createdAt).toString("yyyy-MM-dd");
                        List<UserWishlistProduct> wishlistProductByDate = wishlistProductListByDate.get(date);
                        if (wishlistProductByDate == null) {
                            wishlistProductByDate = new ArrayList<>();
                            wishlistProductByDate.add(wishlistProduct);
                            wishlistProductListByDate.put(date, wishlistProductByDate);
                        } else {
                            wishlistProductByDate.add(wishlistProduct);
                        }
                    }
                    return wishlistProductListByDate;
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * The database source attaches the details on its io scheduler, and then the rows become
     * domain models.
     */
    public Observable<List<UserWishlistProduct>> fillUserWishlistProductsWithProductsDetails(List<DBUserWishlistProduct> wishlistProducts) {
        return db
                .fillUserWishlistProductsWithProductsDetails(wishlistProducts)
                .map(DatabaseModel::toDomainModels);
    }

    public Observable<List<DBUserWishlistProduct>> getWishlistProductsByProductIds(List<Integer> productIds) {
        return db.getWishlistProductsByProductIds(productIds);
    }

    /**
     * Clearing finishes before the first page request, so downloaded pages never mix with old
     * rows.
     */
    public Completable getUserWishlistProducts(String createdAt) {
        if (isNetworkAvailable()) {
            return db
                    .removeAllUserWishlistProducts()
                    .andThen(recursivelyGetUserWishlistProducts(createdAt))
                    .subscribeOn(Schedulers.io());
        }
        return Completable.error(OfflineAccessError::new);
    }

    /**
     * Each non-empty page is converted and saved, blocking until it is written, and the next
     * request starts from the page's last createdAt. An empty page ends the chain. ignoreElements
     * turns the emitted list into a plain completion.
     */
    public Completable recursivelyGetUserWishlistProducts(String createdAt) {
        return ApiService
                .getUserWishlistProducts(createdAt)
                .flatMapCompletable(networkUserWishlistProducts -> {
                    if (networkUserWishlistProducts.size() > 0) {
                        List<DBUserWishlistProduct> dbUserWishlistProducts = NetworkModel.toDatabaseModels(networkUserWishlistProducts);
                        db.saveAll(dbUserWishlistProducts).ignoreElements().blockingAwait();
                        return recursivelyGetUserWishlistProducts(networkUserWishlistProducts.get(networkUserWishlistProducts.size() - 1).createdAt);
                    } else {
                        return Completable.complete();
                    }
                });
    }

    /**
     * Applies changes since modifiedAt without clearing local rows. No subscribeOn is set here, so
     * the request runs wherever the caller subscribes.
     */
    public Completable syncUserWishlistProducts(String modifiedAt) {
        if (isNetworkAvailable()) {
            return ApiService
                    .syncUserWishlistProducts(modifiedAt)
                    .flatMapCompletable(networkSyncUserWishlistProductsResponse -> {
                        if (networkSyncUserWishlistProductsResponse.data != null && networkSyncUserWishlistProductsResponse.data.size() > 0) {
                            List<DBUserWishlistProduct> dbUserWishlistProducts = NetworkModel.toDatabaseModels(networkSyncUserWishlistProductsResponse.data);
                            db.saveAll(dbUserWishlistProducts).ignoreElements().blockingAwait();
                        }
                        if (networkSyncUserWishlistProductsResponse.deletedDataIds != null && networkSyncUserWishlistProductsResponse.deletedDataIds.size() > 0) {
                            List<DBUserWishlistProduct> dbUserWishlistProducts = new ArrayList<>();
                            int userId = PrefHelpers.getCurrentUserId();
                            for (Integer id : networkSyncUserWishlistProductsResponse.deletedDataIds) {
                                // Deleted ids become bare rows holding only the id and the current
                                // user id, which is all removeAll reads, since it deletes by id
                                // within that user.
                                DBUserWishlistProduct dbUserWishlistProduct = new DBUserWishlistProduct();
                                dbUserWishlistProduct.id = id;
                                dbUserWishlistProduct.userId = userId;
                                dbUserWishlistProducts.add(dbUserWishlistProduct);
                            }
                            db.removeAll(dbUserWishlistProducts).blockingAwait();
                        }
                        return Completable.complete();
                    });
        }
        return Completable.error(OfflineAccessError::new);
    }
}

/*
 * Keeps the local table of the current user's stash products in step with the server, and gives
 * the UI access to it. Reads go straight to the database source as LiveData or Rx streams. A full
 * load deletes the local rows, then pages through the server using each page's last createdAt as
 * the cursor, and saves each page before it asks for the next. An incremental sync saves changed
 * rows and records deleted ids with a deletedAt stamp. Two item kinds share the table: server
 * stash items are tagged SKIN_CARE_PRODUCT and request items are tagged MANUAL.
 */
package com.talvafen.data.models.products;

import androidx.lifecycle.LiveData;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.base.RepositoryImpl;
import com.talvafen.data.enums.StashProductType;
import com.talvafen.data.models.products.db.DBUserStashProduct;
import com.talvafen.data.models.products.domain.UserStashProduct;
import com.talvafen.data.models.products.domain.UserStashProductPage;
import com.talvafen.data.models.products.network.NetworkSyncUserStashProductsResponse;
import com.talvafen.data.models.products.network.NetworkUserStashProduct;
import com.talvafen.exceptions.OfflineAccessError;
import com.talvafen.services.ApiService;
import com.talvafen.utils.PrefHelpers;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class UserStashProductRepository extends RepositoryImpl<UserStashProduct> {

    public static final String KEY_STASH_PRODUCT_TYPE = "type";
    public static final String KEY_ID = "id";
    public static final String KEY_USER_ID = "userId";
    /**
     * Typed references to the same sources passed to the base constructor, needed for
     * stash-specific calls such as getOtherUserStashProducts and removeAllUserStashProducts.
     */
    private UserStashProductAPIDataSource api;
    private UserStashProductDBDataSource db;

    public UserStashProductRepository(UserStashProductAPIDataSource apiDataSource,
                                      UserStashProductDBDataSource dbDataSource) {
        super(apiDataSource, dbDataSource);
        this.api = apiDataSource;
        this.db = dbDataSource;
    }

    public LiveData<List<DBUserStashProduct>> getLiveDataUserStashProducts(int limit) {
        return db.getLiveDataUserStashProducts(limit);
    }

    public LiveData<List<DBUserStashProduct>> getLiveDataUserStashProducts() {
        return db.getLiveDataUserStashProducts();
    }

    public LiveData<List<DBUserStashProduct>> getLiveDataUserStashProductsInTimeRange(String startTimeInUTC, String endTimeInUTC) {
        return db.getLiveDataUserStashProductsInTimeRange(startTimeInUTC, endTimeInUTC);
    }

    /**
     * Groups products by the calendar day of createdAt, formatted yyyy-MM-dd in Joda's default
     * time zone. The LinkedHashMap keeps days in the order each one first appears, and items keep
     * their input order within a day. For A (day D1), B (day D2), C (day D1) the result is {D1:
     * [A, C], D2: [B]}. An empty list gives an empty map.
     */
    public Observable<LinkedHashMap<String, List<UserStashProduct>>> classifyUserStashProductsByDate(List<UserStashProduct> stashProducts) {
        return Observable.just(stashProducts)
                .map(stashProductList -> {
                    LinkedHashMap<String, List<UserStashProduct>> stashProductListByDate = new LinkedHashMap<>();
                    for (UserStashProduct stashProduct : stashProductList) {
                        String date = new DateTime(stashProduct.createdAt).toString("yyyy-MM-dd");
                        List<UserStashProduct> stashProductByDate = stashProductListByDate.get(date);
                        if (stashProductByDate == null) {
                            stashProductByDate = new ArrayList<>();
                            stashProductByDate.add(stashProduct);
                            stashProductListByDate.put(date, stashProductByDate);
                        } else {
                            stashProductByDate.add(stashProduct);
                        }
                    }
                    return stashProductListByDate;
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * The database source attaches the product details, and then each row is converted to its
     * domain model.
     */
    public Observable<List<UserStashProduct>> fillUserStashProductsWithProductsDetails(List<DBUserStashProduct> stashProducts) {
        return db
                .fillUserStashProductsWithProductsDetails(stashProducts)
                .map(DatabaseModel::toDomainModels);
    }

    public Observable<List<DBUserStashProduct>> getStashProductsByTypeAndProductIds(StashProductType type, List<Integer> productIds) {
        return db.getStashProductsByTypeAndProductIds(type, productIds);
    }

    public Observable<List<DBUserStashProduct>> getStashProductsByTypeAndIds(StashProductType type, List<Integer> ids) {
        return db.getStashProductsByTypeAndIds(type, ids);
    }

    public Observable<List<DBUserStashProduct>> getAllDBUserStashProducts() {
        return db.getAll();
    }

    public Observable<UserStashProduct> getUserStashProductByTypeAndId(StashProductType type, int id) {
        return db.getUserStashProductByTypeAndId(type, id)
                .map(DBUserStashProduct::toDomainModel);
    }

    /**
     * Network availability is checked when this method is called, not when the result is
     * subscribed. Only the server's reply is stored, so the local row matches what the server
     * returned. The save blocks inside flatMapCompletable, so completion means the row is written.
     */
    public Completable updateUserStashProduct(UserStashProduct stashProduct) {
        if (isNetworkAvailable()) {
            return api
                    .updateOne(stashProduct.toNetworkModel())
                    .subscribeOn(Schedulers.io())
                    .flatMapCompletable(networkStashProduct -> {
                        DBUserStashProduct dbUserStashProduct = networkStashProduct.toDatabaseModel();
                        db.saveAll(Collections.singletonList(dbUserStashProduct)).blockingSubscribe();
                        return Completable.complete();
                    });
        }
        return Completable.error(OfflineAccessError::new);
    }

    /**
     * Local stash rows are deleted before the first page is requested, so downloaded pages never
     * mix with stale rows. When offline, the error is returned and nothing is deleted.
     */
    public Completable getUserStashProducts(String createdAt) {
        if (isNetworkAvailable()) {
            return db
                    .removeAllUserStashProducts()
                    .andThen(recursivelyGetUserStashProducts(createdAt))
                    .subscribeOn(Schedulers.io());
        }
        return Completable.error(OfflineAccessError::new);
    }

    /**
     * Fetches one page of items after createdAt. A non-empty page is saved as SKIN_CARE_PRODUCT,
     * and the save blocks until it is written.
     */
    public Completable recursivelyGetUserStashProducts(String createdAt) {
        return ApiService
                .getUserStashProducts(createdAt)
                .flatMapCompletable(networkUserStashProducts -> {
                    if (networkUserStashProducts.size() > 0) {
                        saveUserStashProducts(networkUserStashProducts, StashProductType.SKIN_CARE_PRODUCT).blockingSubscribe();
                        // The last item's createdAt becomes the next cursor, and an empty page
                        // ends the chain. With pages of 3, 3 and 0 items this makes three requests
                        // and two saves.
                        return recursivelyGetUserStashProducts(networkUserStashProducts.get(networkUserStashProducts.size() - 1).createdAt);
                    } else {
                        return Completable.complete();
                    }
                });
    }

    /**
     * Same flow as the stash reload, but request items are cleared with their own delete and saved
     * as MANUAL.
     */
    public Completable getUserRequestProducts(String createdAt) {
        if (isNetworkAvailable()) {
            return db
                    .removeAllUserRequestProducts()
                    .andThen(recursivelyGetUserRequestProducts(createdAt))
                    .subscribeOn(Schedulers.io());
        }
        return Completable.error(OfflineAccessError::new);
    }

    public Completable recursivelyGetUserRequestProducts(String createdAt) {
        return ApiService
                .getUserRequestProducts(createdAt)
                .flatMapCompletable(networkUserStashProducts -> {
                    if (networkUserStashProducts.size() > 0) {
                        saveUserStashProducts(networkUserStashProducts, StashProductType.MANUAL).blockingSubscribe();
                        return recursivelyGetUserRequestProducts(networkUserStashProducts.get(networkUserStashProducts.size() - 1).createdAt);
                    } else {
                        return Completable.complete();
                    }
                });
    }

    /**
     * Applies server changes since modifiedAt to SKIN_CARE_PRODUCT rows. Unlike a full load, it
     * does not clear local rows first.
     */
    public Completable syncUserStashProducts(String modifiedAt) {
        if (isNetworkAvailable()) {
            return ApiService
                    .syncUserStashProducts(modifiedAt)
                    .flatMapCompletable(networkSyncUserStashProductResponse -> saveSyncUserProducts(networkSyncUserStashProductResponse, StashProductType.SKIN_CARE_PRODUCT));
        }
        return Completable.error(OfflineAccessError::new);
    }

    /**
     * The request-item counterpart of the stash sync, tagging saved and deleted rows MANUAL.
     */
    public Completable syncUserRequestProducts(String modifiedAt) {
        if (isNetworkAvailable()) {
            return ApiService
                    .syncUserRequestProducts(modifiedAt)
                    .flatMapCompletable(networkSyncUserStashProductResponse -> saveSyncUserProducts(networkSyncUserStashProductResponse, StashProductType.MANUAL));
        }
        return Completable.error(OfflineAccessError::new);
    }

    /**
     * Reads one page of another user's stash straight from the server and stores nothing locally.
     * The page's next cursor is passed on so the caller can ask for the following page. Items are
     * converted to domain models in the same order.
     */
    public Observable<UserStashProductPage> getOtherUserStashProducts(int userId, String cursor) {
        if (isNetworkAvailable()) {
            return api
                    .getOtherUserStashProducts(userId, cursor)
                    .map(networkUserStashProductPage -> {
                        UserStashProductPage userStashProductPage = new UserStashProductPage();
                        userStashProductPage.next = networkUserStashProductPage.next;
                        List<UserStashProduct> stashProductList = new ArrayList<>();
                        for (NetworkUserStashProduct networkUserStashProduct : networkUserStashProductPage.items) {
                            stashProductList.add(networkUserStashProduct.toDomainModel());
                        }
                        userStashProductPage.items = stashProductList;
                        return userStashProductPage;
                    });
        }
        return Observable.error(OfflineAccessError::new);
    }

    /**
     * Both steps run synchronously inside fromCallable, so the Completable finishes only after
     * updates and deletions are written. A null or empty list skips that step.
     */
    private Completable saveSyncUserProducts(NetworkSyncUserStashProductsResponse response, StashProductType type) {
        return Completable.fromCallable(() -> {
            if (response.data != null && response.data.size() > 0) {
                saveUserStashProducts(response.data, type).blockingSubscribe();
            }
            if (response.deletedDataIds != null && response.deletedDataIds.size() > 0) {
                List<DBUserStashProduct> dbUserStashProducts = new ArrayList<>();
                int userId = PrefHelpers.getCurrentUserId();
                for (Integer id : response.deletedDataIds) {
                    DBUserStashProduct dbUserStashProduct = new DBUserStashProduct();
                    dbUserStashProduct.id = id;
                    dbUserStashProduct.userId = userId;
                    dbUserStashProduct.type = type;
                    // Each deleted id is written through saveAll, not a delete, as a row that
                    // carries only the id, the current user, the type and a UTC deletedAt stamp of
                    // now.
                    dbUserStashProduct.deletedAt = DateTime
                            .now()
                            .withZone(DateTimeZone.UTC)
                            .toString();
                    dbUserStashProducts.add(dbUserStashProduct);
                }
                db.saveAll(dbUserStashProducts).blockingSubscribe();
            }
            return Completable.complete();
        });
    }

    /**
     * Sets type on the given network objects in place, so the caller's list changes too. Callers
     * in this class block on the returned save.
     */
    private Observable<List<DBUserStashProduct>> saveUserStashProducts(List<NetworkUserStashProduct> userStashProducts, StashProductType type) {
        for (NetworkUserStashProduct userStashProduct : userStashProducts) {
            userStashProduct.type = type;
        }
        List<DBUserStashProduct> dbUserStashProducts = NetworkModel.toDatabaseModels(userStashProducts);
        return db.saveAll(dbUserStashProducts);
    }

    /**
     * Pass-throughs to the database source: a synchronous first row, a synchronous existence
     * check, and a Maybe-based existence check.
     */
    public DBUserStashProduct first() {
        return db.first();
    }

    public boolean isExists() {
        return db.isExists();
    }

    public Maybe<Boolean> isExist() {
        return db.isExist();
    }
}

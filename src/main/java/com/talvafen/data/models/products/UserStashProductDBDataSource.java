/*
 * Stores the current user's stash items in Room through ProductDao, joins in skin care product
 * details and keeps product expiry alarms in step with the rows. Each query uses the user id read
 * from PrefHelpers at call time, and type filters use the lower-cased enum name. Reads fetch the
 * stash rows first; then fillUserStashProductsWithProductsDetails loads the linked
 * DBSkinCareProduct rows in one query and attaches them. Removing a list stamps deletedAt on the
 * rows and keeps them, while the no-argument and per-type removes delete rows and then cancel
 * alarms.
 */
package com.talvafen.data.models.products;

import androidx.lifecycle.LiveData;

import com.talvafen.base.TroveApp;
import com.talvafen.data.base.DBDataSource;
import com.talvafen.data.base.Query;
import com.talvafen.data.enums.StashProductType;
import com.talvafen.data.models.products.db.DBSkinCareProduct;
import com.talvafen.data.models.products.db.DBUserStashProduct;
import com.talvafen.utils.PrefHelpers;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class UserStashProductDBDataSource extends DBDataSource<DBUserStashProduct> {

    private ProductDao dao;

    public UserStashProductDBDataSource(ProductDao dao) {
        this.dao = dao;
    }

    public Observable<DBUserStashProduct> getUserStashProductByTypeAndId(StashProductType type, int stashProductId) {
        int userId = PrefHelpers.getCurrentUserId();
        // Callers (the edit screen, the expiry alarm) pass the stash item's own id, so the rows are
        // looked up by stash_id. Locale.US keeps the lower-casing independent of the device locale;
        // a Turkish locale would map the "I" in SKIN differently. If no row matches, get(0) never
        // runs and the stream completes without a value.
        return dao.getUserStashProductsByTypeAndIds(userId, type.name().toLowerCase(Locale.US), Collections.singletonList(stashProductId)).toObservable()
                .filter(rows -> rows.size() > 0)
                .flatMap(this::fillUserStashProductsWithProductsDetails)
                .map(dbUserStashProducts -> dbUserStashProducts.get(0));
    }


    /**
     * Rows are matched by stash_id; an empty stashIds list yields an empty list.
     */
    public Observable<List<DBUserStashProduct>> getStashProductsByTypeAndIds(StashProductType type, List<Integer> stashIds) {
        int userId = PrefHelpers.getCurrentUserId();
        return dao.getUserStashProductsByTypeAndIds(userId, type.name().toLowerCase(Locale.US), stashIds).subscribeOn(Schedulers.io()).toObservable().flatMap(this::fillUserStashProductsWithProductsDetails);
    }

    /**
     * These ids are matched against product_id, not stash_id, whatever the parameter name says.
     */
    public Observable<List<DBUserStashProduct>> getStashProductsByTypeAndProductIds(StashProductType type, List<Integer> stashIds) {
        int userId = PrefHelpers.getCurrentUserId();
        return dao.getUserStashProductsByTypeAndProductIds(userId, type.name().toLowerCase(Locale.US), stashIds).subscribeOn(Schedulers.io()).toObservable().flatMap(this::fillUserStashProductsWithProductsDetails);
    }

    /**
     * size becomes the query's LIMIT.
     */
    public LiveData<List<DBUserStashProduct>> getLiveDataUserStashProducts(int size) {
        int userId = PrefHelpers.getCurrentUserId();
        return dao.getLiveDataUserStashProducts(userId,size);
    }

    public LiveData<List<DBUserStashProduct>> getLiveDataUserStashProducts() {
        int userId = PrefHelpers.getCurrentUserId();
        return dao.getLiveDataUserStashProducts(userId);
    }

    public LiveData<List<DBUserStashProduct>> getLiveDataUserStashProductsInTimeRange(String startTimeInUTC, String endTimeInUTC) {
        int userId = PrefHelpers.getCurrentUserId();
        return dao.getLiveDataUserStashProductsInTimeRange(userId,startTimeInUTC,endTimeInUTC);
    }

    /**
     * Runs on the io scheduler and blocks there for the product query. Example: rows with
     * skinCareProductId 5, null and 5 give ids [5, 5]; if product 5 is found, both rows with 5 get
     * it, and the null row keeps its skinCareProduct unchanged. The rows are changed in place, and
     * the same list is emitted.
     */
    public Observable<List<DBUserStashProduct>> fillUserStashProductsWithProductsDetails(List<DBUserStashProduct> dbUserStashProducts) {
        return Observable.just(dbUserStashProducts)
                .subscribeOn(Schedulers.io())
                .map(stashProducts -> {

                    List<Integer> skinCareProductsIds = new ArrayList<>();
                    for (DBUserStashProduct userStashProduct : stashProducts) {
                        if (userStashProduct.skinCareProductId != null) {
                            skinCareProductsIds.add(userStashProduct.skinCareProductId);
                        }
                    }

                    // blockingGet waits for the Maybe inside this map, which is subscribed on the
                    // io scheduler.
                    List<DBSkinCareProduct> skinCareProducts = dao.getSkinCareProductsByIds(skinCareProductsIds).blockingGet();
                    for (DBSkinCareProduct product : skinCareProducts) {
                        for (DBUserStashProduct userStashProduct : stashProducts) {
                            // Each product is compared with every row, so several rows that share
                            // a product all receive it.
                            if (userStashProduct.skinCareProductId != null && product.id == userStashProduct.skinCareProductId) {
                                userStashProduct.skinCareProduct = product;
                            }
                        }
                    }
                    return stashProducts;
                });
    }

    //region Public API
    @Override
    public Observable<List<DBUserStashProduct>> getAll() {
        int userId = PrefHelpers.getCurrentUserId();
        // When the current user id is 0, no query runs and the stream completes empty.
        if (userId == 0) {
            return Observable.empty();
        }
        return dao.getUserStashProducts(userId).subscribeOn(Schedulers.io()).toObservable().flatMap(this::fillUserStashProductsWithProductsDetails);
    }

    @Override
    public Observable<List<DBUserStashProduct>> getAll(Query query) {
        return Observable.empty();
    }

    @Override
    public Observable<List<DBUserStashProduct>> saveAll(List<DBUserStashProduct> dbUserStashProducts) {

        // The alarm schedule-or-cancel step runs for every item before any row is written.
        for (DBUserStashProduct newStashProduct : dbUserStashProducts) {
            TroveApp.getInstance().scheduleOrCancelProductExpiryDateAlarmWork(newStashProduct);
        }

        // The write happens now, on the calling thread, not at subscription; the returned
        // Observable only emits the same list.
        return saveUserStashProducts(dbUserStashProducts);
    }

    /**
     * Writes the rows lazily at subscription, without touching alarms or the linked skin care
     * products.
     */
    public Completable updateUserStashProducts(List<DBUserStashProduct> dbUserStashProducts) {
        return dao.saveUserStashProducts(dbUserStashProducts);
    }

    private Observable<List<DBUserStashProduct>> saveUserStashProducts(List<DBUserStashProduct> dbUserStashProducts) {
        List<DBSkinCareProduct> products = new ArrayList<>();

        for (DBUserStashProduct dbUserStashProduct : dbUserStashProducts) {
            if (dbUserStashProduct.skinCareProduct != null) {
                products.add(dbUserStashProduct.skinCareProduct);
            }
        }

        // Linked skin care products are written before the stash rows, and only when at least one
        // item carries one.
        if (products.size() > 0) {
            dao.insertSkinCareProducts(products).blockingAwait();
        }
        dao.saveUserStashProducts(dbUserStashProducts).blockingAwait();
        return Observable.just(dbUserStashProducts);
    }


    @Override
    public Completable removeAll(List<DBUserStashProduct> userStashProducts) {

        for (DBUserStashProduct itemToRemove : userStashProducts) {
            // Each item is stamped with the current UTC time in ISO-8601 form when removeAll is
            // called, not at subscription; the rows stay in the table.
            itemToRemove.deletedAt = DateTime.now().withZone(DateTimeZone.UTC).toString();
        }

        return Completable.fromCallable(() -> {
            // saveAll rewrites the stamped rows synchronously and runs the schedule-or-cancel
            // step, and the loop below then cancels each alarm by id and type.
            saveAll(userStashProducts);
            //cancel scheduled alarm works
            for (DBUserStashProduct stashProduct : userStashProducts) {
                TroveApp.getInstance().cancelProductExpiryDateAlarmWork(stashProduct.id, stashProduct.type);
            }
            return Completable.complete();
        });
    }

    @Override
    public Completable removeAll() {
        int userId = PrefHelpers.getCurrentUserId();
        // andThen cancels every expiry alarm only after the delete completes, so a failed delete
        // skips the cancellation.
        return dao.deleteAllUserStashProducts(userId).andThen(Completable.fromCallable(() -> {
            TroveApp.getInstance().cancelAllProductExpiryDateAlarmsWorks();
            return Completable.complete();
        }));
    }

    public Completable removeAllUserStashProducts() {
        int userId = PrefHelpers.getCurrentUserId();
        // Deletes only SKIN_CARE_PRODUCT rows and cancels only that type's alarms; the MANUAL
        // variant below does the same for its own type.
        return dao.deleteUserProductsByType(StashProductType.SKIN_CARE_PRODUCT, userId).andThen(Completable.fromCallable(() -> {
            TroveApp.getInstance().cancelAllProductExpiryDateAlarmsWorks(StashProductType.SKIN_CARE_PRODUCT);
            return Completable.complete();
        }));
    }

    public Completable removeAllUserRequestProducts() {
        int userId = PrefHelpers.getCurrentUserId();
        return dao.deleteUserProductsByType(StashProductType.MANUAL, userId).andThen(Completable.fromCallable(() -> {
            TroveApp.getInstance().cancelAllProductExpiryDateAlarmsWorks(StashProductType.MANUAL);
            return Completable.complete();
        }));
    }

    public boolean isExists() {
        return dao.isExists();
    }

    public Maybe<Boolean> isExist() {
        int userId = PrefHelpers.getCurrentUserId();
        return dao.isExist(userId);
    }

    /**
     * Runs synchronously and returns null when the user has no stash rows.
     */
    public DBUserStashProduct first() {
        int userId = PrefHelpers.getCurrentUserId();
        return dao.first(userId);
    }

    //endregion
}

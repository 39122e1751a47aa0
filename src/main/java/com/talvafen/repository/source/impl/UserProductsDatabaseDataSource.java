/*
 * Keeps user products in the default Realm as a local cache behind the same interface as the API
 * source. Each operation opens the default Realm inside Observable.fromCallable, does its work in
 * one transaction or query, and closes the instance before returning. Reads are detached with
 * copyFromRealm and give null when nothing is cached, which getUserProducts turns into a
 * completion with no item. Writes are upserts by primary key, and delete removes at most one row
 * by id.
 */
package com.talvafen.repository.source.impl;

import com.talvafen.models.products.UserProduct;
import com.talvafen.repository.source.UserProductsDataSource;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import javax.inject.Singleton;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.schedulers.Schedulers;

@Singleton
public class UserProductsDatabaseDataSource implements UserProductsDataSource {

    @Override
    public Observable<List<UserProduct>> getUserProducts() {
        // Runs the query on the computation scheduler. When no product is cached, it emits nothing
        // rather than an empty list.
        return Observable.fromCallable(this::loadUserProducts)
                .filter(data -> data != null)
                .subscribeOn(Schedulers.computation());
    }

    @Override
    public Observable<List<UserProduct>> saveUserProducts(List<UserProduct> userProducts) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(r -> {
                // Upserts only, so cached products missing from the list are kept.
                for (UserProduct userProduct : userProducts) {
                    r.copyToRealmOrUpdate(userProduct);
                }
            });

            realm.close();
            return userProducts;
        });
    }

    @Override
    public Observable<UserProduct> addUserProduct(UserProduct userProduct) {
        // Add and update perform the same upsert, so adding an existing id overwrites that row.
        // The unmanaged argument is emitted because a managed copy would be invalid after close().
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(r -> {
                UserProduct user = r.copyToRealmOrUpdate(userProduct);
            });
            realm.close();
            return userProduct;
        });
    }

    @Override
    public Observable<UserProduct> updateUserProduct(UserProduct userProduct) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();

            realm.executeTransaction(r -> {
                UserProduct user = r.copyToRealmOrUpdate(userProduct);
            });

            realm.close();
            return userProduct;
        });
    }

    @Override
    public Observable<Boolean> deleteUserProduct(int userProductId) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            // A missing id is a no-op and the Observable still emits true, so true means only that
            // the transaction completed.
            realm.executeTransaction(r -> {
                UserProduct user = r.where(UserProduct.class)
                        .equalTo("id", userProductId)
                        .findFirst();
                if (user != null) {
                    user.deleteFromRealm();
                }
            });

            realm.close();
            return true;
        });
    }

    private List<UserProduct> loadUserProducts() {
        Realm realm = Realm.getDefaultInstance();
        // Newest first by createdAt; the rows are detached before the Realm is closed.
        RealmResults<UserProduct> userProducts = realm.where(UserProduct.class)
                .sort("createdAt", Sort.DESCENDING)
                .findAll();
        List<UserProduct> result = userProducts.isEmpty() ? null : realm.copyFromRealm(userProducts);
        realm.close();
        return result;
    }

    @Override
    public Observable<ResponseBody> addReportProducts(int reportId, List<Integer> productIds) {
        return null;
    }

    @Override
    public Observable<ResponseBody> removeReportProducts(int reportId, List<Integer> productIds) {
        return null;
    }
}

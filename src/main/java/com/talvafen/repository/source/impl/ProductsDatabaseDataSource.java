/*
 * Realm-backed store for recommended products. The list read returns detached copies of active
 * products ordered by sponsoredPreference, or emits nothing when none are active. The detail read
 * emits one detached product or null, and saving upserts the list in one transaction.
 * getProductBrands runs synchronously on the caller's thread and returns distinct brand names
 * sorted by sponsoredPreference descending, then by brand ascending.
 */
package com.talvafen.repository.source.impl;

import android.text.TextUtils;

import com.talvafen.models.products.Product;
import com.talvafen.repository.source.ProductsDataSource;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

public class ProductsDatabaseDataSource implements ProductsDataSource {

    @Override
    public Observable<List<Product>> getRecommendedProducts(String queryKey) {
        return Observable.fromCallable(this::loadProducts)
                .filter(result -> result != null)
                .subscribeOn(Schedulers.computation());
    }

    @Override
    public Observable<Product> getRecommendedProductDetails(int productId) {
        // There is no filter here, so an unknown id emits null; the posts database source
        // completes empty instead.
        return Observable.fromCallable(() -> getProductById(productId))
                .subscribeOn(Schedulers.computation());
    }

    @Override
    public Observable<List<Product>> saveRecommendedProducts(List<Product> products) {
        return Observable.fromCallable(() -> {
            final Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(r -> {
                // Each product is upserted by primary key, and all of them commit together or not
                // at all.
                for (int i = 0; i < products.size(); i++) {
                    r.copyToRealmOrUpdate(products.get(i));
                }
            });
            realm.close();
            return products;
        });
    }

    @Override
    public ArrayList<String> getProductBrands() {

        final Realm realm = Realm.getDefaultInstance();

        RealmResults<Product> results = realm.where(Product.class)
                .distinctValues("brand")
                .sort("sponsoredPreference", Sort.DESCENDING, "brand", Sort.ASCENDING)
                .findAll();

        // Stays null when no rows match, so callers get null rather than an empty list. A
        // non-empty result whose brands are all blank gives an empty list.
        ArrayList<String> productBrands = null;
        if (results.size() > 0) {
            List<Product> myList = realm.copyFromRealm(results);

            productBrands = new ArrayList<>();

            for (Product product : myList) {

                String brand = product.getBrand();
                // TextUtils.isEmpty skips both null and empty brand strings.
                if (!TextUtils.isEmpty(brand)) {
                    productBrands.add(brand);
                }
            }
        }

        realm.close();

        return productBrands;

    }

    private List<Product> loadProducts() {
        final Realm realm = Realm.getDefaultInstance();

        RealmResults<Product> realmList = realm.where(Product.class)
                .equalTo("active", true)
                .sort("sponsoredPreference", Sort.DESCENDING)
                .findAll();

        // Copies only when there is something to copy; the null returned otherwise is what the
        // filter in getRecommendedProducts drops.
        List<Product> myList = realmList.isEmpty() ? null : realm.copyFromRealm(realmList);
        realm.close();

        return myList;
    }

    private Product getProductById(int productId) {
        final Realm realm = Realm.getDefaultInstance();
        Product product = realm.where(Product.class)
                .equalTo("id", productId)
                .findFirst();

        Product myProduct = product != null ? realm.copyFromRealm(product) : null;
        realm.close();

        return myProduct;
    }
}

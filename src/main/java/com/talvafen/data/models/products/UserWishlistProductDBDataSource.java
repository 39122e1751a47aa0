/*
 * Local, DAO-backed store of the current user's wishlist. Every query and delete is scoped to the
 * user id read from PrefHelpers at call time. Rx reads load the wishlist rows and then attach each
 * row's skin care product with a second lookup, while LiveData reads return rows as the DAO
 * provides them. Saves write the embedded product records before the wishlist rows, and deletes go
 * by wishlist row id.
 */
package com.talvafen.data.models.products;

import androidx.lifecycle.LiveData;

import com.talvafen.data.base.DBDataSource;
import com.talvafen.data.base.Query;
import com.talvafen.data.models.products.db.DBSkinCareProduct;
import com.talvafen.data.models.products.db.DBUserWishlistProduct;
import com.talvafen.utils.PrefHelpers;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class UserWishlistProductDBDataSource extends DBDataSource<DBUserWishlistProduct> {

    private ProductDao dao;

    public UserWishlistProductDBDataSource(ProductDao dao) {
        this.dao = dao;
    }

    /**
     * Runs the DAO query on the io scheduler, then fills in product details for the result.
     */
    public Observable<List<DBUserWishlistProduct>> getWishlistProductsByProductIds(List<Integer> productIds) {
        int userId = PrefHelpers.getCurrentUserId();
        return dao
                .getUserWishlistProductsByProductIds(userId, productIds)
                .subscribeOn(Schedulers.io())
                .toObservable()
                .flatMap(this::fillUserWishlistProductsWithProductsDetails);
    }

    public LiveData<List<DBUserWishlistProduct>> getLiveDataUserWishlistProducts(int limit) {
        final int userId = PrefHelpers.getCurrentUserId();
        return this.dao.getLiveDataUserWishlistProducts(userId, limit);
    }

    public LiveData<List<DBUserWishlistProduct>> getLiveDataUserWishlistProducts() {
        final int userId = PrefHelpers.getCurrentUserId();
        return this.dao.getLiveDataUserWishlistProducts(userId);
    }

    public LiveData<List<DBUserWishlistProduct>> getLiveDataUserWishlistProductsInTimeRange(String startTimeInUTC, String endTimeInUTC) {
        final int userId = PrefHelpers.getCurrentUserId();
        return this.dao.getLiveDataUserWishlistProductsInTimeRange(userId, startTimeInUTC, endTimeInUTC);
    }

    @Override
    public Observable<List<DBUserWishlistProduct>> getAll() {
        int userId = PrefHelpers.getCurrentUserId();
        return dao
                .getUserWishlistProducts(userId)
                .toObservable()
                .flatMap(this::fillUserWishlistProductsWithProductsDetails);
    }

    /**
     * Collects every skinCareProductId, loads those products in one blocking query, and matches
     * them back by id with a nested loop, so n rows and m products take n×m comparisons. Rows that
     * share a product id all get the same object. Rows with no match keep whatever skinCareProduct
     * they already had. The input objects are changed in place and returned.
     */
    public Observable<List<DBUserWishlistProduct>> fillUserWishlistProductsWithProductsDetails(List<DBUserWishlistProduct> wishlistProducts) {
        return Observable
                .just(wishlistProducts)
                .subscribeOn(Schedulers.io())
                .map(userWishlistProductList -> {
                    List<Integer> skinCareProductIds = new ArrayList<>();
                    for (DBUserWishlistProduct userWishlistProduct : userWishlistProductList) {
                        skinCareProductIds.add(userWishlistProduct.skinCareProductId);
                    }
                    List<DBSkinCareProduct> skinCareProductList = dao.getSkinCareProductsByIds(skinCareProductIds).blockingGet();
                    for (DBSkinCareProduct skinCareProduct : skinCareProductList) {
                        for (DBUserWishlistProduct userWishlistProduct : userWishlistProductList) {
                            if (skinCareProduct.id == userWishlistProduct.skinCareProductId) {
                                userWishlistProduct.skinCareProduct = skinCareProduct;
                            }
                        }
                    }
                    return userWishlistProductList;
                });
    }

    @Override
    public Observable<List<DBUserWishlistProduct>> getAll(Query query) {
        return Observable.empty();
    }

    @Override
    public Observable<List<DBUserWishlistProduct>> saveAll(List<DBUserWishlistProduct> wishlistProducts) {
        return saveUserWishlistProducts(wishlistProducts);
    }

    /**
     * Runs synchronously on the calling thread. Product records carried on the rows are inserted
     * first, so they exist before the wishlist rows that point to them are written. When no row
     * carries a product, that insert is skipped. Emits the input list once.
     */
    private Observable<List<DBUserWishlistProduct>> saveUserWishlistProducts(List<DBUserWishlistProduct> wishlistProducts) {
        List<DBSkinCareProduct> skinCareProductList = new ArrayList<>();

        for (DBUserWishlistProduct wishlistProduct : wishlistProducts) {
            if (wishlistProduct.skinCareProduct != null) {
                skinCareProductList.add(wishlistProduct.skinCareProduct);
            }
        }

        if (skinCareProductList.size() > 0) {
            dao.insertSkinCareProducts(skinCareProductList).blockingAwait();
        }
        dao.saveUserWishlistProducts(wishlistProducts).blockingAwait();
        return Observable.just(wishlistProducts);
    }

    /**
     * A null or empty list still calls the DAO, with an empty id list.
     */
    @Override
    public Completable removeAll(List<DBUserWishlistProduct> wishlistProducts) {
        List<Integer> wishlistProductIds = new ArrayList<>();
        if (wishlistProducts != null && wishlistProducts.size() > 0) {
            for (DBUserWishlistProduct wishlistProduct : wishlistProducts) {
                wishlistProductIds.add(wishlistProduct.id);
            }
        }
        return dao.deleteUserWishlistProducts(PrefHelpers.getCurrentUserId(), wishlistProductIds);
    }

    /**
     * Does the same delete as removeAllUserWishlistProducts, reached through the base-class
     * contract.
     */
    @Override
    public Completable removeAll() {
        int userId = PrefHelpers.getCurrentUserId();
        return dao.deleteAllUserWishlistProducts(userId);
    }

    public Completable removeAllUserWishlistProducts() {
        int userId = PrefHelpers.getCurrentUserId();
        return dao.deleteAllUserWishlistProducts(userId);
    }
}

/*
 * Sends wishlist additions and deletions to ApiService one item at a time; list reads and clearing
 * do nothing here.
 */
package com.talvafen.data.models.products;

import com.talvafen.data.base.ApiDataSource;
import com.talvafen.data.base.Query;
import com.talvafen.data.models.products.network.NetworkUserWishlistProduct;
import com.talvafen.services.ApiService;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

public class UserWishlistProductAPIDataSource extends ApiDataSource<NetworkUserWishlistProduct> {

    /**
     * Completes without emitting, so wishlist lists cannot be loaded through this source.
     */
    @Override
    public Observable<List<NetworkUserWishlistProduct>> getAll() {
        return Observable.empty();
    }

    @Override
    public Observable<List<NetworkUserWishlistProduct>> getAll(Query query) {
        return Observable.empty();
    }

    /**
     * Needs a non-empty list, and only element 0 is sent. If the server's reply has no
     * skinCareProduct, the request's copy is put back so callers keep the product details.
     */
    @Override
    public Observable<List<NetworkUserWishlistProduct>> saveAll(List<NetworkUserWishlistProduct> wishlistProducts) {
        NetworkUserWishlistProduct networkWishlistProduct = wishlistProducts.get(0);
        return ApiService
                .addWishlistProduct(networkWishlistProduct)
                .map(userWishlistProduct -> {
                    if (userWishlistProduct.skinCareProduct == null) {
                        userWishlistProduct.skinCareProduct = networkWishlistProduct.skinCareProduct;
                    }
                    return Collections.singletonList(userWishlistProduct);
                });
    }

    /**
     * Deletes only element 0 on the server; an empty list throws from get(0).
     */
    @Override
    public Completable removeAll(List<NetworkUserWishlistProduct> wishlistProducts) {
        return ApiService.deleteUserWishlistProduct(wishlistProducts.get(0));
    }

    @Override
    public Completable removeAll() {
        return Completable.complete();
    }
}

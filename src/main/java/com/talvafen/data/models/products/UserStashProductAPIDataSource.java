/*
 * Sends stash changes to the server, choosing the route by the item's type: SKIN_CARE_PRODUCT
 * items go to the stash endpoints and every other type goes to the request endpoints. Responses
 * from add and update get their type set to SKIN_CARE_PRODUCT or MANUAL to match the route taken.
 * The list reads and the no-argument removeAll are stubs that complete without calling the server,
 * and other users' stash pages are fetched by cursor.
 */
package com.talvafen.data.models.products;

import com.talvafen.data.base.ApiDataSource;
import com.talvafen.data.base.Query;
import com.talvafen.data.enums.StashProductType;
import com.talvafen.data.models.products.network.NetworkUserStashPage;
import com.talvafen.data.models.products.network.NetworkUserStashProduct;
import com.talvafen.services.ApiService;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

public class UserStashProductAPIDataSource extends ApiDataSource<NetworkUserStashProduct> {

    //region Public API
    @Override
    public Observable<List<NetworkUserStashProduct>> getAll() {
        return Observable.empty();
    }

    @Override
    public Observable<List<NetworkUserStashProduct>> getAll(Query query) {
        return Observable.empty();
    }

    @Override
    public Observable<List<NetworkUserStashProduct>> saveAll(List<NetworkUserStashProduct> networkUserStashProducts) {
        // Only the first item is sent, and its type picks the endpoint. An empty list throws
        // IndexOutOfBoundsException, and any further items are ignored.
        NetworkUserStashProduct product = networkUserStashProducts.get(0);
        if (product.type == StashProductType.SKIN_CARE_PRODUCT) {
            return ApiService.addStashProduct(product).map(item -> {
                // The type is overwritten from the branch taken, so the emitted item matches the
                // route whatever the response carried.
                item.type = StashProductType.SKIN_CARE_PRODUCT;
                return Collections.singletonList(item);
            });
        } else {
            return ApiService.addRequestProduct(product).map(item -> {
                item.type = StashProductType.MANUAL;
                return Collections.singletonList(item);
            });
        }

    }

    public Observable<NetworkUserStashProduct> updateOne(NetworkUserStashProduct networkUserStashProduct) {
        if (networkUserStashProduct.type == StashProductType.SKIN_CARE_PRODUCT) {
            return ApiService.updateStashProduct(networkUserStashProduct).map(networkUserStashProduct1 -> {
                networkUserStashProduct1.type = StashProductType.SKIN_CARE_PRODUCT;
                return networkUserStashProduct1;
            });
        } else {
            return ApiService.updateRequestProduct(networkUserStashProduct).map(networkUserStashProduct12 -> {
                networkUserStashProduct12.type = StashProductType.MANUAL;
                return networkUserStashProduct12;
            });
        }
    }

    @Override
    public Completable removeAll(List<NetworkUserStashProduct> networkUserStashProducts) {
        // As in saveAll, only the first item is deleted, and its type picks the endpoint.
        NetworkUserStashProduct product = networkUserStashProducts.get(0);
        if (product.type == StashProductType.SKIN_CARE_PRODUCT) {
            return ApiService.deleteUserStashProduct(product);
        } else {
            return ApiService.deleteUserRequestProduct(product);
        }
    }

    @Override
    public Completable removeAll() {
        return Completable.complete();
    }

    /**
     * afterStashId is passed through unchanged to page through another user's stash.
     */
    public Observable<NetworkUserStashPage> getOtherUserStashProducts(int userId, String afterStashId) {
        return ApiService.getOtherUserStashProducts(userId, afterStashId);
    }
    //endregion
}

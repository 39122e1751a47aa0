/*
 * Sends user-product operations to the remote TroveApi and attaches the user token from
 * SettingsManager to each request. Each method builds the request body where one is needed and
 * returns the API's Observable, mapped to a Boolean for deletes.
 */
package com.talvafen.repository.source.impl;

import com.talvafen.managers.SettingsManager;
import com.talvafen.models.products.UserProduct;
import com.talvafen.network.TroveApi;
import com.talvafen.network.models.RequestReportProducts;
import com.talvafen.network.models.RequestUserProduct;
import com.talvafen.network.models.ResponseGeneric;
import com.talvafen.repository.source.UserProductsDataSource;

import java.util.List;

import javax.inject.Singleton;

import okhttp3.ResponseBody;

import rx.Observable;

@Singleton
public class UserProductsApiDataSource implements UserProductsDataSource {

    private final TroveApi api;
    private final SettingsManager settingsManager;

    public UserProductsApiDataSource(TroveApi api, SettingsManager settingsManager) {
        this.api = api;
        this.settingsManager = settingsManager;
    }

    @Override
    public Observable<List<UserProduct>> getUserProducts() {
        return api.getUserProducts(settingsManager.getUserToken());
    }

    @Override
    public Observable<List<UserProduct>> saveUserProducts(List<UserProduct> userProducts) {
        // Completes immediately without emitting, because this source stores nothing.
        return Observable.empty();
    }

    @Override
    public Observable<UserProduct> addUserProduct(UserProduct userProduct) {
        // The same RequestUserProduct wrapper is built for adding and for updating.
        RequestUserProduct request = new RequestUserProduct(userProduct);
        return api.addUserProduct(settingsManager.getUserToken(), request);
    }

    @Override
    public Observable<UserProduct> updateUserProduct(UserProduct userProduct) {
        RequestUserProduct request = new RequestUserProduct(userProduct);
        // The product's own id selects the record to update, and the whole product is also sent in
        // the body.
        return api.updateUserProduct(
                settingsManager.getUserToken(),
                userProduct.getId(),
                request);
    }

    @Override
    public Observable<Boolean> deleteUserProduct(int id) {
        // The generic response is reduced to its isSuccessful flag.
        return api.deleteUserProduct(settingsManager.getUserToken(), id)
                .map(ResponseGeneric::isSuccessful);
    }

    @Override
    public Observable<ResponseBody> addReportProducts(int reportId, List<Integer> productIds) {
        // Adding and removing use the same request shape, one report id plus the product id list;
        // only the endpoint differs.
        RequestReportProducts request = new RequestReportProducts(reportId, productIds);
        return api.addReportProducts(settingsManager.getUserToken(), request);
    }

    @Override
    public Observable<ResponseBody> removeReportProducts(int reportId, List<Integer> productIds) {
        RequestReportProducts request = new RequestReportProducts(reportId, productIds);
        return api.removeReportProducts(settingsManager.getUserToken(), request);
    }
}

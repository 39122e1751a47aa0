/*
 * Remote source for recommended products. Requests carry the stored user token and pass through
 * RxUtils.handleApiResponse before the product list or single product is pulled out of the
 * response wrapper. Saving completes empty, and getProductBrands returns null without making any
 * request.
 */
package com.talvafen.repository.source.impl;

import com.talvafen.managers.SettingsManager;
import com.talvafen.models.products.Product;
import com.talvafen.network.TroveApi;
import com.talvafen.repository.source.ProductsDataSource;
import com.talvafen.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class ProductsApiDataSource implements ProductsDataSource {

    private final TroveApi api;
    private final SettingsManager settingsManager;

    public ProductsApiDataSource(TroveApi api, SettingsManager settingsManager) {
        this.api = api;
        this.settingsManager = settingsManager;
    }


    @Override
    public Observable<List<Product>> getRecommendedProducts(String queryKey) {
        return api.recommendedProducts(settingsManager.getUserToken())
                .compose(RxUtils.handleApiResponse())
                .map(response -> response != null ? response.products : null);
    }

    @Override
    public Observable<Product> getRecommendedProductDetails(int id) {
        return api.recommendedProductDetails(settingsManager.getUserToken(), id)
                .compose(RxUtils.handleApiResponse())
                .map(response -> response != null ? response.product : null);
    }

    @Override
    public Observable<List<Product>> saveRecommendedProducts(List<Product> products) {
        return Observable.empty();
    }

    @Override
    public ArrayList<String> getProductBrands() {
        // Returns null rather than an empty list, so callers must check before iterating.
        return null;
    }
}

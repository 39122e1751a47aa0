/*
 * Remote source for orders. It fetches the order list or one order's details from the API with the
 * stored user token and passes each response through RxUtils.handleApiResponse.
 */
package com.talvafen.repository.source.impl;

import com.talvafen.managers.SettingsManager;
import com.talvafen.models.Order;
import com.talvafen.network.TroveApi;
import com.talvafen.repository.source.OrdersDataSource;
import com.talvafen.utils.RxUtils;

import java.util.List;

import rx.Observable;

public class OrdersApiDataSource implements OrdersDataSource{

    private final TroveApi api;
    private final SettingsManager settingsManager;

    public OrdersApiDataSource(TroveApi api, SettingsManager settingsManager) {
        this.api = api;
        this.settingsManager = settingsManager;
    }

    @Override
    public Observable<List<Order>> getOrders() {
        return api.getOrders(settingsManager.getUserToken())
                .compose(RxUtils.handleApiResponse());
    }

    @Override
    public Observable<Order> getOrderDetails(int id) {
        // The id is sent as given; what happens for an id with no order depends on the API and the
        // shared transformer.
        return api.getOrderDetails(settingsManager.getUserToken(), id)
                .compose(RxUtils.handleApiResponse());
    }
}

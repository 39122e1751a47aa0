/*
 * Read-only order access: the full list, or one order's details by its int id.
 */
package com.talvafen.repository.source;

import com.talvafen.models.Order;

import java.util.List;

import rx.Observable;

public interface OrdersDataSource {

    Observable<List<Order>> getOrders();

    Observable<Order> getOrderDetails(int orderId);
}

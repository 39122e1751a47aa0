/*
 * Fetches orders from the API only. As a side effect, it stores in UserDao how many orders have
 * not yet been delivered successfully. The list itself is passed on unchanged, and results arrive
 * on the main thread.
 */
package com.talvafen.repository;

import android.text.TextUtils;

import com.talvafen.dao.UserDao;
import com.talvafen.models.DeliveryStatus;
import com.talvafen.models.Order;
import com.talvafen.repository.source.OrdersDataSource;
import com.talvafen.utils.Utils;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Singleton
public class OrdersRepository {
  private final OrdersDataSource apiDataSource;
  private final UserDao userDao;

  @Inject
  OrdersRepository(@Named("OrdersApiDataSource") OrdersDataSource apiDataSource, UserDao userDao) {
    this.apiDataSource = apiDataSource;
    this.userDao = userDao;
  }

  public Observable<List<Order>> getOrders() {
    return apiDataSource.getOrders()
        .subscribeOn(Schedulers.io())
        .map(orders -> {
          // Count orders whose delivery has not succeeded yet
          int count = 0;
          // An empty list leaves the count at 0, and that 0 is still saved.
          if (!orders.isEmpty()) {
            for (Order order : orders) {
              String status = order.getStatus();

              boolean isDeliverySuccess = false;
              // A null or empty status, or any status that Utils.findEnumValue does not resolve to
              // SUCCESS, counts as pending. For example, statuses "SUCCESS", "" and a non-SUCCESS
              // value give a count of 2.
              if (!TextUtils.isEmpty(status)) {
                DeliveryStatus deliveryStatus = Utils.findEnumValue(DeliveryStatus.class, status);
                if (deliveryStatus != null && deliveryStatus == DeliveryStatus.SUCCESS) {
                  isDeliverySuccess = true;
                }
              }

              if (!isDeliverySuccess) {
                count++;
              }
            }
          }

          // The count is saved only when a user is stored; otherwise it is computed and discarded.
          if (userDao.getUser() != null) {
            userDao.savePendingDeliveryOrders(count);
          }

          return orders;
        })
        .observeOn(AndroidSchedulers.mainThread());
  }

  public Observable<Order> getOrderDetails(int orderNumber) {
    // Order details are neither cached nor post-processed; API errors reach the subscriber.
    return apiDataSource.getOrderDetails(orderNumber)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }
}

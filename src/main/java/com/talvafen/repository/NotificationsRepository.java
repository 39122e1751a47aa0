/*
 * Loads notifications from the API, saves them through the database source, and serves the stored
 * ones when that fails. Marking a notification as read follows the same order: API first, then
 * database. Both methods get their threading from RxUtils.applySchedulers.
 */
package com.talvafen.repository;

import com.talvafen.models.Notification;
import com.talvafen.repository.source.NotificationsDataSource;
import com.talvafen.utils.RxUtils;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Observable;

public class NotificationsRepository {
  private final NotificationsDataSource apiDataSource;
  private final NotificationsDataSource databaseDataSource;

  @Inject
  NotificationsRepository(@Named("NotificationsApiDataSource") NotificationsDataSource apiDataSource,
                          @Named("NotificationsDatabaseDataSource") NotificationsDataSource databaseDataSource) {
    this.apiDataSource = apiDataSource;
    this.databaseDataSource = databaseDataSource;
  }

  /**
   * On error, the cached list is emitted if it holds any notification; otherwise the error is
   * passed on.
   */
  public Observable<List<Notification>> getNotifications() {
    // Nothing cached is emitted before the API result, so subscribers see nothing until the API
    // call and the save finish or fail.
    return apiDataSource.getNotifications()
        .flatMap(databaseDataSource::saveNotifications)
        .onErrorResumeNext(throwable -> {
          // Dropping empty lists makes a stored empty list count as no data, so switchIfEmpty
          // rethrows the API error rather than reporting an empty success.
          return databaseDataSource.getNotifications()
              .filter(notifications -> !notifications.isEmpty())
              .switchIfEmpty(Observable.error(throwable));
        })
        .compose(RxUtils.applySchedulers());
  }

  public Observable<Boolean> readNotification(int notificationId) {
    // The API's emitted value is ignored. The notification is marked read locally whether the API
    // call succeeds or fails. The fallback observable is built when the chain is assembled but is
    // subscribed only on error. An error from the database step itself also triggers the resume
    // and runs it again.
    return apiDataSource.readNotification(notificationId)
        .flatMap(s -> databaseDataSource.readNotification(notificationId))
        .onErrorResumeNext(databaseDataSource.readNotification(notificationId))
        .compose(RxUtils.applySchedulers());
  }
}

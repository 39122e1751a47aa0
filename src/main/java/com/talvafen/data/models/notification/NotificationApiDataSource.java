/*
 * Reaches the notification endpoints through static ApiService calls and returns RxJava streams
 * for paged fetches, for fetches since a last sync time and for read-status updates. The generic
 * ApiDataSource operations do nothing here: both getAll variants and saveAll emit no items and
 * complete, and both removeAll variants complete at once. Loading and updating notifications
 * therefore has to go through the dedicated methods.
 */
package com.talvafen.data.models.notification;

import com.talvafen.data.base.ApiDataSource;
import com.talvafen.data.base.Query;
import com.talvafen.data.models.notification.network.NetworkAppNotification;
import com.talvafen.data.models.notification.network.NetworkAppNotificationsPage;
import com.talvafen.services.ApiService;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

public class NotificationApiDataSource extends ApiDataSource<NetworkAppNotification> {

    public Observable<NetworkAppNotificationsPage> getUserNotificationsPage(String afterNotificationId) {
        return ApiService.getUserNotificationsPage(afterNotificationId);
    }

    public Observable<NetworkAppNotificationsPage> getNewUserNotificationsFromLastSync(String lastSyncDateTime) {
        return ApiService.getNewUserNotificationsFromLastSync(lastSyncDateTime);
    }

    public Completable updateNotificationReadStatus(String notificationId, boolean isRead) {
        // Only isRead is set on a fresh NetworkAppNotification, so the body sent carries that one
        // value with every other field at its default; the notification is named separately by
        // notificationId.
        NetworkAppNotification notification = new NetworkAppNotification();
        notification.isRead = isRead;
        return ApiService.updateNotification(notificationId, notification);
    }

    @Override
    public Observable<List<NetworkAppNotification>> getAll() {
        return Observable.empty();
    }

    @Override
    public Observable<List<NetworkAppNotification>> getAll(Query query) {
        return Observable.empty();
    }

    @Override
    public Observable<List<NetworkAppNotification>> saveAll(List<NetworkAppNotification> networkAppNotifications) {
        return Observable.empty();
    }

    @Override
    public Completable removeAll(List<NetworkAppNotification> networkAppNotifications) {
        return Completable.complete();
    }

    @Override
    public Completable removeAll() {
        return Completable.complete();
    }
}

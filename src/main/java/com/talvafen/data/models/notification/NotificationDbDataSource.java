/*
 * Stores notifications in Room through NotificationDao and scopes each per-user read, write and
 * delete to the id that PrefHelpers reports as current. It also passes page requests through to
 * ApiService. Each method reads that id when it is called, not when the returned stream is
 * subscribed, so a stream built before the user changes still targets the earlier user. saveAll
 * stamps rows with that id. The per-user DAO calls here all take the current id, so tsId is what
 * ties a row to a user.
 */
package com.talvafen.data.models.notification;

import androidx.lifecycle.LiveData;

import com.talvafen.data.base.DBDataSource;
import com.talvafen.data.base.Query;
import com.talvafen.data.models.notification.db.DBAppNotification;
import com.talvafen.data.models.notification.network.NetworkAppNotificationsPage;
import com.talvafen.services.ApiService;
import com.talvafen.utils.PrefHelpers;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class NotificationDbDataSource extends DBDataSource<DBAppNotification> {
    /**
     * Room DAO supplied by the constructor; every database operation in this class goes through
     * it.
     */
    private NotificationDao dao;

    public NotificationDbDataSource(NotificationDao dao) {
        this.dao = dao;
    }

    //Network
    public Observable<NetworkAppNotificationsPage> getNotificationsPage(String afterNotificationId) {
        // Network fetch with no local caching; afterNotificationId is the paging cursor and is
        // handed to the API unchanged.
        return ApiService.getUserNotificationsPage(afterNotificationId);
    }

    public Completable updateUserNotificationReadStatus(String notificationId, boolean isReadUpdate) {
        int currentUserId = PrefHelpers.getCurrentUserId();
        return dao.updateUserNotificationReadStatus(currentUserId, notificationId, isReadUpdate);
    }

    //DB
    @Override
    public Observable<List<DBAppNotification>> getAll() {
        int currentUserId = PrefHelpers.getCurrentUserId();
        // The query is moved to the io scheduler and turned into an Observable to fit the
        // DBDataSource contract.
        return dao.getUserNotifications(currentUserId)
                .subscribeOn(Schedulers.io())
                .toObservable();
    }

    @Override
    public Observable<List<DBAppNotification>> getAll(Query query) {
        return Observable.empty();
    }

    @Override
    public Observable<List<DBAppNotification>> saveAll(List<DBAppNotification> items) {
        int currentUserId = PrefHelpers.getCurrentUserId();
        for (DBAppNotification item : items) {
            // This mutates the caller's objects in place, so an item saved while user 7 is current
            // leaves here with tsId 7 and belongs to user 7 in the per-user queries.
            item.tsId = currentUserId;
        }
        // The same list is emitted only after the insert completes, so downstream code gets the
        // stamped objects once they are stored.
        return dao.insertAll(items).subscribeOn(Schedulers.io())
                .andThen(Observable.just(items));
    }

    @Override
    public Completable removeAll(List<DBAppNotification> items) {
        // Deletes exactly the given rows, with no user filter.
        return dao.deleteAll(items)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Completable removeAll() {
        int currentUserId = PrefHelpers.getCurrentUserId();
        // Removes only the current user's rows; NotificationRepository calls this before saving a
        // fresh first page.
        return dao.deleteAllUserNotifications(currentUserId);
    }

    public Maybe<Integer> countUserUnreadNotifications() {
        int currentUserId = PrefHelpers.getCurrentUserId();
        return dao.countUserUnreadNotifications(currentUserId);
    }

    public LiveData<Integer> getLiveDataUserUnreadNotificationsCount() {
        int currentUserId = PrefHelpers.getCurrentUserId();
        return dao.getLiveDataUserUnreadNotificationsCount(currentUserId);
    }

    public LiveData<List<String>> getLiveDataUserReadNotificationsIds() {
        int currentUserId = PrefHelpers.getCurrentUserId();
        return dao.getLiveDataUserReadNotificationsIds(currentUserId);
    }
}

/*
 * Coordinates the notification API and the Room cache. Network pages are written into the database
 * and then returned as domain pages, and the first page is served from the cache, then superseded
 * by a network page when one is available. The database writes inside the map and
 * flatMapCompletable lambdas block, so a page or completion is delivered only after the cache
 * holds it. Read-status changes go to the server first and reach the local row only once the
 * server call completes.
 */
package com.talvafen.data.models.notification;

import androidx.lifecycle.LiveData;

import com.talvafen.base.TroveApp;
import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.base.RepositoryImpl;
import com.talvafen.data.models.notification.db.DBAppNotification;
import com.talvafen.data.models.notification.domain.AppNotification;
import com.talvafen.data.models.notification.domain.AppNotificationsPage;
import com.talvafen.eventbus.UnreadNotificationsEvent;
import com.talvafen.exceptions.OfflineAccessError;
import com.talvafen.utils.PrefHelpers;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NotificationRepository extends RepositoryImpl<AppNotification> {
    private static final String TAG = NotificationRepository.class.getSimpleName();
    private NotificationApiDataSource api;
    private NotificationDbDataSource db;

    public NotificationRepository(NotificationApiDataSource api, NotificationDbDataSource db) {
        super(api, db);
        this.api = api;
        this.db = db;
    }

    public Completable getNewUserNotificationsFromLastSync(String sync_at) {
        return api.getNewUserNotificationsFromLastSync(sync_at)
                .flatMapCompletable(networkAppNotificationsPage -> {
                    // Null or empty items leave the cache, the preferences and the event bus
                    // untouched.
                    if (networkAppNotificationsPage.items != null && networkAppNotificationsPage.items.size() > 0) {
                        List<DBAppNotification> notifications = NetworkModel.toDatabaseModels(networkAppNotificationsPage.items);
                        db.saveAll(notifications).ignoreElements().blockingAwait();

                        PrefHelpers.setHasUnreadNotifications(true);
                        // The stored count is replaced by this batch size, not added to: fetching
                        // 3 new items after a stored count of 5 leaves 3.
                        PrefHelpers.setUnreadNotificationsCount(networkAppNotificationsPage.items.size());

                        // Posted as sticky, so a subscriber that registers later still receives
                        // the latest unread state.
                        EventBus.getDefault().postSticky(new UnreadNotificationsEvent(true));
                    }
                    return Completable.complete();
                });
    }

    public LiveData<List<String>> getLiveDataUserReadNotificationsIds() {
        return db.getLiveDataUserReadNotificationsIds();
    }

    public Observable<AppNotificationsPage> getUserFirstNotificationsPage() {
        // concatArrayEager subscribes to both sources at once but emits the DB page before the
        // network page. lastOrError then keeps only the final item, so callers get the network
        // page when it arrives and the cached page otherwise. An error from the network branch
        // ends the stream with that error instead.
        return Observable.concatArrayEager(
                getUserNotificationsPageFromDB(),
                Observable.defer(() -> {
                    // Checked at subscription time through defer; when offline, the branch is an
                    // empty source, which leaves the DB page as the last item.
                    if (TroveApp.getInstance().isNetworkAvailable()) {
                        return getUserNotificationsPageFromNetwork(null);
                    }
                    return Observable.empty();
                }).subscribeOn(Schedulers.io()))
                .lastOrError()
                .toObservable();
    }

    public Observable<AppNotificationsPage> getUserNotificationsPageFromDB() {
        return db.getAll()
                .subscribeOn(Schedulers.io())
                .map(dbAppNotifications -> {
                    AppNotificationsPage notificationsPage = new AppNotificationsPage();
                    // An empty cache gives a page whose items and next are both null.
                    if (dbAppNotifications.size() > 0) {
                        notificationsPage.items = DatabaseModel.toDomainModels(dbAppNotifications);
                        // The last cached row's _id becomes the cursor, so the next network call
                        // continues after what is already stored.
                        notificationsPage.next = dbAppNotifications.get(dbAppNotifications.size()-1)._id;
                    }
                    return notificationsPage;
                });
    }

    public Observable<AppNotificationsPage> getUserNotificationsPageFromNetwork(String afterNotificationId) {
        if (isNetworkAvailable()) {
            return api.getUserNotificationsPage(afterNotificationId)
                    .map(networkAppNotificationsPage -> {
                        AppNotificationsPage notificationsPage = new AppNotificationsPage();
                        notificationsPage.next = networkAppNotificationsPage.next;

                        boolean hasAtLeastOneItem = networkAppNotificationsPage.items != null && networkAppNotificationsPage.items.size() > 0;
                        // A null cursor marks a first page. The user's cached rows are cleared
                        // before saving, so the cache is replaced rather than appended to, while
                        // later pages add to it. The clearing happens even when the server returns
                        // no items.
                        if (afterNotificationId == null) {
                            db.removeAll().blockingAwait();
                        }
                        if(hasAtLeastOneItem) {
                            List<DBAppNotification> notifications = NetworkModel.toDatabaseModels(networkAppNotificationsPage.items);
                            // saveAll stamps tsId on these same objects, and the domain items are
                            // built from them, so each payload goes through the same JSON round
                            // trip the cache uses.
                            db.saveAll(notifications).blockingSubscribe();
                            notificationsPage.items = DatabaseModel.toDomainModels(notifications);
                        }
                        return notificationsPage;
                    });
        }
        // The Callable form creates a new error for each subscription.
        return Observable.error(OfflineAccessError::new);
    }

    public Completable updateUserNotificationReadStatus(String notificationId, boolean isReadUpdate) {
        if (isNetworkAvailable()) {
            // andThen subscribes to the local update only after the server call completes, so a
            // server error leaves the local row unchanged.
            return api.updateNotificationReadStatus(notificationId, isReadUpdate)
                    .andThen(db.updateUserNotificationReadStatus(notificationId, isReadUpdate));
        }
        return Completable.error(OfflineAccessError::new);
    }
}

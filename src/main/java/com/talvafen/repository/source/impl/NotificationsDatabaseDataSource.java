/*
 * Stores notifications in the default Realm database, with each operation deferred inside
 * Observable.fromCallable. No scheduler is set, so the work runs on the subscribing thread. Reads
 * return detached copies sorted newest first, writes upsert the whole list in one transaction, and
 * marking as read clears the unread flag on the matching record. Each operation opens its own
 * Realm instance and closes it before returning.
 */
package com.talvafen.repository.source.impl;

import com.talvafen.models.Notification;
import com.talvafen.repository.source.NotificationsDataSource;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class NotificationsDatabaseDataSource implements NotificationsDataSource {

    @Override
    public Observable<List<Notification>> getNotifications() {
        return Observable.fromCallable(() -> {
            final Realm realm = Realm.getDefaultInstance();

            RealmResults<Notification> results = realm.where(Notification.class)
                    .sort("createdAt", Sort.DESCENDING)
                    .findAll();

            // Copying out before the close keeps the objects readable afterwards. An empty table
            // still emits an empty list, unlike the friends database source.
            List<Notification> notifications = realm.copyFromRealm(results);
            realm.close();
            return notifications;
        });
    }

    @Override
    public Observable<List<Notification>> saveNotifications(List<Notification> notifications) {
        return Observable.fromCallable(() -> {
            final Realm realm = Realm.getDefaultInstance();

            realm.executeTransaction(bgRealm -> {
                for (Notification notification : notifications) {
                    bgRealm.copyToRealmOrUpdate(notification);
                }
            });

            realm.close();
            return notifications;
        });
    }

    @Override
    public Observable<Boolean> readNotification(int id) {

        return Observable.fromCallable(() -> {
            final Realm realm = Realm.getDefaultInstance();

            realm.executeTransaction(bgRealm -> {
                Notification notification = bgRealm.where(Notification.class)
                        .equalTo("id", id)
                        .findFirst();

                // An unknown id changes nothing, yet the stream still emits true.
                if (notification != null) {
                    notification.setUnread(false);
                }
            });

            realm.close();
            return true;
        });
    }
}

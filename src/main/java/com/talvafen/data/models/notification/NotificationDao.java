/*
 * Declares the local notification queries, each scoped to one user by the integer userTsId. Reads
 * come as one-shot Maybe results or as LiveData for observing read ids and the unread count, and
 * writes come as Completable.
 */
package com.talvafen.data.models.notification;

import androidx.lifecycle.LiveData;

import com.talvafen.data.models.notification.db.DBAppNotification;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.List;

public interface NotificationDao {

    public Maybe<Integer> countUserUnreadNotifications(int userTsId);

    public Maybe<List<DBAppNotification>> getUserNotifications(int userTsId);

    public LiveData<List<String>>  getLiveDataUserReadNotificationsIds(int userTsId);

    public LiveData<Integer> getLiveDataUserUnreadNotificationsCount(int userTsId);

    public Completable insertAll(List<DBAppNotification> items);

    Completable deleteAll(List<DBAppNotification> items);

    /**
     * Removes every notification of the given user, unlike deleteAll, which takes explicit rows.
     */
    public Completable deleteAllUserNotifications(int userTsId);

    public Completable updateUserNotificationReadStatus(int userTsId, String appNotificationId, boolean isRead);
}

/*
 * Notification contract: bulk save and fetch of lists, plus marking one notification read by id
 * with a Boolean result.
 */
package com.talvafen.repository.source;

import com.talvafen.models.Notification;

import java.util.List;

import rx.Observable;

public interface NotificationsDataSource {

    Observable<List<Notification>> saveNotifications(List<Notification> notifications);

    Observable<List<Notification>> getNotifications();

    Observable<Boolean> readNotification(int notificationId);

}

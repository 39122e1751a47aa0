/*
 * Remote source for notifications, provided as a singleton through its @Inject constructor.
 * Fetching and marking as read both call the API with the stored user token and pass the response
 * through RxUtils.handleApiResponse. Saving is a no-op that completes without emitting.
 */
package com.talvafen.repository.source.impl;

import com.talvafen.managers.SettingsManager;
import com.talvafen.models.Notification;
import com.talvafen.network.TroveApi;
import com.talvafen.network.models.ResponseGeneric;
import com.talvafen.repository.source.NotificationsDataSource;
import com.talvafen.utils.RxUtils;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class NotificationsApiDataSource implements NotificationsDataSource {

    private final TroveApi api;
    private final SettingsManager settingsManager;

    @Inject
    public NotificationsApiDataSource(TroveApi api, SettingsManager settingsManager) {
        this.api = api;
        this.settingsManager = settingsManager;
    }

    @Override
    public Observable<List<Notification>> getNotifications() {

        return api.getNotifications(settingsManager.getUserToken())
                .compose(RxUtils.handleApiResponse());
    }

    @Override
    public Observable<List<Notification>> saveNotifications(List<Notification> notifications) {
        // Completes without emitting, so a subscriber gets no items from this source's save.
        return Observable.empty();
    }

    @Override
    public Observable<Boolean> readNotification(int id) {
        return api.readNotification(settingsManager.getUserToken(), id)
                .compose(RxUtils.handleApiResponse())
                .map(ResponseGeneric::isSuccessful);
    }
}

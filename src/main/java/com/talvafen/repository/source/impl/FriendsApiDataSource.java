/*
 * Serves the friends list from the remote API by passing the stored user token with each request.
 * Saving is a no-op: its stream completes without emitting anything.
 */
package com.talvafen.repository.source.impl;

import com.talvafen.managers.SettingsManager;
import com.talvafen.models.Friend;
import com.talvafen.network.TroveApi;
import com.talvafen.repository.source.FriendsDataSource;

import java.util.List;

import rx.Observable;

public class FriendsApiDataSource implements FriendsDataSource {

    private final TroveApi api;
    private final SettingsManager settingsManager;

    public FriendsApiDataSource(TroveApi api, SettingsManager settingsManager) {
        this.api = api;
        this.settingsManager = settingsManager;
    }

    @Override
    public Observable<List<Friend>> getFriendsList() {
        // The token is read each time this method is called. The API's observable is returned as
        // is, without RxUtils.handleApiResponse.
        return api.getFriends(settingsManager.getUserToken());
    }

    @Override
    public Observable<List<Friend>> saveFriends(List<Friend> friendsList) {
        return Observable.empty();
    }
}

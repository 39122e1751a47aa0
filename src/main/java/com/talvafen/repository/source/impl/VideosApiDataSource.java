/*
 * Fetches videos from TroveApi by a key/value tag pair and records video views, sending the user
 * token from SettingsManager with each call.
 */
package com.talvafen.repository.source.impl;

import com.talvafen.managers.SettingsManager;
import com.talvafen.models.Video;
import com.talvafen.network.TroveApi;
import com.talvafen.network.models.ResponseGeneric;
import com.talvafen.repository.source.VideosDataSource;

import java.util.List;

import rx.Observable;

public class VideosApiDataSource implements VideosDataSource {

    private final TroveApi api;
    private final SettingsManager settingsManager;

    public VideosApiDataSource(TroveApi api, SettingsManager settingsManager) {
        this.api = api;
        this.settingsManager = settingsManager;
    }

    @Override
    public Observable<List<Video>> getVideosByTag(String key, String value) {
        return api.getVideos(settingsManager.getUserToken(), key, value);
    }

    @Override
    public Observable<List<Video>> saveVideos(List<Video> videos) {
        // Completes without emitting, because this source stores no videos.
        return Observable.empty();
    }

    @Override
    public Observable<Boolean> addVideoView(int videoId) {
        // The response to recording a view is reduced to its isSuccessful flag.
        return api.addVideoView(settingsManager.getUserToken(), videoId)
                .map(ResponseGeneric::isSuccessful);
    }
}

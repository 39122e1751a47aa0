/*
 * Fetches the user's history images from the remote API with the stored user token, passing the
 * response through the shared RxUtils.handleApiResponse transformer before subscribers see it.
 */
package com.talvafen.repository.source.impl;

import com.talvafen.managers.SettingsManager;
import com.talvafen.models.HistoryImage;
import com.talvafen.network.TroveApi;
import com.talvafen.repository.source.HistoryImagesDataSource;
import com.talvafen.utils.RxUtils;

import java.util.List;

import rx.Observable;

public class HistoryImagesApiDataSource implements HistoryImagesDataSource {

    private final TroveApi api;
    private final SettingsManager settingsManager;

    public HistoryImagesApiDataSource(TroveApi api, SettingsManager settingsManager) {
        this.api = api;
        this.settingsManager = settingsManager;
    }

    @Override
    public Observable<List<HistoryImage>> getHistoryImages() {
        // The token is read when this method is called, not when the returned stream is
        // subscribed.
        return api.getHistoryImages(settingsManager.getUserToken())
                .compose(RxUtils.handleApiResponse());
    }
}

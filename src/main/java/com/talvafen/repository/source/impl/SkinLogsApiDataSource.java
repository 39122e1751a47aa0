/*
 * Serves skin logs from the remote API, reading the user token from the settings manager when each
 * method is called rather than at subscription. Fetching and deleting reach the network. Both save
 * methods return an Observable that completes at once without emitting, so saving through this
 * source stores nothing.
 */
package com.talvafen.repository.source.impl;

import com.talvafen.managers.SettingsManager;
import com.talvafen.models.skinlog.SkinLog;
import com.talvafen.network.TroveApi;
import com.talvafen.network.models.ResponseGeneric;
import com.talvafen.repository.source.SkinLogsDataSource;

import java.util.List;

import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class SkinLogsApiDataSource implements SkinLogsDataSource {

    private final TroveApi api;
    private final SettingsManager settingsManager;

    public SkinLogsApiDataSource(TroveApi api, SettingsManager settingsManager) {
        this.api = api;
        this.settingsManager = settingsManager;
    }

    @Override
    public Observable<SkinLog> saveSkinLog(SkinLog skinLog) {
        return Observable.empty();
    }

    @Override
    public Observable<List<SkinLog>> getSkinLogs() {
        return api.getSkinLogs(settingsManager.getUserToken());
    }

    @Override
    public Observable<List<SkinLog>> saveSkinLogs(List<SkinLog> logs) {
        return Observable.empty();
    }

    @Override
    public Observable<Boolean> deleteSkinLog(int skinLogId) {
        // Emits the success flag of the response envelope rather than the envelope itself.
        return api.deleteSkinLog(settingsManager.getUserToken(), skinLogId)
                .map(ResponseGeneric::isSuccessful);
    }
}

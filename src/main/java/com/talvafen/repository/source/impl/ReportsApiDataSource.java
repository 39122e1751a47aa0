/*
 * Remote source for reports: it fetches a page of reports from the API with the stored user token,
 * and saving completes without emitting anything.
 */
package com.talvafen.repository.source.impl;

import com.talvafen.managers.SettingsManager;
import com.talvafen.models.report.ReportRealm;
import com.talvafen.network.TroveApi;
import com.talvafen.repository.source.ReportsDataSource;

import java.util.List;

import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class ReportsApiDataSource implements ReportsDataSource {

    private final TroveApi api;
    private final SettingsManager settingsManager;

    public ReportsApiDataSource(TroveApi api, SettingsManager settingsManager) {
        this.api = api;
        this.settingsManager = settingsManager;
    }

    @Override
    public Observable<List<ReportRealm>> getReports(int skip, int limit, int reserved) {
        // skip and limit are forwarded for paging, but the third argument is not sent. The
        // response is returned without the handleApiResponse transformer.
        return api.getReports(settingsManager.getUserToken(), skip, limit);
    }

    @Override
    public Observable<List<ReportRealm>> saveReports(List<ReportRealm> reports) {
        return Observable.empty();
    }
}

/*
 * Serves skin analysis reports from the remote API: submission, single-report fetch and deletion
 * go to static ApiService calls. The listing and bulk-save methods of the base data source make no
 * network request at all.
 */
package com.talvafen.data.models.analysis;

import com.talvafen.data.base.ApiDataSource;
import com.talvafen.data.base.Query;
import com.talvafen.data.models.analysis.network.NetworkSkinAnalysisReport;
import com.talvafen.data.models.analysis.network.SkinAnalysisRequest;
import com.talvafen.services.ApiService;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class SkinAnalysisReportApiDataSource extends ApiDataSource<NetworkSkinAnalysisReport> {

    public Observable<NetworkSkinAnalysisReport> submitSkinAnalysisRequest(SkinAnalysisRequest request) {
        return ApiService.submitSkinAnalysisRequest(request);
    }

    public Observable<NetworkSkinAnalysisReport> getSkinAnalysisReport(int skinAnalysisReportId) {
        return ApiService.getSkinAnalysisReport(skinAnalysisReportId);
    }

    /**
     * No list request is made; the stream completes without emitting, as does the Query overload
     * below.
     */
    @Override
    public Observable<List<NetworkSkinAnalysisReport>> getAll() {
        return Observable.empty();
    }

    @Override
    public Observable<List<NetworkSkinAnalysisReport>> getAll(Query query) {
        return Observable.empty();
    }

    /**
     * Nothing is sent; the given list is echoed back unchanged so callers chaining on saveAll
     * still receive their models.
     */
    @Override
    public Observable<List<NetworkSkinAnalysisReport>> saveAll(List<NetworkSkinAnalysisReport> models) {
        return Observable.just(models);
    }

    @Override
    public Completable removeAll(List<NetworkSkinAnalysisReport> models) {
        // Each model's id is sent in turn; an empty list completes at once.
        List<Completable> deletions = new ArrayList<>();
        for (NetworkSkinAnalysisReport model : models) {
            // Completable.concat subscribes to these one after another, so a failed deletion stops
            // the ones after it.
            deletions.add(ApiService.deleteSkinAnalysisReport(model.id));
        }
        return Completable.concat(deletions);
    }

    /**
     * Completes at once without any request; only the list overload issues deletions.
     */
    @Override
    public Completable removeAll() {
        return Completable.complete();
    }

}

/*
 * Remote source for selfie logs. It submits a single log and deletes a photo through ApiService,
 * while the reads and removals that ApiDataSource requires finish at once without touching the
 * network.
 */
package com.talvafen.data.models.selfie;

import com.talvafen.data.base.ApiDataSource;
import com.talvafen.data.base.Query;
import com.talvafen.data.models.selfie.network.NetworkSelfieLog;
import com.talvafen.services.ApiService;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.Arrays;
import java.util.List;

public class SelfieLogApiDataSource  extends ApiDataSource<NetworkSelfieLog> {

    @Override
    public Observable<List<NetworkSelfieLog>> getAll() {
        return Observable.empty();
    }

    @Override
    public Observable<List<NetworkSelfieLog>> getAll(Query query) {
        return Observable.empty();
    }

    @Override
    public Observable<List<NetworkSelfieLog>> saveAll(List<NetworkSelfieLog> models) {
        // Only the first element is sent, so the list must hold at least one. The log the server
        // returns is wrapped in a one-element list.
        return ApiService.submitSelfieLog(models.get(0)).map(networkSelfieLog -> Arrays.asList(networkSelfieLog));
    }

    @Override
    public Completable removeAll(List<NetworkSelfieLog> models) {
        return Completable.complete();
    }

    @Override
    public Completable removeAll() {
        return Completable.complete();
    }

    public Completable deleteSelfieLogPhoto(int selfieLogId, int photoId) {
        return ApiService.deleteSelfieLogPhoto(selfieLogId, photoId);
    }
}

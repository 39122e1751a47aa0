/*
 * Connects insight data to the remote API. The generic list, save and remove operations inherited
 * from ApiDataSource do no network work and finish at once. The bookmark and single-insight calls
 * each hand off to a static ApiService method and return its reactive stream unchanged. No state
 * is held, so the calls may be made in any order.
 */
package com.talvafen.data.models.personal_insights.insights;

import com.talvafen.data.base.ApiDataSource;
import com.talvafen.data.base.Query;
import com.talvafen.data.models.personal_insights.insights.network.NetworkInsightBookmarkRequest;
import com.talvafen.data.models.personal_insights.insights.network.NetworkInsightBookmarkResponse;
import com.talvafen.data.models.personal_insights.insights.network.NetworkInsightItem;
import com.talvafen.data.models.personal_insights.insights.network.NetworkUserInsight;
import com.talvafen.services.ApiService;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

public class InsightsApiDataSource extends ApiDataSource<NetworkUserInsight> {

    /**
     * Observable.empty() completes without emitting, so a subscriber to either getAll overload, or
     * to saveAll, receives no list at all rather than an empty list.
     */
    @Override
    public Observable<List<NetworkUserInsight>> getAll() {
        return Observable.empty();
    }

    @Override
    public Observable<List<NetworkUserInsight>> getAll(Query query) {
        return Observable.empty();
    }

    @Override
    public Observable<List<NetworkUserInsight>> saveAll(List<NetworkUserInsight> entities) {
        return Observable.empty();
    }

    /**
     * Completable.complete() reports success immediately, with no remote removal behind it.
     */
    @Override
    public Completable removeAll(List<NetworkUserInsight> entities) {
        return Completable.complete();
    }

    @Override
    public Completable removeAll() {
        return Completable.complete();
    }

    public Observable<List<NetworkUserInsight>> getBookmarkedInsights() {
        return ApiService.getBookmarkedInsights();
    }

    public Observable<NetworkInsightBookmarkResponse> bookmarkInsight(NetworkInsightBookmarkRequest body) {
        return ApiService.bookmarkInsight(body);
    }

    public Completable unBookmark(int id) {
        return ApiService.deleteInsightBookmark(id);
    }

    public Observable<NetworkInsightItem> getInsightById(int id) {
        return ApiService.getInsightById(id);
    }
}

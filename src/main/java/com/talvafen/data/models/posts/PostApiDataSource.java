/*
 * Fetches pages of posts, for the current user or for another user, by delegating to ApiService
 * and returning the raw network page with its items and next value. The generic list and remove
 * operations inherited from ApiDataSource are stubs: the reads and saveAll complete without
 * emitting, and both removes complete at once.
 */
package com.talvafen.data.models.posts;

import com.talvafen.data.base.ApiDataSource;
import com.talvafen.data.base.Query;
import com.talvafen.data.models.feed.network.NetworkFeed;
import com.talvafen.data.models.posts.network.NetworkPostsPage;
import com.talvafen.services.ApiService;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

public class PostApiDataSource extends ApiDataSource<NetworkFeed> {

    //region Public API
    public Observable<NetworkPostsPage> getUserPosts(String afterPostId) {
        // afterPostId is passed through unchanged; PostRepository's entry points pass null when
        // starting a load.
        return ApiService.getUserPosts(afterPostId);
    }

    public Observable<NetworkPostsPage> getOtherUserPosts(String userId, String afterPostId) {
        return ApiService.getOtherUserPosts(userId, afterPostId);
    }

    //endregion

    //region Not implemented methods
    @Override
    public Observable<List<NetworkFeed>> getAll() {
        return Observable.empty();
    }

    @Override
    public Observable<List<NetworkFeed>> getAll(Query query) {
        return Observable.empty();
    }

    @Override
    public Observable<List<NetworkFeed>> saveAll(List<NetworkFeed> items) {
        return Observable.empty();
    }

    @Override
    public Completable removeAll(List<NetworkFeed> items) {
        return Completable.complete();
    }

    @Override
    public Completable removeAll() {
        return Completable.complete();
    }

    //endregion
}

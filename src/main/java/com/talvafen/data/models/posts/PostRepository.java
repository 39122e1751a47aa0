/*
 * Loads paged post feeds for the current user or for a given user, from the network only, and
 * turns each page into a domain FeedsPage. Each load first checks connectivity and fails with
 * OfflineAccessError when offline. Otherwise it maps the network items to database models and then
 * to domain models, copying next unchanged. The entry points without a cursor defer the call, so
 * the connectivity check runs at subscription.
 */
package com.talvafen.data.models.posts;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.base.RepositoryImpl;
import com.talvafen.data.models.feed.FeedDBDataSource;
import com.talvafen.data.models.feed.domain.Feed;
import com.talvafen.data.models.feed.domain.FeedsPage;
import com.talvafen.exceptions.OfflineAccessError;

import io.reactivex.Observable;

import java.util.List;

public class PostRepository extends RepositoryImpl<Feed> {

    private static final String TAG = "FeedRepository";

    private PostApiDataSource api;
    private FeedDBDataSource db;

    public PostRepository(PostApiDataSource api, FeedDBDataSource db) {
        super(api, db);
        this.api = api;
        this.db = db;
    }

    public Observable<FeedsPage> getUserPosts() {
        // defer moves the isNetworkAvailable check to subscribe time, so a stream built while
        // offline but subscribed later sees the state at that moment.
        return Observable.defer(() -> getUserPostsFromNetwork(null));
    }

    public Observable<FeedsPage> getUserPostsFromNetwork(String afterPostId) {
        if(isNetworkAvailable()) {
            return api.getUserPosts(afterPostId).map(page -> {

                FeedsPage feedsPage = new FeedsPage();
                feedsPage.next = page.next;
                // A null or empty item list leaves items unset instead of converting nothing,
                // while next is still copied.
                if(null != page.items && page.items.size() > 0) {
                    feedsPage.items = DatabaseModel.toDomainModels(NetworkModel.toDatabaseModels(page.items));
                }
                return feedsPage;
            });
        }else {
            // The Callable form builds a fresh OfflineAccessError for each subscriber.
            return Observable.error(OfflineAccessError::new);
        }
    }

    public Observable<FeedsPage> getOtherUserPostsFromNetwork(String userId) {
        // This calls the two-argument overload, not itself, with a null cursor.
        return Observable.defer(() -> getOtherUserPostsFromNetwork(userId, null));
    }

    public Observable<FeedsPage> getOtherUserPostsFromNetwork(String userId, String afterPostId) {
        if(isNetworkAvailable()) {
            return api.getOtherUserPosts(userId, afterPostId).map(page -> {

                FeedsPage feedsPage = new FeedsPage();
                feedsPage.next = page.next;
                if(null != page.items && page.items.size() > 0) {
                    feedsPage.items = DatabaseModel.toDomainModels(NetworkModel.toDatabaseModels(page.items));
                }
                return feedsPage;
            });
        }else {
            return Observable.error(OfflineAccessError::new);
        }
    }
}

/*
 * Reads and writes the current user's feeds, post likes, post products and comments in the local
 * database through FeedDao, fetching the user id from preferences on each call. Reads follow one
 * path: the DAO returns rows joined with their relations, a transform step copies the related
 * lists onto the feed or comment objects, and for feeds a second step attaches the user's products
 * with wishlist flags. These steps change the loaded objects in place on the io scheduler, where
 * blocking DAO calls are made. Saves give each new feed, comment or reply an ordinal that
 * continues after the stored rows.
 */
package com.talvafen.data.models.feed;

import androidx.lifecycle.LiveData;

import com.google.common.collect.Lists;
import com.talvafen.data.base.DBDataSource;
import com.talvafen.data.base.Query;
import com.talvafen.data.models.feed.db.DBFeed;
import com.talvafen.data.models.feed.db.DBFeedComment;
import com.talvafen.data.models.feed.db.DBFeedCommentWithReplies;
import com.talvafen.data.models.feed.db.DBFeedLike;
import com.talvafen.data.models.feed.db.DBFeedUserProduct;
import com.talvafen.data.models.feed.db.DBFeedUserProductWithStatuses;
import com.talvafen.data.models.feed.db.DBFeedWithAllRelatedData;
import com.talvafen.utils.PrefHelpers;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FeedDBDataSource extends DBDataSource<DBFeed> {

    /**
     * Every query goes through this DAO, which is set once by the constructor.
     */
    private FeedDao dao;

    public FeedDBDataSource(FeedDao dao) {
        this.dao = dao;
    }

    @Override
    public Observable<List<DBFeed>> getAll() {
        int userId = PrefHelpers.getCurrentUserId();

        // An empty Maybe from the DAO gives an Observable that completes without a list. Otherwise
        // one list is emitted after both enrichment steps.
        return dao.getUserFeeds(userId)
                .flatMapObservable(this::transformToUserFeeds)
                .flatMap(this::fillFeedUserProductsWithStatuses);
    }

    @Override
    public Observable<List<DBFeed>> getAll(Query query) {
        return Observable.empty();
    }

    public Observable<DBFeed> getUserPostDetails(String postId) {
        int userId = PrefHelpers.getCurrentUserId();

        // The single row is wrapped in a one-element list so the list-based steps can be reused.
        // Each step keeps the list size, so get(0) takes back the same post.
        return dao.getUserPostDetails(userId, postId)
                .map(Collections::singletonList)
                .flatMapObservable(this::transformToUserFeeds)
                .flatMap(this::fillFeedUserProductsWithStatuses)
                .map(list -> list.get(0))
                ;
    }

    public Observable<DBFeedComment> getCommentDetails(String postId, String commentId) {
        // Resolves to the comment with its replies attached, or completes empty when the DAO finds
        // no comment.
        return dao.getPostCommentById(postId, commentId)
                .flatMapObservable(this::transformToCommentWithAllReplies);
    }

    public Maybe<DBFeed> getUserLatestPost() {
        int userId = PrefHelpers.getCurrentUserId();
        return dao.getUserLatestPost(userId);
    }

    public LiveData<List<DBFeedWithAllRelatedData>> getLiveDataUserFeedsWithAllRelatedData() {
        int userId = PrefHelpers.getCurrentUserId();
        return dao.getLiveDataUserFeedsWithAllRelatedData(userId);
    }

    /**
     * Copies each row's postLikes onto its feed and returns the feeds in row order. An empty input
     * gives an empty list.
     */
    public Observable<List<DBFeed>> transformToUserFeeds(List<DBFeedWithAllRelatedData> feedsData) {
        return Observable.just(feedsData)
                .subscribeOn(Schedulers.io())
                .map(feedsRelatedData -> {
                    List<DBFeed> feeds = new ArrayList<>();

                    if (feedsRelatedData.size() > 0) {
                        for (DBFeedWithAllRelatedData feedRelatedData : feedsRelatedData) {
                            feedRelatedData.feed.postLikes = feedRelatedData.postLikes;
                            feeds.add(feedRelatedData.feed);
                        }
                    }

                    return feeds;
                });
    }

    public Observable<DBFeedComment> transformToCommentWithAllReplies(DBFeedCommentWithReplies commentWithReplies) {
        return Observable.just(commentWithReplies)
                .subscribeOn(Schedulers.io())
                .map(commentWithReplies1 -> {
                    // latestReplies is overwritten only when replies exist, so a comment with no
                    // replies keeps whatever value it already held.
                    if (commentWithReplies1.replies != null && commentWithReplies1.replies.size() > 0) {
                        commentWithReplies1.comment.latestReplies = commentWithReplies1.replies;
                    }
                    return commentWithReplies1.comment;
                });
    }

    public Maybe<List<DBFeedUserProductWithStatuses>> getUserFeedsProductsWithStatuses(List<String> postIds) {
        int userId = PrefHelpers.getCurrentUserId();
        return dao.getUserFeedsProductsWithStatuses(userId, postIds);
    }

    /**
     * The feeds are keyed by _id in a LinkedHashMap and their userProducts lists are reset. One
     * DAO query then fetches products for all keys, and each product row is added to the feed
     * whose _id equals its postId. For feeds A and B with rows for A, A and C, A gets two
     * products, B gets an empty list and C's row is dropped.
     */
    public Observable<List<DBFeed>> fillFeedUserProductsWithStatuses(List<DBFeed> trendingFeeds) {
        return Observable.just(trendingFeeds)
                .subscribeOn(Schedulers.io())
                .map(feeds -> {
                    Map<String, DBFeed> trendingFeedsDictionary = new LinkedHashMap<>();

                    if (feeds.size() > 0) {
                        for (DBFeed trendingFeed : feeds) {
                            if (trendingFeed.userProducts == null) {
                                trendingFeed.userProducts = new ArrayList<>();
                            } else {
                                trendingFeed.userProducts.clear();
                            }

                            // With duplicate ids the later feed takes the key, so the earlier feed
                            // keeps an emptied list.
                            trendingFeedsDictionary.put(trendingFeed._id, trendingFeed);
                        }

                        int userId = PrefHelpers.getCurrentUserId();

                        // blockingGet waits on the current thread, which is the io thread chosen
                        // by subscribeOn above. An empty Maybe yields null, hence the check below.
                        List<DBFeedUserProductWithStatuses> trendingFeedsProductsWithStatuses = dao.getUserFeedsProductsWithStatuses(userId, Lists.newArrayList(trendingFeedsDictionary.keySet()))
                                .blockingGet();

                        if (trendingFeedsProductsWithStatuses != null && trendingFeedsProductsWithStatuses.size() > 0) {
                            for (DBFeedUserProductWithStatuses productWithStatuses : trendingFeedsProductsWithStatuses) {
                                DBFeed trendingFeed = trendingFeedsDictionary.get(productWithStatuses.product.postId);
                                if (trendingFeed != null) {
                                    // The wishlist flags come on the joined row rather than on the
                                    // product, so they are copied onto the product before it is
                                    // attached.
                                    productWithStatuses.product.isWishlisted = productWithStatuses.isWishlisted;
                                    productWithStatuses.product.wishlistProductId = productWithStatuses.wishlistProductId;
                                    trendingFeed.userProducts.add(productWithStatuses.product);
                                }
                            }
                        }
                    }

                    return feeds;
                });
    }

    @Override
    public Observable<List<DBFeed>> saveAll(List<DBFeed> items) {
        // Runs synchronously on the calling thread, blocking on the count and on both inserts
        // before the list is emitted.
        int userId = PrefHelpers.getCurrentUserId();

        Integer startingOrdinal = dao.countUserFeeds(userId).blockingGet();

        List<DBFeedUserProduct> allDBFeedUserProducts = new ArrayList<>();
        List<DBFeedLike> allDBFeedLikes = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            DBFeed feed = items.get(i);

            // Ordinals continue after the stored count: with 10 feeds saved and 3 new items, the
            // items get 10, 11 and 12.
            int ordinal = startingOrdinal + i;
            feed.ordinal = ordinal;

            if (feed.userProducts != null && feed.userProducts.size() > 0) {
                for (DBFeedUserProduct feedUserProduct : feed.userProducts) {
                    // Each product gets its feed's _id as postId, which is the key that
                    // fillFeedUserProductsWithStatuses later matches on.
                    feedUserProduct.postId = feed._id;
                }
                allDBFeedUserProducts.addAll(feed.userProducts);
            }

            if (feed.postLikes != null && feed.postLikes.size() > 0) {
                allDBFeedLikes.addAll(feed.postLikes);
            }
        }

        // Feeds are upserted before their products and likes are inserted.
        dao.upsertAll(items);

        if (allDBFeedUserProducts.size() > 0) {
            dao.insertAllUserProducts(allDBFeedUserProducts).blockingAwait();
        }

        if (allDBFeedLikes.size() > 0) {
            dao.insertAllPostLikes(allDBFeedLikes).blockingAwait();
        }

        return Observable.just(items);
    }

    public Observable<List<DBFeedLike>> saveAllPostLikes(List<DBFeedLike> items) {
        // The items are emitted only after the insert completes. An insert error ends the stream
        // instead.
        return dao.insertAllPostLikes(items).andThen(Observable.just(items));
    }

    public Observable<List<DBFeedComment>> saveAllComments(String postId, List<DBFeedComment> items) {
        return dao.countPostComments(postId)
                .subscribeOn(Schedulers.io())
                .toObservable()
                .map(startingOrdinal -> {
                    saveAllCommentsOrReplies(startingOrdinal, items);
                    return items;
                });
    }

    public Observable<List<DBFeedComment>> saveAllCommentReplies(String postId, String commentId, List<DBFeedComment> replies) {
        return dao.countCommentReplies(postId, commentId)
                .subscribeOn(Schedulers.io())
                .toObservable()
                .map(startingOrdinal -> {
                    saveAllCommentsOrReplies(startingOrdinal, replies);
                    return replies;
                });
    }

    /**
     * Ordinals are set on the passed objects before the upsert, so callers also see them on the
     * returned list.
     */
    private void saveAllCommentsOrReplies(int startingOrdinal, List<DBFeedComment> comments) {
        for (int i = 0; i < comments.size(); i++) {
            int ordinal = startingOrdinal + i;
            comments.get(i).ordinal = ordinal;
        }

        dao.upsertAllPostComments(comments);
    }

    public Observable<List<DBFeedComment>> getPostComments(String postId) {
        return dao.getPostComments(postId)
                .subscribeOn(Schedulers.io())
                .map(relationsPopulatedComments -> {
                    List<DBFeedComment> latestPostComments = new ArrayList<>();

                    if (relationsPopulatedComments.size() > 0) {
                        for (DBFeedCommentWithReplies commentWithReplies : relationsPopulatedComments) {
                            // Unlike transformToCommentWithAllReplies, this sets latestReplies
                            // every time, even when replies is null or empty.
                            commentWithReplies.comment.latestReplies = commentWithReplies.replies;
                            latestPostComments.add(commentWithReplies.comment);
                        }
                    }

                    return latestPostComments;
                })
                .toObservable();
    }

    @Override
    public Completable removeAll(List<DBFeed> items) {
        return dao.deleteAll(items);
    }

    @Override
    public Completable removeAll() {
        // Deletes only the current user's feeds, whereas the list overload deletes exactly the
        // rows given.
        int userId = PrefHelpers.getCurrentUserId();
        return dao.deleteAllUserFeeds(userId);
    }

    public Completable deleteUserPostLikesByPostId(String postId) {
        int userId = PrefHelpers.getCurrentUserId();
        return dao.deleteUserPostLikesByPostId(userId, postId).subscribeOn(Schedulers.io());
    }

    public Completable deleteComments(List<DBFeedComment> items) {
        return dao.deleteComments(items).subscribeOn(Schedulers.io());
    }

    public Completable updateUserFeedLikedByUserStatus(String postId, boolean isLikedByUser) {
        int userId = PrefHelpers.getCurrentUserId();
        return dao.updateUserFeedLikedByUserStatus(userId, postId, isLikedByUser);
    }
}

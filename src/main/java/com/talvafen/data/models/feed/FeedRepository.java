/*
 * Combines a network source and a local database source for feed posts, comments, replies and
 * likes, and exposes them as RxJava streams. Reads that have a cached form emit the database
 * result and then the network result, and keep only the last one. Network writes save the server's
 * response into the database before mapping it to domain models. Most network calls check the
 * inherited isNetworkAvailable first and fail with OfflineAccessError when offline. Loading the
 * first feed page clears the stored feeds and records a UTC sync time in preferences, and
 * checkHasNewPosts also writes that time.
 */
package com.talvafen.data.models.feed;

import android.text.TextUtils;
import android.util.Log;

import com.google.common.collect.Lists;
import com.talvafen.analytics.Analytics;
import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.base.RepositoryImpl;
import com.talvafen.data.enums.ApiSortBy;
import com.talvafen.data.enums.FeedType;
import com.talvafen.data.models.feed.db.DBFeed;
import com.talvafen.data.models.feed.db.DBFeedComment;
import com.talvafen.data.models.feed.db.DBFeedLike;
import com.talvafen.data.models.feed.db.DBFeedUserProductWithStatuses;
import com.talvafen.data.models.feed.domain.Feed;
import com.talvafen.data.models.feed.domain.FeedComment;
import com.talvafen.data.models.feed.domain.FeedLike;
import com.talvafen.data.models.feed.domain.FeedUserProduct;
import com.talvafen.data.models.feed.domain.FeedsPage;
import com.talvafen.data.models.feed.domain.PostCommentsPage;
import com.talvafen.data.models.feed.domain.PostLikesPage;
import com.talvafen.data.models.feed.network.NetworkFeedComment;
import com.talvafen.data.models.feed.network.NetworkPostCommentsPage;
import com.talvafen.eventbus.NewFeedPostsEvent;
import com.talvafen.exceptions.OfflineAccessError;
import com.talvafen.utils.PrefHelpers;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class FeedRepository extends RepositoryImpl<Feed> {

    private static final String TAG = FeedRepository.class.getSimpleName();

    /**
     * Held with their concrete types so that feed-specific calls, such as comment, like and
     * product-status storage, can be made; the same instances are also handed to the superclass.
     */
    private FeedApiDataSource api;
    private FeedDBDataSource db;

    public FeedRepository(FeedApiDataSource api, FeedDBDataSource db) {
        super(api, db);
        this.api = api;
        this.db = db;
    }

    /**
     * Makes no connectivity check of its own. After each successful check it records the current
     * UTC time as the last feed sync, whether or not there are new posts, and passes the server's
     * flag through unchanged.
     */
    public Observable<Boolean> checkHasNewPosts() {
        return api.checkHasNewPosts()
                .map(hasNewPosts -> {
                    String nextCheckAt = DateTime.now().withZone(DateTimeZone.UTC).toString();

                    PrefHelpers.setLastSyncDateTimeFeed(nextCheckAt);

                    Log.i(TAG, "checkHasNewPosts > SUCCESS!, hasNewPosts = " + String.valueOf(hasNewPosts) + ", check at = " + nextCheckAt);

                    if (hasNewPosts) {
                        // A sticky event stays stored on the default bus, so a subscriber that
                        // registers after this check still receives it.
                        EventBus.getDefault().postSticky(new NewFeedPostsEvent());
                    }

                    return hasNewPosts;
                });
    }

    /**
     * Runs the cache read and the network fetch eagerly at the same time, then emits only the last
     * value: the network post when online, or the cached post when offline because the network
     * branch then completes empty. If neither emits, lastOrError fails with
     * NoSuchElementException, and a network error ends the stream even when the cache already
     * emitted.
     */
    public Observable<Feed> getUserPostDetails(String postId) {
        Observable<Feed> fromCache = db.getUserPostDetails(postId)
                .subscribeOn(Schedulers.io())
                .map(dbFeed -> {
                    Feed p = dbFeed.toDomainModel();
                    return p;
                });

        // Deferred so that connectivity is checked when the stream is subscribed, not when this
        // method is called.
        Observable<Feed> fromNetwork = Observable.defer(() -> {
            if (isNetworkAvailable()) {
                return api.getPostDetails(postId)
                        .map(Collections::singletonList)
                        .flatMap(networkFeeds -> db.saveAll(NetworkModel.toDatabaseModels(networkFeeds)))
                        .flatMap(db::fillFeedUserProductsWithStatuses)
                        .map(dbFeed -> {
                            Feed p = dbFeed.get(0).toDomainModel();
                            return p;
                        });
            } else {
                return Observable.empty();
            }
        }).subscribeOn(Schedulers.io());

        return Observable.concatArrayEager(fromCache, fromNetwork)
                .lastOrError()
                .toObservable();
    }

    /**
     * Local lookup only; no network request is made.
     */
    public Observable<FeedComment> getCommentDetailsFromDB(String postId, String commentId) {
        return db.getCommentDetails(postId, commentId)
                .map(dbFeedComment -> dbFeedComment.toDomainModel());
    }

    /**
     * saveComments runs blocking inside map and returns one database comment per input, so get(0)
     * is the comment fetched here; any latestReplies it carries are stored as replies too.
     */
    public Observable<FeedComment> getCommentDetailsFromNetwork(String postId, String commentId) {
        return api.getCommentDetails(postId, commentId)
                .map(networkFeedComment -> saveComments(Collections.singletonList(networkFeedComment)))
                .map(saved -> saved.get(0).toDomainModel());
    }

    /**
     * The reply passes through saveComments as well, which takes the parent id from the reply's
     * own non-empty parentCommentId.
     */
    public Observable<FeedComment> getReplyDetailsFromNetwork(String postId, String parentId, String replyId) {
        return api.getReplyDetails(postId, parentId, replyId)
                .map(networkFeedComment -> saveComments(Collections.singletonList(networkFeedComment)))
                .map(saved -> saved.get(0).toDomainModel());
    }

    /**
     * Uses the same last-value pattern as getUserPostDetails, except that the network branch
     * errors with OfflineAccessError when offline, so offline the whole stream fails even after
     * the cache emitted. Passing null requests the first page, which also resets the stored feeds.
     */
    public Observable<FeedsPage> getUserFeedsPage() {
        Observable<FeedsPage> fromCache = getUserFeedsPageFromDB();

        // Deferred so the connectivity check inside getUserFeedsPageFromNetwork happens at
        // subscription time.
        Observable<FeedsPage> fromNetwork = Observable.defer(() -> {
            return getUserFeedsPageFromNetwork(null);
        });

        return Observable.concatArrayEager(fromCache, fromNetwork)
                .lastOrError()
                .toObservable();
    }

    /**
     * Builds one page from every stored feed. next is set to the last stored feed's _id so a later
     * network call can continue after it; with no stored feeds, items and next are left unset.
     */
    public Observable<FeedsPage> getUserFeedsPageFromDB() {
        return db.getAll()
                .subscribeOn(Schedulers.io())
                .map(dbFeeds -> {
                    FeedsPage page = new FeedsPage();
                    if (dbFeeds.size() > 0) {
                        page.items = DatabaseModel.toDomainModels(dbFeeds);
                        page.next = dbFeeds.get(dbFeeds.size() - 1)._id;
                    }
                    return page;
                });
    }

    /**
     * A null after means the first page: stored feeds are wiped and the sync time is reset before
     * the new items are saved. The database therefore holds only pages loaded since the last
     * first-page fetch. Saving and status filling block inside map.
     */
    public Observable<FeedsPage> getUserFeedsPageFromNetwork(String after) {
        if (isNetworkAvailable()) {
            return api.getUserFeedsPage(after)
                    .map(networkPage -> {
                        FeedsPage p = new FeedsPage();
                        p.next = networkPage.next;

                        //clear feeds if first page
                        if (after == null) {
                            // Must run before the save below; the other order would delete the
                            // page that was just stored.
                            db.removeAll().blockingAwait();
                            PrefHelpers.setLastSyncDateTimeFeed(DateTime.now().withZone(DateTimeZone.UTC).toString());
                        }

                        // An empty or missing item list still yields a page carrying the server's
                        // next cursor, with items left unset.
                        if (networkPage.items != null && networkPage.items.size() > 0) {
                            List<DBFeed> dbItems = NetworkModel.toDatabaseModels(networkPage.items);
                            // Items are stored before their product statuses are looked up, and
                            // the domain list is built from this same dbItems list.
                            db.saveAll(dbItems).blockingSubscribe();
                            db.fillFeedUserProductsWithStatuses(dbItems).blockingSubscribe();
                            p.items = DatabaseModel.toDomainModels(dbItems);
                        }

                        return p;
                    });
        } else {
            // The supplier creates a new OfflineAccessError for each subscriber.
            return Observable.error(OfflineAccessError::new);
        }
    }

    /**
     * Changes the given Feed objects in place and emits the same list. Each feed's userProducts is
     * reset to an empty list, then filled from a single database query over all feed ids. An empty
     * list is returned untouched with no query. If two feeds share an _id, the later one replaces
     * the earlier in the map, so the earlier keeps an empty product list.
     */
    public Observable<List<Feed>> fillFeedUserProductsWithStatuses(List<Feed> feeds) {
        return Observable.just(feeds).subscribeOn(Schedulers.io())
                .map(fs -> {
                    // LinkedHashMap keeps the feeds in input order, so the ids passed to the query
                    // follow the list.
                    final Map<String, Feed> map = new LinkedHashMap<>();

                    if (fs.size() > 0) {
                        //clear current user products
                        for (Feed f : fs) {
                            if (f.userProducts == null) {
                                f.userProducts = new ArrayList<>();
                            } else {
                                f.userProducts.clear();
                            }
                            map.put(f._id, f);
                        }

                        // Runs blocking on the io thread chosen by subscribeOn above.
                        List<DBFeedUserProductWithStatuses> dbUserProducts = db.getUserFeedsProductsWithStatuses(Lists.newArrayList(map.keySet())).blockingGet();
                        if (dbUserProducts != null && dbUserProducts.size() > 0) {
                            for (DBFeedUserProductWithStatuses dbUserProduct : dbUserProducts) {
                                // Products whose postId matches none of the given feeds are
                                // skipped.
                                Feed feed = map.get(dbUserProduct.product.postId);
                                if (feed != null) {
                                    // Copies the joined wishlist fields onto the product before
                                    // conversion, so the domain product carries them.
                                    dbUserProduct.product.isWishlisted = dbUserProduct.isWishlisted;
                                    dbUserProduct.product.wishlistProductId = dbUserProduct.wishlistProductId;
                                    feed.userProducts.add((FeedUserProduct)dbUserProduct.product.toDomainModel());
                                }
                            }
                        }
                    }

                    return fs;
                });
    }

    /**
     * Requires a non-null postType, because name() is called on it. Local changes happen only
     * after the server accepts the like: the like row is stored, the post's liked flag is set, and
     * the analytics event is logged, in that order.
     */
    public Observable<FeedLike> likePost(String postId, FeedType postType) {
        if (isNetworkAvailable()) {
            return api.likePost(postId)
                    .map(networkPostLike -> {
                        DBFeedLike dbPostLike = (DBFeedLike) networkPostLike.toDatabaseModel();
                        //save user like
                        db.saveAllPostLikes(Collections.singletonList(dbPostLike)).blockingSubscribe();

                        //update feed user liked status
                        db.updateUserFeedLikedByUserStatus(postId, true).blockingAwait();

                        //Analytics
                        Analytics.logEvent("Feed", "action_completed",
                                Analytics.newPropertyBuilder()
                                        .setProperty("action", "post_like")
                                        .setProperty("post_id", postId)
                                        .setProperty("post_type", postType.name().toLowerCase(Locale.US))
                                        .build());

                        return dbPostLike.toDomainModel();
                    });
        } else {
            return Observable.error(OfflineAccessError::new);
        }
    }

    /**
     * Makes no connectivity check. The local like rows are deleted and the liked flag is cleared
     * only after the server call completes, so a server failure leaves the local state unchanged.
     */
    public Completable unlikePost(String postId) {
        return api.unlikePost(postId)
                .andThen(db.deleteUserPostLikesByPostId(postId))
                .andThen(db.updateUserFeedLikedByUserStatus(postId, false));
    }

    /**
     * Likes pages are passed through from the server without being stored.
     */
    public Observable<PostLikesPage> getPostLikesPage(String postId, String afterPostLikeId) {
        if (isNetworkAvailable()) {
            return api.getPostLikesPage(postId, afterPostLikeId);
        } else {
            return Observable.error(OfflineAccessError::new);
        }
    }

    /**
     * Pages over every stored comment of the post; next is the last stored comment's _id, and with
     * none stored, items and next stay unset.
     */
    public Observable<PostCommentsPage> getPostCommentsPageFromDB(String postId) {
        return db.getPostComments(postId)
                .subscribeOn(Schedulers.io())
                .map(dbFeedComments -> {
                    PostCommentsPage page = new PostCommentsPage();
                    if (dbFeedComments.size() > 0) {
                        page.items = DatabaseModel.toDomainModels(dbFeedComments);
                        page.next = dbFeedComments.get(dbFeedComments.size() - 1)._id;
                    }
                    return page;
                });
    }

    /**
     * Each fetched page is written to the database by saveCommentsPage before it is emitted.
     */
    public Observable<PostCommentsPage> getPostCommentsPageFromNetwork(String postId, String after, ApiSortBy sort) {
        if (isNetworkAvailable()) {
            return api.getPostCommentsPage(postId, after, sort)
                    .map(this::saveCommentsPage);
        } else {
            return Observable.error(OfflineAccessError::new);
        }
    }

    /**
     * The comment is stored under the postId from the server's response, not under the postId
     * argument.
     */
    public Observable<FeedComment> commentOnPost(String postId, NetworkFeedComment networkFeedComment) {
        if (isNetworkAvailable()) {
            return api.commentOnPost(postId, networkFeedComment)
                    .map(savedNetworkFeedComment -> {

                        DBFeedComment dbFeedComment = (DBFeedComment) savedNetworkFeedComment.toDatabaseModel();

                        //save posted comment
                        db.saveAllComments(dbFeedComment.postId, Collections.singletonList(dbFeedComment)).blockingSubscribe();

                        //Analytics
                        Analytics.logEvent("Feed", "action_completed",
                                Analytics.newPropertyBuilder()
                                        .setProperty("action", "post_comment")
                                        .setProperty("post_id", postId)
                                        .setProperty("comment_id", dbFeedComment._id)
                                        .build());

                        return dbFeedComment.toDomainModel();
                    });
        } else {
            return Observable.error(OfflineAccessError::new);
        }
    }

    /**
     * Stored under the post and parent ids from the server's response; the analytics event uses
     * the arguments.
     */
    public Observable<FeedComment> replyToComment(String postId, String parentCommentId, NetworkFeedComment networkFeedReply) {
        if (isNetworkAvailable()) {
            return api.replyToComment(postId, parentCommentId, networkFeedReply)
                    .map(savedNetworkFeedComment -> {

                        DBFeedComment dbFeedReply = (DBFeedComment) savedNetworkFeedComment.toDatabaseModel();

                        //save posted reply
                        db.saveAllCommentReplies(dbFeedReply.postId, dbFeedReply.parentCommentId, Collections.singletonList(dbFeedReply)).blockingSubscribe();

                        //Analytics
                        Analytics.logEvent("Feed", "action_completed",
                                Analytics.newPropertyBuilder()
                                        .setProperty("action", "post_comment_reply")
                                        .setProperty("post_id", postId)
                                        .setProperty("comment_id", parentCommentId)
                                        .setProperty("reply_id", dbFeedReply._id)
                                        .build());

                        return dbFeedReply.toDomainModel();
                    });
        } else {
            return Observable.error(OfflineAccessError::new);
        }
    }

    /**
     * Only _id and postId are filled, enough to identify the row for deletion. The local delete
     * runs only after the server delete succeeds.
     */
    public Completable deleteComment(String postId, String commentId) {
        DBFeedComment dbFeedComment = new DBFeedComment();
        dbFeedComment._id = commentId;
        dbFeedComment.postId = postId;

        return api.deleteComment(postId, commentId)
                .andThen(db.deleteComments(Collections.singletonList(dbFeedComment)));
    }

    /**
     * parentCommentId is also set so the reply's row is identified under its parent.
     */
    public Completable deleteCommentReply(String postId, String commentId, String replyId) {
        DBFeedComment dbFeedReply = new DBFeedComment();
        dbFeedReply._id = replyId;
        dbFeedReply.postId = postId;
        dbFeedReply.parentCommentId = commentId;

        return api.deleteCommentReply(postId, commentId, replyId)
                .andThen(db.deleteComments(Collections.singletonList(dbFeedReply)));
    }

    public Observable<PostCommentsPage> getCommentRepliesPageFromNetwork(String postId, String parentCommentId, String after, ApiSortBy sort) {
        if (isNetworkAvailable()) {
            return api.getCommentRepliesPage(postId, parentCommentId, after, sort)
                    .map(this::saveCommentsPage);
        } else {
            return Observable.error(OfflineAccessError::new);
        }
    }

    /**
     * Local replies come from the stored parent comment's latestReplies list, not from a separate
     * reply query, so they are only the replies saved along with that parent.
     */
    public Observable<PostCommentsPage> getCommentRepliesPageFromDB(String postId, String parentCommentId) {
        return db.getCommentDetails(postId, parentCommentId)
                .subscribeOn(Schedulers.io())
                .map(dbParentComment -> {
                    PostCommentsPage page = new PostCommentsPage();
                    if (dbParentComment.latestReplies != null && dbParentComment.latestReplies.size() > 0) {
                        page.items = DatabaseModel.toDomainModels(dbParentComment.latestReplies);
                        page.next = dbParentComment.latestReplies.get(dbParentComment.latestReplies.size() - 1)._id;
                    }
                    return page;
                });
    }

    /**
     * Thread pages go through saveCommentsPage and are stored like other comment pages.
     */
    public Observable<PostCommentsPage> getCommentRepliesThreadPage(String feedId, String parentId, String singleReplyId, String after) {
        if (isNetworkAvailable()) {
            return api.getCommentRepliesThreadPage(feedId, parentId, singleReplyId, after)
                    .map(this::saveCommentsPage);
        } else {
            return Observable.error(OfflineAccessError::new);
        }
    }

    /**
     * Copies next even when there are no items, so paging can continue past an empty page; items
     * stays unset in that case.
     */
    private PostCommentsPage saveCommentsPage(NetworkPostCommentsPage networkPage) {
        PostCommentsPage p = new PostCommentsPage();
        p.next = networkPage.next;

        if (networkPage.items != null && networkPage.items.size() > 0) {
            List<DBFeedComment> dbItems = saveComments(networkPage.items);
            p.items = DatabaseModel.toDomainModels(dbItems);
        }

        return p;
    }

    /**
     * Treats the batch as belonging to one post: the post id is taken from the first comment with
     * a non-null postId, and the parent id from the first non-empty parentCommentId. Outer
     * comments are saved in one call, then every nested latestReplies entry is saved in one call
     * with those ids. For example, top-level comments c1 (post P, two replies) and c2 (post P, no
     * replies) save [c1, c2] under P, then the two replies under P with a null parent, and the
     * method returns [c1, c2].
     */
    private List<DBFeedComment> saveComments(List<NetworkFeedComment> networkComments) {
        String dbPostId = null;
        String dbParentId = null;

        List<DBFeedComment> dbComments = new ArrayList<>();
        List<DBFeedComment> dbCommentsAll = new ArrayList<>();

        for (NetworkFeedComment networkComment : networkComments) {
            DBFeedComment dbComment = (DBFeedComment) networkComment.toDatabaseModel();

            if (dbPostId == null) {
                dbPostId = dbComment.postId;
            }
            if (dbParentId == null && !TextUtils.isEmpty(dbComment.parentCommentId)) {
                dbParentId = dbComment.parentCommentId;
            }

            dbComments.add(dbComment);

            if (dbComment.latestReplies != null && dbComment.latestReplies.size() > 0) {
                dbCommentsAll.addAll(dbComment.latestReplies);
            }
        }

        // Skipped for an empty input, so no database call is made.
        if (dbComments.size() > 0) {
            db.saveAllComments(dbPostId, dbComments).blockingSubscribe();
        }

        if (dbCommentsAll.size() > 0) {
            db.saveAllCommentReplies(dbPostId, dbParentId, dbCommentsAll).blockingSubscribe();
        }

        // Returns only the outer comments, in input order; the nested replies are stored but not
        // returned.
        return dbComments;
    }
}

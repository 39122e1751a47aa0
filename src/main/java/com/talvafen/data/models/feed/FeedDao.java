/*
 * Declares the database queries the feed data source runs, keyed by user id, post id and comment
 * ids, with results returned as reactive types or LiveData. Two default methods build an upsert
 * from an insert that reports a row id for each item, followed by a matching update. This lets
 * callers save lists that mix new rows with rows already stored.
 */
package com.talvafen.data.models.feed;

import androidx.lifecycle.LiveData;

import com.talvafen.data.models.feed.db.DBFeed;
import com.talvafen.data.models.feed.db.DBFeedComment;
import com.talvafen.data.models.feed.db.DBFeedCommentWithReplies;
import com.talvafen.data.models.feed.db.DBFeedLike;
import com.talvafen.data.models.feed.db.DBFeedUserProduct;
import com.talvafen.data.models.feed.db.DBFeedUserProductWithStatuses;
import com.talvafen.data.models.feed.db.DBFeedWithAllRelatedData;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;

public interface FeedDao {

    Maybe<List<DBFeedWithAllRelatedData>> getUserFeeds(int userId);

    LiveData<List<DBFeedWithAllRelatedData>> getLiveDataUserFeedsWithAllRelatedData(int userId);

    Maybe<DBFeed> getUserLatestPost(int userId);

    Maybe<DBFeedWithAllRelatedData> getUserPostDetails(int userId, String postId);

    Completable deleteAllUserFeeds(int userId);

    Completable deleteUserPostLikesByPostId(int userId, String postId);

    Completable updateUserFeedLikedByUserStatus(int userId, String postId, boolean isLikedByUser);

    /**
     * Fetches products for many posts in one query; the caller matches the rows back to posts by
     * postId.
     */
    Maybe<List<DBFeedUserProductWithStatuses>> getUserFeedsProductsWithStatuses(int userId, List<String> postIds);

    Maybe<DBFeedCommentWithReplies> getPostCommentById(String postId, String commentId);

    Maybe<List<DBFeedCommentWithReplies>> getPostComments(String postId);

    /**
     * Counts the replies under one parent comment, which the data source uses as the starting
     * ordinal for new replies.
     */
    Maybe<Integer> countCommentReplies(String postId, String parentCommentId);


    Maybe<Integer> countUserFeeds(int userId);

    Maybe<Integer> countPostComments(String postId);

    /**
     * Returns one id per item in input order, with -1 for an item that was not inserted. The
     * upsert below relies on this alignment.
     */
    List<Long> insertAllPostComments(List<DBFeedComment> items);

    void updateAllPostComments(List<DBFeedComment> items);

    // Inserts the comments, then updates those whose insert was skipped (-1)
    default void upsertAllPostComments(List<DBFeedComment> items) {
        // Result i belongs to item i: for results 5, -1 and 7, only the second comment is passed
        // to the update.
        List<Long> insertResult = insertAllPostComments(items);
        if (insertResult != null && insertResult.size() > 0) {
            List<DBFeedComment> itemsToUpdate = new ArrayList<>();
            for (int i = 0; i < insertResult.size(); i++) {
                long id = insertResult.get(i);
                if (id == -1) {
                    itemsToUpdate.add(items.get(i));
                }
            }
            if (itemsToUpdate.size() > 0) updateAllPostComments(itemsToUpdate);
        }
    }

    List<Long> insertAll(List<DBFeed> items);

    Completable insertAllUserProducts(List<DBFeedUserProduct> items);

    Completable insertAllPostLikes(List<DBFeedLike> items);

    void updateAll(List<DBFeed> items);

    // Inserts the feeds, then updates those whose insert was skipped (-1)
    default void upsertAll(List<DBFeed> items) {
        // Uses the same scheme as upsertAllPostComments. A null or empty insert result skips the
        // update step entirely.
        List<Long> insertResult = insertAll(items);
        if (insertResult != null && insertResult.size() > 0) {
            List<DBFeed> itemsToUpdate = new ArrayList<>();
            for (int i = 0; i < insertResult.size(); i++) {
                long id = insertResult.get(i);
                if (id == -1) {
                    itemsToUpdate.add(items.get(i));
                }
            }
            if (itemsToUpdate.size() > 0) updateAll(itemsToUpdate);
        }
    }

    Completable deleteAll(List<DBFeed> items);

    Completable deleteComments(List<DBFeedComment> items);

}

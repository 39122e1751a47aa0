/*
 * Serves the feed screens from the remote API. Every feed-specific method passes its arguments
 * unchanged to a static ApiService call and returns that call's stream as is. The generic list and
 * removal methods inherited from ApiDataSource do no work. Paging works by cursor ids, and comment
 * replies are addressed by post, comment and reply ids together.
 */
package com.talvafen.data.models.feed;

import com.talvafen.data.base.ApiDataSource;
import com.talvafen.data.base.Query;
import com.talvafen.data.enums.ApiSortBy;
import com.talvafen.data.models.feed.domain.PostLikesPage;
import com.talvafen.data.models.feed.network.NetworkFeed;
import com.talvafen.data.models.feed.network.NetworkFeedComment;
import com.talvafen.data.models.feed.network.NetworkFeedLike;
import com.talvafen.data.models.feed.network.NetworkFeedsPage;
import com.talvafen.data.models.feed.network.NetworkPostCommentsPage;
import com.talvafen.services.ApiService;
import com.talvafen.utils.PrefHelpers;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

public class FeedApiDataSource extends ApiDataSource<NetworkFeed> {
    /**
     * Emits no list and completes at once, so a subscriber's onNext never runs. The query overload
     * below and saveAll behave the same way.
     */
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

    /**
     * Both removal overloads report completion without contacting the server.
     */
    @Override
    public Completable removeAll(List<NetworkFeed> items) {
        return Completable.complete();
    }

    @Override
    public Completable removeAll() {
        return Completable.complete();
    }

    /**
     * Sends the last feed sync time stored in preferences. This method does not update that stored
     * time.
     */
    public Observable<Boolean> checkHasNewPosts() {
        return ApiService.checkHasNewPosts(PrefHelpers.getLastSyncDateTimeFeed());
    }

    /**
     * The cursor id is passed through as given, so the caller must track it between pages.
     */
    public Observable<NetworkFeedsPage> getUserFeedsPage(String afterPostId) {
        return ApiService.getUserFeedsPage(afterPostId);
    }

    public Observable<NetworkFeed> getPostDetails(String postId) {
        return ApiService.getPostDetails(postId);
    }

    public Observable<NetworkFeedLike> likePost(String postId) {
        return ApiService.likePost(postId);
    }

    public Completable unlikePost(String postId) {
        return ApiService.unlikePost(postId);
    }

    public Observable<PostLikesPage> getPostLikesPage(String postId, String afterPostLikeId) {
        return ApiService.getPostLikesPage(postId, afterPostLikeId);
    }

    public Observable<NetworkPostCommentsPage> getPostCommentsPage(String postId, String afterCommentId, ApiSortBy sortBy) {
        return ApiService.getPostCommentsPage(postId, afterCommentId, sortBy);
    }

    public Observable<NetworkFeedComment> getCommentDetails(String postId, String commentId) {
        return ApiService.getCommentDetails(postId, commentId);
    }

    public Observable<NetworkPostCommentsPage> getCommentRepliesPage(String postId, String commentId, String afterReplyId, ApiSortBy sortBy) {
        return ApiService.getCommentRepliesPage(postId, commentId, afterReplyId, sortBy);
    }

    public Observable<NetworkFeedComment> getReplyDetails(String postId, String commentId, String replyId) {
        return ApiService.getReplyDetails(postId, commentId, replyId);
    }

    /**
     * Unlike getCommentRepliesPage, this call takes no sort order, and it anchors on a specific
     * reply as well as on the comment.
     */
    public Observable<NetworkPostCommentsPage> getCommentRepliesThreadPage(String postId, String commentId, String replyId, String afterReplyId) {
        return ApiService.getCommentRepliesThreadPage(postId, commentId, replyId, afterReplyId);
    }

    public Observable<NetworkFeedComment> commentOnPost(String postId, NetworkFeedComment networkComment) {
        return ApiService.commentOnPost(postId, networkComment);
    }

    public Observable<NetworkFeedComment> replyToComment(String postId, String commentId, NetworkFeedComment networkReply) {
        return ApiService.replyToComment(postId, commentId, networkReply);
    }

    /**
     * Deletions return a Completable, so callers learn only whether the call succeeded or failed
     * and get no updated item back.
     */
    public Completable deleteComment(String postId, String commentId) {
        return ApiService.deleteComment(postId, commentId);
    }

    public Completable deleteCommentReply(String postId, String commentId, String replyId) {
        return ApiService.deleteCommentReply(postId, commentId, replyId);
    }
}

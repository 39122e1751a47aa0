/*
 * Declares the social service's HTTP endpoints for Retrofit to turn into calls: own and other
 * users' profiles, the feed, posts, likes, comments and replies, follow requests and
 * notifications. Methods that return Observable emit the decoded body once, and an HTTP error code
 * arrives as an error. Completable methods ignore any body and only signal completion or failure.
 * Paths are relative, so the base URL set on the Retrofit instance decides the host.
 */
package com.talvafen.services;

import com.talvafen.data.enums.ApiSortBy;
import com.talvafen.data.models.feed.domain.PostLikesPage;
import com.talvafen.data.models.feed.network.NetworkFeed;
import com.talvafen.data.models.feed.network.NetworkFeedComment;
import com.talvafen.data.models.feed.network.NetworkFeedLike;
import com.talvafen.data.models.feed.network.NetworkFeedsPage;
import com.talvafen.data.models.feed.network.NetworkPostCommentsPage;
import com.talvafen.data.models.follow.network.FollowApproveRequest;
import com.talvafen.data.models.follow.network.FollowUserByCognitoIdRequest;
import com.talvafen.data.models.follow.network.FollowUserRequest;
import com.talvafen.data.models.follow.network.NetworkFollow;
import com.talvafen.data.models.follow.network.NetworkFollowPage;
import com.talvafen.data.models.notification.network.NetworkAppNotification;
import com.talvafen.data.models.notification.network.NetworkAppNotificationsPage;
import com.talvafen.data.models.posts.network.NetworkPostsPage;
import com.talvafen.data.models.users.network.NetworkUserSocial;

import io.reactivex.Completable;
import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

@Deprecated
public interface SocialAPI {

    @GET("api/users/profile")
    Observable<NetworkUserSocial> getSocialUserProfile();

    @GET("api/users/{tsId}/public/profile")
    Observable<NetworkUserSocial> getSocialOtherUserProfile(@Path("tsId") int tsId);

    @GET("api/users/feed")
    Observable<NetworkFeedsPage> getUserFeedsPage(@Query("after") String after);

    @GET("api/posts/{postId}")
    Observable<NetworkFeed> getPostDetails(@Path("postId") String postId);

    @GET("api/posts/{postId}/likes")
    Observable<PostLikesPage> getPostLikesPage(@Path("postId") String postId, @Query("after") String after);

    /**
     * Liking and unliking share one path and differ only by HTTP method: POST returns the new
     * like, while DELETE returns nothing.
     */
    @POST("api/users/posts/{postId}/likes")
    Observable<NetworkFeedLike> likePost(@Path("postId") String postId);

    @DELETE("api/users/posts/{postId}/likes")
    Completable unlikePost(@Path("postId") String postId);

    @GET("api/posts/{postId}/comments")
    Observable<NetworkPostCommentsPage> getPostCommentsPage(
            @Path("postId") String postId, @Query("after") String after, @Query("sortBy") ApiSortBy sortBy);

    @GET("api/posts/{postId}/comments/{commentId}")
    Observable<NetworkFeedComment> getCommentDetails(
            @Path("postId") String postId, @Path("commentId") String commentId);

    @GET("api/posts/{postId}/comments/{commentId}/replies/{replyId}")
    Observable<NetworkFeedComment> getReplyDetails(
            @Path("postId") String postId, @Path("commentId") String commentId, @Path("replyId") String replyId);

    @POST("api/users/posts/{postId}/comments")
    Observable<NetworkFeedComment> commentOnPost(
            @Path("postId") String postId, @Body NetworkFeedComment request);

    @DELETE("api/users/posts/{postId}/comments/{commentId}")
    Completable deleteComment(@Path("postId") String postId, @Path("commentId") String commentId);

    @DELETE("api/users/posts/{postId}/comments/{commentId}/replies/{replyId}")
    Completable deleteCommentReply(
            @Path("postId") String postId, @Path("commentId") String commentId, @Path("replyId") String replyId);

    @GET("api/posts/{postId}/comments/{commentId}/replies")
    Observable<NetworkPostCommentsPage> getCommentRepliesPage(
            @Path("postId") String postId, @Path("commentId") String commentId,
            @Query("after") String after, @Query("sortBy") ApiSortBy sortBy);

    @GET("api/posts/{postId}/comments/{commentId}/replies/{replyId}/thread")
    Observable<NetworkPostCommentsPage> getCommentRepliesThreadPage(
        @Path("postId") String postId, @Path("commentId") String commentId,
        @Path("replyId") String commentReplyId, @Query("after") String after);

    @POST("api/users/posts/{postId}/comments/{commentId}/replies")
    Observable<NetworkFeedComment> replyToComment(
            @Path("postId") String postId, @Path("commentId") String commentId, @Body NetworkFeedComment request);

    /**
     * followUser and followUserWithCognitoId post to the same endpoint; only the request body
     * type, and so the JSON sent, differs.
     */
    @POST("api/users/follow_requests")
    Observable<NetworkFollow> followUser(@Body FollowUserRequest request);

    @POST("api/users/follow_requests")
    Observable<NetworkFollow> followUserWithCognitoId(@Body FollowUserByCognitoIdRequest request);

    /**
     * status and type are sent as raw strings, with no check on their values here.
     */
    @GET("api/users/follow_requests")
    Observable<NetworkFollowPage> getFollowInformations(
        @Query("status") String status, @Query("type") String type, @Query("after") String after);

    /**
     * This takes the same query parameters as getFollowInformations, applied to the user given by
     * tsId.
     */
    @GET("api/users/{tsId}/follow_requests")
    Observable<NetworkFollowPage> getOtherUserFollowInformations(
        @Path("tsId") int tsId, @Query("status") String status,
        @Query("type") String type, @Query("after") String after);

    /**
     * Approval is a PATCH on the follow request path keyed by userId, while rejectFollowRequest
     * deletes by followRequestId.
     */
    @PATCH("api/users/follow_requests/{userId}")
    Observable<NetworkFollow> approveFollowRequest(@Path("userId") String userId, @Body FollowApproveRequest request);

    @DELETE("api/users/follow_requests/{followRequestId}")
    Completable rejectFollowRequest(@Path("followRequestId") String followRequestId);

    @GET("api/users/{userId}/public/posts")
    Observable<NetworkPostsPage> getOtherUserPosts(@Path("userId") String userId, @Query("after") String after);

    @GET("api/users/posts")
    Observable<NetworkPostsPage> getUserPosts(@Query("after") String after);

    @GET("api/users/notifications")
    Observable<NetworkAppNotificationsPage> getUserNotificationsPage(@Query("after") String after);

    /**
     * This hits the same endpoint as getUserNotificationsPage but is filtered by lastSyncDateTime
     * instead of paged with after; the timestamp text is sent exactly as the caller passes it.
     */
    @GET("api/users/notifications")
    Observable<NetworkAppNotificationsPage> getNewUserNotificationsFromLastSync(
            @Query("lastSyncDateTime") String lastSyncDateTime);

    /**
     * HEAD returns no body, so the answer must be read from the status code or headers of the
     * Response. With Response as the type, HTTP error codes arrive as values rather than as
     * errors.
     */
    @HEAD("api/users/feed")
    Observable<Response<Void>> checkHasNewPosts(@Query("lastSyncDateTime") String lastSyncDateTime);

    /**
     * The full notification object is sent as the PATCH body.
     */
    @PATCH("api/users/notifications/{notificationId}")
    Completable updateNotification(
        @Path("notificationId") String notificationId, @Body NetworkAppNotification request);
}

/*
 * Declares the backend's HTTP endpoints as a Retrofit interface whose methods each return an
 * RxJava 1 Observable; Retrofit generates the implementation, and the base URL comes from the
 * Retrofit instance that builds it. Every method takes the caller's access token and sends it in
 * the firebaseaccesstoken header, so callers must have a current token before each call. The
 * api/v1 endpoints wrap their payload in ApiResponse, while the others return a model, a list or a
 * generic result directly. Paths with a leading slash resolve from the host root, the rest
 * relative to the base URL's path.
 */
package com.talvafen.network;

import com.google.gson.JsonElement;
import com.talvafen.models.Challenge;
import com.talvafen.models.Comment;
import com.talvafen.models.CommunityResponse;
import com.talvafen.models.DailyTipsResponse;
import com.talvafen.models.DeleteAccountResponse;
import com.talvafen.models.Friend;
import com.talvafen.models.HistoryImage;
import com.talvafen.models.LikedArticle;
import com.talvafen.models.Notification;
import com.talvafen.models.Order;
import com.talvafen.models.Post;
import com.talvafen.models.ProductResponse;
import com.talvafen.models.ProductRewardDetailsResponse;
import com.talvafen.models.RedeemedRewardDetailsEntity;
import com.talvafen.models.RedeemedRewardsEntity;
import com.talvafen.models.RewardProduct;
import com.talvafen.models.RewardsRedemption;
import com.talvafen.models.RoutineRecommendation;
import com.talvafen.models.StreakProductOrderResponse;
import com.talvafen.models.StreakResponse;
import com.talvafen.models.Survey;
import com.talvafen.models.TrovePointsChange;
import com.talvafen.models.User;
import com.talvafen.models.UserSkinType;
import com.talvafen.models.Video;
import com.talvafen.models.VoucherRewardDetailsResponse;
import com.talvafen.models.products.UserProduct;
import com.talvafen.models.report.Report;
import com.talvafen.models.report.ReportRealm;
import com.talvafen.models.skinlog.SkinLog;
import com.talvafen.models.wellbeing.WellBeing;
import com.talvafen.network.models.RequestAnalise;
import com.talvafen.network.models.RequestDeleteReport;
import com.talvafen.network.models.RequestPostId;
import com.talvafen.network.models.RequestQuiz;
import com.talvafen.network.models.RequestRedeemRewardProduct;
import com.talvafen.network.models.RequestRedeemRewardVoucher;
import com.talvafen.network.models.RequestRedeemStreakReward;
import com.talvafen.network.models.RequestReportProducts;
import com.talvafen.network.models.RequestRoutineQuiz;
import com.talvafen.network.models.RequestSendComment;
import com.talvafen.network.models.RequestSignIn;
import com.talvafen.network.models.RequestStreak;
import com.talvafen.network.models.RequestSubmitWellBeing;
import com.talvafen.network.models.RequestSyncUserProfile;
import com.talvafen.network.models.RequestUserProduct;
import com.talvafen.network.models.ResponseDeleteReport;
import com.talvafen.network.models.ResponseGeneric;
import com.talvafen.network.models.ResponseGenericNew;
import com.talvafen.network.response.ApiResponse;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface TroveApi {
    /**
     * Returns the challenge list as a bare array, with no location or lang filter, unlike the
     * details call below.
     */
    @GET("api/trovepoints/challenges")
    Observable<List<Challenge>> getChallenges(@Header("firebaseaccesstoken") String token);

    /**
     * The id, location and lang become the reward_id, location and lang query parameters; Retrofit
     * leaves out any query whose String argument is null.
     */
    @GET("api/v1/rewards/details")
    Observable<ApiResponse<RewardProduct>> getRewardDetails(@Header("firebaseaccesstoken") String token, @Query("reward_id") int id, @Query("location") String location, @Query("lang") String lang);

    /**
     * The leading slash makes this path resolve from the host root, which matters only when the
     * base URL has a path segment.
     */
    @GET("/api/trovepoints/challenges/details")
    Observable<Challenge> getChallengeDetails(@Header("firebaseaccesstoken") String token, @Query("challenge_id") int id, @Query("location") String location, @Query("lang") String lang);

    /**
     * A POST whose inputs travel only in the query string; no request body is sent, and the
     * updated Challenge comes back.
     */
    @POST("api/trovepoints/challenges/action")
    Observable<Challenge> takeChallengeAction(@Header("firebaseaccesstoken") String token, @Query("challenge_id") int id, @Query("location") String location, @Query("lang") String lang);

    /**
     * version is a primitive int, so it is always sent, including when it is 0.
     */
    @GET("api/trovepoints/history")
    Observable<List<TrovePointsChange>> getTrovePointsHistory(@Header("firebaseaccesstoken") String token, @Query("location") String location, @Query("lang") String lang, @Query("version") int version);

    /**
     * Returns the raw ResponseBody instead of a parsed model, so the subscriber owns the body and
     * must read or close it.
     */
    @POST("api/user/report-products/add")
    Observable<ResponseBody> addReportProducts(@Header("firebaseaccesstoken") String token, @Body RequestReportProducts reportProducts);

    /**
     * Takes the same request type as addReportProducts; only the path decides whether products are
     * added or removed.
     */
    @POST("api/user/report-products/remove")
    Observable<ResponseBody> removeReportProducts(@Header("firebaseaccesstoken") String token, @Body RequestReportProducts reportProducts);

    /**
     * Form-encoded: devRegToken goes in the token field of a url-encoded body, separate from the
     * access token in the header.
     */
    @FormUrlEncoded
    @POST("api/user/devregtoken")
    Observable<ResponseGeneric> addDevRegToken(@Header("firebaseaccesstoken") String token, @Field("token") String devRegToken);

    /**
     * skip and limit page through the reports, e.g. skip=20 with limit=10 asks for the third page
     * of ten.
     */
    @GET("api/reports")
    Observable<List<ReportRealm>> getReports(@Header("firebaseaccesstoken") String token, @Query("skip") int skip, @Query("limit") int limit);

    /**
     * Same endpoint as getReports; the two differ only in the element type the response is parsed
     * into, Report here versus ReportRealm.
     */
    @GET("api/reports")
    Observable<List<Report>> getLastReport(@Header("firebaseaccesstoken") String token, @Query("skip") int skip, @Query("limit") int limit);

    @GET("/api/content/posts/liked")
    Observable<List<LikedArticle>> getLikedPosts(@Header("firebaseaccesstoken") String token);

    /**
     * Query parameters written into the path string are sent on every call and combined with the
     * annotated ones that follow.
     */
    @GET("/api/content/posts?order=DESC&is_trovys_pick=true")
    Observable<List<Post>> getAllTrovysPickPosts(@Header("firebaseaccesstoken") String token, @Query("country") String country, @Query("lang") String lang, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * Same as the picks query except that is_trending replaces is_trovys_pick in the fixed
     * parameters.
     */
    @GET("/api/content/posts?order=DESC&is_trending=true")
    Observable<List<Post>> getAllTrendingPosts(@Header("firebaseaccesstoken") String token, @Query("country") String country, @Query("lang") String lang, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * categoryId is sent as the categories parameter, alongside the fixed order=DESC.
     */
    @GET("/api/content/posts?order=DESC")
    Observable<List<Post>> getPostsByCategory(@Header("firebaseaccesstoken") String token, @Query("country") String country, @Query("lang") String lang, @Query("categories") int categoryId, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * limit=4 is fixed in the path, so the feed variants take no offset or limit arguments.
     */
    @GET("/api/content/posts?order=DESC&limit=4&is_trovys_pick=true")
    Observable<List<Post>> getFeedTrovysPickPosts(@Header("firebaseaccesstoken") String token, @Query("country") String country, @Query("lang") String lang);

    @GET("/api/content/posts?order=DESC&limit=4&is_trending=true")
    Observable<List<Post>> getFeedTrendingPosts(@Header("firebaseaccesstoken") String token, @Query("country") String country, @Query("lang") String lang);

    /**
     * The post id travels in the request body, not the query string.
     */
    @POST("api/content/post/read")
    Observable<ResponseGeneric> addPostView(@Header("firebaseaccesstoken") String token, @Body RequestPostId requestPostId);

    @POST("api/content/post/like")
    Observable<ResponseGeneric> addPostLike(@Header("firebaseaccesstoken") String token, @Body RequestPostId requestPostId);

    @HTTP(method = "DELETE", path = "api/content/post/like", hasBody = true)
    Observable<ResponseGeneric> removePostLike(@Header("firebaseaccesstoken") String token, @Body RequestPostId requestPostId);

    /**
     * Pages comments for one post, newest first via order=DESC; offset=0 with limit=20 asks for
     * the first twenty.
     */
    @GET("/api/content/post/comments?order=DESC")
    Observable<List<Comment>> getComments(@Header("firebaseaccesstoken") String token, @Query("post_id") int postId, @Query("offset") int offset, @Query("limit") int limit);

    @POST("/api/content/post/comment")
    Observable<Comment> sendComment(@Header("firebaseaccesstoken") String token, @Body RequestSendComment requestSendComment);

    /**
     * tag and lang filter the media list; a null argument drops that filter from the query.
     */
    @GET("/api/content/media")
    Observable<List<Video>> getVideos(@Header("firebaseaccesstoken") String token, @Query("tag") String tag, @Query("lang") String lang);

    /**
     * Mixes query and body: location and referral go in the query string while the analysis
     * request is the body, and a null referralcode leaves referral out.
     */
    @POST("api/report/analyse")
    Observable<ReportRealm> analise(@Header("firebaseaccesstoken") String token, @Query("location") String location, @Body RequestAnalise requestAnalise, @Query("referral") String referralcode);

    /**
     * Takes only the body, with no location or referral query, and still returns a ReportRealm.
     */
    @POST("api/report/analysis/async")
    Observable<ReportRealm> analiseAsync(@Header("firebaseaccesstoken") String token, @Body RequestAnalise requestAnalise);

    /**
     * skinlog_id names the daily entry to remove; the path differs from deleteSkinLog's only by
     * the dailyskinlog segment.
     */
    @DELETE("api/user/dailyskinlog/delete")
    Observable<ResponseGeneric> deleteWellBeing(@Header("firebaseaccesstoken") String token, @Query("skinlog_id") int id);

    /**
     * Report ids travel in a POST body, and the result has its own response type rather than
     * ResponseGeneric.
     */
    @POST("api/report/destroy")
    Observable<ResponseDeleteReport> deleteReports(@Header("firebaseaccesstoken") String token, @Body RequestDeleteReport requestDeleteProducts);

    @DELETE("api/user/skinlog/delete")
    Observable<ResponseGeneric> deleteSkinLog(@Header("firebaseaccesstoken") String token, @Query("skinlog_id") int id);

    /**
     * Reads the profile from the same path that syncUserProfile writes with PUT and deleteAccount
     * removes with DELETE.
     */
    @GET("api/v1/user/profile")
    Observable<ApiResponse<User>> refreshUser(@Header("firebaseaccesstoken") String token);

    /**
     * tz_offset is a long query value sent alongside lang, and the saved WellBeing entry is
     * returned.
     */
    @POST("api/user/dailyskinlog/save")
    Observable<WellBeing> submitWellBeing(@Header("firebaseaccesstoken") String token, @Body RequestSubmitWellBeing requestSubmitWellBeing, @Query("tz_offset") long timeZoneOffset, @Query("lang") String lang);

    @GET("api/user/dailyskinlog/list")
    Observable<List<WellBeing>> getWellBeing(@Header("firebaseaccesstoken") String token, @Query("lang") String lang);

    @GET("api/user/skinlog/list")
    Observable<List<SkinLog>> getSkinLogs(@Header("firebaseaccesstoken") String token);

    @GET("api/user/products")
    Observable<List<UserProduct>> getUserProducts(@Header("firebaseaccesstoken") String token);

    /**
     * The quiz answers go in the body; the resulting skin type is fetched separately through
     * getUserSkinType.
     */
    @POST("api/user/skinquiz")
    Observable<ResponseGeneric> submitQuiz(@Header("firebaseaccesstoken") String token, @Body RequestQuiz requestQuiz);

    @GET("api/v1/user/skinquiz/result")
    Observable<ApiResponse<UserSkinType>> getUserSkinType(@Header("firebaseaccesstoken") String token, @Query("lang") String lang);

    @GET("/api/v1/routines/details")
    Observable<ApiResponse<RoutineRecommendation>> getRoutineDetail(@Header("firebaseaccesstoken") String token, @Query("routine_id") int id, @Query("lang") String lang);

    /**
     * The path ends in a quiz/v1 segment on top of the api/v1 prefix, and the result is a list of
     * recommendations.
     */
    @POST("/api/v1/user/routine/quiz/v1")
    Observable<ApiResponse<List<RoutineRecommendation>>> submitRoutineQuiz(@Header("firebaseaccesstoken") String token, @Body RequestRoutineQuiz requestRoutineQuiz, @Query("lang") String lang);

    @GET("/api/user/skingoal")
    Observable<ResponseGenericNew> getUserGoal(@Header("firebaseaccesstoken") String token);

    /**
     * Same path as getUserGoal but a POST, with the goal sent as the form field skingoal_id.
     */
    @FormUrlEncoded
    @POST("/api/user/skingoal")
    Observable<ResponseGenericNew> updateUserGoal(@Header("firebaseaccesstoken") String token, @Field("skingoal_id") int goal);

    /**
     * Sends the sign-in request body together with the token header.
     */
    @POST("api/signin")
    Observable<ResponseGeneric> logUserIn(@Header("firebaseaccesstoken") String token, @Body RequestSignIn requestSignIn);

    @GET("/api/logout")
    Observable<ResponseGeneric> logUserOut(@Header("firebaseaccesstoken") String token);

    @POST("api/user/products")
    Observable<UserProduct> addUserProduct(@Header("firebaseaccesstoken") String token, @Body RequestUserProduct requestService);

    /**
     * PATCH names the product in the product_id query and carries the changed fields in the body.
     */
    @PATCH("api/user/products")
    Observable<UserProduct> updateUserProduct(@Header("firebaseaccesstoken") String token, @Query("product_id") int id, @Body RequestUserProduct requestService);

    /**
     * Deletes by the product_id query alone; no body is sent.
     */
    @DELETE("api/user/products")
    Observable<ResponseGeneric> deleteUserProduct(@Header("firebaseaccesstoken") String token, @Query("product_id") int id);

    @GET("api/v1/orders")
    Observable<ApiResponse<List<Order>>> getOrders(@Header("firebaseaccesstoken") String token);

    @GET("api/v1/orders/details")
    Observable<ApiResponse<Order>> getOrderDetails(@Header("firebaseaccesstoken") String token, @Query("order_id") int id);

    /**
     * Records a view with a GET that carries mediaId in the query string.
     */
    @GET("/api/content/media/mark")
    Observable<ResponseGeneric> addVideoView(@Header("firebaseaccesstoken") String token, @Query("mediaId") int mediaId);

    @GET("/api/user/referrals")
    Observable<List<Friend>> getFriends(@Header("firebaseaccesstoken") String token);

    @PUT("api/v1/user/profile")
    Observable<ApiResponse<User>> syncUserProfile(@Header("firebaseaccesstoken") String token, @Body RequestSyncUserProfile requestSyncUserProfile);

    @GET("api/v1/user/products/recommended/bytype")
    Observable<ApiResponse<ProductResponse>> recommendedProductsByType(@Header("firebaseaccesstoken") String token);

    @GET("api/v1/user/products/recommended")
    Observable<ApiResponse<ProductResponse>> recommendedProducts(@Header("firebaseaccesstoken") String token);

    /**
     * The id fills the {id} segment, so id 12 requests api/v1/user/products/recommended/12.
     */
    @GET("api/v1/user/products/recommended/{id}")
    Observable<ApiResponse<ProductResponse>> recommendedProductDetails(@Header("firebaseaccesstoken") String token, @Path("id") int id);

    @GET("/api/v1/routines/recommendations")
    Observable<ApiResponse<List<RoutineRecommendation>>> getRoutineRecommendations(@Header("firebaseaccesstoken") String token, @Query("lang") String lang);

    @GET("/api/v1/community/tribe/sso/url")
    Observable<ApiResponse<CommunityResponse>> getCommunitySSOLink(@Header("firebaseaccesstoken") String token);

    /**
     * Removing a favourite puts the product id in the path, while adding one sends it as a form
     * field.
     */
    @DELETE("api/v1/user/products/recommended/favorite/{id}")
    Observable<ApiResponse<ResponseGeneric>> deleteFromFavorites(@Header("firebaseaccesstoken") String token, @Path("id") int id);

    /**
     * Form-encoded: the id goes in the productId field of the body.
     */
    @FormUrlEncoded
    @POST("api/v1/user/products/recommended/favorite")
    Observable<ApiResponse<ResponseGeneric>> addToFavorites(@Header("firebaseaccesstoken") String token, @Field("productId") int id);

    @GET("api/v1/user/products/recommended/favorite")
    Observable<ApiResponse<ProductResponse>> getAllFavorites(@Header("firebaseaccesstoken") String token);

    @GET("/api/v1/content/post")
    Observable<ApiResponse<Post>> getPostById(@Header("firebaseaccesstoken") String token, @Query("id") int id);

    /**
     * encoded=true sends ids exactly as given, so commas and other reserved characters are not
     * percent-encoded and the caller must format the value.
     */
    @GET("/api/content/posts")
    Observable<List<Post>> getPostsByIds(@Header("firebaseaccesstoken") String token, @Query(value = "ids_in", encoded = true) String ids);

    /**
     * The response type carries the server's result of deleting the whole account.
     */
    @DELETE("api/v1/user/profile")
    Observable<ApiResponse<DeleteAccountResponse>> deleteAccount(@Header("firebaseaccesstoken") String token);

    @DELETE("api/v1/user/profile/avatar")
    Observable<ApiResponse<User>> deleteAvatar(@Header("firebaseaccesstoken") String token);

    @GET("/api/v1/user/images/history")
    Observable<ApiResponse<List<HistoryImage>>> getHistoryImages(@Header("firebaseaccesstoken") String token);

    @GET("api/v1/trovepoints/rewards/vouchers")
    Observable<ApiResponse<RewardsRedemption>> getVoucherRewards(@Header("firebaseaccesstoken") String token);

    @GET("api/v1/trovepoints/rewards/products")
    Observable<ApiResponse<RewardsRedemption>> getProductRewards(@Header("firebaseaccesstoken") String token);

    /**
     * Voucher and product rewards use parallel paths; the id fills {id} in each.
     */
    @GET("api/v1/trovepoints/rewards/vouchers/{id}")
    Observable<ApiResponse<VoucherRewardDetailsResponse>> getVoucherRewardDetails(@Header("firebaseaccesstoken") String token, @Path("id") int id);

    @GET("api/v1/trovepoints/rewards/products/{id}")
    Observable<ApiResponse<ProductRewardDetailsResponse>> getProductRewardDetails(@Header("firebaseaccesstoken") String token, @Path("id") int id);

    /**
     * Redeeming posts the request body to the redemptions collection and returns the details of
     * the new redemption.
     */
    @POST("api/v1/trovepoints/rewards/vouchers/redemptions")
    Observable<ApiResponse<RedeemedRewardDetailsEntity>> redeemVoucherReward(@Header("firebaseaccesstoken") String token, @Body RequestRedeemRewardVoucher requestRedeemRewardVoucher);

    @POST("api/v1/trovepoints/rewards/products/redemptions")
    Observable<ApiResponse<RedeemedRewardDetailsEntity>> redeemProductReward(@Header("firebaseaccesstoken") String token, @Body RequestRedeemRewardProduct requestRedeemRewardProduct);

    /**
     * GET on the same path that redeemVoucherReward POSTs to, listing past redemptions.
     */
    @GET("api/v1/trovepoints/rewards/vouchers/redemptions")
    Observable<ApiResponse<RedeemedRewardsEntity>> getRedeemedVouchers(@Header("firebaseaccesstoken") String token);

    @GET("api/v1/trovepoints/rewards/products/redemptions")
    Observable<ApiResponse<RedeemedRewardsEntity>> getRedeemedProducts(@Header("firebaseaccesstoken") String token);

    /**
     * Details for one redemption, addressed by id in the path.
     */
    @GET("api/v1/trovepoints/rewards/vouchers/redemptions/{id}")
    Observable<ApiResponse<RedeemedRewardDetailsEntity>> getRedeemedVoucherRewardDetails(@Header("firebaseaccesstoken") String token, @Path("id") int id);

    @GET("api/v1/trovepoints/rewards/products/redemptions/{id}")
    Observable<ApiResponse<RedeemedRewardDetailsEntity>> getRedeemedProductRewardDetails(@Header("firebaseaccesstoken") String token, @Path("id") int id);

    @GET("/api/v1/streaks")
    Observable<ApiResponse<StreakResponse>> getStreaks(@Header("firebaseaccesstoken") String token);

    /**
     * A List query repeats the parameter, so ids 3 and 7 are sent as id=3&id=7, and an empty list
     * sends none.
     */
    @GET("/api/v1/user/streaks")
    Observable<ApiResponse<StreakResponse>> getMyStreaks(@Header("firebaseaccesstoken") String token, @Query("id") List<Integer> id);

    /**
     * The reward request goes in the body, and the created order comes back.
     */
    @POST("/api/v1/user/streaks/products/orders")
    Observable<ApiResponse<StreakProductOrderResponse>> redeemStreakRewardProduct(@Header("firebaseaccesstoken") String token, @Body RequestRedeemStreakReward requestRedeemStreakReward);

    /**
     * POST to the path of the user's streaks, returning the updated streak data.
     */
    @POST("/api/v1/user/streaks")
    Observable<ApiResponse<StreakResponse>> updateStreak(@Header("firebaseaccesstoken") String token, @Body RequestStreak requestStreak);

    @GET("/api/v1/surveys")
    Observable<ApiResponse<List<Survey>>> getSurveys(@Header("firebaseaccesstoken") String token);

    /**
     * survey_id selects the survey in the query string.
     */
    @GET("/api/v1/surveys/details")
    Observable<ApiResponse<Survey>> getSurveyDetails(@Header("firebaseaccesstoken") String token, @Query("survey_id") int id);

    /**
     * Completion is a POST with no body, and the payload is left as an untyped JsonElement for the
     * caller to inspect.
     */
    @POST("/api/v1/surveys/complete")
    Observable<ApiResponse<JsonElement>> completeSurvey(@Header("firebaseaccesstoken") String token, @Query("survey_id") int id);

    @GET("/api/v1/notifications")
    Observable<ApiResponse<List<Notification>>> getNotifications(@Header("firebaseaccesstoken") String token);

    /**
     * Marks one notification as read, given by notification_id in the query.
     */
    @POST("/api/v1/notifications/read")
    Observable<ApiResponse<ResponseGeneric>> readNotification(@Header("firebaseaccesstoken") String token, @Query("notification_id") int id);

    /**
     * Takes only the token; the tips returned are chosen by the server for that user.
     */
    @GET("/api/v1/user/dailytips")
    Observable<ApiResponse<DailyTipsResponse>> getDailyTips(@Header("firebaseaccesstoken") String token);
}

/*
 * Declares the backend HTTP endpoints as a Retrofit service interface, and Retrofit builds the
 * implementation at runtime by turning each annotated method into one request against the
 * configured base URL. Write calls create, update and delete user-owned records. Read calls fetch
 * lists with a beforeCreatedAt cursor, fetch changes through synchronization endpoints that take a
 * lastSyncDateTime string, or fetch public data by user id. Every DELETE method returns an RxJava
 * 2 Completable that only signals success or failure; the rest return an Observable that emits one
 * parsed body, or errors on a non-2xx status, except the HEAD username check, whose Response<Void>
 * is emitted whatever the status so the caller reads the code itself. Nothing is sent until
 * something subscribes, and each subscription sends its own request. Paths without a leading slash
 * are appended to the base URL's path, while paths starting with "/" are resolved from the host
 * root.
 */
package com.talvafen.services;

import com.talvafen.data.models.analysis.network.NetworkSkinAnalysisReport;
import com.talvafen.data.models.analysis.network.NetworkSyncSkinAnalysisResponse;
import com.talvafen.data.models.analysis.network.SkinAnalysisRequest;
import com.talvafen.data.models.diaries.network.NetworkUserDiary;
import com.talvafen.data.models.personal_insights.articles.network.NetworkArticle;
import com.talvafen.data.models.personal_insights.articles.network.NetworkArticleBookmark;
import com.talvafen.data.models.personal_insights.articles.network.NetworkArticles;
import com.talvafen.data.models.personal_insights.articles.network.NetworkBookmarkArticleRequest;
import com.talvafen.data.models.personal_insights.articles.network.NetworkPostArticleBookmark;
import com.talvafen.data.models.personal_insights.articles.network.NetworkSyncArticleBookmark;
import com.talvafen.data.models.personal_insights.insights.network.NetworkInsightBookmarkRequest;
import com.talvafen.data.models.personal_insights.insights.network.NetworkInsightBookmarkResponse;
import com.talvafen.data.models.personal_insights.insights.network.NetworkInsightItem;
import com.talvafen.data.models.personal_insights.insights.network.NetworkInsightsList;
import com.talvafen.data.models.personal_insights.insights.network.NetworkSyncUserInsights;
import com.talvafen.data.models.personal_insights.insights.network.NetworkUserInsight;
import com.talvafen.data.models.products.domain.SkinCareProductDetail;
import com.talvafen.data.models.products.domain.SkinCareProductsSearchResult;
import com.talvafen.data.models.products.network.NetworkSyncUserStashProductsResponse;
import com.talvafen.data.models.products.network.NetworkSyncUserWishlistProductsResponse;
import com.talvafen.data.models.products.network.NetworkUserStashPage;
import com.talvafen.data.models.products.network.NetworkUserStashProduct;
import com.talvafen.data.models.products.network.NetworkUserWishlistProduct;
import com.talvafen.data.models.questionaires.network.NetworkQuestionnaire;
import com.talvafen.data.models.questionaires.network.NetworkQuestionnaireSubmissionRequest;
import com.talvafen.data.models.questionaires.network.NetworkQuestionnaireSubmissionResponse;
import com.talvafen.data.models.questionaires.network.NetworkSyncUserQuestionnairesResponse;
import com.talvafen.data.models.reminders.network.NetworkDailyReminder;
import com.talvafen.data.models.routines.network.NetworkUserRoutine;
import com.talvafen.data.models.routines.network.NetworkUserRoutineLog;
import com.talvafen.data.models.routines.network.NetworkUserRoutineLogsResponse;
import com.talvafen.data.models.routines.network.NetworkUserRoutinePage;
import com.talvafen.data.models.routines.network.NetworkUserRoutinesResponse;
import com.talvafen.data.models.selfie.network.NetworkSelfieLog;
import com.talvafen.data.models.selfie.network.NetworkSyncSelfieLogResponse;
import com.talvafen.data.models.subscriptions.SubscriptionRequest;
import com.talvafen.data.models.subscriptions.TroveSubscription;
import com.talvafen.data.models.users.domain.SkinConcern;
import com.talvafen.data.models.users.domain.SkinGoal;
import com.talvafen.data.models.users.domain.UserDataMigrationResponse;
import com.talvafen.data.models.users.domain.UserSubscription;
import com.talvafen.data.models.users.network.LoginRequest;
import com.talvafen.data.models.users.network.NetworkUser;
import com.talvafen.data.models.users.network.SkinTypeQuizSubmission;
import com.talvafen.data.models.users.network.UpdateUserProfileRequest;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Instances come from Retrofit.create on a Retrofit built with an RxJava 2 call adapter and a body
 * converter; without that adapter, creating calls for the Observable and Completable return types
 * fails.
 */
public interface TroveAPI {

    /**
     * No parameter names the user, so the server must identify the caller from something the
     * underlying client adds to the request; getOtherUserProfile instead puts the id in the path.
     */
    @GET("api/users/profile")
    Observable<NetworkUser> getUserProfile();

    /**
     * The converter serializes the LoginRequest as the body; a rejected login arrives as an
     * onError with the HTTP status rather than as an emitted NetworkUser.
     */
    @POST("api/users/login")
    Observable<NetworkUser> login(@Body LoginRequest loginRequest);

    // User
    @GET("api/users/migrate")
    Observable<UserDataMigrationResponse> migrateUserData();

    /**
     * A PATCH with a body, so only what the converter writes for UpdateUserProfileRequest is sent,
     * while the reply is parsed as a full NetworkUser.
     */
    @PATCH("api/users")
    Observable<NetworkUser> updateUserProfile(@Body UpdateUserProfileRequest updateUserProfileRequest);

    /**
     * Like migrateUserData, this is a parameterless GET with the same UserDataMigrationResponse
     * reply type, so the two differ only in the path they hit.
     */
    @GET("api/users/migrate/products")
    Observable<UserDataMigrationResponse> migrateUserProducts();

    // Search product
    @GET("api/skin_care_products/search")
    Observable<SkinCareProductsSearchResult> searchSkinCareProducts(
            @Query("name") String name,
            @Query("brandId") Integer brandId);

    // Product detail by ID
    @GET("api/skin_care_products/{id}")
    Observable<SkinCareProductDetail> getSkinCareProductDetail(@Path("id") int id);

    // User subscriptions
    @POST("/api/users/subscriptions/transactions/receipt_verification")
    Observable<UserSubscription> subscribePlan(@Body SubscriptionRequest subscriptionRequest);

    /**
     * The reply is a JSON array parsed into a List. Retrofit skips null query values, so a null
     * platform sends no platform parameter at all, just as a null brandId does in the search call.
     */
    @GET("api/subscriptions")
    Observable<List<TroveSubscription>> getSubscriptions(@Query("platform") String platform);

    // Skin goal
    @POST("api/users/skingoals")
    Observable<SkinGoal> addUserSkinGoals(@Body SkinGoal skinGoal);

    /**
     * The id goes in the path and the SkinGoal in the body; with skinGoalId 7 the request is PUT
     * api/users/skingoals/7, and any id inside the body is sent separately from that path value.
     */
    @PUT("api/users/skingoals/{id}")
    Observable<SkinGoal> updateUserSkinGoals(@Path("id") int skinGoalId, @Body SkinGoal skinGoal);

    // Skin concerns
    @POST("api/users/skinconcerns")
    Observable<SkinConcern> addUserSkinConcerns(@Body SkinConcern skinConcerns);

    /**
     * Same shape as updateUserSkinGoals: skinConcernId 3 gives PUT api/users/skinconcerns/3 with
     * the SkinConcern as the body.
     */
    @PUT("api/users/skinconcerns/{id}")
    Observable<SkinConcern> updateUserSkinConcerns(
            @Path("id") int skinConcernId, @Body SkinConcern skinConcerns);

    // Questionnaire
    @GET("api/questionnaires")
    Observable<NetworkQuestionnaire> getQuestionnaire(@Query("category") String category);

    // user questionnaire data
    @POST("api/users/questionnaires")
    Observable<NetworkQuestionnaireSubmissionResponse> submitQuestionnaireAnswers(
            @Body NetworkQuestionnaireSubmissionRequest questionnaireSubmission);

    /**
     * The reply is parsed into the same SkinTypeQuizSubmission type as the body that was sent.
     */
    @POST("api/users/skintype/quizzes")
    Observable<SkinTypeQuizSubmission> submitSkinTypeQuiz(@Body SkinTypeQuizSubmission skinTypeQuizSubmission);

    // Questionnaire sync
    @GET("api/users/questionnaires/synchronization")
    Observable<NetworkSyncUserQuestionnairesResponse> syncUserQuestionnaires(
            @Query("lastSyncDateTime") String lastSyncDateTime);

    /**
     * The Completable discards any response body: it completes on a 2xx status and errors
     * otherwise, so nothing the server returns here reaches the caller.
     */
    @DELETE("api/users/questionnaires/{id}")
    Completable deleteQuestionnaireAnswers(@Path("id") int questionnaireId);

    /**
     * Uses the same request and response types as submitQuestionnaireAnswers, but sends a PATCH to
     * the record named by questionnaireId instead of a POST that creates one.
     */
    @PATCH("api/users/questionnaires/{id}")
    Observable<NetworkQuestionnaireSubmissionResponse> updateQuestionnaireAnswers(
            @Path("id") int questionnaireId,
            @Body NetworkQuestionnaireSubmissionRequest questionnaireSubmission);

    // User questionnaire sync
    @GET("api/users/questionnaires")
    Observable<List<NetworkQuestionnaireSubmissionResponse>> getUserQuestionnaires(
            @Query("beforeCreatedAt") String beforeCreatedAt);

    //daily reminders
    @POST("api/users/daily_reminders")
    Observable<NetworkDailyReminder> addDailyReminder(@Body NetworkDailyReminder reminder);

    /**
     * A PUT to the reminder's id path, with the whole NetworkDailyReminder as the body.
     */
    @PUT("api/users/daily_reminders/{id}")
    Observable<NetworkDailyReminder> updateDailyReminder(
            @Path("id") int reminderId, @Body NetworkDailyReminder reminder);

    /**
     * Completes on a 2xx status and signals onError otherwise; no reminder data comes back.
     */
    @DELETE("api/users/daily_reminders/{id}")
    Completable deleteDailyReminder(@Path("id") int reminderId);

    /**
     * Takes no cursor or page token, so one reply carries the whole reminder list.
     */
    @GET("api/users/daily_reminders")
    Observable<List<NetworkDailyReminder>> getDailyReminders();

    // public profiles
    @HEAD("api/users/{username}/profile")
    Observable<Response<Void>> getUsernameAvailability(@Path("username") String username);

    /**
     * userId becomes a path segment, so 42 gives api/users/42/public/profile; the reply uses the
     * same NetworkUser type as the caller's own profile.
     */
    @GET("api/users/{id}/public/profile")
    Observable<NetworkUser> getOtherUserProfile(@Path("id") int userId);

    // Skin care products
    // Stash
    @POST("api/users/skin_care_products/stash/items")
    Observable<NetworkUserStashProduct> addUserStashProduct(@Body NetworkUserStashProduct stashProduct);

    /**
     * itemId picks the stash entry in the path, and the full NetworkUserStashProduct is sent as
     * the PUT body.
     */
    @PUT("api/users/skin_care_products/stash/items/{id}")
    Observable<NetworkUserStashProduct> updateStashProduct(
            @Path("id") int itemId,
            @Body NetworkUserStashProduct stashProduct);

    /**
     * Removes one stash entry by id and completes only on a 2xx reply.
     */
    @DELETE("api/users/skin_care_products/stash/items/{id}")
    Completable deleteStashProduct(@Path("id") int itemId);

    // wishlist
    @POST("api/users/skin_care_products/wish_list/items")
    Observable<NetworkUserWishlistProduct> addWishlistProduct(@Body NetworkUserWishlistProduct wishlistProduct);

    /**
     * The wishlist has add, delete, list and sync calls here, but no update call.
     */
    @DELETE("api/users/skin_care_products/wish_list/items/{id}")
    Completable deleteWishlistProduct(@Path("id") int itemId);

    // requests
    @POST("api/users/v2/skin_care_products/requests")
    Observable<NetworkUserStashProduct> addUserRequestProduct(@Body NetworkUserStashProduct product);

    /**
     * Request products use NetworkUserStashProduct, the same type as the stash, so only the v2
     * requests path decides which collection is changed.
     */
    @PUT("api/users/v2/skin_care_products/requests/{id}")
    Observable<NetworkUserStashProduct> updateRequestProduct(
            @Path("id") int itemId,
            @Body NetworkUserStashProduct product);

    /**
     * Deletes from the v2 requests collection, not from the stash, even though both hold the same
     * type.
     */
    @DELETE("api/users/v2/skin_care_products/requests/{id}")
    Completable deleteRequestProduct(@Path("id") int itemId);

    // routines
    @POST("api/users/v3/skin_care_routines")
    Observable<NetworkUserRoutine> addUserRoutine(@Body NetworkUserRoutine routine);

    /**
     * The routine id goes in the v3 path and the whole NetworkUserRoutine is the PUT body.
     */
    @PUT("api/users/v3/skin_care_routines/{id}")
    Observable<NetworkUserRoutine> updateUserRoutine(@Path("id") int itemId, @Body NetworkUserRoutine routine);

    /**
     * Completes on 2xx; errors carry the HTTP failure.
     */
    @DELETE("api/users/v3/skin_care_routines/{id}")
    Completable deleteUserRoutine(@Path("id") int itemId);

    // stash sync
    @GET("api/users/skin_care_products/stash/items")
    Observable<List<NetworkUserStashProduct>> getUserStashProducts(@Query("beforeCreatedAt") String beforeCreatedAt);

    // wishlist sync
    @GET("api/users/skin_care_products/wish_list/items")
    Observable<List<NetworkUserWishlistProduct>> getUserWishlistProducts(@Query("beforeCreatedAt") String beforeCreatedAt);

    // requests sync
    @GET("api/users/v2/skin_care_products/requests")
    Observable<List<NetworkUserStashProduct>> getUserRequestProducts(@Query("beforeCreatedAt") String beforeCreatedAt);

    // routines sync
    @GET("/api/users/v3/skin_care_routines")
    Observable<List<NetworkUserRoutine>> getUserRoutines(@Query("beforeCreatedAt") String beforeCreatedAt);

    // routine logs
    @POST("api/users/v4/skin_care_routines/log")
    Observable<NetworkUserRoutineLog> addUserRoutineLog(@Body NetworkUserRoutineLog routineLog);

    /**
     * The path here has no v4 segment, unlike addUserRoutineLog and the log list and sync calls.
     */
    @DELETE("api/users/skin_care_routines/log/{id}")
    Completable deleteUserRoutineLog(@Path("id") int routineLogId);

    // routine logs sync
    @GET("/api/users/v4/skin_care_routines/log")
    Observable<List<NetworkUserRoutineLog>> getUserRoutineLogs(@Query("beforeCreatedAt") String beforeCreatedAt);

    // insights
    @GET("api/users/insights/{id}")
    Observable<NetworkInsightItem> getInsightById(@Path("id") int insightId);

    /**
     * tzOffsetInSec is a primitive int, so it is always sent, for example 19800 becomes
     * tzOffsetInSec=19800, while a null genre is left out of the query.
     */
    @GET("api/users/insights")
    Observable<NetworkInsightsList> getInsights(@Query("genre") String genre, @Query("tzOffsetInSec") int tzOffsetInSec);

    /**
     * Both cursors are boxed or reference types, so passing null for either drops that parameter;
     * passing a time and 30 sends beforeCreatedAt and beforeId=30 together.
     */
    @GET("api/users/insights/bookmark")
    Observable<List<NetworkUserInsight>> getBookmarkedInsights(
            @Query("beforeCreatedAt") String beforeCreatedAt,
            @Query("beforeId") Integer beforeId);

    /**
     * Creating a bookmark returns a NetworkInsightBookmarkResponse rather than the
     * NetworkUserInsight items that the bookmark list returns.
     */
    @POST("api/users/insights/bookmark")
    Observable<NetworkInsightBookmarkResponse> bookmarkInsight(@Body NetworkInsightBookmarkRequest networkInsightBookmarkRequest);

    /**
     * The id fills the bookmark path segment; the call completes on 2xx and errors otherwise.
     */
    @DELETE("api/users/insights/bookmark/{id}")
    Completable deleteInsightBookmark(@Path("id") int insightBookmarkId);

    // skin analysis
    @POST("api/users/skin_health_analysis")
    Observable<NetworkSkinAnalysisReport> submitSkinAnalysisRequest(
            @Body SkinAnalysisRequest skinAnalysisRequest);

    /**
     * Fetches one report by id, while the methods below return the list and sync forms.
     */
    @GET("api/users/skin_health_analysis/{id}")
    Observable<NetworkSkinAnalysisReport> getSkinAnalysisReport(@Path("id") int reportId);

    // skin analysis sync
    @GET("api/users/skin_health_analysis")
    Observable<List<NetworkSkinAnalysisReport>> getSkinAnalysisReports(@Query("beforeCreatedAt") String beforeCreatedAt);

    /**
     * Returns one NetworkSyncSkinAnalysisResponse wrapper rather than the plain list that
     * getSkinAnalysisReports returns.
     */
    @GET("api/users/skin_health_analysis/synchronization")
    Observable<NetworkSyncSkinAnalysisResponse> syncSkinAnalysisReports(
            @Query("lastSyncDateTime") String lastSyncDateTime);

    /**
     * Completes on 2xx and carries the HTTP error otherwise.
     */
    @DELETE("api/users/skin_health_analysis/{id}")
    Completable deleteSkinAnalysisReport(@Path("id") int reportId);

    // selfie logs
    @POST("api/users/selfielogs")
    Observable<NetworkSelfieLog> submitSelfieLog(@Body NetworkSelfieLog selfieLog);

    /**
     * Unlike the reminder and routine updates, this is a PATCH, so the converter's output for
     * NetworkSelfieLog is applied to the existing log.
     */
    @PATCH("api/users/selfielogs/{id}")
    Observable<NetworkSelfieLog> updateSelfieLog(@Path("id") int selfieLogId, @Body NetworkSelfieLog selfieLog);

    /**
     * A null beforeCreatedAt sends the request with no cursor parameter.
     */
    @GET("api/users/selfielogs")
    Observable<List<NetworkSelfieLog>> getSelfieLogs(@Query("beforeCreatedAt") String beforeCreatedAt);

    /**
     * lastSyncDateTime is sent unchanged apart from URL encoding; its format is whatever the
     * caller formats.
     */
    @GET("api/users/selfielogs/synchronization")
    Observable<NetworkSyncSelfieLogResponse> syncSelfieLogs(@Query("lastSyncDateTime") String lastSyncDateTime);

    /**
     * Deletes the whole selfie log, while deleteSelfieLogPhoto removes a single image from one.
     */
    @DELETE("api/users/selfielogs/{id}")
    Completable deleteSelfieLog(@Path("id") int selfieLogId);

    /**
     * Both path values are filled by name: selfieLogId 12 and imageId 5 give
     * api/users/selfielogs/12/images/5.
     */
    @DELETE("api/users/selfielogs/{selfieLogId}/images/{id}")
    Completable deleteSelfieLogPhoto(@Path("selfieLogId") int selfieLogId, @Path("id") int imageId);

    // Delete user
    @DELETE("api/users")
    Completable deleteUserAccount();

    // diary data
    @GET("/api/users/diary/data")
    Observable<NetworkUserDiary> getUserDiaryByDate(@Query("dateTime") String dateTimeMillis);

    // articles
    @GET("api/articles")
    Observable<NetworkArticles> getArticles(@Query("category") String category);

    /**
     * Article reads sit outside api/users, while bookmarking them goes under api/users/articles.
     */
    @GET("api/articles/{id}")
    Observable<NetworkArticle> getArticleDetail(@Path("id") int articleId);

    /**
     * Returns a NetworkPostArticleBookmark, a different type from the NetworkArticleBookmark items
     * in the list call.
     */
    @POST("api/users/articles/bookmark")
    Observable<NetworkPostArticleBookmark> bookmarkArticle(
            @Body NetworkBookmarkArticleRequest networkBookmarkArticleRequest);

    /**
     * Completes on 2xx and errors otherwise.
     */
    @DELETE("api/users/articles/bookmark/{id}")
    Completable deleteArticleBookmark(@Path("id") int articleBookmarkId);

    // private sync articles
    @GET("api/users/articles/bookmark")
    Observable<List<NetworkArticleBookmark>> getBookmarkedArticles(
            @Query("beforeCreatedAt") String beforeCreatedAt,
            @Query("beforeId") Integer beforeId);

    /**
     * Like the other synchronization calls, it takes only the lastSyncDateTime string and returns
     * one wrapper object, not a list.
     */
    @GET("api/users/articles/bookmark/synchronization")
    Observable<NetworkSyncArticleBookmark> syncBookmarkedArticles(
            @Query("lastSyncDateTime") String lastSyncDateTime);

    // private sync insights
    @GET("api/users/insights/bookmark/synchronization")
    Observable<NetworkSyncUserInsights> syncBookmarkedInsights(
            @Query("lastSyncDateTime") String lastSyncDateTime);

    // sync user stash products
    @GET("/api/users/skin_care_products/stash/items/synchronization")
    Observable<NetworkSyncUserStashProductsResponse> syncUserStashProducts(
            @Query("lastSyncDateTime") String lastSyncDateTime);

    // sync user request products
    @GET("/api/users/v2/skin_care_products/requests/synchronization")
    Observable<NetworkSyncUserStashProductsResponse> syncUserRequestProducts(
            @Query("lastSyncDateTime") String lastSyncDateTime);

    // sync user wishlist products
    @GET("/api/users/skin_care_products/wish_list/items/synchronization")
    Observable<NetworkSyncUserWishlistProductsResponse> syncUserWishlistProducts(
            @Query("lastSyncDateTime") String lastSyncDateTime);

    // sync user routines
    @GET("/api/users/v3/skin_care_routines/synchronization")
    Observable<NetworkUserRoutinesResponse> syncUserRoutines(
            @Query("lastSyncDateTime") String lastSyncDateTime);

    // sync user routine logs
    @GET("/api/users/v4/skin_care_routines/log/synchronization")
    Observable<NetworkUserRoutineLogsResponse> syncUserRoutineLogs(
            @Query("lastSyncDateTime") String lastSyncDateTime);

    // User stash API
    @GET("api/users/{userId}/public/skin_care_products/stash/items")
    Observable<NetworkUserStashPage> getOtherUserStashProducts(
            @Path("userId") int userId,
            @Query("after") String nextPageToken);

    // User routines API
    @GET("api/users/{userId}/v3/public/skin_care_routines")
    Observable<NetworkUserRoutinePage> getOtherUserRoutineItems(
            @Path("userId") int userId,
            @Query("after") String nextPageToken);

    /**
     * Path values are matched by name, not by order: userId 42 and routineId 9 give
     * api/users/42/v3/public/skin_care_routines/9. Unlike the paged list above, whose after token
     * is left out when null, this returns a single routine.
     */
    @GET("api/users/{userId}/v3/public/skin_care_routines/{routineId}")
    Observable<NetworkUserRoutine> getOtherUserRoutineItemDetail(
            @Path("userId") int userId,
            @Path("routineId") int routineId);

}

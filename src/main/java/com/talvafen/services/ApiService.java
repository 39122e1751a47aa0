/*
 * Wraps two Retrofit REST interfaces, TroveAPI and SocialAPI, behind static methods that the rest
 * of the app calls for account, skin data, product, routine, subscription, feed, notification,
 * follow and insight requests. init builds one OkHttpClient that adds a bearer token, logs traffic
 * and applies 60-second timeouts, then binds both interfaces to their base URLs with shared
 * converters. Each wrapper forwards its arguments, sometimes after filling or clearing request
 * fields, and returns the call as an Rx stream scheduled on the io pool. init must run before any
 * other method, because the interface fields and the version pair start out null.
 */
package com.talvafen.services;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.weldetor.cooper.CooperInterceptor;
import com.talvafen.data.enums.ApiSortBy;
import com.talvafen.data.models.analysis.network.NetworkSkinAnalysisReport;
import com.talvafen.data.models.analysis.network.NetworkSyncSkinAnalysisResponse;
import com.talvafen.data.models.analysis.network.SkinAnalysisRequest;
import com.talvafen.data.models.diaries.network.NetworkUserDiary;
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
import com.talvafen.data.models.posts.network.NetworkPostsPage;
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
import com.talvafen.data.models.users.network.NetworkUserSocial;
import com.talvafen.data.models.users.network.SkinTypeQuizSubmission;
import com.talvafen.data.models.users.network.UpdateUserProfileRequest;
import com.talvafen.utils.DeviceInfoHelpers;
import com.talvafen.utils.GeneralHelpers;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import org.threeten.bp.ZonedDateTime;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds no instances; all state lives in static fields written by init and read by every request
 * method, so calls from any thread share the same two proxies and the one HTTP client behind them.
 */
public class ApiService {
    /**
     * Log tag, used only when a request hits a socket timeout.
     */
    private static final String TAG = ApiService.class.getSimpleName();

    /**
     * Proxy for the mobile API base URL; it is null until init runs, so calling any method that
     * goes through it before then throws NullPointerException.
     */
    private static TroveAPI troveAPI;
    /**
     * Proxy for the social API base URL, built from the same client and converters as troveAPI and
     * used by the social profile, feed, comment, notification and follow methods.
     */
    private static SocialAPI socialAPI;
    /**
     * App version name in first and build number in second, read once at init and copied by login;
     * calling login before init fails on the null pair.
     */
    private static Pair<String, Integer> appVersionInfo;

    /**
     * Builds the HTTP stack and both API proxies. Calling it again replaces the static fields with
     * new objects, while streams created earlier keep the proxy they were made from.
     */
    public static void init(Context context) {
        // Read before the client is built so that login can use it without touching the Context
        // again.
        appVersionInfo = DeviceInfoHelpers.getAppVersionInfo(context);
        // Attaches the signed-in user's bearer token to every request
        Interceptor requestInterceptor = chain -> {
            // Stays null when no user is signed in or when fetching the token fails.
            String token = null;
            Request originalRequest = chain.request();
            // OkHttp requests are immutable, so a builder copy is made to carry the added header.
            Request.Builder builder = originalRequest.newBuilder();

            // The token is only requested for a signed-in user; any exception from getToken is
            // printed and swallowed, so the request still goes out instead of failing the caller's
            // stream.
            if (AuthService.INSTANCE.getCurrentUser() != null) {
                try {
                    token = AuthService.INSTANCE.getToken();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The header is added on every request whether or not a token was obtained; string
            // concatenation turns a null token into the text null after Bearer.
            builder.addHeader("Authorization", "Bearer " + token);
            Request request = builder.build();
            // A socket timeout is logged with the request URL and then rethrown, so the subscriber
            // still receives the error; other IO exceptions pass through here without being
            // logged.
            try {
                return chain.proceed(request);
            } catch (SocketTimeoutException e) {
                Log.e(TAG, "Socket timeout, requestURL: " + request.url());
                throw e;
            }
        };

        // BODY level logs request and response lines, headers and bodies for every exchange.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Redaction matters because this logger is a network interceptor and so runs after
        // requestInterceptor has added the token; without it the bearer token would be written to
        // the log.
        httpLoggingInterceptor.redactHeader("Authorization");

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // Application interceptors run in the order added, so requestInterceptor builds the
        // authorized request before CooperInterceptor sees it; both run once per call, while the
        // logging network interceptor runs for each request actually sent, including redirects.
        httpClientBuilder.interceptors().add(requestInterceptor);
        httpClientBuilder.networkInterceptors().add(httpLoggingInterceptor);
        httpClientBuilder.addInterceptor(new CooperInterceptor(context));

        // Connect and read each wait up to 60 seconds; a stall past that raises the
        // SocketTimeoutException that requestInterceptor logs.
        OkHttpClient client = httpClientBuilder
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();

        // One mutable builder serves both proxies. The call adapter wraps each call in an Rx type,
        // and Retrofit tries converter factories in the order added; GsonConverterFactory supplies
        // only body converters, so string conversion of path and query values is left to the
        // factories after it.
        Retrofit.Builder builder = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(EnumRetrofitConverterFactory.create())
                .client(client);

        // build takes the base URL set at that moment, so this proxy keeps the mobile URL even
        // though the shared builder's URL is changed below.
        troveAPI = builder
                .baseUrl("https://mobile-apis.example/")
                .build()
                .create(TroveAPI.class);

        // Only the base URL differs for this second build; the client, interceptors, call adapter
        // and converters are the same objects.
        socialAPI = builder
                .baseUrl("https://social-apis.example/")
                .build()
                .create(SocialAPI.class);
    }

    // Auth

    public static Observable<NetworkUser> login() {
        // Gathers the app language code, the version name and build number captured at init, and
        // the device's current zone and offset for the server.
        LoginRequest request = new LoginRequest();
        request.lang = DeviceInfoHelpers.getAppLanguageISO3Code();
        request.appVersion = appVersionInfo.first;
        request.appBuild = appVersionInfo.second;
        // getZone().toString() gives the zone ID, such as Europe/Berlin for a region zone; the
        // request is built when login is invoked, not when the stream is subscribed, so the values
        // reflect that moment.
        request.timezone = ZonedDateTime.now().getZone().toString();
        request.tzOffsetInSec = GeneralHelpers.getCurrentTimezoneOffset();
        // subscribeOn moves the call onto the io pool; the Rx adapter runs the call on the
        // subscribing thread, so without it a subscriber on the main thread would block there.
        // Results arrive on an io thread unless the caller adds observeOn.
        return troveAPI.login(request).subscribeOn(Schedulers.io());
    }

    // User

    public static Observable<NetworkUser> getUserProfile() {
        return troveAPI.getUserProfile().subscribeOn(Schedulers.io());
    }

    public static Observable<NetworkUserSocial> getSocialUserProfile() {
        return socialAPI.getSocialUserProfile().subscribeOn(Schedulers.io());
    }

    public static Observable<NetworkUser> getOtherUserProfile(int tsId) {
        return troveAPI.getOtherUserProfile(tsId).subscribeOn(Schedulers.io());
    }

    public static Observable<NetworkUserSocial> getSocialOtherUserProfile(int tsId) {
        return socialAPI.getSocialOtherUserProfile(tsId).subscribeOn(Schedulers.io());
    }

    /**
     * The answer is judged by status code alone: 200 maps to true and any other status that
     * arrives as a response, such as 409, maps to false. A network failure still ends the stream
     * with an error rather than emitting false.
     */
    public static Observable<Boolean> getUsernameAvailability(String username) {
        return troveAPI.getUsernameAvailability(username)
                .subscribeOn(Schedulers.io())
                .map(response -> response.code() == 200);
    }

    /**
     * This overwrites whatever the caller put in timezone and tzOffsetInSec with values read from
     * the device at call time. A country is sent only when the caller names one (the region picker
     * does). The changes are made on the caller's object.
     */
    public static Observable<NetworkUser> updateUserProfile(UpdateUserProfileRequest request) {
        request.timezone = ZonedDateTime.now().getZone().toString();
        request.tzOffsetInSec = GeneralHelpers.getCurrentTimezoneOffset();
        // The timezone fields are set before the call is built, so they reflect the moment
        // updateUserProfile is invoked, not the moment the stream is subscribed.
        return troveAPI.updateUserProfile(request).subscribeOn(Schedulers.io());
    }

    public static Completable deleteUserAccount() {
        // Completes with no value; an HTTP error status ends the Completable with an error
        // instead.
        return troveAPI.deleteUserAccount().subscribeOn(Schedulers.io());
    }

    public static Observable<SkinCareProductsSearchResult> searchSkinCareProducts(String keyword, Integer brandID) {
        return troveAPI.searchSkinCareProducts(keyword, brandID).subscribeOn(Schedulers.io());
    }

    public static Observable<SkinCareProductDetail> getSkinCareProductDetail(int id) {
        return troveAPI.getSkinCareProductDetail(id).subscribeOn(Schedulers.io());
    }

    public static Observable<UserDataMigrationResponse> migrateUserData() {
        return troveAPI.migrateUserData().subscribeOn(Schedulers.io());
    }

    public static Observable<UserDataMigrationResponse> migrateUserProducts() {
        return troveAPI.migrateUserProducts().subscribeOn(Schedulers.io());
    }

    // Daily Reminders

    public static Observable<List<NetworkDailyReminder>> getDailyReminders() {
        return troveAPI.getDailyReminders().subscribeOn(Schedulers.io());
    }

    public static Observable<NetworkDailyReminder> addDailyReminder(NetworkDailyReminder request) {
        return troveAPI.addDailyReminder(request).subscribeOn(Schedulers.io());
    }

    public static Observable<NetworkDailyReminder> updateDailyReminder(NetworkDailyReminder request) {
        // The reminder's id selects the record to update and the whole object goes as the body, so
        // id must already be set, as it is on a reminder returned by get or add.
        return troveAPI.updateDailyReminder(request.id, request).subscribeOn(Schedulers.io());
    }

    public static Completable deleteDailyReminder(NetworkDailyReminder request) {
        // Only the id is sent; the reminder's other fields play no part in the delete.
        return troveAPI.deleteDailyReminder(request.id).subscribeOn(Schedulers.io());
    }

    // Skin Analysis Report

    public static Observable<NetworkSkinAnalysisReport> submitSkinAnalysisRequest(SkinAnalysisRequest request) {
        return troveAPI.submitSkinAnalysisRequest(request).subscribeOn(Schedulers.io());
    }

    public static Observable<NetworkSkinAnalysisReport> getSkinAnalysisReport(int reportId) {
        return troveAPI.getSkinAnalysisReport(reportId).subscribeOn(Schedulers.io());
    }

    public static Completable deleteSkinAnalysisReport(int reportId) {
        return troveAPI.deleteSkinAnalysisReport(reportId).subscribeOn(Schedulers.io());
    }

    /**
     * The sync and get variants here and in the later sections both take the last sync time as a
     * string; sync returns a wrapper response type, while get returns a plain list of the records.
     */
    public static Observable<NetworkSyncSkinAnalysisResponse> syncSkinAnalysisReports(String lastSyncDateTime) {
        return troveAPI.syncSkinAnalysisReports(lastSyncDateTime).subscribeOn(Schedulers.io());
    }

    public static Observable<List<NetworkSkinAnalysisReport>> getSkinAnalysisReports(String lastSyncDateTime) {
        return troveAPI.getSkinAnalysisReports(lastSyncDateTime).subscribeOn(Schedulers.io());
    }

    // Questionnaire

    public static Observable<NetworkQuestionnaire> getQuestionnaire(String questionnaireId) {
        return troveAPI.getQuestionnaire(questionnaireId).subscribeOn(Schedulers.io());
    }

    public static Observable<NetworkQuestionnaireSubmissionResponse> submitQuestionnaireAnswers(NetworkQuestionnaireSubmissionRequest submissionRequest) {
        return troveAPI.submitQuestionnaireAnswers(submissionRequest).subscribeOn(Schedulers.io());
    }

    public static Observable<NetworkQuestionnaireSubmissionResponse> updateQuestionnaireAnswers(int userQuestionnaireAnswersID, NetworkQuestionnaireSubmissionRequest submissionRequest) {
        // The answers record is addressed by its own id, passed separately from the submission
        // body.
        return troveAPI.updateQuestionnaireAnswers(userQuestionnaireAnswersID, submissionRequest).subscribeOn(Schedulers.io());
    }

    public static Completable deleteQuestionnaireAnswers(int userQuestionnaireAnswersID) {
        return troveAPI.deleteQuestionnaireAnswers(userQuestionnaireAnswersID).subscribeOn(Schedulers.io());
    }

    public static Observable<NetworkSyncUserQuestionnairesResponse> syncUserQuestionnaires(String lastSyncDateTime) {
        return troveAPI.syncUserQuestionnaires(lastSyncDateTime).subscribeOn(Schedulers.io());
    }

    public static Observable<List<NetworkQuestionnaireSubmissionResponse>> getUserQuestionnaires(String lastSyncDateTime) {
        return troveAPI.getUserQuestionnaires(lastSyncDateTime).subscribeOn(Schedulers.io());
    }

    // Selfie Log

    public static Observable<NetworkSelfieLog> submitSelfieLog(NetworkSelfieLog request) {
        return troveAPI.submitSelfieLog(request).subscribeOn(Schedulers.io());
    }

    public static Completable deleteSelfieLogPhoto(int selfieLogId, int photoId) {
        // Removes a single photo, addressed by both the selfie log id and the photo id, rather
        // than the whole log.
        return troveAPI.deleteSelfieLogPhoto(selfieLogId, photoId).subscribeOn(Schedulers.io());
    }

    public static Observable<NetworkSyncSelfieLogResponse> syncSelfieLogs(String lastSyncDateTime) {
        return troveAPI.syncSelfieLogs(lastSyncDateTime).subscribeOn(Schedulers.io());
    }

    public static Observable<List<NetworkSelfieLog>> getSelfieLogs(String lastSyncDateTime) {
        return troveAPI.getSelfieLogs(lastSyncDateTime).subscribeOn(Schedulers.io());
    }

    // User Stash Products

    public static Observable<NetworkUserStashProduct> addStashProduct(NetworkUserStashProduct request) {
        // type is cleared on the caller's object before sending; Gson's default settings skip null
        // fields, so the body carries no type at all, and the caller sees null in type afterwards.
        request.type = null;
        return troveAPI.addUserStashProduct(request).subscribeOn(Schedulers.io());
    }

    public static Observable<NetworkUserStashProduct> updateStashProduct(NetworkUserStashProduct request) {
        request.type = null;
        // Same clearing of type as addStashProduct; the item's id names the stash entry to
        // replace.
        return troveAPI.updateStashProduct(request.id, request).subscribeOn(Schedulers.io());
    }

    public static Completable deleteUserStashProduct(NetworkUserStashProduct request) {
        return troveAPI.deleteStashProduct(request.id).subscribeOn(Schedulers.io());
    }

    public static Observable<NetworkSyncUserStashProductsResponse> syncUserStashProducts(String lastSyncDateTime) {
        return troveAPI.syncUserStashProducts(lastSyncDateTime).subscribeOn(Schedulers.io());
    }

    public static Observable<List<NetworkUserStashProduct>> getUserStashProducts(String lastSyncDateTime) {
        return troveAPI.getUserStashProducts(lastSyncDateTime).subscribeOn(Schedulers.io());
    }

    public static Observable<NetworkUserStashPage> getOtherUserStashProducts(int tsUserId, String afterPostId) {
        // Reads another user's stash by their int user id, with afterPostId passed through as the
        // paging value.
        return troveAPI.getOtherUserStashProducts(tsUserId, afterPostId).subscribeOn(Schedulers.io());
    }

    // User Request Products

    public static Observable<NetworkUserStashProduct> addRequestProduct(NetworkUserStashProduct request) {
        // Request products reuse the stash model and the same clearing of type, but go to separate
        // request endpoints, so one model class serves both lists.
        request.type = null;
        return troveAPI.addUserRequestProduct(request).subscribeOn(Schedulers.io());
    }

    public static Observable<NetworkUserStashProduct> updateRequestProduct(NetworkUserStashProduct request) {
        request.type = null;
        return troveAPI.updateRequestProduct(request.id, request).subscribeOn(Schedulers.io());
    }

    public static Completable deleteUserRequestProduct(NetworkUserStashProduct request) {
        // Only the id of the request product is used.
        return troveAPI.deleteRequestProduct(request.id).subscribeOn(Schedulers.io());
    }

    public static Observable<NetworkSyncUserStashProductsResponse> syncUserRequestProducts(String lastSyncDateTime) {
        return troveAPI.syncUserRequestProducts(lastSyncDateTime).subscribeOn(Schedulers.io());
    }

    public static Observable<List<NetworkUserStashProduct>> getUserRequestProducts(String lastSyncDateTime) {
        return troveAPI.getUserRequestProducts(lastSyncDateTime).subscribeOn(Schedulers.io());
    }

    // User Whislist Products

    public static Observable<NetworkUserWishlistProduct> addWishlistProduct(NetworkUserWishlistProduct request) {
        return troveAPI.addWishlistProduct(request).subscribeOn(Schedulers.io());
    }

    public static Completable deleteUserWishlistProduct(NetworkUserWishlistProduct request) {
        // Only the wishlist item's id is used; wishlist items have no update call here.
        return troveAPI.deleteWishlistProduct(request.id).subscribeOn(Schedulers.io());
    }

    public static Observable<NetworkSyncUserWishlistProductsResponse> syncUserWishlistProducts(String lastSyncDateTime) {
        return troveAPI.syncUserWishlistProducts(lastSyncDateTime).subscribeOn(Schedulers.io());
    }

    public static Observable<List<NetworkUserWishlistProduct>> getUserWishlistProducts(String lastSyncDateTime) {
        return troveAPI.getUserWishlistProducts(lastSyncDateTime).subscribeOn(Schedulers.io());
    }

    // Routine

    public static Observable<NetworkUserRoutine> addUserRoutine(NetworkUserRoutine request) {
        return troveAPI.addUserRoutine(request).subscribeOn(Schedulers.io());
    }

    public static Observable<NetworkUserRoutine> updateUserRoutine(NetworkUserRoutine request) {
        return troveAPI.updateUserRoutine(request.id, request).subscribeOn(Schedulers.io());
    }

    public static Completable deleteUserRoutine(NetworkUserRoutine request) {
        return troveAPI.deleteUserRoutine(request.id).subscribeOn(Schedulers.io());
    }

    public static Observable<NetworkUserRoutinesResponse> syncUserRoutines(String lastSyncDateTime) {
        return troveAPI.syncUserRoutines(lastSyncDateTime).subscribeOn(Schedulers.io());
    }

    public static Observable<List<NetworkUserRoutine>> getUserRoutines(String lastSyncDateTime) {
        return troveAPI.getUserRoutines(lastSyncDateTime).subscribeOn(Schedulers.io());
    }

    public static Observable<NetworkUserRoutinePage> getOtherUserRoutineItems(int tsUserId, String afterPostId) {
        // Pages through another user's routines by their user id; getOtherUserRoutineItemDetail
        // then fetches one routine by both the user id and routine id.
        return troveAPI.getOtherUserRoutineItems(tsUserId, afterPostId).subscribeOn(Schedulers.io());
    }

    public static Observable<NetworkUserRoutine> getOtherUserRoutineItemDetail(int tsUserId, int routineId) {
        return troveAPI.getOtherUserRoutineItemDetail(tsUserId, routineId).subscribeOn(Schedulers.io());
    }

    // Routine Log

    public static Observable<NetworkUserRoutineLog> addUserRoutineLog(NetworkUserRoutineLog request) {
        return troveAPI.addUserRoutineLog(request).subscribeOn(Schedulers.io());
    }

    public static Completable deleteUserRoutineLog(NetworkUserRoutineLog request) {
        // Only the log entry's id is sent.
        return troveAPI.deleteUserRoutineLog(request.id).subscribeOn(Schedulers.io());
    }

    public static Observable<NetworkUserRoutineLogsResponse> syncUserRoutineLogs(String lastSyncDateTime) {
        return troveAPI.syncUserRoutineLogs(lastSyncDateTime).subscribeOn(Schedulers.io());
    }

    public static Observable<List<NetworkUserRoutineLog>> getUserRoutineLogs(String lastSyncDateTime) {
        return troveAPI.getUserRoutineLogs(lastSyncDateTime).subscribeOn(Schedulers.io());
    }

    // User Diaries

    public static Observable<NetworkUserDiary> getUserDiaryByDate(String date) {
        // date is passed through exactly as given; no formatting is applied here.
        return troveAPI.getUserDiaryByDate(date).subscribeOn(Schedulers.io());
    }

    // Subscriptions

    public static Observable<List<TroveSubscription>> getSubscriptions() {
        // Plans are requested for the android platform, the same platform value that subscribePlan
        // sends with each purchase.
        return troveAPI.getSubscriptions("android").subscribeOn(Schedulers.io());
    }

    public static Observable<UserSubscription> subscribePlan(IAPResponse purchase) {
        // Copies the package name, product id and purchase token from the store purchase and tags
        // them with the android platform; no other purchase fields are sent.
        SubscriptionRequest subscriptionRequest = new SubscriptionRequest();
        subscriptionRequest.platform = "android";
        subscriptionRequest.packageName = purchase.packageName;
        subscriptionRequest.productId = purchase.productId;
        subscriptionRequest.purchaseToken = purchase.purchaseToken;
        return troveAPI.subscribePlan(subscriptionRequest).subscribeOn(Schedulers.io());
    }

    // Skin Goals and Skin Concerns

    public static Observable<SkinGoal> addUserSkinGoals(SkinGoal request) {
        return troveAPI.addUserSkinGoals(request).subscribeOn(Schedulers.io());
    }

    public static Observable<SkinGoal> updateUserSkinGoals(SkinGoal request) {
        // Skin goals and concerns follow the same pattern as reminders: add posts the object,
        // while update uses its id as the target and sends the whole object.
        return troveAPI.updateUserSkinGoals(request.id, request).subscribeOn(Schedulers.io());
    }

    public static Observable<SkinConcern> addUserSkinConcerns(SkinConcern request) {
        return troveAPI.addUserSkinConcerns(request).subscribeOn(Schedulers.io());
    }

    public static Observable<SkinConcern> updateUserSkinConcerns(SkinConcern request) {
        return troveAPI.updateUserSkinConcerns(request.id, request).subscribeOn(Schedulers.io());
    }

    // Other APIs

    public static Observable<SkinTypeQuizSubmission> submitSkinTypeQuiz(SkinTypeQuizSubmission submissionRequest) {
        return troveAPI.submitSkinTypeQuiz(submissionRequest).subscribeOn(Schedulers.io());
    }

    // Feed

    public static Observable<NetworkFeedsPage> getUserFeedsPage(String afterPostId) {
        // afterPostId is passed through as the paging value for the feed.
        return socialAPI.getUserFeedsPage(afterPostId).subscribeOn(Schedulers.io());
    }

    public static Observable<Boolean> checkHasNewPosts(String lastSyncDateTime) {
        // As in getUsernameAvailability, only a 200 counts as new posts; any other status
        // delivered as a response, such as 204, yields false.
        return socialAPI.checkHasNewPosts(lastSyncDateTime)
                .subscribeOn(Schedulers.io())
                .map(response -> response.code() == 200);
    }

    public static Observable<NetworkFeed> getPostDetails(String postId) {
        return socialAPI.getPostDetails(postId).subscribeOn(Schedulers.io());
    }

    public static Observable<NetworkPostsPage> getUserPosts(String afterPostId) {
        return socialAPI.getUserPosts(afterPostId).subscribeOn(Schedulers.io());
    }

    public static Observable<NetworkPostsPage> getOtherUserPosts(String tsUserId, String afterPostId) {
        // The user id is a String for this social call, while the stash and routine reads of
        // another user take it as an int.
        return socialAPI.getOtherUserPosts(tsUserId, afterPostId).subscribeOn(Schedulers.io());
    }

    public static Observable<NetworkFeedLike> likePost(String postId) {
        return socialAPI.likePost(postId).subscribeOn(Schedulers.io());
    }

    public static Completable unlikePost(String postId) {
        return socialAPI.unlikePost(postId).subscribeOn(Schedulers.io());
    }

    public static Observable<PostLikesPage> getPostLikesPage(String postId, String afterPostLikeId) {
        return socialAPI.getPostLikesPage(postId, afterPostLikeId).subscribeOn(Schedulers.io());
    }

    public static Observable<NetworkFeedComment> commentOnPost(String postId, NetworkFeedComment comment) {
        return socialAPI.commentOnPost(postId, comment).subscribeOn(Schedulers.io());
    }

    public static Completable deleteComment(String postId, String commentId) {
        return socialAPI.deleteComment(postId, commentId).subscribeOn(Schedulers.io());
    }

    public static Observable<NetworkPostCommentsPage> getPostCommentsPage(String postId, String afterPostCommentId, ApiSortBy sortBy) {
        // sortBy is an enum; turning it into a request value is left to the converter factories
        // registered in init.
        return socialAPI.getPostCommentsPage(postId, afterPostCommentId, sortBy).subscribeOn(Schedulers.io());
    }

    public static Observable<NetworkFeedComment> getCommentDetails(String postId, String commentId) {
        return socialAPI.getCommentDetails(postId, commentId).subscribeOn(Schedulers.io());
    }

    public static Observable<NetworkFeedComment> replyToComment(String postId, String commentId, NetworkFeedComment comment) {
        return socialAPI.replyToComment(postId, commentId, comment).subscribeOn(Schedulers.io());
    }

    public static Completable deleteCommentReply(String postId, String commentId, String replyId) {
        return socialAPI.deleteCommentReply(postId, commentId, replyId).subscribeOn(Schedulers.io());
    }

    public static Observable<NetworkPostCommentsPage> getCommentRepliesPage(String postId, String commentId, String afterPostCommentReplyId, ApiSortBy sortBy) {
        return socialAPI.getCommentRepliesPage(postId, commentId, afterPostCommentReplyId, sortBy).subscribeOn(Schedulers.io());
    }

    public static Observable<NetworkFeedComment> getReplyDetails(String postId, String commentId, String replyId) {
        return socialAPI.getReplyDetails(postId, commentId, replyId).subscribeOn(Schedulers.io());
    }

    public static Observable<NetworkPostCommentsPage> getCommentRepliesThreadPage(String postId, String parentCommentId, String commentId, String afterPostCommentReplyId) {
        // Needs the parent comment id as well as the comment id to locate a nested reply thread.
        return socialAPI.getCommentRepliesThreadPage(postId, parentCommentId, commentId, afterPostCommentReplyId).subscribeOn(Schedulers.io());
    }

    // Process Notifications

    public static Observable<NetworkAppNotificationsPage> getUserNotificationsPage(String afterNotificationId) {
        return socialAPI.getUserNotificationsPage(afterNotificationId).subscribeOn(Schedulers.io());
    }

    public static Observable<NetworkAppNotificationsPage> getNewUserNotificationsFromLastSync(String lastSyncDateTime) {
        // Unlike the paged read above, this asks for notifications newer than the given last sync
        // time.
        return socialAPI.getNewUserNotificationsFromLastSync(lastSyncDateTime).subscribeOn(Schedulers.io());
    }

    public static Completable updateNotification(String notificationID, NetworkAppNotification notification) {
        return socialAPI.updateNotification(notificationID, notification).subscribeOn(Schedulers.io());
    }

    // Follow Informations

    public static Observable<NetworkFollow> approveFollowRequest(String followRequestId, FollowApproveRequest request) {
        return socialAPI.approveFollowRequest(followRequestId, request).subscribeOn(Schedulers.io());
    }

    public static Observable<NetworkFollow> followUser(FollowUserRequest request) {
        return socialAPI.followUser(request).subscribeOn(Schedulers.io());
    }

    public static Observable<NetworkFollow> followUserWithCognitoId(FollowUserByCognitoIdRequest request) {
        return socialAPI.followUserWithCognitoId(request).subscribeOn(Schedulers.io());
    }

    public static Completable rejectFollowRequest(String followRequestId) {
        return socialAPI.rejectFollowRequest(followRequestId).subscribeOn(Schedulers.io());
    }

    public static Observable<NetworkFollowPage> getFollowInformations(String followStatus, String followType, String afterFollowId) {
        // followStatus and followType are plain strings passed through unchecked; afterFollowId
        // continues from an earlier page.
        return socialAPI.getFollowInformations(followStatus, followType, afterFollowId).subscribeOn(Schedulers.io());
    }

    public static Observable<NetworkFollowPage> getOtherUserFollowInformations(int tsUserId, String followStatus, String followType, String afterFollowId) {
        return socialAPI.getOtherUserFollowInformations(tsUserId, followStatus, followType, afterFollowId).subscribeOn(Schedulers.io());
    }

    // Insights

    public static Observable<NetworkInsightsList> getAllInsights(int page, String category) {
        // Sends the category and the device's timezone offset, read when the method is invoked.
        return troveAPI.getInsights(category, GeneralHelpers.getCurrentTimezoneOffset()).subscribeOn(Schedulers.io());
    }

    public static Observable<NetworkInsightItem> getInsightById(int id) {
        return troveAPI.getInsightById(id).subscribeOn(Schedulers.io());
    }

    // User Insights / Bookmark Insights

    public static Observable<NetworkSyncUserInsights> syncBookmarkInsights(String lastSyncDateTime) {
        return troveAPI.syncBookmarkedInsights(lastSyncDateTime).subscribeOn(Schedulers.io());
    }

    public static Observable<List<NetworkUserInsight>> getBookmarkedInsights() {
        // Both arguments are null, so unlike syncBookmarkInsights no last-sync time is supplied.
        return troveAPI.getBookmarkedInsights(null, null).subscribeOn(Schedulers.io());
    }

    public static Observable<NetworkInsightBookmarkResponse> bookmarkInsight(NetworkInsightBookmarkRequest body) {
        return troveAPI.bookmarkInsight(body).subscribeOn(Schedulers.io());
    }

    public static Completable deleteInsightBookmark(int id) {
        return troveAPI.deleteInsightBookmark(id).subscribeOn(Schedulers.io());
    }

    // Insights / Articles

    public static Observable<NetworkArticles> getAllArticles(String category) {
        return troveAPI.getArticles(category).subscribeOn(Schedulers.io());
    }

    public static Observable<NetworkArticle> getArticleDetail(int id) {
        return troveAPI.getArticleDetail(id).subscribeOn(Schedulers.io());
    }

    // Insights / Bookmark Articles

    public static Observable<NetworkSyncArticleBookmark> syncBookmarkArticles(String lastSyncDateTime) {
        return troveAPI.syncBookmarkedArticles(lastSyncDateTime).subscribeOn(Schedulers.io());
    }

    public static Observable<List<NetworkArticleBookmark>> getBookmarkedArticles() {
        // Passes the same two null arguments as getBookmarkedInsights.
        return troveAPI.getBookmarkedArticles(null, null).subscribeOn(Schedulers.io());
    }

    public static Observable<NetworkPostArticleBookmark> bookmarkArticle(NetworkBookmarkArticleRequest body) {
        return troveAPI.bookmarkArticle(body).subscribeOn(Schedulers.io());
    }

    public static Completable deleteArticleBookmark(int id) {
        // Like the other deletes, completes without a value once the server accepts the removal,
        // or errors on a failed status.
        return troveAPI.deleteArticleBookmark(id).subscribeOn(Schedulers.io());
    }
}

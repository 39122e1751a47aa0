/*
 * Turns incoming push payloads into system notifications and reports finished skin analyses to the
 * rest of the app. onMessageReceived reads the payload's category; payloads that also carry an
 * action go to a per-category handler that builds a PendingIntent for one screen and posts with a
 * fixed ID, while payloads without an action take the CT path, which maps the category path to an
 * ID and renders text, style, color, icons and buttons from the payload's own keys. Both paths end
 * in sendNotification(int, Builder). Images are downloaded on the calling thread, which blocks
 * until they arrive.
 */
package com.talvafen.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvafen.R;
import com.talvafen.TroveLifecycleObserver;
import com.talvafen.activities.ContainerActivity;
import com.talvafen.activities.DeepLinkHandlerActivity;
import com.talvafen.activities.MainActivity;
import com.talvafen.activities.NotificationDetailsActivity;
import com.talvafen.activities.NotificationsActivity;
import com.talvafen.activities.OrderDetailsActivity;
import com.talvafen.activities.SurveyDetailsActivity;
import com.talvafen.event.AsyncAnalysisDoneEvent;
import com.talvafen.models.Notification;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.EventProperty;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

/**
 * One instance is shared app-wide, so the numMessages counter keeps growing across every
 * notification it builds.
 */
@Singleton
public class NotificationHelper {
    private static final String TAG = "NotificationHelper";

    /**
     * Category paths used by payloads that carry no action; handleCTNotificationByCategory maps
     * each of these 33 paths to its own ID from 1007 to 1039, and any other path shows nothing.
     */
    public static final String CT_CATEGORY_HOME = "/home";
    public static final String CT_CATEGORY_GENERAL = "/general";
    public static final String CT_CATEGORY_SKIN_DIARY = "/skin_diary";
    public static final String CT_CATEGORY_SKIN_ANALYSIS = "/home/async_analysis/start";
    public static final String CT_CATEGORY_DAILY_LOG = "/home/skin_log/start";
    public static final String CT_CATEGORY_PROFILE = "/profile";
    public static final String CT_CATEGORY_DISCOVER = "/discover";
    public static final String CT_CATEGORY_ROUTINE_RECOMMENDATION_QUIZ = "/discover/routine_quiz/start";
    public static final String CT_CATEGORY_PROFILE_CHALLENGES = "/profile/challenges";
    public static final String CT_CATEGORY_USER_PRODUCT_ADD = "/profile/user_products/add";
    public static final String CT_CATEGORY_SKIN_GOAL_SET = "/profile/skin_goal/set";
    public static final String CT_CATEGORY_SKIN_TYPE_QUIZ = "/profile/skintype_quiz/start";
    public static final String CT_CATEGORY_ARTICLE_DETAILS = "/discover/feed/article";
    public static final String CT_CATEGORY_SURVEY = "/profile/challenges/survey";
    public static final String CT_CATEGORY_ORDER_DETAILS = "/profile/tp_redeem/order_details";
    public static final String CT_CATEGORY_PROFILE_REWARDS = "/profile/trovepoints/rewards";
    public static final String CT_CATEGORY_PROFILE_HISTORY = "/profile/trovepoints/history";
    public static final String CT_CATEGORY_DISCOVER_PRODUCTS = "/discover/products";
    public static final String CT_CATEGORY_DISCOVER_FEED = "/discover/feed";
    public static final String CT_CATEGORY_DISCOVER_ROUTINE = "/discover/skin_care_routine";
    public static final String CT_CATEGORY_DISCOVER_COMMUNITY = "/discover/community";
    public static final String CT_CATEGORY_SKIN_DIARY_SELFIES = "/skin_diary/selfies";
    public static final String CT_CATEGORY_SKIN_DIARY_WELLBEING = "/skin_diary/wellbeing";
    public static final String CT_CATEGORY_SKIN_DIARY_ANALYSIS = "/skin_diary/analysis";
    public static final String CT_CATEGORY_LATEST_SKIN_DIARY_REPORT = "/skin_diary/latest_report";
    public static final String CT_CATEGORY_SKIN_DIARY_COMPARISON = "/skin_diary/compare_now";
    public static final String CT_CATEGORY_STREAKS_ALL_LIST = "/home/streaks/all";
    public static final String CT_CATEGORY_STREAKS_JOINED_LIST = "/home/streaks/joined";
    public static final String CT_CATEGORY_STREAKS_DETAIL = "/home/streaks/detail";
    public static final String CT_CATEGORY_PROFILE_REWARDS_VOUCHERS = "/profile/trovepoints/rewards/vouchers";
    public static final String CT_CATEGORY_PROFILE_REWARDS_PRODUCTS = "/profile/trovepoints/rewards/products";
    public static final String CT_CATEGORY_PROFILE_REDEEMED_REWARDS_VOUCHERS = "/profile/my_redeemed_rewards/vouchers";
    public static final String CT_CATEGORY_PROFILE_REDEEMED_REWARDS_PRODUCTS = "/profile/my_redeemed_rewards/products";

    /**
     * Values of the payload's "action" key, compared by exact string match in the per-category
     * handlers.
     */
    private final static String ACTION_RETAKE_ANALYSIS = "retake_analysis";
    private final static String ACTION_OPEN_SURVEY = "open-survey";
    private final static String ACTION_ORDER_DETAILS = "order-details";
    private final static String ACTION_REWARD_PRODUCT = "reward-product";
    private final static String ACTION_REFERRAL_ACCEPTED = "referral-accepted";
    private final static String ACTION_VIEW_NOTIFICATIONS = "view-notification";
    private final static String ACTION_OPEN_REPORT = "open_report";

    /**
     * Values of the payload's "category" key that route to handleNotificationByCategory's switch
     * when an action is also present.
     */
    private final static String CATEGORY_ANALYSIS = "report_analysis";
    private final static String CATEGORY_SURVEY = "survey";
    private final static String CATEGORY_ORDERS = "orders";
    private final static String CATEGORY_GENERAL = "notification";
    private final static String CATEGORY_REFERRAL = "referral";

    /**
     * Payload keys read by the survey, orders and analysis handlers; PARAM_REPORT_ID is public, so
     * code outside this class can use it as an extra key.
     */
    private static final String PARAM_SURVEY_ID = "survey_id";
    private static final String PARAM_ORDER_ID = "order_id";
    public static final String PARAM_REPORT_ID = "report_id";
    private static final String PARAM_IMAGE_URL = "image_url";
    private static final String PARAM_ACTION = "action";

    /**
     * Payload keys shared by every handler; PARAM_CATEGORY is also reused as the intent extra key
     * on the CT path.
     */
    public static final String PARAM_TITLE = "title";
    public static final String PARAM_SUBTITLE = "subtitle";
    public static final String PARAM_DESCRIPTION = "body";
    public static final String PARAM_PHOTO_URL = "photoUrl";
    public static final String PARAM_CATEGORY = "category";
    public static final String PARAM_ID = "id";

    /**
     * Channel used for every notification built by createNotificationBuilder; sendNotification
     * creates it on Android O and later before each post.
     */
    private static final String CHANNEL_ID = "channel_troveskin";
    private static final String CHANNEL_NAME = "TroveSkin";

    /**
     * Fixed IDs for the action-carrying path: a second push of the same kind replaces the one
     * already on screen rather than adding another.
     */
    public static final int NOTIFICATION_ID_GENERAL = 1001;
    public static final int NOTIFICATION_ID_REFERRAL = 1002;
    public static final int NOTIFICATION_ID_ANALYSIS = 1003;
    public static final int NOTIFICATION_ID_SURVEY = 1004;
    public static final int NOTIFICATION_ID_PRODUCT = 1005;
    public static final int NOTIFICATION_ID_ORDERS = 1006;

    /**
     * IDs for the CT path; each one is also used as the PendingIntent request code, so every CT
     * category gets its own tap intent.
     */
    public static final int CT_NOTIFICATION_ID_GENERAL = 1007;
    public static final int CT_NOTIFICATION_ID_HOME = 1008;
    public static final int CT_NOTIFICATION_ID_DAILY_LOG = 1009;
    public static final int CT_NOTIFICATION_ID_SKIN_ANALYSIS = 1010;
    public static final int CT_NOTIFICATION_ID_SKIN_DIARY = 1011;
    public static final int CT_NOTIFICATION_ID_DISCOVER = 1012;
    public static final int CT_NOTIFICATION_ID_PROFILE = 1013;
    public static final int CT_NOTIFICATION_ID_ROUTINE_RECOMMENDATION_QUIZ = 1014;
    public static final int CT_NOTIFICATION_ID_PROFILE_CHALLENGES = 1015;
    public static final int CT_NOTIFICATION_ID_USER_PRODUCT_ADD = 1016;
    public static final int CT_NOTIFICATION_ID_SKIN_GOAL_SET = 1017;
    public static final int CT_NOTIFICATION_ID_SKIN_TYPE_QUIZ = 1018;
    public static final int CT_NOTIFICATION_ID_ARTICLE_DETAILS = 1019;
    public static final int CT_NOTIFICATION_ID_SURVEY = 1020;
    public static final int CT_NOTIFICATION_ID_ORDER_DETAILS = 1021;
    public static final int CT_NOTIFICATION_ID_PROFILE_REWARDS = 1022;
    public static final int CT_NOTIFICATION_ID_PROFILE_HISTORY = 1023;
    public static final int CT_NOTIFICATION_ID_DISCOVER_PRODUCTS = 1024;
    public static final int CT_NOTIFICATION_ID_DISCOVER_ROUTINE = 1025;
    public static final int CT_NOTIFICATION_ID_DISCOVER_FEED = 1026;
    public static final int CT_NOTIFICATION_ID_DISCOVER_COMMUNITY = 1027;
    public static final int CT_NOTIFICATION_ID_SKIN_DIARY_SELFIES = 1028;
    public static final int CT_NOTIFICATION_ID_SKIN_DIARY_WELLBEING = 1029;
    public static final int CT_NOTIFICATION_ID_SKIN_DIARY_ANALYSIS = 1030;
    public static final int CT_NOTIFICATION_ID_LATEST_SKIN_DIARY_REPORT = 1031;
    public static final int CT_NOTIFICATION_ID_SKIN_DIARY_COMPARISON = 1032;
    public static final int CT_NOTIFICATION_ID_STREAKS_ALL_LIST = 1033;
    public static final int CT_NOTIFICATION_ID_STREAKS_JOINED_LIS = 1034;
    public static final int CT_NOTIFICATION_ID_STREAKS_DETAIL = 1035;
    public static final int CT_NOTIFICATION_ID_PROFILE_REWARDS_VOUCHERS = 1036;
    public static final int CT_NOTIFICATION_ID_PROFILE_REWARDS_PRODUCTS = 1037;
    public static final int CT_NOTIFICATION_ID_PROFILE_REDEEMED_REWARDS_VOUCHERS = 1038;
    public static final int CT_NOTIFICATION_ID_PROFILE_REDEEMED_REWARDS_PRODUCTS = 1039;

    /**
     * Application-level collaborators supplied by injection and used to build intents, reach
     * system services and resources.
     */
    private final Context context;
    /**
     * Consulted only to decide whether an analysis result needs a visible notification.
     */
    private final TroveLifecycleObserver lifecycleObserver;
    /**
     * Receives the sticky AsyncAnalysisDoneEvent posted after every analysis result.
     */
    private final EventBus eventBus;
    /**
     * Incremented before each use, so the first built notification shows 1, the next 2, and so on;
     * it is never reset here.
     */
    private int numMessages = 0;

    /**
     * Dependencies come only through this injected constructor; the class keeps no other setup
     * step.
     */
    @Inject
    public NotificationHelper(Context context, TroveLifecycleObserver lifecycleObserver, EventBus eventBus) {
        this.context = context;
        this.lifecycleObserver = lifecycleObserver;
        this.eventBus = eventBus;
    }

    /**
     * Entry point for a received push: it logs the payload and hands it on only when a "category"
     * key is present, so payloads without one are dropped silently.
     */
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // See if we need to do anything
        if (remoteMessage.getData() != null) {
            final Map<String, String> messageData = remoteMessage.getData();
            Log.i("PUSH_NOTIFICATION", "DATA: " + messageData.toString());
            final String category = messageData.get(PARAM_CATEGORY);
            if (category != null) {
                handleNotificationByCategory(category, messageData);
            }
        } else {
            Log.e("PUSH_NOTIFICATION", "DATA: " + remoteMessage.toString());
        }
    }

    /**
     * The notification is shown only when the app is in the background, but the sticky event is
     * posted in every case, so a subscriber that registers later still receives the latest result
     * once.
     */
    public void sendAsyncAnalysisNotification(boolean success, boolean isAnalysisError, String title, String description) {
        if (!lifecycleObserver.isForeground()) {
            final PendingIntent pendingIntent = getReportDetailScreenIntent(success, isAnalysisError);
            sendNotification(pendingIntent, NOTIFICATION_ID_ANALYSIS, title, null, description, "");
        }
        eventBus.postSticky(new AsyncAnalysisDoneEvent(success, isAnalysisError));
    }

    /**
     * Whether the payload has an "action" key chooses the path: with one, the category must be one
     * of the five CATEGORY_ values and any other category is ignored; without one, the CT path
     * handles it.
     */
    @SuppressWarnings("unchecked")
    private void handleNotificationByCategory(String category, Map<String, String> messageData) {
        final String action = messageData.get(PARAM_ACTION);
        if (action != null) {
            switch (category) {
                case CATEGORY_GENERAL:
                    handleGeneralAction(action, messageData);
                    break;
                case CATEGORY_REFERRAL:
                    handleReferralAction(action, messageData);
                    break;
                case CATEGORY_ANALYSIS:
                    handleAnalysisAction(action, messageData);
                    break;
                case CATEGORY_SURVEY:
                    handleSurveyAction(action, messageData);
                    break;
                case CATEGORY_ORDERS:
                    handleOrdersAction(action, messageData);
                    break;
            }
        } else {
            handleCTNotificationByCategory(category, messageData);
        }
    }

    /**
     * Maps a category path to its notification ID, e.g. "/home/streaks/all" gives 1033; an
     * unmatched path leaves -1 and nothing is posted.
     */
    @SuppressWarnings("unchecked")
    private void handleCTNotificationByCategory(String category, Map<String, String> messageData) {
        int notificationId = -1;

        switch (category) {

            case CT_CATEGORY_GENERAL: {
                notificationId = CT_NOTIFICATION_ID_GENERAL;
                break;
            }

            case CT_CATEGORY_HOME: {
                notificationId = CT_NOTIFICATION_ID_HOME;
                break;
            }

            case CT_CATEGORY_STREAKS_DETAIL: {
                notificationId = CT_NOTIFICATION_ID_STREAKS_DETAIL;
                break;
            }

            case CT_CATEGORY_STREAKS_ALL_LIST: {
                notificationId = CT_NOTIFICATION_ID_STREAKS_ALL_LIST;
                break;
            }

            case CT_CATEGORY_STREAKS_JOINED_LIST: {
                notificationId = CT_NOTIFICATION_ID_STREAKS_JOINED_LIS;
                break;
            }

            case CT_CATEGORY_PROFILE_REWARDS_VOUCHERS: {
                notificationId = CT_NOTIFICATION_ID_PROFILE_REWARDS_VOUCHERS;
                break;
            }

            case CT_CATEGORY_PROFILE_REWARDS_PRODUCTS: {
                notificationId = CT_NOTIFICATION_ID_PROFILE_REWARDS_PRODUCTS;
                break;
            }

            case CT_CATEGORY_PROFILE_REDEEMED_REWARDS_VOUCHERS: {
                notificationId = CT_NOTIFICATION_ID_PROFILE_REDEEMED_REWARDS_VOUCHERS;
                break;
            }

            case CT_CATEGORY_PROFILE_REDEEMED_REWARDS_PRODUCTS: {
                notificationId = CT_NOTIFICATION_ID_PROFILE_REDEEMED_REWARDS_PRODUCTS;
                break;
            }

            case CT_CATEGORY_DAILY_LOG: {
                notificationId = CT_NOTIFICATION_ID_DAILY_LOG;
                break;
            }

            case CT_CATEGORY_SKIN_ANALYSIS: {
                notificationId = CT_NOTIFICATION_ID_SKIN_ANALYSIS;
                break;
            }

            case CT_CATEGORY_SKIN_DIARY: {
                notificationId = CT_NOTIFICATION_ID_SKIN_DIARY;
                break;
            }

            case CT_CATEGORY_LATEST_SKIN_DIARY_REPORT: {
                notificationId = CT_NOTIFICATION_ID_LATEST_SKIN_DIARY_REPORT;
                break;
            }

            case CT_CATEGORY_SKIN_DIARY_COMPARISON: {
                notificationId = CT_NOTIFICATION_ID_SKIN_DIARY_COMPARISON;
                break;
            }

            case CT_CATEGORY_DISCOVER_FEED: {
                notificationId = CT_NOTIFICATION_ID_DISCOVER_FEED;
                break;
            }

            case CT_CATEGORY_DISCOVER_PRODUCTS: {
                notificationId = CT_NOTIFICATION_ID_DISCOVER_PRODUCTS;
                break;
            }

            case CT_CATEGORY_DISCOVER_COMMUNITY: {
                notificationId = CT_NOTIFICATION_ID_DISCOVER_COMMUNITY;
                break;
            }

            case CT_CATEGORY_SKIN_DIARY_WELLBEING: {
                notificationId = CT_NOTIFICATION_ID_SKIN_DIARY_WELLBEING;
                break;
            }

            case CT_CATEGORY_SKIN_DIARY_ANALYSIS: {
                notificationId = CT_NOTIFICATION_ID_SKIN_DIARY_ANALYSIS;
                break;
            }

            case CT_CATEGORY_DISCOVER_ROUTINE: {
                notificationId = CT_NOTIFICATION_ID_DISCOVER_ROUTINE;
                break;
            }

            case CT_CATEGORY_SKIN_DIARY_SELFIES: {
                notificationId = CT_NOTIFICATION_ID_SKIN_DIARY_SELFIES;
                break;
            }

            case CT_CATEGORY_PROFILE: {
                notificationId = CT_NOTIFICATION_ID_PROFILE;
                break;
            }

            case CT_CATEGORY_DISCOVER: {
                notificationId = CT_NOTIFICATION_ID_DISCOVER;
                break;
            }

            case CT_CATEGORY_ROUTINE_RECOMMENDATION_QUIZ: {
                notificationId = CT_NOTIFICATION_ID_ROUTINE_RECOMMENDATION_QUIZ;
                break;
            }

            case CT_CATEGORY_SKIN_TYPE_QUIZ: {
                notificationId = CT_NOTIFICATION_ID_SKIN_TYPE_QUIZ;
                break;
            }

            case CT_CATEGORY_PROFILE_CHALLENGES: {
                notificationId = CT_NOTIFICATION_ID_PROFILE_CHALLENGES;
                break;
            }

            case CT_CATEGORY_SKIN_GOAL_SET: {
                notificationId = CT_NOTIFICATION_ID_SKIN_GOAL_SET;
                break;
            }

            case CT_CATEGORY_USER_PRODUCT_ADD: {
                notificationId = CT_NOTIFICATION_ID_USER_PRODUCT_ADD;
                break;
            }

            case CT_CATEGORY_ARTICLE_DETAILS: {
                notificationId = CT_NOTIFICATION_ID_ARTICLE_DETAILS;
                break;
            }

            case CT_CATEGORY_SURVEY: {
                notificationId = CT_NOTIFICATION_ID_SURVEY;
                break;
            }

            case CT_CATEGORY_ORDER_DETAILS: {
                notificationId = CT_NOTIFICATION_ID_ORDER_DETAILS;
                break;
            }

            case CT_CATEGORY_PROFILE_REWARDS: {
                notificationId = CT_NOTIFICATION_ID_PROFILE_REWARDS;
                break;
            }

            case CT_CATEGORY_PROFILE_HISTORY: {
                notificationId = CT_NOTIFICATION_ID_PROFILE_HISTORY;
                break;
            }
        }


        // Every payload entry is copied into the extras so DeepLinkHandlerActivity can read any
        // key the sender included.
        if (notificationId != -1) {
            Bundle notificationExtras = new Bundle();
            if (messageData.size() > 0) {
                for (Map.Entry<String, String> entry : messageData.entrySet()) {
                    notificationExtras.putString(entry.getKey(), entry.getValue());
                }
            }

            final Intent intent = new Intent(context, DeepLinkHandlerActivity.class);
            // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TASK
            // makes the deep-link screen start a fresh task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra(PARAM_CATEGORY, category);
            intent.putExtra("notification_id", notificationId);
            // Payload extras are merged last, so a payload key named "notification_id" or
            // "category" would replace the values put just above.
            intent.putExtras(notificationExtras);

            // ONE_SHOT lets the tap intent fire once; UPDATE_CURRENT refreshes the extras of an
            // existing intent with the same request code, i.e. the same category.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            sendCTNotification(context, pendingIntent, notificationId, messageData);
        }
    }

    /**
     * Only the "view-notification" action shows anything; the Notification model built from title,
     * body and photo URL is passed to the details screen through Parcels.
     */
    private void handleGeneralAction(String action, Map<String, String> messageData) {
        final String title = messageData.get(PARAM_TITLE);
        final String subtitle = messageData.get(PARAM_SUBTITLE);
        final String description = messageData.get(PARAM_DESCRIPTION);
        final String photoUrl = messageData.get(PARAM_PHOTO_URL);

        if (action.equals(ACTION_VIEW_NOTIFICATIONS)) {
            Notification notification = new Notification(0, title, description, photoUrl, null, null, null, null);
            final PendingIntent pendingIntent = getNotificationDetailsScreenIntent(notification);
            sendNotification(pendingIntent, NOTIFICATION_ID_GENERAL, title, subtitle, description, photoUrl);
        }
    }

    /**
     * Only "referral-accepted" is handled; the payload id is forwarded to the referral screen and
     * no image is downloaded because the photo URL is empty.
     */
    private void handleReferralAction(String action, Map<String, String> messageData) {
        final String id = messageData.get(PARAM_ID);
        final String title = messageData.get(PARAM_TITLE);
        final String subtitle = messageData.get(PARAM_SUBTITLE);
        final String description = messageData.get(PARAM_DESCRIPTION);

        if (action.equals(ACTION_REFERRAL_ACCEPTED)) {
            final PendingIntent pendingIntent = getFriendReferralScreenIntent(id);
            sendNotification(pendingIntent, NOTIFICATION_ID_REFERRAL, title, subtitle, description, "");
        }
    }

    /**
     * Both actions report an analysis error flag of true; "open_report" also logs an "Analysis
     * Completed" event with the report id before notifying, and "retake_analysis" marks the result
     * as unsuccessful.
     */
    private void handleAnalysisAction(String action, Map<String, String> messageData) {
        final String title = messageData.get(PARAM_TITLE);
        final String description = messageData.get(PARAM_DESCRIPTION);
        switch (action) {
            case ACTION_RETAKE_ANALYSIS:
                sendAsyncAnalysisNotification(false, true, title, description);
                break;

            case ACTION_OPEN_REPORT:
                final String reportId = messageData.get(PARAM_REPORT_ID);
                CleverTap.logEvent("Analysis Completed",
                        new EventProperty()
                                .put("ID", reportId)
                                .build()
                );
                sendAsyncAnalysisNotification(true, true, title, description);
                break;
        }
    }

    /**
     * Each action checks its required ids first, so a payload missing them produces no
     * notification.
     */
    private void handleSurveyAction(String action, Map<String, String> messageData) {
        final String id = messageData.get(PARAM_ID);
        final String title = messageData.get(PARAM_TITLE);
        final String subtitle = messageData.get(PARAM_SUBTITLE);
        final String description = messageData.get(PARAM_DESCRIPTION);
        final String photoUrl = messageData.get(PARAM_PHOTO_URL);

        final String surveyId = messageData.get(PARAM_SURVEY_ID);
        switch (action) {
            case ACTION_REWARD_PRODUCT:
                if (!TextUtils.isEmpty(id)) {
                    // id is already a String, so String.valueOf returns it unchanged.
                    final PendingIntent pendingIntent = getNotificationsScreenIntent(String.valueOf(id));
                    sendNotification(pendingIntent, NOTIFICATION_ID_PRODUCT, title, subtitle, description, photoUrl);
                }
                break;

            case ACTION_OPEN_SURVEY:
                if (!TextUtils.isEmpty(surveyId) && !TextUtils.isEmpty(id)) {
                    // Both ids must be decimal integers; Integer.valueOf throws
                    // NumberFormatException otherwise, which this method does not catch.
                    final PendingIntent pendingIntent = getSurveyDetailsScreenIntent(Integer.valueOf(id), Integer.valueOf(surveyId));
                    sendNotification(pendingIntent, NOTIFICATION_ID_SURVEY, title, subtitle, description, photoUrl);
                }
                break;
        }
    }

    /**
     * Only "order-details" is handled, and only when both the notification id and the order id are
     * present and parse as integers.
     */
    private void handleOrdersAction(String action, Map<String, String> messageData) {
        final String id = messageData.get(PARAM_ID);
        final String title = messageData.get(PARAM_TITLE);
        final String subtitle = messageData.get(PARAM_SUBTITLE);
        final String description = messageData.get(PARAM_DESCRIPTION);
        final String photoUrl = messageData.get(PARAM_PHOTO_URL);

        final String orderId = messageData.get(PARAM_ORDER_ID);
        switch (action) {
            case ACTION_ORDER_DETAILS:
                if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(id)) {
                    final PendingIntent pendingIntent = getOrderDetailsScreenIntent(Integer.valueOf(id), Integer.valueOf(orderId));
                    sendNotification(pendingIntent, NOTIFICATION_ID_ORDERS, title, subtitle, description, photoUrl);
                }
                break;
        }
    }

    /**
     * The back stack places MainActivity under the details screen, so pressing back from the
     * notification's screen lands on the main screen.
     */
    private PendingIntent getNotificationDetailsScreenIntent(Notification notification) {
        final TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(new Intent(context, MainActivity.class));

        final Intent notificationIntent = new Intent(context, NotificationDetailsActivity.class);
        notificationIntent.putExtra("EXTRA_NOTIFICATION", Parcels.wrap(notification));
        stackBuilder.addNextIntent(notificationIntent);

        // Request code 0 with UPDATE_CURRENT: a later call for the same screen updates the extras
        // of the PendingIntent an earlier notification already holds.
        return stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * The referral screen is reached through ContainerActivity, selected by the "TAG" extra, with
     * the id wrapped in a "PUSH" bundle.
     */
    private PendingIntent getFriendReferralScreenIntent(String id) {
        final TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(new Intent(context, MainActivity.class));

        final Intent notificationIntent = new Intent(context, ContainerActivity.class);
        notificationIntent.putExtra("TAG", "REFER_FRIEND")
                .putExtra("PARAM_SCREEN_SOURCE", "FRIEND_PUSH");
        final Bundle push = new Bundle();
        push.putString(PARAM_ID, id);
        notificationIntent.putExtra("PUSH", push);
        stackBuilder.addNextIntent(notificationIntent);

        return stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Opens the notifications list above MainActivity, passing the payload id inside a "PUSH"
     * bundle and marking the source as a push.
     */
    private PendingIntent getNotificationsScreenIntent(String id) {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(new Intent(context, MainActivity.class));

        Intent notificationIntent = new Intent(context, NotificationsActivity.class);
        notificationIntent.putExtra("PARAM_SCREEN_SOURCE", "PUSH");
        final Bundle push = new Bundle();
        push.putString(PARAM_ID, id);
        notificationIntent.putExtra("PUSH", push);
        stackBuilder.addNextIntent(notificationIntent);

        return stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Unlike the other intent builders, this one opens MainActivity directly with no back stack;
     * the two flags tell it how the analysis ended.
     */
    private PendingIntent getReportDetailScreenIntent(boolean isResultSuccess, boolean isAnalysisError) {
        final Intent resultIntent = new Intent(context, MainActivity.class);
        resultIntent.putExtra("EXTRA_IS_RESULT_SUCCESS", isResultSuccess);
        resultIntent.putExtra("EXTRA_IS_ANALYSIS_ERROR", isAnalysisError);
        return PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Both the notification id and the survey id travel as int extras to the survey details
     * screen.
     */
    private PendingIntent getSurveyDetailsScreenIntent(int notificationId, int surveyId) {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(new Intent(context, MainActivity.class));

        Intent notificationIntent = new Intent(context, SurveyDetailsActivity.class);
        notificationIntent.putExtra("EXTRA_NOTIFICATION_ID", notificationId);
        notificationIntent.putExtra("EXTRA_SURVEY_ID", surveyId);
        stackBuilder.addNextIntent(notificationIntent);

        return stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Same structure as the survey intent, with the order id in place of the survey id.
     */
    private PendingIntent getOrderDetailsScreenIntent(int notificationId, int orderId) {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(new Intent(context, MainActivity.class));

        Intent notificationIntent = new Intent(context, OrderDetailsActivity.class);
        notificationIntent.putExtra("EXTRA_NOTIFICATION_ID", notificationId);
        notificationIntent.putExtra("EXTRA_ORDER_ID", orderId);
        stackBuilder.addNextIntent(notificationIntent);

        return stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    // Renders a marketing notification sent through CleverTap
    private void sendCTNotification(Context context, PendingIntent pendingIntent, int notificationId, Map<String, String> messageData) {
        // On Android O and later the payload must name a channel in "wzrk_cid" that the app has
        // already registered, otherwise the method logs the reason and posts nothing.
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        final String channelId = messageData.get("wzrk_cid");
        final boolean requiresChannelId = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O);

        if (requiresChannelId) {
            String error = null;
            if (TextUtils.isEmpty(channelId)) {
                error = "Unable to render notification, channelId is required but not provided in the notification payload: " + messageData.toString();
            } else if (notificationManager.getNotificationChannel(channelId) == null) {
                error = "Unable to render notification, channelId: " + channelId + " not registered by the app.";
            }

            if (error != null) {
                // invalid CT notification, fail gracefully
                Log.d(TAG, error);
                return;
            }
        }

        // Title comes from "nt" and body from "nm"; either may be null, which leaves that part of
        // the notification empty.
        String contentTitle = messageData.get("nt");
        String contentText = messageData.get("nm");
        String bigpictureUrl = messageData.get("wzrk_bp");

        NotificationCompat.Style style;
        // The "http" prefix also matches https URLs; any other value, or no value, goes straight
        // to the big-text style.
        if (bigpictureUrl != null && bigpictureUrl.startsWith("http")) {
            try {
                NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                // The download blocks this thread; a null bitmap is turned into an exception so
                // the catch below falls back to big text in the same way as a network error.
                Bitmap bpMap = getBitmapFromURL(bigpictureUrl, false, context);
                if (bpMap == null) {
                    throw new Exception("Failed to fetch big picture!");
                }
                // A "wzrk_nms" value takes precedence over the body as the expanded picture's
                // summary line.
                if (messageData.containsKey("wzrk_nms")) {
                    String summaryUrl = messageData.get("wzrk_nms");
                    style = bigPictureStyle
                            .setSummaryText(summaryUrl)
                            .bigPicture(bpMap);
                } else {
                    style = bigPictureStyle
                            .setSummaryText(contentText)
                            .bigPicture(bpMap);
                }
            } catch (Throwable t) {
                style = new NotificationCompat.BigTextStyle()
                        .bigText(contentText);
                Log.v(TAG, "Falling back to big text notification, couldn't fetch big picture", t);
            }
        } else {
            style = new NotificationCompat.BigTextStyle()
                    .bigText(contentText);
        }

        final NotificationCompat.Builder nb;
        if (requiresChannelId) {
            // On these versions an empty channel id has already returned above, so the builder
            // takes the channel named in the payload.
            if (channelId != null && channelId.length() > 0) {
                nb = new NotificationCompat.Builder(context, channelId);
            } else {
                // the user hasn't specified a channel, use the default
                nb = new NotificationCompat.Builder(context, "com.talvafen.clevertap.channel.general");
            }

            // set the notification sub-text if one was supplied using NotificationCompat.Builder#setSubText
            if (messageData.containsKey("wzrk_st")) {
                nb.setSubText(messageData.get("wzrk_st"));
            }

        } else {
            nb = new NotificationCompat.Builder(context);
        }

        // The value must be a string Color.parseColor accepts, such as "#RRGGBB"; it throws
        // IllegalArgumentException otherwise.
        if (messageData.containsKey("wzrk_clr")) {
            final String colorStr = messageData.get("wzrk_clr");
            nb.setColor(Color.parseColor(colorStr));
            nb.setColorized(true);
        }

        // Auto-cancel removes the notification once tapped; high priority and default sound and
        // vibration apply on versions that read them from the builder.
        nb.setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setStyle(style)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE)
                .setSmallIcon(R.mipmap.ic_launcher_transparent);

        // Passing true means a missing or failed "ico" download falls back to the app's logo or
        // icon, so a large icon is always attempted.
        Bitmap icon = getBitmapFromURL(messageData.get("ico"), true, context);
        nb.setLargeIcon(icon);

        // "wzrk_acts" holds a JSON array of buttons, each read for its icon name, title and deep
        // link.
        final String notificationActionsPayload = messageData.get("wzrk_acts");

        if (notificationActionsPayload != null) {
            //create notification action buttons
            try {
                final Gson gson = new Gson();
                // The TypeToken keeps the element type at runtime so Gson builds
                // NotificationAction objects rather than generic maps.
                final List<NotificationAction> notificationActions =
                        gson.fromJson(notificationActionsPayload, new TypeToken<List<NotificationAction>>() {}.getType());
                if (notificationActions != null &&
                        !notificationActions.isEmpty()) {

                    // Each button is tried on its own, so one bad entry is skipped while the rest
                    // are still added; a parse failure of the whole array skips all buttons but
                    // still posts the notification.
                    for (NotificationAction action : notificationActions) {
                        try {
                            // The icon is looked up by name among drawable resources;
                            // getIdentifier returns 0 when no resource has that name.
                            final int actionIcon = context.getResources().getIdentifier(action.icon, "drawable", context.getPackageName());
                            PendingIntent pIntent = createActionIntent(notificationId, action.deeplink);
                            nb.addAction(actionIcon, action.title, pIntent)
                                    .setAutoCancel(true);
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }


        sendNotification(notificationId, nb);

    }

    /**
     * Builds a VIEW intent for a button's deep link, appending the notification ID as a query
     * parameter, e.g. a link with no query gains "?notification_id=1010"; an empty link leaves the
     * intent without data.
     */
    private PendingIntent createActionIntent(int notificationId, String actionDeepLink) {
        final Intent actionIntent = new Intent(Intent.ACTION_VIEW);
        if (!TextUtils.isEmpty(actionDeepLink)) {
            actionIntent.setData(Uri.parse(actionDeepLink).buildUpon()
                    .appendQueryParameter("notification_id", String.valueOf(notificationId)).build());
        }
        // Request code 0 with ONE_SHOT and no update flag: buttons whose intents are equal share
        // one PendingIntent.
        return PendingIntent.getActivity(context, 0, actionIntent, PendingIntent.FLAG_ONE_SHOT);
    }

    /**
     * Shared by all action-carrying handlers and the analysis result: build the standard
     * notification, then post it under the given ID.
     */
    private void sendNotification(PendingIntent pendingIntent, int notificationId, String title, String subtitle, String description, String photoUrl) {
        NotificationCompat.Builder builder = createNotificationBuilder(pendingIntent, title, subtitle, description, photoUrl);
        sendNotification(notificationId, builder);
    }

    /**
     * Builds the notification posted on CHANNEL_ID, with the title repeated as the expanded
     * heading and the description as both short and expanded text.
     */
    private NotificationCompat.Builder createNotificationBuilder(PendingIntent pendingIntent, String title, String subtitle, String description, String photoUrl) {
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE)
                .setContentTitle(title)
                .setContentText(description)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .setBigContentTitle(title)
                        .bigText(description)
                )
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setColor(ContextCompat.getColor(context, R.color.colorAccent))
                .setNumber(++numMessages);

        // Lollipop and later use the transparent launcher icon as the status-bar icon; earlier
        // versions use the regular one.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.mipmap.ic_launcher_transparent);
        } else {
            builder.setSmallIcon(R.mipmap.ic_launcher);
        }

        if (!TextUtils.isEmpty(subtitle)) {
            builder.setSubText(subtitle);
        }

        // An empty photo URL skips the download; a malformed URL or network failure is an
        // IOException and is only printed, so the notification is posted without a large icon.
        try {
            if (!TextUtils.isEmpty(photoUrl)) {
                URL url = new URL(photoUrl);
                // The connection is wrapped by Firebase Performance instrumentation before
                // opening, and try-with-resources closes the stream even when decoding fails.
                try (InputStream in = ((URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection())).getInputStream()) {
                    // decodeStream returns null for data it cannot decode, which leaves the large
                    // icon unset.
                    Bitmap icon = BitmapFactory.decodeStream(in);
                    builder.setLargeIcon(icon);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder;
    }

    /**
     * Final step for both paths; it does nothing if the notification service is unavailable.
     */
    private void sendNotification(int notificationId, NotificationCompat.Builder builder) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Creating a channel that already exists does not reset its importance, so repeating
            // this before each post only matters the first time.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
            }
            notificationManager.notify(notificationId, builder.build());
        }
    }

    /**
     * Returns the downloaded bitmap, or when the URL is null, empty, unreachable or undecodable,
     * the app icon if useAppIcon is true and null otherwise.
     */
    private Bitmap getBitmapFromURL(String url, boolean useAppIcon, Context context) {
        Bitmap myBitmap = null;
        try {
            // The empty-URL case returns before any connection is attempted.
            if (url == null || url.equals("")) {
                if (useAppIcon) {
                    return getAppIcon(context);
                }
                return null;
            }
            URL connectionURL = new URL(url);
            try (InputStream in = ((URLConnection) FirebasePerfUrlConnection.instrument(connectionURL.openConnection())).getInputStream()) {
                myBitmap = BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (myBitmap != null) {
            return myBitmap;
        } else if (useAppIcon) {
            return getAppIcon(context);
        } else {
            return null;
        }
    }

    /**
     * Prefers the application logo and uses the application icon when there is none; the thrown
     * exception only routes a null logo into the fallback.
     */
    private static Bitmap getAppIcon(Context context) throws NullPointerException {
        try {
            Drawable icon = context.getPackageManager().getApplicationLogo(context.getApplicationInfo());
            if (icon == null) {
                throw new Exception("Logo is null");
            }
            return drawableToBitmap(icon);
        } catch (Exception e) {
            Drawable icon = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
            return drawableToBitmap(icon);
        }
    }

    /**
     * A BitmapDrawable already holds a bitmap, which is returned as is; any other drawable is
     * drawn at its intrinsic size onto a new ARGB_8888 bitmap, and createBitmap rejects the -1
     * size some drawables report.
     */
    private static Bitmap drawableToBitmap(Drawable drawable) throws NullPointerException {

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }
}

/*
 * Wraps one private SharedPreferences file in static getters and setters for session data, sync
 * markers, onboarding state, insight flags and cached JSON objects. init must run before any other
 * method, because every accessor reads the static pref field that only init assigns; until then
 * each call throws NullPointerException. Each public setter goes through a private setBoolean,
 * setString, setLong or setInteger helper that opens an editor, puts one value and calls apply, so
 * every write is its own commit. Objects such as the user, auth object, quiz answers and
 * onboarding inputs are stored as JSON strings written and read through the Parser singleton. Each
 * getter supplies its own default for an absent key, and clear() deletes every key except those in
 * EXCLUDE_KEYS_ON_CLEAR.
 */
package com.talvafen.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.talvafen.data.base.Parser;
import com.talvafen.data.models.auth.AuthObject;
import com.talvafen.data.models.users.domain.User;
import com.talvafen.screens.onboarding.OnboardingInputsData;
import com.talvafen.screens.quiz.QuizAnswerDataHolder;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class PrefHelpers {

    /**
     * Constants
     */
    private static final String PREFERENCES_NAME = "troveskin-pref";

    /**
     * The string values, not the constant names, are the keys written to storage; changing a
     * string leaves data saved under the old key unreachable, while renaming a constant changes
     * nothing on disk.
     */
    private static final String KEY_CURRENT_USER_ID = "user_id";
    private static final String KEY_CURRENT_USER_INFO = "user_info";
    private static final String KEY_AUTH_OBJECT = "key_auth_object";

    /**
     * The three last-sync values are stored as plain strings with no format check here, and they
     * read back as null until first set.
     */
    private static final String KEY_LAST_SYNC_DATE_TIME = "last_sync_date_time";
    private static final String KEY_LAST_SYNC_DATE_TIME_NOTIFICATIONS = "last_sync_date_time_notifications";
    private static final String KEY_LAST_SYNC_DATE_TIME_FEED = "last_sync_date_time_feed";

    /**
     * Most onboarding and routine flags read back as false when never written; the expiry dialog
     * flag is the exception and defaults to true.
     */
    private static final String KEY_ONBOARDING_VIEWED = "onboarding_viewed";
    private static final String KEY_HAS_SEEN_ONBOARD_SUCCESS_STATE = "has_seen_onboard_success_state";
    private static final String KEY_HAS_COMPLETED_ONBOARD_TASKS = "has_completed_onboard_tasks";
    private static final String KEY_ONBOARD_SUCCESS_STATE_EXPIRY = "onboard_success_state_expiry";
    private static final String KEY_ONBOARDING_QUIZ_COMPLETED = "onboarding_quiz_completed";
    private static final String KEY_ONBOARDING_QUIZ_ANSWERS = "onboarding_quiz_answers";
    private static final String KEY_ONBOARDING_INPUTS_DATA = "onboarding_inputs";
    private static final String KEY_ROUTINE_MORNING_EXISTED = "routine_morning_existed";
    private static final String KEY_ROUTINE_NIGHT_EXISTED = "routine_night_existed";
    private static final String KEY_SHOULD_SHOW_EXPIRY_DIALOG = "should_show_expiry_dialog";

    private static final String KEY_SHOULD_SHOW_NEW_FEATURE_DIALOG = "should_show_new_feature_dialog";

    private static final String KEY_PUSH_TOKEN = "push_token";
    private static final String KEY_NEW_FEATURE_DIALOG_VIEWED = "new_feature_dialog_viewed";
    private static final String KEY_NEW_FEATURE_FEED_VIEWED = "new_feature_feed_viewed";
    private static final String KEY_TOPIC_FEED_UPDATE_SUBSCRIBED = "topic_feed_update_subscribed";
    private static final String KEY_HAS_FEED_UPDATE = "has_feed_update";
    private static final String KEY_HAS_UNREAD_NOTIFICATIONS = "has_unread_notifications";
    /**
     * Stored independently of KEY_HAS_UNREAD_NOTIFICATIONS; setting the count does not change the
     * flag, nor the other way round.
     */
    private static final String KEY_UNREAD_NOTIFICATIONS_COUNT = "unread_notifications_count";
    private static final String KEY_REFETCH_DATA_NEEDED = "refetch_data_needed";

    /**
     * Keys that survive clear(); every key not listed here, including the user id, user info, auth
     * object and build number, is deleted. Adding a key to this array is what makes it persist
     * across clear().
     */
    private static final String[] EXCLUDE_KEYS_ON_CLEAR = {
            KEY_ONBOARDING_VIEWED,
            KEY_ONBOARDING_QUIZ_COMPLETED,
            KEY_PUSH_TOKEN,
            KEY_NEW_FEATURE_FEED_VIEWED,
            KEY_TOPIC_FEED_UPDATE_SUBSCRIBED,
            KEY_HAS_FEED_UPDATE,
            KEY_REFETCH_DATA_NEEDED
    };

    /**
     * Read with a default of "0.0.0" when absent, and written only by
     * setVersionForWhichThePopupWasShown.
     */
    private static final String LAST_VERSION_FOR_WHICH_THE_POPUP_WAS_SHOWN = "last_version_for_which_the_popup_was_sown";
    private static final String KEY_SYNC_ALL_ROUTINES_FROM_SERVER = "sync_all_routines_from_server";
    /**
     * The shown code only ever writes false here; because the key is not excluded from clear(),
     * clearing deletes it and isUserAlreadyLoggedIn falls back to true.
     */
    private static final String KEY_IS_USER_ALREADY_LOGGED_IN = "is_user_already_logged_in";

    /**
     * Counter advanced by increaseUserLogProgress; it reads as 0 when absent.
     */
    private static final String KEY_USER_LOG_PROGRESS = "user_log_progress";

    private static final String KEY_HAS_SEEN_HOME_PI_HINT = "has_seen_home_pi_hint";

    private static final String KEY_IS_MORNING_LOG_INSIGHTS_FETCHED_ONCE = "is_morning_log_insights_fetched_once";
    /**
     * Timestamp keys are stored as longs; 0 is both the default and the value resetInsightsPrefs
     * writes, so a reset reads the same as never fetched.
     */
    private static final String KEY_RECOM_PRODUCTS_FETCH_TIMESTAMP = "recommended_products_fetch_timestamp";
    private static final String KEY_RECOM_ROUTINE_FETCH_TIMESTAMP = "recommended_routines_fetch_timestamp";
    private static final String KEY_INSIGHTS_LOADING_TIMESTAMP = "insights_loading_timestamp";
    private static final String KEY_INSIGHTS_HINT_MSG_TIMESTAMP = "insights_hint_msg_timestamp";
    private static final String KEY_IS_EVENING_LOG_INSIGHTS_FETCHED_ONCE = "is_evening_log_insights_fetched_once";
    private static final String KEY_IS_ROUTINE_LOG_INSIGHTS_FETCHED_ONCE = "is_routine_log_insights_fetched_once";
    private static final String KEY_IS_RECOMM_ROUTINE_INSIGHTS_FETCHED_ONCE = "is_recomm_routine_insights_fetched_once";
    private static final String KEY_IS_RECOMM_PRODUCTS_INSIGHTS_FETCHED_ONCE = "is_recomm_products_insights_fetched_once";
    private static final String KEY_IS_CLEAR_LOG_INSIGHT_SCHEDULED = "is_clear_log_insights_scheduled";

    /**
     * Member variables
     */
    private static SharedPreferences pref;

    /**
     * ---------------------------------------------------------------------------------------------
     * Public methods
     * ---------------------------------------------------------------------------------------------
     */

    /**
     * Initializes the SharedPreferences connection.
     *
     * @param application
     */
    public static void init(Application application) {
        // MODE_PRIVATE limits the file to this app. A repeated call only replaces the reference.
        pref = application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Updates the persisted user id for the currently logged in user.
     *
     * @param userId
     */
    public static void updateCurrentUserId(int userId) {
        setInteger(KEY_CURRENT_USER_ID, userId);
    }

    /**
     * @return The persisted current logged in user id, otherwise <code>0</code> if not logged in.
     */
    public static int getCurrentUserId() {
        // 0 is the not-logged-in default, so a stored user id of 0 cannot be told apart from no
        // user.
        return getInteger(KEY_CURRENT_USER_ID, 0);
    }

    /**
     * Updates the persisted user info for the currently logged in user.
     *
     * @param userInfo
     */
    public static void updateCurrentUserInfo(User userInfo) {
        // The user is serialized to one JSON string through Parser; getCurrentUserInfo reverses
        // this with parseUserInfo.
        setString(KEY_CURRENT_USER_INFO, Parser.getInstance().toJson(userInfo));
    }

    /**
     * @return The persisted current logged in user details, otherwise <code>null</code> if not logged in.
     */
    public static User getCurrentUserInfo() {
        User user = null;
        // A null default separates a never-saved user from stored JSON; when the key is absent
        // Parser is never called and the method returns null.
        String json = getString(KEY_CURRENT_USER_INFO, null);
        if (json != null) {
            user = Parser.getInstance().parseUserInfo(json);
        }
        return user;
    }

    public static String getLastSyncDateTime() {
        // Null when never synced; clear() removes this key, so the first read after clearing is
        // null again.
        return getString(KEY_LAST_SYNC_DATE_TIME, null);
    }

    public static void setLastSyncDateTime(String dateTime) {
        setString(KEY_LAST_SYNC_DATE_TIME, dateTime);
    }

    public static String getLastSyncDateTimeNotifications() {
        return getString(KEY_LAST_SYNC_DATE_TIME_NOTIFICATIONS, null);
    }

    public static void setLastSyncDateTimeNotifications(String dateTime) {
        setString(KEY_LAST_SYNC_DATE_TIME_NOTIFICATIONS, dateTime);
    }

    public static String getLastSyncDateTimeFeed() {
        return getString(KEY_LAST_SYNC_DATE_TIME_FEED, null);
    }

    public static void setLastSyncDateTimeFeed(String dateTime) {
        setString(KEY_LAST_SYNC_DATE_TIME_FEED, dateTime);
    }

    /**
     * The key is in EXCLUDE_KEYS_ON_CLEAR, so a stored value survives clear().
     */
    public static void setOnboardingViewed(boolean viewed) {
        setBoolean(KEY_ONBOARDING_VIEWED, viewed);
    }

    public static boolean isOnboardingViewed() {
        // Reads pref directly instead of through getBoolean; the result is the same, false when
        // absent.
        return pref.getBoolean(KEY_ONBOARDING_VIEWED, false);
    }

    public static void setOnboardingQuizCompleted(boolean completed) {
        setBoolean(KEY_ONBOARDING_QUIZ_COMPLETED, completed);
    }

    public static void setOnboardingQuizAnswers(List<QuizAnswerDataHolder> answers) {
        // The whole list is replaced on each call, with no merge, so callers must pass the
        // complete set of answers.
        setString(KEY_ONBOARDING_QUIZ_ANSWERS, Parser.getInstance().toJson(answers));
    }

    public static List<QuizAnswerDataHolder> getOnboardingQuizAnswers() {
        List<QuizAnswerDataHolder> answers = null;
        // Returns null, not an empty list, when nothing is stored, so callers must check for null.
        String json = getString(KEY_ONBOARDING_QUIZ_ANSWERS, null);
        if (json != null) {
            answers = Parser.getInstance().parseQuizAnswers(json);
        }

        return answers;
    }

    public static void setOnboardingInputsData(final OnboardingInputsData inputsData) {
        setString(KEY_ONBOARDING_INPUTS_DATA, Parser.getInstance().toJson(inputsData));
    }

    public static OnboardingInputsData getOnboardingInputsData() {
        OnboardingInputsData onboardingInputsData = null;
        // Same pattern as the quiz answers: null when absent, otherwise whatever
        // parseOnboardingInputsData builds from the stored JSON.
        String json = getString(KEY_ONBOARDING_INPUTS_DATA, null);
        if (json != null) {
            onboardingInputsData = Parser.getInstance().parseOnboardingInputsData(json);
        }

        return onboardingInputsData;
    }

    public static boolean isOnboardingQuizCompleted() {
        return getBoolean(KEY_ONBOARDING_QUIZ_COMPLETED, false);
    }

    public static void setMorningRoutineExisted(boolean existed) {
        setBoolean(KEY_ROUTINE_MORNING_EXISTED, existed);
    }

    public static boolean isMorningRoutineExisted() {
        return getBoolean(KEY_ROUTINE_MORNING_EXISTED, false);
    }

    public static void setNightRoutineExisted(boolean existed) {
        setBoolean(KEY_ROUTINE_NIGHT_EXISTED, existed);
    }

    public static boolean isNightRoutineExisted() {
        return getBoolean(KEY_ROUTINE_NIGHT_EXISTED, false);
    }

    public static void setShouldShowExpiryDialog(boolean shouldShowExpiryDialog) {
        setBoolean(KEY_SHOULD_SHOW_EXPIRY_DIALOG, shouldShowExpiryDialog);
    }

    public static boolean shouldShowExpiryDialog() {
        // Defaults to true, so the dialog counts as due until false is stored; clear() removes the
        // key and restores that default.
        return getBoolean(KEY_SHOULD_SHOW_EXPIRY_DIALOG, true);
    }

    public static void setPushToken(String token) {
        // The push token is excluded from clear(), so it outlives clearing; putString with null
        // removes it instead.
        setString(KEY_PUSH_TOKEN, token);
    }

    public static String getPushToken() {
        return getString(KEY_PUSH_TOKEN, null);
    }

    public static void setNewFeatureFeedViewed(boolean viewed) {
        setBoolean(KEY_NEW_FEATURE_FEED_VIEWED, viewed);
    }

    public static boolean isNewFeatureFeedViewed() {
        return pref.getBoolean(KEY_NEW_FEATURE_FEED_VIEWED, false);
    }

    public static void setShouldShowUpdatesDialog(boolean viewed) {
        // Writes KEY_SHOULD_SHOW_NEW_FEATURE_DIALOG; shouldShowUpdatesDialog below does not read
        // this key and decides from the stored build number.
        setBoolean(KEY_SHOULD_SHOW_NEW_FEATURE_DIALOG, viewed);
    }

    /**
     * Declared among the methods but an ordinary constant; it is not in the exclude list, so
     * clear() brings the build number back to its default of 0.
     */
    private static final String KEY_BUILD_NUMBER = "build_number";

    public static int getBuildNumber() {
        return pref.getInt(KEY_BUILD_NUMBER, 0);
    }

    public static void setBuildNumber(int buildNumber) {
        setInteger(KEY_BUILD_NUMBER, buildNumber);
    }

    public static boolean shouldShowUpdatesDialog() {
        // True while the stored build number is below 590. With nothing stored, getBuildNumber
        // returns 0 and 0 < 590 gives true; a stored 590 or more gives false.
        return getBuildNumber() < 590;
    }

    public static void setNewFeatureDialogViewed(boolean viewed) {
        setBoolean(KEY_NEW_FEATURE_DIALOG_VIEWED, viewed);
    }

    public static boolean isNewFeatureDialogViewed() {
        return pref.getBoolean(KEY_NEW_FEATURE_DIALOG_VIEWED, false);
    }

    public static void setFeedUpdateTopicSubscribed(boolean subscribed) {
        setBoolean(KEY_TOPIC_FEED_UPDATE_SUBSCRIBED, subscribed);
    }

    public static boolean isSubscribedToFeedUpdateTopic() {
        return pref.getBoolean(KEY_TOPIC_FEED_UPDATE_SUBSCRIBED, false);
    }

    public static void setHasFeedUpdate(boolean hasFeedUpdate) {
        setBoolean(KEY_HAS_FEED_UPDATE, hasFeedUpdate);
    }

    public static boolean hasFeedUpdate() {
        return pref.getBoolean(KEY_HAS_FEED_UPDATE, false);
    }

    public static void setHasUnreadNotifications(boolean hasUnreadNotifications) {
        setBoolean(KEY_HAS_UNREAD_NOTIFICATIONS, hasUnreadNotifications);
    }

    public static boolean hasUnreadNotifications() {
        return pref.getBoolean(KEY_HAS_UNREAD_NOTIFICATIONS, false);
    }

    public static void setUnreadNotificationsCount(int count) {
        setInteger(KEY_UNREAD_NOTIFICATIONS_COUNT, count);
    }

    public static int getUnreadNotificationsCount() {
        return pref.getInt(KEY_UNREAD_NOTIFICATIONS_COUNT, 0);
    }

    public static void setRefetchDataNeeded(boolean needed) {
        setBoolean(KEY_REFETCH_DATA_NEEDED, needed);
    }

    public static boolean isRefetchDataNeeded() {
        // Defaults to true, so before anything is stored a refetch counts as needed; the key is
        // excluded from clear(), so a stored false stays false after clearing.
        return pref.getBoolean(KEY_REFETCH_DATA_NEEDED, true);
    }

    /**
     * Clears all persisted data except the keys listed in EXCLUDE_KEYS_ON_CLEAR.
     */
    public static void clear() {
        // Used only for its key set, to find every stored key whatever its value type.
        Map<String, ?> all = pref.getAll();
        // All removals go into one editor and are applied once at the end, so the clear is a
        // single batched write rather than one per key.
        SharedPreferences.Editor edit = pref.edit();
        // List view over the seven excluded keys; contains is a linear scan, which costs little at
        // this size.
        List<String> excludedKeys = Arrays.asList(EXCLUDE_KEYS_ON_CLEAR);
        for (String key : all.keySet()) {
            // Keys match by exact string, so a key absent from the list is removed whether it
            // holds a boolean, string, int or long.
            if (!excludedKeys.contains(key)) {
                edit.remove(key);
            }
        }
        // apply updates the in-memory values at once and writes to disk in the background, so
        // reads right after clear() already see the removals.
        edit.apply();
    }

    /**
     * ---------------------------------------------------------------------------------------------
     * Private methods
     * ---------------------------------------------------------------------------------------------
     */
    private static void setBoolean(String key, boolean value) {
        // One editor and one apply per value, so consecutive setter calls are separate writes,
        // each visible to readers at once.
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    private static boolean getBoolean(String key, boolean defaultValue) {
        // Each key here is written and read with one matching type; reading a key through a getter
        // of another type throws ClassCastException.
        return pref.getBoolean(key, defaultValue);
    }

    private static void setString(String key, String value) {
        SharedPreferences.Editor edit = pref.edit();
        // putString with a null value is equivalent to removing the key, so a later getString
        // returns the caller's default.
        edit.putString(key, value);
        edit.apply();
    }

    private static String getString(String key, String defaultValue) {
        return pref.getString(key, defaultValue);
    }

    private static void setLong(String key, long value) {
        SharedPreferences.Editor edit = pref.edit();
        edit.putLong(key, value);
        edit.apply();
    }

    private static long getLong(String key, long defaultValue) {
        return pref.getLong(key, defaultValue);
    }

    private static void setInteger(String key, int value) {
        SharedPreferences.Editor edit = pref.edit();
        edit.putInt(key, value);
        edit.apply();
    }

    private static int getInteger(String key, int defaultValue) {
        return pref.getInt(key, defaultValue);
    }

    // ONBOARD SUCCESS STATE PREF START //

    public static boolean hasSeenOnboardingSuccessState() {
        return getBoolean(KEY_HAS_SEEN_ONBOARD_SUCCESS_STATE, false);
    }

    public static void setSeenOnboardingSuccessState(boolean isSeen) {
        setBoolean(KEY_HAS_SEEN_ONBOARD_SUCCESS_STATE, isSeen);
    }

    public static boolean hasCompletedOnboardingTasks() {
        return getBoolean(KEY_HAS_COMPLETED_ONBOARD_TASKS, false);
    }

    public static void setCompletedOnboardingTasks(boolean isCompleted) {
        setBoolean(KEY_HAS_COMPLETED_ONBOARD_TASKS, isCompleted);
    }

    public static long getOnboardingSuccessStateExpiry() {
        // 0 is returned when no expiry has been stored; callers decide what the long measures.
        return getLong(KEY_ONBOARD_SUCCESS_STATE_EXPIRY, 0);
    }

    public static void setOnboardingSuccessStateExpiry(long expiryDate) {
        setLong(KEY_ONBOARD_SUCCESS_STATE_EXPIRY, expiryDate);
    }

    // ONBOARD SUCCESS STATE PREF END //

    public static String getLastVersionForWhichThePopupWasShown() {
        // Falls back to "0.0.0" when no version has been recorded, including after clear().
        return getString(LAST_VERSION_FOR_WHICH_THE_POPUP_WAS_SHOWN, "0.0.0");
    }

    public static void setVersionForWhichThePopupWasShown() {
        // Always stores the same fixed version string; the caller cannot pass a value.
        setString(LAST_VERSION_FOR_WHICH_THE_POPUP_WAS_SHOWN, "9.22.7");
    }

    public static void setSyncedAllRoutinesFromServer(boolean isSynced) {
        setBoolean(KEY_SYNC_ALL_ROUTINES_FROM_SERVER, isSynced);
    }

    public static boolean hasSyncedAllRoutinesFromServer() {
        // Defaults to false; the key is not excluded, so clear() sets this back to not synced.
        return getBoolean(KEY_SYNC_ALL_ROUTINES_FROM_SERVER, false);
    }

    public static void setUserNotAlreadyLoggedIn() {
        // The only writer of this key, and it writes false only; true is reachable only as the
        // default of an absent key.
        setBoolean(KEY_IS_USER_ALREADY_LOGGED_IN, false);
    }

    /**
     * Default value is <code>true</code> when nothing has been persisted yet.
     */
    public static boolean isUserAlreadyLoggedIn() {
        return getBoolean(KEY_IS_USER_ALREADY_LOGGED_IN, true);
    }

    public static void increaseUserLogProgress() {
        // Reads the current count through getLastUserLogProgress, 0 when absent, and stores that
        // plus one, so the first call stores 1. The read and the write are separate steps, and at
        // Integer.MAX_VALUE the int addition wraps to Integer.MIN_VALUE.
        setInteger(KEY_USER_LOG_PROGRESS, getLastUserLogProgress() + 1);
    }

    public static boolean isUserAlreadySeenPersonalInsightHint() {
        return getBoolean(KEY_HAS_SEEN_HOME_PI_HINT, false);
    }

    public static void setUserSeenPersonalInsightHint() {
        // Only ever sets true; no method here unsets it, though clear() removes the key and the
        // getter then returns false again.
        setBoolean(KEY_HAS_SEEN_HOME_PI_HINT, true);
    }

    public static boolean isMorningInsightsAlreadyFetched() {
        // Each once-fetched insight flag defaults to false and is reset to false by
        // resetInsightsPrefs.
        return getBoolean(KEY_IS_MORNING_LOG_INSIGHTS_FETCHED_ONCE, false);
    }

    public static void setMorningInsightsAlreadyFetched(boolean isFetched) {
        setBoolean(KEY_IS_MORNING_LOG_INSIGHTS_FETCHED_ONCE, isFetched);
    }

    public static boolean isEveningInsightsAlreadyFetched() {
        return getBoolean(KEY_IS_EVENING_LOG_INSIGHTS_FETCHED_ONCE, false);
    }

    public static void setEveningInsightsAlreadyFetched(boolean isFetched) {
        setBoolean(KEY_IS_EVENING_LOG_INSIGHTS_FETCHED_ONCE, isFetched);
    }

    public static boolean isRoutineLogInsightsAlreadyFetched() {
        return getBoolean(KEY_IS_ROUTINE_LOG_INSIGHTS_FETCHED_ONCE, false);
    }

    public static void setRoutineLogInsightsAlreadyFetched(boolean isFetched) {
        setBoolean(KEY_IS_ROUTINE_LOG_INSIGHTS_FETCHED_ONCE, isFetched);
    }

    public static boolean isRecommRoutineInsightsAlreadyFetched() {
        return getBoolean(KEY_IS_RECOMM_ROUTINE_INSIGHTS_FETCHED_ONCE, false);
    }

    public static void setRecommRoutineInsightsAlreadyFetched(boolean isFetched) {
        setBoolean(KEY_IS_RECOMM_ROUTINE_INSIGHTS_FETCHED_ONCE, isFetched);
    }

    public static boolean isRecommProductsInsightsAlreadyFetched() {
        return getBoolean(KEY_IS_RECOMM_PRODUCTS_INSIGHTS_FETCHED_ONCE, false);
    }

    public static void setRecommProductsInsightsAlreadyFetched(boolean isFetched) {
        setBoolean(KEY_IS_RECOMM_PRODUCTS_INSIGHTS_FETCHED_ONCE, isFetched);
    }

    public static int getLastUserLogProgress() {
        return getInteger(KEY_USER_LOG_PROGRESS, 0);
    }

    public static long getRecommendedProductsLastFetchTimestamp() {
        return getLong(KEY_RECOM_PRODUCTS_FETCH_TIMESTAMP, 0);
    }

    public static void setRecommendedProductsFetchTimestamp(long expiryDate) {
        // The caller's long is stored unchanged; resetInsightsPrefs passes 0 to restore the
        // never-fetched state.
        setLong(KEY_RECOM_PRODUCTS_FETCH_TIMESTAMP, expiryDate);
    }

    public static long getRecommendedRoutineLastFetchTimestamp() {
        return getLong(KEY_RECOM_ROUTINE_FETCH_TIMESTAMP, 0);
    }

    public static void setRecommendedRoutineFetchTimestamp(long expiryDate) {
        setLong(KEY_RECOM_ROUTINE_FETCH_TIMESTAMP, expiryDate);
    }

    public static long getInsightsLoadingLastTimestamp() {
        return getLong(KEY_INSIGHTS_LOADING_TIMESTAMP, 0);
    }

    public static void setInsightsLoadingLastTimestamp(long expiryDate) {
        // Unlike the two recommendation timestamps, this one and the hint timestamp below are left
        // untouched by resetInsightsPrefs.
        setLong(KEY_INSIGHTS_LOADING_TIMESTAMP, expiryDate);
    }

    public static long getInsightsHintMsgLastTimestamp() {
        return getLong(KEY_INSIGHTS_HINT_MSG_TIMESTAMP, 0);
    }

    public static void setInsightsHintMsgLastTimestamp(long expiryDate) {
        setLong(KEY_INSIGHTS_HINT_MSG_TIMESTAMP, expiryDate);
    }

    public static boolean isDailyLogInsightsClearScheduled() {
        return getBoolean(KEY_IS_CLEAR_LOG_INSIGHT_SCHEDULED, false);
    }

    public static void setDailyLogInsightsClearScheduled(boolean isScheduled) {
        setBoolean(KEY_IS_CLEAR_LOG_INSIGHT_SCHEDULED, isScheduled);
    }

    public static void setAuthObject(AuthObject authSession) {
        // Stored as JSON through Parser like the user info; not excluded, so clear() deletes the
        // stored auth object.
        setString(KEY_AUTH_OBJECT, Parser.getInstance().toJson(authSession));
    }

    public static AuthObject getAuthObject() {
        AuthObject authSession = null;
        // Null when nothing is stored, which is also the state after clear().
        String json = getString(KEY_AUTH_OBJECT, null);
        if (json != null) {
            authSession = Parser.getInstance().parseAuthObject(json);
        }
        return authSession;
    }

    public static void resetInsightsPrefs() {
        // Puts both recommendation timestamps back to 0 and every once-fetched insight flag plus
        // the clear-scheduled flag back to false; each setter applies on its own, so this is eight
        // separate writes, not one batch.
        setRecommendedRoutineFetchTimestamp(0);
        setRecommRoutineInsightsAlreadyFetched(false);
        setRecommendedProductsFetchTimestamp(0);
        setRecommProductsInsightsAlreadyFetched(false);
        setMorningInsightsAlreadyFetched(false);
        setEveningInsightsAlreadyFetched(false);
        setRoutineLogInsightsAlreadyFetched(false);
        // After this, isDailyLogInsightsClearScheduled reports false until a caller stores true
        // again.
        setDailyLogInsightsClearScheduled(false);
    }
}

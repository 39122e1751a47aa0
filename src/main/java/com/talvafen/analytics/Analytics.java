/*
 * Wraps one static FirebaseAnalytics instance. init stores the instance and registers default
 * parameters (app_build and platform "android") that go with every event. updateUserProperties
 * copies the user's id, age, gender and skin type into user properties. logEvent adds the category
 * to a parameter bundle, writes a JSON rendering to logcat and forwards the event. PropertyBuilder
 * assembles string parameter bundles, and the nested constant classes hold the property keys,
 * categories, event names, parameter keys and parameter values.
 */
package com.talvafen.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import com.facebook.internal.BundleJSONConverter;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.talvafen.data.converters.GenderConverter;
import com.talvafen.data.converters.SkinTypeConverter;
import com.talvafen.data.models.users.domain.User;
import com.talvafen.utils.DeviceInfoHelpers;

public class Analytics {
    private static final String TAG = Analytics.class.getSimpleName();

    /**
     * Assigned only by init and null until then, so logEvent and updateUserProperties depend on
     * init having run first.
     */
    private static FirebaseAnalytics analytics;

    /**
     * The instance must be assigned before setDefaultPropertiesForAllEvents, which calls
     * setDefaultEventParameters on it.
     */
    public static void init(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
        setDefaultPropertiesForAllEvents(context);
    }

    /**
     * Each value is turned into a string because user properties are strings: an age of 25 becomes
     * "25", and gender is first converted to its integer code, then to text. user must be
     * non-null, since its fields are read directly.
     */
    public static void updateUserProperties(User user) {
        analytics.setUserId(user.getUid());
        analytics.setUserProperty(UserProperty.AGE, String.valueOf(user.age));
        analytics.setUserProperty(UserProperty.GENDER, String.valueOf(GenderConverter.fromEnumToInt(user.gender)));
        analytics.setUserProperty(UserProperty.SKIN_TYPE, SkinTypeConverter.fromEnumToString(user.skinType));
    }

    public static void logEvent(String category, String name) {
        logEvent(category, name, null);
    }

    /**
     * A caller's bundle is modified in place: the category is written into it under "category",
     * replacing any value already stored for that key. Passing null uses a fresh bundle.
     */
    public static void logEvent(String category, String name, Bundle params) {
        if (params == null) {
            params = new Bundle();
        }
        params.putString("category", category);
        // Stays null if JSON conversion throws. The failure is only logged as a warning, the info
        // log then shows "null" for the params, and the event is still sent.
        String logParams = null;
        try {
            logParams = BundleJSONConverter.convertToJSON(params).toString();
        } catch (Exception e) {
            Log.w(TAG, e.getLocalizedMessage());
        }
        Log.i(TAG, String.format("Analytics > Log Event > Category: %s, Name: %s, Params: %s", category, name, logParams));
        analytics.logEvent(name, params);
    }

    /**
     * Each call returns a new, independent builder.
     */
    public static PropertyBuilder newPropertyBuilder() {
        return new PropertyBuilder();
    }

    private static void setDefaultPropertiesForAllEvents(Context context) {
        Pair<String, Integer> versionInfo = DeviceInfoHelpers.getAppVersionInfo(context);
        Bundle params = new Bundle();
        // String.valueOf on the Integer turns a second element of 42 into "42", and a null second
        // element into "null".
        params.putString(Event.Property.APP_BUILD, String.valueOf(versionInfo.second));
        params.putString(Event.Property.PLATFORM, "android");
        analytics.setDefaultEventParameters(params);
    }

    /**
     * build hands back the builder's own bundle rather than a copy, so further setProperty calls
     * on the same builder also change a bundle already returned. Setting a key twice keeps the
     * last value.
     */
    public static class PropertyBuilder {
        private final Bundle bundle;

        /**
         * Private, so outside code gets instances only through newPropertyBuilder.
         */
        private PropertyBuilder() {
            bundle = new Bundle();
        }

        public PropertyBuilder setProperty(String key, String value) {
            bundle.putString(key, value);
            return this;
        }

        public Bundle build() {
            return bundle;
        }
    }

    /**
     * Keys passed to setUserProperty in updateUserProperties.
     */
    public static class UserProperty {
        public static final String AGE = "age";
        public static final String GENDER = "gender";
        public static final String SKIN_TYPE = "skin_type";
    }

    public static class Event {
        /**
         * Private, so only Analytics can reach these keys; they name the default parameters set in
         * setDefaultPropertiesForAllEvents.
         */
        private static class Property {
            public static final String APP_BUILD = "app_build";
            public static final String PLATFORM = "platform";
        }

        /**
         * Category labels. logEvent stores whatever category it receives under the "category"
         * parameter.
         */
        public static class Category {
            public static final String ONBOARDING = "Onboarding";
            public static final String GENERAL = "General";
            public static final String FEED = "Feed";
            public static final String FOLLOW_REQUESTS = "Follow Requests";
            public static final String SKIN_ANALYSIS = "Skin health analysis";
            public static final String AUTO_TRACKED = "Auto Tracked";
            public static final String INSIGHT = "Insight";
        }

        /**
         * Event name strings. logEvent passes its name argument unchanged as the FirebaseAnalytics
         * event name.
         */
        public static class Name {
            public static final String SEARCH = "search";
            public static final String SIGN_IN = "sign_in";
            public static final String SIGN_UP = "sign_up";
            public static final String SCREEN_VIEW = "screen_view";
            public static final String VISIBLE_VIEW = "visible_view";
            public static final String ACTION_COMPLETED = "action_completed";
            public static final String SKIN_ANALYSIS_SUBMITTED = "skin_health_analysis_submitted";
        }

        /**
         * Parameter key strings. Several constant names differ from their keys: INSIGHT_POSITION
         * is "position" and SKINCARE_PRODUCT_ID is "sc_product_id", so match logged data by value.
         */
        public static class Param {
            public static final String METHOD = "method";
            public static final String SEARCH_TERM = "search_term";
            public static final String LOGIN = "login";
            public static final String STATE = "state";
            public static final String STATUS = "status";
            public static final String VIEW_NAME = "view_name";
            public static final String ACTION = "action";
            public static final String POST_ID = "post_id";
            public static final String ID = "id";
            public static final String POST_TYPE = "post_type";
            public static final String COMMENT_ID = "comment_id";
            public static final String REPLY_ID = "reply_id";
            public static final String INSIGHT_POSITION = "position";
            public static final String INSIGHT_NOTIF_ID = "notif_id";
            public static final String INSIGHT_VIA = "via";
            public static final String INSIGHT_TYPE = "insight_type";
            public static final String INSIGHT_ID = "insight_id";
            public static final String SKINCARE_PRODUCT_ID = "sc_product_id";
            public static final String SKINCARE_PRODUCT_NAME = "sc_product_name";
            public static final String SUB_ACTION = "sub_action";
            public static final String PRODUCT_NAME = "product_name";
            public static final String PRODUCT_TYPE = "product_type";
            public static final String ROUTINE_ID = "routine_id";
            public static final String ROUTINE_TIME_OF_DAY = "routine_time_of_day";
            public static final String EDITED_TEMPLATE = "edited_template";
            public static final String LOCATION = "location";
            public static final String SELFIE_COUNT = "selfie_count";

        }

        /**
         * Parameter value strings. Like the keys, some differ from their constant names, for
         * instance NOTIFICATION_DRAWER is "notif_drawer".
         */
        public static class ParamValue {
            public static final String FEED = "feed";
            public static final String COMMENT_THREAD = "comment_thread";
            public static final String POST_DETAIL = "post_detail";
            public static final String LIKES_LIST = "likes_list";
            public static final String FOLLOW_USER = "follow_user";
            public static final String UNFOLLOW_USER = "unfollow_user";
            public static final String REMOVE_FOLLOWER = "remove_follower";
            public static final String REMOVE_FOLLOWING = "remove_following";
            public static final String POST_LIKE = "post_like";
            public static final String POST_SHARE = "post_share";
            public static final String POST_COMMENT = "post_comment";
            public static final String POST_COMMENT_REPLY = "post_comment_reply";
            public static final String FEED_PRODUCT_WISHLIST = "feed_product_wishlist";
            public static final String PRODUCT_STASH_ITEM = "product_stash_item";
            public static final String INSIGHT = "insight";
            public static final String INSIGHT_DISMISSED = "insight_dismissed";
            public static final String INSIGHT_BOOKMARK = "insight_bookmark";
            public static final String GLOBAL_PRODUCT = "global_product";
            public static final String MANUAL_PRODUCT = "manual_product";
            public static final String STASH = "stash";
            public static final String PRODUCT_WISHLISTED = "product_wishlisted";
            public static final String ROUTINE_LOGGED = "routine_logged";
            public static final String ROUTINE_STEP = "routine_step";
            public static final String ROUTINE_CREATED = "routine_created";
            public static final String SELFIE_LOG = "selfie_log";
            public static final String NOTIFICATION_DRAWER = "notif_drawer";

        }
    }
}

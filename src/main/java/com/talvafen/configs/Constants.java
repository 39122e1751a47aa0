/*
 * Collects app-wide constant values. Rating maps five mood levels to icon and label resources.
 * Format patterns with %s slots are meant for String.format, and date patterns use
 * SimpleDateFormat letters. Other entries are notification channel ids and names, share link
 * patterns, insight genre keys, animation durations, subscription and display limits, hydration
 * amounts and activity request codes. PhotoType takes its request codes from here.
 */
package com.talvafen.configs;

import com.talvafen.R;

public class Constants {

    /**
     * Declared in order from worst to best mood, so ordinal runs from 0 for AWFUL to 4 for GREAT.
     */
    public enum Rating {
        AWFUL(R.drawable.ic_awful, R.string.legend_mood_very_bad),
        BAD(R.drawable.ic_bad, R.string.legend_mood_bad),
        NEUTRAL(R.drawable.ic_neutral, R.string.legend_mood_neutral),
        GOOD(R.drawable.ic_good, R.string.legend_mood_good),
        GREAT(R.drawable.ic_great, R.string.legend_mood_very_good);

        private int imageResId;
        private int titleResId;

        Rating(int imageResId, int titleResId) {
            this.imageResId = imageResId;
            this.titleResId = titleResId;
        }

        public int getImageResId() {
            return imageResId;
        }

        public int getTitleResId() {
            return titleResId;
        }
    }

    /**
     * The extension and content type both describe JPEG, so a file name and its upload type should
     * agree.
     */
    public static final String IMAGE_EXTENSION = ".jpg";
    public static final String IMAGE_CONTENT_TYPE = "image/jpeg";
    /**
     * Largest photo size in pixels, with width 1440 and height 1920, a 3:4 portrait shape.
     */
    public static final int PHOTO_MAX_WIDTH = 1440;
    public static final int PHOTO_MAX_HEIGHT = 1920;

    public static final String AVATAR_STORAGE_PATH_PATTERN = "profile-photo/%s";
    /**
     * Takes three arguments, filled in the order of the %s slots. The other storage patterns take
     * one argument, except ANALYSIS_STORAGE_PATH_PATTERN, which takes two.
     */
    public static final String SELFIE_STORAGE_PATH_PATTERN = "gs://%s/%s/%s";
    public static final String SELFIE_LOG_STORAGE_PATH_PATTERN = "selfie-logs/%s";
    public static final String PRODUCT_PHOTO_STORAGE_PATH_PATTERN = "usr-prods/%s";
    public static final String FIREBASE_STORAGE_PATH_PATTERN = "public/%s";
    public static final String ANALYSIS_IMAGE_FILE_NAME = "analysis_image.jpg";
    public static final String ANALYSIS_STORAGE_PATH_PATTERN = "analysis/%s/%s";
    public static final String INSIGHTS_STICKY = "sticky";

    public static final String CONTACT_EMAIL = "hello@acme.example";
    public static final String LINK_LANDING_PAGE = "https://www.acme.example";
    public static final String LINK_PRIVACY_POLICY = "https://www.acme.example/privacy-policy";
    public static final String LINK_TERMS_OF_USE = "https://www.acme.example/terms-of-use";

    /**
     * hh with aa gives a 12-hour clock with a marker, so 14:05 prints as 02:05 PM. HH in the
     * patterns below gives 24-hour time.
     */
    public static final String DATETIME_TIME_OF_DAY = "hh:mm aa";
    public static final String DATETIME_PRODUCT_DATE = "d MMM yyyy";
    public static final String DATETIME_DATE_ONLY = "yyyy-MM-dd";
    public static final String DATETIME_HOUR_MINUTE = "HH:mm";
    public static final String DATETIME_HOUR_MINUTE_SECOND = "HH:mm:ss";
    public static final String DATETIME_DAY_OF_MONTH_SHORT = "d MMM";
    public static final String DATETIME_DAY_OF_WEEK_SHORT = "EEE";
    /**
     * EEEE prints the full day name and EEE the short form, as in Monday and Mon. MMM gives the
     * short month name in the same way.
     */
    public static final String DATETIME_DAY_OF_WEEK = "EEEE";
    public static final String DATETIME_INSIGHT_DATE = "yyyy MMM d";
    public static final String DATETIME_MONTH_SHORT = "MMM";
    public static final String DATETIME_MONTH_YEAR = "MMM yyyy";
    public static final String DATETIME_PHOTO_DATE = "EEEE, dd MMM yyyy";
    public static final String DATETIME_PHOTO_DATE_ONLY = "dd MMM yyyy";
    public static final String DATETIME_PHOTO_DATE_TIME = "dd MMM yyyy hh:mm aa";


    /**
     * An Android channel keeps its user settings under its id, so changing an id creates a
     * separate channel. Each id is paired with the display name that follows it.
     */
    public static final String NOTIFICATION_SOCIAL_CHANNEL_ID = "com.talvafen.notification.channel.social";
    public static final String NOTIFICATION_SOCIAL_CHANNEL_NAME = "Acme - Social";
    public static final String NOTIFICATION_ANALYSIS_CHANNEL_ID = "com.talvafen.notification.channel.sha";
    public static final String NOTIFICATION_ANALYSIS_CHANNEL_NAME = "Acme - Skin Health Analysis";
    public static final String NOTIFICATION_INSIGHTS_CHANNEL_ID = "com.talvafen.notification.channel.insights";
    public static final String NOTIFICATION_INSIGHTS_CHANNEL_NAME = "Acme - Insights";

    public static final String LINK_SHARE_DOMAIN_URI_PREFIX = "https://social.acme.example/posts";
    public static final String LINK_SHARE_PRODUCT_DETAIL_DOMAIN_URI_PREFIX = "https://links.acme.example";
    public static final String LINK_SHARE_USER_PROFILE_DETAIL_DOMAIN_URI_PREFIX = "https://links.acme.example";
    public static final String LINK_SHARE_IMAGE = "https://storage.googleapis.com/acme-app.appspot.com/thumbnails/general/ts_logo_512.png";
    /**
     * The %s slot takes the post id. The user profile pattern below takes two values, the user id
     * and then the second id.
     */
    public static final String LINK_SHARE_SOCIAL = "https://www.acme.example/social?postId=%s";
    public static final String LINK_SHARE_PRODUCT_DETAIL = "https://www.acme.example/skincareproducts?id=%s";
    public static final String LINK_SHARE_USER_PROFILE_DETAIL = "https://www.acme.example/users?userId=%s&tsId=%s";

    public static final String INSIGHT_GENRE_GENERAL = "general";
    public static final String INSIGHT_GENRE_ROUTINE_LOG = "routine_log";
    public static final String INSIGHT_GENRE_EVENING_LOG = "evening_log";
    public static final String INSIGHT_GENRE_MORNING_LOG = "morning_log";
    public static final String INSIGHT_GENRE_RECOMM_ROUTINE = "recommended_routine";
    public static final String INSIGHT_GENRE_RECOMM_PRODUCTS = "recommended_products";

    public static final int ANIM_SHORT_DURATION = 250;
    public static final int ANIM_MEDIUM_DURATION = 500;

    public static final int SPOTLIGHT_ANIMATION_DURATION = 1000;

    /**
     * ISO 8601 period notation for one year.
     */
    public static final String SUBS_YEARLY = "P1Y";
    public static final String SKU_EXISTING_USERS_FREE_TRIAL = "com.troveskin.subs.existingusertrial";
    public static final int NON_SUBSCRIBED_USERS_LIMIT_DAYS = 3;
    public static final int NON_SUBSCRIBED_USERS_LIMIT_DAYS_LONG = 7;
    public static final int NEW_USERS_LIMITED_TRIAL_DAYS = 3;

    /**
     * These bounds span 0 to 4, the same range as the Rating ordinals.
     */
    public static final int CHART_MIN_POINT = 0;
    public static final int CHART_MAX_POINT = 4;

    public static final int INSIGHT_LIMIT = 500;

    public static final int MAX_UNSUBSCRIBED_RECENT_PHOTOS_DISPLAY = 7;

    public static final int MIN_SYNC_PERIOD_IN_MINUTES = 10;

    public static final String DEFAULT_APP_LANGUAGE = "en";
    public static final String DEFAULT_APP_ISO3_LANGUAGE = "eng";

    /**
     * Fixed platform identifier string for this Android app.
     */
    public static final String PLATFORM = "android";

    // List
    public static final int LIST_ITEM_MIN_PAGE_SIZE = 3;

	public static final int REQUEST_PRODUCT_IMAGES_UPLOAD_LIMIT = 3;

    //Stash Product
    public static final int STASH_PRODUCTS_VISIBLE_LIMIT = 3;

    //Wishlist Product
    public static final int WISHLIST_PRODUCTS_VISIBLE_LIMIT = 5;

    //Hydration
    public static String FLUID_UNIT_METRICS = "mL";
    /**
     * These hydration values are static but not final, so any code can reassign them at run time.
     */
    public static String FLUID_UNIT_IMPERIAL = "ounces";

    public static int WATER_INTAKE_CUP_OUNCES = 8; //US
    /**
     * Daily targets are cup counts times cup size, for example 15 male cups of 230 mL give 3450
     * mL, or 120 ounces at 8 ounces a cup.
     */
    public static int WATER_INTAKE_CUP_ML     = 230;

    public static int WATER_INTAKE_CUPS_MALE   = 15;
    public static int WATER_INTAKE_CUPS_FEMALE = 12;
    /**
     * Step size in cups, so from 12 cups the next values are 15 and 18.
     */
    public static int WATER_INTAKE_CUPS_PER_STEP = 3;

    // Activity Request
    public static final int RC_PERMISSIONS = 1001;
    /**
     * Request codes run from 1001 to 1018 and must stay distinct, because activity results are
     * routed by request code.
     */
    public static final int RC_CAMERA_SELFIE = 1002;
    public static final int RC_PICK_IMAGE_FRONT_FACE = 1003;
    public static final int RC_PICK_IMAGE_LEFT_FACE = 1004;
    public static final int RC_PICK_IMAGE_RIGHT_FACE = 1005;
    public static final int RC_PICK_IMAGE_NECK_AREA = 1006;
    public static final int RC_EDIT_STASH_PRODUCT = 1007;
    public static final int RC_ROUTINE_SEARCH_PRODUCT = 1008;
    public static final int RC_SKIN_COMPARISON = 1009;
    public static final int RC_SKIN_TYPE_QUIZ = 1010;
    public static final int RC_ONBOARDING_QUIZ = 1011;
    public static final int RC_SKIN_ANALYSIS_CAMERA = 1012;
    public static final int RC_PRODUCT_PHOTO_CAMERA = 1013;
    public static final int RC_PICK_PRODUCT_PHOTO = 1014;
    public static final int RC_VIEW_PRODUCT_PHOTO = 1015;
    public static final int RC_VIEW_COMMENT_THREAD = 1016;
    public static final int RC_PRODUCT_DETAIL = 1017;
    public static final int RC_PROFILE_DETAIL_FROM_FOLLOW_LIST = 1018;
}

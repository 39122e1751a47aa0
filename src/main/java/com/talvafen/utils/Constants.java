/*
 * Shared compile-time values for the app: bundle and argument keys, request codes for activity and
 * permission results, contact and help strings, and two enums for permission kinds and product
 * sort options. Nothing here holds state. Code on both ends of a key compares these exact values,
 * so changing one string breaks the match between whoever puts a value and whoever reads it.
 */
package com.talvafen.utils;

import com.talvafen.R;

public class Constants {

    public static final String KEY_LATEST_VERSION = "latest_version";

    /**
     * AVATAR_SMALL is one sixth of AVATAR_BIG.
     */
    public static final int AVATAR_SMALL = 50;
    public static final int AVATAR_BIG = 300;

    public static final int MIN_NAME_LENGTH = 3;
    public static final int MIN_PASSWORD_LENGTH = 6;

    public static final String EXTRA_APP_SHORTCUT_LABEL = "extra_shortcut_label";

    public static final String CONTACT_EMAIL = "feedback@app.example";
    public static final String CONTACT_EMAIL_SUBJECT = "User Feedback - MobileApp";

    public static final String FAQ_URL = "http://www.app.example/faqs.html";
    public static final String SEND_MAIL_URL_SCHEME = "mailto";
    public static final String IMAGE_EXTENSION = ".jpg";
    public static final String DEVICE_CLIENT = "android";

    /**
     * Names three permission groups as plain enum values; it holds no platform permission strings
     * itself.
     */
    public enum PermissionType {STORAGE, CAMERA, LOCATION}
    /**
     * These request codes and the 2001–2003 location codes must all stay distinct, since a
     * returned result is matched to its request only by this number.
     */
    public static final int RC_TAKE_PROFILE_PHOTO = 1005;
    public static final int RC_PICK_IMAGE = 1006;

    public static final String TAG_NOTIFICATION = "notification";

    /**
     * Each PARAM_ key equals its own constant name, which keeps every key in these groups unique.
     */
    public static final String PARAM_GOAL = "PARAM_GOAL";
    public static final String PARAM_IS_ROOT = "PARAM_IS_ROOT";
    public static final String PARAM_NEED_SETTINGS_BUTTON = "PARAM_NEED_SETTINGS_BUTTON";
    public static final String PARAM_FROM_BY_AREA = "PARAM_FROM_BY_AREA";
    public static final String PARAM_FROM_HISTORY = "PARAM_FROM_HISTORY";
    public static final String PARAM_FROM_CAMERA = "PARAM_FROM_CAMERA";
    public static final String PARAM_IMAGE_PATH = "PARAM_IMAGE_PATH";
    public static final String PARAM_IMAGE_URL = "PARAM_IMAGE_URL";
    public static final String PARAM_POINTS = "PARAM_POINTS";
    public static final String PARAM_SEE_PRODUCT_RECOMMENDATIONS = "PARAM_SEE_PRODUCT_RECOMMENDATIONS";
    public static final String PARAM_NAME = "PARAM_NAME";
    public static final String PARAM_FIRST_SIGNIN = "PARAM_FIRST_SIGNIN";

    public static final String PARAM_PRODUCT = "PARAM_PRODUCT";

    public static final String PARAM_REPORT_ID = "PARAM_REPORT_ID";

    public static final String PARAM_FULLSCREEN_SELFIE_URLS = "PARAM_FULLSCREEN_SELFIE_URLS";
    public static final String PARAM_FULLSCREEN_SELFIE_TITLES = "PARAM_FULLSCREEN_SELFIE_TITLES";
    public static final String PARAM_FULLSCREEN_SELFIE_POSITION = "PARAM_FULLSCREEN_SELFIE_POSITION";

    public static final String PARAM_PRODUCTS_FILTER_BRANDS = "PARAM_PRODUCTS_FILTER_BRANDS";
    public static final String PARAM_PRODUCTS_FILTER_MIN_PRICE = "PARAM_PRODUCTS_FILTER_MIN_PRICE";
    public static final String PARAM_PRODUCTS_FILTER_MAX_PRICE = "PARAM_PRODUCTS_FILTER_MAX_PRICE";
    public static final String PARAM_PRODUCTS_FILTER_SELECTED_BRANDS = "PARAM_PRODUCTS_FILTER_SELECTED_BRANDS";

    //WellBeing
    public static final String TAG_FRAGMENT_TYPE = "TAG";
    public static final String TAG_WELLBEING = "WELLBEING_LIST";
    public static final String KEY_FRAGMENT_TITLE = "title";

    public static final String PARAM_WELLBEING_SELFIE_URL = "PARAM_WELLBEING_SELFIE_URL";
    public static final String PARAM_WELLBEING_PRODUCTS_OLD = "PARAM_WELLBEING_PRODUCTS_OLD";
    public static final String PARAM_WELLBEING_PRODUCTS_NEW = "PARAM_WELLBEING_PRODUCTS_NEW";

    /**
     * Each sort option carries the string resource id of its label, read back through
     * getTitleResId; values() returns them in declared order, popularity first.
     */
    public enum ProductSortBy {
        POPULARITY(R.string.sort_by_popularity),
        ALPHABET_A_TO_Z(R.string.sort_by_alphabet_a_to_z),
        PRICE_HIGH_TO_LOW(R.string.sort_by_price_high_to_low),
        PRICE_LOW_TO_HIGH(R.string.sort_by_price_low_to_high),
        NEWEST_PRODUCT(R.string.sort_by_newest_product);

        private int titleResId;

        /**
         * Enum constructors are implicitly private, so only the five constants above can exist.
         */
        ProductSortBy(int titleResId) {
            this.titleResId = titleResId;
        }

        public int getTitleResId() {
            return titleResId;
        }
    }

    /**
     * Three separate codes let a permission result show which of the three location requests it
     * answers.
     */
    public static final int RC_PERMISSION_LOCATION_CHALLENGES = 2001;
    public static final int RC_PERMISSION_LOCATION_PRODUCTS = 2002;
    public static final int RC_PERMISSION_LOCATION_REWARDS = 2003;

    //Sidemenu labels
    public static final String TAG_ABOUT_TROVE = "ABOUT_TROVE";
    public static final String TAG_REFER_FRIEND = "REFER_FRIEND";
    public static final String TAG_CONTACT_US = "CONTACT_US";
    public static final String TAG_SETTINGS = "SETTINGS";
}

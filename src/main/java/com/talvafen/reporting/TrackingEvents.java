/*
 * Holds fixed strings grouped by prefix: screen names, tab names, button labels, event names,
 * event property keys and user profile keys. Every member is a public static final String with a
 * literal value, so each is a compile-time constant that the compiler inlines at every use.
 * Changing a value changes the exact text everywhere, but classes compiled against the old value
 * keep the old text until they are recompiled. The class has no logic, and nothing in it ties a
 * key to a particular event.
 */
package com.talvafen.reporting;

/**
 * No constructor is declared, so the implicit public one still allows instances even though every
 * member is static.
 */
public class TrackingEvents {

    /**
     * Values are case-sensitive and compared as exact text, so "Home" and "home" would be
     * different strings.
     */
    public static final String SCREEN_HOME = "Home";
    public static final String SCREEN_PROFILE = "Profile";
    public static final String SCREEN_EDIT_PROFILE = "Edit Profile";
    public static final String SCREEN_SETTINGS = "Settings";
    public static final String SCREEN_ABOUT_TROVESKIN = "About TroveSkin";
    public static final String SCREEN_FAQS = "FAQs";
    public static final String SCREEN_CONTACT_US = "Contact Us";
    /**
     * Here the constant name and its text differ in wording, so a search for the text will not
     * find the constant name.
     */
    public static final String SCREEN_SKIN_COMPARISON = "Compare Your Skin";
    public static final String SCREEN_SELECT_SKIN_CARE_GOAL = "Select Skin Care Goal";
    public static final String SCREEN_SKIN_DIARY = "Skin Diary";
    public static final String SCREEN_ROUTINE_DETAIL = "Routine Detail";
    public static final String SCREEN_MY_STREAKS_LIST = "My Streaks List";
    public static final String SCREEN_ALL_STREAKS_LIST = "All Streaks List";
    /**
     * The text says "Streaks" while the constant name says STREAK; keep the text exactly as
     * written wherever it is matched.
     */
    public static final String SCREEN_STREAK_DETAIL = "Streaks Detail";
    public static final String SCREEN_ORDER_DETAIL = "Order Detail";
    public static final String SCREEN_SKIN_LOG = "Skin Log";
    public static final String SCREEN_SIGN_IN_START = "Sign In Start";
    public static final String SCREEN_SKIN_REPORT = "Skin Report";
    public static final String SCREEN_REWARD_VIEW = "Reward View";
    public static final String SCREEN_MY_REDEEMED_REWARD = "My Redeemed Reward";
    public static final String SCREEN_VOUCHER_REWARDS = "Voucher Rewards";
    public static final String SCREEN_PRODUCT_REWARDS = "Product Rewards";
    public static final String SCREEN_ONBOARDING_TRACK_SKIN = "Onboarding Track Skin";
    public static final String SCREEN_ONBOARDING_RECORD_HABITS = "Onboarding Record Habits";
    public static final String SCREEN_ONBOARDING_ANALYSIS = "Onboarding Analysis";
    /**
     * "30Days" has no space, unlike most other screen values.
     */
    public static final String SCREEN_ONBOARDING_30DAYS = "Onboarding 30Days";
    public static final String SCREEN_ARTICLE_LIST = "Article List";
    public static final String SCREEN_ARTICLE_DETAIL = "Article Detail";
    public static final String SCREEN_DISCOVER = "Discover";
    public static final String SCREEN_PRODUCT_LIST = "Product List";
    public static final String SCREEN_PRODUCT_DETAIL = "Product Detail";

    // Tab names
    public static final String TAB_SKINCARE_ROUTINE = "Skincare Routine";
    /**
     * Tab labels sit in three blocks separated by blank lines; the grouping is visual only and has
     * no effect.
     */
    public static final String TAB_REWARDS = "Rewards";
    public static final String TAB_CHALLENGES = "Challenges";

    public static final String TAB_FEED = "Feed";
    public static final String TAB_COMMUNITY = "Community";
    public static final String TAB_WELLBEING = "Wellbeing";
    public static final String TAB_SELFIES = "Selfies";
    public static final String TAB_HISTORY = "History";
    public static final String TAB_ANALYSIS = "Analysis";
    public static final String TAB_PRODUCTS = "Products";

    /**
     * These two begin with "My Redeemed", as SCREEN_MY_REDEEMED_REWARD does, but all three are
     * distinct strings.
     */
    public static final String TAB_REDEEMED_VOUCHERS = "My Redeemed Vouchers";
    public static final String TAB_REDEEMED_PRODUCTS = "My Redeemed Products";


    // Button click events
    public static final String CLICKED_TOTAL_TROVE_POINTS = "Total Trove Points";
    /**
     * Button labels are short texts; for example, CLICKED_CAMERA_SKIP is just "Skip", so only the
     * constant name carries the camera context.
     */
    public static final String CLICKED_VIEW_MORE_ARTICLES = "View More Articles";
    public static final String CLICKED_ANALYSE_NOW = "Analyse Now";
    public static final String CLICKED_START_SKINCARE_JOURNEY = "Start Your Skincare Journey Now";
    public static final String CLICKED_VIEW_SKIN_REPORT = "View Skin Report";
    public static final String CLICKED_SHARE_SKIN_REPORT = "Share Skin Report";
    public static final String CLICKED_CAMERA_SKIP = "Skip";
    public static final String CLICKED_CAMERA_RETAKE = "Retake";
    public static final String CLICKED_CAMERA_TAKE_PHOTO = "Take Photo";
    public static final String CLICKED_OK_GOT_IT = "Ok Got It";
    public static final String CLICKED_MAIN_NAV_CAMERA_BUTTON = "Main Nav Camera Button";
    public static final String CLICKED_JOIN_STREAKS = "Join Streaks";
    public static final String CLICKED_SEE_COMMUNITY = "See Community";
    public static final String CLICKED_RETAKE_ROUTINE_QUIZ = "Retake Routine Quiz";
    public static final String CLICKED_NOTIFICATION_BELL = "Notification Bell";
    public static final String CLICKED_SORT_BY = "Sort By";
    public static final String CLICKED_APPLY_FILTER = "Apply Filter";
    public static final String CLICKED_RESET_FILTER = "Reset Filter";
    public static final String CLICKED_CONFIRM_REDEEM_VOUCHERS = "Confirm Redeem Vouchers";
    public static final String CLICKED_CONFIRM_REDEEM_PRODUCTS = "Confirm Redeem Products";
    public static final String CLICKED_SWITCH_CAMERA = "Switch Camera";


    // Event names
    public static final String EVENT_SCREEN_LAUNCHED = "Screen Launched";
    /**
     * Nothing in this class pairs EVENT_BUTTON_CLICKED with the CLICKED_ labels; any pairing is
     * done by the callers.
     */
    public static final String EVENT_BUTTON_CLICKED = "Button Clicked";
    public static final String EVENT_APP_SHORTCUT_CLICKED = "App Shortcut Clicked";
    public static final String EVENT_PERMISSION_GRANTED = "Permission Granted";
    public static final String EVENT_PERMISSION_DENIED = "Permission Denied";
    public static final String EVENT_LOGGED_OUT = "Logged Out";
    public static final String EVENT_ACCOUNT_DELETED = "Account Deleted";
    public static final String EVENT_ANALYSIS_IMAGE_UPLOADED = "Analysis Image Uploaded";
    public static final String EVENT_ANALYSIS_SUBMITTED = "Analysis Submitted";
    public static final String EVENT_ANALYSIS_PROCESS_STARTED = "Analysis Process Started";
    public static final String EVENT_ANALYSIS_COMPLETED = "Analysis Completed";
    public static final String EVENT_ANALYSIS_FAILED = "Analysis Failed";
    public static final String EVENT_USER_PROFILE_UPDATED = "User Profile Updated";
    public static final String EVENT_LATEST_REPORT_SYNCED = "Latest Report Synced";
    public static final String EVENT_SKINCARE_ROUTINE_QUIZ_STARTED = "Skincare Routine Quiz Started";
    public static final String EVENT_SKINCARE_ROUTINE_QUIZ_SUBMITTED = "Skincare Routine Quiz Submitted";
    public static final String EVENT_CHALLENGE_STARTED = "Challenge Started";
    public static final String EVENT_ONBOARDING_STARTED = "Onboarding Started";
    public static final String EVENT_ONBOARDING_COMPLETED = "Onboarding Completed";
    public static final String EVENT_SIGN_IN_COMPLETED = "Sign In Completed";
    public static final String EVENT_SKIN_LOG_SUBMITTED = "Skin Log Submitted";
    public static final String EVENT_REWARD_REDEEM_STARTED = "Reward Redeem Started";
    public static final String EVENT_REWARD_REDEEMED = "Reward Redeemed";
    public static final String EVENT_REWARD_REDEEM_FAILED = "Reward Redeem Failed";
    public static final String EVENT_ARTICLE_LIKED = "Article Liked";
    public static final String EVENT_ARTICLE_DISLIKED = "Article Disliked";
    public static final String EVENT_ARTICLE_SHARED = "Article Shared";
    public static final String EVENT_ARTICLE_COMMENTS_VIEWED = "Article Comments Viewed";
    /**
     * The word order of the text differs from the constant name, and the text starts with
     * "Clicked".
     */
    public static final String EVENT_ARTICLE_LINK_CLICKED = "Clicked Link In Article";
    public static final String EVENT_PRODUCT_LIKED = "Product Liked";
    public static final String EVENT_PRODUCT_DISLIKED = "Product Disliked";
    public static final String EVENT_PRODUCT_BUY_INITIATED = "Product Buy Initiated";
    public static final String EVENT_SKINCARE_GOAL_SELECTED = "Skincare Goal Selected";
    public static final String EVENT_DOCTOR_VIDEO_CLICKED = "Doctor Video Clicked";
    public static final String EVENT_SURVEY_CHALLENGE_STARTED = "Survey Challenge Started";
    public static final String EVENT_SURVEY_CHALLENGE_COMPLETED = "Survey Challenge Completed";
    /**
     * These cancelled and completed quiz events are listed apart from the started and submitted
     * ones above; the order of the constants has no effect.
     */
    public static final String EVENT_SKINCARE_ROUTINE_QUIZ_CANCELLED = "Skincare Routine Quiz Cancelled";
    public static final String EVENT_SKIN_TYPE_QUIZ_STARTED = "Skin Type Quiz Started";
    public static final String EVENT_SKIN_TYPE_QUIZ_CANCELLED = "Skin Type Quiz Cancelled";
    public static final String EVENT_SKIN_TYPE_QUIZ_COMPLETED = "Skin Type Quiz Completed";
    /**
     * The text has a lowercase "to", and matching on it is case-sensitive.
     */
    public static final String EVENT_CLICKED_BUY_RECOMMENDED_PRODUCT = "Clicked to Buy Recommended Product";
    public static final String EVENT_DELETED_SKIN_LOG = "Deleted Skin Log";
    public static final String EVENT_COMMENTED_ON_ARTICLE = "Commented On Article";
    public static final String EVENT_SKIN_REPORTS_DELETED = "Skin Reports Deleted";
    /**
     * The TAB_ constants hold tab labels, but nothing here links them to this event name.
     */
    public static final String EVENT_TAB_VISITED = "Tab Visited";
    public static final String EVENT_SKIN_LOG_IMAGE_UPLOADED = "Skin Log Image Uploaded";
    public static final String EVENT_SKIN_LOG_INITIATED = "Skin Log Initiated";
    public static final String EVENT_USER_PRODUCTS_SELECTED = "User Products Selected";
    public static final String EVENT_USER_PRODUCTS_ATTACHED_TO_REPORT = "User Products Attached to Report";
    public static final String EVENT_USER_PRODUCT_INPUT_STARTED = "User Product Input Started";
    public static final String EVENT_USER_PRODUCT_SAVED = "User Product Saved";

    // Event Properties
    public static final String PROPERTY_NAME = "Name";
    /**
     * The text is the all-capital "VIA", not "Via".
     */
    public static final String PROPERTY_VIA = "VIA";
    public static final String PROPERTY_CTA_LOCATION = "CTA Location";
    public static final String PROPERTY_TITLE = "Title";
    public static final String PROPERTY_TYPE = "Type";
    public static final String PROPERTY_STATUS = "Status";
    public static final String PROPERTY_VIEW = "View";
    public static final String PROPERTY_AUTH_PROVIDER = "Auth Provider";
    public static final String PROPERTY_CAMERA_PERMISSION = "Camera Permission";
    public static final String PROPERTY_LOCATION_PERMISSION = "Location Permission";
    public static final String PROPERTY_STORAGE_PERMISSION = "Storage Permission";
    /**
     * Unlike most keys, these two, and StreakID, RewardType and RewardValue below, have no spaces;
     * each key is used literally as written.
     */
    public static final String PROPERTY_NEXT_TASK_VALID_FROM = "NextTaskValidFrom";
    public static final String PROPERTY_NEXT_TASK_VALID_TILL = "NextTaskValidTill";
    /**
     * Only the key text is fixed here; nothing in this class sets the format of the value stored
     * under it.
     */
    public static final String PROPERTY_UTC_TIME = "UTC Time";
    public static final String PROPERTY_TASKS_COMPLETED = "Tasks Completed";
    public static final String PROPERTY_TASKS_TOTAL = "Total Tasks";
    public static final String PROPERTY_STREAK_ID = "StreakID";
    public static final String PROPERTY_SCORE = "Score";
    public static final String PROPERTY_FINE_LINES_SCORE = "Fine Lines Score";
    public static final String PROPERTY_PORES_SCORE = "Pores Score";
    public static final String PROPERTY_SPOTS_SCORE = "Spots Score";
    public static final String PROPERTY_TEXTURE_SCORE = "Texture Score";
    public static final String PROPERTY_GLOBAL_SCORE = "Global Score";
    public static final String PROPERTY_REWARD_TYPE = "RewardType";
    /**
     * "Reward ID" has a space, while its neighbours "RewardType" and "RewardValue" do not, so the
     * three keys cannot be derived from one pattern.
     */
    public static final String PROPERTY_REWARD_ID = "Reward ID";
    public static final String PROPERTY_REWARD_VALUE = "RewardValue";
    public static final String PROPERTY_TOTAL_LIKES = "Total Likes";
    public static final String PROPERTY_IS_TROVY_PICKS = "Is Trovy Picks";
    public static final String PROPERTY_IS_TRENDING = "Is Trending";
    public static final String PROPERTY_TOTAL_READERS = "Total Readers";
    public static final String PROPERTY_POINTS = "Points";
    public static final String PROPERTY_CURRENCY = "Currency";
    public static final String PROPERTY_PRICE = "Price";
    public static final String PROPERTY_REDEMPTION_ID = "Redemption ID";
    public static final String PROPERTY_POINTS_TO_REDEEM = "Points to Redeem";
    public static final String PROPERTY_REMAINING_POINTS = "Remaining Points";
    public static final String PROPERTY_IS_FIRST_TIME = "Is First Time";
    public static final String PROPERTY_BUY_LINK = "Buy Link";
    public static final String PROPERTY_TOTAL_REPORTS_DELETED = "Total Reports Deleted";
    public static final String PROPERTY_PERIOD = "Period";
    public static final String PROPERTY_COUNT = "Count";
    public static final String PROPERTY_TOTAL_COMMENTS = "Total Comments";
    public static final String PROPERTY_LINK_CLICKED = "Link Clicked";
    public static final String PROPERTY_GOAL = "Goal";
    public static final String PROPERTY_SLEEP = "Sleep";
    /**
     * This is a format template with one %s, not a finished key. For example,
     * String.format(PROPERTY_SKINCARE_TIPS_ARTICLES, "Acne") gives "Skin Care Acne Articles",
     * while using it unformatted leaves a literal "%s" in the key.
     */
    public static final String PROPERTY_SKINCARE_TIPS_ARTICLES = "Skin Care %s Articles";
    public static final String PROPERTY_TROVY_PICKS_ARTICLES = "Trovy Picks Articles";
    public static final String PROPERTY_TRENDING_ARTICLES = "Trending Articles";
    public static final String PROPERTY_CATEGORY = "Category";
    public static final String PROPERTY_SKIN = "Skin";
    public static final String PROPERTY_HAS_TAKEN_WELLBEING_QUIZ = "Has Taken Wellbeing Quiz";
    /**
     * There are exactly nine answer keys, Q1 to Q9; a tenth answer would have no constant here.
     */
    public static final String PROPERTY_QUESTION_1_ANSWER = "Q1 Answer";
    public static final String PROPERTY_QUESTION_2_ANSWER = "Q2 Answer";
    public static final String PROPERTY_QUESTION_3_ANSWER = "Q3 Answer";
    public static final String PROPERTY_QUESTION_4_ANSWER = "Q4 Answer";
    public static final String PROPERTY_QUESTION_5_ANSWER = "Q5 Answer";
    public static final String PROPERTY_QUESTION_6_ANSWER = "Q6 Answer";
    public static final String PROPERTY_QUESTION_7_ANSWER = "Q7 Answer";
    public static final String PROPERTY_QUESTION_8_ANSWER = "Q8 Answer";
    public static final String PROPERTY_QUESTION_9_ANSWER = "Q9 Answer";
    /**
     * The text is plural, "Questions Answered", while the constant name is singular.
     */
    public static final String PROPERTY_QUESTION_ANSWERED = "Questions Answered";
    public static final String PROPERTY_FEELING = "Feeling";
    public static final String PROPERTY_RESULT = "Result";
    public static final String PROPERTY_POINTS_DIFFERENCE = "Points Difference";
    public static final String PROPERTY_TOTAL_PRODUCTS_ATTACHED = "Total Products Attached";
    public static final String PROPERTY_HAS_INGREDIENTS_PHOTO = "Has Ingredients Photo";
    public static final String PROPERTY_BRAND = "Brand";
    public static final String PROPERTY_URLS = "URLs";
    public static final String PROPERTY_MAX_PRICE = "Max Price";
    public static final String PROPERTY_MIN_PRICE = "Min Price";
    /**
     * These two keys share the prefix "Camera Switched" and differ only in the last word.
     */
    public static final String PROPERTY_CAMERA_SWITCHED_TO = "Camera Switched To";
    public static final String PROPERTY_CAMERA_SWITCHED_AT = "Camera Switched At";
    public static final String PROPERTY_PRODUCT_TITLE = "Product Title";
    public static final String PROPERTY_UPLOAD_TIME = "Upload Time";
    public static final String PROPERTY_PRODUCTS_ATTACHED_COUNT = "Products Attached Count";
    public static final String PROPERTY_SHIPPING_STATUS = "Shipping Status";
    public static final String PROPERTY_VALUE = "Value";
    /**
     * "ID" is a bare key, distinct from the longer keys such as "Reward ID" and "Redemption ID".
     */
    public static final String PROPERTY_ID = "ID";


    // User properties
    public static final String PROFILE_NAME = "Name";
    /**
     * PROFILE_NAME just above holds the same text, "Name", as PROPERTY_NAME, so the two are equal
     * strings and equals cannot tell them apart.
     */
    public static final String PROFILE_PHONE = "Phone";
    public static final String PROFILE_EMAIL = "Email";
    public static final String PROFILE_AGE = "Age";
    public static final String PROFILE_GENDER = "Gender";
    public static final String PROFILE_COUNTRY = "Country";
    /**
     * The time zone key is the short form "Tz".
     */
    public static final String PROFILE_TIME_ZONE = "Tz";
    public static final String PROFILE_DEVICE_LANGUAGE = "Device Language";
    public static final String PROFILE_SKIN_TYPE = "Skin Type";
    public static final String PROFILE_SKIN_CARE_GOAL = "Skin Care Goal";
    /**
     * This is the key text only, not a user ID value.
     */
    public static final String PROFILE_FIREBASE_UID = "Firebase UID";
    /**
     * Same text as CLICKED_TOTAL_TROVE_POINTS, so the two constants are equal strings even though
     * they belong to different groups.
     */
    public static final String PROFILE_TOTAL_TROVE_POINTS = "Total Trove Points";
    public static final String PROFILE_IDENTITY = "Identity";
}

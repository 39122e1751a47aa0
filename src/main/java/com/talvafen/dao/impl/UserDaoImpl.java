/*
 * Persists the signed-in user's profile, session flags and cached app data in a caller-supplied
 * SharedPreferences, one key per value, and every write ends in a synchronous commit. saveUser
 * first wipes the profile keys through clear and then rewrites them, and getUser rebuilds a User
 * from those keys, using a default for any key that is absent. Latitude and longitude are stored
 * as raw long bits, and the product filter is stored as JSON through the application's Gson.
 * clearSessionDataOnLogout pairs clear with explicit resets of the keys that clear leaves in
 * place.
 */
package com.talvafen.dao.impl;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.talvafen.ApplicationTrove;
import com.talvafen.dao.UserDao;
import com.talvafen.models.ProductFilterData;
import com.talvafen.models.User;

public class UserDaoImpl implements UserDao {

    /**
     * These strings are the names the values are stored under, so renaming one makes values
     * already on the device unreadable through the new name.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_AGE = "age";
    private static final String KEY_SKIN_TYPE = "skin_type";
    private static final String KEY_AVATAR = "avatar";
    private static final String KEY_AVAILABLE_POINTS = "availablePoints";
    private static final String KEY_POINTS_EXPIRY = "pointsExpiry";
    private static final String KEY_FACEBOOK_ID = "facebookId";
    private static final String KEY_PERCENTILE = "percentile";
    private static final String KEY_GENDER = "gender";
    private static final String KEY_GOAL = "goal";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_PENDING_DELIVERY_ORDERS = "pendingDeliveryOrders";
    private static final String KEY_APP_VERSION = "app_version";
    private static final String KEY_APP_BUILD = "app_build";
    private static final String KEY_CLIENT = "client";
    private static final String KEY_TIMEZONE = "timezone";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_CITY = "city";
    private static final String KEY_COUNTRY = "country";
    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_LONGITUDE = "longitude";
    private static final String KEY_DAILY_TIPS = "daily_tips";
    private static final String KEY_LAST_FETCHED_DAILY_TIPS = "last_fetched_daily_tips";
    private static final String KEY_PRODUCT_FILTER = "product_filter";
    /**
     * getUser takes the user's goal from this key through getSkinGoal, not from KEY_GOAL, so the
     * value returned there is whatever setSkinGoal last stored.
     */
    private static final String KEY_SKIN_GOAL ="user_skin_goal";
    private static final String KEY_VIEWED_TOOLTIP_SKIN_LOG = "viewed_tooltip_skin_log_status";
    private static final String KEY_COMMUNITY_SSO_LINK = "community_sso_link";
    private static final String KEY_BACK_CAMERA_ANALYSIS = "back_camera_analysis";
    private static final String KEY_BACK_CAMERA_SKIN_LOG = "back_camera_skin_log";
    private static final String KEY_BACK_CAMERA_PROFILE = "back_camera_profile";
    /**
     * Every method reads or writes this one instance, so all keys above share a single preferences
     * file.
     */
    private SharedPreferences prefs;

    public UserDaoImpl(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public void clear() {
        // Removes only the profile keys plus the skin goal. Pending delivery orders, daily tips,
        // product filter, tooltip status, SSO link and back-camera flags survive, which is why
        // clearSessionDataOnLogout resets them separately.
        prefs.edit()
            .remove(KEY_ID)
            .remove(KEY_NAME)
            .remove(KEY_AGE)
            .remove(KEY_SKIN_TYPE)
            .remove(KEY_AVATAR)
            .remove(KEY_AVAILABLE_POINTS)
            .remove(KEY_POINTS_EXPIRY)
            .remove(KEY_FACEBOOK_ID)
            .remove(KEY_PERCENTILE)
            .remove(KEY_GENDER)
            .remove(KEY_GOAL)
            .remove(KEY_EMAIL)
            .remove(KEY_APP_VERSION)
            .remove(KEY_APP_BUILD)
            .remove(KEY_CLIENT)
            .remove(KEY_LANGUAGE)
            .remove(KEY_TIMEZONE)
            .remove(KEY_CITY)
            .remove(KEY_COUNTRY)
            .remove(KEY_LATITUDE)
            .remove(KEY_LONGITUDE)
            .remove(KEY_SKIN_GOAL)
            .commit();
    }

    @Override
    public void saveUser(User user) {
        // Clearing first means a key that is not rewritten below stays absent. KEY_SKIN_GOAL is
        // one of them, so right after saveUser getSkinGoal returns -1 until setSkinGoal is called
        // again.
        clear();
        SharedPreferences.Editor editor = prefs.edit()
                .putInt(KEY_ID, user.getId())
                .putString(KEY_NAME, user.getName())
                .putInt(KEY_AGE, user.getAge())
                .putString(KEY_SKIN_TYPE, user.getSkinType())
                .putString(KEY_AVATAR, user.getAvatarImage())
                .putInt(KEY_AVAILABLE_POINTS, user.getAvailablePoints())
                .putString(KEY_POINTS_EXPIRY, user.getPointsExpiry())
                .putString(KEY_FACEBOOK_ID, user.getFacebookId())
                .putInt(KEY_GENDER, user.getGender())
                .putInt(KEY_GOAL, user.getGoal())
                .putString(KEY_EMAIL, user.getEmail())
                .putString(KEY_APP_VERSION, user.getAppVersion())
                .putInt(KEY_APP_BUILD, user.getAppBuild())
                .putString(KEY_CLIENT, user.getClient())
                .putString(KEY_LANGUAGE, user.getLanguage())
                .putString(KEY_TIMEZONE, user.getTimezone())
                .putString(KEY_CITY, user.getCity())
                .putString(KEY_COUNTRY, user.getCountry());

        // SharedPreferences has no double setter, and putFloat would lose precision, so each
        // coordinate is stored as its 64-bit pattern in a long.
        putDouble(editor, KEY_LATITUDE, user.getLatitude());
        putDouble(editor, KEY_LONGITUDE, user.getLongitude());
        editor.commit();
    }

    @Override
    public User getUser() {
        // Always returns a new User even when hasUser is false. Missing ints become 0, name, skin
        // type and Facebook id become an empty string, the goal becomes -1, and the other strings
        // become null.
        User user = new User();
        user.setId(prefs.getInt(KEY_ID, 0));
        user.setName(prefs.getString(KEY_NAME, ""));
        user.setAge(prefs.getInt(KEY_AGE, 0));
        user.setSkinType(prefs.getString(KEY_SKIN_TYPE, ""));
        user.setAvatarImage(prefs.getString(KEY_AVATAR, null));
        user.setAvailablePoints(prefs.getInt(KEY_AVAILABLE_POINTS, 0));
        user.setPointsExpiry(prefs.getString(KEY_POINTS_EXPIRY, null));
        user.setFacebookId(prefs.getString(KEY_FACEBOOK_ID, ""));
        user.setGender(prefs.getInt(KEY_GENDER, 0));
        user.setGoal(getSkinGoal());
        user.setEmail(prefs.getString(KEY_EMAIL, null));
        user.setPendingDeliveryOrders(prefs.getInt(KEY_PENDING_DELIVERY_ORDERS, 0));
        user.setAppVersion(prefs.getString(KEY_APP_VERSION, null));
        user.setAppBuild(prefs.getInt(KEY_APP_BUILD, 0));
        user.setClient(prefs.getString(KEY_CLIENT, null));
        user.setLanguage(prefs.getString(KEY_LANGUAGE, null));
        user.setTimezone(prefs.getString(KEY_TIMEZONE, null));
        user.setCity(prefs.getString(KEY_CITY, null));
        user.setCountry(prefs.getString(KEY_COUNTRY, null));
        user.setLatitude(getDouble(prefs, KEY_LATITUDE, 0));
        user.setLongitude(getDouble(prefs, KEY_LONGITUDE, 0));
        return user;
    }

    @Override
    public boolean hasUser() {
        // Both keys must exist, and an id alone does not count. With SharedPreferences, putString
        // with a null value removes the key, so saving a user whose name is null leaves hasUser
        // false.
        return prefs.contains(KEY_ID) && prefs.contains(KEY_NAME);
    }

    @Override
    public void savePendingDeliveryOrders(int pendingOrders) {
        prefs.edit()
             .putInt(KEY_PENDING_DELIVERY_ORDERS, pendingOrders)
             .commit();
    }

    @Override
    public void setSkinGoal(int skinGoal)
    {
        prefs.edit()
            .putInt(KEY_SKIN_GOAL, skinGoal)
            .commit();
    }

    public int getSkinGoal()
    {
        // Returns -1 when the key is absent: never set, or removed by clear or saveUser.
        return prefs.getInt(KEY_SKIN_GOAL, -1);
    }



    @Override
    public void setDailyTips(String dailyTips, long lastFetchedDailyTips) {
        // The tips and their fetch time go into one editor and one commit, so they are stored
        // together.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_DAILY_TIPS, dailyTips);
        editor.putLong(KEY_LAST_FETCHED_DAILY_TIPS, lastFetchedDailyTips);
        editor.commit();
    }

    @Override
    public long getLastFetchedDailyTips() {
        // Returns 0 when tips were never stored, which reads as the oldest possible fetch time.
        return prefs.getLong(KEY_LAST_FETCHED_DAILY_TIPS, 0);
    }

    @Override
    public String getDailyTips() {
        return prefs.getString(KEY_DAILY_TIPS, null);
    }

    @Override
    public void setProductFilter(ProductFilterData productFilter) {
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = ApplicationTrove.get().getGson();

        editor.putString(KEY_PRODUCT_FILTER, gson.toJson(productFilter));
        editor.commit();
    }

    @Override
    public ProductFilterData getProductFilter() {
        // Falls back to the shared EMPTY_FILTER when nothing is stored or the stored string is
        // empty, so a filter that was never saved does not yield null from this path.
        ProductFilterData dailyTips = ProductFilterData.EMPTY_FILTER;
        String productFilter = prefs.getString(KEY_PRODUCT_FILTER, null);
        if (!TextUtils.isEmpty(productFilter)) {
            dailyTips = ApplicationTrove.get().getGson()
                    .fromJson(productFilter, ProductFilterData.class);
        }
        return dailyTips;
    }

    @Override
    public void setSkinLogTooltipViewed(int skinLogTooltipViewed) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(KEY_VIEWED_TOOLTIP_SKIN_LOG, skinLogTooltipViewed);
        editor.commit();
    }

    @Override
    public int skinLogTooltipViewed() {
        // Returns -1 when no status has been stored; clearSessionDataOnLogout also writes -1 back.
        return prefs.getInt(KEY_VIEWED_TOOLTIP_SKIN_LOG, -1);
    }

    @Override
    public String getCommunitySSOLink() {
        return prefs.getString(KEY_COMMUNITY_SSO_LINK, null);
    }

    @Override
    public void setCommunitySSOLink(String communitySSOLink) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_COMMUNITY_SSO_LINK, communitySSOLink);
        editor.commit();
    }

    @Override
    public void setSkinAnalysisDontShowBackCameraPromptAgain(boolean hasBackCameraPermission) {
        // Stored under its own key, separate from the skin-log and profile flags. The getter
        // returns false until true has been committed here.
        prefs.edit()
                .putBoolean(KEY_BACK_CAMERA_ANALYSIS, hasBackCameraPermission)
                .commit();
    }

    @Override
    public boolean getSkinAnalysisDontShowBackCameraPromptAgain() {
        return prefs.getBoolean(KEY_BACK_CAMERA_ANALYSIS, false);
    }

    @Override
    public void setSkinLogDontShowBackCameraPromptAgain(boolean hasBackCameraPermission) {
        prefs.edit()
                .putBoolean(KEY_BACK_CAMERA_SKIN_LOG, hasBackCameraPermission)
                .commit();
    }

    @Override
    public boolean getSkinLogDontShowBackCameraPromptAgain() {
        return prefs.getBoolean(KEY_BACK_CAMERA_SKIN_LOG, false);
    }

    @Override
    public void setUserProfileDontShowBackCameraPromptAgain(boolean hasBackCameraPermission) {
        prefs.edit()
                .putBoolean(KEY_BACK_CAMERA_PROFILE, hasBackCameraPermission)
                .commit();
    }

    @Override
    public boolean getUserProfileDontShowBackCameraPromptAgain() {
        return prefs.getBoolean(KEY_BACK_CAMERA_PROFILE, false);
    }

    @Override
    public void clearSessionDataOnLogout() {
        // Each reset below writes the same value its getter returns for a missing key, such as 0
        // orders, goal -1, tooltip -1, a removed SSO link and false flags. After logout those
        // reads match a store that never held them. Each call commits on its own, so this runs
        // eight synchronous commits counting clear. Daily tips and product filter are left
        // untouched.
        clear();

        savePendingDeliveryOrders(0);

        setSkinGoal(-1);

        setSkinLogTooltipViewed(-1);

        setCommunitySSOLink(null);

        setSkinAnalysisDontShowBackCameraPromptAgain(false);

        setSkinLogDontShowBackCameraPromptAgain(false);

        setUserProfileDontShowBackCameraPromptAgain(false);
    }

    private SharedPreferences.Editor putDouble(SharedPreferences.Editor editor, String key, double value) {
        // The raw bits round-trip the value exactly. For example, 51.5 reads back as 51.5, with no
        // float rounding.
        return editor.putLong(key, Double.doubleToRawLongBits(value));
    }
    private double getDouble(SharedPreferences prefs, String key, double defaultValue) {
        // The default is converted to bits as well, so a missing key decodes back to defaultValue.
        // For example, 0 becomes long 0, which becomes 0.0.
        return Double.longBitsToDouble(prefs.getLong(key, Double.doubleToLongBits(defaultValue)));
    }
}

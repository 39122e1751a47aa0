/*
 * Keeps app settings in SharedPreferences and caches most of them in fields that are filled by
 * load(), which the constructor calls. The per-notification flags and the user token change only
 * in memory and reach storage when save() is called. The onboarding, quiz and referral setters
 * write through at once with commit(). The API-login and redemption-limit values are never cached
 * and are read from storage on every call. clear() deletes the token, the referral id and every
 * notification key from storage.
 */
package com.talvafen.managers;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class SettingsManager {

    /**
     * Maps a notification id to its on/off flag. In storage, each entry lives under
     * PREF_USE_NOTIFICATIONS followed by the id, so id 7 is stored as "PREF_USE_NOTIFICATIONS7".
     */
    private HashMap<Integer, Boolean> useNotifications = new HashMap<>();

    private static final String PREF_USE_NOTIFICATIONS = "PREF_USE_NOTIFICATIONS";
    private static final String PREF_USER_TOKEN = "PREF_USER_TOKEN";
    private static final String USER_FIRST_OPEN = "USER_FIRST_OPEN";
    private static final String USER_FIRST_OPEN_SKIN_LOG = "USER_FIRST_OPEN)SKIN_LOG";
    private static final String USER_QUIZ_TAKEN = "USER_QUIZ_TAKEN";
    private static final String USER_ROUTINE_QUIZ_TAKEN = "USER_ROUTINE_QUIZ_TAKEN";
    private static final String USER_REFERRAL_ID = "USER_REFERRAL_ID";
    private static final String USER_HIT_API_LOGIN = "USER_HIT_API_LOGIN";
    private static final String REWARDS_REDEMPTION_LIMIT = "REWARDS_REDEMPTION_LIMIT";

    private String userToken = null;
    private boolean isFirstTime = false;
    private boolean isSkinLogExplanationShown = true;
    private boolean isQuizTaken = false;
    private boolean isRoutineQuizTaken = false;
    private String userReferralId = null;
    private SharedPreferences sPref;

    public SettingsManager(SharedPreferences sPref) {
        this.sPref = sPref;
        // Load
        load();
    }

    /**
     * Writes every cached notification flag and the token. A flag no longer in the map is not
     * deleted from storage.
     */
    public void save() {
        SharedPreferences.Editor editor = this.sPref.edit();

        for (Integer id : useNotifications.keySet()) {
            editor.putBoolean(PREF_USE_NOTIFICATIONS + id, useNotifications.get(id));
        }

        editor.putString(PREF_USER_TOKEN, userToken);

        // commit() writes synchronously, so the values are on disk when save() returns.
        editor.commit();
    }

    public void load() {
        // The map is emptied first so that flags missing from storage do not survive a reload.
        useNotifications.clear();

        Map<String,?> keys = sPref.getAll();
        for(Map.Entry<String,?> entry : keys.entrySet()) {
            // Notifications.
            if (entry.getKey().startsWith(PREF_USE_NOTIFICATIONS)) {
                // Takes the id from the key text after the prefix. A key whose suffix is not an
                // integer, including the bare prefix with nothing after it, makes parseInt throw,
                // and load() stops.
                Integer id = Integer.parseInt(entry.getKey().substring(PREF_USE_NOTIFICATIONS.length()));
                // The stored value goes through toString() and parseBoolean, so only a value whose
                // text is "true", in any letter case, gives true.
                Boolean value = Boolean.parseBoolean(entry.getValue().toString());
                useNotifications.put(id, value);
            }
        }

        userToken = sPref.getString(PREF_USER_TOKEN, null);
        // A missing key means the first-open step has not been marked done, so this defaults to
        // true.
        isFirstTime = sPref.getBoolean(USER_FIRST_OPEN, true);
        isQuizTaken = sPref.getBoolean(USER_QUIZ_TAKEN, false);
        isRoutineQuizTaken = sPref.getBoolean(USER_ROUTINE_QUIZ_TAKEN, false);
        userReferralId = sPref.getString(USER_REFERRAL_ID, null);
        isSkinLogExplanationShown = sPref.getBoolean(USER_FIRST_OPEN_SKIN_LOG, false);
    }

    public void clear() {

        // The bare prefix key is removed as well as every prefixed key found below, and all
        // removals are applied together by the single commit.
        SharedPreferences.Editor editor = sPref.edit().remove(PREF_USE_NOTIFICATIONS).remove(PREF_USER_TOKEN).remove(USER_REFERRAL_ID);
        for (String key : sPref.getAll().keySet()) {
            if (key.startsWith(PREF_USE_NOTIFICATIONS)) {
                editor.remove(key);
            }
        }
        editor.commit();

        // After the committed removal, the in-memory notification flags and token are reset so
        // they match storage.
        useNotifications.clear();
        userToken = null;
    }

    /**
     * An id that was never set reads as false.
     */
    public Boolean isUseNotifications(int notificationId) {
        Boolean value = useNotifications.get(notificationId);
        return value != null ? value : false;
    }

    /**
     * This changes memory only; save() must run before the flag is persisted.
     */
    public void setUseNotifications(int notificationId, boolean value) {
        this.useNotifications.put(notificationId, value);
    }

    public String getUserToken() {
        // A null token is returned as an empty string, so callers cannot tell "never set" from
        // "empty" here.
        return userToken == null ? "" : userToken;
    }

    public void setUserToken(String token) {
        this.userToken = token;
    }

    public boolean isUserLoggedIn() {
        // A token that is null or empty counts as logged out.
        boolean loggedIn = (userToken != null && userToken.length() > 0);
        return loggedIn;
    }

    public void setSkinLogShown() {
        this.isSkinLogExplanationShown = true;
        sPref.edit().putBoolean(USER_FIRST_OPEN_SKIN_LOG, true).commit();
    }

    public boolean isSkinLogExplanationShown() {
        return this.isSkinLogExplanationShown;
    }

    public void setFirstTimeDone() {
        this.isFirstTime = false;
        sPref.edit().putBoolean(USER_FIRST_OPEN, false).commit();
    }

    public boolean isFirstTime() {
        return this.isFirstTime;
    }

    public void setQuizTaken() {
        this.isQuizTaken = true;
        sPref.edit().putBoolean(USER_QUIZ_TAKEN, true).commit();
    }

    public boolean isQuizTaken() {
        return this.isQuizTaken;
    }

    public void setRoutineQuizTaken() {
        this.isRoutineQuizTaken = true;
        sPref.edit().putBoolean(USER_ROUTINE_QUIZ_TAKEN, true).commit();
    }

    public boolean isRoutineQuizTaken() {
        return this.isRoutineQuizTaken;
    }

    public void setUserReferralId(String id) {
        this.userReferralId = id;
        sPref.edit().putString(USER_REFERRAL_ID, this.userReferralId).commit();
    }

    public String getUserReferralId() {
        return this.userReferralId;
    }

    public void setUserHitApiLogin(boolean state) {
        // The boolean is stored as 1 or 0, so the getter can return a third value.
        sPref.edit().putInt(USER_HIT_API_LOGIN, state ? 1 : 0).commit();
    }

    public int getUserHitApiLogin() {
        // Returns -1 if never set, otherwise 1 for true and 0 for false.
        return sPref.getInt(USER_HIT_API_LOGIN, -1);
    }

    public void setRewardsRedemptionLimit(String limit) {
        sPref.edit().putString(REWARDS_REDEMPTION_LIMIT, limit).commit();
    }

    public String getRewardsRedemptionLimit() {
        // Returns null until a limit has been stored.
        return sPref.getString(REWARDS_REDEMPTION_LIMIT, null);
    }
}

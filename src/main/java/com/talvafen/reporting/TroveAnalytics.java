/*
 * Forwards analytics calls through static methods to the Firebase and Facebook loggers obtained
 * from ApplicationTrove. Event logging goes to both loggers, behind the shouldReport switch. User
 * properties and the current screen go only to Firebase, and the push token goes only to Facebook.
 * The user ID and push-open events go to both, without the switch.
 */
package com.talvafen.reporting;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.talvafen.ApplicationTrove;

public class TroveAnalytics {

    /**
     * This is the constant true, so the check in logEvent always passes. Setting it to false would
     * stop only logEvent, not the other methods.
     */
    private static final boolean shouldReport = true;
    public static final String PARAM_SCREEN_SOURCE = "PARAM_SCREEN_SOURCE";

    public static void logEvent(String name) {
        // Passes an empty Bundle rather than null, so both loggers always receive a parameter set.
        logEvent(name, new Bundle());
    }

    public static void logEvent(String name, Bundle params) {
        if (shouldReport) {
            ApplicationTrove.getFirebaseAnalytics().logEvent(name, params);
            ApplicationTrove.getFacebookAnalytics().logEvent(name, params);
        }
    }

    public static void setUserProperty(String key, String value) {
        ApplicationTrove.getFirebaseAnalytics().setUserProperty(key, value);
    }

    public static void setCurrentScreen(Activity activity, String screenName, String screenClass) {
        ApplicationTrove.getFirebaseAnalytics().setCurrentScreen(activity, screenName, screenClass);
    }

    public static void setUserId(String id) {
        ApplicationTrove.getFirebaseAnalytics().setUserId(id);
        AppEventsLogger.setUserID(id);
    }

    public static void setPushToken(String token) {
        AppEventsLogger.setPushNotificationsRegistrationId(token);
    }

    public static void logPushNotificationOpen(Bundle popUpNotificationPayload, String action) {
        // For Firebase, the action becomes part of the event name; for example, the action
        // "dismiss" logs "PushOpen_dismiss" with the payload as its parameters.
        ApplicationTrove.getFirebaseAnalytics().logEvent("PushOpen_" + action, popUpNotificationPayload);
        ApplicationTrove.getFacebookAnalytics().logPushNotificationOpen(popUpNotificationPayload, action);
    }
}

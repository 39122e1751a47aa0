/*
 * Wraps one shared CleverTap SDK instance behind static calls. init must run first: it fetches the
 * instance, then registers an inbox listener that relays inbox changes as sticky EventBus events.
 * The logging helpers build a property map with EventProperty and funnel it into logEvent. Profile
 * calls turn the app's User into CleverTap profile keys. The remaining methods forward push, deep
 * link, activity lifecycle and inbox calls to the SDK, and most of them check the instance first.
 */
package com.talvafen.reporting;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.clevertap.android.sdk.CTInboxListener;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.pushnotification.NotificationInfo;
import com.google.firebase.messaging.RemoteMessage;
import com.talvafen.event.CTInboxMessagesDidUpdateEvent;
import com.talvafen.models.User;
import com.talvafen.utils.Constants;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Engagement events, the user profile, push messages and the app inbox, through CleverTap. Before
 * init, or when the SDK has no account set up, every call does nothing.
 */
public class CleverTap {

    /**
     * Null until init runs, and stays null when the SDK returns no instance; the instance methods
     * check it before using it.
     */
    private static CleverTapAPI cleverTap;

    public static void init(Application application) {
        cleverTap = CleverTapAPI.getDefaultInstance(application);
        // The inbox listener and the inbox are only set up when an instance exists.
        if (cleverTap != null) {
            cleverTap.setCTNotificationInboxListener(new CTInboxListener() {
                @Override
                public void inboxDidInitialize() {
                    // Posted sticky so a screen that registers later still receives the latest
                    // inbox event and can refresh, for example, its unread count.
                    EventBus.getDefault().postSticky(new CTInboxMessagesDidUpdateEvent());
                }

                @Override
                public void inboxMessagesDidUpdate() {
                    EventBus.getDefault().postSticky(new CTInboxMessagesDidUpdateEvent());
                }
            });
            // The listener is registered before this call, so it is in place when the inbox
            // reports that it has initialized.
            cleverTap.initializeInbox();
        }
    }

    public static void logEvent(String name) {
        if (cleverTap != null) {
            cleverTap.pushEvent(name);
        }
    }

    public static void logEvent(String name, Map<String, Object> properties) {
        if (cleverTap != null) {
            cleverTap.pushEvent(name, properties);
        }
    }

    public static void logScreenOpened(String screen) {
        // The screen name is sent under the "Screen" property of a "Screen Opened" event.
        logEvent("Screen Opened", new EventProperty().put("Screen", screen).build());
    }

    public static void logScreenOpened(String screen, Map<String, Object> properties) {
        logEvent("Screen Opened", new EventProperty(properties).put("Screen", screen).build());
    }

    public static void logButtonClicked(String button) {
        // An empty map, so the event carries only the button name.
        logButtonClicked(button, new HashMap<>());
    }

    public static void logButtonClicked(String button, Map<String, Object> properties) {
        logEvent("Button Clicked", new EventProperty(properties).put("Button", button).build());
    }

    public static void logTabVisited(String tab) {
        logTabVisited(tab, new HashMap<>());
    }

    public static void logTabVisited(String tab, Map<String, Object> properties) {
        logEvent("Tab Visited", new EventProperty(properties).put("Tab", tab).build());
    }

    /**
     * Logs the use of an app shortcut when the screen was opened from one; the shortcut puts its
     * label in the intent.
     */
    public static void logAppShortCutEvent(Context context, Intent intent) {
        // Nothing is logged when the intent has no shortcut label.
        String label = intent.getStringExtra(Constants.EXTRA_APP_SHORTCUT_LABEL);
        if (label != null) {
            logEvent("App Shortcut Used", new EventProperty().put("Shortcut", label).build());
        }
    }

    public static void onUserLogin(User user) {
        if (cleverTap != null && user != null) {
            // onUserLogin identifies the user to CleverTap, while setUserProfile only pushes
            // changed fields to the current profile.
            cleverTap.onUserLogin(profile(user));
        }
    }

    public static void setUserProfile(User user) {
        if (cleverTap != null && user != null) {
            cleverTap.pushProfile(profile(user));
        }
    }

    public static void setUserProfile(Context context, User user) {
        // The context is not needed; this delegates to the single-argument form.
        setUserProfile(user);
    }

    private static Map<String, Object> profile(User user) {
        Map<String, Object> profile = new HashMap<>();
        // The identity is the id as text, so id 42 is sent as "42".
        profile.put("Identity", String.valueOf(user.getId()));
        profile.put("Name", user.getName());
        profile.put("Email", user.getEmail());
        // Gender 1 is male and 0 female, as the skin log screens read it.
        profile.put("Gender", user.getGender() == 1 ? "M" : "F");
        profile.put("Age", user.getAge());
        profile.put("Skin Type", user.getSkinType());
        profile.put("Goal", user.getGoal());
        profile.put("Available Points", user.getAvailablePoints());
        profile.put("Language", user.getLanguage());
        profile.put("Country", user.getCountry());
        profile.put("City", user.getCity());
        return profile;
    }

    /** Sends the device's last known location with the profile. */
    public static void setLocation() {
        if (cleverTap != null) {
            cleverTap.setLocation(cleverTap.getLocation());
        }
    }

    public static void pushFcmRegistrationId(String token) {
        if (cleverTap != null) {
            cleverTap.pushFcmRegistrationId(token, true);
        }
    }

    /**
     * Shows a message that came from CleverTap and returns null; any other message is returned
     * for the app to handle.
     */
    public static RemoteMessage handleOnMessageReceived(Context context, RemoteMessage remoteMessage) {
        // FCM data arrives as a string map and is copied into a Bundle, the form the SDK reads
        // extras from.
        Bundle extras = new Bundle();
        for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
            extras.putString(entry.getKey(), entry.getValue());
        }
        NotificationInfo info = CleverTapAPI.getNotificationInfo(extras);
        // A CleverTap message is consumed and null is returned even before init; only the
        // notification is skipped then.
        if (info.fromCleverTap) {
            if (cleverTap != null) {
                CleverTapAPI.createNotification(context, extras);
            }
            return null;
        }
        return remoteMessage;
    }

    public static void pushNotificationClickedEvent(Activity activity) {
        // Both the intent and its extras may be missing; the click is only reported when extras
        // exist.
        Bundle extras = activity.getIntent() != null ? activity.getIntent().getExtras() : null;
        if (cleverTap != null && extras != null) {
            cleverTap.pushNotificationClickedEvent(extras);
        }
    }

    public static void pushDeepLink(Activity activity) {
        Uri data = activity.getIntent() != null ? activity.getIntent().getData() : null;
        if (cleverTap != null && data != null) {
            cleverTap.pushDeepLink(data);
        }
    }

    /** The query parameters of a CleverTap deep link. */
    public static Map<String, String> extractDeepLinkDataFromUri(Context context, Uri uri) {
        Map<String, String> data = new HashMap<>();
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                data.put(name, uri.getQueryParameter(name));
            }
        }
        return data;
    }

    public static void setAppIsInForeground() {
        if (cleverTap != null) {
            // setAppForeground is static in the SDK, but it is still skipped when init produced no
            // instance.
            CleverTapAPI.setAppForeground(true);
        }
    }

    public static void onActivityResumed(Activity activity) {
        if (cleverTap != null) {
            CleverTapAPI.onActivityResumed(activity);
        }
    }

    public static void onActivityPaused() {
        if (cleverTap != null) {
            CleverTapAPI.onActivityPaused();
        }
    }

    public static int getInboxMessageUnreadCount() {
        // Returns 0 when there is no instance, so a badge simply shows nothing.
        return cleverTap != null ? cleverTap.getInboxMessageUnreadCount() : 0;
    }

    public static void showAppInbox() {
        if (cleverTap != null) {
            cleverTap.showAppInbox();
        }
    }
}

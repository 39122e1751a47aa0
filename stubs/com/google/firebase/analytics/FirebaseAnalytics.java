// Stand-in for Firebase Analytics, for running the app off-device: events, user id and user
// properties are kept in memory (and logged) instead of being sent.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    private static final String TAG = "FA";
    private static FirebaseAnalytics instance;

    private final List<Bundle> events = new ArrayList<>();
    private final Map<String, String> userProperties = new HashMap<>();
    private Bundle defaultEventParameters = new Bundle();
    private String userId;
    private boolean collectionEnabled = true;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public synchronized void setUserId(String id) {
        userId = id;
    }

    public synchronized void setUserProperty(String name, String value) {
        if (value == null) {
            userProperties.remove(name);
        } else {
            userProperties.put(name, value);
        }
    }

    public synchronized void setDefaultEventParameters(Bundle parameters) {
        defaultEventParameters = parameters == null ? new Bundle() : new Bundle(parameters);
    }

    /** Each kept event holds its name under "event_name", then the default parameters, then its own. */
    public synchronized void logEvent(String name, Bundle params) {
        if (!collectionEnabled) {
            return;
        }
        Bundle event = new Bundle();
        event.putString("event_name", name);
        event.putAll(defaultEventParameters);
        if (params != null) {
            event.putAll(params);
        }
        events.add(event);
        Log.v(TAG, "Logging event: " + name + ", user " + userId + ", params " + event);
    }

    public synchronized void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        Bundle params = new Bundle();
        params.putString("screen_name", screenName);
        params.putString("screen_class", screenClassOverride != null ? screenClassOverride
                : activity != null ? activity.getClass().getSimpleName() : null);
        logEvent("screen_view", params);
    }

    /** The events logged so far in this process, oldest first. For tests. */
    public synchronized List<Bundle> getLoggedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }
}

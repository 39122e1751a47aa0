// Stand-in for Firebase Crashlytics, for running the app off-device: log lines and recorded
// exceptions are kept in memory and written to the Android log instead of being reported.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final int MAX_KEPT = 64;
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final List<String> logs = new ArrayList<>();
    private final List<Throwable> recordedExceptions = new ArrayList<>();
    private String userId;
    private boolean collectionEnabled = true;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public synchronized void setUserId(String identifier) {
        userId = identifier;
    }

    public synchronized void log(String message) {
        keep(logs, message);
        Log.d(TAG, message);
    }

    public synchronized void recordException(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        if (collectionEnabled) {
            keep(recordedExceptions, throwable);
        }
        Log.w(TAG, "Non-fatal exception for user " + userId, throwable);
    }

    /** The exceptions recorded so far in this process (the latest 64), oldest first. For tests. */
    public synchronized List<Throwable> getRecordedExceptions() {
        return Collections.unmodifiableList(new ArrayList<>(recordedExceptions));
    }

    private static <T> void keep(List<T> list, T item) {
        if (list.size() == MAX_KEPT) {
            list.remove(0);
        }
        list.add(item);
    }
}

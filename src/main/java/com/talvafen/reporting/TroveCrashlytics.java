/*
 * Gives static shortcuts to the Firebase Crashlytics instance held by ApplicationTrove: one tags
 * reports with a user ID, and the other records a caught throwable as a non-fatal report.
 */
package com.talvafen.reporting;

import com.talvafen.ApplicationTrove;

public class TroveCrashlytics {

    public static void setUserIdentifier(String userIdentifier) {
        ApplicationTrove.getFirebaseCrashlytics().setUserId(userIdentifier);
    }

    public static void logException(Throwable throwable) {
        ApplicationTrove.getFirebaseCrashlytics().recordException(throwable);
    }
}

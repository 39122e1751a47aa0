// Stand-in for the Firebase app object, for running the app off-device: the Firebase stand-ins need
// no project settings, so initializing records the context and, as Cloud Messaging does for a new
// app instance, hands the device token to the app's messaging service (the service the manifest
// declares for "com.google.firebase.MESSAGING_EVENT"; an intent with the action
// "com.google.firebase.messaging.NEW_TOKEN" and a "token" extra).
package com.google.firebase;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.List;

public final class FirebaseApp {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";
    private static FirebaseApp instance;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance != null && instance.applicationContext == appContext) {
            return instance;
        }
        instance = new FirebaseApp(appContext);
        Intent query = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(appContext.getPackageName());
        List<ResolveInfo> services = appContext.getPackageManager().queryIntentServices(query, 0);
        if (services != null && !services.isEmpty()) {
            Intent newToken = new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN)
                    .setClassName(appContext.getPackageName(), services.get(0).serviceInfo.name)
                    .putExtra("token", FirebaseMessaging.getInstance().getToken().getResult());
            try {
                appContext.startService(newToken);
            } catch (RuntimeException e) {
                Log.w("FirebaseApp", "Could not hand the token to the messaging service", e);
            }
        }
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
                    + "Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public String getName() {
        return DEFAULT_APP_NAME;
    }
}

/*
 * Receives Firebase Cloud Messaging intents and offers each one to NotificationHelpers first. The
 * Firebase default handling runs only when the helper declines or the intent has no extras. On a
 * new token, the service stores it in preferences and, when a user id is stored, also sends it to
 * the user profile through the repository. Background profile requests are collected in a
 * disposable container that is created in onCreate and disposed in onDestroy, so requests still
 * running at destruction are cancelled.
 */
package com.talvafen.push;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.talvafen.data.Repositories;
import com.talvafen.data.models.users.network.UpdateUserProfileRequest;
import com.talvafen.utils.NotificationHelpers;
import com.talvafen.utils.PrefHelpers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class TrovePushNotificationService extends FirebaseMessagingService {

    private static final String TAG = "TrovePushNotificationService";

    /**
     * Holds the token-update subscriptions. It is created in onCreate and disposed in onDestroy.
     */
    private CompositeDisposable compositeDisposable;

    @Override
    public void onCreate() {
        super.onCreate();
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Intercept notification, if the notification is our notification with a custom category.
     * Otherwise, we let system handle it normally.
     */
    @Override
    public void handleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (null != extras) {
            RemoteMessage remoteMessage = new RemoteMessage(extras);
            // A true return means the helper consumed the message, so super.handleIntent is
            // skipped and the default handling never runs.
            if (NotificationHelpers.onRemoteMessageReceived(this, remoteMessage)) {
                return; // Intercepted.
            }
        }

        Log.i(TAG, "handleIntent > No interested category found! Let system handle it.");
        super.handleIntent(intent);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.i(TAG, "onNewToken > new token received");

        // Save the new token to prefs. Any old token will be replaced.
        PrefHelpers.setPushToken(token);

        updateUserPushTokenIfNeeded(token);
    }

    private void updateUserPushTokenIfNeeded(String token) {
        // Nothing to update when no user is logged in.
        if (PrefHelpers.getCurrentUserId() == 0) return;

        UpdateUserProfileRequest request = new UpdateUserProfileRequest();
        request.devRegToken = token;

        // Subscribes on the io scheduler and only logs the outcome. A failed update is not
        // retried.
        compositeDisposable.add(Repositories.getInstance().userRepository.updateUserProfile(request)
                .subscribeOn(Schedulers.io())
                .subscribe(user -> Log.i(TAG, "Push token updated!"),
                        e -> Log.e(TAG, e.getLocalizedMessage(), e)));
    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
    }
}

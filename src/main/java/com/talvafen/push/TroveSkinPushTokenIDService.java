/*
 * Receives refreshed Firebase push tokens and registers them with the backend and analytics.
 * onCreate injects the API facade and settings manager before any callback can run. onNewToken
 * passes the token to sendRegistrationToServer. That method exits early when no user token is
 * stored.
 */
package com.talvafen.push;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.talvafen.ApplicationTrove;
import com.talvafen.managers.SettingsManager;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.reporting.TroveAnalytics;

import javax.inject.Inject;

public class TroveSkinPushTokenIDService extends FirebaseMessagingService{
    private static final String TAG = "FirebaseIDService";
    @Inject
    TroveApiFacade troveApiFacade;
    @Inject
    SettingsManager settingsManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Fills troveApiFacade and settingsManager; both are used by sendRegistrationToServer, so
        // this must precede onNewToken.
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.d(TAG, "Refreshed token");

        sendRegistrationToServer(token);
    }

    /**
     * Uploads the push token to the backend and analytics, only when a user is logged in.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
        // An empty stored user token means no logged-in user; a new push token then gets neither
        // the upload nor the analytics update.
        String existingToken = settingsManager.getUserToken();

        // The dropped token is not saved anywhere in this class, so it is not resent once a user
        // logs in later.
        if(existingToken.equals(""))
            return;

        // The upload runs asynchronously; success and failure are only logged and nothing is
        // retried.
        troveApiFacade.addDevRegToken(token).subscribe(responseGeneric -> {
            Log.e(TAG, "Token Uploaded");
        }, throwable -> {
            Log.e(TAG, "Token Upload Failure");
        });

        // Runs right after the upload is started, without waiting for its result, so analytics
        // gets the token even if the upload fails.
        TroveAnalytics.setPushToken(token);
    }
}

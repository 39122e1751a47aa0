/*
 * Receives Firebase push messages and gives CleverTap the first chance to handle them. Only
 * messages CleverTap returns are passed on to NotificationHelper. The helper is field-injected in
 * onCreate, which the platform runs before any message is delivered.
 */
package com.talvafen.push;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.talvafen.ApplicationTrove;
import com.talvafen.reporting.CleverTap;

import javax.inject.Inject;

public class TroveSkinPushNotifications extends FirebaseMessagingService{

    @Inject
    NotificationHelper notificationHelper;


    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before onMessageReceived uses notificationHelper; without it the field stays
        // null and the call below throws.
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Uses the application context, not the service, so CleverTap does not hold on to the
        // short-lived service.
        RemoteMessage result = CleverTap.handleOnMessageReceived(getApplicationContext(), remoteMessage);

        //messages not consumed by CleverTap go to the default handling
        if(result!=null){
            notificationHelper.onMessageReceived(result);
        }
    }
}

/*
 * Opens the push settings screen for a new user who has a stored push token, and checks both
 * switches. Turning off the feed switch must end the feed-topic subscription recorded in
 * PrefHelpers. The app switch must hand over to the system's settings page for the app.
 */
package com.talvafen.screens.account;

import static com.talvafen.screens.Screens.started;
import static com.talvafen.screens.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;

import androidx.appcompat.widget.SwitchCompat;

import com.talvafen.R;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.Screens;
import com.talvafen.utils.PrefHelpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The push settings: the feed updates topic is left, and the system switch leads to the app's settings page. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationSettingsActivityTest {

    @Test
    public void feedUpdatesAreTurnedOffAndNotificationsOpenTheSystemSettings() {
        Screens.signIn("quiet.phone@example.com");
        PrefHelpers.setPushToken("device-token");
        Activity host = Robolectric.setupActivity(Activity.class);
        Navigator.showPushNotificationSettingsScreen(host);
        PushNotificationSettingsActivity screen = Robolectric.buildActivity(PushNotificationSettingsActivity.class, started(host)).setup().get();
        SwitchCompat feedUpdates = screen.findViewById(R.id.push_notification_settings_swFeedUpdates);
        // A new user starts subscribed.
        assertTrue(feedUpdates.isChecked());

        feedUpdates.performClick();
        // The unsubscribe finishes asynchronously, so the preference is polled.
        waitUntil(() -> !PrefHelpers.isSubscribedToFeedUpdateTopic());

        screen.findViewById(R.id.push_notification_settings_swApp).performClick();
        // started runs the looper and pops the activity the screen launched.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started(screen).getAction());
    }
}

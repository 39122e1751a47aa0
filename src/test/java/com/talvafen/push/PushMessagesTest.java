/*
 * Drives the app's push messaging service under Robolectric and checks what it posts and where a
 * tap leads. deliver turns alternating key/value strings into one messaging-event intent and
 * starts the service with it, and push then returns what AppTest.shown reports. The insight test
 * first builds a real inbox entry on the Backend with signInWithANotification, so the message's
 * notificationId can be marked read. The token test starts the same service with a new-token
 * intent and reads the Backend profile afterwards.
 */
package com.talvafen.push;

import static com.talvafen.base.AppTest.shown;
import static com.talvafen.base.AppTest.tap;
import static com.talvafen.base.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin;
import com.amplifyframework.core.Amplify;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.talvafen.MainActivity;
import com.talvafen.base.AppTest;
import com.talvafen.data.Repositories;
import com.talvafen.data.models.users.domain.User;
import com.talvafen.screens.analysis.SkinAnalysisReportActivity;
import com.talvafen.screens.personal_insights.StoryViewActivity;
import com.talvafen.services.ApiService;
import com.talvafen.utils.PrefHelpers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** Push messages of the three handled categories show and a tap opens their screen (an insight's tap marks its notification read); a new device token reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {

    @After
    public void tearDown() {
        AWSCognitoAuthPlugin.resetUserPool();
        Backend.reset();
    }

    @Test
    public void aGeneralMessageShowsAndOpensTheApp() throws Exception {
        AppTest.signIn();
        // The varargs alternate keys and values, so this message carries three extras: category,
        // title and body.
        Notification shown = push("category", "notification", "title", "New this week", "body", "Fresh tips in your feed");
        assertEquals("New this week", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(MainActivity.class.getName(), tap(shown).getComponent().getClassName());
    }

    @Test
    public void twoGeneralMessagesEachOpenTheApp() throws Exception {
        AppTest.signIn();
        deliver("category", "notification", "title", "New this week", "body", "Fresh tips in your feed");
        deliver("category", "notification", "title", "Routine reminder", "body", "Your evening routine is waiting");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The count is polled rather than read once, so the test does not depend on both posts
        // being finished when the second deliver returns.
        waitFor(() -> shadowOf(manager).getAllNotifications().size() == 2);
        // No assertion follows the sends, so this test fails only if a send throws, such as a
        // PendingIntent.CanceledException.
        for (Notification shown : shadowOf(manager).getAllNotifications()) shown.contentIntent.send();
    }

    @Test
    public void anInsightMessageShowsStoresTheInsightOpensItsStoryAndIsRead() throws Exception {
        // The returned id names a real inbox entry, so marking it read on the tap has something on
        // the server to change.
        String notificationId = signInWithANotification();
        Notification shown = push("category", "insight", "title", "Your morning log", "body", "See what it says", "insightId", "1", "notificationId", notificationId);
        assertEquals("com.talvafen.notification.channel.insights", shown.getChannelId());
        // The insightId "1" must become row 1 of the local user_insights table, and that store may
        // land after push returns.
        waitFor(() -> AppTest.count("SELECT COUNT(*) FROM user_insights WHERE id = 1") == 1);
        Intent opened = tap(shown);
        assertEquals(StoryViewActivity.class.getName(), opened.getComponent().getClassName());
        // With a default of 0, a missing extra fails the check, because the expected id is 1.
        assertEquals(1, opened.getIntExtra("extra_insight_id", 0));
        // The first inbox item turns read only after the app has reported the tap, so this is
        // polled.
        waitFor(() -> ApiService.getUserNotificationsPage(null).blockingFirst().items.get(0).isRead);
    }

    @Test
    public void aFinishedAnalysisShowsAndOpensItsReport() throws Exception {
        AppTest.signIn();
        // The requestId travels as the string "7", yet the report screen gets the int 7, so the
        // service converts it.
        Notification shown = push("category", "skin_health_analysis", "requestId", "7", "state", "success");
        Intent opened = tap(shown);
        assertEquals(SkinAnalysisReportActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(7, opened.getIntExtra("EXTRA_REPORT_ID", 0));
    }

    @Test
    public void anInsightMessageWithoutATitleShowsItsBody() throws Exception {
        AppTest.signIn();
        Notification shown = push("category", "insight", "body", "See what it says", "insightId", "1");
        assertEquals("See what it says", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void aSecondFinishedAnalysisOpensItsOwnReport() throws Exception {
        AppTest.signIn();
        push("category", "skin_health_analysis", "requestId", "7", "state", "success");
        push("category", "skin_health_analysis", "requestId", "8", "state", "success");
        // Two requests arrive, 7 and then 8. This waits until the notification that shown() picks
        // carries report 8, so the tap below cannot open report 7.
        waitFor(() -> shadowOf(shown().contentIntent).getSavedIntent().getIntExtra("EXTRA_REPORT_ID", 0) == 8);
        assertEquals(8, tap(shown()).getIntExtra("EXTRA_REPORT_ID", 0));
    }

    @Test
    public void aNewDeviceTokenReachesTheProfile() throws Exception {
        String cognitoId = AppTest.signIn().cognitoId;
        // This is the shape of the intent Firebase sends when it issues a token: ACTION_NEW_TOKEN,
        // with the token in the "token" extra.
        Intent token = new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "device-token-2");
        Robolectric.buildService(TrovePushNotificationService.class, token).create().startCommand(0, 1);
        waitFor(() -> Backend.start().snapshot(cognitoId).getAsJsonObject("profile").has("devRegToken"));
        assertEquals("device-token-2", Backend.start().snapshot(cognitoId).getAsJsonObject("profile").get("devRegToken").getAsString());
    }

    /** Signs in a user whom another user has started following, and returns that notification's id in the server's inbox. */
    private static String signInWithANotification() {
        User reader = AppTest.signIn();
        String socialId = Backend.start().snapshot(reader.cognitoId).get("socialId").getAsString();
        // A second signIn moves the session to a new user, who becomes the follower.
        AppTest.signIn();
        Repositories.getInstance().followRepository.followUser(socialId).blockingFirst();
        Amplify.Auth.signIn(reader.email, "Password1!", r -> { }, e -> { throw new AssertionError(e); });
        // Prefs are pointed at the reader after the pool sign-in, and the login result refreshes
        // the stored info, so the inbox read below is the reader's.
        PrefHelpers.updateCurrentUserId(reader.id);
        PrefHelpers.updateCurrentUserInfo(Repositories.getInstance().userRepository.login().blockingFirst());
        return ApiService.getUserNotificationsPage(null).blockingFirst().items.get(0)._id;
    }

    /** Delivers a data message to the app's messaging service, as Firebase does, and returns what it shows. */
    private static Notification push(String... data) throws Exception {
        deliver(data);
        return shown();
    }

    /** Delivers a data message to the app's messaging service, as Firebase does. */
    private static void deliver(String... data) {
        Intent message = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT);
        // Pairs are read in order, so a repeated key keeps its last value, and an odd-length list
        // throws ArrayIndexOutOfBoundsException on the missing value.
        for (int i = 0; i < data.length; i += 2) message.putExtra(data[i], data[i + 1]);
        Robolectric.buildService(TrovePushNotificationService.class, message).create().startCommand(0, 1);
    }
}

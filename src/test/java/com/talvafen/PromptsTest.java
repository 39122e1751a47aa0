/*
 * Robolectric tests of the prompts MainActivity raises for a signed-in user: a store-page update
 * dialog driven by a remote config build number, Play's immediate update flow, a review request
 * after enough selfie logs, a what's-new dialog shown once, and a settings dialog after the
 * notification permission is denied. Each test reaches the main screen through signedInMain, which
 * signs in only when no user is stored and waits for the first sync, then finds dialogs through
 * ShadowDialog by their title or by a view they contain. The Config shadows make Play's factories
 * return Play Core's fake managers, and tearDown undoes the shared state that the tests change.
 */
package com.talvafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.talvafen.base.AppTest;
import com.talvafen.data.Repositories;
import com.talvafen.data.models.selfie.domain.SelfieLog;
import com.talvafen.data.models.selfie.domain.SelfiePhoto;
import com.talvafen.eventbus.UserLogEvent;
import com.talvafen.services.AuthService;
import com.talvafen.utils.PrefHelpers;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.Backend;

import java.util.concurrent.TimeUnit;
import java.util.Collections;

/**
 * The update, review, permission and what's-new prompts of the main screen.
 * Play's update and review services answer through Play Core's own fakes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PromptsTest.PlayUpdates.class, PromptsTest.PlayReviews.class})
public class PromptsTest {

    // The application context, used here to resolve string resources and to reach the notification
    // service.
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Emptying the defaults removes the build number a test set, so later tests see no update
        // prompt.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
        // Clearing store makes the next create() hand out a fresh fake again instead of one
        // configured by an earlier test.
        PlayUpdates.store = null;
        AWSCognitoAuthPlugin.resetUserPool();
        Backend.reset();
    }

    @Test
    public void aNewerBuildInTheRemoteConfigPromptsForTheStorePage() throws Exception {
        // The test expects a latest build of 600 to count as newer than the running build, so the
        // update dialog appears.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("app_latest_build_android_prod", 600));
        MainActivity main = signedInMain();
        // The right button of the update dialog is the one that leads to the store.
        dialog(R.string.app_update_dialog_title).findViewById(R.id.dialog_two_buttons_btnRight).performClick();
        // The started activity's data must be the Play Store's market page for the app's own
        // package.
        assertEquals("market://details?id=com.talvafen", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void aTurnOfTheScreenDoesNotAskForTheUpdateAgain() throws Exception {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("app_latest_build_android_prod", 600));
        MainActivity main = signedInMain();
        // The left button dismisses the update dialog without going to the store.
        dialog(R.string.app_update_dialog_title).findViewById(R.id.dialog_two_buttons_btnLeft).performClick();
        // Clearing the recorded dialogs means the check below sees only dialogs shown after the
        // recreate.
        ShadowDialog.reset();
        // recreate() rebuilds the activity as a configuration change such as a screen turn would.
        main.recreate();
        AppTest.settle();
        String title = app.getString(R.string.app_update_dialog_title);
        // The check passes only if no dialog on show carries the update title.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> isShowing(d, title)));
    }

    @Test
    public void aHighPriorityStoreUpdateStartsTheImmediateFlow() throws Exception {
        // Installing the fake as store makes the app's create() return this same object, so the
        // test can set it up and later read its state.
        PlayUpdates.store = new FakeAppUpdateManager(app);
        PlayUpdates.store.setUpdateAvailable(600);
        // The test expects priority 4 to count as high enough for the immediate update flow rather
        // than the store dialog.
        PlayUpdates.store.setUpdatePriority(4);
        signedInMain();
        // The fake records that the immediate flow was started, so no UI needs to be driven.
        assertTrue(PlayUpdates.store.isImmediateFlowVisible());
    }

    @Test
    public void aLogAsksForAReviewOfThisVersion() throws Exception {
        signedInMain();
        // Seven selfies in the last month reach the review's threshold
        for (int i = 0; i < 7; i++) {
            SelfieLog selfie = new SelfieLog();
            // Each photo path sits under the current user's private selfie-logs folder, with a
            // numbered file name so the seven entries differ.
            selfie.frontFaceImage = SelfiePhoto.fromStoragePath("private/" + AuthService.INSTANCE.getCurrentUser().getUserId() + "/selfie-logs/front" + i + ".jpg");
            // blockingFirst waits for each save to finish, so all seven logs are stored before the
            // event is posted.
            Repositories.getInstance().selfieLogRepository.saveAll(Collections.singletonList(selfie)).blockingFirst();
        }
        // Posting UserLogEvent is what makes the main screen check the review threshold.
        EventBus.getDefault().post(new UserLogEvent());
        // Play's review sheet opens two seconds after the app asks for it; the version is kept when it closes
        AppTest.waitFor(() -> {
            // Each poll moves the main looper's clock on by one second, so the two-second delay
            // passes within a few polls of waitFor's at most 100.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // The poll succeeds once the preference holds the version string the test expects as
            // the app's own.
            return "9.22.7".equals(PrefHelpers.getLastVersionForWhichThePopupWasShown());
        });
    }

    @Test
    public void whatsNewShowsOnce() throws Exception {
        signedInMain();
        // The what's-new dialog is recognised by its close view, since it has no two-button title.
        AppTest.waitFor(() -> dialogWith(R.id.dialog_new_feature_ivClose) != null);
        dialogWith(R.id.dialog_new_feature_ivClose).findViewById(R.id.dialog_new_feature_ivClose).performClick();
        // Closing the dialog must record that it was viewed, which is what keeps it from coming
        // back.
        assertTrue(PrefHelpers.isNewFeatureDialogViewed());
        // Clearing the recorded dialogs leaves only those shown by the second start for the check
        // below.
        ShadowDialog.reset();
        // The second call reuses the stored user, since signedInMain signs in only when no user
        // info is saved.
        signedInMain();
        assertNull(dialogWith(R.id.dialog_new_feature_ivClose));
    }

    @Test
    public void deniedNotificationsPointToTheAppSettings() throws Exception {
        // With notifications disabled in the shadow manager, the main screen asks for the
        // notification permission on start.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity main = signedInMain();
        // 22 is the request code the app uses for the notification permission request.
        assertEquals(22, shadowOf(main).getLastRequestedPermission().requestCode);
        // Calling the result callback directly simulates the user denying the permission in the
        // system dialog.
        main.onRequestPermissionsResult(22, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{PackageManager.PERMISSION_DENIED});
        dialog(R.string.notification_permission_title).findViewById(R.id.dialog_two_buttons_btnRight).performClick();
        // The dialog's right button must open the system's details screen for this app.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

    /** The main screen of a signed-in user, once the load that its start begins is over. */
    private static MainActivity signedInMain() throws Exception {
        // Signing in only when no user info is stored lets one test call this twice and keep the
        // same user.
        if (PrefHelpers.getCurrentUserInfo() == null) AppTest.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The start has finished loading once a sync time is recorded and all routines have come
        // from the server.
        AppTest.waitFor(() -> PrefHelpers.getLastSyncDateTime() != null && PrefHelpers.hasSyncedAllRoutinesFromServer());
        // settle() then lets work posted after the sync reach the main thread before the test
        // looks at dialogs.
        AppTest.settle();
        return main;
    }

    /** The two-button dialog that comes on screen with this title. */
    private Dialog dialog(int titleRes) throws Exception {
        String title = app.getString(titleRes);
        // waitFor fails the test if no matching dialog appears within its polls, so the lookup
        // below expects one to be found.
        AppTest.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> isShowing(d, title)));
        return ShadowDialog.getShownDialogs().stream().filter(d -> isShowing(d, title)).findFirst().get();
    }

    private static boolean isShowing(Dialog d, String title) {
        // Dialogs without the two-button title view return null here, and the null check skips
        // them.
        TextView tv = d.findViewById(R.id.dialog_two_buttons_tvTitle);
        // A dialog counts only while it is still showing, so dismissed dialogs in the shown list
        // are ignored.
        return d.isShowing() && tv != null && tv.getText().toString().equals(title);
    }

    // Returns the first dialog still on show that contains the view, or null when there is none.
    private static Dialog dialogWith(int viewId) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(viewId) != null) return d;
        }
        return null;
    }

    // Robolectric shadow for AppUpdateManagerFactory.create, so the app gets a
    // FakeAppUpdateManager instead of the real Play service.
    @Implements(AppUpdateManagerFactory.class)
    public static class PlayUpdates {
        /**
         * Static, so a test can set it before the activity starts; it stays null unless a test
         * sets it, and tearDown clears it.
         */
        static FakeAppUpdateManager store;

        @Implementation
        protected static AppUpdateManager create(Context context) {
            // Without a test's fake, every call builds a new fake, which by default offers no
            // update.
            return store != null ? store : new FakeAppUpdateManager(context);
        }
    }

    // Robolectric shadow for ReviewManagerFactory.create; every call returns a new
    // FakeReviewManager, so review requests never reach Play.
    @Implements(ReviewManagerFactory.class)
    public static class PlayReviews {
        @Implementation
        protected static ReviewManager create(Context context) {
            return new FakeReviewManager(context);
        }
    }
}

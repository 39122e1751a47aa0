package com.talvafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import com.talvafen.eventbus.UserLogEvent;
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
 * Jobs 61, 62 and 63: the update, review, permission and what's-new prompts of the main screen.
 * Play's update and review services answer through Play Core's own fakes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PromptsTest.PlayUpdates.class, PromptsTest.PlayReviews.class})
public class PromptsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
        PlayUpdates.store = null;
        AWSCognitoAuthPlugin.resetUserPool();
        Backend.reset();
    }

    @Test
    public void aNewerBuildInTheRemoteConfigPromptsForTheStorePage() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("app_latest_build_android_prod", 600));
        MainActivity main = signedInMain();
        dialog(R.string.app_update_dialog_title).findViewById(R.id.dialog_two_buttons_btnRight).performClick();
        assertEquals("market://details?id=com.talvafen", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void aHighPriorityStoreUpdateStartsTheImmediateFlow() {
        PlayUpdates.store = new FakeAppUpdateManager(app);
        PlayUpdates.store.setUpdateAvailable(600);
        PlayUpdates.store.setUpdatePriority(4);
        signedInMain();
        assertTrue(PlayUpdates.store.isImmediateFlowVisible());
    }

    @Test
    public void aLogAsksForAReviewOfThisVersion() {
        signedInMain();
        EventBus.getDefault().post(new UserLogEvent());
        AppTest.settle();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("9.22.7", PrefHelpers.getLastVersionForWhichThePopupWasShown());
    }

    @Test
    public void whatsNewShowsOnceThenThePersonalInsightsNote() {
        signedInMain();
        Dialog whatsNew = dialogWith(R.id.dialog_new_feature_ivClose);
        whatsNew.findViewById(R.id.dialog_new_feature_ivClose).performClick();
        assertTrue(PrefHelpers.isNewFeatureDialogViewed());
        ShadowDialog.reset();
        signedInMain();
        assertNull(dialogWith(R.id.dialog_new_feature_ivClose));
    }

    @Test
    public void deniedNotificationsPointToTheAppSettings() {
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity main = signedInMain();
        assertEquals(22, shadowOf(main).getLastRequestedPermission().requestCode);
        main.onRequestPermissionsResult(22, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{PackageManager.PERMISSION_DENIED});
        dialog(R.string.notification_permission_title).findViewById(R.id.dialog_two_buttons_btnRight).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

    private static MainActivity signedInMain() {
        if (PrefHelpers.getCurrentUserInfo() == null) AppTest.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTest.settle();
        return main;
    }

    /** The two-button dialog on screen with this title. */
    private Dialog dialog(int titleRes) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView title = d.findViewById(R.id.dialog_two_buttons_tvTitle);
            if (d.isShowing() && title != null && title.getText().toString().equals(app.getString(titleRes))) return d;
        }
        throw new AssertionError("no dialog " + app.getString(titleRes));
    }

    private static Dialog dialogWith(int viewId) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(viewId) != null) return d;
        }
        return null;
    }

    @Implements(AppUpdateManagerFactory.class)
    public static class PlayUpdates {
        static FakeAppUpdateManager store;

        @Implementation
        protected static AppUpdateManager create(Context context) {
            return store != null ? store : new FakeAppUpdateManager(context);
        }
    }

    @Implements(ReviewManagerFactory.class)
    public static class PlayReviews {
        @Implementation
        protected static ReviewManager create(Context context) {
            return new FakeReviewManager(context);
        }
    }
}

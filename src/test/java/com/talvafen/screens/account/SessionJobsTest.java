package com.talvafen.screens.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin;
import com.amplifyframework.core.Amplify;
import com.talvafen.R;
import com.talvafen.SplashActivity;
import com.talvafen.base.AppTest;
import com.talvafen.screens.auth.AuthenticationActivity;
import com.talvafen.utils.PrefHelpers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** Jobs 10, 11 and 12: log out, delete the account, clear the local data, from the profile screen. */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {

    @After
    public void tearDown() {
        AWSCognitoAuthPlugin.resetUserPool();
        Backend.reset();
    }

    @Test
    public void logOutWipesTheDeviceAndOpensAuthentication() {
        AppTest.signIn();
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        profile.findViewById(R.id.user_profile_tvLogout).performClick();
        ViewGroup options = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bottom_sheet_containerView);
        options.getChildAt(1).performClick();
        AppTest.settle();

        assertNull(Amplify.Auth.getCurrentUser());
        assertNull(PrefHelpers.getCurrentUserInfo());
        assertEquals(0, AppTest.count("SELECT COUNT(*) FROM users"));
        assertEquals(AuthenticationActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void deleteAccountRemovesTheUserFromTheServer() {
        String cognitoId = AppTest.signIn().cognitoId;
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        AppTest.settle(); // the sync of the app's start ends first
        profile.findViewById(R.id.user_profile_tvDeleteAccount).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_two_buttons_btnRight).performClick();
        AppTest.settle();

        assertNull(Backend.start().snapshot(cognitoId));
        assertNull(Amplify.Auth.getCurrentUser());
        assertEquals(AuthenticationActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void clearLocalDataReloadsFromTheServer() {
        AppTest.signIn();
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        profile.findViewById(R.id.user_profile_tvClearDb).performClick();
        AppTest.settle();

        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNotNull(Amplify.Auth.getCurrentUser());
        assertNotNull("the profile is loaded again", PrefHelpers.getCurrentUserInfo());
        assertEquals(1, AppTest.count("SELECT COUNT(*) FROM users"));
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}

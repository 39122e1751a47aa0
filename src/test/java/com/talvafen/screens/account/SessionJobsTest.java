/*
 * Runs the three account jobs from the profile screen and checks the state each one leaves behind.
 * That state covers the pool session, PrefHelpers, the local users table counted through
 * AppTest.count, the Backend, and the next activity started on the application. profile() waits
 * for the foreground load to store its sync time, so the job does not run while that load is still
 * going. tearDown clears the pool and the Backend after every test, because each test signs a user
 * up.
 */
package com.talvafen.screens.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin;
import com.amplifyframework.core.Amplify;
import com.talvafen.R;
import com.talvafen.SplashActivity;
import com.talvafen.base.AppTest;
import com.talvafen.data.Repositories;
import com.talvafen.data.models.users.domain.User;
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
import retrofit2.HttpException;

/** Log out, delete the account, clear the local data, from the profile screen. */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {

    @After
    public void tearDown() {
        AWSCognitoAuthPlugin.resetUserPool();
        Backend.reset();
    }

    @Test
    public void logOutWipesTheDeviceAndOpensAuthentication() throws Exception {
        AppTest.signIn();
        UserProfileActivity profile = profile();
        profile.findViewById(R.id.user_profile_tvLogout).performClick();
        ViewGroup options = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bottom_sheet_containerView);
        // The bottom sheet's second entry, at index 1, confirms the logout.
        options.getChildAt(1).performClick();
        // Sign-out ends asynchronously, and a null pool user marks that it is done.
        AppTest.waitFor(() -> Amplify.Auth.getCurrentUser() == null);

        assertNull(PrefHelpers.getCurrentUserInfo());
        assertEquals(0, AppTest.count("SELECT COUNT(*) FROM users"));
        assertEquals(AuthenticationActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void deleteAccountRemovesTheUserFromTheServer() throws Exception {
        User user = AppTest.signIn();
        UserProfileActivity profile = profile();
        profile.findViewById(R.id.user_profile_tvDeleteAccount).performClick();
        // The dialog's right button confirms the deletion.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_two_buttons_btnRight).performClick();
        AppTest.waitFor(() -> Amplify.Auth.getCurrentUser() == null);

        // The pool still accepts this sign-in, since its error callback would throw. The
        // HttpException below therefore comes from the server refusing the deleted user.
        Amplify.Auth.signIn(user.email, "Password1!", r -> { }, e -> { throw new AssertionError(e); });
        assertThrows(HttpException.class, () -> Repositories.getInstance().userRepository.login().blockingFirst());
        // A null snapshot means the Backend keeps no record for this cognitoId.
        assertNull(Backend.start().snapshot(user.cognitoId));
        assertEquals(AuthenticationActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void clearLocalDataReloadsFromTheServer() throws Exception {
        AppTest.signIn();
        UserProfileActivity profile = profile();
        profile.findViewById(R.id.user_profile_tvClearDb).performClick();
        // Clearing restarts the app, so the test waits for some activity start before it reads
        // one.
        AppTest.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The reload must bring the user back into PrefHelpers and exactly one row into users.
        AppTest.waitFor(() -> PrefHelpers.getCurrentUserInfo() != null && AppTest.count("SELECT COUNT(*) FROM users") == 1);
        // The pool session survives the clear.
        assertNotNull(Amplify.Auth.getCurrentUser());
    }

    /** The profile screen, once the load that the app's coming to the foreground starts is over. */
    private static UserProfileActivity profile() throws Exception {
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        AppTest.waitFor(() -> PrefHelpers.getLastSyncDateTime() != null);
        return profile;
    }

    private static Intent nextStarted() {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}

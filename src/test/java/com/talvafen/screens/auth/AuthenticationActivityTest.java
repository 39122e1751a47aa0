/*
 * Checks that a social sign-in logs the user in and reloads the app. The test registers a Facebook
 * account in the user pool, opens the authentication screen and taps the Facebook button. It then
 * expects the screen to finish, to fire an Intent for the splash screen and to leave a nonzero
 * current user id in prefs.
 */
package com.talvafen.screens.auth;

import static com.talvafen.screens.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin;
import com.talvafen.R;
import com.talvafen.SplashActivity;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.Screens;
import com.talvafen.utils.PrefHelpers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Signing in through a social provider logs in on the server and reloads the app from the splash screen. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationActivityTest {

    @Before
    public void signedOut() {
        // Runs before each test, so no account or session from an earlier test is still there.
        AWSCognitoAuthPlugin.resetUserPool();
    }

    @Test
    public void facebookSignInLogsInAndReloadsTheApp() {
        // This registers the account that the Facebook button signs in with, with its email and
        // name.
        AWSCognitoAuthPlugin.setSocialAccount("Facebook", "finn@social.example", "Finn");
        Activity host = Robolectric.setupActivity(Activity.class);
        Navigator.showAuthenticationScreen(host, false);
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class, Screens.started(host)).setup().get();

        auth.findViewById(R.id.facebook_login_button).performClick();

        // The sign-in finishes asynchronously, so the test polls isFinishing instead of checking
        // right after the click.
        waitUntil(auth::isFinishing);
        Intent next = shadowOf(auth).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // A nonzero current user id in prefs shows the server login stored the user.
        assertNotEquals(0, PrefHelpers.getCurrentUserId());
    }
}

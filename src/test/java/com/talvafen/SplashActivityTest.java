package com.talvafen;

import android.content.Intent;
import android.os.Looper;

import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin;
import com.amplifyframework.core.Amplify;
import com.talvafen.screens.onboarding.OnboardingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start: TroveApp is created and SplashActivity opens. The sign-in gate of
 * BaseActivity sends a visitor to onboarding; a signed-in user goes on to MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        AWSCognitoAuthPlugin.resetUserPool();
    }

    @Test
    public void withNobodySignedInTheStartLeadsToOnboarding() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSignedInUserReachesTheMainScreen() throws InterruptedException {
        Amplify.Auth.signUp("ana@mail.example", "password123", null, r -> { }, e -> { });
        Amplify.Auth.signIn("ana@mail.example", "password123", r -> { }, e -> { });

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash waits a second for the first sync before it opens the main screen.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}

/*
 * Robolectric tests of the app's start: start() launches SplashActivity, then repeatedly takes the
 * last activity each screen started, launches it and prints its visible texts, stopping when a
 * screen starts nothing or after five hops. One test starts with nobody signed in and expects
 * onboarding. The other signs up and in first, then expects MainActivity on the today tab with the
 * signed-in user's profile stored. tearDown resets the user pool and the backend so the two tests
 * do not share a user.
 */
package com.talvafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amplifyframework.auth.AuthUserAttributeKey;
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin;
import com.amplifyframework.auth.options.AuthSignUpOptions;
import com.amplifyframework.core.Amplify;
import com.talvafen.base.AppTest;
import com.talvafen.data.models.users.domain.User;
import com.talvafen.screens.onboarding.OnboardingActivity;
import com.talvafen.utils.PrefHelpers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The program's start, as the README runs it: TroveApp (with the replacement API server up), then
 * SplashActivity, following each screen that starts the next, and printing where it arrives.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void tearDown() {
        AWSCognitoAuthPlugin.resetUserPool();
        backend.Backend.reset();
    }

    @Test
    public void withNoOneSignedInTheStartReachesOnboarding() {
        // No one signs up here, so the chain of screens is expected to end at OnboardingActivity.
        Activity screen = start();
        assertEquals(OnboardingActivity.class, screen.getClass());
    }

    @Test
    public void aSignedInUserReachesTheTabsAndTheirDataIsLoaded() throws Exception {
        // The sign-up carries the email attribute, and both error callbacks throw so that a failed
        // sign-up or sign-in fails the test at once.
        Amplify.Auth.signUp("ann@example.com", "password1", AuthSignUpOptions.builder()
                .userAttribute(AuthUserAttributeKey.email(), "ann@example.com").build(), r -> { }, e -> { throw new AssertionError(e); });
        Amplify.Auth.signIn("ann@example.com", "password1", r -> { }, e -> { throw new AssertionError(e); });

        // The cast fails the test if the start ends on any screen other than MainActivity.
        MainActivity main = (MainActivity) start();
        // The today tab must be the one selected when the tabs first open.
        assertEquals(R.id.navigation_today, main.navView.getSelectedItemId());
        User user = PrefHelpers.getCurrentUserInfo();
        assertNotNull("the profile is loaded after sign-in", user);
        // The stored profile must belong to the signed-in user, matched by its cognitoId.
        assertEquals(Amplify.Auth.getCurrentUser().getUserId(), user.cognitoId);
    }

    /**
     * Launches SplashActivity and follows the screens it starts, as a device shows them: the last
     * one started comes on top, and an activity that finishes in onCreate is not resumed.
     */
    static Activity start() {
        Activity screen = launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        // At most five hops keeps the loop finite if screens keep starting one another; after five
        // the current screen is returned.
        for (int hops = 0; hops < 5; hops++) {
            // settle() runs the screen's background work and posted messages, so the activities it
            // starts are recorded before they are read.
            AppTest.settle();
            Intent next = null;
            // Drains every intent the screen started and keeps the last one, since the last one
            // started is the one that comes on top.
            for (Intent started; (started = Shadows.shadowOf(screen).getNextStartedActivity()) != null; ) {
                next = started;
            }
            // Prints the screen's class name and its visible texts, so a run shows where each hop
            // landed.
            System.out.println("Screen: " + screen.getClass().getSimpleName() + " " + texts(screen.getWindow().getDecorView(), new ArrayList<>()));
            // An intent with no explicit component cannot be launched by class name, so it ends
            // the walk like having no intent at all.
            if (next == null || next.getComponent() == null) {
                return screen;
            }
            screen = launch(next);
        }
        return screen;
    }

    static Activity launch(Intent intent) {
        try {
            // Resolves the activity class from the intent's component; a missing class is turned
            // into an AssertionError, and asSubclass throws if the class is not an Activity.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).create();
            // The controller's activity is returned even when it was only created, so start() can
            // still read the intents it started in onCreate.
            if (!controller.get().isFinishing()) {
                controller.start().postCreate(null).resume().visible();
            }
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Walks the view tree depth-first and collects the non-empty texts of TextViews, buttons
     * included, in layout order; a view that is not visible is skipped together with its whole
     * subtree.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}

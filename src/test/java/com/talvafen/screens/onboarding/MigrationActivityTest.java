/*
 * Signs an account up in the Cognito user pool, logs it in through LoginActivity, then drives
 * MigrationActivity from the intent the login started and checks that it hands over to onboarding.
 * The backend snapshot of the signed-in user must then show the profile marked as migrated, with
 * two stash entries.
 */
package com.talvafen.screens.onboarding;

import static com.talvafen.screens.Screens.started;
import static com.talvafen.screens.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.amplifyframework.auth.AuthUserAttributeKey;
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin;
import com.amplifyframework.auth.options.AuthSignUpOptions;
import com.amplifyframework.core.Amplify;
import com.google.gson.JsonObject;
import com.talvafen.R;
import com.talvafen.screens.Screens;
import com.talvafen.screens.auth.LoginActivity;
import com.talvafen.services.AuthService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** An account of the older app version is migrated after it signs in, then onboarding follows. */
@RunWith(RobolectricTestRunner.class)
public class MigrationActivityTest {

    @Before
    public void signedOut() {
        // This runs before each test, so the sign-up below starts from the pool that resetUserPool
        // leaves.
        AWSCognitoAuthPlugin.resetUserPool();
    }

    @Test
    public void anOldAccountIsMigratedBeforeOnboarding() throws InterruptedException {
        String email = "legacy@old-app.example";
        Amplify.Auth.signUp(email, "password12", AuthSignUpOptions.builder()
                .userAttribute(AuthUserAttributeKey.email(), email).build(), r -> { }, e -> { throw new AssertionError(e); });
        // The email arrives as an extra under extra_key_email, so only the password has to be
        // typed on the login screen.
        Intent intent = new Intent(Robolectric.setupActivity(Activity.class), LoginActivity.class).putExtra("extra_key_email", email);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.password)).setText("password12");
        login.findViewById(R.id.button_done).performClick();
        // The login finishing is the sign that sign-in completed and the next screen was started.
        waitUntil(login::isFinishing);

        // The migration screen is built from the intent that the login started.
        MigrationActivity migration = Robolectric.buildActivity(MigrationActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // The screen stays at least five seconds.
        Thread.sleep(5000);
        // The tap waits for Next to be enabled, because the assertion below expects that tap to
        // start onboarding.
        waitUntil(() -> migration.findViewById(R.id.migration_btnNext).isEnabled());
        Screens.tap(migration.findViewById(R.id.migration_btnNext));

        assertEquals(OnboardingActivity.class.getName(), started(migration).getComponent().getClassName());
        // The snapshot is keyed by the current user's id, so it reads the account that was just
        // migrated.
        JsonObject account = Backend.start().snapshot(AuthService.INSTANCE.getCurrentUser().getUserId());
        assertTrue(account.getAsJsonObject("profile").get("hasMigrated").getAsBoolean());
        assertEquals(2, account.getAsJsonArray("stash").size());
    }
}

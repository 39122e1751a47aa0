/*
 * Exercises the email sign-in screens: the email check, sign up, log in, and the reset of a
 * forgotten password. Most tests create an account through Amplify, build one screen directly with
 * an email extra, type into its fields and click its button. They then check the next Intent, the
 * error on a TextInputLayout, a toast, or the state of the user pool. The helpers at the end build
 * the Intents, create accounts and read field errors.
 */
package com.talvafen.screens.auth;

import static com.talvafen.screens.Screens.started;
import static com.talvafen.screens.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.amplifyframework.auth.AuthUserAttributeKey;
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin;
import com.amplifyframework.auth.options.AuthSignUpOptions;
import com.amplifyframework.core.Amplify;
import com.google.android.material.textfield.TextInputLayout;
import com.talvafen.R;
import com.talvafen.SplashActivity;
import com.talvafen.eventbus.NewFirebaseUserSignUpEvent;
import com.talvafen.services.AuthService;
import com.talvafen.utils.PrefHelpers;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Continue with email, sign up, log in, and reset a forgotten password, and the checks of what is typed. */
@RunWith(RobolectricTestRunner.class)
public class EmailSignInTest {

    @Before
    public void signedOut() {
        // The pool is reset before each test, so accounts created by one test never decide where
        // another test's email check leads.
        AWSCognitoAuthPlugin.resetUserPool();
    }

    @Test
    public void anUnknownEmailLeadsToSignUpAndAKnownOneToLogIn() {
        existingAccount("known@example.com");
        // A fresh email leads to sign up, and an existing one leads to log in with the email
        // passed on as "extra_key_email".
        assertEquals(SignUpActivity.class.getName(), afterEmail("new@example.com").getComponent().getClassName());
        Intent login = afterEmail("known@example.com");
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("known@example.com", login.getStringExtra("extra_key_email"));
    }

    @Test
    public void signingUpFromTheStartNeedsANameThenSignsInAsANewAccount() {
        // With onboarding and the quiz marked done, a signed-out start is expected to go straight
        // to AuthenticationActivity.
        PrefHelpers.setOnboardingViewed(true);
        PrefHelpers.setOnboardingQuizCompleted(true);
        // The start screen finishes in onCreate, so as on a device it is not resumed.
        Robolectric.buildActivity(SplashActivity.class).create();
        // The splash screen fires its Intent from a background step, so the test peeks until an
        // Intent exists and then takes it.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), start.getComponent().getClassName());
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class, start).setup().get();
        auth.findViewById(R.id.email_login_button).performClick();
        // Each screen is built from the Intent that the previous screen fired, as on a device.
        CheckEmailActivity check = Robolectric.buildActivity(CheckEmailActivity.class, started(auth)).setup().get();
        type(check, R.id.email, "sam@example.com");
        check.findViewById(R.id.button_next).performClick();
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, started(check)).setup().get();
        type(signUp, R.id.password, "password12");
        signUp.findViewById(R.id.button_create).performClick();
        // The name is still empty, so creating the account must set an error on the name field
        // instead of signing up.
        assertTrue(((TextInputLayout) signUp.findViewById(R.id.name_layout)).getError() != null);

        type(signUp, R.id.name, "Sam");
        signUp.findViewById(R.id.button_create).performClick();
        waitUntil(signUp::isFinishing);
        assertEquals(SplashActivity.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
        // A new account takes the sign-up branch, which announces itself to the main screen.
        waitUntil(() -> EventBus.getDefault().getStickyEvent(NewFirebaseUserSignUpEvent.class) != null);
    }

    @Test
    public void aWrongPasswordIsShownAndTheRightOneSignsIn() {
        existingAccount("lou@example.com");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, withEmail(LoginActivity.class, "lou@example.com")).setup().get();
        type(login, R.id.password, "not-it-at-all");
        login.findViewById(R.id.button_done).performClick();
        // The wrong password is refused asynchronously, so the test polls for the error, and no
        // user may be signed in afterwards.
        waitUntil(() -> ((TextInputLayout) login.findViewById(R.id.password_layout)).getError() != null);
        assertNull(AuthService.INSTANCE.getCurrentUser());

        type(login, R.id.password, "password12");
        login.findViewById(R.id.button_done).performClick();
        waitUntil(login::isFinishing);
        // The right password finishes the login screen and restarts the app from the splash
        // screen.
        assertEquals(SplashActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheMailedCode() {
        existingAccount("fay@example.com");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, withEmail(LoginActivity.class, "fay@example.com")).setup().get();
        login.findViewById(R.id.trouble_signing_in).performClick();
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, started(login)).setup().get();
        // The email is passed on from the login screen, so Done sends the code without any typing.
        forgot.findViewById(R.id.button_done).performClick();

        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, started(forgot)).setup().get();
        // The code is the one the pool last sent to this address.
        type(reset, R.id.otp_code, AWSCognitoAuthPlugin.getLastCodeSentTo("fay@example.com"));
        type(reset, R.id.new_password, "brand-new-pass");
        reset.findViewById(R.id.button_done).performClick();
        // After a successful reset the user is sent back to the email check to sign in again.
        assertEquals(CheckEmailActivity.class.getName(), started(reset).getComponent().getClassName());

        // The error callback throws, so a refused new password fails the test.
        Amplify.Auth.signIn("fay@example.com", "brand-new-pass", r -> { }, e -> { throw new AssertionError(e); });
    }

    @Test
    public void anEmptyEmailOrPasswordIsShownAndNothingIsSent() {
        existingAccount("kim@example.com");
        // Built with no extras, so the email field starts empty.
        CheckEmailActivity check = Robolectric.setupActivity(CheckEmailActivity.class);
        check.findViewById(R.id.button_next).performClick();
        assertEquals("Please enter correct email", error(check, R.id.email_layout));
        // A null result from started means no next screen was opened.
        assertNull(started(check));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, withEmail(LoginActivity.class, "kim@example.com")).setup().get();
        login.findViewById(R.id.button_done).performClick();
        assertEquals("Please enter the password", error(login, R.id.password_layout));
        assertNull(AuthService.INSTANCE.getCurrentUser());

        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, withEmail(ForgotPasswordActivity.class, "kim@example.com")).setup().get();
        // The email is cleared first, because the screen fills it from the extra.
        type(forgot, R.id.email, "");
        forgot.findViewById(R.id.button_done).performClick();
        assertEquals("Please enter the email", error(forgot, R.id.email_layout));
        // No code was sent, because the empty email was rejected before any request.
        assertNull(AWSCognitoAuthPlugin.getLastCodeSentTo("kim@example.com"));
    }

    @Test
    public void aResetNeedsTheCodeAndTheNewPassword() {
        existingAccount("ray@example.com");
        // A code is requested first, so the reset screen has one to accept.
        Amplify.Auth.resetPassword("ray@example.com", r -> { }, e -> { throw new AssertionError(e); });
        ResetPasswordActivity reset = Robolectric.setupActivity(ResetPasswordActivity.class);
        type(reset, R.id.new_password, "brand-new-pass");
        reset.findViewById(R.id.button_done).performClick();
        assertEquals("Please enter the code", error(reset, R.id.otp_code_layout));

        type(reset, R.id.otp_code, AWSCognitoAuthPlugin.getLastCodeSentTo("ray@example.com"));
        // The code is now filled and the new password cleared, so only the second check can fail.
        type(reset, R.id.new_password, "");
        reset.findViewById(R.id.button_done).performClick();
        assertEquals("Please enter the new password", error(reset, R.id.new_password_layout));
        assertNull(started(reset));
        // The code was never used, so it is still stored for this address.
        assertNotNull("the code is still unused", AWSCognitoAuthPlugin.getLastCodeSentTo("ray@example.com"));
    }

    @Test
    public void aPasswordThePoolRefusesFailsTheSignUpWithItsMessage() {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, withEmail(SignUpActivity.class, "max@example.com")).setup().get();
        type(signUp, R.id.name, "Max");
        // "short" has 5 characters and the pool refuses it, so sign up fails on the server rather
        // than in the form.
        type(signUp, R.id.password, "short");
        signUp.findViewById(R.id.button_create).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast shows the pool's refusal message after "SignUp failed".
        assertEquals("SignUp failed Password did not conform with policy: Password not long enough", ShadowToast.getTextOfLatestToast());
        assertNull(AuthService.INSTANCE.getCurrentUser());
        // After a failed sign up the screen stays open for another try.
        assertFalse(signUp.isFinishing());
    }

    /**
     * Returns the field's error as a String, or null when the field has no error, so assertEquals
     * can compare it with text.
     */
    private static String error(Activity screen, int layout) {
        CharSequence error = ((TextInputLayout) screen.findViewById(layout)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Creates the account with the same password that the sign-in tests later type as the right
     * one; a failure throws from the error callback.
     */
    private static void existingAccount(String email) {
        Amplify.Auth.signUp(email, "password12", AuthSignUpOptions.builder()
                .userAttribute(AuthUserAttributeKey.email(), email).build(), r -> { }, e -> { throw new AssertionError(e); });
    }

    /**
     * Each call builds a new host and a new email check screen, so the Intents fired by earlier
     * calls do not affect the result.
     */
    private static Intent afterEmail(String email) {
        Activity host = Robolectric.setupActivity(Activity.class);
        CheckEmailActivity check = Robolectric.buildActivity(CheckEmailActivity.class, new Intent(host, CheckEmailActivity.class)).setup().get();
        type(check, R.id.email, email);
        check.findViewById(R.id.button_next).performClick();
        return started(check);
    }

    /**
     * A fresh host Activity is used as the Context, and the email goes in under "extra_key_email",
     * the key these screens read.
     */
    private static Intent withEmail(Class<? extends Activity> screen, String email) {
        return new Intent(Robolectric.setupActivity(Activity.class), screen).putExtra("extra_key_email", email);
    }

    /**
     * setText only sets the field's text, so the screen's button must still be clicked to act on
     * it.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}

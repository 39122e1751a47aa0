package com.talvafen.screens.quiz;

import static com.talvafen.screens.Screens.started;
import static com.talvafen.screens.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin;
import com.google.gson.JsonObject;
import com.talvafen.R;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.auth.AuthenticationActivity;
import com.talvafen.services.AuthService;
import com.talvafen.utils.PrefHelpers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Job 3: the onboarding quiz before sign-up keeps its answers, which reach the profile after the first sign-in. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingQuizTest {

    @Before
    public void signedOut() {
        AWSCognitoAuthPlugin.resetUserPool();
    }

    @Test
    public void theNameGivenBeforeSignUpIsSentAfterSignIn() {
        Activity host = Robolectric.setupActivity(Activity.class);
        Navigator.showOnboardingQuizScreen(host);
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, started(host)).setup().get();
        waitUntil(() -> quiz.findViewById(R.id.etName) != null);
        ((EditText) quiz.findViewById(R.id.etName)).setText("Nora");
        quiz.findViewById(R.id.fragment_quizzes_tvSkip).performClick();

        assertTrue(PrefHelpers.isOnboardingQuizCompleted());
        Intent next = started(quiz);
        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());

        AWSCognitoAuthPlugin.setSocialAccount("Google", "nora@social.example", "Nora G");
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class, next).setup().get();
        auth.findViewById(R.id.google_login_button).performClick();
        // Signing in names the account after the provider's profile; the onboarding name follows it.
        waitUntil(() -> profile() != null && profile().has("name") && "Nora".equals(profile().get("name").getAsString()));
    }

    private static JsonObject profile() {
        JsonObject user = AuthService.INSTANCE.getCurrentUser() == null ? null
                : Backend.start().snapshot(AuthService.INSTANCE.getCurrentUser().getUserId());
        return user == null ? null : user.getAsJsonObject("profile");
    }
}

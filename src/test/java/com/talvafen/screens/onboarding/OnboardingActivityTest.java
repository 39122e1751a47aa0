/*
 * Drives the onboarding flow under Robolectric and checks where it ends. The splash screen is set
 * up first. The onboarding screen is then launched with the intent taken from it through started.
 * Next is pressed through every page, and the test checks both the quiz launch that follows and
 * the onboarding-viewed flag in PrefHelpers.
 */
package com.talvafen.screens.onboarding;

import static com.talvafen.screens.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin;

import com.talvafen.R;
import com.talvafen.SplashActivity;
import com.talvafen.screens.Screens;
import com.talvafen.screens.quiz.QuizActivity;
import com.talvafen.utils.PrefHelpers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A visitor is led from the start through the intro pages to the onboarding quiz. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {

    /**
     * JUnit runs this before every test method, so each test begins after resetUserPool has run.
     */
    @Before
    public void signedOut() {
        AWSCognitoAuthPlugin.resetUserPool();
    }

    @Test
    public void theLastPageMarksTheIntroSeenAndOpensTheQuiz() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, started(splash)).setup().get();

        // Next is pressed five times, and the test expects the fifth press, made on the last page,
        // to launch the quiz instead of turning a page.
        for (int page = 0; page < 5; page++) {
            Screens.tap(onboarding.findViewById(R.id.onboarding_btnNext));
        }

        Intent quiz = started(onboarding);
        assertEquals(QuizActivity.class.getName(), quiz.getComponent().getClassName());
        // The -1 default matches no ordinal, so a missing submission extra fails the check.
        assertEquals(QuizActivity.SubmissionType.ONBOARDING_QUIZ.ordinal(), quiz.getIntExtra("EXTRA_QUIZ_SUBMISSION", -1));
        assertTrue(PrefHelpers.isOnboardingViewed());
    }
}

package com.talvafen.screens.quiz;

import static com.talvafen.screens.Screens.started;
import static com.talvafen.screens.Screens.tap;
import static com.talvafen.screens.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin;
import com.google.gson.JsonObject;
import com.talvafen.R;
import com.talvafen.data.enums.Gender;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.auth.AuthenticationActivity;
import com.talvafen.services.AuthService;
import com.talvafen.utils.PrefHelpers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import backend.Backend;

/** The onboarding quiz before sign-up keeps its answers, which reach the profile after the first sign-in. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingQuizTest {

    @Before
    public void signedOut() {
        // The user pool is emptied, so the quiz runs with no user signed in.
        AWSCognitoAuthPlugin.resetUserPool();
    }

    @Test
    public void theAnswersTypedAndPickedBeforeSignUpAreSentAfterSignIn() {
        Activity host = Robolectric.setupActivity(Activity.class);
        Navigator.showOnboardingQuizScreen(host);
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, started(host)).setup().get();
        // The pages must keep their room once the background image has come in.
        waitUntil(() -> ((ImageView) quiz.findViewById(R.id.quiz_ivBackground)).getDrawable() != null
                && shown(quiz.findViewById(R.id.etName)));

        ((EditText) quiz.findViewById(R.id.etName)).setText("Nora");
        ((EditText) quiz.findViewById(R.id.etAge)).setText("29");
        // Tapping the overlay opens the gender dialog, whose decor view is then searched for the
        // female label's text.
        tap(quiz.findViewById(R.id.fragment_onboarding_inputs_genderOverlayView));
        ArrayList<View> female = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(female,
                quiz.getString(Gender.FEMALE.getDisplayNameResId()), View.FIND_VIEWS_WITH_TEXT);
        tap(female.get(0));
        tap(quiz.findViewById(R.id.fragment_quizzes_btnCTA));

        // Concerns, skin type and goals: the first chip, the second (oily), the first.
        ViewPager2 pager = quiz.findViewById(R.id.fragment_quizzes_viewPager);
        int[] chips = {0, 1, 0};
        // Page 0 holds the inputs, so pages 1 to 3 take chips[page - 1]; page 2, for example, taps
        // chips[1], the second chip.
        for (int page = 1; page <= 3; page++) {
            int current = page;
            // Each chip is tapped only once its page is current and the chip has width and height,
            // so the tap reaches a laid-out view.
            waitUntil(() -> pager.getCurrentItem() == current && shown(chip(pager, current, chips[current - 1])));
            tap(chip(pager, current, chips[current - 1]));
            tap(quiz.findViewById(R.id.fragment_quizzes_btnCTA));
        }

        assertTrue(PrefHelpers.isOnboardingQuizCompleted());
        Intent next = started(quiz);
        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());

        AWSCognitoAuthPlugin.setSocialAccount("Google", "nora@social.example", "Nora G");
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class, next).setup().get();
        // The provider's display name "Nora G" is set beforehand; the wait below needs the profile
        // name to become the typed "Nora" and a skin goal to be present.
        auth.findViewById(R.id.google_login_button).performClick();
        // Signing in names the account after the provider's profile; the onboarding answers follow it.
        waitUntil(() -> profile() != null && profile().has("name") && "Nora".equals(profile().get("name").getAsString())
                && profile().has("skinGoal"));
        JsonObject profile = profile();
        assertEquals(29, profile.get("age").getAsInt());
        assertEquals("oily", profile.get("skinType").getAsString());
        assertTrue(profile.getAsJsonObject("skinConcern").get("darkSpotsPigmentation").getAsBoolean());
        assertTrue(profile.getAsJsonObject("skinGoal").get("lessenAcne").getAsBoolean());
    }

    private static View chip(ViewPager2 pager, int page, int position) {
        // The first child of a ViewPager2 is its inner RecyclerView; a page or chip not bound yet
        // yields null, which shown() treats as not shown.
        RecyclerView.ViewHolder holder = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(page);
        if (holder == null) return null;
        RecyclerView.ViewHolder chip = ((RecyclerView) holder.itemView.findViewById(R.id.fragment_quiz_rvList))
                .findViewHolderForAdapterPosition(position);
        return chip == null ? null : chip.itemView;
    }

    /** On screen as a user sees it: shown, and laid out with room of its own. */
    private static boolean shown(View view) {
        return view != null && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
    }

    private static JsonObject profile() {
        // There is no profile while no user is signed in or while the snapshot is null.
        JsonObject user = AuthService.INSTANCE.getCurrentUser() == null ? null
                : Backend.start().snapshot(AuthService.INSTANCE.getCurrentUser().getUserId());
        return user == null ? null : user.getAsJsonObject("profile");
    }
}

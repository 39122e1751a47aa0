/*
 * Answers the skin type quiz for a signed-in user by picking the first option on each page that
 * shows options, then checks the result page against the server. Whichever skin type the server
 * saved on the profile, the result fragment must show that type's description.
 */
package com.talvafen.screens.quiz;

import static com.talvafen.screens.Screens.started;
import static com.talvafen.screens.Screens.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.talvafen.R;
import com.talvafen.data.enums.SkinType;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.Screens;
import com.talvafen.services.AuthService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import backend.Backend;

/** The skin type quiz is answered page by page; its result is shown and saved on the profile. */
@RunWith(RobolectricTestRunner.class)
public class SkinTypeQuizTest {

    @Test
    public void theAnsweredQuizShowsAndSavesTheSkinType() {
        Screens.signIn("quizzer@example.com");
        Activity host = Robolectric.setupActivity(Activity.class);
        Navigator.showSkinTypeQuizScreen(host);
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, started(host)).setup().get();
        ViewPager2 pager = quiz.findViewById(R.id.fragment_quizzes_viewPager);

        // The page count comes from the pager's adapter; each pass waits for its page to be
        // current and bound before touching it.
        for (int page = 0; page < pager.getAdapter().getItemCount(); page++) {
            RecyclerView pages = (RecyclerView) pager.getChildAt(0);
            int current = page;
            waitUntil(() -> pager.getCurrentItem() == current && pages.findViewHolderForAdapterPosition(current) != null);
            RecyclerView options = pages.findViewHolderForAdapterPosition(current).itemView.findViewById(R.id.fragment_quiz_rvList);
            // A page whose option list is not visible takes only the CTA tap.
            if (options.getVisibility() == View.VISIBLE) {
                waitUntil(() -> options.getChildCount() > 0);
                options.getChildAt(0).performClick();
            }
            Screens.tap(quiz.findViewById(R.id.fragment_quizzes_btnCTA));
        }

        waitUntil(() -> quiz.getCurrentFragment() instanceof SkinTypeResultFragment);
        // The saved value is upper-cased with Locale.US to match the enum constant names, so
        // "oily" maps to OILY whatever the default locale.
        SkinType saved = SkinType.valueOf(Backend.start().snapshot(AuthService.INSTANCE.getCurrentUser().getUserId())
                .getAsJsonObject("profile").get("skinType").getAsString().toUpperCase(Locale.US));
        TextView description = quiz.findViewById(R.id.fragment_skin_type_result_tvDesc);
        assertEquals(quiz.getString(saved.getDisplayDescResId()), description.getText().toString());
    }

}

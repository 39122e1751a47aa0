/*
 * Submits an evening lifestyle log with one food answer off the main thread, then opens the
 * Insights lifestyle tab and checks how today's food dot is coloured and what its details dialog
 * lists. foodDot walks the activity's fragments to the lifestyle page, lays out its lists and
 * returns the food child of today's row. It returns null until those views exist, so it is polled
 * through waitUntil. The log must be stored before MainActivity is built, so that the page reads
 * it when it first loads.
 */
package com.talvafen.screens.insights;

import static com.talvafen.screens.Screens.offMain;
import static com.talvafen.screens.Screens.waitUntil;
import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.talvafen.MainActivity;
import com.talvafen.R;
import com.talvafen.data.Repositories;
import com.talvafen.data.enums.QuestionnaireCategory;
import com.talvafen.data.models.questionaires.network.NetworkSelectedAnswer;
import com.talvafen.screens.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class InsightsLifestyleTest {

    /** The evening log's food question is found by its keyword and its choices are scored by theirs. */
    @Test
    public void theLifestyleTabRatesTheFoodOfTodaysEveningLog() {
        Screens.signIn("lifestyle@example.com");
        NetworkSelectedAnswer food = new NetworkSelectedAnswer();
        food.questionId = 205;
        food.choices = Arrays.asList(2, 7); // refined carbs and healthy fats
        // offMain runs the submission away from the main thread, and blockingAwait holds the test
        // until it completes, so every screen built afterwards can see the stored log.
        offMain(() -> {
            Repositories.getInstance().questionnaireRepository.submitQuestionnaireAnswers(2, Collections.singletonList(food),
                    QuestionnaireCategory.LIFESTYLELOG, null).blockingAwait();
            return null;
        });

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_insights).performClick();
        waitUntil(() -> main.findViewById(R.id.insights_wrapper_tabLayout) != null);
        ((TabLayout) main.findViewById(R.id.insights_wrapper_tabLayout)).getTabAt(InsightsWrapperFragment.InsightsTab.LIFESTYLE.ordinal()).select();
        // The wait requires the colour container to be visible, not just the dot to exist, so that
        // the background is not read before today's rating has been applied.
        waitUntil(() -> foodDot(main) != null && foodDot(main).findViewById(R.id.layout_insight_dot_colorContainerView).getVisibility() == View.VISIBLE);

        View colour = foodDot(main).findViewById(R.id.layout_insight_dot_colorBackgroundView);
        // Two choices are expected to rate NORMAL; the expected colour is resolved from that
        // point's colour resource, so the check follows whatever colour that resource holds.
        assertEquals(ContextCompat.getColor(main, InsightsMySkinFragment.InsightHealthFactorPoint.NORMAL.getColorResId()),
                ((ColorDrawable) colour.getBackground()).getColor());

        Screens.tap(foodDot(main).findViewById(R.id.layout_insight_dot_cardColor));
        RecyclerView eaten = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_insight_details_rvList);
        // The dialog list is measured and laid out by hand so that its rows are bound before their
        // text is searched.
        eaten.measure(0, 0);
        eaten.layout(0, 0, 1080, 2000);
        ArrayList<View> found = new ArrayList<>();
        eaten.findViewsWithText(found, "Healthy fats", View.FIND_VIEWS_WITH_TEXT);
        // There should be one row per submitted choice, two in all, and exactly one of them should
        // contain the healthy-fats text.
        assertEquals(2, eaten.getAdapter().getItemCount());
        assertEquals(1, found.size());
    }

    /** Today's dot of the food factor, the second of the lifestyle dots. */
    private static View foodDot(MainActivity main) {
        // The lifestyle page lives inside a wrapper fragment, so each top-level fragment's child
        // manager is searched. Only added wrappers are asked, because getChildFragmentManager
        // throws on a fragment that is not attached.
        for (Fragment wrapper : main.getSupportFragmentManager().getFragments()) {
            for (Fragment page : wrapper.isAdded() ? wrapper.getChildFragmentManager().getFragments() : Collections.<Fragment>emptyList()) {
                if (page instanceof InsightsLifestyleFragment && page.getView() != null) {
                    RecyclerView groups = page.getView().findViewById(R.id.insights_rvList);
                    groups.measure(0, 0);
                    // A tall layout binds as many group rows as fit, so getChildCount covers the
                    // groups that can be searched.
                    groups.layout(0, 0, 1080, 8000);
                    for (int i = 0; i < groups.getChildCount(); i++) {
                        RecyclerView days = groups.getChildAt(i).findViewById(R.id.item_insight_group_rvList);
                        RecyclerView.ViewHolder today = days == null ? null : days.findViewHolderForAdapterPosition(0);
                        // A day row with more than one child is taken as filled with dots;
                        // otherwise the next group is tried, and null is returned if none
                        // qualifies.
                        if (today != null && ((ViewGroup) today.itemView).getChildCount() > 1) {
                            // The dot is picked by the FOOD constant's ordinal, so the dot order
                            // must follow the InsightLifestyle enum.
                            return ((ViewGroup) today.itemView).getChildAt(InsightsMySkinFragment.InsightLifestyle.FOOD.ordinal());
                        }
                    }
                }
            }
        }
        return null;
    }
}

/*
 * Checks that the Insights trends tab plots logged data. One test stores a skin analysis and waits
 * for the chart's empty view to hide; the other submits a morning log and an evening log, then
 * checks the sleep, mood and exercise charts in turn. Logs are stored through log, which blocks
 * off the main thread until each submission completes. plotted searches the wrapper fragments and
 * then the trends page's child fragments for a LineChartFragment whose title, empty view and
 * suggestion all match, and it is polled until one does.
 */
package com.talvafen.screens.insights;

import static com.talvafen.screens.Screens.offMain;
import static com.talvafen.screens.Screens.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.talvafen.MainActivity;
import com.talvafen.R;
import com.talvafen.data.Repositories;
import com.talvafen.data.enums.QuestionnaireCategory;
import com.talvafen.data.models.questionaires.network.NetworkSelectedAnswer;
import com.talvafen.screens.Screens;
import com.talvafen.screens.today.LineChartFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;


@RunWith(RobolectricTestRunner.class)
public class InsightsTrendsFragmentTest {

    @Test
    public void todaysAnalysisFillsTheSkinHealthTrendChart() {
        Screens.signIn("trends@example.com");
        Screens.analysedReport();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_insights).performClick();
        // Idling the main looper runs the pending navigation work, so the wrapper's tab layout
        // exists when the next line reads it without a wait.
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = main.findViewById(R.id.insights_wrapper_tabLayout);
        tabs.getTabAt(InsightsWrapperFragment.InsightsTab.TRENDS.ordinal()).select();
        // The chart counts as filled only when its empty view exists and is GONE; while the view
        // is missing, the wait keeps polling.
        waitUntil(() -> main.findViewById(R.id.fragment_line_chart_emptyView) != null
                && main.findViewById(R.id.fragment_line_chart_emptyView).getVisibility() == View.GONE);
    }

    /**
     * Today's morning log gives the sleep chart its hours, today's evening log the mood chart its mood and the
     * exercise chart its days of exercise, the optional period question left unanswered.
     */
    @Test
    public void todaysLoggedSleepMoodAndExerciseArePlotted() {
        Screens.signIn("sleep-mood@example.com");
        log(1, QuestionnaireCategory.SKINLOG, answer(105, null, 8.0)); // 8 hours of sleep
        log(2, QuestionnaireCategory.LIFESTYLELOG, answer(203, null, 75.0), answer(204, 1, null), // exercise on 5-6 days, today too
                answer(207, null, 40.0), answer(208, 1, null)); // some stress, a great mood

        // Both logs are stored before the activity is built, so the charts can load them the first
        // time they are shown.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_insights).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TabLayout) main.findViewById(R.id.insights_wrapper_tabLayout)).getTabAt(InsightsWrapperFragment.InsightsTab.TRENDS.ordinal()).select();
        waitUntil(() -> main.findViewById(R.id.insights_trends_tabLayout) != null);
        TabLayout charts = main.findViewById(R.id.insights_trends_tabLayout);

        // Each chart tab is selected by its FactorChart ordinal and awaited before the next one,
        // so each check runs against the chart just chosen.
        charts.getTabAt(InsightsTrendsFragment.FactorChart.SLEEP.ordinal()).select();
        // The suggestion is matched along with the title, so the check covers the value the chart
        // received and not merely that a point appeared.
        waitUntil(() -> plotted(main, R.string.sleep, R.string.sleep_good_suggestion));
        charts.getTabAt(InsightsTrendsFragment.FactorChart.MOOD.ordinal()).select();
        waitUntil(() -> plotted(main, R.string.mood, R.string.mood_good_suggestion));
        charts.getTabAt(InsightsTrendsFragment.FactorChart.EXERCISE.ordinal()).select();
        waitUntil(() -> plotted(main, R.string.exercise, R.string.exercise_good_suggestion));
    }

    /**
     * Sets only the fields these questions use, a single choice or a numeric value; the caller
     * passes null for the other one.
     */
    private static NetworkSelectedAnswer answer(int questionId, Integer choice, Double value) {
        NetworkSelectedAnswer answer = new NetworkSelectedAnswer();
        answer.questionId = questionId;
        answer.choice = choice;
        answer.value = value;
        return answer;
    }

    /**
     * All the answers go in one submission for the given questionnaire id and category, and the
     * call returns only after blockingAwait completes.
     */
    private static void log(int questionnaireId, QuestionnaireCategory category, NetworkSelectedAnswer... answers) {
        offMain(() -> {
            Repositories.getInstance().questionnaireRepository.submitQuestionnaireAnswers(questionnaireId,
                    Arrays.asList(answers), category, null).blockingAwait();
            return null;
        });
    }

    /** Whether the chart of this title shows a point, with the suggestion that the plotted value earns. */
    private static boolean plotted(MainActivity main, int title, int suggestion) {
        // Only added wrappers are searched, because the child manager of a detached fragment
        // throws.
        for (Fragment wrapper : main.getSupportFragmentManager().getFragments()) {
            for (Fragment page : wrapper.isAdded() ? wrapper.getChildFragmentManager().getFragments() : Collections.<Fragment>emptyList()) {
                // The trends page must itself be added before its own child manager is read.
                if (!(page instanceof InsightsTrendsFragment) || !page.isAdded()) continue;
                for (Fragment chart : page.getChildFragmentManager().getFragments()) {
                    View view = chart.getView();
                    // The order of checks matters: the view must be non-null before findViewById
                    // is called, and contentEquals compares the resource string with the shown
                    // CharSequence directly.
                    if (chart instanceof LineChartFragment && view != null
                            && main.getString(title).contentEquals(((TextView) view.findViewById(R.id.fragment_line_chart_tvTitle)).getText())
                            && view.findViewById(R.id.fragment_line_chart_emptyView).getVisibility() == View.GONE
                            && main.getString(suggestion).contentEquals(((TextView) view.findViewById(R.id.fragment_line_chart_tvSuggestionDesc)).getText())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}

/*
 * Checks the My skin and Products used pages of Insights for a user signed in through
 * SignedInTest. Each test first stores data through the repositories, then opens Insights on one
 * tab with openInsights, and polls small finders until today's row of dots is drawn. group finds
 * the page's first insight group row, today takes position 0 of that group's day list, text reads
 * one dot's title, and cta finds the empty guide's link. Taps on dots either open a details
 * dialog, whose matching rows dialogRows counts, or start an activity, which is read back through
 * started.
 */
package com.talvafen.screens.insights;

import static com.talvafen.screens.Screens.offMain;
import static com.talvafen.screens.Screens.started;
import static com.talvafen.screens.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.talvafen.MainActivity;
import com.talvafen.R;
import com.talvafen.screens.Screens;
import com.talvafen.data.Repositories;
import com.talvafen.data.enums.QuestionnaireCategory;
import com.talvafen.data.enums.TimeOfDay;
import com.talvafen.data.models.questionaires.network.NetworkSelectedAnswer;
import com.talvafen.data.models.routines.domain.UserRoutine;
import com.talvafen.data.models.routines.domain.UserRoutineLog;
import com.talvafen.screens.analysis.SkinAnalysisReportActivity;
import com.talvafen.screens.insights.InsightsWrapperFragment.InsightsTab;
import com.talvafen.screens.products.SignedInTest;
import com.talvafen.screens.questionnaire.QuestionnaireActivity;
import com.talvafen.screens.routines.RoutineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InsightsPagesTest extends SignedInTest {

    /** A morning log fills today's skin dots; its note dot opens the notes dialog. */
    @Test
    public void theMySkinTabShowsTodaysMorningLogAndItsNotes() {
        // The answers are stored off the main thread, and blockingAwait holds the test until the
        // store finishes, so the screen opened next already has the log.
        offMain(() -> {
            Repositories.getInstance().questionnaireRepository.submitQuestionnaireAnswers(1, Arrays.asList(
                    answer(101, 1, null, null), answer(102, 3, null, null),
                    answer(103, null, Arrays.asList(1, 3), null), answer(104, null, null, "Dry around the nose")),
                    QuestionnaireCategory.SKINLOG, null).blockingAwait();
            return null;
        });
        MainActivity main = openInsights(InsightsTab.MYSKIN);
        // Dot 1 must show the multi-choice answer's two picks joined with a comma; this one wait
        // covers both the drawing of the row and the loading of the log.
        waitUntil(() -> text(today(main, InsightsMySkinFragment.class), 1).equals("Forehead, Cheeks"));

        // Once dot 1 is filled, the same row is read again for the remaining dots; dot 4 holds the
        // note, whose text the dialog must show in exactly one row.
        ViewGroup dots = today(main, InsightsMySkinFragment.class);
        assertEquals("😣", text(dots, 2));
        tap(dots.getChildAt(4).findViewById(R.id.layout_insight_dot_tvTitle));
        assertEquals(1, dialogRows("Dry around the nose"));
    }

    /** Today's analysis shows its score among the skin dots, and the score opens its report. */
    @Test
    public void anAnalysisScoreDotOpensItsReport() {
        // Only the report id is kept, because tapping the score dot must start the report screen
        // with this same id.
        int id = Screens.analysedReport().id;

        MainActivity main = openInsights(InsightsTab.MYSKIN);
        // Dot 3 is the score dot, and the wait requires its title to be all digits.
        waitUntil(() -> text(today(main, InsightsMySkinFragment.class), 3).matches("\\d+"));
        // Earlier starts are cleared so that the intent read next comes from this tap, not from
        // opening the screen.
        shadowOf(main).clearNextStartedActivities();
        tap(today(main, InsightsMySkinFragment.class).getChildAt(3).findViewById(R.id.layout_insight_dot_tvTitle));
        Intent report = started(main);
        assertEquals(SkinAnalysisReportActivity.class.getName(), report.getComponent().getClassName());
        // getIntExtra falls back to 0 here, so a missing extra fails the check unless the report
        // id is itself 0.
        assertEquals(id, report.getIntExtra(SkinAnalysisReportActivity.EXTRA_REPORT_ID, 0));
    }

    /**
     * A logged routine's steps are counted by product type; a step no type names counts under
     * others, and a count opens the products used with their routine.
     */
    @Test
    public void theProductsTabCountsTheStepsOfTodaysRoutineLog() {
        UserRoutine routine = new UserRoutine();
        routine.name = "Fresh start";
        routine.timeOfDay = TimeOfDay.MORNING;
        routine.steps = Arrays.asList(step("Cleanser", 1, 1), step("Serum", 2, 7));
        // saveAll returns the saved routine, which replaces the local object, so the log below is
        // built from the stored copy.
        routine = Repositories.getInstance().routineRepository.saveAll(Collections.singletonList(routine)).blockingFirst().get(0);
        // blockingFirst waits until the log is saved, so the Products page finds it when it opens.
        Repositories.getInstance().routineRepository.saveUserRoutineLogs(Collections.singletonList(UserRoutineLog.fromUserRoutine(routine))).blockingFirst();

        MainActivity main = openInsights(InsightsTab.PRODUCTS);
        // Dot 0 reaching "1" marks the log as loaded; dot 1 is then expected to read "0" and dot 5
        // to read "1", the step that no product type names.
        waitUntil(() -> text(today(main, InsightsProductsFragment.class), 0).equals("1"));
        ViewGroup dots = today(main, InsightsProductsFragment.class);
        assertEquals("0", text(dots, 1));
        assertEquals("1", text(dots, 5));

        // Tapping the first count opens the dialog of products behind it, and both the product
        // name and the routine name must each appear in exactly one row.
        tap(dots.getChildAt(0).findViewById(R.id.layout_insight_dot_tvTitle));
        assertEquals(1, dialogRows("Gentle Foaming Cleanser"));
        assertEquals(1, dialogRows("Fresh start"));
    }

    /** With nothing logged, My skin links to the morning log and Products used to a new routine. */
    @Test
    public void emptyPagesLinkToTheMorningLogAndToANewRoutine() {
        // No log is stored in this test, so the page shows the empty guide instead of dots, and
        // cta returns its link once the guide is visible.
        MainActivity main = openInsights(InsightsTab.MYSKIN);
        waitUntil(() -> cta(main, InsightsMySkinFragment.class) != null);
        shadowOf(main).clearNextStartedActivities();
        tap(cta(main, InsightsMySkinFragment.class));
        Intent log = started(main);
        assertEquals(QuestionnaireActivity.class.getName(), log.getComponent().getClassName());
        // The category travels as the enum's ordinal; the default of -1 makes a missing extra
        // fail.
        assertEquals(QuestionnaireCategory.SKINLOG.ordinal(), log.getIntExtra(QuestionnaireActivity.EXTRA_CATEGORY, -1));

        ((TabLayout) main.findViewById(R.id.insights_wrapper_tabLayout)).getTabAt(InsightsTab.PRODUCTS.ordinal()).select();
        waitUntil(() -> cta(main, InsightsProductsFragment.class) != null);
        tap(cta(main, InsightsProductsFragment.class));
        assertEquals(RoutineActivity.class.getName(), started(main).getComponent().getClassName());
    }

    /**
     * Builds one answer. Callers fill only the field their question type uses (choice, choices or
     * text) and pass null for the rest.
     */
    private static NetworkSelectedAnswer answer(int questionId, Integer choice, List<Integer> choices, String text) {
        NetworkSelectedAnswer answer = new NetworkSelectedAnswer();
        answer.questionId = questionId;
        answer.choice = choice;
        answer.choices = choices;
        answer.text = text;
        return answer;
    }

    /**
     * openHome comes from SignedInTest. The navigation click switches to Insights, and the tab is
     * selected by its enum ordinal once the tab layout exists.
     */
    private static MainActivity openInsights(InsightsTab tab) {
        MainActivity main = openHome();
        main.findViewById(R.id.navigation_insights).performClick();
        waitUntil(() -> main.findViewById(R.id.insights_wrapper_tabLayout) != null);
        ((TabLayout) main.findViewById(R.id.insights_wrapper_tabLayout)).getTabAt(tab.ordinal()).select();
        return main;
    }

    /** The insight group row of a page, laid out, or null while the page has none. */
    private static View group(MainActivity main, Class<? extends Fragment> type) {
        // Only added wrappers are asked for their children, because getChildFragmentManager throws
        // on a fragment that is not attached.
        for (Fragment wrapper : main.getSupportFragmentManager().getFragments()) {
            for (Fragment page : wrapper.isAdded() ? wrapper.getChildFragmentManager().getFragments() : Collections.<Fragment>emptyList()) {
                if (type.isInstance(page) && page.getView() != null) {
                    RecyclerView groups = page.getView().findViewById(R.id.insights_rvList);
                    groups.measure(0, 0);
                    // The list is laid out again on every call with a tall bound so that group
                    // rows get bound; the first row holding a day list is returned.
                    groups.layout(0, 0, 1080, 8000);
                    for (int i = 0; i < groups.getChildCount(); i++) {
                        if (groups.getChildAt(i).findViewById(R.id.item_insight_group_rvList) != null) return groups.getChildAt(i);
                    }
                }
            }
        }
        return null;
    }

    /** Today's dots of a page, or null before they are drawn. */
    private static ViewGroup today(MainActivity main, Class<? extends Fragment> type) {
        View group = group(main, type);
        RecyclerView days = group == null ? null : group.findViewById(R.id.item_insight_group_rvList);
        // Position 0 of the day list is taken as today.
        RecyclerView.ViewHolder today = days == null ? null : days.findViewHolderForAdapterPosition(0);
        return today == null ? null : (ViewGroup) today.itemView;
    }

    /** The text a dot shows, or "" while it shows none. */
    private static String text(ViewGroup dots, int dot) {
        // An index past the row's children also gives "", so callers can keep polling with equals
        // before the row is full.
        if (dots == null || dots.getChildCount() <= dot) return "";
        TextView title = dots.getChildAt(dot).findViewById(R.id.layout_insight_dot_tvTitle);
        // A hidden title counts as empty even if it still holds text.
        return title.getVisibility() == View.VISIBLE ? title.getText().toString() : "";
    }

    /** The link of a page's empty guide, once the guide shows. */
    private static View cta(MainActivity main, Class<? extends Fragment> type) {
        View group = group(main, type);
        // The guide is looked up inside the group row, so a page with no group row yet gives null,
        // and so does a hidden guide.
        return group != null && group.findViewById(R.id.item_insight_group_emptyGuideView).getVisibility() == View.VISIBLE
                ? group.findViewById(R.id.item_empty_guide_btnCTA) : null;
    }

    /** How many rows of the insight dialog on screen show this text. */
    private static int dialogRows(String text) {
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_insight_details_rvList);
        // A missing list fails here with an assertion rather than further down.
        assertNotNull(rows);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches a text view whose text contains the string, ignoring case,
        // so a row whose text only includes the string still counts.
        rows.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.size();
    }
}

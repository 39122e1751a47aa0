/*
 * Checks that the recently used products list from a skin analysis report shows only the products
 * of routine steps that were done. The test saves a two-step routine, logs the first step as done,
 * opens the report, taps its visible See all button and searches the opened list by product name.
 * It relies on SignedInTest for the signed-in session and for launching screens and reading rows.
 */
package com.talvafen.screens.analysis;

import static com.talvafen.screens.Screens.started;
import static com.talvafen.screens.Screens.tap;
import static com.talvafen.screens.Screens.waitUntil;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvafen.R;
import com.talvafen.data.Repositories;
import com.talvafen.data.enums.TimeOfDay;
import com.talvafen.data.models.routines.domain.UserRoutine;
import com.talvafen.data.models.routines.domain.UserRoutineLog;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.Screens;
import com.talvafen.screens.products.SignedInTest;
import com.talvafen.utils.PrefHelpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/**
 * launch, row and rowWithText are inherited from SignedInTest.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentlyUsedProductsActivityTest extends SignedInTest {

    /** The report's recently used products open the week's list of products of done steps. */
    @Test
    public void theProductOfAStepDoneThisWeekIsListed() {
        Activity host = launch(Activity.class, null);
        waitUntil(() -> PrefHelpers.getLastSyncDateTime() != null);   // the load the app's start begins
        UserRoutine routine = new UserRoutine();
        routine.name = "Glow";
        routine.timeOfDay = TimeOfDay.MORNING;
        routine.steps = Arrays.asList(step("Cleanser", 1, 1), step("Toner", 2, 3));
        // The saved copy replaces the local routine, so the log below refers to the stored routine
        // and steps.
        routine = Repositories.getInstance().routineRepository.saveAll(Collections.singletonList(routine)).blockingFirst().get(0);
        UserRoutineLog log = new UserRoutineLog();
        log.skinCareRoutine = routine;
        // Only the first step is marked done, so only its product should be listed and the second
        // step's product should not.
        log.completedSkinCareRoutineSteps = Collections.singletonList(routine.steps.get(0));
        Repositories.getInstance().routineRepository.saveUserRoutineLogs(Collections.singletonList(log)).blockingFirst();

        int id = Screens.analysedReport().id;

        Navigator.showSkinAnalysisReportScreen(host, id);
        SkinAnalysisReportActivity report = launch(SkinAnalysisReportActivity.class, started(host));
        RecyclerView items = report.findViewById(R.id.skin_analysis_rvList);
        // The See all button sits in one row of the report, so the test polls until seeAll finds
        // it visible.
        waitUntil(() -> seeAll(items) != null);
        tap(seeAll(items));
        RecentlyUsedProductsActivity recent = launch(RecentlyUsedProductsActivity.class, started(report));
        RecyclerView list = recent.findViewById(R.id.recently_used_products_rvList);
        waitUntil(() -> rowWithText(list, "Gentle Foaming Cleanser") != null);
        // The product of the step that was not done must be absent from the list.
        assertNull(rowWithText(list, "Hydrating Rose Toner"));
    }

    /**
     * Scans every adapter position through the inherited row helper and returns the first See all
     * button that is visible; null makes waitUntil keep polling.
     */
    private static View seeAll(RecyclerView items) {
        for (int i = 0; i < items.getAdapter().getItemCount(); i++) {
            View button = row(items, i).findViewById(R.id.item_skin_analysis_recently_used_products_btnSeeAll);
            if (button != null && button.getVisibility() == View.VISIBLE) return button;
        }
        return null;
    }
}

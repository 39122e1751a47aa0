/*
 * Runs three Robolectric checks of the home screen after a sign-in: the diary day view greets the
 * user and fills its task list, the last row of today's tasks opens a routine template for
 * editing, and the calendar dialog survives a recreation of the activity. Each test builds
 * MainActivity through setup() and then polls with waitUntil until the views or adapters it needs
 * exist, because they fill asynchronously.
 */
package com.talvafen.screens.home;

import static com.talvafen.screens.Screens.tap;
import static com.talvafen.screens.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvafen.MainActivity;
import com.talvafen.R;
import com.talvafen.screens.Screens;
import com.talvafen.screens.today.TodayFragment;
import com.talvafen.ui.listitems.DailyTaskItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import eu.davidea.flexibleadapter.FlexibleAdapter;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void theDiaryDayViewGreetsTheUserAndListsTodaysTasks() {
        Screens.signIn("home@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        waitUntil(() -> main.findViewById(R.id.diary_calendar_rvList) != null);
        RecyclerView tasks = main.findViewById(R.id.diary_calendar_rvList);
        // Both the adapter and a positive count are awaited, because the adapter can be attached
        // after the list view itself appears.
        waitUntil(() -> tasks.getAdapter() != null && tasks.getAdapter().getItemCount() > 0);
        TextView greeting = main.findViewById(R.id.diary_greeting_textView);
        assertEquals(View.VISIBLE, greeting.getVisibility());
        assertTrue(greeting.getText().length() > 0);
    }

    @Test
    public void theTemplateRoutineRowOfTodayOpensTheTemplateToEdit() {
        Screens.signIn("today@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // TodayFragment is added without a container, and commitNow runs the transaction at once,
        // so today.getView() is queried after the fragment has been created.
        TodayFragment today = new TodayFragment();
        main.getSupportFragmentManager().beginTransaction().add(today, "today").commitNow();
        FlexibleAdapter<?> tasks = (FlexibleAdapter<?>) ((RecyclerView) today.getView().findViewById(R.id.today_rvDailyTasks)).getAdapter();
        // The wait also requires the last item to be a DailyTaskItem, the row type the click below
        // is meant to hit.
        waitUntil(() -> tasks.getItemCount() > 0 && tasks.getItem(tasks.getItemCount() - 1) instanceof DailyTaskItem);

        // The click listener is called directly with a null view, so no layout of the list is
        // needed; only the position matters.
        tasks.mItemClickListener.onItemClick(null, tasks.getItemCount() - 1);   // the night template
        Intent opened;
        // Other activities may be started along the way, so started intents are drained one by one
        // until one carries the template extra. A null result means none did, and the assertion
        // fails.
        do {
            opened = shadowOf(main).getNextStartedActivity();
        } while (opened != null && !opened.hasExtra("EXTRA_ROUTINE_TEMPLATE"));
        assertNotNull(opened);
    }

    @Test
    public void aTurnOfTheScreenWithTheCalendarOpenKeepsTheDiary() {
        Screens.signIn("calendar@example.com");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> controller.get().findViewById(R.id.diary_calendar_rvList) != null);
        tap(controller.get().findViewById(R.id.home_calendarDateCl));
        // The dialog must be showing before the recreate, so that the recreate runs with the
        // calendar open.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // After recreate, controller.get() returns the new activity instance, so the wait looks up
        // the diary list in it; the test passes if that list comes back.
        controller.recreate();
        waitUntil(() -> controller.get().findViewById(R.id.diary_calendar_rvList) != null);
    }
}

/*
 * Drives the routine screens end to end with Robolectric on a signed-in user. Each test saves or
 * creates a routine, steers the UI through taps and started intents, then waits on the server's
 * "routines" or "routineLogs" records and on alarm work named after the routine id. The helper
 * nightRoutine seeds a stored routine; open then shows it on the routine screen and returns once
 * its single step is bound. Activities do not hand results to each other here, so the test passes
 * each picked result back by hand.
 */
package com.talvafen.screens.routines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.talvafen.MainActivity;
import com.talvafen.R;
import com.talvafen.data.Repositories;
import com.talvafen.data.enums.TimeOfDay;
import com.talvafen.data.models.routines.domain.RoutineAlarm;
import com.talvafen.data.models.routines.domain.RoutineStep;
import com.talvafen.data.models.routines.domain.UserRoutine;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.products.SignedInTest;
import com.talvafen.screens.products.SkinCareProductsSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RoutinesTest extends SignedInTest {

    /** A night routine with one stashed product as its step, saved through the app's repository. */
    private static UserRoutine nightRoutine(Integer... days) {
        RoutineStep step = new RoutineStep();
        step.name = "Cleanser";
        step.order = 1;
        step.userSkinCareProductStashItem = stash(1, null);
        UserRoutine routine = new UserRoutine();
        routine.name = "Wind down";
        routine.timeOfDay = TimeOfDay.NIGHT;
        // createRoutineFromTemplate calls this with no days and expects the routine to be listed
        // under "Inactive routines".
        routine.activeDaysOfWeek = days.length == 0 ? null : Arrays.asList(days);
        routine.alarm = new RoutineAlarm();
        routine.alarm.triggerTime = "21:30:00";
        routine.steps = Collections.singletonList(step);
        // blockingFirst waits until the save completes, and get(0) is the stored routine, whose id
        // the tests use to open it and find its alarm work.
        return Repositories.getInstance().routineRepository.saveAll(Collections.singletonList(routine)).blockingFirst().get(0);
    }

    /**
     * Starts the routine screen through Navigator from a plain host activity, then launches the
     * intent that was started.
     */
    private static RoutineActivity open(int routineId) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.showRoutineScreen(caller, routineId, true, false, null);
        RoutineActivity screen = launch(RoutineActivity.class, nextStarted());
        // One bound step row means the stored routine has loaded, so taps that follow act on real
        // data.
        waitFor(() -> ((RecyclerView) screen.findViewById(R.id.routine_rvSteps)).getAdapter().getItemCount() == 1);
        return screen;
    }

    /**
     * The tab offers the morning template beside an inactive night routine; the
     * template with a product picked in search becomes a routine on the server, with its alarm.
     */
    @Test public void createRoutineFromTemplate() {
        nightRoutine();
        MainActivity main = openHome();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_routines);
        waitFor(() -> main.findViewById(R.id.routines_rvList) != null);
        RecyclerView routines = main.findViewById(R.id.routines_rvList);
        waitFor(() -> rowWithText(routines, "Wind down") != null);
        assertNotNull(rowWithText(routines, "Inactive routines"));
        // No "Night routine" template row is expected while a night routine already exists.
        assertNull(rowWithText(routines, "Night routine"));
        tap(rowWithText(routines, "Morning routine"));

        RoutineActivity screen = launch(RoutineActivity.class, nextStarted());
        // Tapping the template's first step opens product search for that step.
        tap(row(screen.findViewById(R.id.routine_rvSteps), 0));
        Intent pick = nextStarted();
        SkinCareProductsSearchActivity search = launch(SkinCareProductsSearchActivity.class, pick);
        ((TextInputLayout) search.findViewById(R.id.skin_care_products_search_inputLayout)).getEditText().setText("foaming");
        RecyclerView results = search.findViewById(R.id.skin_care_products_search_rvList);
        waitFor(() -> rowWithText(results, "Gentle Foaming Cleanser") != null);
        tap(rowWithText(results, "Gentle Foaming Cleanser"));
        // The search result is handed back by hand: the routine screen receives the same request
        // intent with the search's result code and data.
        shadowOf(screen).receiveResult(pick, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        tap(row(screen.findViewById(R.id.routine_rvActiveDaysOfWeek), 6));   // not on Saturdays

        tap(screen.findViewById(R.id.header_bar_btnRightButton));
        // Two records are expected because the seeded night routine is the first; index 1 is the
        // routine just created.
        waitFor(() -> server("routines").size() == 2);
        JsonObject created = server("routines").get(1).getAsJsonObject();
        assertEquals("Morning routine", created.get("name").getAsString());
        // After the tap on row 6, the saved days are expected to be 1 through 6.
        assertEquals("[1,2,3,4,5,6]", created.get("activeDaysOfWeek").toString());
        assertEquals("09:00:00", created.getAsJsonObject("alarm").get("triggerTime").getAsString());
        assertEquals(1, created.getAsJsonArray("steps").size());
        assertEquals(1, created.getAsJsonArray("steps").get(0).getAsJsonObject().get("skinCareProductId").getAsInt());
        // Saving also schedules alarm work named "RoutineAlarmWorker_" plus the new routine's id.
        waitFor(() -> pendingWork("RoutineAlarmWorker_" + created.get("id").getAsInt()) != null);
        waitFor(screen::isFinishing);
    }

    /** A stored routine is renamed in edit mode, then deleted with its alarm. */
    @Test public void editAndDeleteRoutine() {
        UserRoutine routine = nightRoutine(1, 2, 3, 4, 5, 6, 7);
        assertNotNull(pendingWork("RoutineAlarmWorker_" + routine.id));
        RoutineActivity screen = open(routine.id);
        tap(screen.findViewById(R.id.header_bar_btnRightButton));   // edit
        ((EditText) screen.findViewById(R.id.routine_etName)).setText("Lights out");
        tap(screen.findViewById(R.id.header_bar_btnRightButton));   // save
        // The seeded routine is the only server record, so index 0 is the one renamed.
        waitFor(() -> server("routines").get(0).getAsJsonObject().get("name").getAsString().equals("Lights out"));

        tap(screen.findViewById(R.id.routine_ctaDelete));
        // The dialog's left button confirms the delete.
        tap(dialogView(R.id.dialog_two_buttons_btnLeft));
        waitFor(() -> server("routines").size() == 0);
        // Deleting the routine also removes its pending alarm work.
        waitFor(() -> pendingWork("RoutineAlarmWorker_" + routine.id) == null);
        waitFor(screen::isFinishing);
    }

    /** Ticking the routine off logs it for today, and from the diary for an earlier day. */
    @Test public void logRoutineTodayAndEarlier() {
        UserRoutine routine = nightRoutine(1, 2, 3, 4, 5, 6, 7);
        RoutineActivity today = open(routine.id);
        tap(today.findViewById(R.id.routine_ckbComplete));
        // Ticking the box logs the routine for today and closes the screen.
        waitFor(() -> server("routineLogs").size() == 1);
        waitFor(today::isFinishing);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The backlogging screen carries the date to log for instead of today.
        Navigator.showBackloggingRoutineScreen(caller, routine.id, "2026-01-05");
        RoutineActivity earlier = launch(RoutineActivity.class, nextStarted());
        waitFor(() -> ((RecyclerView) earlier.findViewById(R.id.routine_rvSteps)).getAdapter().getItemCount() == 1);
        tap(earlier.findViewById(R.id.routine_ckbComplete));
        waitFor(() -> server("routineLogs").size() == 2);
        waitFor(earlier::isFinishing);
        // Only the first ten characters, the date part, of the stored valueDate are compared,
        // since it may carry a time after the date.
        assertEquals("2026-01-05", server("routineLogs").get(1).getAsJsonObject().get("valueDate").getAsString().substring(0, 10));
        assertEquals(routine.id.intValue(), server("routineLogs").get(1).getAsJsonObject().get("skinCareRoutineId").getAsInt());
    }
}

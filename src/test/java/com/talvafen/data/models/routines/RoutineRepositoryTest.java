/*
 * Checks how routines are stored and read. Routines saved through the routine data source are
 * filtered to those active today, come back with their alarm and with steps sorted by order, and
 * take their steps with them when removed; updating routines while offline must fail. Every
 * routine is stamped with the user id that is set as current before each test.
 */
package com.talvafen.data.models.routines;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;

import com.talvafen.data.AppDatabase;
import com.talvafen.data.Repositories;
import com.talvafen.data.enums.TimeOfDay;
import com.talvafen.data.models.routines.db.DBRoutineAlarm;
import com.talvafen.data.models.routines.db.DBRoutineStep;
import com.talvafen.data.models.routines.db.DBUserRoutine;
import com.talvafen.data.models.routines.db.DBUserRoutineWithStepsAndAlarm;
import com.talvafen.data.models.routines.domain.UserRoutine;
import com.talvafen.exceptions.OfflineAccessError;
import com.talvafen.utils.GeneralHelpers;
import com.talvafen.utils.PrefHelpers;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RoutineRepositoryTest {
    /**
     * User id made current before each test and set on every routine built here, so reads for the
     * current user find them.
     */
    private static final int USER = 7;
    private RoutineRepository repository;

    @Before
    public void setUp() {
        PrefHelpers.updateCurrentUserId(USER);
        // The repository is taken from the shared instance, while the first test writes through
        // its own data source on the same database.
        repository = Repositories.getInstance().routineRepository;
    }

    private static DBUserRoutine routine(int id, List<Integer> days, DBRoutineStep... steps) {
        DBUserRoutine routine = new DBUserRoutine();
        routine.id = id;
        routine.userId = USER;
        routine.name = "routine " + id;
        routine.timeOfDay = TimeOfDay.MORNING;
        routine.activeDaysOfWeek = days;
        routine.steps = Arrays.asList(steps);
        return routine;
    }

    /**
     * order is set apart from id, so a test can give steps an order that differs from their id
     * order.
     */
    private static DBRoutineStep step(int id, int order) {
        DBRoutineStep step = new DBRoutineStep();
        step.id = id;
        step.name = "step " + id;
        step.order = order;
        return step;
    }

    @Test
    public void todaysRoutinesComeWithStepsInOrderAndLoseThemWhenDeleted() {
        // Active days run from 1 to 7; today % 7 + 1 is the next day, wrapping 7 to 1, so otherDay
        // never equals today. For example, today 3 gives 4 and today 7 gives 1.
        int today = GeneralHelpers.getActiveDayOfWeekFromJodaTimeDayOfWeek(DateTime.now().getDayOfWeek());
        int otherDay = today % 7 + 1;
        // Routine 1 is active today and on the other day, with its steps given out of order (id 11
        // has order 2, id 12 has order 1); routine 2 is active only on the other day.
        DBUserRoutine todays = routine(1, Arrays.asList(otherDay, today), step(11, 2), step(12, 1));
        todays.alarm = new DBRoutineAlarm();
        todays.alarm.id = 21;
        todays.alarm.triggerTime = "08:00:00";
        AppDatabase database = AppDatabase.getInstance();
        RoutineDBDataSource db = new RoutineDBDataSource(database.routineDao(), database.productDao());
        db.saveAll(Arrays.asList(todays, routine(2, Collections.singletonList(otherDay), step(13, 1)))).blockingFirst();

        // Only routine 1 is active today, and its alarm must come back attached.
        List<DBUserRoutineWithStepsAndAlarm> found = db.getTodayUserRoutines().subscribeOn(Schedulers.io()).blockingFirst();
        assertEquals(1, found.size());
        assertEquals("08:00:00", found.get(0).alarm.triggerTime);
        // Steps come back sorted by order, so step 12 (order 1) comes before step 11 (order 2).
        UserRoutine stored = repository.getUserRoutineById(1).blockingGet();
        assertEquals(Arrays.asList("step 12", "step 11"), Arrays.asList(stored.steps.get(0).name, stored.steps.get(1).name));

        // Removing the routine must also delete its steps; the raw count checks the steps table
        // itself, since the routine can no longer be read to reach them.
        db.removeAll(Collections.singletonList(todays)).blockingAwait();
        int orphanSteps = Single.fromCallable(() -> {
            try (Cursor c = database.query("SELECT COUNT(*) FROM user_routine_steps WHERE routineId = 1", null)) {
                c.moveToFirst();
                return c.getInt(0);
            }
        }).subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(0, orphanSteps);
    }

    @Test
    public void updatesNeedTheNetwork() {
        // Both the default-network flag and the active network info are cleared, so a connectivity
        // check sees the device offline.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setDefaultNetworkActive(false);
        shadowOf(cm).setActiveNetworkInfo(null);
        // assertError checks the result right after subscribing without waiting, so the offline
        // error must be emitted at once rather than after a write.
        repository.updateAll(Collections.singletonList(new UserRoutine())).test()
                .assertError(OfflineAccessError.class);
    }
}

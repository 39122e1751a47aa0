package com.talvafen.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static com.talvafen.base.AppTest.shown;
import static com.talvafen.base.AppTest.tap;
import static com.talvafen.base.AppTest.waitFor;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin;
import com.talvafen.base.AppTest;
import com.talvafen.data.Repositories;
import com.talvafen.data.enums.ReminderType;
import com.talvafen.data.enums.TimeOfDay;
import com.talvafen.data.models.reminders.domain.DailyReminder;
import com.talvafen.data.models.routines.domain.UserRoutine;
import com.talvafen.screens.questionnaire.QuestionnaireActivity;
import com.talvafen.screens.routines.RoutineActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * The routine and reminder alarms that saving an item schedules post their
 * notification when their time comes, and a tap opens the item through DeepLinkHandlerActivity;
 * the daily clear of the log insights; a clock change reschedules the alarms.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkersTest {

    /**
     * Counts only the three log genres. The daily-clear test compares this with a count over all
     * of user_insights to show that the other genres survive.
     */
    private static final String LOG_INSIGHTS = "SELECT COUNT(*) FROM user_insights WHERE genre IN ('morning_log', 'evening_log', 'routine_log')";
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        AWSCognitoAuthPlugin.resetUserPool();
        Backend.reset();
    }

    @Test
    public void routineAlarmOpensTheRoutine() throws Exception {
        AppTest.signIn();
        UserRoutine routine = routine();

        // The unique work name is the worker's name followed by the saved item's id, so it matches
        // only the work enqueued for this routine.
        run("RoutineAlarmWorker_" + routine.id);
        Notification shown = shown();
        assertTrue(shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString().contains(routine.name));
        Intent opened = tap(shown);
        assertEquals(RoutineActivity.class.getName(), opened.getComponent().getClassName());
        // The id is read back as an int, and -1 is the default, so a missing extra fails the
        // assertion.
        assertEquals((int) routine.id, opened.getIntExtra("EXTRA_ROUTINE_ID", -1));
    }

    @Test
    public void morningLogReminderOpensTheQuestionnaireAndWaitsForTheNextDay() throws Exception {
        AppTest.signIn();
        String alarm = "ReminderAlarmWorker_" + reminder().id;

        UUID first = run(alarm);
        Intent opened = tap(shown());
        assertEquals(QuestionnaireActivity.class.getName(), opened.getComponent().getClassName());
        // A different id under the same name means the reminder was enqueued again for its next
        // trigger after it ran.
        assertNotEquals(first, pending(alarm).getId());
    }

    @Test
    public void reloadingTheRoutinesKeepsTheReminderAlarms() throws Exception {
        AppTest.signIn();
        routine();
        String alarm = "ReminderAlarmWorker_" + reminder().id;
        // Reloading the routines must not cancel the reminder's work, so the reminder's work
        // should still be ENQUEUED afterwards.
        Repositories.getInstance().routineRepository.getUserRoutines(null).blockingAwait();
        assertEquals(WorkInfo.State.ENQUEUED, pending(alarm).getState());
    }

    @Test
    public void dailyClearRemovesOnlyTheLogInsights() throws Exception {
        AppTest.signIn();
        // Loads the signed-in user's data from the server's seed, which must hold some log
        // insights for the check that follows.
        Repositories.getInstance().getAllDataPostLogin().blockingAwait();
        assertTrue(AppTest.count(LOG_INSIGHTS) > 0);

        run(LogInsightsClearWorker.TAG);
        // The started work finishes away from the test thread, so this polls until the count
        // reaches zero.
        waitFor(() -> AppTest.count(LOG_INSIGHTS) == 0);
        assertTrue(AppTest.count("SELECT COUNT(*) FROM user_insights") > 0);
    }

    @Test
    public void aClockChangeReschedulesTheAlarms() throws Exception {
        AppTest.signIn();
        String routineAlarm = "RoutineAlarmWorker_" + routine().id, reminderAlarm = "ReminderAlarmWorker_" + reminder().id;
        // These ids are kept so that the test can detect replacement after the broadcast.
        UUID routineWork = pending(routineAlarm).getId(), reminderWork = pending(reminderAlarm).getId();

        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        // Passes only when both names hold work with ids different from the ones recorded before
        // the broadcast.
        waitFor(() -> !pending(routineAlarm).getId().equals(routineWork) && !pending(reminderAlarm).getId().equals(reminderWork));
    }

    private UserRoutine routine() {
        UserRoutine routine = UserRoutine.createTemplate(app, TimeOfDay.MORNING);
        // get(0) is the stored copy, whose id the alarm's work name uses.
        return Repositories.getInstance().routineRepository.saveAll(Collections.singletonList(routine)).blockingFirst().get(0);
    }

    private static DailyReminder reminder() {
        DailyReminder reminder = new DailyReminder();
        reminder.type = ReminderType.MORNING_ROUTINE;
        reminder.triggerTime = "08:00:00";
        // The days 1 to 7 cover every weekday.
        reminder.triggerDays = Arrays.asList(1, 2, 3, 4, 5, 6, 7);
        reminder.isActive = true;
        return Repositories.getInstance().dailyReminderRepository.saveAll(Collections.singletonList(reminder)).blockingFirst().get(0);
    }

    /** The work waiting under this name (the last one enqueued). */
    private WorkInfo pending(String uniqueWorkName) throws Exception {
        List<WorkInfo> works = WorkManager.getInstance(app).getWorkInfosForUniqueWork(uniqueWorkName).get();
        // The last entry is the most recently enqueued work. An empty list throws here.
        return works.get(works.size() - 1);
    }

    /** Runs the scheduled work now, as the job scheduler hands it to WorkManager when its time comes. */
    private UUID run(String uniqueWorkName) throws Exception {
        WorkInfo scheduled = pending(uniqueWorkName);
        assertEquals(WorkInfo.State.ENQUEUED, scheduled.getState());
        // Starts the work immediately, regardless of any delay it was enqueued with.
        WorkManagerImpl.getInstance(app).startWork(scheduled.getId().toString());
        return scheduled.getId();
    }
}

package com.talvafen.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin;
import com.talvafen.base.SignedIn;
import com.talvafen.data.Repositories;
import com.talvafen.data.enums.ReminderType;
import com.talvafen.data.enums.TimeOfDay;
import com.talvafen.data.models.reminders.domain.DailyReminder;
import com.talvafen.data.models.routines.domain.UserRoutine;
import com.talvafen.deeplinks.DeepLinkHandlerActivity;
import com.talvafen.screens.questionnaire.QuestionnaireActivity;
import com.talvafen.screens.routines.RoutineActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.Backend;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Jobs 36, 37 and 64: the routine and reminder alarms that saving an item schedules post their
 * notification when their time comes, and a tap opens the item through DeepLinkHandlerActivity;
 * the daily clear of the log insights; a clock change reschedules the alarms.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkersTest {

    private static final String LOG_INSIGHTS = "SELECT COUNT(*) FROM user_insights WHERE genre IN ('morning_log', 'evening_log', 'routine_log')";
    private final Context app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @After
    public void tearDown() {
        AWSCognitoAuthPlugin.resetUserPool();
        Backend.reset();
    }

    @Test
    public void routineAlarmOpensTheRoutine() throws Exception {
        SignedIn.user();
        UserRoutine routine = routine();

        run("RoutineAlarmWorker_" + routine.id);
        Notification shown = shown();
        assertTrue(shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString().contains(routine.name));
        Intent opened = tap(shown);
        assertEquals(RoutineActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals((int) routine.id, opened.getIntExtra("EXTRA_ROUTINE_ID", -1));
    }

    @Test
    public void morningLogReminderOpensTheQuestionnaireAndWaitsForTheNextDay() throws Exception {
        SignedIn.user();
        String alarm = "ReminderAlarmWorker_" + reminder().id;

        UUID first = run(alarm);
        Intent opened = tap(shown());
        assertEquals(QuestionnaireActivity.class.getName(), opened.getComponent().getClassName());
        assertNotEquals(first, pending(alarm).getId());
    }

    @Test
    public void reloadingTheRoutinesKeepsTheReminderAlarms() throws Exception {
        SignedIn.user();
        routine();
        String alarm = "ReminderAlarmWorker_" + reminder().id;
        Repositories.getInstance().routineRepository.getUserRoutines(null).blockingAwait();
        assertEquals(WorkInfo.State.ENQUEUED, pending(alarm).getState());
    }

    @Test
    public void dailyClearRemovesOnlyTheLogInsights() throws Exception {
        SignedIn.user();
        Repositories.getInstance().getAllDataPostLogin().blockingAwait();
        assertTrue(SignedIn.count(LOG_INSIGHTS) > 0);

        run(LogInsightsClearWorker.TAG);
        waitFor(() -> SignedIn.count(LOG_INSIGHTS) == 0);
        assertTrue(SignedIn.count("SELECT COUNT(*) FROM user_insights") > 0);
    }

    @Test
    public void aClockChangeReschedulesTheAlarms() throws Exception {
        SignedIn.user();
        String routineAlarm = "RoutineAlarmWorker_" + routine().id, reminderAlarm = "ReminderAlarmWorker_" + reminder().id;
        UUID routineWork = pending(routineAlarm).getId(), reminderWork = pending(reminderAlarm).getId();

        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        waitFor(() -> !pending(routineAlarm).getId().equals(routineWork) && !pending(reminderAlarm).getId().equals(reminderWork));
    }

    private UserRoutine routine() {
        UserRoutine routine = UserRoutine.createTemplate(app, TimeOfDay.MORNING);
        return Repositories.getInstance().routineRepository.saveAll(Collections.singletonList(routine)).blockingFirst().get(0);
    }

    private static DailyReminder reminder() {
        DailyReminder reminder = new DailyReminder();
        reminder.type = ReminderType.MORNING_ROUTINE;
        reminder.triggerTime = "08:00:00";
        reminder.triggerDays = Arrays.asList(1, 2, 3, 4, 5, 6, 7);
        reminder.isActive = true;
        return Repositories.getInstance().dailyReminderRepository.saveAll(Collections.singletonList(reminder)).blockingFirst().get(0);
    }

    /** The work waiting under this name (the last one enqueued). */
    private WorkInfo pending(String uniqueWorkName) throws Exception {
        List<WorkInfo> works = WorkManager.getInstance(app).getWorkInfosForUniqueWork(uniqueWorkName).get();
        return works.get(works.size() - 1);
    }

    /** Runs the scheduled work now, as the job scheduler hands it to WorkManager when its time comes. */
    private UUID run(String uniqueWorkName) throws Exception {
        WorkInfo scheduled = pending(uniqueWorkName);
        assertEquals(WorkInfo.State.ENQUEUED, scheduled.getState());
        WorkManagerImpl.getInstance(app).startWork(scheduled.getId().toString());
        return scheduled.getId();
    }

    private Notification shown() throws Exception {
        waitFor(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        return shadowOf(notifications).getAllNotifications().get(0);
    }

    /** Opens the notification's intent, DeepLinkHandlerActivity, and returns the screen it brings to the top. */
    private static Intent tap(Notification notification) {
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(DeepLinkHandlerActivity.class.getName(), intent.getComponent().getClassName());
        Activity handler = Robolectric.buildActivity(DeepLinkHandlerActivity.class, intent).create().get();
        return shadowOf(handler).getNextStartedActivity();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(condition.call());
    }
}

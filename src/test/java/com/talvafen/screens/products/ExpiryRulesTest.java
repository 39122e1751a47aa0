/*
 * Pins Joda time to a fixed Wednesday at 10:00 and checks three things against that clock: the
 * expiry warning level, the delay and week count of the next expiry reminder, and the delay of the
 * next routine alarm.
 */
package com.talvafen.screens.products;

import static org.junit.Assert.assertEquals;

import android.util.Pair;

import com.talvafen.R;
import com.talvafen.utils.GeneralHelpers;
import com.talvafen.workers.WorkerHelpers;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** The dates the product and routine reminders rest on, on Wednesday 16 December 2026 at 10:00. */
@RunWith(RobolectricTestRunner.class)
public class ExpiryRulesTest {
    private static final DateTime NOW = new DateTime(2026, 12, 16, 10, 0);

    /**
     * Fixing the clock before each test makes every delay below exact. releaseTime hands the clock
     * back to the system so later tests see real time.
     */
    @Before public void fixTime() {
        DateTimeUtils.setCurrentMillisFixed(NOW.getMillis());
    }

    @After public void releaseTime() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test public void expiryWarningByDaysLeft() {
        // A day before today counts as expired, and today as about to expire. Ten days out is near
        // expiry, while two months out gives 0, meaning no warning.
        assertEquals(R.string.expired, GeneralHelpers.getExpiryDateWarning(new DateTime(2026, 12, 15, 0, 0)));
        assertEquals(R.string.product_about_to_expire, GeneralHelpers.getExpiryDateWarning(new DateTime(2026, 12, 16, 0, 0)));
        assertEquals(R.string.near_expiry, GeneralHelpers.getExpiryDateWarning(new DateTime(2026, 12, 26, 0, 0)));
        assertEquals(0, GeneralHelpers.getExpiryDateWarning(new DateTime(2027, 2, 16, 0, 0)));
    }

    /** Reminders come 4 to 1 weeks before the expiry date at 21:00, then on the day at 09:00. */
    @Test public void nextExpiryReminder() {
        // With expiry ten days out, the one-week reminder falls three days ahead at 21:00, which
        // is 3 days and 11 hours from 10:00. With expiry tomorrow, the on-the-day reminder at
        // 09:00 is 23 hours off. With expiry 32 days out, four weeks before lands four days ahead
        // at 21:00.
        assertReminder(Duration.standardHours(3 * 24 + 11), 1, "2026-12-26");
        assertReminder(Duration.standardHours(23), 0, "2026-12-17");
        assertReminder(Duration.standardHours(4 * 24 + 11), 4, "2027-01-17");
        // For expiry today the 09:00 reminder has already passed, and a null date has no reminder
        // at all; both give -1.
        assertEquals(-1L, (long) WorkerHelpers.calculateInitialDelayForNextProductExpiryDateAlarm("2026-12-16").first);
        assertEquals(-1L, (long) WorkerHelpers.calculateInitialDelayForNextProductExpiryDateAlarm(null).first);
    }

    private static void assertReminder(Duration delay, int weeksBefore, String expiryDate) {
        Pair<Long, Integer> next = WorkerHelpers.calculateInitialDelayForNextProductExpiryDateAlarm(expiryDate);
        assertEquals(delay.getMillis(), (long) next.first);
        assertEquals(weeksBefore, (int) next.second);
    }

    /** Active days run from 1 (Sunday) to 7 (Saturday); today, Wednesday, is 4. */
    @Test public void nextRoutineAlarmOnActiveDays() {
        assertEquals(Duration.standardHours(2).getMillis(), WorkerHelpers.calculateInitialDelayForNextRoutineAlarm("12:00:00", Collections.singletonList(4)));
        assertEquals(Duration.standardHours(22).getMillis(), WorkerHelpers.calculateInitialDelayForNextRoutineAlarm("08:00:00", Arrays.asList(4, 5)));
        assertEquals(Duration.standardHours(6 * 24 + 22).getMillis(), WorkerHelpers.calculateInitialDelayForNextRoutineAlarm("08:00:00", Collections.singletonList(4)));
        // With Sunday and Tuesday active, the next 08:00 after Wednesday 10:00 is on Sunday, four
        // days less two hours away.
        assertEquals(Duration.standardHours(4 * 24 - 2).getMillis(), WorkerHelpers.calculateInitialDelayForNextRoutineAlarm("08:00:00", Arrays.asList(1, 3)));
        assertEquals(-1, WorkerHelpers.calculateInitialDelayForNextRoutineAlarm("08:00:00", Collections.emptyList()));
    }
}

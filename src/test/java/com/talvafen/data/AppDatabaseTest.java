/*
 * Checks that the app's database is opened once and keeps that one instance, and that its schema
 * holds every table the DAOs read and write.
 */
package com.talvafen.data;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    @Test
    public void opensOnceWithTheTablesItsDaosUse() {
        AppDatabase first = AppDatabase.getInstance();
        // Calling init again after the app has already opened the database must hand back the same
        // instance, which assertSame checks.
        AppDatabase.init(RuntimeEnvironment.getApplication());
        assertSame(first, AppDatabase.getInstance());

        // The table query runs on an io thread and the test blocks for its result, as the other
        // database reads in these tests do.
        Set<String> tables = Single.fromCallable(() -> {
            Set<String> names = new HashSet<>();
            try (Cursor c = first.query("SELECT name FROM sqlite_master WHERE type = 'table'", null)) {
                while (c.moveToNext()) names.add(c.getString(0));
            }
            return names;
        }).subscribeOn(Schedulers.io()).blockingGet();
        // containsAll lets the schema hold more tables than listed; on failure the message prints
        // every table that was found.
        assertTrue(tables.toString(), tables.containsAll(Arrays.asList("users", "user_daily_reminders",
                "questionnaires", "user_questionnaire_answers", "user_feeds", "feed_comments", "user_insights",
                "notifications", "user_follow", "articles", "user_selfies", "user_skin_analysis",
                "skin_care_product", "user_wishlist_product", "user_stash_product", "user_routines",
                "user_routine_steps", "user_routine_alarms", "user_routine_logs")));
    }
}

/*
 * Drives a signed-in user's data between the local database and the test backend. A new user signs
 * up and in, a routine and a reminder are saved, every table is emptied and reloaded from the
 * server, and a later incremental sync must then leave exactly one copy of each row. A second case
 * checks that a bookmark dropped on the server clears the stored article's flag but keeps the
 * article. Counts are read with raw SQL on an io thread, and the user pool and backend are reset
 * after each test so the next one starts empty.
 */
package com.talvafen.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.amplifyframework.auth.AuthUserAttributeKey;
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin;
import com.amplifyframework.auth.options.AuthSignUpOptions;
import com.amplifyframework.core.Amplify;
import com.talvafen.data.enums.QuestionnaireCategory;
import com.talvafen.data.enums.ReminderType;
import com.talvafen.data.enums.TimeOfDay;
import com.talvafen.data.models.personal_insights.articles.ArticlesApiDataSource;
import com.talvafen.data.models.questionaires.domain.Questionnaire;
import com.talvafen.data.models.reminders.domain.DailyReminder;
import com.talvafen.data.models.routines.domain.UserRoutine;
import com.talvafen.data.models.users.domain.User;
import com.talvafen.utils.PrefHelpers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class DataLoadAfterSignInTest {

    /**
     * Runs a single-value query such as SELECT COUNT(*) and returns column 0 of the first row; a
     * COUNT query always yields one row, so moveToFirst lands on it.
     */
    private static int count(String sql) {
        return Single.fromCallable(() -> {
            try (Cursor c = AppDatabase.getInstance().query(sql, null)) {
                c.moveToFirst();
                return c.getInt(0);
            }
        }).subscribeOn(Schedulers.io()).blockingGet();
    }

    /** Signs a new user up and in, and stores the profile as the app's sign-in does. */
    private static Repositories signInNewUser() {
        // A random address keeps each sign-up unique within the user pool.
        String email = UUID.randomUUID() + "@example.com";
        // The error callbacks throw, so a failed sign-up or sign-in fails the test; signIn uses
        // the same email and password as the sign-up.
        Amplify.Auth.signUp(email, "Password1!", AuthSignUpOptions.builder().userAttribute(AuthUserAttributeKey.email(), email).build(), r -> { }, e -> { throw new AssertionError(e); });
        Amplify.Auth.signIn(email, "Password1!", r -> { }, e -> { throw new AssertionError(e); });
        Repositories repositories = Repositories.getInstance();
        // login emits the user the server returns; its id and info go into the preferences, which
        // other tests here show is the user id stamped on rows saved afterwards.
        User user = repositories.userRepository.login().blockingFirst();
        PrefHelpers.updateCurrentUserId(user.id);
        PrefHelpers.updateCurrentUserInfo(user);
        return repositories;
    }

    @After
    public void tearDown() {
        // The user pool and the backend are process-wide, so both are reset after each test to
        // keep its users and server rows out of the next.
        AWSCognitoAuthPlugin.resetUserPool();
        Backend.reset();
    }

    @Test
    public void aReloadAfterSignInRefillsTheTablesFromTheServer() {
        Repositories repositories = signInNewUser();
        // A template routine comes with its steps, and their count is compared with the steps
        // table at the end.
        UserRoutine routine = UserRoutine.createTemplate(RuntimeEnvironment.getApplication(), TimeOfDay.MORNING);
        // The reload later can bring this routine back only if the save also reached the server.
        repositories.routineRepository.saveAll(Collections.singletonList(routine)).blockingFirst();
        DailyReminder reminder = new DailyReminder();
        reminder.type = ReminderType.MORNING_ROUTINE;
        reminder.triggerTime = "08:00:00";
        reminder.triggerDays = Arrays.asList(1, 2, 3);
        reminder.isActive = true;
        repositories.dailyReminderRepository.saveAll(Collections.singletonList(reminder)).blockingFirst();

        // What clearing the local data does: empty every table, then load the profile and the data again.
        Completable.fromAction(() -> AppDatabase.getInstance().clearAllTables()).subscribeOn(Schedulers.io()).blockingAwait();
        // Reloads the user row first; getAllDataPostLogin then fills the remaining tables from the
        // server.
        repositories.userRepository.getUserProfile().blockingFirst();
        repositories.getAllDataPostLogin().blockingAwait();

        // The incremental sync of a later start answers with the same rows.
        repositories.syncData("2020-01-01T00:00:00.000Z").blockingAwait();
        // Exactly one of each: a sync that inserted the same rows again instead of replacing the
        // ones already loaded would double these counts.
        assertEquals(1, count("SELECT COUNT(*) FROM users"));
        assertEquals(1, count("SELECT COUNT(*) FROM user_routines"));
        // Steps live in their own table, one row per step of the template routine.
        assertEquals(routine.steps.size(), count("SELECT COUNT(*) FROM user_routine_steps"));
        assertEquals(1, count("SELECT COUNT(*) FROM user_daily_reminders WHERE triggerTime = '08:00:00'"));
        // This test saves no insights, so a positive count shows that the reload fetched them from
        // the server.
        assertTrue(count("SELECT COUNT(*) FROM user_insights") > 0);
        // A log screen loads its questionnaire on demand, and finds it stored afterwards.
        Questionnaire morningLog = repositories.questionnaireRepository.query().where("category", "skinlog").findFirst().blockingGet();
        assertEquals(QuestionnaireCategory.SKINLOG, morningLog.category);
        assertTrue(count("SELECT COUNT(*) FROM questions") > 0);
    }

    @Test
    public void aBookmarkRemovedElsewhereKeepsTheStoredArticle() {
        Repositories repositories = signInNewUser();
        // Fetching stores the topic's articles, among them article 3, so the bookmark has a stored
        // row to update.
        repositories.articlesRepository.fetchArticles("sleep").blockingAwait();
        repositories.articlesRepository.bookmarkArticle(3, "Body").blockingFirst();

        // The bookmark is removed on another device; the next sync lists its id as deleted.
        new ArticlesApiDataSource().unBookmark(3).blockingAwait();
        repositories.articlesRepository.syncBookmarkArticles("2020-01-01T00:00:00.000Z").blockingAwait();
        // The row must still be there with its title and only its flag cleared; dropping the row
        // because its id was listed as deleted would make this count 0.
        assertEquals(1, count("SELECT COUNT(*) FROM articles WHERE id = 3 AND title = 'Why your skin needs sleep' AND bookmarked_by_user = 0"));
    }
}

/*
 * Drives the profile hub and the screens its rows open. Each screen is built from the intent the
 * previous one started, as the app's navigation would do. Rows are found by their exact title in
 * the hub's list, which setting lays out in full first. Results are read from the started intents,
 * or from the Backend profile and reminders of the signed-in user. The region test also counts
 * TroveApp log lines, to tell a later foreground sync apart from the first.
 */
package com.talvafen.screens.account;

import static com.talvafen.screens.Screens.started;
import static com.talvafen.screens.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvafen.R;
import com.talvafen.base.TroveApp;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.Screens;
import com.talvafen.screens.quiz.QuizActivity;
import com.talvafen.services.AuthService;
import com.talvafen.utils.PrefHelpers;
import com.thefinestartist.finestwebview.FinestWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;

import backend.Backend;

/** The profile and settings hub and where its rows lead. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {

    @Test
    public void helpAndLegalRowsOpenTheirPages() {
        UserProfileActivity profile = openProfile("hub@example.com");
        tapSetting(profile, "Privacy policy");
        // Each started() call pops the intent the last tap launched, so the next tap's intent
        // comes next.
        Intent page = started(profile);
        assertEquals(FinestWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The privacy row opens the in-app web view, with its page address passed as an extra.
        assertEquals("https://www.company.example/privacy-policy", page.getStringExtra("FINEST_WEB_VIEW_URL"));
        tapSetting(profile, "Contact us");
        // The contact row starts a wrapper intent whose EXTRA_INTENT is the mail intent.
        Intent mail = started(profile).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        tapSetting(profile, "Like us on Facebook");
        // This row's intent points at a market details address.
        assertTrue(started(profile).getDataString().startsWith("market://details?id="));
    }

    @Test
    public void aPickedRegionStaysThroughABioEditAndAReturnToTheForeground() {
        Screens.signIn("traveller@example.com");
        // Kept as a controller so its lifecycle can be driven later, to leave the app and come
        // back.
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        waitUntil(TroveApp.getInstance()::isDataSyncedOnAppOpen);
        Navigator.showUserProfileScreen(host.get(), null);
        ActivityController<UserProfileActivity> profileScreen = Robolectric.buildActivity(UserProfileActivity.class, started(host.get())).setup();
        UserProfileActivity profile = profileScreen.get();

        tapSetting(profile, "Region");
        ActivityController<CountryPickerActivity> picker = Robolectric.buildActivity(CountryPickerActivity.class, started(profile)).setup();
        // Tapping the row picks the country, which reaches the server as the code "JP".
        Screens.tapRow(picker.get().findViewById(R.id.general_picker_rvList), "Japan");
        waitUntil(() -> profile().has("country") && "JP".equals(profile().get("country").getAsString()));

        Navigator.showEditProfileScreen(profile);
        ActivityController<EditProfileActivity> editor = Robolectric.buildActivity(EditProfileActivity.class, started(profile)).setup();
        RecyclerView rows = editor.get().findViewById(R.id.edit_profile_rvList);
        // Four rows must be present, because the bio is row 3.
        waitUntil(() -> rows.getChildCount() >= 4);
        ((EditText) rows.getChildAt(3).findViewById(R.id.item_edit_profile_bio_etText)).setText("Off to Kyoto");
        editor.get().findViewById(R.id.header_bar_btnRightButton).performClick();
        waitUntil(() -> profile().has("bio") && "Off to Kyoto".equals(profile().get("bio").getAsString()));

        // Home, then back to the profile: the app comes to the foreground again and checks the profile.
        int synced = ShadowLog.getLogsForTag("TroveApp").size();
        // Pausing and stopping every screen from the top down, as on a press of Home, takes the
        // app out of the foreground.
        for (ActivityController<?> screen : Arrays.asList(editor, picker, profileScreen, host)) screen.pause().stop();
        // Restarting only the hub brings the app back to the foreground, which starts the profile
        // check.
        profileScreen.restart().resume();
        // Only lines logged after the restart are searched for the completed-sync message.
        waitUntil(() -> ShadowLog.getLogsForTag("TroveApp").stream().skip(synced)
                .anyMatch(log -> log.msg.equals("App > Sync data COMPLETED!")));
        // The region picked before the bio edit and the new sync is still on the server.
        assertEquals("JP", profile().get("country").getAsString());
    }

    @Test
    public void aSkinTypeChosenFromMySkinIsSaved() {
        UserProfileActivity profile = openProfile("skin@example.com");
        chooseInMySkin(profile, "Skin type", QuizActivity.SubmissionType.SKIN_TYPE, 0);
        waitUntil(() -> profile().has("skinType"));
    }

    @Test
    public void skinGoalsAreAddedFirstAndUpdatedLater() {
        UserProfileActivity profile = openProfile("goals@example.com");
        // The listener is started here by hand, and the wait below reads the user info stored in
        // PrefHelpers rather than the server.
        TroveApp.getInstance().listenToUserInfoChanged();
        chooseInMySkin(profile, "Skin goals", QuizActivity.SubmissionType.SKIN_GOALS, 0);
        waitUntil(() -> PrefHelpers.getCurrentUserInfo().skinGoal != null);
        JsonObject added = profile().getAsJsonObject("skinGoal");
        // Option 0 of the goals quiz sets lessenAcne.
        assertTrue(added.get("lessenAcne").getAsBoolean());

        chooseInMySkin(profile, "Skin goals", QuizActivity.SubmissionType.SKIN_GOALS, 1);
        // Option 1 sets lessWrinkles.
        waitUntil(() -> profile().getAsJsonObject("skinGoal").get("lessWrinkles").getAsBoolean());
        // The id is the same, so the second save updated the goal made first rather than adding
        // another.
        assertEquals(added.get("id"), profile().getAsJsonObject("skinGoal").get("id"));
    }

    @Test
    public void skinConcernsChosenFromMySkinAreSaved() {
        UserProfileActivity profile = openProfile("concerns@example.com");
        chooseInMySkin(profile, "Skin concerns", QuizActivity.SubmissionType.SKIN_CONCERNS, 0);
        waitUntil(() -> profile().has("skinConcern"));
    }

    @Test
    public void aMorningLogReminderIsSetAndSaved() {
        UserProfileActivity profile = openProfile("early@example.com");
        tapSetting(profile, "Morning log");
        ReminderActivity reminder = Robolectric.buildActivity(ReminderActivity.class, started(profile)).setup().get();
        // One click turns the reminder on; the next test shows the switch starts off.
        reminder.findViewById(R.id.reminder_swActive).performClick();
        Screens.tapRow(reminder.findViewById(R.id.reminder_rvActiveDaysOfWeek), "Sun");
        Screens.tapRow(reminder.findViewById(R.id.reminder_rvActiveDaysOfWeek), "Sat");
        Screens.tap(reminder.findViewById(R.id.reminder_btnSave));
        // held counts the reminders on the server, so this waits for exactly one.
        waitUntil(() -> Screens.held("reminders") == 1);
        JsonObject saved = Backend.start().snapshot(AuthService.INSTANCE.getCurrentUser().getUserId()).getAsJsonArray("reminders").get(0).getAsJsonObject();
        assertTrue(saved.get("isActive").getAsBoolean());
        // With Sun and Sat tapped, the saved days are exactly 2 through 6, five entries in all.
        assertEquals("[2,3,4,5,6]", saved.get("triggerDays").toString());
        // The time was never changed, so the row shows 09:00 AM, the time the screen starts with.
        waitUntil(() -> "Reminder at 09:00 AM".equals(shownBy(profile, "Morning log")));
    }

    @Test
    public void aReminderSavedWithItsSwitchOffIsStoredInactive() {
        UserProfileActivity profile = openProfile("undecided@example.com");
        tapSetting(profile, "Morning log");
        ReminderActivity reminder = Robolectric.buildActivity(ReminderActivity.class, started(profile)).setup().get();
        reminder.findViewById(R.id.reminder_swActive).performClick();
        // The second click undoes the first, so the switch is off when saving.
        reminder.findViewById(R.id.reminder_swActive).performClick();
        Screens.tap(reminder.findViewById(R.id.reminder_btnSave));
        waitUntil(() -> Screens.held("reminders") == 1);
        JsonObject saved = Backend.start().snapshot(AuthService.INSTANCE.getCurrentUser().getUserId()).getAsJsonArray("reminders").get(0).getAsJsonObject();
        assertFalse(saved.get("isActive").getAsBoolean());
    }

    /** The profile screen, opened once the load of the app's start is over. */
    private static UserProfileActivity openProfile(String email) {
        Screens.signIn(email);
        Activity host = Robolectric.setupActivity(Activity.class);
        waitUntil(TroveApp.getInstance()::isDataSyncedOnAppOpen);
        Navigator.showUserProfileScreen(host, null);
        return Robolectric.buildActivity(UserProfileActivity.class, started(host)).setup().get();
    }

    /** Taps the settings row titled exactly so, once the list shows it. */
    private static void tapSetting(Activity screen, String title) {
        setting(screen, title).performClick();
    }

    /** What the settings row titled exactly so shows beside or below its title. */
    static String shownBy(Activity screen, String title) {
        View row = setting(screen, title);
        // Starting from "" turns both CharSequences into one String, and an empty part simply
        // drops out.
        return "" + ((TextView) row.findViewById(R.id.layout_item_setting_tvSubtitle)).getText()
                + ((TextView) row.findViewById(R.id.layout_item_setting_tvRightText)).getText();
    }

    /** The settings row titled exactly so, once the list shows it. */
    private static View setting(Activity screen, String title) {
        RecyclerView list = screen.findViewById(R.id.user_profile_rvList);
        ArrayList<View> found = new ArrayList<>();
        waitUntil(() -> {
            // Cleared on each poll, so matches from earlier layouts do not pile up.
            found.clear();
            list.measure(0, 0);
            // A forced measure and a layout 1080 by 20000 pixels tall let the list lay out rows
            // that would otherwise sit off screen.
            list.layout(0, 0, 1080, 20000);
            list.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
            // FIND_VIEWS_WITH_TEXT matches any text that contains the title, ignoring case, so
            // every view not titled exactly so is dropped.
            found.removeIf(v -> !title.contentEquals(((TextView) v).getText()));
            return !found.isEmpty();
        });
        // The title's parent is the row.
        return (View) found.get(0).getParent();
    }

    /** Opens the quiz of a "My skin" row, taps the option at this position and saves; the quiz closes once saved. */
    private static void chooseInMySkin(UserProfileActivity profile, String row, QuizActivity.SubmissionType type, int option) {
        tapSetting(profile, row);
        Intent intent = started(profile);
        // The quiz type arrives as its enum ordinal, and the default of -1 fails the check when
        // the extra is missing.
        assertEquals(type.ordinal(), intent.getIntExtra("EXTRA_QUIZ_SUBMISSION", -1));
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, intent).setup().get();
        RecyclerView options = quiz.findViewById(R.id.fragment_quiz_rvList);
        // The option at this index must be laid out before it can be clicked.
        waitUntil(() -> options.getChildCount() > option);
        options.getChildAt(option).performClick();
        // Screens.tap is used because the CTA button takes taps on its inflated child.
        Screens.tap(quiz.findViewById(R.id.fragment_quizzes_btnCTA));
        // The quiz closes itself once the save succeeds.
        waitUntil(quiz::isFinishing);
    }

    private static JsonObject profile() {
        return Backend.start().snapshot(AuthService.INSTANCE.getCurrentUser().getUserId()).getAsJsonObject("profile");
    }
}

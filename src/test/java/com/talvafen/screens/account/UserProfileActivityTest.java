package com.talvafen.screens.account;

import static com.talvafen.screens.Screens.started;
import static com.talvafen.screens.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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

import java.util.ArrayList;

import backend.Backend;

/** Jobs 56, 57, 60, 15 and 37: the profile and settings hub and where its rows lead. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {

    @Test
    public void helpAndLegalRowsOpenTheirPages() {
        UserProfileActivity profile = openProfile("hub@example.com");
        tapSetting(profile, "Privacy policy");
        Intent page = started(profile);
        assertEquals(FinestWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.company.example/privacy-policy", page.getStringExtra("FINEST_WEB_VIEW_URL"));
        tapSetting(profile, "Contact us");
        Intent mail = started(profile).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        tapSetting(profile, "Like us on Facebook");
        assertTrue(started(profile).getDataString().startsWith("market://details?id="));
    }

    @Test
    public void aPickedRegionIsSavedOnTheProfile() {
        UserProfileActivity profile = openProfile("traveller@example.com");
        tapSetting(profile, "Region");
        CountryPickerActivity picker = Robolectric.buildActivity(CountryPickerActivity.class, started(profile)).setup().get();
        RecyclerView countries = picker.findViewById(R.id.general_picker_rvList);
        waitUntil(() -> countries.getChildCount() > 1);
        String code = ((TextView) countries.getChildAt(1).findViewById(R.id.item_selection_option_with_checkmark_tvSubtitle)).getText().toString();
        countries.getChildAt(1).performClick();
        waitUntil(() -> profile().has("country") && code.equals(profile().get("country").getAsString()));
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
        TroveApp.getInstance().listenToUserInfoChanged();
        chooseInMySkin(profile, "Skin goals", QuizActivity.SubmissionType.SKIN_GOALS, 0);
        waitUntil(() -> PrefHelpers.getCurrentUserInfo().skinGoal != null);
        JsonObject added = profile().getAsJsonObject("skinGoal");
        assertTrue(added.get("lessenAcne").getAsBoolean());

        chooseInMySkin(profile, "Skin goals", QuizActivity.SubmissionType.SKIN_GOALS, 1);
        waitUntil(() -> profile().getAsJsonObject("skinGoal").get("lessWrinkles").getAsBoolean());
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
        reminder.findViewById(R.id.reminder_swActive).performClick();
        Screens.tap(reminder.findViewById(R.id.reminder_btnSave));
        waitUntil(() -> Screens.held("reminders") == 1);
        JsonObject saved = Backend.start().snapshot(AuthService.INSTANCE.getCurrentUser().getUserId()).getAsJsonArray("reminders").get(0).getAsJsonObject();
        assertTrue(saved.get("isActive").getAsBoolean());
    }

    private static UserProfileActivity openProfile(String email) {
        Screens.signIn(email);
        Activity host = Robolectric.setupActivity(Activity.class);
        Navigator.showUserProfileScreen(host, null);
        return Robolectric.buildActivity(UserProfileActivity.class, started(host)).setup().get();
    }

    /** Taps the settings row titled exactly so, once the list shows it. */
    private static void tapSetting(Activity screen, String title) {
        RecyclerView list = screen.findViewById(R.id.user_profile_rvList);
        ArrayList<View> found = new ArrayList<>();
        waitUntil(() -> {
            found.clear();
            list.measure(0, 0);
            list.layout(0, 0, 1080, 20000);
            list.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
            found.removeIf(v -> !title.contentEquals(((TextView) v).getText()));
            return !found.isEmpty();
        });
        ((View) found.get(0).getParent()).performClick();
    }

    /** Opens the quiz of a "My skin" row, taps the option at this position and saves; the quiz closes once saved. */
    private static void chooseInMySkin(UserProfileActivity profile, String row, QuizActivity.SubmissionType type, int option) {
        tapSetting(profile, row);
        Intent intent = started(profile);
        assertEquals(type.ordinal(), intent.getIntExtra("EXTRA_QUIZ_SUBMISSION", -1));
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, intent).setup().get();
        RecyclerView options = quiz.findViewById(R.id.fragment_quiz_rvList);
        waitUntil(() -> options.getChildCount() > option);
        options.getChildAt(option).performClick();
        Screens.tap(quiz.findViewById(R.id.fragment_quizzes_btnCTA));
        waitUntil(quiz::isFinishing);
    }

    private static JsonObject profile() {
        return Backend.start().snapshot(AuthService.INSTANCE.getCurrentUser().getUserId()).getAsJsonObject("profile");
    }
}

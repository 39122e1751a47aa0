/*
 * Follows a language change from start to end. It opens the picker through Navigator and taps the
 * French row. It then reads the new locale from Lingver and follows the splash the picker starts
 * and the main screen the splash starts in turn. Finally it polls the Backend profile for the
 * language code and opens a fresh profile screen that must name French. backToEnglish resets the
 * locale so it does not carry into later tests.
 */
package com.talvafen.screens.account;

import static com.talvafen.screens.Screens.started;
import static com.talvafen.screens.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.talvafen.MainActivity;
import com.talvafen.R;
import com.talvafen.SplashActivity;
import com.talvafen.base.TroveApp;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.Screens;
import com.talvafen.services.AuthService;
import com.talvafen.ui.listitems.SelectionOptionWithCheckMarkItem;
import com.yariksoffice.lingver.Lingver;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** Picking another app language applies it, sends it to the profile, reloads the app and the profile names it. */
@RunWith(RobolectricTestRunner.class)
public class LanguagePickerActivityTest {

    @After
    public void backToEnglish() {
        Lingver.getInstance().setLocale(RuntimeEnvironment.getApplication(), "en");
    }

    @Test
    public void frenchIsAppliedSyncedReloadedIntoHomeAndNamedOnTheProfile() {
        Screens.signIn("polyglot@example.com");
        Activity host = Robolectric.setupActivity(Activity.class);
        waitUntil(TroveApp.getInstance()::isDataSyncedOnAppOpen);
        Navigator.showLanguagePickerScreen(host);
        LanguagePickerActivity screen = Robolectric.buildActivity(LanguagePickerActivity.class, started(host)).setup().get();
        RecyclerView list = screen.findViewById(R.id.general_picker_rvList);
        FlexibleAdapter<?> adapter = (FlexibleAdapter<?>) list.getAdapter();
        // English comes first, identified by its subtitle code.
        assertEquals("en", ((SelectionOptionWithCheckMarkItem) adapter.getItem(0)).getSubtitle());

        int french = 0;
        while (!"fr".equals(((SelectionOptionWithCheckMarkItem) adapter.getItem(french)).getSubtitle())) french++;
        list.scrollToPosition(french);
        // The lambda needs an effectively final copy, because the loop changed french.
        int position = french;
        // Only bound rows have view holders. The scroll brings the French row in, and the wait
        // lets layout bind it.
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();

        // The locale is applied on the tap itself, before any reload.
        assertEquals("fr", Lingver.getInstance().getLocale().getLanguage());
        Intent splash = started(screen);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The host and the picker are still alive when the splash resumes, as on a device.
        SplashActivity reloaded = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        waitUntil(() -> shadowOf(reloaded).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), started(reloaded).getComponent().getClassName());
        // The server stores the three-letter "fra", while the app locale uses "fr".
        waitUntil(() -> "fra".equals(Backend.start().snapshot(AuthService.INSTANCE.getCurrentUser().getUserId())
                .getAsJsonObject("profile").get("lang").getAsString()));

        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        // shownBy joins the row's subtitle and right text, so this check holds wherever the row
        // places the name.
        waitUntil(() -> "Français".contentEquals(UserProfileActivityTest.shownBy(profile, "Language")));
    }
}

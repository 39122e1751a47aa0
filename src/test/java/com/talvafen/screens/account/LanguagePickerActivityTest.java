package com.talvafen.screens.account;

import static com.talvafen.screens.Screens.started;
import static com.talvafen.screens.Screens.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.talvafen.R;
import com.talvafen.SplashActivity;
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

/** Job 58: picking another app language applies it, sends it to the profile and reloads the app. */
@RunWith(RobolectricTestRunner.class)
public class LanguagePickerActivityTest {

    @After
    public void backToEnglish() {
        Lingver.getInstance().setLocale(RuntimeEnvironment.getApplication(), "en");
    }

    @Test
    public void frenchIsAppliedSyncedAndTheAppReloaded() {
        Screens.signIn("polyglot@example.com");
        Activity host = Robolectric.setupActivity(Activity.class);
        Navigator.showLanguagePickerScreen(host);
        LanguagePickerActivity screen = Robolectric.buildActivity(LanguagePickerActivity.class, started(host)).setup().get();
        RecyclerView list = screen.findViewById(R.id.general_picker_rvList);
        FlexibleAdapter<?> adapter = (FlexibleAdapter<?>) list.getAdapter();
        assertEquals("en", ((SelectionOptionWithCheckMarkItem) adapter.getItem(0)).getSubtitle());

        int french = 0;
        while (!"fr".equals(((SelectionOptionWithCheckMarkItem) adapter.getItem(french)).getSubtitle())) french++;
        list.scrollToPosition(french);
        int position = french;
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();

        assertEquals("fr", Lingver.getInstance().getLocale().getLanguage());
        assertEquals(SplashActivity.class.getName(), started(screen).getComponent().getClassName());
        waitUntil(() -> "fra".equals(Backend.start().snapshot(AuthService.INSTANCE.getCurrentUser().getUserId())
                .getAsJsonObject("profile").get("lang").getAsString()));
    }
}

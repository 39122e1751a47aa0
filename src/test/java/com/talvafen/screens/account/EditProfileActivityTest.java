/*
 * Opens the profile editor from a plain host activity, the way Navigator does, and types into its
 * rows by position: row 1 is the name and row 2 is the username. After typing, each test waits for
 * the username hint, then taps the header's right button to save. The result is read from the
 * Backend profile of the signed-in user. One-second waits stand in for effects that leave no state
 * to poll.
 */
package com.talvafen.screens.account;

import static com.talvafen.screens.Screens.started;
import static com.talvafen.screens.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvafen.R;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.Screens;
import com.talvafen.services.AuthService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Editing the own profile's name and username, the username checked with the server first. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {

    @Test
    public void aFreeUsernameAndANewNameAreSaved() {
        EditProfileActivity screen = openEditor("editor@example.com");
        RecyclerView list = screen.findViewById(R.id.edit_profile_rvList);

        ((EditText) list.getChildAt(1).findViewById(R.id.item_editable_text_etText)).setText("Eve");
        ((EditText) list.getChildAt(2).findViewById(R.id.item_editable_username_etText)).setText("eve.b");
        TextView info = list.getChildAt(2).findViewById(R.id.item_editable_username_tvUsernameInfo);
        // The hint reports availability only after the server check, so saving before it would
        // race that check.
        waitUntil(() -> screen.getString(R.string.msg_username_available).contentEquals(info.getText()));
        screen.findViewById(R.id.header_bar_btnRightButton).performClick();

        // Polls until the save reaches the server.
        waitUntil(() -> profile().has("username"));
        assertEquals("Eve", profile().get("name").getAsString());
        assertEquals("eve.b", profile().get("username").getAsString());
    }

    @Test
    public void aTooShortUsernameIsShownAsSuchAndNothingIsSaved() {
        EditProfileActivity screen = openEditor("shorty@example.com");
        RecyclerView list = screen.findViewById(R.id.edit_profile_rvList);

        ((EditText) list.getChildAt(2).findViewById(R.id.item_editable_username_etText)).setText("ab");
        TextView info = list.getChildAt(2).findViewById(R.id.item_editable_username_tvUsernameInfo);
        // "ab" is two characters long, so the screen must show the minimum-length message.
        waitUntil(() -> screen.getString(R.string.msg_error_username_minimal_character).contentEquals(info.getText()));
        // The profile is taken after the hint appears, so any save would show up as a difference.
        JsonObject before = profile();
        screen.findViewById(R.id.header_bar_btnRightButton).performClick();
        long saved = System.currentTimeMillis();
        // A save that must not happen leaves nothing to poll for. Instead, a second of wall time
        // passes while waitUntil keeps running the main looper.
        waitUntil(() -> System.currentTimeMillis() - saved > 1000);

        assertFalse(screen.isFinishing());
        assertEquals(before, profile());
    }

    /** The edit screen of a new user, once its rows show and the prefilled username's first change has passed. */
    private static EditProfileActivity openEditor(String email) {
        Screens.signIn(email);
        Activity host = Robolectric.setupActivity(Activity.class);
        Navigator.showEditProfileScreen(host);
        // started(host) gives back the intent Navigator fired, so the editor opens with the extras
        // the app gives it.
        EditProfileActivity screen = Robolectric.buildActivity(EditProfileActivity.class, started(host)).setup().get();
        RecyclerView list = screen.findViewById(R.id.edit_profile_rvList);
        waitUntil(() -> list.getChildCount() >= 3);
        long opened = System.currentTimeMillis();
        // Same approach as above: the condition only needs time to pass, and the looper keeps
        // running meanwhile.
        waitUntil(() -> System.currentTimeMillis() - opened > 1000);
        return screen;
    }

    private static JsonObject profile() {
        return Backend.start().snapshot(AuthService.INSTANCE.getCurrentUser().getUserId()).getAsJsonObject("profile");
    }
}

/*
 * Sets up a follow request between two accounts and checks that the request's notification leads
 * to the list of pending requests. The first account makes its profile private and its social id
 * is read from the backend snapshot; a second account then follows it, and the first account signs
 * back in before the inbox opens. This order matters: the follow has to come from the second
 * account while the first is private, and the inbox has to load as the first account.
 */
package com.talvafen.screens.notification;

import static com.talvafen.screens.Screens.started;
import static com.talvafen.screens.Screens.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.amplifyframework.core.Amplify;
import com.talvafen.R;
import com.talvafen.data.Repositories;
import com.talvafen.data.enums.FollowStatusType;
import com.talvafen.data.enums.ProfileVisbility;
import com.talvafen.data.models.users.network.UpdateUserProfileRequest;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.Screens;
import com.talvafen.screens.account.following.FollowingActivity;
import com.talvafen.services.ApiService;
import com.talvafen.services.AuthService;
import com.talvafen.utils.PrefHelpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The inbox shows a follow request; tapping it opens the pending requests. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {

    @Test
    public void aFollowRequestOpensThePendingRequests() {
        Screens.signIn("private@example.com");
        UpdateUserProfileRequest request = new UpdateUserProfileRequest();
        request.visibility = ProfileVisbility.PRIVATE;
        // The profile is made private before the follow, so the follow becomes a request that has
        // to be approved.
        ApiService.updateUserProfile(request).blockingFirst();
        // The social id, which the follow call needs, is read from the backend's record of the
        // user signed in at this point.
        String socialId = Backend.start().snapshot(AuthService.INSTANCE.getCurrentUser().getUserId()).get("socialId").getAsString();
        Screens.signIn("admirer@example.com");
        Repositories.getInstance().followRepository.followUser(socialId).blockingFirst();
        // After the Amplify sign-in, login() fetches the user and updateCurrentUserInfo stores it,
        // so the app's current user is the private account again.
        Amplify.Auth.signIn("private@example.com", "secret-pass1", r -> { }, e -> { throw new AssertionError(e); });
        PrefHelpers.updateCurrentUserInfo(Repositories.getInstance().userRepository.login().blockingFirst());

        Activity host = Robolectric.setupActivity(Activity.class);
        Navigator.showNotificationsListScreen(host);
        NotificationsActivity screen = Robolectric.buildActivity(NotificationsActivity.class, started(host)).setup().get();
        RecyclerView list = screen.findViewById(R.id.notification_rvList);
        // The list fills asynchronously; its first child is expected to be the follow request.
        waitUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();

        Intent next = started(screen);
        assertEquals(FollowingActivity.class.getName(), next.getComponent().getClassName());
        // The status travels as a Serializable extra and must equal PENDING.
        assertEquals(FollowStatusType.PENDING, next.getSerializableExtra(FollowingActivity.EXTRA_FOLLOW_STATUS_TYPE));
    }
}

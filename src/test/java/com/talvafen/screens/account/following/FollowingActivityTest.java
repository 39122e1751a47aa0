/*
 * Tests the list of follows, in two cases. In the first, a private profile receives a follow
 * request from a second account, and the owner accepts it from the pending list. In the second,
 * the signed-in user's own follows are still listed after the network goes away. Both tests switch
 * accounts and keep the first account's id so they can read its backend record later.
 */
package com.talvafen.screens.account.following;

import static com.talvafen.screens.Screens.started;
import static com.talvafen.screens.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.amplifyframework.core.Amplify;
import com.talvafen.R;
import com.talvafen.data.Repositories;
import com.talvafen.data.enums.FollowRequestType;
import com.talvafen.data.enums.FollowStatusType;
import com.talvafen.data.enums.ProfileVisbility;
import com.talvafen.data.models.users.network.UpdateUserProfileRequest;
import com.talvafen.eventbus.NoPendingRequestEvent;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.Screens;
import com.talvafen.services.ApiService;
import com.talvafen.services.AuthService;
import com.talvafen.utils.PrefHelpers;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** A private profile's pending follow requests, accepted from the list. */
@RunWith(RobolectricTestRunner.class)
public class FollowingActivityTest {

    @Test
    public void acceptingTheOnlyRequestApprovesItAndEmptiesThePendingList() {
        Screens.signIn("quiet@example.com");
        UpdateUserProfileRequest request = new UpdateUserProfileRequest();
        // The profile is made private first, so the follow made later arrives as a pending request
        // rather than being approved at once.
        request.visibility = ProfileVisbility.PRIVATE;
        ApiService.updateUserProfile(request).blockingFirst();
        String quiet = AuthService.INSTANCE.getCurrentUser().getUserId();
        Screens.signIn("fan@example.com");
        // The fan follows by the quiet account's social id, read from that account's backend
        // snapshot.
        Repositories.getInstance().followRepository.followUser(Backend.start().snapshot(quiet).get("socialId").getAsString()).blockingFirst();
        // The test returns to the quiet account through Amplify directly; a failed sign-in throws
        // from the error callback and fails the test.
        Amplify.Auth.signIn("quiet@example.com", "secret-pass1", r -> { }, e -> { throw new AssertionError(e); });
        // Logging in again stores the quiet account as the current user in prefs, so the screen
        // loads that user's requests.
        PrefHelpers.updateCurrentUserInfo(Repositories.getInstance().userRepository.login().blockingFirst());

        Activity host = Robolectric.setupActivity(Activity.class);
        // FOLLOWER with PENDING asks for the requests made to the signed-in user, which is where
        // the Accept button appears.
        Navigator.showUserProfileFollowingScreen(host, 0, FollowRequestType.FOLLOWER, FollowStatusType.PENDING, false);
        FollowingActivity screen = Robolectric.buildActivity(FollowingActivity.class, started(host)).setup().get();
        RecyclerView list = screen.findViewById(R.id.following_rvList);
        waitUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.item_following_ivAccept) != null);
        list.getChildAt(0).findViewById(R.id.item_following_ivAccept).performClick();

        // With only one request, accepting it leaves none pending, which is when the sticky
        // NoPendingRequestEvent is expected to be posted.
        waitUntil(() -> EventBus.getDefault().getStickyEvent(NoPendingRequestEvent.class) != null);
        assertEquals("approved", Backend.start().snapshot(quiet).getAsJsonArray("follows").get(0).getAsJsonObject().get("status").getAsString());
        // removeStickyEvent both proves the event is present and clears it, so it does not stay on
        // the default EventBus into later tests.
        assertNotNull(EventBus.getDefault().removeStickyEvent(NoPendingRequestEvent.class));
    }

    @Test
    public void offlineTheOwnListShowsTheCachedFollows() {
        Screens.signIn("idol@example.com");
        String idol = AuthService.INSTANCE.getCurrentUser().getUserId();
        Screens.signIn("follower@example.com");
        Activity host = Robolectric.setupActivity(Activity.class);
        // The test waits until the startup sync has stored a time, so the follow on the next line
        // happens after that first load.
        waitUntil(() -> !TextUtils.isEmpty(PrefHelpers.getLastSyncDateTime()));
        Repositories.getInstance().followRepository.followUser(Backend.start().snapshot(idol).get("socialId").getAsString()).blockingFirst();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setDefaultNetworkActive(false);
        // Both shadow calls are needed to look offline: one removes the default network and the
        // other makes getActiveNetworkInfo return null.
        shadowOf(cm).setActiveNetworkInfo(null);

        // With no network, the FOLLOWING list can only be filled from locally cached follows.
        Navigator.showUserProfileFollowingScreen(host, 0, FollowRequestType.FOLLOWING, FollowStatusType.APPROVED, false);
        FollowingActivity screen = Robolectric.buildActivity(FollowingActivity.class, started(host)).setup().get();
        RecyclerView list = screen.findViewById(R.id.following_rvList);
        waitUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.item_following_tvUserName) != null);
    }
}

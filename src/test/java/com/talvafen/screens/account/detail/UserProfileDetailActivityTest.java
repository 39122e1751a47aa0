/*
 * Tests the screens that show another user's profile, stash and routines. Most tests build data
 * through the real services as one account and then switch to a second account before opening a
 * screen. Each test opens its screen the same way: a Navigator call fires an Intent from a bare
 * host Activity, and that Intent, read back through started, is built into the real activity. Each
 * test then waits for the list to fill, acts on its first row, and checks the result in the
 * backend snapshot or in the next Intent.
 */
package com.talvafen.screens.account.detail;

import static com.talvafen.screens.Screens.started;
import static com.talvafen.screens.Screens.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvafen.R;
import com.talvafen.data.Repositories;
import com.talvafen.data.enums.TimeOfDay;
import com.talvafen.data.models.feed.domain.FeedUser;
import com.talvafen.data.models.products.domain.UserStashProduct;
import com.talvafen.data.models.products.network.NetworkUserStashProduct;
import com.talvafen.data.models.routines.domain.RoutineStep;
import com.talvafen.data.models.routines.domain.UserRoutine;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.Screens;
import com.talvafen.services.ApiService;
import com.talvafen.services.AuthService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import backend.Backend;

/** Another user's profile, followed from it, and their stash and routines. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileDetailActivityTest {

    @Test
    public void anotherUsersProfileIsFollowed() {
        JsonObject star = otherUser("star@example.com");
        FeedUser user = new FeedUser();
        // The profile screen gets both identities of the owner, the string "socialId" and the
        // numeric "id", both copied from the snapshot taken while the owner was signed in.
        user._id = star.get("socialId").getAsString();
        user.tsId = star.get("id").getAsInt();
        Activity host = Robolectric.setupActivity(Activity.class);
        Navigator.showUserProfileDetailScreen(host, user);
        // started(host) returns the Intent that the Navigator call fired, so the activity is built
        // with the same extras the app would pass.
        UserProfileDetailActivity profile = Robolectric.buildActivity(UserProfileDetailActivity.class, started(host)).setup().get();
        RecyclerView list = profile.findViewById(R.id.user_profile_detail_activities_rvList);
        // The list fills asynchronously, so reading child 0 or its follow button before this wait
        // could return null.
        waitUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.user_profile_detail_btnActionProfile) != null);

        Screens.tap(list.getChildAt(0).findViewById(R.id.user_profile_detail_btnActionProfile));
        waitUntil(() -> Screens.held("follows") == 1);
        // The follow is read from the visitor's own backend record, and its first entry must
        // already be approved. In FollowingActivityTest a private profile's request waits as
        // pending instead.
        assertEquals("approved", Backend.start().snapshot(AuthService.INSTANCE.getCurrentUser().getUserId())
                .getAsJsonArray("follows").get(0).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void aProductOfAnotherUsersStashIsWishlisted() {
        JsonObject collector = otherUser("collector@example.com");
        Activity host = Robolectric.setupActivity(Activity.class);
        // Only the numeric id comes from the collector's snapshot; the two strings are passed as
        // they stand.
        Navigator.showUserProfileDetailStashScreen(host, collector.get("id").getAsInt(), "Cole", "his");
        UserProfileDetailStashActivity stash = Robolectric.buildActivity(UserProfileDetailStashActivity.class, started(host)).setup().get();
        RecyclerView list = stash.findViewById(R.id.user_profile_detail_stash_rvStash);
        waitUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.item_other_user_stash_tvCTA) != null);

        list.getChildAt(0).findViewById(R.id.item_other_user_stash_tvCTA).performClick();
        // The visitor account starts with an empty wish list, so exactly one entry means this
        // single tap added one product.
        waitUntil(() -> Screens.held("wishList") == 1);
    }

    @Test
    public void aRoutineOfAnotherUserOpensItsSteps() {
        JsonObject planner = otherUser("planner@example.com");
        Activity host = Robolectric.setupActivity(Activity.class);
        Navigator.showUserProfileDetailRoutinesScreen(host, planner.get("id").getAsInt(), "Pia", "her");
        UserProfileDetailRoutineActivity routines = Robolectric.buildActivity(UserProfileDetailRoutineActivity.class, started(host)).setup().get();
        RecyclerView list = routines.findViewById(R.id.user_profile_detail_routine_rvRoutines);
        // The whole row is clicked, so no inner view has to be bound before going on.
        waitUntil(() -> list.getChildCount() > 0);

        list.getChildAt(0).performClick();
        // Opening the steps is checked only by the class of the Intent the routines screen fires;
        // the detail screen is never built.
        assertEquals(UserProfileDetailRoutineDetailActivity.class.getName(), started(routines).getComponent().getClassName());
    }

    @Test
    public void aRoutineOfRequestedProductsIsListedWithItsStepCount() {
        Screens.signIn("requester@example.com");
        NetworkUserStashProduct request = new NetworkUserStashProduct();
        request.name = "Own balm";
        // The request carries only a name and no catalog product id, and its response is turned
        // into the domain form that a routine step can reference.
        UserStashProduct requested = ApiService.addRequestProduct(request).blockingFirst().toDatabaseModel().toDomainModel();
        UserRoutine routine = UserRoutine.createTemplate(RuntimeEnvironment.getApplication(), TimeOfDay.NIGHT);
        // Every step points at the requested product rather than at a stash item, which is the
        // case this test covers.
        for (RoutineStep step : routine.steps) step.userSkinCareProductRequest = requested;
        Repositories.getInstance().routineRepository.saveAll(Collections.singletonList(routine)).blockingFirst();
        // The numeric id is read before the switch at the next line, because getCurrentUser then
        // returns the visitor.
        int requesterId = Backend.start().snapshot(AuthService.INSTANCE.getCurrentUser().getUserId()).get("id").getAsInt();
        Screens.signIn("visitor.requester@example.com");
        Activity host = Robolectric.setupActivity(Activity.class);
        Navigator.showUserProfileDetailRoutinesScreen(host, requesterId, "Rea", "her");
        UserProfileDetailRoutineActivity routines = Robolectric.buildActivity(UserProfileDetailRoutineActivity.class, started(host)).setup().get();
        RecyclerView list = routines.findViewById(R.id.user_profile_detail_routine_rvRoutines);
        waitUntil(() -> list.getChildCount() > 0);

        // The row shows the step count as plain text, e.g. a template of 3 steps must show exactly
        // "3", so this compares against routine.steps.size() converted to a string.
        assertEquals(String.valueOf(routine.steps.size()), ((TextView) list.getChildAt(0).findViewById(R.id.item_other_user_routine_tvRoutineStep)).getText().toString());
    }

    /** A user with a wish list post, a stash product and a routine; the test then signs in as someone else. */
    private static JsonObject otherUser(String email) {
        // The stash and routine calls act on the current user, so the owner is signed in before
        // anything is created.
        Screens.signIn(email);
        NetworkUserStashProduct product = new NetworkUserStashProduct();
        product.skinCareProductId = 1;
        UserStashProduct stashed = ApiService.addStashProduct(product).blockingFirst().toDatabaseModel().toDomainModel();
        UserRoutine routine = UserRoutine.createTemplate(RuntimeEnvironment.getApplication(), TimeOfDay.MORNING);
        // Every step of the morning template points at the same single stash item.
        for (RoutineStep step : routine.steps) step.userSkinCareProductStashItem = stashed;
        // blockingFirst waits for the save to finish, so the routine exists before the session
        // switches to the visitor.
        Repositories.getInstance().routineRepository.saveAll(Collections.singletonList(routine)).blockingFirst();
        // The snapshot is taken while the owner is still current; after the next line the same
        // call would describe the visitor.
        JsonObject user = Backend.start().snapshot(AuthService.INSTANCE.getCurrentUser().getUserId());
        Screens.signIn("visitor." + email);
        return user;
    }
}

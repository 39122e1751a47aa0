/*
 * Checks the list of users who liked a post. One user adds a wishlist product, and the first post
 * in that user's backend snapshot is then taken. A second user is given a name through a profile
 * update and likes that post. The likes screen opened for the post should show that name in its
 * first row, and clicking the row starts the user profile screen.
 */
package com.talvafen.screens.feed;

import static com.talvafen.screens.Screens.started;
import static com.talvafen.screens.Screens.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvafen.R;
import com.talvafen.data.models.products.network.NetworkUserWishlistProduct;
import com.talvafen.data.models.users.network.UpdateUserProfileRequest;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.Screens;
import com.talvafen.screens.account.detail.UserProfileDetailActivity;
import com.talvafen.services.ApiService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The users who liked a post, and a row opening that user's profile. */
@RunWith(RobolectricTestRunner.class)
public class PostLikesListActivityTest {

    @Test
    public void listsWhoLikedThePostAndOpensTheirProfile() {
        Screens.signIn("poster@example.com");
        NetworkUserWishlistProduct wish = new NetworkUserWishlistProduct();
        wish.skinCareProductId = 1;
        // The poster's snapshot is read only after this wishlist add, which the test relies on to
        // give the poster a post to like.
        ApiService.addWishlistProduct(wish).blockingFirst();
        String postId = Backend.start().snapshot(com.talvafen.services.AuthService.INSTANCE.getCurrentUser().getUserId())
                .getAsJsonArray("posts").get(0).getAsJsonObject().get("_id").getAsString();
        // Signing in again switches the current user, so the profile update and the like below are
        // made as the second user.
        Screens.signIn("liker@example.com");
        UpdateUserProfileRequest name = new UpdateUserProfileRequest();
        name.name = "Lia";
        // The name set here is the one the likes row is expected to show.
        ApiService.updateUserProfile(name).blockingFirst();
        ApiService.likePost(postId).blockingFirst();

        Activity host = Robolectric.setupActivity(Activity.class);
        Navigator.showPostLikesListScreen(host, postId);
        PostLikesListActivity screen = Robolectric.buildActivity(PostLikesListActivity.class, started(host)).setup().get();

        RecyclerView list = screen.findViewById(R.id.post_likes_rvList);
        // The list fills asynchronously, so the test waits until a row exists and has its username
        // view.
        waitUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.item_post_like_tvUsername) != null);
        assertEquals("Lia", ((TextView) list.getChildAt(0).findViewById(R.id.item_post_like_tvUsername)).getText().toString());
        // Clicking the liker's row is expected to start that user's profile screen.
        list.getChildAt(0).performClick();
        Intent next = started(screen);
        assertEquals(UserProfileDetailActivity.class.getName(), next.getComponent().getClassName());
    }
}

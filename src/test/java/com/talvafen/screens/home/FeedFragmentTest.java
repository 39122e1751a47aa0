/*
 * Drives the home screen's feed tab end to end under Robolectric: it resets the backend, signs a
 * user in, opens the feed tab and waits for the list to fill before acting on the first post. Each
 * action on that post (liking, following, wishing for a product and sharing) is checked by a wait
 * or an assertion before the next action starts, so a failing step stops the test at its own
 * check.
 */
package com.talvafen.screens.home;

import static com.talvafen.screens.Screens.held;
import static com.talvafen.screens.Screens.started;
import static com.talvafen.screens.Screens.tap;
import static com.talvafen.screens.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.talvafen.MainActivity;
import com.talvafen.R;
import com.talvafen.screens.Screens;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedFragmentTest {

    @Test
    public void theFeedListsTheCommunitysPostsToLikeFollowWishAndShare() {
        // The backend is reset before sign-in so that the counts awaited below (four posts, then
        // one like, one follow and one wish) come only from this test's own state.
        Backend.reset();
        Screens.signIn("feed@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.findViewById(R.id.home_tabLayout) != null);
        ((TabLayout) main.findViewById(R.id.home_tabLayout)).getTabAt(HomeFragment.HomeTab.FEED.ordinal()).select();
        waitUntil(() -> main.findViewById(R.id.feed_rvList) != null);
        RecyclerView list = main.findViewById(R.id.feed_rvList);
        // Maya's public stash and wish-list posts; Leo's profile is private.
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        // A tall layout gives the list room to bind its rows; without it
        // findViewHolderForAdapterPosition can return null and the next line would throw.
        list.layout(0, 0, 1080, 20000);
        View post = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(((TextView) post.findViewById(R.id.layout_feed_header_tvTitle)).getText().toString().startsWith("Maya"));

        tap(post.findViewById(R.id.feed_footer_tvLike));
        waitUntil(() -> held("likes") == 1);
        tap(post.findViewById(R.id.layout_feed_header_tvFollow));
        waitUntil(() -> held("follows") == 1);
        // The follow label is read from a row found and laid out afresh on every poll, because the
        // list may rebind position 0 after the follow and the earlier post view could still show
        // the old text.
        waitUntil(() -> {
            list.layout(0, 0, 1080, 20000);
            View row = list.findViewHolderForAdapterPosition(0).itemView;
            return ((TextView) row.findViewById(R.id.layout_feed_header_tvFollow)).getText().toString().contains("Following");
        });
        // The post's nested product list needs its own layout pass before its first holder can be
        // found.
        RecyclerView products = post.findViewById(R.id.item_routine_feed_rvList);
        products.layout(0, 0, 1080, 1000);
        tap(products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_feed_product_tvCTA));
        waitUntil(() -> held("wishList") == 1);

        tap(post.findViewById(R.id.feed_footer_tvShare));
        // The share tap has to start a chooser intent, not a share target directly.
        Intent share = started(main);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
    }
}

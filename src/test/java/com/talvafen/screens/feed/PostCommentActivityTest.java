/*
 * Two tests of the post comment screen, each run against a reset test backend on a seeded
 * community post. The first sends a comment and then a reply to it from the footer, and checks
 * both the list and the backend's comments array, including the reply's parentCommentId. The
 * second posts eleven comments and opens the screen with no view cache. It cuts the connection as
 * the end of the list is reached, then restores the connection and lays the list out short and
 * then tall again, expecting every comment to end up shown.
 */
package com.talvafen.screens.feed;

import static com.talvafen.screens.Screens.held;
import static com.talvafen.screens.Screens.offMain;
import static com.talvafen.screens.Screens.rowWith;
import static com.talvafen.screens.Screens.started;
import static com.talvafen.screens.Screens.tap;
import static com.talvafen.screens.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvafen.R;
import com.talvafen.data.Repositories;
import com.talvafen.data.models.feed.network.NetworkFeedComment;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.Screens;
import com.talvafen.services.AuthService;
import com.talvafen.utils.PrefHelpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.stream.IntStream;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class PostCommentActivityTest {

    @Test
    public void aCommentAndAReplyToItAppearUnderThePost() {
        Backend.reset();
        Screens.signIn("commenter@example.com");
        String postId = Backend.start().snapshot("community-maya").getAsJsonArray("posts").get(0).getAsJsonObject().get("_id").getAsString();
        Activity host = Robolectric.setupActivity(Activity.class);
        Navigator.showPostCommentScreen(host, postId, null);
        PostCommentActivity screen = Robolectric.buildActivity(PostCommentActivity.class, started(host)).setup().get();
        RecyclerView list = screen.findViewById(R.id.post_comment_rvList);
        // A post with no comments yet shows one row, so one item is the starting count.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);

        EditText input = screen.findViewById(R.id.post_comment_footer_etComment);
        input.setText("Which shade did you pick?");
        tap(screen.findViewById(R.id.post_comment_footer_ivSend));
        // The cleared input shows the send has finished, and held reports one stored comment.
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && input.length() == 0);
        assertEquals(1, held("comments"));

        list.layout(0, 0, 1080, 20000);
        // Position 1 is the comment just sent, under the single starting row, and its reply link
        // makes the next send a reply to it.
        tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_post_comment_tvReply));
        input.setText("Never mind, found it");
        tap(screen.findViewById(R.id.post_comment_footer_ivSend));
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        JsonArray comments = Backend.start().snapshot(AuthService.INSTANCE.getCurrentUser().getUserId()).getAsJsonArray("comments");
        // The reply is the second stored comment and points back at the first through
        // parentCommentId.
        JsonObject reply = comments.get(1).getAsJsonObject();
        assertEquals("Never mind, found it", reply.get("text").getAsString());
        assertEquals(comments.get(0).getAsJsonObject().get("_id"), reply.get("parentCommentId"));
    }

    @Test
    public void aNextPageOfCommentsThatFailedOfflineLoadsOnTheNextScroll() {
        Backend.reset();
        PrefHelpers.updateCurrentUserId(Screens.signIn("reader@example.com").id);
        String postId = Backend.start().snapshot("community-maya").getAsJsonArray("posts").get(0).getAsJsonObject().get("_id").getAsString();
        offMain(() -> {
            Repositories.getInstance().feedRepository.getUserPostDetails(postId).blockingFirst();
            // Zero-padded numbers give eleven distinct fixed-width texts to find with rowWith at
            // the end.
            for (int i = 1; i <= 11; i++) {
                NetworkFeedComment comment = new NetworkFeedComment();
                comment.text = String.format("Remark %02d", i);
                Repositories.getInstance().feedRepository.commentOnPost(postId, comment).blockingFirst();
            }
            return null;
        });
        Activity host = Robolectric.setupActivity(Activity.class);
        Navigator.showPostCommentScreen(host, postId, null);
        PostCommentActivity screen = Robolectric.buildActivity(PostCommentActivity.class, started(host)).setup().get();
        RecyclerView list = screen.findViewById(R.id.post_comment_rvList);
        // rows that leave the view are bound again when they come back, as after a long scroll
        list.setItemViewCacheSize(0);
        // With one starting row, eleven items means ten of the eleven comments are shown, so at
        // least one is left for a later page.
        waitUntil(() -> list.getAdapter().getItemCount() == 11);

        // the connection drops as the reader reaches the end of the first page
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so the same object can be restored when the connection
        // comes back.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setDefaultNetworkActive(false);
        shadowOf(cm).setActiveNetworkInfo(null);
        // A tall layout brings the last row into view while offline, where the next page cannot
        // load.
        list.layout(0, 0, 1080, 20000);
        shadowOf(Looper.getMainLooper()).idle();
        // The count stays at eleven because nothing new arrives while offline.
        waitUntil(() -> list.getAdapter().getItemCount() == 11);

        // back online, scrolling up and down to the end again loads the rest
        shadowOf(cm).setDefaultNetworkActive(true);
        shadowOf(cm).setActiveNetworkInfo(online);
        // Shrinking and then regrowing the layout moves the end rows out of view and back, and
        // with no view cache they are bound again.
        list.layout(0, 0, 1080, 300);
        list.layout(0, 0, 1080, 20000);
        // Every remark from 01 to 11 must be found in a row, which shows that the page that failed
        // offline has loaded.
        waitUntil(() -> IntStream.rangeClosed(1, 11).allMatch(i -> rowWith(list, String.format("Remark %02d", i)) != null));
    }
}

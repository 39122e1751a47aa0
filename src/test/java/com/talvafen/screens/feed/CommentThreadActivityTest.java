/*
 * Runs a reply thread against the test backend. After a reset, a comment with three replies is
 * added to a seeded post off the main thread. The post screen is then opened, and its "View 3 more
 * replies" row opens the thread screen with four rows. The test sends a reply and then a reply to
 * that reply, and checks that the backend links them through parentCommentId and
 * replyingToCommentReplyId. Deleting one reply leaves five stored comments, and passing the
 * thread's result back to the post screen updates its reply count while the parent comment stays.
 */
package com.talvafen.screens.feed;

import static com.talvafen.screens.Screens.held;
import static com.talvafen.screens.Screens.offMain;
import static com.talvafen.screens.Screens.rowWith;
import static com.talvafen.screens.Screens.started;
import static com.talvafen.screens.Screens.tap;
import static com.talvafen.screens.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvafen.R;
import com.talvafen.data.Repositories;
import com.talvafen.data.models.feed.domain.FeedComment;
import com.talvafen.data.models.feed.network.NetworkFeedComment;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.Screens;
import com.talvafen.services.AuthService;
import com.talvafen.utils.PrefHelpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class CommentThreadActivityTest {

    @Test
    public void repliesJoinTheThreadAndADeletedReplyLeavesItsComment() {
        // Starting from a reset backend keeps the counts and indexes checked below about data made
        // in this test.
        Backend.reset();
        PrefHelpers.updateCurrentUserId(Screens.signIn("thread@example.com").id);
        // The post used is the first one in the seeded community account's snapshot.
        String postId = Backend.start().snapshot("community-maya").getAsJsonArray("posts").get(0).getAsJsonObject().get("_id").getAsString();
        NetworkFeedComment request = new NetworkFeedComment();
        request.text = "Does it pill under sunscreen?";
        // offMain runs the block off the main thread, so blockingFirst can wait on the repository
        // without holding up the main looper.
        FeedComment comment = offMain(() -> {
            Repositories.getInstance().feedRepository.getUserPostDetails(postId).blockingFirst();
            FeedComment added = Repositories.getInstance().feedRepository.commentOnPost(postId, request).blockingFirst();
            for (String text : new String[] {"Only with oils", "Not with gels", "Never"}) {
                NetworkFeedComment reply = new NetworkFeedComment();
                reply.text = text;
                Repositories.getInstance().feedRepository.replyToComment(postId, added._id, reply).blockingFirst();
            }
            return added;
        });
        Activity host = Robolectric.setupActivity(Activity.class);
        Navigator.showPostCommentScreen(host, postId, null);
        PostCommentActivity post = Robolectric.buildActivity(PostCommentActivity.class, started(host)).setup().get();
        RecyclerView comments = post.findViewById(R.id.post_comment_rvList);
        // The three replies are folded behind a "View 3 more replies" row, and tapping its text
        // starts the thread screen.
        waitUntil(() -> rowWith(comments, "View 3 more replies") != null);
        tap(rowWith(comments, "View 3 more replies").findViewById(R.id.item_more_replies_tvText));
        Intent opened = started(post);
        CommentThreadActivity thread = Robolectric.buildActivity(CommentThreadActivity.class, opened).setup().get();
        RecyclerView list = thread.findViewById(R.id.comment_thread_rvList);
        // Four rows are expected: the parent comment and its three replies.
        waitUntil(() -> list.getAdapter().getItemCount() == 4);

        EditText input = thread.findViewById(R.id.post_comment_footer_etComment);
        input.setText("Not for me");
        tap(thread.findViewById(R.id.post_comment_footer_ivSend));
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
        // The list is laid out very tall so that each row has a view holder that
        // findViewHolderForAdapterPosition can return.
        list.layout(0, 0, 1080, 20000);
        // The check below expects the next reply to point at the one just sent, so position 1,
        // right under the parent, holds the newest reply.
        tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_post_comment_tvReply));
        input.setText("Thanks, good to know");
        tap(thread.findViewById(R.id.post_comment_footer_ivSend));
        waitUntil(() -> list.getAdapter().getItemCount() == 6);

        // The comment and its three replies sit at indexes 0 to 3, so the two replies sent from
        // this screen are at 4 and 5.
        JsonArray held = Backend.start().snapshot(AuthService.INSTANCE.getCurrentUser().getUserId()).getAsJsonArray("comments");
        JsonObject first = held.get(4).getAsJsonObject(), second = held.get(5).getAsJsonObject();
        assertEquals(comment._id, first.get("parentCommentId").getAsString());
        assertEquals(first.get("_id"), second.get("replyingToCommentReplyId"));

        // deleting a reply keeps the comment on the post screen, with its new reply count
        list.layout(0, 0, 1080, 20000);
        // The list is laid out again so position 2 has a view holder, and its delete link is then
        // confirmed with the dialog's left button.
        tap(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_post_comment_tvDelete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_two_buttons_btnLeft));
        // Both the backend count and the list drop from six to five, so one reply is gone on each
        // side.
        waitUntil(() -> held("comments") == 5 && list.getAdapter().getItemCount() == 5);
        thread.finish();
        // A finished activity's result is not passed on automatically here, so the thread's result
        // code and intent are handed to the post screen by hand.
        shadowOf(post).receiveResult(opened, shadowOf(thread).getResultCode(), shadowOf(thread).getResultIntent());
        // The folded count is now four: three replies plus two added minus one deleted.
        waitUntil(() -> rowWith(comments, "View 4 more replies") != null);
        assertNotNull(rowWith(comments, "Does it pill under sunscreen?"));
    }
}

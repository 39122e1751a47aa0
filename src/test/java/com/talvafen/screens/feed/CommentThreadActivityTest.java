package com.talvafen.screens.feed;

import static com.talvafen.screens.Screens.offMain;
import static com.talvafen.screens.Screens.started;
import static com.talvafen.screens.Screens.tap;
import static com.talvafen.screens.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class CommentThreadActivityTest {

    @Test
    public void repliesToTheCommentAndToAReplyJoinTheThread() {
        Backend.reset();
        PrefHelpers.updateCurrentUserId(Screens.signIn("thread@example.com").id);
        String postId = Backend.start().snapshot("community-maya").getAsJsonArray("posts").get(0).getAsJsonObject().get("_id").getAsString();
        NetworkFeedComment request = new NetworkFeedComment();
        request.text = "Does it pill under sunscreen?";
        FeedComment comment = offMain(() -> {
            Repositories.getInstance().feedRepository.getUserPostDetails(postId).blockingFirst();
            return Repositories.getInstance().feedRepository.commentOnPost(postId, request).blockingFirst();
        });
        Activity host = Robolectric.setupActivity(Activity.class);
        Navigator.showCommentThreadScreen(host, comment);
        CommentThreadActivity thread = Robolectric.buildActivity(CommentThreadActivity.class, started(host)).setup().get();
        RecyclerView list = thread.findViewById(R.id.comment_thread_rvList);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);

        EditText input = thread.findViewById(R.id.post_comment_footer_etComment);
        input.setText("Not for me");
        tap(thread.findViewById(R.id.post_comment_footer_ivSend));
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        list.layout(0, 0, 1080, 20000);
        tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_post_comment_tvReply));
        input.setText("Thanks, good to know");
        tap(thread.findViewById(R.id.post_comment_footer_ivSend));
        waitUntil(() -> list.getAdapter().getItemCount() == 3);

        JsonArray held = Backend.start().snapshot(AuthService.INSTANCE.getCurrentUser().getUserId()).getAsJsonArray("comments");
        JsonObject first = held.get(1).getAsJsonObject(), second = held.get(2).getAsJsonObject();
        assertEquals(comment._id, first.get("parentCommentId").getAsString());
        assertEquals(first.get("_id"), second.get("replyingToCommentReplyId"));

        thread.finish();
        assertTrue(shadowOf(thread).getResultIntent().getStringExtra(CommentThreadActivity.EXTRA_RESULT_LATEST_REPLIES).contains("Not for me"));
    }
}

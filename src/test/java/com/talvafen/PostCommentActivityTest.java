package com.talvafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin;
import com.amplifyframework.core.Amplify;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.feed.PostCommentActivity;
import com.talvafen.services.ApiService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * A community post opened from the main screen as the feed opens it: the post is the first row,
 * and the send button shows once the comment box holds text.
 */
@RunWith(RobolectricTestRunner.class)
public class PostCommentActivityTest {

    @After
    public void tearDown() {
        AWSCognitoAuthPlugin.resetUserPool();
        backend.Backend.reset();
    }

    @Test
    public void aCommunityPostOpensWithItsViewsBound() {
        Amplify.Auth.signUp("ann@example.com", "password1", null, r -> { }, e -> { throw new AssertionError(e); });
        Amplify.Auth.signIn("ann@example.com", "password1", r -> { }, e -> { throw new AssertionError(e); });
        MainActivity main = (MainActivity) StartTest.start();
        String postId = ApiService.getUserFeedsPage(null).blockingFirst().items.get(0)._id;

        Navigator.showPostCommentScreen(main, postId, null);
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        PostCommentActivity screen = (PostCommentActivity) StartTest.launch(intent);
        StartTest.settle();

        EditText comment = screen.findViewById(R.id.post_comment_footer_etComment);
        View send = screen.findViewById(R.id.post_comment_footer_ivSend);
        assertEquals("no send button for an empty comment", View.GONE, send.getVisibility());
        comment.setText("Love this one");
        StartTest.settle();
        assertEquals(View.VISIBLE, send.getVisibility());

        RecyclerView list = screen.findViewById(R.id.post_comment_rvList);
        assertTrue("the post is the list's first row", list.getChildCount() > 0);
        TextView title = list.getChildAt(0).findViewById(R.id.layout_feed_header_tvTitle);
        assertNotNull(title);
        assertTrue(title.getText().toString(), title.getText().toString().startsWith("Maya"));
    }
}

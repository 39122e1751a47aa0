package com.talvafen.adapters;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.List;

/**
 * Adapter of the article lists. Keeps the reader's avatar and the listeners the post rows call
 * for a like, a comment sent from the row and a share; the adapter itself never calls them.
 */
public class PostsAdapter extends FlexibleAdapter<AbstractFlexibleItem> {

    private final String userAvatarUrl;
    private final LikeListener likeListener;
    private final CommentListener commentListener;
    private final ShareListener shareListener;

    public PostsAdapter(List<AbstractFlexibleItem> items, String userAvatarUrl,
            LikeListener likeListener, CommentListener commentListener,
            ShareListener shareListener) {
        super(items);
        this.userAvatarUrl = userAvatarUrl;
        this.likeListener = likeListener;
        this.commentListener = commentListener;
        this.shareListener = shareListener;
    }

    public String getUserAvatarUrl() {
        return userAvatarUrl;
    }

    public LikeListener getLikeListener() {
        return likeListener;
    }

    public CommentListener getCommentListener() {
        return commentListener;
    }

    public ShareListener getShareListener() {
        return shareListener;
    }

    public interface LikeListener {
        void onLiked(int position);
    }

    public interface CommentListener {
        void onCommentSent(int position, String comment);
    }

    public interface ShareListener {
        void onShared(View shareView);
    }
}

/*
 * Shows one post in a FlexibleAdapter list. Each row has an author header, a preview with title
 * and counts, like, comment and share actions, and an inline comment box. bindViewHolder fills the
 * row in a fixed order of header, content, actions and comments. Clicks are passed to listeners
 * held by the owning PostsAdapter, using the holder's current adapter position. The
 * isSendingComment flag is set from outside through updateSendingCommentStatus. It decides whether
 * the next bind shows a progress spinner, or the send button with a cleared input.
 */
package com.talvafen.adapters.items;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.talvafen.GlideApp;
import com.talvafen.R;
import com.talvafen.activities.base.TroveBaseActivity;
import com.talvafen.adapters.PostsAdapter;
import com.talvafen.models.Post;
import com.talvafen.navigation.Navigator;
import com.talvafen.utils.TroveUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

import org.joda.time.DateTime;

import rx.Subscription;

public class PostItem extends AbstractFlexibleItem<PostItem.ViewHolder> {

    private final Navigator navigator;

    /**
     * Post whose data fills the row; it also decides equality between items.
     */
    private Post post;
    /**
     * Read only during binding, so the adapter must rebind the row after changing it for the
     * spinner or button to switch.
     */
    private boolean isSendingComment = false;

    public PostItem(Navigator navigator, Post post) {
        this.navigator = navigator;
        this.post = post;
    }

    public Post getPost() {
        return post;
    }

    public void updateSendingCommentStatus(boolean value) {
        this.isSendingComment = value;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof PostItem) {
            PostItem inItem = (PostItem) o;
            return this.post.equals(inItem.post);
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        Context context = holder.itemView.getContext();
        // Casts without a check, so this item must only be placed in a PostsAdapter; the like,
        // share, comment and avatar calls below all use it.
        PostsAdapter postsAdapter = (PostsAdapter) adapter;

        setupHeader(context, holder);

        setupContent(context, holder);

        setupActions(context, holder, postsAdapter, position);

        setupComments(context, holder, postsAdapter, position);
    }

    private void setupHeader(Context context, ViewHolder holder) {

        // The avatar is loaded at a 50px size, cropped to a circle, and shows the no-avatar
        // placeholder until it loads.
        GlideApp.with(context)
                .load(post.getAuthorAvatarUrl())
                .placeholder(R.drawable.placeholder_no_avatar)
                .override(50)
                .centerCrop()
                .transform(new CircleCrop())
                .into(holder.imageAuthorAvatar);

        holder.textAuthor.setText(post.getAuthorName());

        // createdAt must be an ISO-8601 string that Joda can parse, otherwise DateTime.parse
        // throws and the whole bind fails.
        DateTime date = DateTime.parse(post.getCreatedAt());
        holder.textPostDate.setText(TroveUtils.getRelativeTimeSpan(date.getMillis()));
    }

    private void setupContent(Context context, ViewHolder holder) {
        // The spinner is shown before every load, and each listener callback below hides it again.
        holder.progressPreview.setVisibility(View.VISIBLE);
        GlideApp.with(context)
                .load(post.getPreviewImageUrl())
                .error(ContextCompat.getDrawable(context, R.drawable.placeholder_no_image_post))
                .centerCrop()
                .listener(new RequestListener<Drawable>() {
                    // Returning false lets Glide go on with its normal handling, so on failure the
                    // error drawable is still placed into imagePreview.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.progressPreview.setVisibility(View.GONE);
                        return false;
                    }

                    // Returning false again lets Glide set the loaded drawable on the view itself.
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.progressPreview.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.imagePreview);

        holder.textTitle.setText(post.getTitle());
        holder.textDescription.setText(post.getShortDescription());

        holder.textViewsCount.setText(context.getString(R.string.posts_readers_format, post.getViewsCount()));
        holder.imageViews.setImageResource(R.drawable.post_readers);
    }

    private void setupActions(Context context, ViewHolder holder, PostsAdapter adapter, int position) {
        // Likes
        holder.textLikes.setText(context.getString(R.string.posts_likes_format, post.getLikesCount()));
        // The heart icon follows post.isLiked(), so a like only shows after the adapter changes
        // the post and rebinds.
        int likedRes = post.isLiked() ? R.drawable.post_like_filled : R.drawable.post_like_empty;
        holder.imageLikes.setImageResource(likedRes);
        // The position is read from the holder when the row is clicked.
        holder.layoutLikes.setOnClickListener(view -> adapter.getLikeListener().onLiked(holder.getAdapterPosition()));
        // Comments
        holder.textComments.setText(context.getString(R.string.posts_comments_format, post.getCommentsCount()));
        // Casts the row's context to TroveBaseActivity, so the list must be hosted in such an
        // activity.
        holder.layoutComments.setOnClickListener(view -> navigator.showCommentsScreen((TroveBaseActivity) context, post));
        // Share
        holder.layoutShare.setOnClickListener(view -> {
            // The share card is built at click time, so it copies whatever preview drawable has
            // finished loading by then.
            View shareView = getShareView(context, holder);
            adapter.getShareListener().onShared(shareView);
        });
    }

    /**
     * Builds a standalone card with no parent that copies the preview image, title and short
     * description. It is then measured at a fixed width for the share listener to use.
     */
    private View getShareView(Context context, ViewHolder holder) {
        View shareView = View.inflate(context, R.layout.layout_post_share, null);

        ImageView imagePreview = shareView.findViewById(R.id.image_preview);
        TextView textTitle = shareView.findViewById(R.id.text_title);
        TextView textDescription = shareView.findViewById(R.id.text_description);

        // Reuses the drawable already shown in the row instead of loading the image again.
        imagePreview.setImageDrawable(holder.imagePreview.getDrawable());
        textTitle.setText(post.getTitle());
        textDescription.setText(post.getShortDescription());

        // The width is forced to the share-width dimension and the height is left unspecified, so
        // the card takes the height its content needs at that width.
        int cardThumbWidth = context.getResources().getDimensionPixelSize(R.dimen.posts_share_view_width);
        shareView.measure(
                View.MeasureSpec.makeMeasureSpec(cardThumbWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        return shareView;
    }

    private void setupComments(Context context, ViewHolder holder, PostsAdapter adapter, int position) {
        // Avatar
        GlideApp.with(context)
                .load(adapter.getUserAvatarUrl())
                .placeholder(R.drawable.placeholder_no_avatar)
                .override(50)
                .centerCrop()
                .transform(new CircleCrop())
                .into(holder.imageUserAvatar);
        // Send comment button
        if (holder.commentSubscription != null) {
            holder.commentSubscription.unsubscribe();
        }
        // The send button is enabled only while the input is not empty.
        holder.commentSubscription = RxTextView.textChanges(holder.inputComment)
                .map(CharSequence::toString)
                .subscribe(text -> holder.imageSendComment.setEnabled(text.length() > 0));
        // Update progress loader
        if (isSendingComment) {
            holder.progressSendComment.setVisibility(View.VISIBLE);
            holder.imageSendComment.setVisibility(View.INVISIBLE);
        } else {
            holder.progressSendComment.setVisibility(View.INVISIBLE);
            holder.imageSendComment.setVisibility(View.VISIBLE);
            // Outside the sending state every bind empties the input and hides the keyboard, so
            // any text typed in this row is cleared whenever it is rebound.
            holder.inputComment.setText("");
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(holder.inputComment.getWindowToken(), 0);
            }
        }

        // The position and the typed text are both read at click time, not bind time, so they
        // match the row as it is when tapped.
        holder.imageSendComment.setOnClickListener(view -> adapter.getCommentListener().onCommentSent(holder.getAdapterPosition(), holder.inputComment.getText().toString()));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_post;
    }

    /**
     * Views of one post row, filled by ButterKnife from item_post.
     */
    class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.image_author_avatar)
        ImageView imageAuthorAvatar;
        @BindView(R.id.text_author)
        TextView textAuthor;
        @BindView(R.id.text_post_date)
        TextView textPostDate;
        @BindView(R.id.progress_preview)
        ProgressBar progressPreview;
        @BindView(R.id.image_preview)
        ImageView imagePreview;
        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.text_description)
        TextView textDescription;
        @BindView(R.id.image_views)
        ImageView imageViews;
        @BindView(R.id.text_views_count)
        TextView textViewsCount;
        @BindView(R.id.layout_likes)
        LinearLayout layoutLikes;
        @BindView(R.id.image_likes)
        ImageView imageLikes;
        @BindView(R.id.text_likes)
        TextView textLikes;
        @BindView(R.id.layout_comments)
        LinearLayout layoutComments;
        @BindView(R.id.text_comments)
        TextView textComments;
        @BindView(R.id.layout_share)
        LinearLayout layoutShare;

        // New comment views
        @BindView(R.id.image_user_avatar)
        ImageView imageUserAvatar;
        @BindView(R.id.input_comment)
        EditText inputComment;
        @BindView(R.id.image_send_comment)
        ImageView imageSendComment;
        @BindView(R.id.progress_send_comment)
        ProgressBar progressSendComment;

        /**
         * Text watcher from the latest bind; setupComments replaces it on each bind.
         */
        Subscription commentSubscription;

        private ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}

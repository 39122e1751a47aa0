/*
 * Renders one comment of a feed post, either in the post's comment list or in a thread view.
 * Whether the comment is a reply and whether thread mode is on decide the spacing, connecting
 * line, reply and delete controls, avatar size and name style. Thread mode is read during binding,
 * so it must be set before the item is bound. bindViewHolder stores the holder so that
 * animateHighlightingBackground can later flash the row. Profile, reply and delete taps go to the
 * Listener, and the reply and delete callbacks receive the item's global adapter position looked
 * up at tap time.
 */
package com.talvafen.ui.listitems;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.base.glide.GlideApp;
import com.talvafen.data.models.feed.domain.FeedComment;
import com.talvafen.data.models.feed.domain.FeedUser;
import com.talvafen.utils.GeneralHelpers;
import com.talvafen.utils.UIHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractExpandableItem;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.ExpandableViewHolder;

import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

public class PostCommentItem extends AbstractExpandableItem<PostCommentItem.ViewHolder, AbstractFlexibleItem> {

    private FeedComment comment;
    /**
     * isPostOwner and isCommentOwner together decide whether delete is offered.
     */
    private boolean isPostOwner;
    private boolean isCommentOwner;
    /**
     * Switches bindViewHolder between the thread layout and the list layout; a change only shows
     * after the next bind.
     */
    private boolean isShowingInThread;
    private Listener listener;
    /**
     * The holder from the most recent bind, or null before the first;
     * animateHighlightingBackground draws on it.
     */
    private ViewHolder viewHolder;

    public PostCommentItem(FeedComment comment,
                           boolean isPostOwner,
                           boolean isCommentOwner) {
        this.comment = comment;
        this.isPostOwner = isPostOwner;
        this.isCommentOwner = isCommentOwner;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PostCommentItem that = (PostCommentItem) o;
        // Only the comment decides equality; the ownership and thread flags are not compared.
        return Objects.equals(comment, that.comment);
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter,
                               ViewHolder holder,
                               int position,
                               List<Object> payloads) {
        viewHolder = holder;
        final Context context = holder.itemView.getContext();
        // A comment with a null or empty parent id is top-level, and any other value makes it a
        // reply.
        final boolean isParentComment = TextUtils.isEmpty(comment.parentCommentId);
        // Activated rows get the highlight colour and all others are reset to transparent, so a
        // recycled holder never keeps a previous row's highlight.
        if (holder.itemView.isActivated()) {
            holder.itemView.setBackgroundResource(R.color.feed_comment_highlight);
        } else {
            holder.itemView.setBackgroundResource(R.color.transparent);
        }
        holder.groupCommentProfile.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPostCommentProfileClick(comment.user);
            }
        });
        final int avatarSizePx; //set width/height dynamically
        // Each branch sets the visibility of all four views because holders are reused between
        // comments. In thread view the top-level comment gets the large avatar and a divider and
        // no reply button, while a reply gets top spacing, a reply button and the small avatar.
        if (isShowingInThread) {
            //no connecting line in thread view
            if (isParentComment) {
                holder.spacingTopView.setVisibility(View.GONE);
                holder.lineView.setVisibility(View.GONE);
                holder.tvReply.setVisibility(View.GONE);
                holder.dividerView.setVisibility(View.VISIBLE);
                avatarSizePx = (int) context.getResources().getDimension(R.dimen.feed_avatar_size);
            } else {
                holder.spacingTopView.setVisibility(View.VISIBLE);
                holder.lineView.setVisibility(View.GONE);
                holder.tvReply.setVisibility(View.VISIBLE);
                holder.dividerView.setVisibility(View.GONE);
                avatarSizePx = (int) context.getResources().getDimension(R.dimen.feed_comment_avatar_small_size);
            }
        } else {
            // In list view every comment uses the small avatar and shows reply; a top-level
            // comment gets top spacing, while a reply shows the connecting line instead.
            avatarSizePx = (int) context.getResources().getDimension(R.dimen.feed_comment_avatar_small_size);
            if (isParentComment) {
                holder.spacingTopView.setVisibility(View.VISIBLE);
                holder.lineView.setVisibility(View.GONE);
            } else {
                holder.spacingTopView.setVisibility(View.GONE);
                holder.lineView.setVisibility(View.VISIBLE);
            }
            holder.tvReply.setVisibility(View.VISIBLE);
            holder.dividerView.setVisibility(View.GONE);
        }
        final ViewGroup.LayoutParams avatarParams = holder.ivAvatar.getLayoutParams();
        avatarParams.width = avatarSizePx;
        avatarParams.height = avatarSizePx;
        // Half the side length rounds the square avatar into a circle; for example a 40 px avatar
        // gets a 20 px radius.
        final int avatarRadiusPx = avatarSizePx / 2;

        //show profile avatar
        if (!TextUtils.isEmpty(comment.user.imageUrl)) {
            //show avatar from image url, otherwise show photo
            GlideApp.with(context)
                    .load(GeneralHelpers.getLoadableImageUrl(comment.user.imageUrl))
                    .placeholderAndFallbackWithRadius(context, R.drawable.placeholder_no_avatar, R.dimen.image_loader_size_small)
                    .centerCropWithRoundedCorners(avatarRadiusPx)
                    .into(holder.ivAvatar);
        } else if (comment.user.profilePhoto != null) {
            // Reached only when imageUrl is empty; the profile photo is resolved together with the
            // user's cognitoId.
            final Object data = GeneralHelpers.getSocialImageFromPhoto(
                    comment.user.profilePhoto, comment.user.cognitoId, true);
            GlideApp.with(context)
                    .load(data)
                    .placeholderAndFallbackWithRadius(context, R.drawable.placeholder_no_avatar, R.dimen.image_loader_size_small)
                    .centerCropWithRoundedCorners(avatarRadiusPx)
                    .into(holder.ivAvatar);
        } else {  //anon avatar
            // Clearing first cancels any Glide load still pending for this recycled view, so an
            // earlier comment's avatar cannot replace the placeholder later.
            GlideApp.with(context).clear(holder.ivAvatar);
            holder.ivAvatar.setImageResource(R.drawable.placeholder_no_avatar);
        }
        holder.tvName.setText(comment.user.getNameOrDefault(context, true));
        // Shows the comment's age as an abbreviation of the span from createdAt to now, so the
        // text stays fixed until the row is bound again.
        final String timeAbr = GeneralHelpers.getTimeDiffAbbreviation(
                context, new DateTime(comment.createdAt), DateTime.now());
        holder.tvTime.setText(timeAbr);
        holder.tvComment.setText(comment.text);
        holder.tvReply.setOnClickListener(v -> {
            if (listener != null) {
                // The position is looked up at tap time, not at bind time, so it stays correct
                // after rows above it are inserted or removed.
                final int adapterPos = adapter.getGlobalPositionOf(this);
                listener.onPostCommentReplyClick(this, adapterPos, comment);
            }
        });
        //only allow delete comments that have no replies
        if ((isPostOwner || isCommentOwner) && comment.repliesCount == 0) {
            // Delete needs ownership of the post or the comment plus zero replies; for example a
            // post owner sees no delete on a comment that has 1 reply.
            holder.tvDelete.setVisibility(View.VISIBLE);
            holder.tvDelete.setOnClickListener(v -> {
                if (listener != null) {
                    final int adapterPos = adapter.getGlobalPositionOf(this);
                    listener.onPostCommentDeleteClick(this, adapterPos, comment);
                }
            });
        } else {
            holder.tvDelete.setVisibility(View.GONE);
        }
        // The top-level comment of a thread acts as its heading, with a larger name style, a wider
        // name start margin and more space above the text; every other case resets these values so
        // recycled holders lose the heading look.
        if (isShowingInThread && isParentComment) {
            UIHelpers.setTextAppearance(holder.tvName, R.style.UI_Text_Heading2);
            ((ViewGroup.MarginLayoutParams) holder.tvName.getLayoutParams()).setMarginStart(
                    (int) context.getResources().getDimension(R.dimen.space_small2));
            ((ViewGroup.MarginLayoutParams) holder.tvComment.getLayoutParams()).topMargin =
                    (int) context.getResources().getDimension(R.dimen.activity_vertical_margin);
        } else {
            UIHelpers.setTextAppearance(holder.tvName, R.style.UI_Text_Text1);
            ((ViewGroup.MarginLayoutParams) holder.tvName.getLayoutParams()).setMarginStart(
                    (int) context.getResources().getDimension(R.dimen.space_small));
            ((ViewGroup.MarginLayoutParams) holder.tvComment.getLayoutParams()).topMargin =
                    (int) context.getResources().getDimension(R.dimen.space_small2);
        }
    }

    /**
     * Does nothing until the item has been bound. The row turns backgroundLight at once, waits
     * 1000 ms, then fades over 500 ms toward transparent white by ARGB interpolation.
     */
    public void animateHighlightingBackground() {
        if (viewHolder != null) {
            viewHolder.itemView.setBackgroundResource(R.color.backgroundLight);
            final Context context = viewHolder.itemView.getContext();
            final int colorFrom = context.getResources().getColor(R.color.backgroundLight);
            final int colorTo = context.getResources().getColor(R.color.transparent_white_full);
            ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
            colorAnimation.setStartDelay(1000);
            colorAnimation.setDuration(500);
            colorAnimation.addUpdateListener(animator -> {
                // Each frame paints whichever holder the field holds at that moment, which is a
                // newer one if the item was rebound during the animation.
                if (viewHolder != null) {
                    viewHolder.itemView.setBackgroundColor((Integer) animator.getAnimatedValue());
                }
            });
            colorAnimation.start();
        }
    }

    public FeedComment getComment() {
        return comment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_post_comment;
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }

    /**
     * A new comment shows only after the item is bound again.
     */
    public void setComment(FeedComment comment) {
        this.comment = comment;
    }

    public void setListener(PostCommentItem.Listener listener) {
        this.listener = listener;
    }

    public void setShowingInThread(boolean showingInThread) {
        isShowingInThread = showingInThread;
    }


    /**
     * Extends ExpandableViewHolder because the item is an AbstractExpandableItem whose sub-items
     * are flexible items.
     */
    static class ViewHolder extends ExpandableViewHolder {

        @BindView(R.id.spacingView)
        View spacingTopView;

        @BindView(R.id.lineView)
        View lineView;

        @BindView(R.id.item_post_comment_ivAvatar)
        ImageView ivAvatar;

        @BindView(R.id.item_post_comment_tvName)
        TextView tvName;

        @BindView(R.id.item_post_comment_tvTime)
        TextView tvTime;

        @BindView(R.id.item_post_comment_tvComment)
        TextView tvComment;

        @BindView(R.id.item_post_comment_tvReply)
        TextView tvReply;

        @BindView(R.id.item_post_comment_tvDelete)
        TextView tvDelete;

        @BindView(R.id.dividerView)
        View dividerView;

        @BindView(R.id.item_post_comment_groupProfile)
        Group groupCommentProfile;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }

    }

    public interface Listener {
        void onPostCommentProfileClick(FeedUser feedUser);
        /**
         * adapterPos comes from getGlobalPositionOf at tap time.
         */
        void onPostCommentReplyClick(PostCommentItem postCommentItem, int adapterPos, FeedComment comment);
        void onPostCommentDeleteClick(PostCommentItem postCommentItem, int adapterPos, FeedComment comment);
    }
}

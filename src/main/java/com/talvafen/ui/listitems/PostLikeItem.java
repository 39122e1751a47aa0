/*
 * Shows one user who liked a post as a row in a sectioned `FlexibleAdapter` list. The adapter
 * creates a `ViewHolder` through `createViewHolder` and then fills it in `bindViewHolder`. Filling
 * draws the avatar from one of two sources or a placeholder, sets the display name, and shows or
 * hides a skin-type chip. Every value comes from the `FeedLike` passed to the constructor.
 */
package com.talvafen.ui.listitems;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.base.glide.GlideApp;
import com.talvafen.data.models.feed.domain.FeedLike;
import com.talvafen.data.models.feed.domain.FeedUser;
import com.talvafen.utils.GeneralHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;
import java.util.Objects;

public class PostLikeItem extends AbstractSectionableItem<PostLikeItem.ViewHolder, AbstractHeaderItem> {
    /**
     * Holds the like; the bind code reads its `user`, so the like and its user must both be
     * non-null.
     */
    private FeedLike postLike;

    public PostLikeItem(AbstractHeaderItem header, FeedLike postLike) {
        super(header);
        this.postLike = postLike;
    }

    /**
     * Two rows are equal when their likes are equal; the header and the holder play no part.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        PostLikeItem that = (PostLikeItem) object;
        return Objects.equals(postLike, that.postLike);
    }

    @Override
    public ViewHolder createViewHolder(View view,
                                       FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter,
                               ViewHolder viewHolder, int position, List<Object> payloads) {
        Context context = viewHolder.itemView.getContext();

        // Half the avatar size makes the rounded corners form a circle on a square image. For
        // example, 48px gives a radius of 24, and 45px gives 22.5, which the int cast cuts to 22.
        int avatarCornerRadius =
                (int) (context.getResources().getDimension(R.dimen.feed_avatar_size) / 2);
        // An explicit image URL takes precedence; the profile photo is used only when the URL is
        // null or empty.
        if (!TextUtils.isEmpty(postLike.user.imageUrl)) {
            GlideApp.with(viewHolder.ivAvatar)
                    .load(GeneralHelpers.getLoadableImageUrl(postLike.user.imageUrl))
                    .placeholderAndFallbackWithRadius(context, R.drawable.placeholder_no_avatar,
                            R.dimen.image_loader_size_small)
                    .centerCropWithRoundedCorners(avatarCornerRadius)
                    .into(viewHolder.ivAvatar);
        } else if (postLike.user.profilePhoto != null) {
            // The same rounding and placeholder settings as the URL branch, so both sources look
            // alike.
            GlideApp.with(viewHolder.ivAvatar)
                    .load(GeneralHelpers.getSocialImageFromPhoto(postLike.user.profilePhoto,
                            postLike.user.cognitoId,
                            true))
                    .placeholderAndFallbackWithRadius(context, R.drawable.placeholder_no_avatar,
                            R.dimen.image_loader_size_small)
                    .centerCropWithRoundedCorners(avatarCornerRadius)
                    .into(viewHolder.ivAvatar);
        } else {
            // A recycled holder may still have a load pending for an earlier user. Clearing
            // cancels that load so a late image cannot replace the placeholder set next.
            GlideApp.with(viewHolder.ivAvatar).clear(viewHolder.ivAvatar);
            viewHolder.ivAvatar.setImageResource(R.drawable.placeholder_no_avatar);
        }
        viewHolder.tvUsername.setText(postLike.user.getNameOrDefault(context, true));

        // Hiding with `GONE` rather than clearing the text, so a recycled row does not keep the
        // previous user's chip.
        if (postLike.user.skinType != null) {
            viewHolder.tvChip1.setVisibility(View.VISIBLE);
            viewHolder.tvChip1.setText(postLike.user.skinType.getDisplayTextResId());
        } else {
            viewHolder.tvChip1.setVisibility(View.GONE);
        }
    }

    /**
     * Lets callers reach the liking user, for example when handling a click on the row.
     */
    public FeedUser getFeedUserInfo() {
        return postLike.user;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_post_like;
    }

    /**
     * The annotated fields are filled by `ButterKnife.bind` in the constructor, so they are ready
     * before any `bindViewHolder` call.
     */
    static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.item_post_like_ivAvatar)
        ImageView ivAvatar;

        @BindView(R.id.item_post_like_tvUsername)
        TextView tvUsername;

        @BindView(R.id.item_post_like_tvChip1)
        TextView tvChip1;

        @BindView(R.id.item_post_like_btnCTA)
        Button btnCTA;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}

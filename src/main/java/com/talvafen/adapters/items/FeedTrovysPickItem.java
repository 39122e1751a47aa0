/*
 * Renders one Post as a pick card with a preview image, title, short description, reader count and
 * an optional like button. The likeEnabled flag is fixed at construction. It decides whether the
 * like group shows and whether bindViewHolder attaches a tap handler. Taps reach the enclosing
 * PostsAdapter's LikeListener. FlexibleAdapter creates holders through createViewHolder and fills
 * them in bindViewHolder each time this item is shown.
 */
package com.talvafen.adapters.items;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talvafen.GlideApp;
import com.talvafen.R;
import com.talvafen.adapters.PostsAdapter;
import com.talvafen.models.Post;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class FeedTrovysPickItem extends AbstractFlexibleItem<FeedTrovysPickItem.ViewHolder> {

  private Post post;
  /**
   * Defaults to false, so the single-argument constructor builds an item whose like button is
   * hidden and has no tap handler attached.
   */
  private boolean likeEnabled;

  public FeedTrovysPickItem(Post post) {
    this.post = post;
  }

  public FeedTrovysPickItem(Post post, boolean likeEnabled) {
    this.post = post;
    this.likeEnabled = likeEnabled;
  }

  public Post getPost() {
    return post;
  }

  /**
   * Equality depends only on the post, not on likeEnabled. Two items wrapping equal posts
   * therefore match even if only one shows the like button. A null post in this item makes the
   * call throw.
   */
  @Override public boolean equals(Object object) {
    if (object instanceof FeedTrovysPickItem) {
      return post.equals(((FeedTrovysPickItem)object).post);
    }
    return false;
  }

  @Override
  public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
    ViewHolder viewHolder = new ViewHolder(view, adapter);
    // Visibility is first set from the item that creates the holder. bindViewHolder sets it again
    // for every item.
    viewHolder.groupLikeButton.setVisibility(likeEnabled ? View.VISIBLE : View.GONE);
    return viewHolder;
  }

  @Override public void bindViewHolder(final FlexibleAdapter adapter, final ViewHolder holder, final int position, List payloads) {
    Context context = holder.itemView.getContext();
    // Half the screen width in pixels sets a square request size. For example, a 720-pixel-wide
    // screen gives a 360 by 360 image before centerCrop.
    final int displayWidth = context.getResources().getDisplayMetrics().widthPixels;
    // The spinner is shown on every bind so a recycled holder shows it until this item's image
    // finishes loading. Either listener callback then hides it.
    holder.progressBar.setVisibility(View.VISIBLE);
    GlideApp.with(context)
            .load(post.getPreviewImageUrl())
            .error(ContextCompat.getDrawable(context, R.drawable.placeholder_no_image_default))
            .override(displayWidth/2)
            .centerCrop()
            .listener(new RequestListener<Drawable>() {

              // Returning false in both callbacks lets Glide go on to draw the error drawable or
              // the loaded image into imagePhoto.
              @Override public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                holder.progressBar.setVisibility(View.GONE);
                return false;
              }

              @Override public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                holder.progressBar.setVisibility(View.GONE);
                return false;
              }

            })
            .into(holder.imagePhoto);
    holder.textTitle.setText(post.getTitle());
    holder.textDescription.setText(post.getShortDescription());
    // The post's view count is passed as the format argument of posts_readers_format.
    holder.textReaders.setText(context.getString(R.string.posts_readers_format, post.getViewsCount()));
    // The heart icon follows the post's liked state at bind time only. It changes on screen only
    // when the item is bound again with an updated post.
    holder.imageLike.setImageResource(post.isLiked() ? R.drawable.ic_favorite : R.drawable.heart_line);
    holder.groupLikeButton.setVisibility(likeEnabled ? View.VISIBLE : View.GONE);
    if (likeEnabled) {
      // A tap casts the adapter, so the item must sit in a PostsAdapter. A null like listener
      // makes the tap do nothing. The position reported is the holder's current adapter position.
      holder.groupLikeButton.setOnClickListener(view -> {
        PostsAdapter.LikeListener likeListener = ((PostsAdapter)adapter).getLikeListener();
        // NO_POSITION means the holder has no valid adapter position at tap time, and then no like
        // is reported.
        int currentPosition = holder.getAdapterPosition();
        if (likeListener != null && currentPosition != RecyclerView.NO_POSITION) {
          likeListener.onLiked(currentPosition);
        }
      });
    }
  }

  @Override public int getLayoutRes() {
    return R.layout.item_feed_trovys_pick;
  }

  /**
   * This is an inner, non-static class. The matching binding class writes its package-visible
   * fields when ButterKnife.bind runs in the constructor.
   */
  class ViewHolder extends FlexibleViewHolder {

    @BindView(R.id.progress_bar) ProgressBar progressBar;
    @BindView(R.id.image_photo) ImageView imagePhoto;
    @BindView(R.id.text_title) TextView textTitle;
    @BindView(R.id.text_description) TextView textDescription;
    @BindView(R.id.text_readers) TextView textReaders;
    @BindView(R.id.group_like_button) View groupLikeButton;
    @BindView(R.id.image_heart) ImageView imageLike;

    private ViewHolder(View view, FlexibleAdapter adapter) {
      super(view, adapter);
      ButterKnife.bind(this, view);
    }

  }

}

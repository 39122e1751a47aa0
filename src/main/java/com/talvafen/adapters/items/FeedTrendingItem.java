/*
 * Shows one Post as a trending feed tile with a centre-cropped preview image, a title, a spinner
 * while the image loads, and a title group that appears once loading ends. FlexibleAdapter calls
 * createViewHolder to build a holder, whose views ButterKnife binds. It then calls bindViewHolder
 * each time that holder must show this item, and bindViewHolder fills the holder from the item's
 * post.
 */
package com.talvafen.adapters.items;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talvafen.GlideApp;
import com.talvafen.R;
import com.talvafen.models.Post;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class FeedTrendingItem extends AbstractFlexibleItem<FeedTrendingItem.ViewHolder> {

  private Post post;

  public FeedTrendingItem(Post post) {
    this.post = post;
  }

  public Post getPost() {
    return post;
  }

  /**
   * Two items are equal when their posts are equal, so an item rebuilt around an equal Post counts
   * as the same entry. If this item's post is null, the call throws.
   */
  @Override public boolean equals(Object object) {
    if (object instanceof FeedTrendingItem) {
      return post.equals(((FeedTrendingItem)object).post);
    }
    return false;
  }

  @Override
  public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
    return new ViewHolder(view, adapter);
  }

  @Override public void bindViewHolder(final FlexibleAdapter adapter, final ViewHolder holder, int position, List payloads) {
    Context context = holder.itemView.getContext();
    // The image is requested at half the screen width in pixels. For example, a 1080-pixel-wide
    // screen gives override(540), a 540 by 540 target that centerCrop fills.
    final int displayWidth = context.getResources().getDisplayMetrics().widthPixels;
    // Both views are reset before loading because a recycled holder may still show the state left
    // by the previous item.
    holder.progressBar.setVisibility(View.VISIBLE);
    holder.groupTitle.setVisibility(View.GONE);
    GlideApp.with(context)
            .load(post.getPreviewImageUrl())
            .error(ContextCompat.getDrawable(context, R.drawable.placeholder_no_image_default))
            .override(displayWidth/2)
            .centerCrop()
            .listener(new RequestListener<Drawable>() {
              // Failure and success end the same way: the spinner is hidden and the title group
              // shown. Returning false lets Glide still place the error drawable or the loaded
              // image into imagePhoto.
              @Override public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                holder.progressBar.setVisibility(View.GONE);
                holder.groupTitle.setVisibility(View.VISIBLE);
                return false;
              }

              @Override public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                holder.progressBar.setVisibility(View.GONE);
                holder.groupTitle.setVisibility(View.VISIBLE);
                return false;
              }
            })
            .into(holder.imagePhoto);
    holder.textTitle.setText(post.getTitle());
  }

  @Override public int getLayoutRes() {
    return R.layout.item_feed_trending;
  }

  /**
   * This is an inner, non-static class. Its fields are package-visible so the binding class in the
   * same package can assign and clear them.
   */
  class ViewHolder extends FlexibleViewHolder {

    @BindView(R.id.image_photo) ImageView imagePhoto;
    @BindView(R.id.progress_bar) ProgressBar progressBar;
    @BindView(R.id.group_title) Group groupTitle;
    @BindView(R.id.text_title) TextView textTitle;

    private ViewHolder(View view, FlexibleAdapter adapter) {
      super(view, adapter);
      ButterKnife.bind(this, view);
    }

  }

}

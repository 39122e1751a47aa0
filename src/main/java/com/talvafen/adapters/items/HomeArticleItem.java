/*
 * Shows one Post as a narrow home-screen card whose width is a fixed share of the screen, with a
 * preview image, title, short description and reader count. bindViewHolder passes the preview URL
 * and the same percentage to AliyunUtils, then loads the result with Glide while a spinner shows.
 * It fills the texts and finally resizes the item view. FlexibleAdapter builds holders through
 * createViewHolder using the layout from getLayoutRes.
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
import com.talvafen.models.Post;
import com.talvafen.utils.AliyunUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class HomeArticleItem extends AbstractFlexibleItem<HomeArticleItem.ViewHolder> {

  /**
   * This percentage of the screen width is used both for the item's width and for the image URL
   * request.
   */
  private static final int ITEM_WIDTH_PERCENTAGE = 41;
  private Post post;

  public HomeArticleItem(Post post) {
    this.post = post;
  }

  public Post getPost() {
    return post;
  }

  /**
   * Two items are equal when their posts are equal. A null post in this item makes the call throw.
   */
  @Override public boolean equals(Object object) {
    if (object instanceof HomeArticleItem) {
      return post.equals(((HomeArticleItem)object).post);
    }
    return false;
  }

  @Override
  public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
    return new ViewHolder(view, adapter);
  }

  @Override public void bindViewHolder(final FlexibleAdapter adapter, final ViewHolder holder, int position, List payloads) {
    Context context = holder.itemView.getContext();
    final int displayWidth = context.getResources().getDisplayMetrics().widthPixels;
    // This request sets no override size, unlike the feed items, so Glide sizes the image from the
    // scaled URL's image and the ImageView itself.
    String imageUrl = AliyunUtils.getScaleDownByPercentageUrl(post.getPreviewImageUrl(), ITEM_WIDTH_PERCENTAGE);
    // The spinner is shown on each bind so a recycled holder does not hide it early. Either
    // listener callback below hides it.
    holder.progressBar.setVisibility(View.VISIBLE);
    GlideApp.with(context)
            .load(imageUrl)
            .error(ContextCompat.getDrawable(context, R.drawable.placeholder_no_image_default))
            .centerCrop()
            .listener(new RequestListener<Drawable>() {

              // Returning false in both callbacks lets Glide still place the error drawable or the
              // loaded image into imagePhoto.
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
    holder.textReaders.setText(context.getString(R.string.posts_readers_format, post.getViewsCount()));

    // Resize item
    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
    // The cast above requires the item view to sit in a RecyclerView. The width is recomputed on
    // every bind in double and truncated. For example, 1080 * 41 / 100.0 = 442.8 gives 442 pixels.
    params.width = (int)((displayWidth * ITEM_WIDTH_PERCENTAGE) / 100.0);
  }

  @Override public int getLayoutRes() {
    return R.layout.item_home_article;
  }

  /**
   * This is an inner, non-static class whose package-visible fields the binding class fills when
   * ButterKnife.bind runs.
   */
  class ViewHolder extends FlexibleViewHolder {

    @BindView(R.id.progress_bar) ProgressBar progressBar;
    @BindView(R.id.image_photo) ImageView imagePhoto;
    @BindView(R.id.text_title) TextView textTitle;
    @BindView(R.id.text_description) TextView textDescription;
    @BindView(R.id.text_readers) TextView textReaders;

    private ViewHolder(View view, FlexibleAdapter adapter) {
      super(view, adapter);
      ButterKnife.bind(this, view);
    }

  }

}

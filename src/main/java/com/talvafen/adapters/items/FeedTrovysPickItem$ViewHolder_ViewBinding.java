/*
 * Looks up the seven views of a FeedTrovysPickItem holder by id when the holder is bound, and
 * nulls them again on unbind.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class FeedTrovysPickItem$ViewHolder_ViewBinding implements Unbinder {
  private FeedTrovysPickItem.ViewHolder target;

  public FeedTrovysPickItem$ViewHolder_ViewBinding(FeedTrovysPickItem.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if source lacks the id or the view found there
    // has another type.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.imagePhoto = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'imagePhoto'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'textDescription'", TextView.class);
    target.textReaders = Utils.findRequiredViewAsType(source, R.id.text_readers, "field 'textReaders'", TextView.class);
    // groupLikeButton is found as a plain View with no type check, to match its View field.
    // imageLike comes from the image_heart id.
    target.groupLikeButton = Utils.findRequiredView(source, R.id.group_like_button, "field 'groupLikeButton'");
    target.imageLike = Utils.findRequiredViewAsType(source, R.id.image_heart, "field 'imageLike'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedTrovysPickItem.ViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call throws rather than succeeding a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.imagePhoto = null;
    target.textTitle = null;
    target.textDescription = null;
    target.textReaders = null;
    target.groupLikeButton = null;
    target.imageLike = null;
  }
}

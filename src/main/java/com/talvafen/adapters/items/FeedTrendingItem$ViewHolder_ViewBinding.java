/*
 * Fills the four view fields of a FeedTrendingItem holder by looking up views by resource id, and
 * clears them again on unbind.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class FeedTrendingItem$ViewHolder_ViewBinding implements Unbinder {
  private FeedTrendingItem.ViewHolder target;

  /**
   * Each lookup is required. If an id is missing under source, or its view has another type,
   * ButterKnife throws an exception that names the quoted field.
   */
  public FeedTrendingItem$ViewHolder_ViewBinding(FeedTrendingItem.ViewHolder target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.groupTitle = Utils.findRequiredViewAsType(source, R.id.group_title, "field 'groupTitle'", Group.class);
    target.imagePhoto = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'imagePhoto'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before the fields means a second unbind call throws instead of quietly
    // repeating.
    FeedTrendingItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.groupTitle = null;
    target.imagePhoto = null;
    target.textTitle = null;
  }
}

/*
 * Binds the rating row's image and title views by id into the holder and clears both in unbind.
 * target is nulled first, so only the first unbind succeeds and later calls throw
 * IllegalStateException.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class RatingItem$ViewHolder_ViewBinding implements Unbinder {
  private RatingItem.ViewHolder target;

  public RatingItem$ViewHolder_ViewBinding(RatingItem.ViewHolder target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_rating_ivImage, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_rating_tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    RatingItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvTitle = null;
  }
}

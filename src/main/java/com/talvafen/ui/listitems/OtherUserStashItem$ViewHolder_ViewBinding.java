/*
 * Links each view field of a stash row's holder to its view in the row layout, and clears those
 * links again. The constructor resolves all four fields by layout id and checks each one's type.
 * unbind nulls those fields and drops the target, so a second call fails instead of running again.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class OtherUserStashItem$ViewHolder_ViewBinding implements Unbinder {
  private OtherUserStashItem.ViewHolder target;

  public OtherUserStashItem$ViewHolder_ViewBinding(OtherUserStashItem.ViewHolder target,
      View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_other_user_stash_ivImage, "field 'ivImage'", ImageView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.item_other_user_stash_tvBrandName, "field 'tvBrandName'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.item_other_user_stash_tvProductName, "field 'tvProductName'", TextView.class);
    // The field name and the id differ here: tvWishlistCTA is bound to the
    // item_other_user_stash_tvCTA view.
    target.tvWishlistCTA = Utils.findRequiredViewAsType(source, R.id.item_other_user_stash_tvCTA, "field 'tvWishlistCTA'", TextView.class);
  }

  @Override
  public void unbind() {
    OtherUserStashItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvBrandName = null;
    target.tvProductName = null;
    target.tvWishlistCTA = null;
  }
}

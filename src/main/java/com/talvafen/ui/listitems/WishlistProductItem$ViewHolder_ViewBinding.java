/*
 * Binds the image view and the two text views of a WishlistProductItem row holder to its fields by
 * id, and nulls them on unbind so the binding no longer refers to the views. Each lookup throws if
 * its id is missing from the inflated layout or has a different view type.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class WishlistProductItem$ViewHolder_ViewBinding implements Unbinder {
  private WishlistProductItem.ViewHolder target;

  public WishlistProductItem$ViewHolder_ViewBinding(WishlistProductItem.ViewHolder target,
      View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_wishlist_product_ivImage, "field 'ivImage'", ImageView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.item_wishlist_product_tvBrandName, "field 'tvBrandName'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.item_wishlist_product_tvProductName, "field 'tvProductName'", TextView.class);
  }

  @Override
  public void unbind() {
    WishlistProductItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so a repeated unbind throws instead of
    // running twice.
    this.target = null;

    target.ivImage = null;
    target.tvBrandName = null;
    target.tvProductName = null;
  }
}

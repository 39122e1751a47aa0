/*
 * Connects a ProductsWishlistedLogItem.ViewHolder to the views of its row layout. The constructor
 * looks up four views by id in the source view and stores them in the holder's fields, and unbind
 * clears those fields again. Each instance binds one holder and can be unbound only once.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ProductsWishlistedLogItem$ViewHolder_ViewBinding implements Unbinder {
  private ProductsWishlistedLogItem.ViewHolder target;

  public ProductsWishlistedLogItem$ViewHolder_ViewBinding(ProductsWishlistedLogItem.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a layout missing one of these ids fails here and names the
    // quoted field instead of leaving it null.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_products_wishlisted_log_tvTime, "field 'tvTime'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.item_products_wishlisted_log_rvList, "field 'rvList'", RecyclerView.class);
    target.tvMoreProducts = Utils.findRequiredViewAsType(source, R.id.item_products_wishlisted_log_tvMoreProducts, "field 'tvMoreProducts'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.item_products_wishlisted_log_tvDetail, "field 'tvDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductsWishlistedLogItem.ViewHolder target = this.target;
    // A second unbind call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.rvList = null;
    target.tvMoreProducts = null;
    target.tvDetail = null;
  }
}

/*
 * Connects a product log row's view holder to its time label, nested product list, "more products"
 * label and detail label, and releases them again. The constructor looks up each view by id in the
 * row and stores it on the holder, and unbind nulls those fields. Each binding can be unbound
 * once.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ProductsAddedLogItem$ViewHolder_ViewBinding implements Unbinder {
  private ProductsAddedLogItem.ViewHolder target;

  @UiThread
  public ProductsAddedLogItem$ViewHolder_ViewBinding(ProductsAddedLogItem.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails immediately if the id is absent or the view is not the expected type,
    // including the RecyclerView.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_products_added_log_tvTime, "field 'tvTime'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.item_products_added_log_rvList, "field 'rvList'", RecyclerView.class);
    target.tvMoreProducts = Utils.findRequiredViewAsType(source, R.id.item_products_added_log_tvMoreProducts, "field 'tvMoreProducts'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.item_products_added_log_tvDetail, "field 'tvDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductsAddedLogItem.ViewHolder target = this.target;
    // A null target signals that unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.rvList = null;
    target.tvMoreProducts = null;
    target.tvDetail = null;
  }
}

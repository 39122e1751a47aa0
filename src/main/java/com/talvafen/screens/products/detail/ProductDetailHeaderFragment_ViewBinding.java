/*
 * Fills ProductDetailHeaderFragment's brand logo, product image, brand name and product name
 * fields with views looked up by ID in the given root. Each view must exist and have the declared
 * type. unbind sets all four fields back to null and releases the fragment.
 */
package com.talvafen.screens.products.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ProductDetailHeaderFragment_ViewBinding implements Unbinder {
  private ProductDetailHeaderFragment target;

  @UiThread
  public ProductDetailHeaderFragment_ViewBinding(ProductDetailHeaderFragment target, View source) {
    this.target = target;

    // A missing ID or a view of another type makes this lookup throw, naming the field in the
    // message.
    target.ivBrandLogo = Utils.findRequiredViewAsType(source, R.id.product_detail_header_ivLogo, "field 'ivBrandLogo'", ImageView.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.product_detail_header_ivProduct, "field 'ivProduct'", ImageView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.product_detail_header_tvBrandName, "field 'tvBrandName'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.product_detail_header_tvProductName, "field 'tvProductName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailHeaderFragment target = this.target;
    // A second unbind call throws, because the stored target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBrandLogo = null;
    target.ivProduct = null;
    target.tvBrandName = null;
    target.tvProductName = null;
  }
}

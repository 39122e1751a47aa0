/*
 * Connects ProductBenefitsFragment to its layout by looking up the RecyclerView by ID and
 * assigning it to the fragment's field. unbind clears that field and releases the fragment.
 */
package com.talvafen.screens.products.detail.overview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ProductBenefitsFragment_ViewBinding implements Unbinder {
  private ProductBenefitsFragment target;

  @UiThread
  public ProductBenefitsFragment_ViewBinding(ProductBenefitsFragment target, View source) {
    this.target = target;

    target.rvProductBenefits = Utils.findRequiredViewAsType(source, R.id.product_benefits_rvProductBenefits, "field 'rvProductBenefits'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductBenefitsFragment target = this.target;
    // A second unbind finds target already cleared and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProductBenefits = null;
  }
}

/*
 * Connects ProductOverviewFragment to its layout by looking up the root ConstraintLayout by ID and
 * assigning it to clParent. unbind clears that field and drops the fragment reference.
 */
package com.talvafen.screens.products.detail.overview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ProductOverviewFragment_ViewBinding implements Unbinder {
  private ProductOverviewFragment target;

  @UiThread
  public ProductOverviewFragment_ViewBinding(ProductOverviewFragment target, View source) {
    this.target = target;

    target.clParent = Utils.findRequiredViewAsType(source, R.id.product_overview_clParent, "field 'clParent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductOverviewFragment target = this.target;
    // A second call to unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clParent = null;
  }
}

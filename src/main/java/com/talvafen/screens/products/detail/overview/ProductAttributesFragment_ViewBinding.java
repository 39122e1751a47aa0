/*
 * Connects ProductAttributesFragment to its layout. The constructor finds the RecyclerView by ID
 * inside the given view and stores it in the fragment's field, and unbind clears that field again.
 */
package com.talvafen.screens.products.detail.overview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ProductAttributesFragment_ViewBinding implements Unbinder {
  private ProductAttributesFragment target;

  @UiThread
  public ProductAttributesFragment_ViewBinding(ProductAttributesFragment target, View source) {
    this.target = target;

    target.rvProductAttributes = Utils.findRequiredViewAsType(source, R.id.product_attributes_rvProductAttributes, "field 'rvProductAttributes'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductAttributesFragment target = this.target;
    // Unbinding twice is an error: the first call clears target, so a second call reaches this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProductAttributes = null;
  }
}

/*
 * Connects ProductIngredientCompatibilityFragment to its layout. The constructor finds the
 * compatibility RecyclerView by ID within the source view and assigns it to the fragment, and
 * unbind clears that reference again.
 */
package com.talvafen.screens.products.detail.overview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ProductIngredientCompatibilityFragment_ViewBinding implements Unbinder {
  private ProductIngredientCompatibilityFragment target;

  @UiThread
  public ProductIngredientCompatibilityFragment_ViewBinding(
      ProductIngredientCompatibilityFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the layout lacks this ID or the view is not a RecyclerView.
    // The field-name string is used in that error message.
    target.rvIngredientCompatibility = Utils.findRequiredViewAsType(source, R.id.product_ingredient_compat_rvIngredientCompatibility, "field 'rvIngredientCompatibility'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductIngredientCompatibilityFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvIngredientCompatibility = null;
  }
}

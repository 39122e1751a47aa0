/*
 * Connects the single brand CheckBox of a brand filter row to ProductFilterBrandItem.ViewHolder.
 * unbind clears it and throws if called again.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ProductFilterBrandItem$ViewHolder_ViewBinding implements Unbinder {
  private ProductFilterBrandItem.ViewHolder target;

  public ProductFilterBrandItem$ViewHolder_ViewBinding(ProductFilterBrandItem.ViewHolder target,
      View source) {
    this.target = target;

    target.checkBoxBrand = Utils.findRequiredViewAsType(source, R.id.checkbox_brand, "field 'checkBoxBrand'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ProductFilterBrandItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind reach the exception above.
    this.target = null;

    target.checkBoxBrand = null;
  }
}

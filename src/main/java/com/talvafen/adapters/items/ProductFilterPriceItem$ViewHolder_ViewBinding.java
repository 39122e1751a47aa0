/*
 * Binds the price radio button from the item view into a ProductFilterPriceItem.ViewHolder and
 * clears it on unbind. Unbind works only once, because the second call finds the target already
 * null and throws IllegalStateException.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ProductFilterPriceItem$ViewHolder_ViewBinding implements Unbinder {
  private ProductFilterPriceItem.ViewHolder target;

  public ProductFilterPriceItem$ViewHolder_ViewBinding(ProductFilterPriceItem.ViewHolder target,
      View source) {
    this.target = target;

    target.radioButtonPrice = Utils.findRequiredViewAsType(source, R.id.radio_button_price, "field 'radioButtonPrice'", RadioButton.class);
  }

  @Override
  public void unbind() {
    ProductFilterPriceItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButtonPrice = null;
  }
}

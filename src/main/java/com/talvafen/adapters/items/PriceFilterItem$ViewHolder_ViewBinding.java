/*
 * Connects the price text views and the two-thumb slider of a price filter row to the fields of
 * PriceFilterItem.ViewHolder. unbind clears the same four fields and throws if it is called a
 * second time.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

import io.apptik.widget.MultiSlider;

public class PriceFilterItem$ViewHolder_ViewBinding implements Unbinder {
  private PriceFilterItem.ViewHolder target;

  public PriceFilterItem$ViewHolder_ViewBinding(PriceFilterItem.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name when the id is missing or has another type.
    target.textPriceRange = Utils.findRequiredViewAsType(source, R.id.item_price_tiler_textPriceRange, "field 'textPriceRange'", TextView.class);
    target.textMinPrice = Utils.findRequiredViewAsType(source, R.id.item_price_tiler_textMinPrice, "field 'textMinPrice'", TextView.class);
    target.textMaxPrice = Utils.findRequiredViewAsType(source, R.id.item_price_tiler_textMaxPrice, "field 'textMaxPrice'", TextView.class);
    target.rangeBarPrice = Utils.findRequiredViewAsType(source, R.id.range_bar_price, "field 'rangeBarPrice'", MultiSlider.class);
  }

  @Override
  public void unbind() {
    PriceFilterItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the null check above.
    this.target = null;

    target.textPriceRange = null;
    target.textMinPrice = null;
    target.textMaxPrice = null;
    target.rangeBarPrice = null;
  }
}

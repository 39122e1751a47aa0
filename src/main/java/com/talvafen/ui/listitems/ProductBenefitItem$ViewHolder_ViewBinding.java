/*
 * Looks up the number label and the title label of an ingredient row by id into the holder's
 * fields, and nulls them once on `unbind`. A second `unbind` throws, and a missing id fails with
 * an exception naming the field.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ProductBenefitItem$ViewHolder_ViewBinding implements Unbinder {
  private ProductBenefitItem.ViewHolder target;

  public ProductBenefitItem$ViewHolder_ViewBinding(ProductBenefitItem.ViewHolder target,
      View source) {
    this.target = target;

    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.expandable_ingredient_item_tvNumberIngredient, "field 'tvNumber'", TextView.class);
    target.tvIngredientTitle = Utils.findRequiredViewAsType(source, R.id.expandable_ingredient_item_tvIngredientTitle, "field 'tvIngredientTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductBenefitItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.tvIngredientTitle = null;
  }
}

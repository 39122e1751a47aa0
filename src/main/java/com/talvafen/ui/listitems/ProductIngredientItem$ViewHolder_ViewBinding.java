/*
 * Resolves the five views of an ingredient row by id inside the inflated view and assigns them to
 * the view holder's fields, then nulls them on unbind. Each lookup is required and type-checked,
 * so a missing id, or a view of a different class, fails as soon as the holder is created.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ProductIngredientItem$ViewHolder_ViewBinding implements Unbinder {
  private ProductIngredientItem.ViewHolder target;

  public ProductIngredientItem$ViewHolder_ViewBinding(ProductIngredientItem.ViewHolder target,
      View source) {
    this.target = target;

    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.item_product_ingredient_tvNumber, "field 'tvNumber'", TextView.class);
    target.tvIngredientTitle = Utils.findRequiredViewAsType(source, R.id.item_product_ingredient_tvTitle, "field 'tvIngredientTitle'", TextView.class);
    target.tvEwgType = Utils.findRequiredViewAsType(source, R.id.item_product_ingredient_tvEwgType, "field 'tvEwgType'", TextView.class);
    target.tvEwgSafe = Utils.findRequiredViewAsType(source, R.id.item_product_ingredient_tvEwgSafeData, "field 'tvEwgSafe'", TextView.class);
    target.rvIngredientEffect = Utils.findRequiredViewAsType(source, R.id.item_product_ingredient_rvIngredientEffect, "field 'rvIngredientEffect'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProductIngredientItem.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets the check above catch repeat calls.
    this.target = null;

    target.tvNumber = null;
    target.tvIngredientTitle = null;
    target.tvEwgType = null;
    target.tvEwgSafe = null;
    target.rvIngredientEffect = null;
  }
}

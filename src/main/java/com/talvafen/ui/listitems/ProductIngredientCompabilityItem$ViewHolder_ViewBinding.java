/*
 * Looks up the row's recycler and image views by id inside the inflated view and assigns them to
 * the view holder's fields, and unbind clears those fields again. Both lookups are required, so a
 * layout lacking either id fails as soon as the holder is built.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ProductIngredientCompabilityItem$ViewHolder_ViewBinding implements Unbinder {
  private ProductIngredientCompabilityItem.ViewHolder target;

  public ProductIngredientCompabilityItem$ViewHolder_ViewBinding(
      ProductIngredientCompabilityItem.ViewHolder target, View source) {
    this.target = target;

    target.rvGoodBadMatch = Utils.findRequiredViewAsType(source, R.id.item_ingredient_compat_rvGoodBadMatch, "field 'rvGoodBadMatch'", RecyclerView.class);
    target.ivSkinType = Utils.findRequiredViewAsType(source, R.id.item_ingredient_compat_ivSkinType, "field 'ivSkinType'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProductIngredientCompabilityItem.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGoodBadMatch = null;
    target.ivSkinType = null;
  }
}

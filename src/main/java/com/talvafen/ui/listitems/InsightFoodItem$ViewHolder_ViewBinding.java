/*
 * Binds the icon and title views of a food insight row's view holder by resource id, and releases
 * them again when unbinding.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class InsightFoodItem$ViewHolder_ViewBinding implements Unbinder {
  private InsightFoodItem.ViewHolder target;

  /**
   * Each view is looked up by id under source and cast to its declared type. If a view is missing,
   * ButterKnife throws, naming the field.
   */
  public InsightFoodItem$ViewHolder_ViewBinding(InsightFoodItem.ViewHolder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.item_insight_food_ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_insight_food_tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    InsightFoodItem.ViewHolder target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
    target.ivIcon = null;
    target.tvTitle = null;
  }
}

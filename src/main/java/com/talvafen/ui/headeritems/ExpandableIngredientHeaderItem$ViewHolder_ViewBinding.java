/*
 * Connects an ExpandableIngredientHeaderItem.ViewHolder to the five views its bind step fills: the
 * title, subtitle and counter text views, the benefit icon and the expand/collapse arrow. Each
 * view is looked up by id in the source view and must exist with the named type. unbind nulls all
 * five fields and the stored target, and calling it again throws IllegalStateException.
 */
package com.talvafen.ui.headeritems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ExpandableIngredientHeaderItem$ViewHolder_ViewBinding implements Unbinder {
  private ExpandableIngredientHeaderItem.ViewHolder target;

  public ExpandableIngredientHeaderItem$ViewHolder_ViewBinding(
      ExpandableIngredientHeaderItem.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_expandable_ingredient_header_tvIngredientTitle, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.item_expandable_ingredient_header_tvIngredientSubtitle, "field 'tvSubtitle'", TextView.class);
    target.tvCounter = Utils.findRequiredViewAsType(source, R.id.item_expandable_ingredient_header_tvCounter, "field 'tvCounter'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.item_expandable_ingredient_header_ivIcon, "field 'ivIcon'", ImageView.class);
    target.ivIconExpandCollapse = Utils.findRequiredViewAsType(source, R.id.item_expandable_ingredient_header_ivIconExpandCollaps, "field 'ivIconExpandCollapse'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExpandableIngredientHeaderItem.ViewHolder target = this.target;
    // The target is read first and cleared before the fields are nulled, so a second call fails at
    // once instead of touching a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tvCounter = null;
    target.ivIcon = null;
    target.ivIconExpandCollapse = null;
  }
}

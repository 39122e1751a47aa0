/*
 * Finds the eight views of the routine-product row, including two plain tap areas, and assigns
 * them to the holder; unbind releases them again. Six lookups also check the view type, while skip
 * and reverse are taken as plain View, so any view class works for those two IDs. A missing ID
 * makes the constructor fail at once.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class InsightRoutineProductItem$ViewHolder_ViewBinding implements Unbinder {
  private InsightRoutineProductItem.ViewHolder target;

  public InsightRoutineProductItem$ViewHolder_ViewBinding(
      InsightRoutineProductItem.ViewHolder target, View source) {
    this.target = target;

    // The thumbnail, brand, name and button IDs are the same ones the product item's holder uses,
    // each looked up in its own row layout.
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.item_insight_product_thumb_iv, "field 'ivThumb'", ImageView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.item_insight_product_brand_tv, "field 'tvBrand'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_insight_product_name_tv, "field 'tvName'", TextView.class);
    target.btnCta = Utils.findRequiredViewAsType(source, R.id.item_insight_product_cta_btn, "field 'btnCta'", Button.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.item_insight_routine_step_order_tv, "field 'tvOrder'", TextView.class);
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.item_insight_routine_step_tv, "field 'tvStep'", TextView.class);
    target.skip = Utils.findRequiredView(source, R.id.skip, "field 'skip'");
    target.reverse = Utils.findRequiredView(source, R.id.reverse, "field 'reverse'");
  }

  @Override
  public void unbind() {
    InsightRoutineProductItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target before the fields means only the first unbind call reaches the
    // field clearing; later calls throw.
    this.target = null;

    target.ivThumb = null;
    target.tvBrand = null;
    target.tvName = null;
    target.btnCta = null;
    target.tvOrder = null;
    target.tvStep = null;
    target.skip = null;
    target.reverse = null;
  }
}

/*
 * Finds the legend row's dot view and title text view in the inflated row, keeps them on the
 * holder, and drops both references when unbind is called.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ChartLegendItem$ViewHolder_ViewBinding implements Unbinder {
  private ChartLegendItem.ViewHolder target;

  public ChartLegendItem$ViewHolder_ViewBinding(ChartLegendItem.ViewHolder target, View source) {
    this.target = target;

    // The dot is looked up as a plain View, so no type check is made for it.
    target.dotView = Utils.findRequiredView(source, R.id.item_chart_legend_dotView, "field 'dotView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_chart_legend_tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ChartLegendItem.ViewHolder target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dotView = null;
    target.tvTitle = null;
  }
}

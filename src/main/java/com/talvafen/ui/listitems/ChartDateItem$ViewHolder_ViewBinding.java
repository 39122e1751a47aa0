/*
 * Looks up the two text views of a chart date row inside its inflated view and stores them on the
 * holder, then clears them again on unbind so the holder no longer keeps those views.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ChartDateItem$ViewHolder_ViewBinding implements Unbinder {
  private ChartDateItem.ViewHolder target;

  public ChartDateItem$ViewHolder_ViewBinding(ChartDateItem.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_chart_date_tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.item_chart_date_tvSubtitle, "field 'tvSubtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ChartDateItem.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubtitle = null;
  }
}

/*
 * Connects a ReportDateItem.ViewHolder to the views of its row layout. The constructor looks up
 * four views by resource id and stores them in the holder's fields, and unbind clears them again.
 * ButterKnife.bind in the holder's constructor creates this object, so the lookups run once per
 * holder, not on every bind.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ReportDateItem$ViewHolder_ViewBinding implements Unbinder {
  private ReportDateItem.ViewHolder target;

  public ReportDateItem$ViewHolder_ViewBinding(ReportDateItem.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the field name in the message if the layout lacks the id. The typed
    // lookups also throw if the view has another class.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.textRelativeDate = Utils.findRequiredViewAsType(source, R.id.text_relative_date, "field 'textRelativeDate'", TextView.class);
    target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", TextView.class);
    target.textResult = Utils.findRequiredViewAsType(source, R.id.text_result, "field 'textResult'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportDateItem.ViewHolder target = this.target;
    // A second call fails rather than doing nothing; clearing target on the first call is what
    // makes this check trip.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewDivider = null;
    target.textRelativeDate = null;
    target.textDate = null;
    target.textResult = null;
  }
}

/*
 * Binds the single title TextView of a day-of-week row into DayOfWeekItem.ViewHolder.tvTitle and
 * clears it on unbind. Unbinding a second time throws.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class DayOfWeekItem$ViewHolder_ViewBinding implements Unbinder {
  private DayOfWeekItem.ViewHolder target;

  public DayOfWeekItem$ViewHolder_ViewBinding(DayOfWeekItem.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_day_of_week_tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DayOfWeekItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}

/*
 * Connects a DailyTaskHeaderItem.ViewHolder to its title and right-title text views by looking
 * both up by id in the source view, and each one must be present. unbind clears the holder's
 * fields and its own target, so a second call throws IllegalStateException.
 */
package com.talvafen.ui.headeritems;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class DailyTaskHeaderItem$ViewHolder_ViewBinding implements Unbinder {
  private DailyTaskHeaderItem.ViewHolder target;

  public DailyTaskHeaderItem$ViewHolder_ViewBinding(DailyTaskHeaderItem.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_daily_task_header_tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.item_daily_task_header_tvRightTitle, "field 'tvRightTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DailyTaskHeaderItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRightTitle = null;
  }
}

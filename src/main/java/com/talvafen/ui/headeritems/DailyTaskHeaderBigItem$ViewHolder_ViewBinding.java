/*
 * Connects a DailyTaskHeaderBigItem.ViewHolder to its two text views and later releases them. The
 * constructor looks up both views by id in the given source view and stores them in the holder's
 * fields. unbind nulls those fields and may run only once, since a second call finds no target and
 * throws.
 */
package com.talvafen.ui.headeritems;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class DailyTaskHeaderBigItem$ViewHolder_ViewBinding implements Unbinder {
  private DailyTaskHeaderBigItem.ViewHolder target;

  public DailyTaskHeaderBigItem$ViewHolder_ViewBinding(DailyTaskHeaderBigItem.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_daily_task_header_big_tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.item_daily_task_header_big_tvRightTitle, "field 'tvRightTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DailyTaskHeaderBigItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRightTitle = null;
  }
}

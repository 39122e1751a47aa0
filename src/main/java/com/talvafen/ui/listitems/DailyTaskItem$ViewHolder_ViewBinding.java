/*
 * Finds the check label, title and image of DailyTaskItem.ViewHolder by id in one inflated row and
 * nulls them on unbind; ivCheck is looked up as a TextView, which matches its declared type.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class DailyTaskItem$ViewHolder_ViewBinding implements Unbinder {
  private DailyTaskItem.ViewHolder target;

  public DailyTaskItem$ViewHolder_ViewBinding(DailyTaskItem.ViewHolder target, View source) {
    this.target = target;

    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.item_dailytask_tvCheck, "field 'ivCheck'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_daily_task_tvTitle, "field 'tvTitle'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_daily_task_ivImage, "field 'ivImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    DailyTaskItem.ViewHolder target = this.target;
    // Reached when unbind runs a second time on the same binding, since the first call cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCheck = null;
    target.tvTitle = null;
    target.ivImage = null;
  }
}

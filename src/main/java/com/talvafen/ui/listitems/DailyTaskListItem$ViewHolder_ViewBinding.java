/*
 * Finds the checklist RecyclerView and the see-all/see-less label in a container row's view and
 * stores them in a DailyTaskListItem.ViewHolder. unbind nulls both fields and releases the holder.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class DailyTaskListItem$ViewHolder_ViewBinding implements Unbinder {
  private DailyTaskListItem.ViewHolder target;

  public DailyTaskListItem$ViewHolder_ViewBinding(DailyTaskListItem.ViewHolder target, View source) {
    this.target = target;

    target.rvDailyTasksChecklist = Utils.findRequiredViewAsType(source, R.id.daily_task_checklist_rv, "field 'rvDailyTasksChecklist'", RecyclerView.class);
    target.tvShowLessMore = Utils.findRequiredViewAsType(source, R.id.item_daily_task_show_less_more_tv, "field 'tvShowLessMore'", TextView.class);
  }

  @Override
  public void unbind() {
    DailyTaskListItem.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDailyTasksChecklist = null;
    target.tvShowLessMore = null;
  }
}

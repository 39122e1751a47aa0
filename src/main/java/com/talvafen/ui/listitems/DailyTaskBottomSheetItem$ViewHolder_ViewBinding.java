/*
 * Assigns the three views of DailyTaskBottomSheetItem.ViewHolder from one inflated row by id and
 * clears them on unbind. A lookup throws if an id is absent or the view has the wrong type.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class DailyTaskBottomSheetItem$ViewHolder_ViewBinding implements Unbinder {
  private DailyTaskBottomSheetItem.ViewHolder target;

  public DailyTaskBottomSheetItem$ViewHolder_ViewBinding(
      DailyTaskBottomSheetItem.ViewHolder target, View source) {
    this.target = target;

    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.item_daily_task_bottom_sheet_completed_view, "field 'ivCheck'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_daily_task_name_bottom_sheet_tv, "field 'tvTitle'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_daily_task_thumb_bottom_sheet_iv, "field 'ivImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    DailyTaskBottomSheetItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind hit the exception above.
    this.target = null;

    target.ivCheck = null;
    target.tvTitle = null;
    target.ivImage = null;
  }
}

/*
 * Finds the daily task card's status text, title text and image in the inflated view and stores
 * them on the holder. unbind clears the target before nulling the fields, so a second call throws.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class DailyTaskBigItem$BigViewHolder_ViewBinding implements Unbinder {
  private DailyTaskBigItem.BigViewHolder target;

  public DailyTaskBigItem$BigViewHolder_ViewBinding(DailyTaskBigItem.BigViewHolder target,
      View source) {
    this.target = target;

    // Although named ivCheck, the status view is looked up and cast as a TextView.
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.item_dailytask_tvCheck, "field 'ivCheck'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_daily_task_tvTitle, "field 'tvTitle'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_daily_task_ivImage, "field 'ivImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    DailyTaskBigItem.BigViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCheck = null;
    target.tvTitle = null;
    target.ivImage = null;
  }
}

/*
 * Binds the six views of a routine log row to the fields of RoutineLogItem.ViewHolder and releases
 * them on unbind. All lookups happen in the constructor. unbind nulls the stored target first, so
 * a second call throws IllegalStateException.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class RoutineLogItem$ViewHolder_ViewBinding implements Unbinder {
  private RoutineLogItem.ViewHolder target;

  /**
   * Every view here is required, so a layout lacking any of these ids, or holding a view of
   * another type, makes construction fail.
   */
  public RoutineLogItem$ViewHolder_ViewBinding(RoutineLogItem.ViewHolder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.item_routine_log_ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_routine_log_tvTime, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_routine_log_tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.item_routine_log_tvDetail, "field 'tvDetail'", TextView.class);
    target.tvStep1 = Utils.findRequiredViewAsType(source, R.id.item_routine_log_tvStep1, "field 'tvStep1'", TextView.class);
    target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.item_routine_log_tvStep2, "field 'tvStep2'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is held in a local so its fields can be nulled after the binding's own reference
    // is dropped.
    RoutineLogItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.tvStep1 = null;
    target.tvStep2 = null;
  }
}

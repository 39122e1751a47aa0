/*
 * Binds the name, time icon, time label and step count views of a routine recommendation row to
 * RoutineRecommendationItem.ViewHolder. unbind, callable once, clears the holder reference and
 * those four fields.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class RoutineRecommendationItem$ViewHolder_ViewBinding implements Unbinder {
  private RoutineRecommendationItem.ViewHolder target;

  /**
   * A missing id or a wrong view class makes the lookup throw, so the row must hold tv_name,
   * iv_time, tv_time and tv_steps.
   */
  public RoutineRecommendationItem$ViewHolder_ViewBinding(RoutineRecommendationItem.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSteps = Utils.findRequiredViewAsType(source, R.id.tv_steps, "field 'tvSteps'", TextView.class);
  }

  @Override
  public void unbind() {
    RoutineRecommendationItem.ViewHolder target = this.target;
    // A repeated unbind throws here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivTime = null;
    target.tvTime = null;
    target.tvSteps = null;
  }
}

/*
 * Connects the view fields of DailyTaskBigItemOld.ViewHolder to the views inside one inflated row
 * and later releases them. The constructor looks up each view by id in the source view and assigns
 * it to the holder, and unbind nulls the same fields; unbind may be called only once per binding.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class DailyTaskBigItemOld$ViewHolder_ViewBinding implements Unbinder {
  private DailyTaskBigItemOld.ViewHolder target;

  /**
   * Each lookup fails with an exception naming the field if the id is missing from source or the
   * view has another type, so the layout must contain all eight ids.
   */
  public DailyTaskBigItemOld$ViewHolder_ViewBinding(DailyTaskBigItemOld.ViewHolder target,
      View source) {
    this.target = target;

    target.cardView = Utils.findRequiredViewAsType(source, R.id.item_daily_task_big_cardView, "field 'cardView'", CardView.class);
    target.containerView = Utils.findRequiredViewAsType(source, R.id.item_daily_task_big_containerView, "field 'containerView'", ViewGroup.class);
    target.ivBlurCircle = Utils.findRequiredViewAsType(source, R.id.item_daily_task_big_ivBlurCircle, "field 'ivBlurCircle'", ImageView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.item_daily_task_big_ivCheck, "field 'ivCheck'", ImageView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_daily_task_big_ivImage, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_daily_task_big_tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubtitle1 = Utils.findRequiredViewAsType(source, R.id.item_daily_task_big_tvSubtitle1, "field 'tvSubtitle1'", TextView.class);
    target.tvSubtitle2 = Utils.findRequiredViewAsType(source, R.id.item_daily_task_big_tvSubtitle2, "field 'tvSubtitle2'", TextView.class);
  }

  @Override
  public void unbind() {
    DailyTaskBigItemOld.ViewHolder target = this.target;
    // A second unbind call lands here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.containerView = null;
    target.ivBlurCircle = null;
    target.ivCheck = null;
    target.ivImage = null;
    target.tvTitle = null;
    target.tvSubtitle1 = null;
    target.tvSubtitle2 = null;
  }
}

/*
 * Connects the six views of a daily-task card to the fields of a DailyTaskItemOld.ViewHolder, and
 * later clears them. The constructor looks up each view by id in the given root and casts it to
 * its expected type. unbind drops the holder reference and nulls every field.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class DailyTaskItemOld$ViewHolder_ViewBinding implements Unbinder {
  private DailyTaskItemOld.ViewHolder target;

  public DailyTaskItemOld$ViewHolder_ViewBinding(DailyTaskItemOld.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent or
    // the view has another type, so a layout missing any of these ids cannot bind.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.item_daily_task_cardView, "field 'cardView'", CardView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.item_daily_task_ivCheck, "field 'ivCheck'", ImageView.class);
    target.ivBlurCircle = Utils.findRequiredViewAsType(source, R.id.item_daily_task_ivBlurCircle, "field 'ivBlurCircle'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_daily_task_tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.item_daily_task_tvSubtitle, "field 'tvSubtitle'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_daily_task_ivImage, "field 'ivImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    DailyTaskItemOld.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.ivCheck = null;
    target.ivBlurCircle = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.ivImage = null;
  }
}

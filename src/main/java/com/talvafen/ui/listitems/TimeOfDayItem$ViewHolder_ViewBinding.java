/*
 * Binds the three views of a TimeOfDayItem row holder to its fields by id, and nulls them again on
 * unbind. Each lookup uses Butter Knife's required lookup, which throws if the id is missing from
 * the inflated row or has a different view type.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class TimeOfDayItem$ViewHolder_ViewBinding implements Unbinder {
  private TimeOfDayItem.ViewHolder target;

  public TimeOfDayItem$ViewHolder_ViewBinding(TimeOfDayItem.ViewHolder target, View source) {
    this.target = target;

    target.cardView = Utils.findRequiredViewAsType(source, R.id.item_time_of_day_cardView, "field 'cardView'", CardView.class);
    target.ivBlurCircle = Utils.findRequiredViewAsType(source, R.id.item_time_of_day_ivBlurCircle, "field 'ivBlurCircle'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_time_of_day_tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TimeOfDayItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is read and nulled before its fields are cleared, so a second unbind throws
    // instead of clearing twice.
    this.target = null;

    target.cardView = null;
    target.ivBlurCircle = null;
    target.tvTitle = null;
  }
}

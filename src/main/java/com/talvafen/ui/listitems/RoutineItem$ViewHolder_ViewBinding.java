/*
 * Looks up each view of a routine list row by its resource id and assigns it to the matching field
 * of RoutineItem.ViewHolder, then clears those fields again on unbind. The constructor does every
 * lookup at once. unbind works only once per binding, because it nulls the stored target and
 * throws on any later call.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class RoutineItem$ViewHolder_ViewBinding implements Unbinder {
  private RoutineItem.ViewHolder target;

  /**
   * Each lookup is required. If the source view lacks that id, or the view has another type, the
   * library reports a failure labelled with the quoted field description.
   */
  public RoutineItem$ViewHolder_ViewBinding(RoutineItem.ViewHolder target, View source) {
    this.target = target;

    target.cardView = Utils.findRequiredViewAsType(source, R.id.item_routine_cardView, "field 'cardView'", CardView.class);
    target.ivBlurCircle = Utils.findRequiredViewAsType(source, R.id.item_routine_ivBlurCircle, "field 'ivBlurCircle'", ImageView.class);
    target.ivTimeOfDay = Utils.findRequiredViewAsType(source, R.id.item_routine_ivTimeOfDay, "field 'ivTimeOfDay'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_routine_tvName, "field 'tvName'", TextView.class);
    target.tvAlarm = Utils.findRequiredViewAsType(source, R.id.item_routine_tvAlarm, "field 'tvAlarm'", TextView.class);
    target.tvActiveDaysOfWeek = Utils.findRequiredViewAsType(source, R.id.item_routine_tvActiveDaysOfWeek, "field 'tvActiveDaysOfWeek'", TextView.class);
    target.tvStepsCount = Utils.findRequiredViewAsType(source, R.id.item_routine_tvStepsCount, "field 'tvStepsCount'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the holder's view fields can
    // still be cleared after the binding has let go of it.
    RoutineItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.ivBlurCircle = null;
    target.ivTimeOfDay = null;
    target.tvName = null;
    target.tvAlarm = null;
    target.tvActiveDaysOfWeek = null;
    target.tvStepsCount = null;
  }
}

/*
 * Links each view field of a routine row's holder to its view in the row layout, and clears those
 * links again. The constructor looks up every field by its layout id as soon as it runs. unbind
 * nulls the same fields so the holder no longer points at the views. unbind works only once,
 * because it drops the target first.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class OtherUserRoutineItem$ViewHolder_ViewBinding implements Unbinder {
  private OtherUserRoutineItem.ViewHolder target;

  public OtherUserRoutineItem$ViewHolder_ViewBinding(OtherUserRoutineItem.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted text names the field in the error that ButterKnife raises when the id is missing
    // from the layout or has the wrong view type.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_other_user_routine_ivIcon, "field 'ivImage'", ImageView.class);
    target.rvProductImage = Utils.findRequiredViewAsType(source, R.id.item_other_user_routine_rvProduct, "field 'rvProductImage'", RecyclerView.class);
    target.tvRoutineName = Utils.findRequiredViewAsType(source, R.id.item_other_user_routine_tvRoutineName, "field 'tvRoutineName'", TextView.class);
    target.tvRoutineStep = Utils.findRequiredViewAsType(source, R.id.item_other_user_routine_tvRoutineStep, "field 'tvRoutineStep'", TextView.class);
    // This one is looked up as a plain View, with no type check, because only its visibility and
    // click listener are used.
    target.viewRvClick = Utils.findRequiredView(source, R.id.item_other_user_routine_viewRvClick, "field 'viewRvClick'");
  }

  @Override
  public void unbind() {
    OtherUserRoutineItem.ViewHolder target = this.target;
    // A second unbind fails here instead of quietly nulling fields on a holder that may have been
    // reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.rvProductImage = null;
    target.tvRoutineName = null;
    target.tvRoutineStep = null;
    target.viewRvClick = null;
  }
}

/*
 * Binds the image, brand and product name fields of OtherUserRoutineDetailItem's ViewHolder to
 * views found by id in the routine step layout, and nulls them on unbind. Each lookup throws if
 * the id is absent or of the wrong class, and unbind may run only once.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class OtherUserRoutineDetailItem$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private OtherUserRoutineDetailItem.ViewHolder target;

  public OtherUserRoutineDetailItem$ViewHolder_ViewBinding(
      OtherUserRoutineDetailItem.ViewHolder target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_other_user_routine_step_ivImage, "field 'ivImage'", ImageView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.item_other_user_routine_step_tvBrandName, "field 'tvBrandName'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.item_other_user_routine_step_tvProductName, "field 'tvProductName'", TextView.class);
  }

  @Override
  public void unbind() {
    OtherUserRoutineDetailItem.ViewHolder target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvBrandName = null;
    target.tvProductName = null;
  }
}

/*
 * Binds the eight views of a routine step row to RoutineStepItem.ViewHolder fields, including the
 * name input layout and its edit text, and clears them on unbind. The constructor looks up every
 * view at once. unbind works a single time, because it nulls the stored target and then throws on
 * any later call.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talvafen.R;

public class RoutineStepItem$ViewHolder_ViewBinding implements Unbinder {
  private RoutineStepItem.ViewHolder target;

  /**
   * ivOrder must be assigned here, because the ViewHolder constructor passes it to
   * setDragHandleView right after ButterKnife.bind returns.
   */
  public RoutineStepItem$ViewHolder_ViewBinding(RoutineStepItem.ViewHolder target, View source) {
    this.target = target;

    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.item_routine_step_ivDelete, "field 'ivDelete'", ImageView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_routine_step_ivImage, "field 'ivImage'", ImageView.class);
    // inputName is the TextInputLayout wrapper and etName the TextInputEditText inside it. Both
    // are bound because the item toggles the wrapper's enabled state and edits the inner field's
    // text.
    target.inputName = Utils.findRequiredViewAsType(source, R.id.item_routine_step_inputName, "field 'inputName'", TextInputLayout.class);
    target.tvChangeProduct = Utils.findRequiredViewAsType(source, R.id.item_routine_step_tvChangeProduct, "field 'tvChangeProduct'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.item_routine_step_etName, "field 'etName'", TextInputEditText.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.item_routine_step_tvBrandName, "field 'tvBrandName'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.item_routine_step_tvProductName, "field 'tvProductName'", TextView.class);
    target.ivOrder = Utils.findRequiredViewAsType(source, R.id.item_routine_step_ivOrder, "field 'ivOrder'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local so the fields below can be nulled after the binding's
    // reference is cleared.
    RoutineStepItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDelete = null;
    target.ivImage = null;
    target.inputName = null;
    target.tvChangeProduct = null;
    target.etName = null;
    target.tvBrandName = null;
    target.tvProductName = null;
    target.ivOrder = null;
  }
}

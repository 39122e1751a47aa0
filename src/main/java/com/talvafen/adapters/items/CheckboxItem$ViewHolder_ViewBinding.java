/*
 * Connects CheckboxItem.ViewHolder to its layout: the constructor looks up the checkbox view by id
 * and stores it in the holder, and unbind clears that reference again.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class CheckboxItem$ViewHolder_ViewBinding implements Unbinder {
  private CheckboxItem.ViewHolder target;

  public CheckboxItem$ViewHolder_ViewBinding(CheckboxItem.ViewHolder target, View source) {
    this.target = target;

    target.checkBoxOption = Utils.findRequiredViewAsType(source, R.id.checkbox_option, "field 'checkBoxOption'", CheckBox.class);
  }

  @Override
  public void unbind() {
    CheckboxItem.ViewHolder target = this.target;
    // A second unbind fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBoxOption = null;
  }
}

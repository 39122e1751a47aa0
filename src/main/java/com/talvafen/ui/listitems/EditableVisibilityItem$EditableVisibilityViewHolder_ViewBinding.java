/*
 * Finds the Public and Private buttons inside a given view and assigns them to the holder, then
 * nulls them on unbind. Each lookup names its field in a description string, which the failure
 * reports if the id is absent or the view has another type.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class EditableVisibilityItem$EditableVisibilityViewHolder_ViewBinding implements Unbinder {
  private EditableVisibilityItem.EditableVisibilityViewHolder target;

  public EditableVisibilityItem$EditableVisibilityViewHolder_ViewBinding(EditableVisibilityItem.EditableVisibilityViewHolder target,
      View source) {
    this.target = target;

    target.btnPublic = Utils.findRequiredViewAsType(source, R.id.item_edit_profile_visibility_btnPublic, "field 'btnPublic'", Button.class);
    target.btnPrivate = Utils.findRequiredViewAsType(source, R.id.item_edit_profile_visibility_btnPrivate, "field 'btnPrivate'", Button.class);
  }

  @Override
  public void unbind() {
    EditableVisibilityItem.EditableVisibilityViewHolder target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPublic = null;
    target.btnPrivate = null;
  }
}

/*
 * Finds the username field, its message text and its progress bar inside a given view and assigns
 * them to the holder, then nulls them on unbind. Each lookup names its field in a description
 * string, which the failure reports if the id is absent or the view has another type.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class EditableUserNameTextItem$ViewHolder_ViewBinding implements Unbinder {
  private EditableUserNameTextItem.ViewHolder target;

  public EditableUserNameTextItem$ViewHolder_ViewBinding(EditableUserNameTextItem.ViewHolder target,
      View source) {
    this.target = target;

    target.etText = Utils.findRequiredViewAsType(source, R.id.item_editable_username_etText, "field 'etText'", EditText.class);
    target.tvUsernameInfo = Utils.findRequiredViewAsType(source, R.id.item_editable_username_tvUsernameInfo, "field 'tvUsernameInfo'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.item_editable_username_pbLoading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    EditableUserNameTextItem.ViewHolder target = this.target;
    // Calling unbind twice throws, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etText = null;
    target.tvUsernameInfo = null;
    target.pbLoading = null;
  }
}

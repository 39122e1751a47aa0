/*
 * Attaches the bio EditText and its character-counter TextView from an edit-profile row to
 * EditableBioTextItem.ViewHolder, and nulls both on unbind.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class EditableBioTextItem$ViewHolder_ViewBinding implements Unbinder {
  private EditableBioTextItem.ViewHolder target;

  public EditableBioTextItem$ViewHolder_ViewBinding(EditableBioTextItem.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if its id is missing or the view has the wrong
    // type.
    target.etText = Utils.findRequiredViewAsType(source, R.id.item_edit_profile_bio_etText, "field 'etText'", EditText.class);
    target.tvCounter = Utils.findRequiredViewAsType(source, R.id.item_edit_profile_bio_tvCounter, "field 'tvCounter'", TextView.class);
  }

  @Override
  public void unbind() {
    EditableBioTextItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etText = null;
    target.tvCounter = null;
  }
}

/*
 * Finds the five child views of an editable text row inside a given view and assigns them to the
 * holder's fields, then nulls those fields again on unbind. Each lookup names its field in a
 * description string, which the failure reports if the id is absent or the view has another type.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class EditableTextItem$ViewHolder_ViewBinding implements Unbinder {
  private EditableTextItem.ViewHolder target;

  public EditableTextItem$ViewHolder_ViewBinding(EditableTextItem.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_editable_text_tvTitle, "field 'tvTitle'", TextView.class);
    target.etText = Utils.findRequiredViewAsType(source, R.id.item_editable_text_etText, "field 'etText'", EditText.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.item_editable_text_tvRightText, "field 'tvRightText'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_editable_text_ivImage, "field 'ivImage'", ImageView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.item_editable_text_ivArrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    EditableTextItem.ViewHolder target = this.target;
    // A second unbind throws, because the first one nulled target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etText = null;
    target.tvRightText = null;
    target.ivImage = null;
    target.ivArrow = null;
  }
}

/*
 * Fills the dot and text fields of a TextWithDotItem holder from the row view by id, and clears
 * both on a single unbind.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class TextWithDotItem$ViewHolder_ViewBinding implements Unbinder {
  private TextWithDotItem.ViewHolder target;

  public TextWithDotItem$ViewHolder_ViewBinding(TextWithDotItem.ViewHolder target, View source) {
    this.target = target;

    // dotView only has to exist, while tvText must also be a TextView. Either missing id throws
    // with the field name.
    target.dotView = Utils.findRequiredView(source, R.id.item_text_with_dot_dotView, "field 'dotView'");
    target.tvText = Utils.findRequiredViewAsType(source, R.id.item_text_with_dot_tvText, "field 'tvText'", TextView.class);
  }

  @Override
  public void unbind() {
    TextWithDotItem.ViewHolder target = this.target;
    // A repeat unbind throws because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dotView = null;
    target.tvText = null;
  }
}

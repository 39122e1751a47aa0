/*
 * Wires the text header holder to its layout. The constructor finds the root view and title by id
 * and stores them in the holder, and unbind clears both fields and the target, so a second unbind
 * fails.
 */
package com.talvafen.ui.headeritems;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class TextHeaderItem$ViewHolder_ViewBinding implements Unbinder {
  private TextHeaderItem.ViewHolder target;

  public TextHeaderItem$ViewHolder_ViewBinding(TextHeaderItem.ViewHolder target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredView(source, R.id.item_text_header_rootView, "field 'rootView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_text_header_tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TextHeaderItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.tvTitle = null;
  }
}

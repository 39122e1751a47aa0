/*
 * Finds the title, subtitle and check-mark icon views of a selection option row and stores them on
 * its ViewHolder. unbind nulls those fields and the holder reference.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class SelectionOptionWithCheckMarkItem$ViewHolder_ViewBinding implements Unbinder {
  private SelectionOptionWithCheckMarkItem.ViewHolder target;

  /**
   * A missing id or a view of another type makes the lookup throw, so an unsuitable layout fails
   * when the binding is built rather than later.
   */
  public SelectionOptionWithCheckMarkItem$ViewHolder_ViewBinding(
      SelectionOptionWithCheckMarkItem.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_selection_option_with_checkmark_tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.item_selection_option_with_checkmark_tvSubtitle, "field 'tvSubtitle'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.item_selection_option_with_checkmark_ivIcon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectionOptionWithCheckMarkItem.ViewHolder target = this.target;
    // target is nulled on the first call, so unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubtitle = null;
    target.ivIcon = null;
  }
}

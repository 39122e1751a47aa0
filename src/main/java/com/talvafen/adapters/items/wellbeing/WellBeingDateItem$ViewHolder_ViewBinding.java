/*
 * Connects the date row's holder to its layout. The constructor finds the divider and the two text
 * views by id in the source view and stores them on the holder; unbind nulls them and the stored
 * holder again.
 */
package com.talvafen.adapters.items.wellbeing;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class WellBeingDateItem$ViewHolder_ViewBinding implements Unbinder {
  private WellBeingDateItem.ViewHolder target;

  public WellBeingDateItem$ViewHolder_ViewBinding(WellBeingDateItem.ViewHolder target,
      View source) {
    this.target = target;

    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.textRelativeDate = Utils.findRequiredViewAsType(source, R.id.text_relative_date, "field 'textRelativeDate'", TextView.class);
    target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", TextView.class);
  }

  @Override
  public void unbind() {
    WellBeingDateItem.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewDivider = null;
    target.textRelativeDate = null;
    target.textDate = null;
  }
}

/*
 * Binds the chip's single title text view from the inflated view into the holder and nulls it out
 * again on unbind.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ChipItem$ViewHolder_ViewBinding implements Unbinder {
  private ChipItem.ViewHolder target;

  public ChipItem$ViewHolder_ViewBinding(ChipItem.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_chip_tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ChipItem.ViewHolder target = this.target;
    // A repeated unbind throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}

/*
 * Looks up the rounded box row's two icons, title and description by id into the holder, and nulls
 * all four in unbind. unbind clears target first, so a second call throws IllegalStateException. A
 * missing id or wrong view type makes the constructor throw, so all four ids must be in the
 * layout.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class RoundedBoxItem$ViewHolder_ViewBinding implements Unbinder {
  private RoundedBoxItem.ViewHolder target;

  public RoundedBoxItem$ViewHolder_ViewBinding(RoundedBoxItem.ViewHolder target, View source) {
    this.target = target;

    // Both icons are bound here even when the item hides them, so the layout must contain both.
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.item_rounded_box_ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.item_rounded_box_ivRightIcon, "field 'ivRightIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_rounded_box_tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.item_rounded_box_tvDesc, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    RoundedBoxItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.ivRightIcon = null;
    target.tvTitle = null;
    target.tvDesc = null;
  }
}

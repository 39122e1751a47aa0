/*
 * Finds the tappable background view of the add tile by id and stores it in the holder. unbind
 * nulls it again and may be called only once.
 */
package com.talvafen.adapters.items;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class UserProductAddItem$ViewHolder_ViewBinding implements Unbinder {
  private UserProductAddItem.ViewHolder target;

  public UserProductAddItem$ViewHolder_ViewBinding(UserProductAddItem.ViewHolder target,
      View source) {
    this.target = target;

    target.viewBackground = Utils.findRequiredView(source, R.id.view_background, "field 'viewBackground'");
  }

  @Override
  public void unbind() {
    UserProductAddItem.ViewHolder target = this.target;
    // A second unbind sees target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBackground = null;
  }
}

/*
 * Looks up the more-replies row's text view by id and stores it in the given view holder; unbind
 * clears that field and the held target, so calling unbind a second time throws
 * IllegalStateException.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class MoreRepliesItem$ViewHolder_ViewBinding implements Unbinder {
  private MoreRepliesItem.ViewHolder target;

  public MoreRepliesItem$ViewHolder_ViewBinding(MoreRepliesItem.ViewHolder target, View source) {
    this.target = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.item_more_replies_tvText, "field 'tvText'", TextView.class);
  }

  @Override
  public void unbind() {
    MoreRepliesItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
  }
}

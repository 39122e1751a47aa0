/*
 * Binds the title text and call-to-action button of a ViewPostItem row holder to its fields, and
 * nulls both on unbind. Each lookup throws if its id is missing or has the wrong view type. Unbind
 * nulls the target first, so a second call throws instead of clearing twice.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ViewPostItem$ViewHolder_ViewBinding implements Unbinder {
  private ViewPostItem.ViewHolder target;

  public ViewPostItem$ViewHolder_ViewBinding(ViewPostItem.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_view_post_tvTitle, "field 'tvTitle'", TextView.class);
    target.btnCTA = Utils.findRequiredViewAsType(source, R.id.item_view_post_btnCTA, "field 'btnCTA'", Button.class);
  }

  @Override
  public void unbind() {
    ViewPostItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnCTA = null;
  }
}

/*
 * Connects an ExpandableHeaderItem.ViewHolder to its title TextView and arrow ImageView. Each view
 * is looked up by id in the source view, and the lookup fails if either is missing or has the
 * wrong type. unbind nulls both fields and the stored target, so it can run only once before
 * throwing.
 */
package com.talvafen.ui.headeritems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ExpandableHeaderItem$ViewHolder_ViewBinding implements Unbinder {
  private ExpandableHeaderItem.ViewHolder target;

  public ExpandableHeaderItem$ViewHolder_ViewBinding(ExpandableHeaderItem.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_expandable_header_tvTitle, "field 'tvTitle'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.item_expandable_header_ivIcon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExpandableHeaderItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivIcon = null;
  }
}

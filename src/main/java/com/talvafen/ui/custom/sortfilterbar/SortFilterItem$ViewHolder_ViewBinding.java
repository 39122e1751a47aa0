/*
 * Finds a view holder's title text view in its item view. On unbind it drops both the holder
 * reference and that view.
 */
package com.talvafen.ui.custom.sortfilterbar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class SortFilterItem$ViewHolder_ViewBinding implements Unbinder {
  private SortFilterItem.ViewHolder target;

  public SortFilterItem$ViewHolder_ViewBinding(SortFilterItem.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_sort_filter_tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SortFilterItem.ViewHolder target = this.target;
    // A second unbind throws, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}

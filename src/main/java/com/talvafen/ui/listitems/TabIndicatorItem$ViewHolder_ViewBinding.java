/*
 * Attaches the indicator view of a TabIndicatorItem row to its holder by id, and releases it on
 * unbind.
 */
package com.talvafen.ui.listitems;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class TabIndicatorItem$ViewHolder_ViewBinding implements Unbinder {
  private TabIndicatorItem.ViewHolder target;

  public TabIndicatorItem$ViewHolder_ViewBinding(TabIndicatorItem.ViewHolder target,
      View source) {
    this.target = target;

    // Only presence is checked, because the field is a plain View. A missing id throws with the
    // field name.
    target.indicatorView = Utils.findRequiredView(source, R.id.item_tab_indicator_indicatorView, "field 'indicatorView'");
  }

  @Override
  public void unbind() {
    TabIndicatorItem.ViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicatorView = null;
  }
}

/*
 * Finds the search result row's icon, title and right-hand text views in a row view and stores
 * them on a SearchResultItem.ViewHolder. unbind clears them again.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class SearchResultItem$ViewHolder_ViewBinding implements Unbinder {
  private SearchResultItem.ViewHolder target;

  /**
   * Each lookup throws if the layout lacks the id or the view has another type, so the row layout
   * must contain all three views.
   */
  public SearchResultItem$ViewHolder_ViewBinding(SearchResultItem.ViewHolder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.item_search_result_ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_search_result_tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.item_search_result_tvRight, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchResultItem.ViewHolder target = this.target;
    // The first call nulls target, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvRight = null;
  }
}

/*
 * Binds the two text views of an insight date row's view holder by resource id, and releases them
 * again when unbinding.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class InsightDateItem$ViewHolder_ViewBinding implements Unbinder {
  private InsightDateItem.ViewHolder target;

  /**
   * Each lookup finds the view under the id in source and casts it to TextView. If the view is
   * missing, ButterKnife throws, and the quoted field name appears in the error.
   */
  public InsightDateItem$ViewHolder_ViewBinding(InsightDateItem.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_insight_date_tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.item_insight_date_tvSubtitle, "field 'tvSubtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    InsightDateItem.ViewHolder target = this.target;
    // Unbinding works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling both fields drops the holder's references to the row's views.
    target.tvTitle = null;
    target.tvSubtitle = null;
  }
}

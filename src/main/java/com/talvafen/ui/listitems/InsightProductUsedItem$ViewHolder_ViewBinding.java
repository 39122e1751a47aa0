/*
 * Looks up the seven views of the used-product row in the inflated layout, checks each against its
 * expected type, and assigns them to the holder; unbind later drops all of them. Every lookup is
 * required, so a layout that lacks one of these IDs, or has a view of another type, fails while
 * the holder is built rather than at first use.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;
import com.willy.ratingbar.BaseRatingBar;

public class InsightProductUsedItem$ViewHolder_ViewBinding implements Unbinder {
  private InsightProductUsedItem.ViewHolder target;

  public InsightProductUsedItem$ViewHolder_ViewBinding(InsightProductUsedItem.ViewHolder target,
      View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_insight_product_used_ivImage, "field 'ivImage'", ImageView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.item_insight_product_used_tvBrandName, "field 'tvBrandName'", TextView.class);
    target.tvExpiryDate = Utils.findRequiredViewAsType(source, R.id.item_insight_product_used_tvExpiryDate, "field 'tvExpiryDate'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.item_insight_product_used_tvProductName, "field 'tvProductName'", TextView.class);
    target.tvRoutineName = Utils.findRequiredViewAsType(source, R.id.item_insight_product_used_tvRoutineName, "field 'tvRoutineName'", TextView.class);
    target.tvExpired = Utils.findRequiredViewAsType(source, R.id.item_insight_product_used_tvExpired, "field 'tvExpired'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.item_insight_product_used_ratingBar, "field 'ratingBar'", BaseRatingBar.class);
  }

  @Override
  public void unbind() {
    InsightProductUsedItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first so that a repeated unbind fails the check above.
    // Nulling the fields afterwards lets the row's views be released while the holder object lives
    // on.
    this.target = null;

    target.ivImage = null;
    target.tvBrandName = null;
    target.tvExpiryDate = null;
    target.tvProductName = null;
    target.tvRoutineName = null;
    target.tvExpired = null;
    target.ratingBar = null;
  }
}

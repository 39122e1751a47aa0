/*
 * Looks up each view that the product row's holder needs in the inflated row and stores it on that
 * holder, then clears those references again on unbind. The constructor does every lookup at once,
 * and unbind may run only once per binding.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class InsightProductItem$ViewHolder_ViewBinding implements Unbinder {
  private InsightProductItem.ViewHolder target;

  public InsightProductItem$ViewHolder_ViewBinding(InsightProductItem.ViewHolder target,
      View source) {
    this.target = target;

    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.item_insight_product_thumb_iv, "field 'ivThumb'", ImageView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.item_insight_product_brand_tv, "field 'tvBrand'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_insight_product_name_tv, "field 'tvName'", TextView.class);
    target.btnCta = Utils.findRequiredViewAsType(source, R.id.item_insight_product_cta_btn, "field 'btnCta'", Button.class);
    target.skip = Utils.findRequiredView(source, R.id.skip, "field 'skip'");
  }

  @Override
  public void unbind() {
    InsightProductItem.ViewHolder target = this.target;
    // Because the target is cleared before the fields, a second unbind call hits this check
    // instead of touching a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumb = null;
    target.tvBrand = null;
    target.tvName = null;
    target.btnCta = null;
    target.skip = null;
  }
}

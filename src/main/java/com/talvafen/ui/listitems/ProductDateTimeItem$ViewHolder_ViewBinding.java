/*
 * Connects a ProductDateTimeItem.ViewHolder to its layout through ButterKnife's Unbinder contract.
 * The constructor looks up six child views of the row by id and stores them in the holder's
 * package-private fields. unbind() later clears those same fields. Each binding object supports
 * one unbind, since unbind() nulls target and a second call throws.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ProductDateTimeItem$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. It is null once unbind() has run, which is how a repeated
   * unbind is detected.
   */
  private ProductDateTimeItem.ViewHolder target;

  @UiThread
  public ProductDateTimeItem$ViewHolder_ViewBinding(ProductDateTimeItem.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from source or the view is not of the named
    // type. The quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_product_datetime_tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRequired = Utils.findRequiredViewAsType(source, R.id.item_product_datetime_tvRequired, "field 'tvRequired'", TextView.class);
    target.containerView = Utils.findRequiredViewAsType(source, R.id.item_product_datetime_containerView, "field 'containerView'", ViewGroup.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.item_product_datetime_tvHint, "field 'tvHint'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.item_product_datetime_tvDate, "field 'tvDate'", TextView.class);
    target.tvExpired = Utils.findRequiredViewAsType(source, R.id.item_product_datetime_tvExpired, "field 'tvExpired'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDateTimeItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRequired = null;
    target.containerView = null;
    target.tvHint = null;
    target.tvDate = null;
    target.tvExpired = null;
  }
}

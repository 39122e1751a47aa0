/*
 * Connects a price row's view holder to its four child widgets and releases them again. The
 * constructor looks up each widget by id in the row view and stores it on the holder, and unbind
 * clears those references. Each binding can be unbound once.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ProductPriceItem$ViewHolder_ViewBinding implements Unbinder {
  private ProductPriceItem.ViewHolder target;

  @UiThread
  public ProductPriceItem$ViewHolder_ViewBinding(ProductPriceItem.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the layout lacks this id or the view has another
    // type, so a mismatched layout breaks on the first bind, not later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_product_price_tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRequired = Utils.findRequiredViewAsType(source, R.id.item_product_price_tvRequired, "field 'tvRequired'", TextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.item_product_price_etPrice, "field 'etPrice'", EditText.class);
    target.btnCurrency = Utils.findRequiredViewAsType(source, R.id.item_product_price_btnCurrency, "field 'btnCurrency'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductPriceItem.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRequired = null;
    target.etPrice = null;
    target.btnCurrency = null;
  }
}

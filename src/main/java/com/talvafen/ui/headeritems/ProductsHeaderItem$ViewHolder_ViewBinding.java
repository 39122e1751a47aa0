/*
 * Connects a ProductsHeaderItem.ViewHolder to its title and subtitle text views and its
 * call-to-action Button. Each view is looked up by id in the source view, and the lookup fails if
 * any is absent or of another type. unbind nulls the three fields and its own target reference, so
 * a second call throws IllegalStateException instead of repeating the work.
 */
package com.talvafen.ui.headeritems;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ProductsHeaderItem$ViewHolder_ViewBinding implements Unbinder {
  private ProductsHeaderItem.ViewHolder target;

  public ProductsHeaderItem$ViewHolder_ViewBinding(ProductsHeaderItem.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_products_header_tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.item_products_header_tvSubtitle, "field 'tvSubtitle'", TextView.class);
    target.btnCTA = Utils.findRequiredViewAsType(source, R.id.item_products_header_btnCTA, "field 'btnCTA'", Button.class);
  }

  @Override
  public void unbind() {
    ProductsHeaderItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubtitle = null;
    target.btnCTA = null;
  }
}

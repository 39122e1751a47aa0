/*
 * Connects a property row's view holder to its title, required label, hint and content field, and
 * releases them again. The constructor looks up each widget by id in the row view and assigns it
 * to the holder, and unbind clears those references. Each binding can be unbound once.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ProductPropertyItem$ViewHolder_ViewBinding implements Unbinder {
  private ProductPropertyItem.ViewHolder target;

  @UiThread
  public ProductPropertyItem$ViewHolder_ViewBinding(ProductPropertyItem.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup fail right here, during holder
    // creation.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_product_property_tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRequired = Utils.findRequiredViewAsType(source, R.id.item_product_property_tvRequired, "field 'tvRequired'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.item_product_property_tvHint, "field 'tvHint'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.item_product_property_etContent, "field 'etContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductPropertyItem.ViewHolder target = this.target;
    // Once unbind has run, target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRequired = null;
    target.tvHint = null;
    target.etContent = null;
  }
}

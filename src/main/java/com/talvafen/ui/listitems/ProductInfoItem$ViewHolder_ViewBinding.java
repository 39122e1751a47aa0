/*
 * Binds a ProductInfoItem.ViewHolder to its layout through ButterKnife's Unbinder. The constructor
 * finds the image, the four text views and the detail button by id, checks each one's type and
 * writes it into the holder's package-private field. unbind() may run at most once: it drops the
 * target and nulls every field so the holder no longer keeps the views.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ProductInfoItem$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind(). A second unbind finds it null and throws IllegalStateException.
   */
  private ProductInfoItem.ViewHolder target;

  @UiThread
  public ProductInfoItem$ViewHolder_ViewBinding(ProductInfoItem.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type. The quoted field name
    // appears in the error.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_product_info_ivImage, "field 'ivImage'", ImageView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.item_product_info_tvBrandName, "field 'tvBrandName'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.item_product_info_tvProductName, "field 'tvProductName'", TextView.class);
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.item_product_info_tvCategoryName, "field 'tvCategoryName'", TextView.class);
    target.tvBenefitName = Utils.findRequiredViewAsType(source, R.id.item_product_info_tvBenefitName, "field 'tvBenefitName'", TextView.class);
    target.btnToDetail = Utils.findRequiredViewAsType(source, R.id.item_product_info_btnToDetail, "field 'btnToDetail'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductInfoItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvBrandName = null;
    target.tvProductName = null;
    target.tvCategoryName = null;
    target.tvBenefitName = null;
    target.btnToDetail = null;
  }
}

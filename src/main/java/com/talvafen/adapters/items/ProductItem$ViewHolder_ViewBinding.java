/*
 * Binds the eleven product-card views (suitability text, heart, photo, progress bar, name, price,
 * rating, review count, buy button, type tags and the active group) into a ProductItem.ViewHolder,
 * and unbinds them. The constructor fills every field, and unbind nulls the same set again. A
 * second unbind call throws IllegalStateException because the target is already cleared.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.talvafen.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ProductItem$ViewHolder_ViewBinding implements Unbinder {
  private ProductItem.ViewHolder target;

  /**
   * Each lookup requires the id to exist in the inflated layout with the stated widget type.
   * Otherwise findRequiredViewAsType throws, and its message names the field, so a layout edit
   * that drops or retypes one of these views fails here.
   */
  public ProductItem$ViewHolder_ViewBinding(ProductItem.ViewHolder target, View source) {
    this.target = target;

    target.textSuitability = Utils.findRequiredViewAsType(source, R.id.text_suitability, "field 'textSuitability'", TextView.class);
    target.imageHeart = Utils.findRequiredViewAsType(source, R.id.image_heart, "field 'imageHeart'", ImageView.class);
    target.imageProduct = Utils.findRequiredViewAsType(source, R.id.image_product, "field 'imageProduct'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_product_name, "field 'textName'", TextView.class);
    target.textPrice = Utils.findRequiredViewAsType(source, R.id.text_product_price, "field 'textPrice'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", MaterialRatingBar.class);
    target.textReviewCount = Utils.findRequiredViewAsType(source, R.id.text_review_count, "field 'textReviewCount'", TextView.class);
    target.buttonBuy = Utils.findRequiredViewAsType(source, R.id.button_buy, "field 'buttonBuy'", Button.class);
    target.layoutTagsProductType = Utils.findRequiredViewAsType(source, R.id.layout_tags_product_type, "field 'layoutTagsProductType'", TagContainerLayout.class);
    target.groupActive = Utils.findRequiredViewAsType(source, R.id.group_active, "field 'groupActive'", Group.class);
  }

  /**
   * Only the first call does any work. It drops the holder reference before nulling the fields, so
   * a repeated call hits the null check and throws.
   */
  @Override
  public void unbind() {
    ProductItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textSuitability = null;
    target.imageHeart = null;
    target.imageProduct = null;
    target.progressBar = null;
    target.textName = null;
    target.textPrice = null;
    target.ratingBar = null;
    target.textReviewCount = null;
    target.buttonBuy = null;
    target.layoutTagsProductType = null;
    target.groupActive = null;
  }
}

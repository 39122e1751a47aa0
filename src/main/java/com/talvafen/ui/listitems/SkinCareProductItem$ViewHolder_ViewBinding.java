/*
 * Connects each view field of SkinCareProductItem.ViewHolder to the view with the matching id
 * inside the row's root view, and releases those fields again. The constructor fills every field
 * in one pass over `source`. unbind() then nulls the same fields and drops the holder, so each
 * binding can be released only once. Every lookup goes through Utils.findRequiredViewAsType or
 * Utils.findRequiredView, which get the quoted field description to name the field when the view
 * is missing or has the wrong type.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class SkinCareProductItem$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields were filled; it stays set until unbind(), and null afterwards
   * marks the bindings as released.
   */
  private SkinCareProductItem.ViewHolder target;

  @UiThread
  public SkinCareProductItem$ViewHolder_ViewBinding(SkinCareProductItem.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted text is not shown on screen; it only names the field in the error raised when the
    // id is absent from `source` or the view is not an ImageView.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_skin_care_product_ivImage, "field 'ivImage'", ImageView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.item_skin_care_product_tvBrandName, "field 'tvBrandName'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.item_skin_care_product_tvProductName, "field 'tvProductName'", TextView.class);
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.item_skin_care_product_tvCategoryName, "field 'tvCategoryName'", TextView.class);
    target.tvBenefitName = Utils.findRequiredViewAsType(source, R.id.item_skin_care_product_tvBenefitName, "field 'tvBenefitName'", TextView.class);
    target.tvWishlist = Utils.findRequiredViewAsType(source, R.id.item_skin_care_product_tvWishlist, "field 'tvWishlist'", TextView.class);
    target.tvStash = Utils.findRequiredViewAsType(source, R.id.item_skin_care_product_tvStash, "field 'tvStash'", TextView.class);
    // The two Group fields let the item show or hide a whole set of call-to-action views with a
    // single visibility call.
    target.groupCTAButtons1 = Utils.findRequiredViewAsType(source, R.id.group_ctaButtons1, "field 'groupCTAButtons1'", Group.class);
    target.tvWishlist2 = Utils.findRequiredViewAsType(source, R.id.item_skin_care_product_tvWishlist2, "field 'tvWishlist2'", TextView.class);
    target.tvStash2 = Utils.findRequiredViewAsType(source, R.id.item_skin_care_product_tvStash2, "field 'tvStash2'", TextView.class);
    target.groupCTAButtons2 = Utils.findRequiredViewAsType(source, R.id.group_ctaButtons2, "field 'groupCTAButtons2'", Group.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.item_skin_care_product_ivAdd, "field 'ivAdd'", ImageView.class);
    // frontView and rearRightView are fetched as plain View with no type check, because the holder
    // only returns them from getFrontView and getRearRightView.
    target.frontView = Utils.findRequiredView(source, R.id.front_view, "field 'frontView'");
    target.rearRightView = Utils.findRequiredView(source, R.id.rear_right_view, "field 'rearRightView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SkinCareProductItem.ViewHolder target = this.target;
    // A second unbind() call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before the fields are nulled, so the check above marks the
    // binding as spent from this point on.
    this.target = null;

    // Nulling each field drops the holder's references to the row's views, so any later use of a
    // field fails with a NullPointerException.
    target.ivImage = null;
    target.tvBrandName = null;
    target.tvProductName = null;
    target.tvCategoryName = null;
    target.tvBenefitName = null;
    target.tvWishlist = null;
    target.tvStash = null;
    target.groupCTAButtons1 = null;
    target.tvWishlist2 = null;
    target.tvStash2 = null;
    target.groupCTAButtons2 = null;
    target.ivAdd = null;
    target.frontView = null;
    target.rearRightView = null;
  }
}

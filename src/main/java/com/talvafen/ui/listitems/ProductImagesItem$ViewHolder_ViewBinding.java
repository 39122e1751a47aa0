/*
 * Binds a ProductImagesItem.ViewHolder to its layout through ButterKnife's Unbinder. The
 * constructor finds the add-photo group, the guide view and the photo list by id and stores them
 * on the holder. unbind() nulls them and the target, and throws if called twice.
 */
package com.talvafen.ui.listitems;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ProductImagesItem$ViewHolder_ViewBinding implements Unbinder {
  private ProductImagesItem.ViewHolder target;

  @UiThread
  public ProductImagesItem$ViewHolder_ViewBinding(ProductImagesItem.ViewHolder target,
      View source) {
    this.target = target;

    target.groupAddPhoto = Utils.findRequiredViewAsType(source, R.id.item_product_images_groupAddPhoto, "field 'groupAddPhoto'", Group.class);
    // guideView is taken as a plain View, so only its presence is checked, not its type.
    target.guideView = Utils.findRequiredView(source, R.id.item_product_images_guideView, "field 'guideView'");
    target.rvList = Utils.findRequiredViewAsType(source, R.id.item_product_images_rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductImagesItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupAddPhoto = null;
    target.guideView = null;
    target.rvList = null;
  }
}

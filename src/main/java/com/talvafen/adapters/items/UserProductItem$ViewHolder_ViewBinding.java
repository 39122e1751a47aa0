/*
 * Finds the product image, the more-items group and its count text by id and stores them in the
 * holder. unbind nulls them and may be called only once.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class UserProductItem$ViewHolder_ViewBinding implements Unbinder {
  private UserProductItem.ViewHolder target;

  public UserProductItem$ViewHolder_ViewBinding(UserProductItem.ViewHolder target, View source) {
    this.target = target;

    target.imageProduct = Utils.findRequiredViewAsType(source, R.id.image_product, "field 'imageProduct'", ImageView.class);
    // A ConstraintLayout Group, so one visibility change shows or hides every view it references.
    target.groupMoreItems = Utils.findRequiredViewAsType(source, R.id.group_more_items, "field 'groupMoreItems'", Group.class);
    target.textMoreItems = Utils.findRequiredViewAsType(source, R.id.text_more_items, "field 'textMoreItems'", TextView.class);
  }

  @Override
  public void unbind() {
    UserProductItem.ViewHolder target = this.target;
    // Once target is null, any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageProduct = null;
    target.groupMoreItems = null;
    target.textMoreItems = null;
  }
}

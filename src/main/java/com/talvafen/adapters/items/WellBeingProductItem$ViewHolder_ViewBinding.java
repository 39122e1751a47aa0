/*
 * Connects WellBeingProductItem.ViewHolder to its layout. The constructor finds four required
 * views by id, checks that each has the expected widget type and stores it in the holder's
 * matching field, and unbind clears those fields again.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class WellBeingProductItem$ViewHolder_ViewBinding implements Unbinder {
  private WellBeingProductItem.ViewHolder target;

  public WellBeingProductItem$ViewHolder_ViewBinding(WellBeingProductItem.ViewHolder target,
      View source) {
    this.target = target;

    // A missing view, or one of another type, fails here with the quoted field name in the error
    // message.
    target.imageProduct = Utils.findRequiredViewAsType(source, R.id.image_product, "field 'imageProduct'", ImageView.class);
    target.groupMoreItems = Utils.findRequiredViewAsType(source, R.id.group_more_items, "field 'groupMoreItems'", Group.class);
    target.textMoreItems = Utils.findRequiredViewAsType(source, R.id.text_more_items, "field 'textMoreItems'", TextView.class);
    target.groupSelection = Utils.findRequiredViewAsType(source, R.id.group_selection, "field 'groupSelection'", Group.class);
  }

  @Override
  public void unbind() {
    WellBeingProductItem.ViewHolder target = this.target;
    // A second unbind throws, because the first call already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageProduct = null;
    target.groupMoreItems = null;
    target.textMoreItems = null;
    target.groupSelection = null;
  }
}

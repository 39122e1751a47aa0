/*
 * Looks up the required ImageView item_rounded_image_ivImage under the source view at construction
 * and stores it in the holder's ivImage field, then clears that field again on unbind.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class RoundedImageItem$ViewHolder_ViewBinding implements Unbinder {
  private RoundedImageItem.ViewHolder target;

  public RoundedImageItem$ViewHolder_ViewBinding(RoundedImageItem.ViewHolder target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_rounded_image_ivImage, "field 'ivImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    RoundedImageItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing the field means a second unbind call fails the check
    // above.
    this.target = null;

    target.ivImage = null;
  }
}

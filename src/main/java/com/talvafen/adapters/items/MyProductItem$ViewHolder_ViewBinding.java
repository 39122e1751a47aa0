/*
 * Connects a MyProductItem.ViewHolder to its layout. The constructor finds the image, progress bar
 * and title by id and stores them in the holder's fields. unbind nulls all three so the holder no
 * longer refers to the views.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class MyProductItem$ViewHolder_ViewBinding implements Unbinder {
  private MyProductItem.ViewHolder target;

  public MyProductItem$ViewHolder_ViewBinding(MyProductItem.ViewHolder target, View source) {
    this.target = target;

    target.imageProduct = Utils.findRequiredViewAsType(source, R.id.image_product, "field 'imageProduct'", ImageView.class);
    target.progressProduct = Utils.findRequiredViewAsType(source, R.id.progress_product, "field 'progressProduct'", ProgressBar.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MyProductItem.ViewHolder target = this.target;
    // target doubles as a once-only flag: after the first unbind it is null and any further call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageProduct = null;
    target.progressProduct = null;
    target.textTitle = null;
  }
}

/*
 * Binds a ReportProductAddItem.ViewHolder to its layout. The constructor stores the product image,
 * its progress bar and the selection group found by resource id, and unbind clears them.
 * ButterKnife.bind in the holder's constructor builds it, once per holder.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ReportProductAddItem$ViewHolder_ViewBinding implements Unbinder {
  private ReportProductAddItem.ViewHolder target;

  public ReportProductAddItem$ViewHolder_ViewBinding(ReportProductAddItem.ViewHolder target,
      View source) {
    this.target = target;

    target.imageProduct = Utils.findRequiredViewAsType(source, R.id.image_product, "field 'imageProduct'", ImageView.class);
    target.progressProduct = Utils.findRequiredViewAsType(source, R.id.progress_product, "field 'progressProduct'", ProgressBar.class);
    // Group is the ConstraintLayout helper whose visibility the item toggles to show selection; a
    // missing or mistyped view throws here with the field name.
    target.groupSelection = Utils.findRequiredViewAsType(source, R.id.group_selection, "field 'groupSelection'", Group.class);
  }

  @Override
  public void unbind() {
    ReportProductAddItem.ViewHolder target = this.target;
    // A repeated unbind throws, since target is nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageProduct = null;
    target.progressProduct = null;
    target.groupSelection = null;
  }
}

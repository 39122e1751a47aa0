/*
 * Connects the three views of a report product edit row to the fields of
 * ReportProductEditItem.ViewHolder. The constructor looks each view up by id in the row. unbind
 * drops the holder and those view references.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ReportProductEditItem$ViewHolder_ViewBinding implements Unbinder {
  private ReportProductEditItem.ViewHolder target;

  /**
   * Each lookup throws if the row has no view with that id, or if the view is of another class, so
   * the row must contain image_product, progress_product and image_action.
   */
  public ReportProductEditItem$ViewHolder_ViewBinding(ReportProductEditItem.ViewHolder target,
      View source) {
    this.target = target;

    target.imageProduct = Utils.findRequiredViewAsType(source, R.id.image_product, "field 'imageProduct'", ImageView.class);
    target.progressProduct = Utils.findRequiredViewAsType(source, R.id.progress_product, "field 'progressProduct'", ProgressBar.class);
    target.imageAction = Utils.findRequiredViewAsType(source, R.id.image_action, "field 'imageAction'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReportProductEditItem.ViewHolder target = this.target;
    // A second call to unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageProduct = null;
    target.progressProduct = null;
    target.imageAction = null;
  }
}

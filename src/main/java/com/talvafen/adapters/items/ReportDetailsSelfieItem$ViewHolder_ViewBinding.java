/*
 * Binds a ReportDetailsSelfieItem.ViewHolder to the selfie card's views. The constructor stores
 * the type label, score text, progress bar and selfie image found by resource id, and unbind nulls
 * those fields. ButterKnife.bind in the holder's constructor creates it, so the lookups happen
 * once per holder.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ReportDetailsSelfieItem$ViewHolder_ViewBinding implements Unbinder {
  private ReportDetailsSelfieItem.ViewHolder target;

  public ReportDetailsSelfieItem$ViewHolder_ViewBinding(ReportDetailsSelfieItem.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws when the holder is created, with the field
    // name in the message.
    target.textType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'textType'", TextView.class);
    target.textResult = Utils.findRequiredViewAsType(source, R.id.text_result, "field 'textResult'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.imageSelfie = Utils.findRequiredViewAsType(source, R.id.image_selfie, "field 'imageSelfie'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReportDetailsSelfieItem.ViewHolder target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textType = null;
    target.textResult = null;
    target.progressBar = null;
    target.imageSelfie = null;
  }
}

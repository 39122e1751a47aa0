/*
 * Connects a WellbeingCardItem.ViewHolder to the views of its inflated layout and later releases
 * them. The constructor looks up each required view in source by resource id and stores it in the
 * matching holder field. unbind clears those same fields and the stored target. The calls must
 * come in that order: construct first, then unbind at most once.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class WellbeingCardItem$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled here; unbind sets it to null, which marks the bindings as
   * cleared.
   */
  private WellbeingCardItem.ViewHolder target;

  /**
   * All lookups run at once, so after construction every listed field is non-null; otherwise the
   * constructor has thrown.
   */
  public WellbeingCardItem$ViewHolder_ViewBinding(WellbeingCardItem.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent from source or
    // the view is not of the given class. A layout missing any of these ids therefore cannot be
    // bound.
    target.imageArea = Utils.findRequiredViewAsType(source, R.id.image_area, "field 'imageArea'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.imageAreaLeft = Utils.findRequiredViewAsType(source, R.id.image_area_left, "field 'imageAreaLeft'", ImageView.class);
    target.progressBarLeft = Utils.findRequiredViewAsType(source, R.id.progress_bar_left, "field 'progressBarLeft'", ProgressBar.class);
    target.imageAreaRight = Utils.findRequiredViewAsType(source, R.id.image_area_right, "field 'imageAreaRight'", ImageView.class);
    target.progressBarRight = Utils.findRequiredViewAsType(source, R.id.progress_bar_right, "field 'progressBarRight'", ProgressBar.class);
    target.groupDoubleArea = Utils.findRequiredViewAsType(source, R.id.group_double_area, "field 'groupDoubleArea'", Group.class);
    // groupWellbeingInfo is bound as a ConstraintLayout, so the view with this id in the layout
    // must be one.
    target.groupWellbeingInfo = Utils.findRequiredViewAsType(source, R.id.group_wellbeing_info, "field 'groupWellbeingInfo'", ConstraintLayout.class);
    target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", TextView.class);
    target.textMonth = Utils.findRequiredViewAsType(source, R.id.text_month, "field 'textMonth'", TextView.class);
    target.imageFeeling = Utils.findRequiredViewAsType(source, R.id.image_feeling, "field 'imageFeeling'", ImageView.class);
    target.imageSleep = Utils.findRequiredViewAsType(source, R.id.image_sleep, "field 'imageSleep'", ImageView.class);
    target.imageSkin = Utils.findRequiredViewAsType(source, R.id.image_skin, "field 'imageSkin'", ImageView.class);
    target.imagePeriod = Utils.findRequiredViewAsType(source, R.id.image_period, "field 'imagePeriod'", ImageView.class);
    target.imageArrow = Utils.findRequiredViewAsType(source, R.id.image_arrow, "field 'imageArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    WellbeingCardItem.ViewHolder target = this.target;
    // A second call finds target null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the check above.
    this.target = null;

    // Dropping every view reference lets the holder live on without keeping its old views
    // reachable.
    target.imageArea = null;
    target.progressBar = null;
    target.imageAreaLeft = null;
    target.progressBarLeft = null;
    target.imageAreaRight = null;
    target.progressBarRight = null;
    target.groupDoubleArea = null;
    target.groupWellbeingInfo = null;
    target.textDate = null;
    target.textMonth = null;
    target.imageFeeling = null;
    target.imageSleep = null;
    target.imageSkin = null;
    target.imagePeriod = null;
    target.imageArrow = null;
  }
}

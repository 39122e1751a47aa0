/*
 * Connects a HomeSurveyItem.ViewHolder to its inflated layout. The constructor finds six views in
 * source by id and stores them in the holder's fields. unbind later sets those fields back to
 * null, reaching the holder through target.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class HomeSurveyItem$ViewHolder_ViewBinding implements Unbinder {
  private HomeSurveyItem.ViewHolder target;

  public HomeSurveyItem$ViewHolder_ViewBinding(HomeSurveyItem.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, and the
    // quoted text names the field in that error.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.pbImageLoader = Utils.findRequiredViewAsType(source, R.id.pb_image_loader, "field 'pbImageLoader'", ProgressBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivReward = Utils.findRequiredViewAsType(source, R.id.iv_reward, "field 'ivReward'", ImageView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
    target.btnTakeSurvey = Utils.findRequiredViewAsType(source, R.id.btn_take_survey, "field 'btnTakeSurvey'", Button.class);
  }

  @Override
  public void unbind() {
    HomeSurveyItem.ViewHolder target = this.target;
    // target also serves as a once-only flag: after the first unbind it is null, so any further
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.pbImageLoader = null;
    target.tvTitle = null;
    target.ivReward = null;
    target.tvReward = null;
    target.btnTakeSurvey = null;
  }
}

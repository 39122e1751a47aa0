/*
 * Fills a ChallengeSurveyItem.ViewHolder's view fields on construction and clears them in unbind.
 * Each required child is found by id in the source view and assigned to its field.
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

public class ChallengeSurveyItem$ViewHolder_ViewBinding implements Unbinder {
  private ChallengeSurveyItem.ViewHolder target;

  public ChallengeSurveyItem$ViewHolder_ViewBinding(ChallengeSurveyItem.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type throws an exception naming the field, so layout
    // mismatches show up when the holder is created.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.pbImageLoader = Utils.findRequiredViewAsType(source, R.id.pb_image_loader, "field 'pbImageLoader'", ProgressBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivReward = Utils.findRequiredViewAsType(source, R.id.iv_reward, "field 'ivReward'", ImageView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
    target.tvFrequency = Utils.findRequiredViewAsType(source, R.id.tv_frequency, "field 'tvFrequency'", TextView.class);
    target.btnTakeSurvey = Utils.findRequiredViewAsType(source, R.id.btn_take_survey, "field 'btnTakeSurvey'", Button.class);
  }

  @Override
  public void unbind() {
    // Clearing the target first makes a second unbind throw "Bindings already cleared."
    ChallengeSurveyItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops all seven view references so the holder no longer reaches the layout.
    target.ivImage = null;
    target.pbImageLoader = null;
    target.tvTitle = null;
    target.ivReward = null;
    target.tvReward = null;
    target.tvFrequency = null;
    target.btnTakeSurvey = null;
  }
}

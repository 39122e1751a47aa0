/*
 * Links the seven views of a reward product row to the fields of RewardProductItem.ViewHolder and
 * clears them again. The constructor looks up each view by id and throws if one is missing or has
 * another class. unbind may run once: it drops the holder and nulls every field.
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

public class RewardProductItem$ViewHolder_ViewBinding implements Unbinder {
  private RewardProductItem.ViewHolder target;

  /**
   * Fields are assigned directly, so they must stay visible to this package.
   */
  public RewardProductItem$ViewHolder_ViewBinding(RewardProductItem.ViewHolder target,
      View source) {
    this.target = target;

    target.imageReward = Utils.findRequiredViewAsType(source, R.id.image_reward, "field 'imageReward'", ImageView.class);
    target.progressReward = Utils.findRequiredViewAsType(source, R.id.progress_reward, "field 'progressReward'", ProgressBar.class);
    target.textPoints = Utils.findRequiredViewAsType(source, R.id.text_points, "field 'textPoints'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textProductCategory = Utils.findRequiredViewAsType(source, R.id.text_product_category, "field 'textProductCategory'", TextView.class);
    target.buttonRedeem = Utils.findRequiredViewAsType(source, R.id.button_redeem, "field 'buttonRedeem'", Button.class);
    target.progressRedeem = Utils.findRequiredViewAsType(source, R.id.progress_redeem, "field 'progressRedeem'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    RewardProductItem.ViewHolder target = this.target;
    // Throws on a repeat call, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageReward = null;
    target.progressReward = null;
    target.textPoints = null;
    target.textTitle = null;
    target.textProductCategory = null;
    target.buttonRedeem = null;
    target.progressRedeem = null;
  }
}

/*
 * Attaches the ten views of a reward row to RewardItem.ViewHolder and releases them again. The
 * constructor resolves each field by view id from the row. unbind, allowed once, nulls the holder
 * reference and every field, so the holder no longer keeps the row's views.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class RewardItem$ViewHolder_ViewBinding implements Unbinder {
  private RewardItem.ViewHolder target;

  /**
   * Every lookup is required: a missing id, or a view of another class, makes it throw. The row
   * must therefore contain all ten views, including the two constraint-layout Groups and both
   * ProgressBars.
   */
  public RewardItem$ViewHolder_ViewBinding(RewardItem.ViewHolder target, View source) {
    this.target = target;

    target.imageReward = Utils.findRequiredViewAsType(source, R.id.image_reward, "field 'imageReward'", ImageView.class);
    target.progressReward = Utils.findRequiredViewAsType(source, R.id.progress_reward, "field 'progressReward'", ProgressBar.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.groupRedeem = Utils.findRequiredViewAsType(source, R.id.group_redeem, "field 'groupRedeem'", Group.class);
    target.textPoints = Utils.findRequiredViewAsType(source, R.id.text_points, "field 'textPoints'", TextView.class);
    target.buttonRedeem = Utils.findRequiredViewAsType(source, R.id.button_redeem, "field 'buttonRedeem'", Button.class);
    target.progressRedeem = Utils.findRequiredViewAsType(source, R.id.progress_redeem, "field 'progressRedeem'", ProgressBar.class);
    target.groupVoucher = Utils.findRequiredViewAsType(source, R.id.group_voucher, "field 'groupVoucher'", Group.class);
    target.textVoucherCode = Utils.findRequiredViewAsType(source, R.id.text_voucher_code, "field 'textVoucherCode'", TextView.class);
    target.buttonCopy = Utils.findRequiredViewAsType(source, R.id.button_copy, "field 'buttonCopy'", Button.class);
  }

  @Override
  public void unbind() {
    RewardItem.ViewHolder target = this.target;
    // Guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageReward = null;
    target.progressReward = null;
    target.textTitle = null;
    target.groupRedeem = null;
    target.textPoints = null;
    target.buttonRedeem = null;
    target.progressRedeem = null;
    target.groupVoucher = null;
    target.textVoucherCode = null;
    target.buttonCopy = null;
  }
}

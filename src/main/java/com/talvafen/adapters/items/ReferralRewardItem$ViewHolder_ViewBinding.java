/*
 * Connects the referral reward holder's name, points and time icon fields to the row's views on
 * construction, throwing if a required id is missing or has the wrong type, and sets the three
 * fields back to null on unbind.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ReferralRewardItem$ViewHolder_ViewBinding implements Unbinder {
  private ReferralRewardItem.ViewHolder target;

  public ReferralRewardItem$ViewHolder_ViewBinding(ReferralRewardItem.ViewHolder target,
      View source) {
    this.target = target;

    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textPoints = Utils.findRequiredViewAsType(source, R.id.text_points, "field 'textPoints'", TextView.class);
    target.imageTime = Utils.findRequiredViewAsType(source, R.id.image_time, "field 'imageTime'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReferralRewardItem.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws rather than clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textName = null;
    target.textPoints = null;
    target.imageTime = null;
  }
}

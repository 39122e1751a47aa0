/*
 * Connects the redeemed voucher holder's image, progress bar and three text fields to the row's
 * views on construction, throwing as soon as an id is absent or has the wrong type, and sets them
 * back to null on unbind.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class RedeemedVoucherItem$ViewHolder_ViewBinding implements Unbinder {
  private RedeemedVoucherItem.ViewHolder target;

  public RedeemedVoucherItem$ViewHolder_ViewBinding(RedeemedVoucherItem.ViewHolder target,
      View source) {
    this.target = target;

    target.imageVoucher = Utils.findRequiredViewAsType(source, R.id.image_voucher, "field 'imageVoucher'", ImageView.class);
    // The progress bar is bound alongside the image because the item shows and hides it around the
    // image load.
    target.progressVoucher = Utils.findRequiredViewAsType(source, R.id.progress_voucher, "field 'progressVoucher'", ProgressBar.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textPoints = Utils.findRequiredViewAsType(source, R.id.text_points, "field 'textPoints'", TextView.class);
    target.textStatus = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'textStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    RedeemedVoucherItem.ViewHolder target = this.target;
    // After target is cleared, a further unbind throws IllegalStateException, so each instance
    // unbinds at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageVoucher = null;
    target.progressVoucher = null;
    target.textTitle = null;
    target.textPoints = null;
    target.textStatus = null;
  }
}

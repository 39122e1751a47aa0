/*
 * Links the call-to-action holder to its layout by finding the button by id; unbind clears it and
 * the target, and a second unbind throws IllegalStateException.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class CTAButtonItem$ViewHolder_ViewBinding implements Unbinder {
  private CTAButtonItem.ViewHolder target;

  public CTAButtonItem$ViewHolder_ViewBinding(CTAButtonItem.ViewHolder target, View source) {
    this.target = target;

    target.btnCTA = Utils.findRequiredViewAsType(source, R.id.item_cta_button_btnCTA, "field 'btnCTA'", Button.class);
  }

  @Override
  public void unbind() {
    CTAButtonItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCTA = null;
  }
}

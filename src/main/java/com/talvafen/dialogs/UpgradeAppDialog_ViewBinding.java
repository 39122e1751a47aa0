/*
 * Hooks an UpgradeAppDialog's negative and positive buttons to onNegativeClick and onPositiveClick
 * through debouncing listeners, and binds none of the dialog's fields. unbind detaches both
 * listeners and throws if called again.
 */
package com.talvafen.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class UpgradeAppDialog_ViewBinding implements Unbinder {
  private UpgradeAppDialog target;

  /**
   * Negative button, kept so unbind can detach its listener.
   */
  private View view7f09009b;

  /**
   * Positive button, kept for the same reason.
   */
  private View view7f0900a1;

  public UpgradeAppDialog_ViewBinding(final UpgradeAppDialog target, View source) {
    this.target = target;

    View view;
    // Both buttons are required, so a layout missing either id fails here while the binding is
    // built.
    view = Utils.findRequiredView(source, R.id.button_negative, "method 'onNegativeClick'");
    view7f09009b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNegativeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_positive, "method 'onPositiveClick'");
    view7f0900a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositiveClick();
      }
    });
  }

  @Override
  public void unbind() {
    UpgradeAppDialog target = this.target;
    // target is nulled on the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f09009b.setOnClickListener(null);
    view7f09009b = null;
    view7f0900a1.setOnClickListener(null);
    view7f0900a1 = null;
  }
}

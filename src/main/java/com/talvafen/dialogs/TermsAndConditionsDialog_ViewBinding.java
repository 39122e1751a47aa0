/*
 * Routes taps on a TermsAndConditionsDialog's okay button to its onPositiveClick through a
 * debouncing listener, and binds none of the dialog's fields. unbind detaches the listener and
 * throws if called a second time.
 */
package com.talvafen.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class TermsAndConditionsDialog_ViewBinding implements Unbinder {
  private TermsAndConditionsDialog target;

  /**
   * Okay button, kept so unbind can detach its listener.
   */
  private View view7f0900a0;

  public TermsAndConditionsDialog_ViewBinding(final TermsAndConditionsDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup: a layout without button_okay fails here while the binding is built.
    view = Utils.findRequiredView(source, R.id.button_okay, "method 'onPositiveClick'");
    view7f0900a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositiveClick();
      }
    });
  }

  @Override
  public void unbind() {
    TermsAndConditionsDialog target = this.target;
    // target is nulled on the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0900a0.setOnClickListener(null);
    view7f0900a0 = null;
  }
}

/*
 * Attaches the OK click handler of UserProductSavedDialog to its button and detaches it again. The
 * button is kept here only so unbind can remove its listener.
 */
package com.talvafen.dialogs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class UserProductSavedDialog_ViewBinding implements Unbinder {
  private UserProductSavedDialog target;

  private View buttonOkay;

  @UiThread
  public UserProductSavedDialog_ViewBinding(final UserProductSavedDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_okay, "method 'onOkayClick'");
    buttonOkay = view;
    // The debouncing listener drops clicks that arrive in quick succession, so onOkayClick does
    // not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkayClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws; clearing target first marks the bindings as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    buttonOkay.setOnClickListener(null);
    buttonOkay = null;
  }
}

/*
 * Binds a RedeemResultDialog's image and three text fields to views found in the given source
 * view, and sends positive-button clicks to the dialog's onPositiveClick through a debouncing
 * listener. unbind reverses this by clearing the target's view fields and the button listener, so
 * the views stop referencing the dialog. unbind may run only once per binding.
 */
package com.talvafen.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class RedeemResultDialog_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs; a null value marks the binding as already cleared.
   */
  private RedeemResultDialog target;

  private View buttonPositive;

  public RedeemResultDialog_ViewBinding(final RedeemResultDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, and the quoted
    // field name appears in that error.
    target.imageResult = Utils.findRequiredViewAsType(source, R.id.image_result, "field 'imageResult'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    target.textPoints = Utils.findRequiredViewAsType(source, R.id.text_points, "field 'textPoints'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_positive, "method 'onPositiveClick'");
    // Kept so unbind can later remove the listener from this exact view.
    buttonPositive = view;
    // The debouncing listener ignores further taps until the current click has been handled, so
    // onPositiveClick is not triggered twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositiveClick();
      }
    });
  }

  @Override
  public void unbind() {
    RedeemResultDialog target = this.target;
    // A second unbind throws here instead of running again on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageResult = null;
    target.textTitle = null;
    target.textContent = null;
    target.textPoints = null;

    buttonPositive.setOnClickListener(null);
    buttonPositive = null;
  }
}

/*
 * Wires a DialogConfirmation to its inflated layout with ButterKnife. The constructor finds the
 * title and message text views and the two buttons by id, stores them in the target's fields, and
 * routes button clicks to onNegativeClick and onPositiveClick through a debouncing listener.
 * unbind reverses all of this and may run once per binding; a second call throws because target
 * has already been cleared.
 */
package com.talvafen.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class DialogConfirmation_ViewBinding implements Unbinder {
  private DialogConfirmation target;

  /**
   * Kept so unbind can detach the click listener after the target's own field has been cleared.
   */
  private View buttonNegativeView;

  private View buttonPositiveView;

  public DialogConfirmation_ViewBinding(DialogConfirmation target, View source) {
    this.target = target;

    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'textMessage'", TextView.class);
    View view;
    // findRequiredView throws if the id is missing from source, and the description string becomes
    // part of that error message.
    view = Utils.findRequiredView(source, R.id.button_negative, "field 'buttonNegative' and method 'onNegativeClick'");
    target.buttonNegative = Utils.castView(view, R.id.button_negative, "field 'buttonNegative'", Button.class);
    buttonNegativeView = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks, so one tap triggers a
    // single onNegativeClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNegativeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_positive, "field 'buttonPositive' and method 'onPositiveClick'");
    target.buttonPositive = Utils.castView(view, R.id.button_positive, "field 'buttonPositive'", Button.class);
    buttonPositiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositiveClick();
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared first; the local copy then serves the remaining cleanup, and a repeated
    // unbind fails on the null check.
    DialogConfirmation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.textMessage = null;
    target.buttonNegative = null;
    target.buttonPositive = null;

    // Removing the listeners drops the anonymous classes' references to the fragment, whose views
    // may outlive this binding.
    buttonNegativeView.setOnClickListener(null);
    buttonNegativeView = null;
    buttonPositiveView.setOnClickListener(null);
    buttonPositiveView = null;
  }
}

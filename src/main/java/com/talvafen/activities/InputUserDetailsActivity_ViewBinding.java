/*
 * Looks up the activity's views from a root view, stores them in the activity's fields and routes
 * confirm-button clicks to onConfirmClicked. The one-argument constructor uses the window's decor
 * view as that root. unbind reverses the work by nulling every bound field and detaching the click
 * listener, and it may run only once per binding.
 */
package com.talvafen.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.talvafen.R;
import com.talvafen.custom.TextViewWithImages;

public class InputUserDetailsActivity_ViewBinding implements Unbinder {
  private InputUserDetailsActivity target;

  /**
   * Keeps the confirm button so unbind can detach its listener after the activity field is
   * cleared.
   */
  private View view7f09008a;

  public InputUserDetailsActivity_ViewBinding(InputUserDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputUserDetailsActivity_ViewBinding(final InputUserDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing, or of a different type than the one asked for, makes the lookup
    // fail; the quoted text names the field for that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textHint = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'textHint'", TextViewWithImages.class);
    target.layoutInputName = Utils.findRequiredViewAsType(source, R.id.layout_input_name, "field 'layoutInputName'", TextInputLayout.class);
    target.inputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputName'", EditText.class);
    target.layoutInputPhone = Utils.findRequiredViewAsType(source, R.id.layout_input_phone, "field 'layoutInputPhone'", TextInputLayout.class);
    target.inputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'inputPhone'", EditText.class);
    target.layoutInputEmail = Utils.findRequiredViewAsType(source, R.id.layout_input_email, "field 'layoutInputEmail'", TextInputLayout.class);
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'inputEmail'", EditText.class);
    target.loadingView = Utils.findRequiredView(source, R.id.fullscreen_loading_container, "field 'loadingView'");
    // The button is fetched once as a plain View, then cast for the field and reused for the
    // listener, so both refer to the same view.
    view = Utils.findRequiredView(source, R.id.button_confirm, "field 'buttonConfirm' and method 'onConfirmClicked'");
    target.buttonConfirm = Utils.castView(view, R.id.button_confirm, "field 'buttonConfirm'", Button.class);
    view7f09008a = view;
    // The debouncing listener drops a repeat tap that arrives before the previous click has been
    // released, so a quick double tap runs onConfirmClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onConfirmClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InputUserDetailsActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws here instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.textHint = null;
    target.layoutInputName = null;
    target.inputName = null;
    target.layoutInputPhone = null;
    target.inputPhone = null;
    target.layoutInputEmail = null;
    target.inputEmail = null;
    target.loadingView = null;
    target.buttonConfirm = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the button
    // no longer holds the activity after unbind.
    view7f09008a.setOnClickListener(null);
    view7f09008a = null;
  }
}

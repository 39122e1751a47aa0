/*
 * Connects a DialogThirdPartyRedirect to its inflated layout and later undoes that link. The
 * constructor looks up each required view by id in source, writes it into the target's fields, and
 * attaches debouncing click listeners that forward to the target's onNegativeClick and
 * onPositiveClick. The two clickable views are also kept here so that unbind can detach their
 * listeners. unbind can succeed only once, and a second call throws.
 */
package com.talvafen.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;
import com.talvafen.custom.TextViewWithImages;

public class DialogThirdPartyRedirect_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks bindings that are already cleared.
   */
  private DialogThirdPartyRedirect target;

  /**
   * Kept only so unbind can remove the listener from this exact view.
   */
  private View buttonNegativeView;

  private View positiveButtonView;

  public DialogThirdPartyRedirect_ViewBinding(final DialogThirdPartyRedirect target, View source) {
    this.target = target;

    View view;
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'textMessage'", TextViewWithImages.class);
    view = Utils.findRequiredView(source, R.id.button_negative, "field 'buttonNegative' and method 'onNegativeClick'");
    target.buttonNegative = Utils.castView(view, R.id.button_negative, "field 'buttonNegative'", Button.class);
    buttonNegativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNegativeClick();
      }
    });
    // The positive view is stored uncast as a plain View in groupButtonPositive, so any view type
    // under this id is accepted.
    view = Utils.findRequiredView(source, R.id.button_positive, "field 'groupButtonPositive' and method 'onPositiveClick'");
    target.groupButtonPositive = view;
    positiveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositiveClick();
      }
    });
  }

  @Override
  public void unbind() {
    DialogThirdPartyRedirect target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call fails at the guard above.
    this.target = null;

    target.textTitle = null;
    target.textMessage = null;
    target.buttonNegative = null;
    target.groupButtonPositive = null;

    buttonNegativeView.setOnClickListener(null);
    buttonNegativeView = null;
    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;
  }
}

/*
 * Binds the title, the message and both buttons of DialogRejoinStreak from a root view. Button
 * clicks go to onNegativeClick and onPositiveClick through listeners that filter rapid repeat
 * clicks. unbind clears the four fields and both listeners, and it throws if called a second time.
 */
package com.talvafen.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class DialogRejoinStreak_ViewBinding implements Unbinder {
  private DialogRejoinStreak target;

  /**
   * view2131296411 keeps the button_negative view so that unbind can remove its listener.
   */
  private View view2131296411;

  /**
   * view2131296417 keeps the button_positive view for the same purpose.
   */
  private View view2131296417;

  public DialogRejoinStreak_ViewBinding(final DialogRejoinStreak target, View source) {
    this.target = target;

    View view;
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'textMessage'", TextView.class);
    // The local view is reused for both buttons: it is found once, cast to Button for the field,
    // kept, and then given its click listener.
    view = Utils.findRequiredView(source, R.id.button_negative, "field 'buttonNegative' and method 'onNegativeClick'");
    target.buttonNegative = Utils.castView(view, R.id.button_negative, "field 'buttonNegative'", Button.class);
    view2131296411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNegativeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_positive, "field 'buttonPositive' and method 'onPositiveClick'");
    target.buttonPositive = Utils.castView(view, R.id.button_positive, "field 'buttonPositive'", Button.class);
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositiveClick();
      }
    });
  }

  @Override
  public void unbind() {
    DialogRejoinStreak target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat call fails at the check above.
    this.target = null;

    target.textTitle = null;
    target.textMessage = null;
    target.buttonNegative = null;
    target.buttonPositive = null;

    view2131296411.setOnClickListener(null);
    view2131296411 = null;
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
  }
}

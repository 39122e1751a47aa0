/*
 * Finds the DialogOk views under the given root and assigns them to the dialog's fields. Clicks on
 * the OK button go to onPositiveClick through a listener that filters rapid repeat clicks. unbind
 * reverses this by clearing every field and the button's listener, and it can run only once.
 */
package com.talvafen.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class DialogOk_ViewBinding implements Unbinder {
  private DialogOk target;

  /**
   * Keeps the button_ok view so that unbind can still detach its click listener after the buttonOk
   * field is cleared.
   */
  private View view2131296415;

  public DialogOk_ViewBinding(final DialogOk target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id or the view has a different type, so
    // a layout change surfaces here at bind time.
    target.imageNotice = Utils.findRequiredViewAsType(source, R.id.image_notice, "field 'imageNotice'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'textMessage'", TextView.class);
    target.viewBottomDivider = Utils.findRequiredView(source, R.id.view_bottom_divider, "field 'viewBottomDivider'");
    // The view is found once, cast to Button for the field, then kept and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.button_ok, "field 'buttonOk' and method 'onPositiveClick'");
    target.buttonOk = Utils.castView(view, R.id.button_ok, "field 'buttonOk'", Button.class);
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositiveClick();
      }
    });
    target.checkboxDontShowAgain = Utils.findRequiredViewAsType(source, R.id.checkbox_dont_show_again, "field 'checkboxDontShowAgain'", CheckBox.class);
  }

  @Override
  public void unbind() {
    DialogOk target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageNotice = null;
    target.textTitle = null;
    target.textMessage = null;
    target.viewBottomDivider = null;
    target.buttonOk = null;
    target.checkboxDontShowAgain = null;

    view2131296415.setOnClickListener(null);
    view2131296415 = null;
  }
}

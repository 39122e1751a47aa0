/*
 * Binds the description text view and attaches a debounced click listener to the send-email button
 * that calls onSendEmail. The button view is kept so unbind can detach that listener. unbind then
 * nulls every reference, and calling it twice throws.
 */
package com.talvafen.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ContactUsFragment_ViewBinding implements Unbinder {
  private ContactUsFragment target;

  private View sendEmailView;

  @UiThread
  public ContactUsFragment_ViewBinding(final ContactUsFragment target, View source) {
    this.target = target;

    View view;
    target.textDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'textDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_send_email, "method 'onSendEmail'");
    sendEmailView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so quick double taps do not open the form
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSendEmail();
      }
    });
  }

  @Override
  public void unbind() {
    ContactUsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textDescription = null;

    // Detaching the listener releases the anonymous listener's hold on the fragment.
    sendEmailView.setOnClickListener(null);
    sendEmailView = null;
  }
}

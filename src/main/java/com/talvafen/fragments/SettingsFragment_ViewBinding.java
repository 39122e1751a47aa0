/*
 * Connects the settings screen's rows to SettingsFragment: the constructor finds each row under
 * the given root view, stores it in its own field and sets a listener that calls the matching
 * handler, and a single unbind reverses all of it.
 */
package com.talvafen.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

/**
 * Wires the six settings rows to their click handlers. The rows are not kept on the fragment, only
 * here, so unbind can detach their listeners.
 */
public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can tell a first call from a repeat; null after unbind.
   */
  private SettingsFragment target;

  private View view7f090129;

  private View view7f090058;

  private View view7f0900dd;

  private View view7f090141;

  private View view7f0904b4;

  private View view7f090421;

  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, naming the handler in its message, so a
    // removed or renamed row fails as soon as the binding is built.
    view = Utils.findRequiredView(source, R.id.edit_profile_container, "method 'onEditProfile'");
    view7f090129 = view;
    // The debouncing listener drops a tap that comes right after another, so one quick double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us_container, "method 'onAboutClick'");
    view7f090058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_us_container, "method 'onContactUsClick'");
    view7f0900dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactUsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.faq_container, "method 'onFAQClick'");
    view7f090141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFAQClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_container, "method 'onRateClick'");
    view7f0904b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_container, "method 'onLogoutClick'");
    view7f090421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else is what lets the check above catch a repeated call.
    target = null;

    // The anonymous listeners capture the fragment, so removing them lets the rows outlive it
    // without keeping it reachable.
    view7f090129.setOnClickListener(null);
    view7f090129 = null;
    view7f090058.setOnClickListener(null);
    view7f090058 = null;
    view7f0900dd.setOnClickListener(null);
    view7f0900dd = null;
    view7f090141.setOnClickListener(null);
    view7f090141 = null;
    view7f0904b4.setOnClickListener(null);
    view7f0904b4 = null;
    view7f090421.setOnClickListener(null);
    view7f090421 = null;
  }
}

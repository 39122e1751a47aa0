/*
 * Attaches the two switches and the back button of PushNotificationSettingsActivity. Each switch
 * is stored in its field and also gets a click listener that calls the matching handler, and the
 * left header button calls onBackClick. unbind releases all of it, once.
 */
package com.talvafen.screens.account;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class PushNotificationSettingsActivity_ViewBinding implements Unbinder {
  private PushNotificationSettingsActivity target;

  private View swAppView;

  private View swFeedUpdatesView;

  private View headerBarLeftButton;

  public PushNotificationSettingsActivity_ViewBinding(PushNotificationSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PushNotificationSettingsActivity_ViewBinding(final PushNotificationSettingsActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names both the field and the handler, and it appears in the exception
    // thrown when the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.push_notification_settings_swApp, "field 'swApp' and method 'onAppNotificationsClick'");
    // castView checks that the found view is a SwitchCompat before the field is set.
    target.swApp = Utils.castView(view, R.id.push_notification_settings_swApp, "field 'swApp'", SwitchCompat.class);
    swAppView = view;
    // The debouncing listener drops clicks that arrive before the main thread has moved on from
    // the previous one, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppNotificationsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.push_notification_settings_swFeedUpdates, "field 'swFeedUpdates' and method 'onFeedUpdatesClick'");
    target.swFeedUpdates = Utils.castView(view, R.id.push_notification_settings_swFeedUpdates, "field 'swFeedUpdates'", SwitchCompat.class);
    swFeedUpdatesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedUpdatesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_bar_ivLeftButton, "method 'onBackClick'");
    headerBarLeftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    PushNotificationSettingsActivity target = this.target;
    // Only the first unbind gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swApp = null;
    target.swFeedUpdates = null;

    swAppView.setOnClickListener(null);
    swAppView = null;
    swFeedUpdatesView.setOnClickListener(null);
    swFeedUpdatesView = null;
    headerBarLeftButton.setOnClickListener(null);
    headerBarLeftButton = null;
  }
}

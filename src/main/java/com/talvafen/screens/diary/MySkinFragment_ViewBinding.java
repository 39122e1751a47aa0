/*
 * Binds MySkinFragment's SubscriptionBar field to its view by id, failing if the view is missing,
 * and clears it on a single allowed unbind.
 */
package com.talvafen.screens.diary;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;
import com.talvafen.ui.custom.subscription.SubscriptionBar;

public class MySkinFragment_ViewBinding implements Unbinder {
  private MySkinFragment target;

  public MySkinFragment_ViewBinding(MySkinFragment target, View source) {
    this.target = target;

    target.subscriptionBar = Utils.findRequiredViewAsType(source, R.id.subscription_bar, "field 'subscriptionBar'", SubscriptionBar.class);
  }

  @Override
  public void unbind() {
    MySkinFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subscriptionBar = null;
  }
}

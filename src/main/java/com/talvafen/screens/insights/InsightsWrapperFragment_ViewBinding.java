/*
 * Fills the fragment's three view fields by looking up required views by id under the given root,
 * and nulls them again on unbind.
 */
package com.talvafen.screens.insights;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talvafen.R;
import com.talvafen.ui.custom.subscription.SubscriptionBar;

public class InsightsWrapperFragment_ViewBinding implements Unbinder {
  private InsightsWrapperFragment target;

  @UiThread
  public InsightsWrapperFragment_ViewBinding(InsightsWrapperFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is of a different type, so the
    // fragment never sees a null view here.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.insights_wrapper_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.insights_wrapper_viewPager, "field 'viewPager'", ViewPager2.class);
    target.subscriptionBar = Utils.findRequiredViewAsType(source, R.id.subscription_bar, "field 'subscriptionBar'", SubscriptionBar.class);
  }

  @Override
  public void unbind() {
    InsightsWrapperFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the fragment reference is dropped even as its fields are nulled.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.subscriptionBar = null;
  }
}

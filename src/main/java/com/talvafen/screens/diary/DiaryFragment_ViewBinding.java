/*
 * Binds DiaryFragment's pager, tab bar and subscription bar from the root view in the constructor,
 * throwing if an id is missing or has another type, and nulls those three fields in unbind.
 */
package com.talvafen.screens.diary;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talvafen.R;
import com.talvafen.ui.custom.subscription.SubscriptionBar;

public class DiaryFragment_ViewBinding implements Unbinder {
  private DiaryFragment target;

  public DiaryFragment_ViewBinding(DiaryFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.diary_viewPager, "field 'viewPager'", ViewPager2.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.diary_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.subscriptionBar = Utils.findRequiredViewAsType(source, R.id.subscription_bar, "field 'subscriptionBar'", SubscriptionBar.class);
  }

  @Override
  public void unbind() {
    DiaryFragment target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.subscriptionBar = null;
  }
}

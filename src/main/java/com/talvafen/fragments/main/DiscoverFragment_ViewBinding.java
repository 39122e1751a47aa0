/*
 * Binds DiscoverFragment's tab strip and pager from its layout and clears them in unbind. No
 * listeners are attached, so unbinding only nulls the two fields and marks the binding as used.
 */
package com.talvafen.fragments.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talvafen.R;
import com.talvafen.custom.SwipeableViewPager;

public class DiscoverFragment_ViewBinding implements Unbinder {
  private DiscoverFragment target;

  public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // The view with id view_pager must be a SwipeableViewPager, or the lookup throws.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", SwipeableViewPager.class);
  }

  @Override
  public void unbind() {
    DiscoverFragment target = this.target;
    // Calling unbind a second time throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}

/*
 * Sets InsightsTrendsFragment's tab layout, ViewPager2 and nested scroll view from the view passed
 * in; there are no click listeners to manage. Only the two-argument constructor exists, so the
 * caller must supply the root view.
 */
package com.talvafen.screens.insights;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talvafen.R;

/**
 * Binds the tabs, their pager and the scroll view. Each view is required.
 */
public class InsightsTrendsFragment_ViewBinding implements Unbinder {
  private InsightsTrendsFragment target;

  public InsightsTrendsFragment_ViewBinding(InsightsTrendsFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.insights_trends_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.insights_trends_viewPager, "field 'viewPager'", ViewPager2.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    InsightsTrendsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw, and clearing the three fields lets the
    // fragment drop its old views.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.scrollView = null;
  }
}

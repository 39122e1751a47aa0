/*
 * Assigns SkinDiaryFragment's tab layout and pager fields from the inflated layout, throwing an
 * exception that names the field when a view is missing or of the wrong type.
 */
package com.talvafen.fragments.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talvafen.R;
import com.talvafen.custom.SwipeableViewPager;

public class SkinDiaryFragment_ViewBinding implements Unbinder {
  private SkinDiaryFragment target;

  public SkinDiaryFragment_ViewBinding(SkinDiaryFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", SwipeableViewPager.class);
  }

  @Override
  public void unbind() {
    SkinDiaryFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}

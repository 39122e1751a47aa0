/*
 * Binds the activity's five view fields by id and wires the how-to-earn-points layout to
 * onHowToEarnPointsClick. unbind clears all of this again. A missing view or one of the wrong type
 * fails inside the findRequired calls.
 */
package com.talvafen.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.talvafen.R;

public class TrovePointsActivity_ViewBinding implements Unbinder {
  private TrovePointsActivity target;

  private View view7f0a0184;

  public TrovePointsActivity_ViewBinding(TrovePointsActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public TrovePointsActivity_ViewBinding(final TrovePointsActivity target, View source) {
    this.target = target;

    View view;
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textPoints = Utils.findRequiredViewAsType(source, R.id.text_points, "field 'textPoints'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.layout_how_to_earn_points, "method 'onHowToEarnPointsClick'");
    // The view is kept so unbind can detach its listener.
    view7f0a0184 = view;
    // The debouncing listener drops clicks that arrive before its posted re-enable step runs, so a
    // quick double tap opens the dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHowToEarnPointsClick();
      }
    });
  }

  @Override
  public void unbind() {
    TrovePointsActivity target = this.target;
    // A second unbind throws. Once unbound, the activity's view fields are null, so later code
    // that touches them fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.toolbar = null;
    target.textPoints = null;
    target.tabLayout = null;
    target.viewPager = null;

    view7f0a0184.setOnClickListener(null);
    view7f0a0184 = null;
  }
}

/*
 * ButterKnife binding that finds the toolbar, refresh layout, reward list and title view under a
 * root view and assigns them to the activity's fields. The one-argument constructor uses the
 * window's decor view as that root. unbind sets the four fields back to null and works only once.
 */
package com.talvafen.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class RewardsRedemptionActivity_ViewBinding implements Unbinder {
  private RewardsRedemptionActivity target;

  public RewardsRedemptionActivity_ViewBinding(RewardsRedemptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RewardsRedemptionActivity_ViewBinding(RewardsRedemptionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is of another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvRewards = Utils.findRequiredViewAsType(source, R.id.rv_rewards, "field 'rvRewards'", RecyclerView.class);
    target.textToolbarTitle = Utils.findRequiredViewAsType(source, R.id.text_toolbar_title, "field 'textToolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    RewardsRedemptionActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.refreshLayout = null;
    target.rvRewards = null;
    target.textToolbarTitle = null;
  }
}

/*
 * Binds the two views of RedeemedRewardsFragment by id with ButterKnife and clears both references
 * again on unbind.
 */
package com.talvafen.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class RedeemedRewardsFragment_ViewBinding implements Unbinder {
  private RedeemedRewardsFragment target;

  public RedeemedRewardsFragment_ViewBinding(RedeemedRewardsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, naming the field in the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvRewards = Utils.findRequiredViewAsType(source, R.id.rv_rewards, "field 'rvRewards'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RedeemedRewardsFragment target = this.target;
    // A second unbind throws, since target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvRewards = null;
  }
}

/*
 * Finds the swipe-refresh layout and the streak RecyclerView in the given view and stores them in
 * the fragment's fields. unbind() clears those fields again.
 */
package com.talvafen.fragments.streak;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class StreaksListFragment_ViewBinding implements Unbinder {
  private StreaksListFragment target;

  public StreaksListFragment_ViewBinding(StreaksListFragment target, View source) {
    this.target = target;

    // If the id is missing from the view, or the view has another type, this throws, so
    // construction fails.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvStreaks = Utils.findRequiredViewAsType(source, R.id.streaks_list_rvStreaks, "field 'rvStreaks'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StreaksListFragment target = this.target;
    // The target is nulled before its fields are cleared, so a second unbind() reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvStreaks = null;
  }
}

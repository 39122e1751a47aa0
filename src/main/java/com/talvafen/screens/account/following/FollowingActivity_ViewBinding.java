/*
 * Binds FollowingActivity's list, refresh layout and empty-state text from the layout, and routes
 * the header's left button to onBackClick, which runs the activity's back handling. unbind clears
 * all of them.
 */
package com.talvafen.screens.account.following;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class FollowingActivity_ViewBinding implements Unbinder {
  private FollowingActivity target;

  private View headerBarLeftButton;

  public FollowingActivity_ViewBinding(FollowingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FollowingActivity_ViewBinding(final FollowingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is of another type, so a layout
    // change fails at bind time rather than later.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.following_rvList, "field 'rvList'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.following_srlRefresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.following_tvEmpty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_bar_ivLeftButton, "method 'onBackClick'");
    headerBarLeftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    FollowingActivity target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.srlRefresh = null;
    target.tvEmpty = null;

    // Removing the listener means the button keeps no reference to the activity after unbind.
    headerBarLeftButton.setOnClickListener(null);
    headerBarLeftButton = null;
  }
}

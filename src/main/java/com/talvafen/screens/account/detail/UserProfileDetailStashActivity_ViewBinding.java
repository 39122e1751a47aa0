/*
 * Binds the activity's view fields and its back-button click to views found under a root view, and
 * clears them again in unbind. The activity is kept as target so unbind can null its fields.
 */
package com.talvafen.screens.account.detail;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class UserProfileDetailStashActivity_ViewBinding implements Unbinder {
  private UserProfileDetailStashActivity target;

  private View headerBarLeftButton;

  public UserProfileDetailStashActivity_ViewBinding(UserProfileDetailStashActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public UserProfileDetailStashActivity_ViewBinding(final UserProfileDetailStashActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted string
    // names the field in that error.
    target.tvTotalItem = Utils.findRequiredViewAsType(source, R.id.user_profile_detail_stash_tvTotalItem, "field 'tvTotalItem'", TextView.class);
    target.rvStash = Utils.findRequiredViewAsType(source, R.id.user_profile_detail_stash_rvStash, "field 'rvStash'", RecyclerView.class);
    target.groupEmpty = Utils.findRequiredViewAsType(source, R.id.user_profile_detail_stash_groupEmpty, "field 'groupEmpty'", Group.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.user_profile_detail_stash_srlRefresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.clParent = Utils.findRequiredViewAsType(source, R.id.user_profile_detail_stash_clParent, "field 'clParent'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.header_bar_ivLeftButton, "method 'onBackClick'");
    headerBarLeftButton = view;
    // The debouncing listener drops rapid repeat taps, so onBackClick does not run many times at
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    UserProfileDetailStashActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalItem = null;
    target.rvStash = null;
    target.groupEmpty = null;
    target.srlRefresh = null;
    target.clParent = null;

    // Detaching the click listener drops its reference to the activity.
    headerBarLeftButton.setOnClickListener(null);
    headerBarLeftButton = null;
  }
}

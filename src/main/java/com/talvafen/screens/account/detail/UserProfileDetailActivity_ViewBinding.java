/*
 * Finds the refresh layout, cover view and list in an activity's view tree and stores them in the
 * activity's fields. It also wires the header's left and right buttons to the activity's back and
 * share handlers. The constructors do all of the binding at once. unbind reverses it and can
 * succeed only once, because clearing the stored target is its first step.
 */
package com.talvafen.screens.account.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class UserProfileDetailActivity_ViewBinding implements Unbinder {
    private UserProfileDetailActivity target;

    private View view7f09020e;

    private View view7f09020f;

    @UiThread
    public UserProfileDetailActivity_ViewBinding(UserProfileDetailActivity target) {
        // With no root given, the window's decor view is searched, so the activity's content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserProfileDetailActivity_ViewBinding(final UserProfileDetailActivity target, View source) {
        this.target = target;

        View view;
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.activity_user_profile_detail_srlRefresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
        target.viewCover = Utils.findRequiredView(source, R.id.activity_user_profile_detail_viewCover, "field 'viewCover'");
        target.rvList = Utils.findRequiredViewAsType(source, R.id.user_profile_detail_activities_rvList, "field 'rvList'", RecyclerView.class);
        // The lookup throws if the id is absent, and the description string names the failing
        // member in the error. The view is kept so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.header_bar_ivLeftButton, "method 'onBackClick'");
        view7f09020e = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.header_bar_ivRightButton, "method 'onShareProfileClick'");
        view7f09020f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareProfileClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserProfileDetailActivity target = this.target;
        // A second unbind throws instead of quietly nulling fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srlRefresh = null;
        target.viewCover = null;
        target.rvList = null;

        // Each listener captures the activity, so removing it stops the header views from keeping
        // the activity reachable.
        view7f09020e.setOnClickListener(null);
        view7f09020e = null;
        view7f09020f.setOnClickListener(null);
        view7f09020f = null;
    }
}

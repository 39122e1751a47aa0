/*
 * Finds the five views of the routines list screen in an activity's view tree, assigns them to its
 * fields and wires the header's left button to onBackClick. unbind clears those fields and the
 * click listener, and it throws if called a second time because the stored target is cleared
 * first.
 */
package com.talvafen.screens.account.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class UserProfileDetailRoutineActivity_ViewBinding implements Unbinder {
    private UserProfileDetailRoutineActivity target;

    private View view7f09020e;

    @UiThread
    public UserProfileDetailRoutineActivity_ViewBinding(UserProfileDetailRoutineActivity target) {
        // With no root given, the window's decor view is searched, so setContentView must already
        // have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserProfileDetailRoutineActivity_ViewBinding(final UserProfileDetailRoutineActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws when the id is absent or the view has a different type, and the
        // description string names the field. A layout missing any of these views fails here.
        target.tvTotalItem = Utils.findRequiredViewAsType(source, R.id.user_profile_detail_routine_tvTotalRoutine, "field 'tvTotalItem'", TextView.class);
        target.rvRoutines = Utils.findRequiredViewAsType(source, R.id.user_profile_detail_routine_rvRoutines, "field 'rvRoutines'", RecyclerView.class);
        target.groupEmpty = Utils.findRequiredViewAsType(source, R.id.user_profile_detail_routine_groupEmpty, "field 'groupEmpty'", Group.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.user_profile_detail_routine_srlRefresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
        target.clParent = Utils.findRequiredViewAsType(source, R.id.user_profile_detail_routine_clParent, "field 'clParent'", ConstraintLayout .class);
        view = Utils.findRequiredView(source, R.id.header_bar_ivLeftButton, "method 'onBackClick'");
        view7f09020e = view;
        // The debouncing listener ignores further clicks until the current one is handled, so a
        // double tap finishes the activity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserProfileDetailRoutineActivity target = this.target;
        // This guard makes a repeated unbind fail loudly instead of running again on
        // already-cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTotalItem = null;
        target.rvRoutines = null;
        target.groupEmpty = null;
        target.srlRefresh = null;
        target.clParent = null;

        // The anonymous listener holds the activity, so detaching it keeps the header button from
        // referencing the activity after unbind.
        view7f09020e.setOnClickListener(null);
        view7f09020e = null;
    }
}

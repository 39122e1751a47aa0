/*
 * Binds the routine detail screen's header card, time-of-day images, back button, right button,
 * step count and step list to the activity's fields. It also makes the back button call
 * onBackClick. Everything happens in the constructor, and any missing or mistyped view throws
 * there. unbind nulls every field and removes the listener, and a second unbind throws.
 */
package com.talvafen.screens.account.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class UserProfileDetailRoutineDetailActivity_ViewBinding implements Unbinder {
    private UserProfileDetailRoutineDetailActivity target;

    private View view7f09020e;

    @UiThread
    public UserProfileDetailRoutineDetailActivity_ViewBinding(UserProfileDetailRoutineDetailActivity target) {
        // With no root given, the window's decor view is searched, so the activity's layout must
        // already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserProfileDetailRoutineDetailActivity_ViewBinding(final UserProfileDetailRoutineDetailActivity target,
                                                              View source) {
        this.target = target;

        View view;
        target.cardView = Utils.findRequiredViewAsType(source, R.id.header_bar_card_view, "field 'cardView'", CardView.class);
        target.ivBlurCircle = Utils.findRequiredViewAsType(source, R.id.header_bar_ivBlurCircle, "field 'ivBlurCircle'", ImageView.class);
        target.ivTimeOfDay = Utils.findRequiredViewAsType(source, R.id.header_bar_ivTimeOfDay, "field 'ivTimeOfDay'", ImageView.class);
        // One lookup serves both the ivBack field and the click handler. castView then checks that
        // the view is an ImageView and throws with the field description if it is not.
        view = Utils.findRequiredView(source, R.id.header_bar_ivLeftButton, "field 'ivBack' and method 'onBackClick'");
        target.ivBack = Utils.castView(view, R.id.header_bar_ivLeftButton, "field 'ivBack'", ImageView.class);
        view7f09020e = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a double tap calls onBackClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        // The remaining lookups run after the listener is attached, and a missing id here still
        // aborts the constructor.
        target.btnHeaderRightCTA = Utils.findRequiredViewAsType(source, R.id.header_bar_btnRightButton, "field 'btnHeaderRightCTA'", Button.class);
        target.tvStepsCount = Utils.findRequiredViewAsType(source, R.id.user_profile_detail_routine_detail_tvStepsCount, "field 'tvStepsCount'", TextView.class);
        target.rvSteps = Utils.findRequiredViewAsType(source, R.id.user_profile_detail_routine_detail_rvSteps, "field 'rvSteps'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserProfileDetailRoutineDetailActivity target = this.target;
        // The target is cleared first, so calling unbind again throws instead of touching fields
        // that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cardView = null;
        target.ivBlurCircle = null;
        target.ivTimeOfDay = null;
        target.ivBack = null;
        target.btnHeaderRightCTA = null;
        target.tvStepsCount = null;
        target.rvSteps = null;

        // The listener captures the activity, so it is detached to stop the back button from
        // holding the activity.
        view7f09020e.setOnClickListener(null);
        view7f09020e = null;
    }
}

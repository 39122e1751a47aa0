/*
 * Connects SubscriptionsActivity to its layout. The constructor looks up each view by id, stores
 * it in the activity's fields, and attaches click listeners: the subscribe button calls
 * onSubscribeClick, and the back icon and cancel label both call onBackClick. unbind reverses this
 * by clearing the fields and detaching the listeners.
 */
package com.talvafen.screens.subscription;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class SubscriptionsActivity_ViewBinding implements Unbinder {
    private SubscriptionsActivity target;

    /**
     * Each of the three view fields keeps a clickable view so unbind can detach its listener.
     */
    private View view7f090657;

    private View view7f090658;

    private View view7f09065a;

    @UiThread
    public SubscriptionsActivity_ViewBinding(SubscriptionsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubscriptionsActivity_ViewBinding(final SubscriptionsActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is missing or the view has the wrong type, so a layout
        // change shows up as a failure at bind time.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.subscriptions_rvList, "field 'rvList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.subscriptions_btnSubscribe, "field 'btnSubscribe' and method 'onSubscribeClick'");
        target.btnSubscribe = Utils.castView(view, R.id.subscriptions_btnSubscribe, "field 'btnSubscribe'", Button.class);
        view7f090657 = view;
        // The debounced listener ignores rapid repeat taps, which keeps a double tap from starting
        // two purchases.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubscribeClick();
            }
        });
        target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_progressBar, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.subscriptions_ivBack, "method 'onBackClick'");
        view7f090658 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.subscriptions_tvCancel, "method 'onBackClick'");
        view7f09065a = view;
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
        // Can run only once: the first call nulls target, and a second call throws
        // IllegalStateException. Views are released after the fields are cleared, so the activity
        // keeps no references to them.
        SubscriptionsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.btnSubscribe = null;
        target.loadingView = null;
        target.progressBar = null;

        view7f090657.setOnClickListener(null);
        view7f090657 = null;
        view7f090658.setOnClickListener(null);
        view7f090658 = null;
        view7f09065a.setOnClickListener(null);
        view7f09065a = null;
    }
}

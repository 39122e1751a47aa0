/*
 * Wires SubscriptionsActivityOld to its layout. The constructor looks up each required view under
 * the source view, stores it in the target's fields and attaches debounced click listeners that
 * call onSubscribeClick and onBackClick. unbind reverses this once: it nulls the target's view
 * fields and detaches the listeners.
 */
package com.talvafen.screens.subscription;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;
import com.talvafen.ui.custom.CTAButton;

public class SubscriptionsActivityOld_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; a null value marks the bindings as cleared.
     */
    private SubscriptionsActivityOld target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View subscribeButtonView;
    private View backButtonView;
    private View cancelButtonView;

    public SubscriptionsActivityOld_ViewBinding(SubscriptionsActivityOld target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public SubscriptionsActivityOld_ViewBinding(final SubscriptionsActivityOld target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.subscriptions_rvList, "field 'rvList'", RecyclerView.class);
        // The description text names the field and method in the error thrown if the view is
        // missing from the layout.
        View subscribeButton = Utils.findRequiredView(source, R.id.subscriptions_btnSubscribe, "field 'btnSubscribe' and method 'onSubscribeClick'");
        target.btnSubscribe = Utils.castView(subscribeButton, R.id.subscriptions_btnSubscribe, "field 'btnSubscribe'", CTAButton.class);
        subscribeButtonView = subscribeButton;
        // The debouncing listener drops rapid repeat clicks, which limits duplicate purchase
        // attempts.
        subscribeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSubscribeClick();
            }
        });

        target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_progressBar, "field 'progressBar'", ProgressBar.class);

        // Back and Cancel both call onBackClick, so either one closes the screen.
        View backButton = Utils.findRequiredView(source, R.id.subscriptions_ivBack, "method 'onBackClick'");
        backButtonView = backButton;
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBackClick();
            }
        });

        View cancelButton = Utils.findRequiredView(source, R.id.subscriptions_tvCancel, "method 'onBackClick'");
        cancelButtonView = cancelButton;
        cancelButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        SubscriptionsActivityOld target = this.target;
        if (target == null) {
            // A second unbind call fails here instead of clearing anything twice.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvList = null;
        target.btnSubscribe = null;
        target.loadingView = null;
        target.progressBar = null;

        subscribeButtonView.setOnClickListener(null);
        subscribeButtonView = null;

        backButtonView.setOnClickListener(null);
        backButtonView = null;

        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
    }
}

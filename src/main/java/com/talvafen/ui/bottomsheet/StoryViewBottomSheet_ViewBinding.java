/*
 * Wires StoryViewBottomSheet to views found under a caller-supplied source view. It fills rvList,
 * btnSubscribe (as a Button), loadingView and progressBar, and routes debounced subscribe clicks
 * to onSubscribeClick. unbind clears those fields and the one listener, and it throws if called a
 * second time.
 */
package com.talvafen.ui.bottomsheet;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class StoryViewBottomSheet_ViewBinding implements Unbinder {

    private StoryViewBottomSheet target;

    /**
     * Kept only so unbind can detach the click listener.
     */
    private View subscribeButtonView;

    public StoryViewBottomSheet_ViewBinding(final StoryViewBottomSheet target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.subscriptions_rvList, "field 'rvList'", RecyclerView.class);
        View subscribeButton = Utils.findRequiredView(source, R.id.subscriptions_btnSubscribe, "field 'btnSubscribe' and method 'onSubscribeClick'");
        // The subscribe view is cast to Button here, where the activity binding uses CTAButton.
        target.btnSubscribe = Utils.castView(subscribeButton, R.id.subscriptions_btnSubscribe, "field 'btnSubscribe'", Button.class);
        subscribeButtonView = subscribeButton;
        subscribeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSubscribeClick();
            }
        });

        target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        StoryViewBottomSheet target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later unbind call hits the check above.
        this.target = null;

        target.rvList = null;
        target.btnSubscribe = null;
        target.loadingView = null;
        target.progressBar = null;

        subscribeButtonView.setOnClickListener(null);
        subscribeButtonView = null;
    }
}

/*
 * Connects the selfie log screen's views to a SelfieLogActivity. The constructor looks up each
 * required view under source and stores it in an activity field. Clickable views also get a
 * debounced click listener that forwards to the matching no-argument handler on the activity.
 * Every view given a listener is also kept in a private field, so unbind can detach that listener
 * later. Call unbind at most once; afterwards the activity's view fields are null and no click
 * reaches its handlers.
 */
package com.talvafen.screens.selfie;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;
import com.talvafen.ui.custom.CTAButton;

public class SelfieLogActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value here means the bindings have
     * already been released.
     */
    private SelfieLogActivity target;

    private View view7f0905e3;

    private View view7f0905e2;

    private View view7f0905e9;

    private View view7f0905e4;

    private View view7f0905e6;

    private View view7f0905e5;

    private View view7f0905e8;

    private View view7f0905e7;

    private View view7f0905df;

    private View view7f0905ea;

    private View view7f09020f;

    private View view7f0905e0;

    public SelfieLogActivity_ViewBinding(SelfieLogActivity target) {
        // Searches from the window's decor view, so every id below must already be in the
        // activity's content. Otherwise the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public SelfieLogActivity_ViewBinding(final SelfieLogActivity target, View source) {
        this.target = target;

        // Scratch reference reused for each view that needs both a field on the activity and a
        // click listener.
        View view;
        // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is
        // not a TextView; the quoted description is used in that message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.header_bar_tvTitle, "field 'tvTitle'", TextView.class);
        // The same view serves as the activity field and the click source. castView checks its
        // type after findRequiredView has confirmed it exists.
        view = Utils.findRequiredView(source, R.id.selfie_log_ivLeftFace, "field 'ivLeftFace' and method 'onLeftFaceClick'");
        target.ivLeftFace = Utils.castView(view, R.id.selfie_log_ivLeftFace, "field 'ivLeftFace'", ImageView.class);
        view7f0905e3 = view;
        // The debouncing listener drops taps that arrive in quick succession, so a double tap
        // calls the handler once; the clicked view is not passed on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLeftFaceClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.selfie_log_ivFrontFace, "field 'ivFrontFace' and method 'onFrontFaceClick'");
        target.ivFrontFace = Utils.castView(view, R.id.selfie_log_ivFrontFace, "field 'ivFrontFace'", ImageView.class);
        view7f0905e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFrontFaceClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.selfie_log_ivRightFace, "field 'ivRightFace' and method 'onRightFaceClick'");
        target.ivRightFace = Utils.castView(view, R.id.selfie_log_ivRightFace, "field 'ivRightFace'", ImageView.class);
        view7f0905e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRightFaceClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.selfie_log_ivNeckArea, "field 'ivNeckArea' and method 'onNeckAreaClick'");
        target.ivNeckArea = Utils.castView(view, R.id.selfie_log_ivNeckArea, "field 'ivNeckArea'", ImageView.class);
        view7f0905e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNeckAreaClick();
            }
        });
        // The four remove icons follow the same pattern as the face and neck images, each
        // forwarding to its own handler.
        view = Utils.findRequiredView(source, R.id.selfie_log_ivRemoveLeftFace, "field 'ivRemoveLeftFace' and method 'onRemoveLeftFaceClick'");
        target.ivRemoveLeftFace = Utils.castView(view, R.id.selfie_log_ivRemoveLeftFace, "field 'ivRemoveLeftFace'", ImageView.class);
        view7f0905e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRemoveLeftFaceClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.selfie_log_ivRemoveFrontFace, "field 'ivRemoveFrontFace' and method 'onRemoveFrontFaceClick'");
        target.ivRemoveFrontFace = Utils.castView(view, R.id.selfie_log_ivRemoveFrontFace, "field 'ivRemoveFrontFace'", ImageView.class);
        view7f0905e5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRemoveFrontFaceClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.selfie_log_ivRemoveRightFace, "field 'ivRemoveRightFace' and method 'onRemoveRightFaceClick'");
        target.ivRemoveRightFace = Utils.castView(view, R.id.selfie_log_ivRemoveRightFace, "field 'ivRemoveRightFace'", ImageView.class);
        view7f0905e8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRemoveRightFaceClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.selfie_log_ivRemoveNeckArea, "field 'ivRemoveNeckArea' and method 'onRemoveNeckAreaClick'");
        target.ivRemoveNeckArea = Utils.castView(view, R.id.selfie_log_ivRemoveNeckArea, "field 'ivRemoveNeckArea'", ImageView.class);
        view7f0905e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRemoveNeckAreaClick();
            }
        });
        // The note field gets no listener, so no view reference is kept for it and unbind only
        // nulls the activity field.
        target.etNote = Utils.findRequiredViewAsType(source, R.id.selfie_log_etNote, "field 'etNote'", EditText.class);
        view = Utils.findRequiredView(source, R.id.selfie_log_btnSubmit, "field 'btnSubmit' and method 'onSubmitClick'");
        target.btnSubmit = Utils.castView(view, R.id.selfie_log_btnSubmit, "field 'btnSubmit'", CTAButton.class);
        view7f0905df = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick();
            }
        });
        // Stored as a plain View with no cast, so any view type under this id is accepted.
        view = Utils.findRequiredView(source, R.id.selfie_log_containerView, "field 'containerView' and method 'onContainerViewClick'");
        target.containerView = view;
        view7f0905e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContainerViewClick();
            }
        });
        // These two views are bound as fields only; they get no listener, so there is nothing to
        // detach in unbind.
        target.disableView = Utils.findRequiredView(source, R.id.disable_view, "field 'disableView'");
        target.viewOnlyDisableView = Utils.findRequiredView(source, R.id.view_only_disable_view, "field 'viewOnlyDisableView'");
        // Only a handler is bound here, with no activity field, so this private field is the only
        // reference used to detach the listener.
        view = Utils.findRequiredView(source, R.id.header_bar_ivRightButton, "method 'onHeaderRightButtonClick'");
        view7f09020f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHeaderRightButtonClick();
            }
        });
        // The root view routes to the same onContainerViewClick as containerView, so tapping
        // either one runs the same handler.
        view = Utils.findRequiredView(source, R.id.selfie_log_rootView, "method 'onContainerViewClick'");
        view7f0905ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContainerViewClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied to a local variable and nulled before anything else is cleared, so a
        // second unbind call fails fast instead of running twice.
        SelfieLogActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the views, so code that runs after
        // unbind sees null rather than a released view.
        target.tvTitle = null;
        target.ivLeftFace = null;
        target.ivFrontFace = null;
        target.ivRightFace = null;
        target.ivNeckArea = null;
        target.ivRemoveLeftFace = null;
        target.ivRemoveFrontFace = null;
        target.ivRemoveRightFace = null;
        target.ivRemoveNeckArea = null;
        target.etNote = null;
        target.btnSubmit = null;
        target.containerView = null;
        target.disableView = null;
        target.viewOnlyDisableView = null;

        // Each listener captured the activity. Leaving them attached would keep the activity
        // reachable from its views and let a later click reach an activity whose fields are now
        // null.
        view7f0905e3.setOnClickListener(null);
        view7f0905e3 = null;
        view7f0905e2.setOnClickListener(null);
        view7f0905e2 = null;
        view7f0905e9.setOnClickListener(null);
        view7f0905e9 = null;
        view7f0905e4.setOnClickListener(null);
        view7f0905e4 = null;
        view7f0905e6.setOnClickListener(null);
        view7f0905e6 = null;
        view7f0905e5.setOnClickListener(null);
        view7f0905e5 = null;
        view7f0905e8.setOnClickListener(null);
        view7f0905e8 = null;
        view7f0905e7.setOnClickListener(null);
        view7f0905e7 = null;
        view7f0905df.setOnClickListener(null);
        view7f0905df = null;
        view7f0905e0.setOnClickListener(null);
        view7f0905e0 = null;
        view7f09020f.setOnClickListener(null);
        view7f09020f = null;
        view7f0905ea.setOnClickListener(null);
        view7f0905ea = null;
    }
}

/*
 * Finds the filter screen's toolbar, grid and Apply button under a root view, stores them in the
 * activity's fields, and routes Apply taps to onApplyClick. unbind nulls those fields, detaches
 * the listener and marks the binding cleared, so it can run only once.
 */
package com.talvafen.activities;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class SkinCareTipsFilterActivity_ViewBinding implements Unbinder {

    private SkinCareTipsFilterActivity target;

    private View buttonApplyView;

    public SkinCareTipsFilterActivity_ViewBinding(SkinCareTipsFilterActivity target) {
        // The decor view is the lookup root, so the layout must be set before this constructor
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public SkinCareTipsFilterActivity_ViewBinding(final SkinCareTipsFilterActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerSkinCareTips = Utils.findRequiredViewAsType(source, R.id.recycler_skin_care_tips,
                "field 'recyclerSkinCareTips'", RecyclerView.class);
        // A single lookup fills the buttonApply field and also carries the click listener, which
        // the stored view lets unbind remove.
        View view = Utils.findRequiredView(source, R.id.button_apply, "field 'buttonApply' and method 'onApplyClick'");
        target.buttonApply = Utils.castView(view, R.id.button_apply, "field 'buttonApply'", Button.class);
        buttonApplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onApplyClick();
            }
        });
    }

    @Override
    public void unbind() {
        SkinCareTipsFilterActivity target = this.target;
        // A second unbind throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerSkinCareTips = null;
        target.buttonApply = null;

        buttonApplyView.setOnClickListener(null);
        buttonApplyView = null;
    }
}

/*
 * Binds the browse-products layout to the activity with ButterKnife. The constructor looks up each
 * required view under the given root, stores it in the activity's fields, and attaches debounced
 * click listeners that forward to the activity's sort, filter and try-again handlers. unbind()
 * reverses this by clearing the activity's fields and detaching the listeners, and it may be
 * called only once per instance.
 */
package com.talvafen.activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talvafen.R;

public class BrowseProductsActivity_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind; a null value marks the bindings as already cleared.
     */
    private BrowseProductsActivity target;

    /**
     * Clicked views are also kept here, so unbind can remove their listeners after the activity's
     * fields are nulled.
     */
    private View viewGroupSort;
    private View viewGroupFilter;
    /**
     * The try-again button has no activity field, so this is the only reference unbind has to it.
     */
    private View viewButtonTryAgain;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be set
     * when this runs.
     */
    public BrowseProductsActivity_ViewBinding(BrowseProductsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BrowseProductsActivity_ViewBinding(final BrowseProductsActivity target, View view) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.textToolbarTitle = Utils.findRequiredViewAsType(view, R.id.text_toolbar_title, "field 'textToolbarTitle'", TextView.class);
        target.tabs = Utils.findRequiredViewAsType(view, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.viewError = Utils.findRequiredView(view, R.id.view_error, "field 'viewError'");
        target.progressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.viewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);

        // The description names both the field and the handler, so a failed lookup reports which
        // binding it served.
        View view2 = Utils.findRequiredView(view, R.id.groupSort, "field 'groupSort' and method 'onSortByClick'");
        target.groupSort = view2;
        viewGroupSort = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSortByClick();
            }
        });

        view2 = Utils.findRequiredView(view, R.id.groupFilter, "field 'groupFilter' and method 'onFilterClick'");
        target.groupFilter = view2;
        viewGroupFilter = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onFilterClick();
            }
        });

        target.viewFilterDot = Utils.findRequiredView(view, R.id.viewFilterDot, "field 'viewFilterDot'");

        // Only the click handler is bound for this view; the activity keeps no reference to it.
        view2 = Utils.findRequiredView(view, R.id.button_try_again, "method 'onTryAgainClick'");
        viewButtonTryAgain = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onTryAgainClick();
            }
        });

    }

    @Override
    public void unbind() {
        // Copying to a local lets the field be nulled first, so a second call fails with the
        // exception instead of unbinding twice.
        BrowseProductsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.textToolbarTitle = null;
        target.tabs = null;
        target.viewError = null;
        target.progressBar = null;
        target.viewPager = null;
        target.groupSort = null;
        target.groupFilter = null;
        target.viewFilterDot = null;

        viewGroupSort.setOnClickListener(null);
        viewGroupSort = null;
        viewGroupFilter.setOnClickListener(null);
        viewGroupFilter = null;
        viewButtonTryAgain.setOnClickListener(null);
        viewButtonTryAgain = null;
    }
}

/*
 * Looks up the fragment's tab layout, area list, no-selfies group and "by" text view in the
 * inflated layout and stores them in the fragment's fields. It also wires two views to the
 * fragment's click handlers through debouncing listeners. The constructor does all of this binding
 * at once, and unbind undoes it by nulling the fields and detaching the listeners.
 */
package com.talvafen.fragments.diary;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talvafen.R;

public class DiaryByAreaFragment_ViewBinding implements Unbinder {
    private DiaryByAreaFragment target;

    /**
     * Kept so unbind can detach the click listener from the group_view_by view.
     */
    private View view7f0901ca;

    private View view7f09008d;

    public DiaryByAreaFragment_ViewBinding(final DiaryByAreaFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
        target.recyclerAreas = Utils.findRequiredViewAsType(source, R.id.recycler_areas, "field 'recyclerAreas'", RecyclerView.class);
        target.groupNoSelfies = Utils.findRequiredViewAsType(source, R.id.group_no_selfies, "field 'groupNoSelfies'", Group.class);
        target.textViewBy = Utils.findRequiredViewAsType(source, R.id.text_view_by, "field 'textViewBy'", TextView.class);
        // A missing required view makes Utils throw here, so the layout must contain every id used
        // in this constructor.
        view7f0901ca = Utils.findRequiredView(source, R.id.group_view_by, "method 'onViewByClick'");
        view7f0901ca.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewByClick();
            }
        });
        view7f09008d = Utils.findRequiredView(source, R.id.button_cta, "method 'onTakeSelfieClick'");
        view7f09008d.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTakeSelfieClick();
            }
        });
    }

    @Override
    public void unbind() {
        DiaryByAreaFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding may be unbound
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.recyclerAreas = null;
        target.groupNoSelfies = null;
        target.textViewBy = null;

        // Listeners are cleared before the references are dropped so the views no longer call into
        // the fragment after unbinding.
        view7f0901ca.setOnClickListener(null);
        view7f0901ca = null;
        view7f09008d.setOnClickListener(null);
        view7f09008d = null;
    }
}

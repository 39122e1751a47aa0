/*
 * Connects the fragment's list and loading view fields to views in its inflated layout, failing if
 * either is missing, and sets both fields back to null on unbind.
 */
package com.talvafen.screens.products;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class SkinCareProductsSearchFragment_ViewBinding implements Unbinder {
    private SkinCareProductsSearchFragment target;

    public SkinCareProductsSearchFragment_ViewBinding(SkinCareProductsSearchFragment target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.skin_care_products_search_rvList, "field 'rvList'", RecyclerView.class);
        target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    }

    @Override
    public void unbind() {
        SkinCareProductsSearchFragment target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.loadingView = null;
    }
}

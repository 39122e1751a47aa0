/*
 * Assigns the fragment's RecyclerView field from the view with the matching id in the inflated
 * layout, and clears it again on unbind.
 */
package com.talvafen.screens.products.detail.howtouse;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ProductDetailHowToUseFragment_ViewBinding implements Unbinder {
    private ProductDetailHowToUseFragment target;

    @UiThread
    public ProductDetailHowToUseFragment_ViewBinding(ProductDetailHowToUseFragment target, View source) {
        this.target = target;

        // Fails with a message naming rvHowTo if the layout lacks this id or the view there is not
        // a RecyclerView.
        target.rvHowTo = Utils.findRequiredViewAsType(source, R.id.product_detail_how_to_use_rvHowTo, "field 'rvHowTo'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductDetailHowToUseFragment target = this.target;
        // A second unbind throws because target was already set to null, so each binding can be
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvHowTo = null;
    }
}

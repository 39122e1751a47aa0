/*
 * Assigns ProductsListActivity's sort/filter bar, products count text and list by id. It also
 * routes clicks on the header's left button to onBackButtonClick through a debouncing listener,
 * and unbind clears the fields and that listener.
 */
package com.talvafen.screens.products;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;
import com.talvafen.ui.custom.sortfilterbar.SortFilterBar;

public class ProductsListActivity_ViewBinding implements Unbinder {

    private ProductsListActivity target;
    private View leftButtonView;

    public ProductsListActivity_ViewBinding(ProductsListActivity target) {
        // Uses the activity window's decor view as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    public ProductsListActivity_ViewBinding(final ProductsListActivity target, View source) {
        this.target = target;

        target.sortFilterBar = Utils.findRequiredViewAsType(source, R.id.products_sort_filter_bar, "field 'sortFilterBar'", SortFilterBar.class);
        target.tvProductsCount = Utils.findRequiredViewAsType(source, R.id.products_tvProductsCount, "field 'tvProductsCount'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.products_list_rvList, "field 'rvList'", RecyclerView.class);
        // Only a click method is bound to this view, with no field, so unbind only clears its
        // listener.
        View view = Utils.findRequiredView(source, R.id.header_bar_ivLeftButton, "method 'onBackButtonClick'");
        leftButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onBackButtonClick();
            }
        });
    }

    @Override public void unbind() {
        ProductsListActivity target = this.target;
        // A second call to unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sortFilterBar = null;
        target.tvProductsCount = null;
        target.rvList = null;

        leftButtonView.setOnClickListener(null);
        leftButtonView = null;
    }
}

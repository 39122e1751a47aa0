/*
 * Looks up each view the ingredients fragment uses by its id in the inflated layout, assigns it to
 * the matching fragment field, and routes See more taps to onClickSeeMoreIngredient. unbind
 * reverses both steps: it nulls every field and detaches the click listener. It uses the saved
 * view reference for the listener because the fragment field has been cleared by then.
 */
package com.talvafen.screens.products.detail.ingredients;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;
import com.talvafen.ui.custom.ProductIngredientBar;

public class ProductIngredientsFragment_ViewBinding implements Unbinder {
    private ProductIngredientsFragment target;

    /**
     * Kept apart from target.tvSeeMore so unbind can still remove the listener after the fragment
     * field has been nulled.
     */
    private View tvSeeMoreView;

    @UiThread
    public ProductIngredientsFragment_ViewBinding(final ProductIngredientsFragment target, View source) {
        this.target = target;

        target.tvTotalIngredient = Utils.findRequiredViewAsType(source, R.id.product_ingredient_tvTotalIngredient, "field 'tvTotalIngredient'", TextView.class);
        target.rvIngredient = Utils.findRequiredViewAsType(source, R.id.product_ingredient_rvIngredient, "field 'rvIngredient'", RecyclerView.class);
        View view;
        // The view is fetched untyped first, so the same reference serves both as the typed field
        // and as the click source.
        view = Utils.findRequiredView(source, R.id.product_ingredient_tvSeeMore, "field 'tvSeeMore' and method 'onClickSeeMoreIngredient'");
        target.tvSeeMore = Utils.castView(view, R.id.product_ingredient_tvSeeMore, "field 'tvSeeMore'", TextView.class);
        tvSeeMoreView = view;
        // Taps go through a debouncing listener, which ignores further clicks until the current
        // one has been handled on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSeeMoreIngredient();
            }
        });
        target.tvLowRisk = Utils.findRequiredViewAsType(source, R.id.ewg_safety_summary_tvLowRisk, "field 'tvLowRisk'", TextView.class);
        target.tvModerateRisk = Utils.findRequiredViewAsType(source, R.id.ewg_safety_summary_tvModerateRisk, "field 'tvModerateRisk'", TextView.class);
        target.tvHighRisk = Utils.findRequiredViewAsType(source, R.id.ewg_safety_summary_tvHighRisk, "field 'tvHighRisk'", TextView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.ewg_safety_summary_tvNoData, "field 'tvNoData'", TextView.class);
        target.ingredientBar = Utils.findRequiredViewAsType(source, R.id.ewg_safety_summary_viewIngredientBar, "field 'ingredientBar'", ProductIngredientBar.class);
        target.clParent = Utils.findRequiredViewAsType(source, R.id.product_ingredient_clParent, "field 'clParent'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductIngredientsFragment target = this.target;
        // Calling unbind twice throws, since target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTotalIngredient = null;
        target.rvIngredient = null;
        target.tvSeeMore = null;
        target.tvLowRisk = null;
        target.tvModerateRisk = null;
        target.tvHighRisk = null;
        target.tvNoData = null;
        target.ingredientBar = null;
        target.clParent = null;

        // Clearing the listener means the view no longer holds the anonymous listener that
        // captures the fragment.
        tvSeeMoreView.setOnClickListener(null);
        tvSeeMoreView = null;
    }
}

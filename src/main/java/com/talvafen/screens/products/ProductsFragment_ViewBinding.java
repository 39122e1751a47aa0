/*
 * Assigns ProductsFragment's view fields by looking up views by id under a given root. It also
 * routes clicks on the wishlist header CTA to onWishlistProductsHeaderCTAButtonClick through a
 * debouncing listener. Each lookup is required, so a missing or wrongly typed view fails in the
 * constructor, and unbind clears every field and the listener.
 */
package com.talvafen.screens.products;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ProductsFragment_ViewBinding implements Unbinder {

    private ProductsFragment target;
    /**
     * Kept so unbind can detach the click listener set on it.
     */
    private View wishlistHeaderCTAView;

    public ProductsFragment_ViewBinding(final ProductsFragment target, View source) {
        this.target = target;

        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.products_rvList, "field 'rvList'", RecyclerView.class);
        target.rvWishlist = Utils.findRequiredViewAsType(source, R.id.products_rvWishlist, "field 'rvWishlist'", RecyclerView.class);
        target.groupWishlist = Utils.findRequiredViewAsType(source, R.id.products_groupWishlist, "field 'groupWishlist'", ViewGroup.class);
        target.tvWishlistHeaderTitle = Utils.findRequiredViewAsType(source, R.id.item_products_header_tvTitle, "field 'tvWishlistHeaderTitle'", TextView.class);
        target.tvWishlistHeaderSubtitle = Utils.findRequiredViewAsType(source, R.id.item_products_header_tvSubtitle, "field 'tvWishlistHeaderSubtitle'", TextView.class);
        // One lookup serves both the btnWishlistHeaderCTA field and the click method.
        View view = Utils.findRequiredView(source, R.id.item_products_header_btnCTA, "field 'btnWishlistHeaderCTA' and method 'onWishlistProductsHeaderCTAButtonClick'");
        target.btnWishlistHeaderCTA = Utils.castView(view, R.id.item_products_header_btnCTA, "field 'btnWishlistHeaderCTA'", Button.class);
        wishlistHeaderCTAView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onWishlistProductsHeaderCTAButtonClick();
            }
        });
        target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    }

    @Override public void unbind() {
        ProductsFragment target = this.target;
        // A second call to unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollView = null;
        target.rvList = null;
        target.rvWishlist = null;
        target.groupWishlist = null;
        target.tvWishlistHeaderTitle = null;
        target.tvWishlistHeaderSubtitle = null;
        target.btnWishlistHeaderCTA = null;
        target.loadingView = null;

        // Clearing the listener drops the anonymous listener's reference to the fragment.
        wishlistHeaderCTAView.setOnClickListener(null);
        wishlistHeaderCTAView = null;
    }
}

/*
 * Supplies ViewPager2 with one page fragment per ProductInformationTab constant, mapping a page
 * position to a constant and then to a child fragment. The product detail is stored through
 * setSkinCareProductDetail, and createFragment reads that field whenever ViewPager2 asks for a
 * page.
 */
package com.talvafen.screens.products.detail;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.talvafen.base.BaseFragment;
import com.talvafen.data.models.products.domain.SkinCareProductDetail;
import com.talvafen.screens.products.detail.ingredients.ProductIngredientsFragment;
import com.talvafen.screens.products.detail.overview.ProductOverviewFragment;

public class ProductDetailPagerAdapter extends FragmentStateAdapter {

    private SkinCareProductDetail productDetail;

    public ProductDetailPagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {

        BaseFragment informationFragment = null;
        // ViewPager2 asks only for positions 0 up to getItemCount() - 1, so this index stays
        // inside values().
        ProductDetailFragment.ProductInformationTab informationTab = ProductDetailFragment.ProductInformationTab.values()[position];
        switch(informationTab) {

            case OVERVIEW:
                informationFragment = ProductOverviewFragment.newInstance(productDetail);
                break;
            case INGREDIENTS:
                // This reads ingredients from the stored detail, so setSkinCareProductDetail must
                // have received a non-null detail before this page is created.
                informationFragment = ProductIngredientsFragment.newInstance(productDetail.ingredients);
                break;
        }

        // The switch covers each current constant, so the result is set for both tabs.
        return informationFragment;

    }

    @Override
    public int getItemCount() {
        return ProductDetailFragment.ProductInformationTab.values().length;
    }

    /**
     * This stores the reference used by later createFragment calls and does not rebuild pages that
     * already exist.
     */
    public void setSkinCareProductDetail(SkinCareProductDetail productDetail) {
        this.productDetail = productDetail;
    }
}

/*
 * Shows a product's details as two tabbed pages, overview and ingredients, in a ViewPager2 tied to
 * a TabLayout. newInstance stores the detail as JSON in the arguments, and getArgumentsData parses
 * it back. onViewCreated then runs setupTabs, which passes the detail to ProductDetailPagerAdapter
 * before attaching it. Each tab uses an inflated custom view whose background and text color a
 * selection listener swaps, and the first tab built is styled as selected up front. The
 * ProductInformationTab declaration order fixes page positions for both the mediator here and the
 * adapter.
 */
package com.talvafen.screens.products.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.talvafen.R;
import com.talvafen.base.BaseFragment;
import com.talvafen.data.base.Parser;
import com.talvafen.data.models.products.domain.SkinCareProductDetail;

public class ProductDetailFragment extends BaseFragment {

    //region - constants
    private static final String ARG_PRODUCT_DETAIL = "ARG_PRODUCT_DETAIL";
    //endregion

    //region - view binding

    @BindView(R.id.product_detail_information_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.product_detail_information_viewPager)
    ViewPager2 viewPager;

    //endregion

    //region - variables

    private ProductDetailPagerAdapter pagerAdapter;
    private SkinCareProductDetail productDetail;

    //endregion

    //region - constructor

    public ProductDetailFragment() {
    }

    //endregion

    //region - instantiation

    public static ProductDetailFragment newInstance(SkinCareProductDetail productDetail) {
        Bundle args = new Bundle();
        // The detail travels as a JSON string, so Parser.parseProductDetail must be able to read
        // back what Parser.toJson writes here.
        args.putString(ARG_PRODUCT_DETAIL, Parser.getInstance().toJson(productDetail));
        ProductDetailFragment fragment = new ProductDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }


    //endregion

    //region - lifecycle


    @Override
    protected void getArgumentsData(@NonNull Bundle arguments) {
        super.getArgumentsData(arguments);
        // TextUtils.isEmpty treats both a missing key (null) and an empty string as absent, and in
        // either case productDetail stays null.
        String productDetail = arguments.getString(ARG_PRODUCT_DETAIL, null);
        if (!TextUtils.isEmpty(productDetail)) {
            this.productDetail = Parser.getInstance().parseProductDetail(productDetail);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupUI();

    }


    //endregion

    //region - setup UI

    private void setupUI() {

        setupTabs();

    }

    private void setupTabs() {

        // Building the adapter from this fragment ties the page fragments to this fragment's child
        // fragment manager and lifecycle.
        pagerAdapter = new ProductDetailPagerAdapter(this);
        // This has to come before setAdapter, because createFragment reads the detail whenever a
        // page is built.
        pagerAdapter.setSkinCareProductDetail(productDetail);
        viewPager.setAdapter(pagerAdapter);
        // With saving off, ViewPager2 does not save or restore its position or the adapter's page
        // fragments. Pages are rebuilt from the current detail instead.
        viewPager.setSaveEnabled(false);
        // Swiping is off, so the page changes only when a tab is tapped, through the mediator.
        viewPager.setUserInputEnabled(false);


        // This is a one-element array so the lambda can change it: captured locals must be
        // effectively final. It stays true only until the first configure call.
        final boolean[] isFirst = {true};

        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {

            // The position indexes the enum directly, matching
            // ProductDetailPagerAdapter.createFragment. With two constants, position 0 gives
            // OVERVIEW and position 1 gives INGREDIENTS.
            ProductInformationTab productInformationTab = ProductInformationTab.values()[position];

            // Passing tab.view as the parent with attachToRoot false gives the view proper layout
            // params without adding it; setCustomView adds it below.
            LinearLayout tabView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_selected_tab, tab.view, false);


            TextView tvTab = tabView.findViewById(R.id.product_detail_information_tablayout_tvTabTitle);
            tvTab.setText(productInformationTab.getTitleResId());

            // The selection listener is added after attach(), so it never sees the initial
            // selection. This flag therefore paints the first configured tab (OVERVIEW at position
            // 0) purple with white text, and later tabs keep the layout's default look.
            if(isFirst[0]) {
                    isFirst[0] = false;
                    tabView.setBackgroundResource(R.drawable.shape_rounded_background_purple_medium_dark);
                tvTab.setTextColor(getResources().getColor(R.color.white));

            }

            tab.setCustomView(tabView);
            tab.setText(productInformationTab.getTitleResId());

        });

        tabLayoutMediator.attach();
        // Selecting a tab gives it a purple background and white text; unselecting gives a white
        // background and secondaryNoAlpha text. Both handlers also reset the title from the enum.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                LinearLayout tabView = (LinearLayout) tab.getCustomView();
                ProductInformationTab productInformationTab = ProductInformationTab.values()[tab.getPosition()];
                // If a tab has no custom view, restyling is skipped.
                if(tabView != null) {
                    TextView tvTab = tabView.findViewById(R.id.product_detail_information_tablayout_tvTabTitle);
                    tvTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                    tvTab.setText(productInformationTab.getTitleResId());
                    tabView.setBackgroundResource(R.drawable.shape_rounded_background_purple_medium_dark);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                LinearLayout tabView = (LinearLayout) tab.getCustomView();
                ProductInformationTab productInformationTab = ProductInformationTab.values()[tab.getPosition()];
                if(tabView != null) {
                    TextView tvTab = (TextView) tabView.findViewById(R.id.product_detail_information_tablayout_tvTabTitle);
                    tvTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.secondaryNoAlpha));
                    tvTab.setText(productInformationTab.getTitleResId());
                    tabView.setBackgroundResource(R.drawable.shape_rounded_background_white);
                }

            }

            // A reselected tab already has the selected styling, so nothing changes.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    //endregion

    //region - nested types

    public enum ProductInformationTab {

        /**
         * The constant order sets the tab positions and the page count, through values().length in
         * the adapter. A new constant also needs a case in
         * ProductDetailPagerAdapter.createFragment.
         */
        OVERVIEW(R.string.overview),
        INGREDIENTS(R.string.ingredients);

        /**
         * This is the string resource id shown as the tab title.
         */
        private int titleResId;

        ProductInformationTab(int titleResId){
            this.titleResId = titleResId;
        }


        public int getTitleResId() {
            return titleResId;
        }
    }

    //endregion


    @Override
    protected int getLayoutResId() {
        // This layout must contain the tab layout and view pager IDs bound above.
        return R.layout.fragment_product_detail;
    }

}

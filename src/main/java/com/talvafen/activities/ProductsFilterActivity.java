/*
 * Filter screen that offers price ranges for the user's country and a list of brand names passed
 * in by the caller. It returns the chosen price range and the selected brands as the activity
 * result. onCreate binds the views and then builds the toolbar, the price list and the brand list,
 * in that order. The brand list must be built before showBrands or onApplyClick run, because both
 * read brandsAdapter. A price click updates selectedPriceRange, which onApplyClick reads when the
 * user applies the filter.
 */
package com.talvafen.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.activities.base.TroveBaseActivity;
import com.talvafen.adapters.items.ProductFilterBrandItem;
import com.talvafen.adapters.items.ProductFilterPriceItem;
import com.talvafen.models.products.FilterPriceRange;
import com.talvafen.utils.TroveUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProductsFilterActivity extends TroveBaseActivity {

    /**
     * Number of brands shown while the list is collapsed; it is also the threshold above which the
     * see-all and see-less links stay visible.
     */
    private static final int MIN_BRANDS_TO_SHOW_COUNT = 4;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recycler_prices)
    RecyclerView recyclerPrices;

    @BindView(R.id.recycler_brands)
    RecyclerView recyclerBrands;

    @BindView(R.id.text_see_all_brand)
    TextView textSeeAllBrand;

    @BindView(R.id.text_see_less_brand)
    TextView textSeeLessBrand;

    private FlexibleAdapter<ProductFilterPriceItem> pricesAdapter;

    private FlexibleAdapter<ProductFilterBrandItem> brandsAdapter;

    /**
     * Stays null until selectPriceRange finds an item; while it is null, onApplyClick sends no
     * price extras.
     */
    private FilterPriceRange selectedPriceRange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products_filter);
        // Views must be bound before the setup methods run, since each one touches bound views.
        ButterKnife.bind(this);

        setupToolbar();

        setupPricesList();

        setupBrandsList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.products_filter_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The close menu item behaves like the back button, so the activity ends without
            // setting a result.
            case R.id.action_close:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Expands every brand, then swaps the see-all link for the see-less link.
     */
    @OnClick(R.id.text_see_all_brand)
    public void onSeeAllBrandsClick() {
        showBrands(true);

        textSeeAllBrand.setVisibility(View.GONE);
        textSeeLessBrand.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.text_see_less_brand)
    public void onSeeLessBrandsClick() {
        showBrands(false);

        textSeeAllBrand.setVisibility(View.VISIBLE);
        textSeeLessBrand.setVisibility(View.GONE);
    }

    /**
     * Returns the selected brands and, when a price range is selected, the min and max of
     * selectedPriceRange under the PARAM_PRODUCTS_FILTER_* keys, which the caller must read with the
     * same names. The brand list may be empty.
     */
    @OnClick(R.id.button_apply)
    public void onApplyClick() {
        List<String> selectedBrands = new ArrayList<>();
        // Null items are skipped, and only brands whose isSelected returns true are sent back, in
        // list order.
        for (int index = 0; index < brandsAdapter.getItemCount(); index++) {
            ProductFilterBrandItem brandItem = brandsAdapter.getItem(index);
            if (brandItem != null && brandItem.isSelected()) {
                selectedBrands.add(brandItem.getBrandName());
            }
        }

        Intent result = new Intent();
        if (selectedPriceRange != null) {
            result.putExtra("PARAM_PRODUCTS_FILTER_MIN_PRICE", selectedPriceRange.getMin());
            result.putExtra("PARAM_PRODUCTS_FILTER_MAX_PRICE", selectedPriceRange.getMax());
        }
        // The cast holds because selectedBrands was created as an ArrayList above.
        result.putStringArrayListExtra("PARAM_PRODUCTS_FILTER_SELECTED_BRANDS", (ArrayList<String>) selectedBrands);
        setResult(RESULT_OK, result);
        finish();
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void setupPricesList() {
        // The ranges come from the price filter for the country that TroveUtils reports for this
        // context; a null list leaves the price list empty.
        List<FilterPriceRange> priceRanges = TroveUtils.getPriceFilterForCountry(TroveUtils.getUserCountry(this))
                .getPriceRanges();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerPrices.setLayoutManager(layoutManager);
        recyclerPrices.setHasFixedSize(false);
        recyclerPrices.setNestedScrollingEnabled(false);
        recyclerPrices.setItemAnimator(null);

        List<ProductFilterPriceItem> priceItems = new ArrayList<>();
        if (priceRanges != null) {
            for (FilterPriceRange priceRange : priceRanges) {
                priceItems.add(new ProductFilterPriceItem(priceRange));
            }
        }

        pricesAdapter = new FlexibleAdapter<>(priceItems);
        // Single selection mode
        pricesAdapter.setMode(1);
        // Every tap on a price row goes through selectPriceRange, the same path as the initial
        // selection.
        pricesAdapter.addListener((FlexibleAdapter.OnItemClickListener) (v, position) -> {
            selectPriceRange(position);
            return false;
        });
        recyclerPrices.setAdapter(pricesAdapter);

        // Select the first price range
        selectPriceRange(0);
    }

    private void selectPriceRange(int position) {
        pricesAdapter.toggleSelection(position);
        // The whole range is redrawn, not just the tapped row, so the row that loses its selection
        // in single mode also refreshes its look.
        pricesAdapter.notifyItemRangeChanged(0, pricesAdapter.getItemCount());
        ProductFilterPriceItem priceItem = pricesAdapter.getItem(position);
        if (priceItem != null) {
            selectedPriceRange = priceItem.getPriceRange();
        }
    }

    private void setupBrandsList() {
        // Extract the brand names string array
        List<String> brandNames = getIntent().getStringArrayListExtra("PARAM_PRODUCTS_FILTER_BRANDS");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerBrands.setLayoutManager(layoutManager);
        recyclerBrands.setHasFixedSize(false);
        recyclerBrands.setNestedScrollingEnabled(false);
        recyclerBrands.setItemAnimator(null);

        List<ProductFilterBrandItem> brandItems = new ArrayList<>();
        if (brandNames != null) {
            for (String brandName : brandNames) {
                // Each brand item is built with true as its second argument.
                brandItems.add(new ProductFilterBrandItem(brandName, true));
            }
        }
        brandsAdapter = new FlexibleAdapter<>(brandItems);
        recyclerBrands.setAdapter(brandsAdapter);

        // Show the Button only if the brands are more than 4
        if (brandItems.size() <= MIN_BRANDS_TO_SHOW_COUNT) {
            textSeeAllBrand.setVisibility(View.GONE);
            textSeeLessBrand.setVisibility(View.GONE);
        }

        // The list always starts collapsed, whatever the brand count.
        showBrands(false);
    }

    /**
     * Sets each item's expanded flag by its index, then redraws the whole list. With showAll every
     * item is expanded; otherwise items from index MIN_BRANDS_TO_SHOW_COUNT on are collapsed.
     */
    private void showBrands(boolean showAll) {
        for (int index = 0; index < brandsAdapter.getItemCount(); index++) {
            ProductFilterBrandItem brandItem = brandsAdapter.getItem(index);
            if (brandItem != null) {
                // Example: with 6 items and showAll false, indices 0 to 3 are expanded and 4 and 5
                // are collapsed.
                if (!showAll && index >= MIN_BRANDS_TO_SHOW_COUNT) {
                    brandItem.setExpanded(false);
                } else {
                    brandItem.setExpanded(true);
                }
            }
        }

        // A full refresh is needed because the expanded flag may have changed on any item.
        brandsAdapter.notifyDataSetChanged();
    }
}

/*
 * Shows a product filter dialog that slides up from the bottom, listing a price range row, an
 * optional category checklist and a brand checklist in a FlexibleAdapter. onInit derives a working
 * tempFilterData from the injected filterData, and updateUI rebuilds the whole list from it.
 * Shared check listeners keep each section's leading select-all row in step with the other rows
 * and enable the reset and apply controls. onApplyClick reads the check and price state back out
 * of the list items and passes it to the listener. onResetClick rebuilds the working data from
 * filterData, resets it and redraws the list.
 */
package com.talvafen.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.adapters.items.CheckboxItem;
import com.talvafen.adapters.items.ExpandableSectionItem;
import com.talvafen.adapters.items.PriceFilterItem;
import com.talvafen.dialogs.base.BaseDialogFragment;
import com.talvafen.models.ProductFilterData;
import com.talvafen.models.products.ProductType;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.ISectionable;

import java.util.ArrayList;
import java.util.List;

public class DialogFilter extends BaseDialogFragment {

    public static final String TAG = "DialogFilter";

    @BindView(R.id.recycler_filter) RecyclerView recyclerFilter;
    @BindView(R.id.text_reset_filter) TextView textResetFilter;
    @BindView(R.id.button_apply) Button buttonApply;

    /**
     * Replaced on every updateUI; the price item is always added first, and onApplyClick depends
     * on it being at position 0.
     */
    private FlexibleAdapter<AbstractFlexibleItem> adapter;
    private OnFilterChangedEvent listener;
    /**
     * Working state shown in the list; filterData is only read, so reset can rebuild from it.
     */
    private ProductFilterData tempFilterData;
    /**
     * Sections from the most recent build; null if that section was never built, and onApplyClick
     * then keeps the previously filtered values.
     */
    private ExpandableSectionItem categorySection;
    private ExpandableSectionItem brandSection;
    /**
     * Carry each section's expanded state across the rebuild in onResetClick; updateUI passes them
     * to the new section items.
     */
    private boolean categorySectionExpanded;
    private boolean brandSectionExpanded;
    /**
     * Shared by every checkbox in the category section; the section is passed so the handler can
     * find that section's select-all row.
     */
    private CompoundButton.OnCheckedChangeListener onCategoryCheckedChangeListener = (buttonView, isChecked) -> {
        handleItemCheckState(buttonView, isChecked, categorySection);
    };
    private CompoundButton.OnCheckedChangeListener onBrandCheckedChangeListener = (buttonView, isChecked) -> {
        handleItemCheckState(buttonView, isChecked, brandSection);
    };

    /**
     * Assigned by DialogFilterBuilder.injectArguments; while false the category section is never
     * built, even when categories exist.
     */
    boolean showCategoryFilter = false;

    ProductFilterData filterData;

    public void setOnFilterChangedListener(DialogFilter.OnFilterChangedEvent listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // slide up from the bottom
        View container = ((ViewGroup) dialog.getWindow().getDecorView()).getChildAt(0);
        Animation animationSlideFromButton = AnimationUtils.loadAnimation(context, R.anim.appear_bottom_popup);
        container.startAnimation(animationSlideFromButton);
        return dialog;
    }

    @Override
    protected void onInit() {
        setCancelable(true);

        // Reset and apply begin enabled only if the working data already has active filters
        // according to hasFiltered.
        tempFilterData = ProductFilterData.fromFilterData(filterData);

        textResetFilter.setEnabled(tempFilterData.hasFiltered());
        buttonApply.setEnabled(tempFilterData.hasFiltered());

        // Dividers are drawn only for items of the expandable section view type, including the
        // final one.
        recyclerFilter.addItemDecoration(new FlexibleItemDecoration(getContext())
                .withDefaultDivider(Integer.valueOf(R.layout.item_expandable_section))
                .withDrawDividerOnLastItem(true));

        updateUI();
    }

    private void updateUI() {
        // A fresh adapter discards the previous items and their check state, so the list reflects
        // only tempFilterData plus the saved expansion flags.
        adapter = new FlexibleAdapter<>(new ArrayList<>());
        adapter.addListener((FlexibleAdapter.OnItemClickListener) (view, position) -> {
            return false;
        });

        // Price Filter

        String currency = tempFilterData.priceRange.getCurrency();
        float priceRangeMin = tempFilterData.priceRange.getMin();
        float priceRangeMax = tempFilterData.priceRange.getMax();
        // With no filteredPriceRange the selection covers the full range; for example, a range of
        // 10 to 500 with no filter places the handles at 10 and 500.
        float selectedPriceRangeMin = tempFilterData.filteredPriceRange != null ? tempFilterData.filteredPriceRange.getMin() : priceRangeMin;
        float selectedPriceRangeMax = tempFilterData.filteredPriceRange != null ? tempFilterData.filteredPriceRange.getMax() : priceRangeMax;
        PriceFilterItem priceFilterItem = new PriceFilterItem(currency, priceRangeMin, priceRangeMax, selectedPriceRangeMin, selectedPriceRangeMax);
        // Any price change enables reset and apply, even if the handles are later moved back.
        priceFilterItem.setOnPriceFilterChangedListener((minPrice, maxPrice) -> {
            textResetFilter.setEnabled(true);
            buttonApply.setEnabled(true);
        });
        adapter.addItem(priceFilterItem);

        // Category Filter

        if (showCategoryFilter && (tempFilterData.categories != null && tempFilterData.categories.size() > 0)) {

            // Only sizes are compared: with 4 categories and 4 filtered entries the section starts
            // fully selected.
            boolean isAllSelected = tempFilterData.filteredCategories != null && tempFilterData.filteredCategories.size() == tempFilterData.categories.size();

            categorySection = new ExpandableSectionItem(
                    getString(R.string.text_category),
                    categorySectionExpanded
            );

            // The select-all row is always sub-item 0, so handleItemCheckState and onApplyClick
            // skip index 0 and map sub-item i to categories.get(i - 1).
            CheckboxItem checkAllCategoryItem = new CheckboxItem(
                    categorySection,
                    getString(tempFilterData.filteredCategories != null && isAllSelected ? R.string.text_deselect_all : R.string.text_select_all),
                    isAllSelected
            );
            checkAllCategoryItem.setOnCheckedChangeListener(onCategoryCheckedChangeListener);
            categorySection.addSubItem(checkAllCategoryItem);

            for (int i = 0; i < tempFilterData.categories.size(); i++) {
                ProductType productType = tempFilterData.categories.get(i);
                String title = getString(productType.getNameResId());
                boolean isChecked = tempFilterData.filteredCategories != null && tempFilterData.filteredCategories.contains(productType);
                CheckboxItem checkboxItem = new CheckboxItem(categorySection, title, isChecked);
                checkboxItem.setOnCheckedChangeListener(onCategoryCheckedChangeListener);
                categorySection.addSubItem(checkboxItem);
            }

            adapter.addItem(categorySection);
        }

        // Brand Filter

        if (tempFilterData.brands != null && tempFilterData.brands.size() > 0) {

            // Same size rule as categories: 3 brands with 3 filtered brands starts the row as
            // checked with the deselect-all title.
            boolean isAllSelected = tempFilterData.filteredBrands != null && tempFilterData.filteredBrands.size() == tempFilterData.brands.size();

            brandSection = new ExpandableSectionItem(
                    getString(R.string.filter_products_brand),
                    brandSectionExpanded
            );

            CheckboxItem checkAllBrandItem = new CheckboxItem(
                    brandSection,
                    getString(tempFilterData.filteredBrands == null || !isAllSelected ? R.string.text_select_all : R.string.text_deselect_all),
                    isAllSelected
            );
            checkAllBrandItem.setOnCheckedChangeListener(onBrandCheckedChangeListener);
            brandSection.addSubItem(checkAllBrandItem);

            for (int i = 0; i < tempFilterData.brands.size(); i++) {
                // Brand rows use the brand string itself as their title, which onApplyClick reads
                // back as the selected value.
                String brand = tempFilterData.brands.get(i);
                boolean isChecked = tempFilterData.filteredBrands != null && tempFilterData.filteredBrands.contains(brand);
                CheckboxItem checkboxItem = new CheckboxItem(brandSection, brand, isChecked);
                checkboxItem.setOnCheckedChangeListener(onBrandCheckedChangeListener);
                brandSection.addSubItem(checkboxItem);
            }

            adapter.addItem(brandSection);
        }

        recyclerFilter.setAdapter(adapter);
        // Sections created with an expanded flag of true open here, which restores the layout
        // after a reset.
        adapter.expandItemsAtStartUp();
    }

    /**
     * A checkbox sits inside its row, so the containing row view is located first; NO_POSITION
     * comes back if that row is not currently attached.
     */
    private int getChildAdapterPosition(View view) {
        View itemView = recyclerFilter.findContainingItemView(view);
        return recyclerFilter.getChildAdapterPosition(itemView);
    }

    /**
     * Enables reset and apply, then either updates the select-all row from the other rows or
     * pushes the select-all state onto them; notifyDataSetChanged rebinds every row so the boxes
     * show the new state.
     */
    private void handleItemCheckState(View view, boolean isChecked, ExpandableSectionItem section) {
        int position = getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        AbstractFlexibleItem item = adapter.getItem(position);
        if (item instanceof CheckboxItem) {
            textResetFilter.setEnabled(true);
            buttonApply.setEnabled(true);

            List<ISectionable> subItems = section.getSubItems();
            CheckboxItem checkAllItem = (CheckboxItem) subItems.get(0);

            String title = ((CheckboxItem) item).getTitle();
            // The select-all row is recognised by its title, which only ever holds one of these
            // two strings.
            boolean isCheckAllButton = title.equals(getString(R.string.text_select_all)) || title.equals(getString(R.string.text_deselect_all));
            if (!isCheckAllButton) {
                // For example, with select-all plus three rows, checking the third while the other
                // two are already checked sets select-all to checked with the deselect-all title.
                boolean isAllSelected = true;
                for (int i = 1; i < subItems.size(); i++) {
                    if (!((CheckboxItem) subItems.get(i)).isChecked()) {
                        isAllSelected = false;
                        break;
                    }
                }
                checkAllItem.setChecked(isAllSelected);
                checkAllItem.setTitle(getString(isAllSelected ? R.string.text_deselect_all : R.string.text_select_all));
                adapter.notifyDataSetChanged();
                return;
            }

            // Toggling select-all sets every other row in the section to the same state and swaps
            // its own title to match.
            checkAllItem.setTitle(getString(isChecked ? R.string.text_deselect_all : R.string.text_select_all));
            for (int i = 1; i < subItems.size(); i++) {
                CheckboxItem checkboxItem = (CheckboxItem) subItems.get(i);
                checkboxItem.setChecked(isChecked);
            }

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The dialog is dismissed first, but the values are still read from the adapter items, which
     * remain in memory.
     */
    @OnClick(R.id.button_apply) public void onApplyClick() {
        dismiss();

        List<ProductType> categories = new ArrayList<>();
        if (categorySection != null) {
            List<ISectionable> subItems = categorySection.getSubItems();
            for (int i = 1; i < subItems.size(); i++) {
                CheckboxItem checkboxItem = (CheckboxItem) subItems.get(i);
                if (checkboxItem.isChecked()) {
                    // The offset skips the select-all row, so category sub-item 2 maps to
                    // categories.get(1).
                    categories.add(tempFilterData.categories.get(i - 1));
                }
            }
            // When nothing is checked the result is null rather than an empty list, the same as in
            // the interface passed to the listener.
            if (categories.size() == 0) {
                categories = null;
            }
        } else {
            // Without a category section the earlier category filter passes through unchanged.
            categories = tempFilterData.filteredCategories;
        }

        List<String> brands = new ArrayList<>();
        if (brandSection != null) {
            List<ISectionable> subItems = brandSection.getSubItems();
            for (int i = 1; i < subItems.size(); i++) {
                CheckboxItem checkboxItem = (CheckboxItem) subItems.get(i);
                if (checkboxItem.isChecked()) {
                    brands.add(checkboxItem.getTitle());
                }
            }
            if (brands.size() == 0) {
                brands = null;
            }
        } else {
            brands = tempFilterData.filteredBrands;
        }

        // Safe to cast because the price row is always the first item added in updateUI.
        PriceFilterItem priceFilterItem = (PriceFilterItem) adapter.getItem(0);
        float minPrice = priceFilterItem.getSelectedMinPrice();
        float maxPrice = priceFilterItem.getSelectedMaxPrice();

        if (listener != null) {
            listener.onFilterApplied(minPrice, maxPrice, categories, brands);
        }
    }

    @OnClick(R.id.button_close) public void onCloseClick() {
        dismiss();
    }

    @OnClick(R.id.text_reset_filter) public void onResetClick() {
        // Rebuilding from filterData discards every unapplied change before resetFilters clears
        // the filters.
        tempFilterData = ProductFilterData.fromFilterData(filterData);
        tempFilterData.resetFilters();

        textResetFilter.setEnabled(false);
        // Apply stays enabled when the original data had filters, so the cleared state can be
        // applied to remove them.
        buttonApply.setEnabled(filterData.hasFiltered());

        // Expansion is captured before updateUI replaces the section objects.
        if (categorySection != null) {
            categorySectionExpanded = categorySection.isExpanded();
        }
        if (brandSection != null) {
            brandSectionExpanded = brandSection.isExpanded();
        }
        updateUI();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_filter;
    }

    @Override
    protected int getThemeResId() {
        return R.style.BottomSheetDialogTheme_Fullscreen;
    }

    /**
     * categories and brands are null when their section was built but left unchecked; otherwise
     * they may carry the earlier filter values.
     */
    public interface OnFilterChangedEvent {
        void onFilterApplied(float minPrice, float maxPrice, List<ProductType> categories, List<String> brands);
    }
}

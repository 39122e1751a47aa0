/*
 * Shows one brand as a checkbox in a product filter list. The item keeps its own selected and
 * expanded state. Checkbox changes write into the selected state and switch the font between bold
 * and regular. The expanded state, set from outside through setExpanded, collapses the row to zero
 * height on bind so that it stays in the adapter without showing. Items with the same brand name
 * count as equal.
 */
package com.talvafen.adapters.items;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.List;

public class ProductFilterBrandItem extends AbstractFlexibleItem<ProductFilterBrandItem.ViewHolder> {

    private String brandName;
    /**
     * Starts false and changes only through the checkbox listener installed in bindViewHolder.
     */
    private boolean isSelected;
    /**
     * Read only on bind, so changes from setExpanded show after the row is rebound.
     */
    private boolean isExpanded;

    public ProductFilterBrandItem(String brandName, boolean isExpanded) {
        this.brandName = brandName;
        this.isExpanded = isExpanded;
        this.isSelected = false;
    }

    public String getBrandName() {
        return brandName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ProductFilterBrandItem) {
            ProductFilterBrandItem inItem = (ProductFilterBrandItem) o;
            // Equality looks only at brandName; selection and expansion are ignored.
            return this.brandName.equals(inItem.brandName);
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        Context context = holder.itemView.getContext();

        holder.checkBoxBrand.setText(brandName);
        // The old listener is removed before setChecked, because a recycled holder may still carry
        // another item's listener, which would otherwise write this state into that item.
        holder.checkBoxBrand.setOnCheckedChangeListener(null);
        holder.checkBoxBrand.setChecked(isSelected);
        // Bold marks a selected brand, regular an unselected one; the listener below applies the
        // same rule on each toggle.
        holder.checkBoxBrand.setTypeface(TypefaceUtils.load(context.getAssets(), isSelected ? "fonts/Roboto-Bold.ttf" : "fonts/Roboto-Regular.ttf"));
        holder.checkBoxBrand.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isSelected = isChecked;
            buttonView.setTypeface(TypefaceUtils.load(context.getAssets(), isChecked ? "fonts/Roboto-Bold.ttf" : "fonts/Roboto-Regular.ttf"));
        });

        // The cast assumes the row sits directly in a RecyclerView.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (isExpanded) {
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
        } else {
            // A collapsed row keeps its place and its state in the adapter but takes no height on
            // screen.
            layoutParams.height = 0;
        }
        holder.itemView.setLayoutParams(layoutParams);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_products_filter_brand;
    }

    class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.checkbox_brand)
        CheckBox checkBoxBrand;

        private ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}

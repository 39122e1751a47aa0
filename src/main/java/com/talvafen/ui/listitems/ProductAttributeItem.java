/*
 * Shows one attribute as text with an optional icon on the start side, inside the shared chip
 * layout, under the header passed to the constructor.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.TextView;

import com.talvafen.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;
import java.util.Objects;

/**
 * A row for one attribute of a product: its icon and name. An image id of 0 shows the text alone.
 */
public class ProductAttributeItem extends AbstractSectionableItem<ProductAttributeItem.ViewHolder, AbstractHeaderItem> {

    private final int imageResId;
    private final String title;

    public ProductAttributeItem(AbstractHeaderItem header, int imageResId, String title) {
        super(header);
        this.imageResId = imageResId;
        this.title = title;
    }

    /**
     * Equal when icon and title match; the header is not compared, and the getClass check keeps
     * other item types, subclasses included, unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProductAttributeItem item = (ProductAttributeItem) o;
        return imageResId == item.imageResId && Objects.equals(title, item.title);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal items share a hash.
        return Objects.hash(imageResId, title);
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        holder.tvTitle.setText(title);
        // The relative variant puts the icon at the start edge, left in left-to-right text and
        // right in right-to-left, and clears the other three sides on a reused chip.
        holder.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(imageResId, 0, 0, 0);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_chip;
    }

    static class ViewHolder extends FlexibleViewHolder {

        final TextView tvTitle;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // Only the title view is needed; the icon lives on it as a compound drawable.
            tvTitle = view.findViewById(R.id.item_chip_tvTitle);
        }
    }
}

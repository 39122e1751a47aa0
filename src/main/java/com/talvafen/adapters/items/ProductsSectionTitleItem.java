/*
 * Header item for a FlexibleAdapter product grid that holds a title text and an icon resource id.
 * The holder finds both views once when it is created. Each bind first widens the row when the
 * grid is staggered, then sets the icon and the text.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.talvafen.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

/**
 * A section title in the products grid, with its icon. It spans all columns.
 */
public class ProductsSectionTitleItem extends AbstractFlexibleItem<ProductsSectionTitleItem.ViewHolder> {

    private final String title;
    /**
     * A drawable resource id, passed straight to setImageResource.
     */
    private final int iconResId;

    public ProductsSectionTitleItem(String title, int iconResId) {
        this.title = title;
        this.iconResId = iconResId;
    }

    @Override
    public boolean equals(Object o) {
        // Equality and the hash use only the title, so two headers with the same text but
        // different icons count as the same item. A null title makes both throw.
        return o instanceof ProductsSectionTitleItem && title.equals(((ProductsSectionTitleItem) o).title);
    }

    @Override
    public int hashCode() {
        return title.hashCode();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_products_section_title;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        // The full-span flag exists only on staggered grid params; under other layout managers the
        // header is laid out like any other row.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
        }
        holder.imageIcon.setImageResource(iconResId);
        holder.textTitle.setText(title);
    }

    static class ViewHolder extends FlexibleViewHolder {
        final ImageView imageIcon;
        final TextView textTitle;

        ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            imageIcon = view.findViewById(R.id.image_icon);
            textTitle = view.findViewById(R.id.text_title);
        }
    }
}

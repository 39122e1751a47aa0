/*
 * Item for a FlexibleAdapter product grid that shows one ProductType. The holder finds the icon
 * and title views once, and each bind fills them from the type's icon and name resource ids.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvafen.R;
import com.talvafen.models.products.ProductType;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

/**
 * A product type tile in the products grid: its icon above its name.
 */
public class ProductsTypeItem extends AbstractFlexibleItem<ProductsTypeItem.ViewHolder> {

    private final ProductType type;

    public ProductsTypeItem(ProductType type) {
        this.type = type;
    }

    /**
     * Lets code that holds the item find which type a tile stands for.
     */
    public ProductType getType() {
        return type;
    }

    /**
     * Two tiles are equal when they hold the same ProductType, compared with ==. hashCode follows
     * the type, and a null type makes it throw.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof ProductsTypeItem && type == ((ProductsTypeItem) o).type;
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_products_type;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        // The type supplies resource ids rather than text, so the name shown comes from the app's
        // resources.
        holder.imageIcon.setImageResource(type.getIconResId());
        holder.textTitle.setText(type.getNameResId());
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

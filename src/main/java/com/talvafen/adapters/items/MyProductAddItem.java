/*
 * A fixed tile for a FlexibleAdapter list. bindViewHolder sets nothing, so the layout alone
 * decides how it looks, and the holder only looks up the background view.
 */
package com.talvafen.adapters.items;

import android.view.View;

import com.talvafen.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

/**
 * The first tile of the user's products, offering to add one. The screen handles the tap.
 */
public class MyProductAddItem extends AbstractFlexibleItem<MyProductAddItem.ViewHolder> {


    /**
     * The item holds no state, so every instance looks the same.
     */
    public MyProductAddItem() {
    }

    /**
     * Any two instances are equal and share the class's hash, so the adapter treats every add tile
     * as the same item.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof MyProductAddItem;
    }

    @Override
    public int hashCode() {
        return MyProductAddItem.class.hashCode();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_my_product_add;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
    }

    static class ViewHolder extends FlexibleViewHolder {
        final View viewBackground;

        ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            viewBackground = view.findViewById(R.id.view_background);
        }
    }
}

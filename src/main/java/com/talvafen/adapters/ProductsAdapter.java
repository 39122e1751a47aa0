package com.talvafen.adapters;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.List;

/**
 * Adapter of the product grids. Keeps the listener the product rows call when their heart is
 * tapped; the adapter itself never calls it.
 */
public class ProductsAdapter extends FlexibleAdapter<AbstractFlexibleItem> {

    private final OnLikeClickListener onLikeClickListener;

    public ProductsAdapter(List<AbstractFlexibleItem> items,
            OnLikeClickListener onLikeClickListener) {
        super(items);
        this.onLikeClickListener = onLikeClickListener;
    }

    public OnLikeClickListener getOnLikeClickListener() {
        return onLikeClickListener;
    }

    public interface OnLikeClickListener {
        void onClick(int position);
    }
}

/*
 * Shows one UserStashProduct in the horizontal recently-used list, using the wishlist product
 * layout. On bind, UIHelpers loads the image into the holder and hands back the texts that fill
 * the brand and name views. getStashProduct exposes the wrapped product, and equality follows that
 * product.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvafen.R;
import com.talvafen.data.models.products.domain.UserStashProduct;
import com.talvafen.utils.UIHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;
import java.util.Objects;

/**
 * Row of the horizontal list of recently used stash products: image, brand and name. It reuses
 * the wishlist product layout, like SkincareProductHorizontalItem.
 */
public class RecentlyUsedProductHorizontalItem extends AbstractSectionableItem<RecentlyUsedProductHorizontalItem.ViewHolder, AbstractHeaderItem> {

    /**
     * Fixed at construction; both binding and equality use it.
     */
    private final UserStashProduct stashProduct;

    public RecentlyUsedProductHorizontalItem(AbstractHeaderItem header, UserStashProduct stashProduct) {
        super(header);
        this.stashProduct = stashProduct;
    }

    public UserStashProduct getStashProduct() {
        return stashProduct;
    }

    @Override
    public int getLayoutRes() {
        // Borrowed layout: changing item_wishlist_product changes this row too.
        return R.layout.item_wishlist_product;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Same class and equal stash products, as judged by UserStashProduct.equals; two null
        // products count as equal.
        return Objects.equals(stashProduct, ((RecentlyUsedProductHorizontalItem) o).stashProduct);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null product, which matches equals.
        return Objects.hashCode(stashProduct);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        // The helper loads the image and returns the brand and product names first.
        String[] names = UIHelpers.loadStashProductImageAndExtractData(holder.ivImage, stashProduct);
        // The returned array needs at least two entries, or these lines throw
        // ArrayIndexOutOfBoundsException.
        holder.tvBrandName.setText(names[0]);
        holder.tvProductName.setText(names[1]);
    }

    static class ViewHolder extends FlexibleViewHolder {

        final ImageView ivImage;
        final TextView tvBrandName;
        final TextView tvProductName;

        /**
         * View ids come from item_wishlist_product, which matches getLayoutRes.
         */
        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ivImage = view.findViewById(R.id.item_wishlist_product_ivImage);
            tvBrandName = view.findViewById(R.id.item_wishlist_product_tvBrandName);
            tvProductName = view.findViewById(R.id.item_wishlist_product_tvProductName);
        }
    }
}

/*
 * Shows one SkinCareProduct as a list row with its image, brand name and product name, grouped
 * under a section header. FlexibleAdapter inflates item_wishlist_product and builds the holder
 * through createViewHolder. bindViewHolder then starts the image load with Glide and fills in both
 * texts. getProduct lets callers read back the product behind a row, for example when it is
 * tapped.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.base.glide.GlideApp;
import com.talvafen.data.models.products.domain.SkinCareProduct;
import com.talvafen.utils.GeneralHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;
import java.util.Objects;

public class SkincareProductHorizontalItem extends AbstractSectionableItem<SkincareProductHorizontalItem.ViewHolder, AbstractHeaderItem> {

    private SkinCareProduct product;

    public SkincareProductHorizontalItem(AbstractHeaderItem header, SkinCareProduct product) {
        super(header);
        this.product = product;
    }

    public SkinCareProduct getProduct() {
        return product;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_wishlist_product;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public boolean equals(Object o) {
        // Items are equal when they have the same class and hold equal products. The comparison
        // uses Objects.equals, so two null products also match, and the header plays no part.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SkincareProductHorizontalItem item = (SkincareProductHorizontalItem) o;
        return Objects.equals(product, item.product);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        // Glide ties the request to the image view, so a later load into the same recycled view
        // replaces this one instead of racing it.
        GlideApp.with(holder.ivImage)
                .load(GeneralHelpers.getLoadableImageUrl(product.imageUrl))
                .defaultPlaceholderWithFallbackImage(holder.ivImage.getContext(), R.drawable.placeholder_product_no_image)
                .into(holder.ivImage);

        // A missing brand clears the brand text, which stops a recycled row from showing an
        // earlier brand.
        holder.tvBrandName.setText(product.brand != null ? product.brand.name : null);
        holder.tvProductName.setText(product.name);
    }


    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.item_wishlist_product_ivImage)
        ImageView ivImage;
        @BindView(R.id.item_wishlist_product_tvBrandName)
        TextView tvBrandName;
        @BindView(R.id.item_wishlist_product_tvProductName)
        TextView tvProductName;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }

    }
}

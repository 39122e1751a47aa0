/*
 * Supplies a sectioned list row for one wishlist entry, showing the image, brand name and product
 * name of its skin care product. The adapter inflates item_wishlist_product, builds the holder and
 * binds it. Binding either fills all three views from the product or, when the entry has no skin
 * care product, resets them and logs the entry. getProduct hands the stored entry back to callers.
 */
package com.talvafen.ui.listitems;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.base.glide.GlideApp;
import com.talvafen.data.base.Parser;
import com.talvafen.data.models.products.domain.UserWishlistProduct;
import com.talvafen.ui.headeritems.ProductsHeaderItem;
import com.talvafen.utils.GeneralHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class WishlistProductItem extends AbstractSectionableItem<WishlistProductItem.ViewHolder, AbstractHeaderItem> {
    private static final String TAG = "WishlistProductItem";
    private UserWishlistProduct product;

    /**
     * The header must be a ProductsHeaderItem, which is narrower than the AbstractHeaderItem the
     * base class accepts.
     */
    public WishlistProductItem(ProductsHeaderItem header, UserWishlistProduct productDetails) {
        super(header);
        product = productDetails;
    }

    /**
     * Both equals and hashCode delegate to the product, so equal items always share a hash code.
     * The product must be non-null for either call.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof WishlistProductItem) {
            WishlistProductItem inItem = (WishlistProductItem) obj;
            return product.equals(inItem.product);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return product.hashCode();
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
    public void bindViewHolder(final FlexibleAdapter<IFlexible> adapter, ViewHolder holder, final int position, List<Object> payloads) {
        // With no skinCareProduct the views are cleared so the holder shows nothing from a previous
        // row, and the product is logged as JSON.
        if (product.skinCareProduct != null) {

            // Glide ties the request to this ImageView, so a newer load into the same recycled
            // view replaces this one. The URL first passes through
            // GeneralHelpers.getLoadableImageUrl, and the product no-image drawable is given as
            // the placeholder and fallback.
            GlideApp.with(holder.ivImage)
                    .load(GeneralHelpers.getLoadableImageUrl(product.skinCareProduct.imageUrl))
                    .defaultPlaceholderWithFallbackImage(holder.ivImage.getContext(), R.drawable.placeholder_product_no_image)
                    .into(holder.ivImage);

            // A missing brand gives null text, which a TextView shows as empty, so no brand from
            // an earlier row stays visible.
            holder.tvBrandName.setText(
                    product.skinCareProduct.brand != null ? product.skinCareProduct.brand.name : null);

            holder.tvProductName.setText(product.skinCareProduct.name);

        } else {
            // The pending Glide request for this view is cleared first, so a load started for an
            // earlier row cannot overwrite the placeholder that is set next.
            GlideApp.with(holder.ivImage).clear(holder.ivImage);
            holder.ivImage.setImageResource(R.drawable.placeholder_product_no_image);
            holder.tvBrandName.setText(null);
            holder.tvProductName.setText(null);
            // The whole entry is serialised to JSON for the warning, so the log shows what data
            // arrived without a skin care product.
            Log.w(TAG, String.format("Skin care product is NULL, data = %s", Parser.getInstance().toJson(product)));
        }
    }

    public UserWishlistProduct getProduct() {
        return product;
    }

    static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.item_wishlist_product_ivImage) ImageView ivImage;
        @BindView(R.id.item_wishlist_product_tvBrandName) TextView tvBrandName;
        @BindView(R.id.item_wishlist_product_tvProductName) TextView tvProductName;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }

}

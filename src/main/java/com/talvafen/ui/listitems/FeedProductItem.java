/*
 * Shows one product of a feed user as a list row: image, brand, name and, for some products, a
 * wishlist toggle. bindViewHolder picks the image URL by product type, fills the texts and wires
 * two clicks to the Listener set through setListener. The wishlist toggle changes isWishlisted on
 * the FeedUserProduct object itself, so anything holding that same object sees the new value.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.base.glide.GlideApp;
import com.talvafen.data.enums.FeedUserProductType;
import com.talvafen.data.models.feed.domain.FeedUser;
import com.talvafen.data.models.feed.domain.FeedUserProduct;
import com.talvafen.utils.GeneralHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;
import java.util.Objects;

public class FeedProductItem extends AbstractSectionableItem<FeedProductItem.ViewHolder, AbstractHeaderItem> {

    /**
     * The user is read only for its cognitoId when building the image URL of a manual product.
     */
    private FeedUserProduct product;
    private FeedUser user;

    private FeedProductItem.Listener listener;

    public FeedProductItem(AbstractHeaderItem header, FeedUserProduct product, FeedUser user) {
        super(header);

        this.product = product;
        this.user = user;
    }

    /**
     * Equality and hashCode depend only on product, so two items for the same product with
     * different users or listeners are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        FeedProductItem item = (FeedProductItem) o;

        return Objects.equals(product, item.product);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(product);
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder viewHolder, int position, List<Object> payloads) {
        // Image
        if (product.type == FeedUserProductType.MANUAL) {
            // Manual products load their image through getManualProductSocialImage, which takes
            // the image URL together with the user's cognitoId; every other type goes through
            // getLoadableImageUrl. Both use the no-image placeholder as fallback.
            GlideApp.with(viewHolder.ivImage)
                    .load(GeneralHelpers.getManualProductSocialImage(product.imageUrl, user.cognitoId))
                    .defaultPlaceholderWithFallbackImage(viewHolder.ivImage.getContext(), R.drawable.placeholder_product_no_image)
                    .into(viewHolder.ivImage);

        } else {
            GlideApp.with(viewHolder.ivImage)
                    .load(GeneralHelpers.getLoadableImageUrl(product.imageUrl))
                    .defaultPlaceholderWithFallbackImage(viewHolder.ivImage.getContext(), R.drawable.placeholder_product_no_image)
                    .into(viewHolder.ivImage);
        }

        // Brand Name
        viewHolder.tvBrandName.setText(product.brandName);

        // Product Name
        viewHolder.tvProductName.setText(product.name);

        // Wishlist Button
        if (product.type != null && product.type == FeedUserProductType.GLOBAL && product.skinCareProductId != null) {
            // Show wishlist button only for global products with a skin care product id
            viewHolder.tvCTA.setVisibility(View.VISIBLE);

            // Sets the icon and label from the current flag before any click.
            updateWishlistedStatus(viewHolder, position);

            // Flips the flag first and redraws, then reports getAdapterPosition, which is the
            // holder's position at click time rather than the bind-time position.
            viewHolder.tvCTA.setOnClickListener(v -> {
                product.isWishlisted = !product.isWishlisted;

                updateWishlistedStatus(viewHolder, position);

                if (listener != null) {
                    listener.onPostProductItemWishlistClick(this, viewHolder.getAdapterPosition(), product);
                }
            });

        } else {
            // For manual products or if the data has missing info, hide
            viewHolder.tvCTA.setVisibility(View.GONE);
        }

        // Action
        viewHolder.itemView.setOnClickListener(v -> {
            listener.onPostProductItemClick(product);
        });
    }

    /**
     * Example: isWishlisted true gives the active heart icon at the start of the text and the
     * wishlisted label; false gives the plain heart and the wishlist label.
     */
    private void updateWishlistedStatus(ViewHolder viewHolder, int position) {
        if (product.isWishlisted) {
            viewHolder.tvCTA.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_heart_active, 0, 0, 0);
            viewHolder.tvCTA.setText(R.string.wishlisted);

        } else {
            viewHolder.tvCTA.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_heart, 0, 0, 0);
            viewHolder.tvCTA.setText(R.string.wishlist);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_feed_product;
    }

    /**
     * Read at click time, so it can be set after binding.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Receives row taps and wishlist taps; the wishlist callback runs after isWishlisted has
     * already been flipped, so it carries the new value.
     */
    public interface Listener {
        void onPostProductItemClick(FeedUserProduct feedUserProduct);

        void onPostProductItemWishlistClick(FeedProductItem item, int position, FeedUserProduct feedUserProduct);
    }

    // ViewHolder

    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.item_feed_product_ivImage)
        ImageView ivImage;

        @BindView(R.id.item_feed_product_tvBrandName)
        TextView tvBrandName;

        @BindView(R.id.item_feed_product_tvProductName)
        TextView tvProductName;

        @BindView(R.id.item_feed_product_tvCTA)
        TextView tvCTA;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Shows one product from another user's stash as a sectioned row with an image, brand, name and a
 * wishlist button, and reports taps through a Listener. bindViewHolder fills the views first. It
 * then asks the wishlist repository about this one product and updates the button on the main
 * thread. The subscription lives in a CompositeDisposable that onViewDetached clears. The query
 * result is written back onto the product model itself, and wishlistProductId keeps the matched
 * entry's id for later clicks.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.base.glide.GlideApp;
import com.talvafen.data.Repositories;
import com.talvafen.data.models.products.domain.SkinCareProduct;
import com.talvafen.data.models.products.domain.UserStashProduct;
import com.talvafen.utils.GeneralHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/*
 * Represents a stash view item in the other user profile page
 */
public class OtherUserStashItem extends AbstractSectionableItem<OtherUserStashItem.ViewHolder, AbstractHeaderItem> {
    private UserStashProduct product;
    /**
     * 0 means no wishlist entry has been matched. The field is set only when a query finds one,
     * and wishlist clicks read it to report the current state.
     */
    private int wishlistProductId = 0;
    /**
     * Holds the wishlist queries started by each bind, so that detaching the view can cancel any
     * still pending.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private Listener listener;

    public interface Listener {
        /**
         * The wishlisted flag is true when this item had matched a wishlist entry at the time of
         * the click.
         */
        void onItemWishlistClick(SkinCareProduct product, int adapterPosition, boolean wishlisted);

        void onOpenProductDetail(int productId);

    }
    public OtherUserStashItem(AbstractHeaderItem header, UserStashProduct product) {
        super(header);
        this.product = product;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof OtherUserStashItem) {
            OtherUserStashItem item = (OtherUserStashItem) object;
            return Objects.equals(getHeader(), item.getHeader()) && product.equals(item.product);
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        // The URL goes through GeneralHelpers before loading. A missing or failed image shows the
        // no-image product placeholder.
        GlideApp.with(holder.ivImage)
                .load(GeneralHelpers.getLoadableImageUrl(product.skinCareProduct.imageUrl))
                .defaultPlaceholderWithFallbackImage(holder.ivImage.getContext(), R.drawable.placeholder_product_no_image)
                .cropProductImage(holder.itemView.getContext())
                .into(holder.ivImage);

        // getDimension returns pixels as a float, and the cast truncates; for example, 8.75
        // becomes 8.
        int padding = (int) holder.itemView.getContext().getResources().getDimension(R.dimen.space_xSmall);
        holder.ivImage.setBackgroundResource(R.drawable.shape_rounded_background_stroke);
        holder.ivImage.setPadding(padding, padding, padding, padding);
        holder.tvBrandName.setText(product.skinCareProduct.brand.name);
        holder.tvProductName.setText(product.skinCareProduct.name);
        holder.tvWishlistCTA.setOnClickListener(v -> {
            if (listener != null) {
                // position is the value passed to this bind and is not re-read when the click
                // happens. The click does nothing until setListener has supplied a listener.
                listener.onItemWishlistClick(product.skinCareProduct, position, wishlistProductId != 0);
            }
        });

        // The detail click is attached to this row's item view.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOpenProductDetail(product.skinCareProduct.id);
            }
        });

        // The query sends a one-element id list. Results are observed on the main thread because
        // the callback changes views.
        compositeDisposable.add(Repositories.getInstance().wishlistProductRepository.getWishlistProductsByProductIds(Collections.singletonList(product.skinCareProduct.id))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(skinCareProducts -> {
                    // A null or empty result counts as not wishlisted. Otherwise the first entry's
                    // id is kept; for example, a result holding an entry with id 57 sets
                    // wishlisted to true and wishlistProductId to 57.
                    product.skinCareProduct.wishlisted = skinCareProducts != null && skinCareProducts.size() > 0;
                    if (product.skinCareProduct.wishlisted) {
                        wishlistProductId = skinCareProducts.get(0).id;
                        product.skinCareProduct.wishlistProductId = wishlistProductId;
                    }
                    updateWishlistedStatus(holder);
                }, throwable -> {
                    // On an error, the message is only printed, and the button shows whatever
                    // wishlisted value the model already held.
                    System.out.println(throwable.getLocalizedMessage());
                    updateWishlistedStatus(holder);
                }));
    }

    @Override
    public void onViewDetached(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position) {
        super.onViewDetached(adapter, holder, position);
        // clear, unlike dispose, cancels pending queries but leaves the container usable for the
        // next bind's query. Cancelling stops a late result from restyling a holder that has since
        // been reused.
        compositeDisposable.clear();
    }

    /**
     * The heart drawable goes in the left compound slot; the 0 values mean no drawable on the
     * other sides.
     */
    private void updateWishlistedStatus(ViewHolder holder) {
        if (product.skinCareProduct.wishlisted) {
            holder.tvWishlistCTA.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_heart_active, 0, 0, 0);
            holder.tvWishlistCTA.setText(R.string.wishlisted);
        } else {
            holder.tvWishlistCTA.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_heart, 0, 0, 0);
            holder.tvWishlistCTA.setText(R.string.wishlist);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_other_user_stash;
    }

    /**
     * Can be left unset or set to null; both click handlers check for null before calling.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    static
    class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.item_other_user_stash_ivImage)
        ImageView ivImage;
        @BindView(R.id.item_other_user_stash_tvBrandName)
        TextView tvBrandName;
        @BindView(R.id.item_other_user_stash_tvProductName)
        TextView tvProductName;
        @BindView(R.id.item_other_user_stash_tvCTA)
        TextView tvWishlistCTA;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}

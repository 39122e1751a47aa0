/*
 * Represents one product row in a FlexibleAdapter list, optionally placed under a section header.
 * The caller builds it with a header and a product, sets display flags and a Listener through the
 * setters, and the adapter then calls createViewHolder and bindViewHolder. Each bind reads the
 * flags again to choose the image size and padding and the image source. It also picks either one
 * of two wishlist/stash button groups, which depend on ctaButtonsGravity, or a single add icon, or
 * no buttons. Tapping wishlist flips the item's own state before notifying the Listener. A stash
 * tap only reports the current value, which changes only through setStash.
 */
package com.talvafen.ui.listitems;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.base.glide.GlideApp;
import com.talvafen.data.models.products.domain.SkinCareProduct;
import com.talvafen.data.models.products.domain.UserWishlistProduct;
import com.talvafen.utils.GeneralHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;
import java.util.Objects;

public class SkinCareProductItem extends AbstractSectionableItem<SkinCareProductItem.ViewHolder, AbstractHeaderItem> {

    /**
     * Must not be null: equals() and bindViewHolder() dereference it without a check.
     */
    private SkinCareProduct product;
    /**
     * Stored only for callers through getWishlistProduct; binding never reads it.
     */
    private UserWishlistProduct wishlistProduct;
    /**
     * Flipped in place by the wishlist button's click handler, so a later rebind shows the tapped
     * state even if the caller never calls setWishlisted.
     */
    private boolean wishlisted;
    /**
     * Nothing in this class changes this flag; only setStash does.
     */
    private boolean stash;
    private boolean isSmallSizeItem;
    private boolean showInfoChips;
    private boolean searchReturnResult;
    private boolean showCTAButtons;
    private boolean showMinimalInfoOnly;

    private Listener listener;
    /**
     * Gravity.BOTTOM selects the second button group with icons at the text's start. Any other
     * value, including the END default, selects the first group with icons above the text.
     */
    private int ctaButtonsGravity;

    public SkinCareProductItem(AbstractHeaderItem header, SkinCareProduct product) {
        super(header);

        this.product = product;
        this.ctaButtonsGravity = Gravity.END;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        // Equality looks only at header and product, not at the display or wishlist/stash flags.
        // Two items for the same product under the same header therefore compare equal even if one
        // is wishlisted and the other is not. Objects.equals accepts null headers, but a null
        // product here throws.
        if (object instanceof SkinCareProductItem) {
            SkinCareProductItem skinCareProductItem = (SkinCareProductItem) object;
            return Objects.equals(getHeader(), skinCareProductItem.getHeader()) &&
                    product.equals(skinCareProductItem.product);
        }

        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> flexibleAdapter) {
        return new ViewHolder(view, flexibleAdapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, final SkinCareProductItem.ViewHolder holder,
                               final int position, List<Object> payloads) {
        // All resource lookups below use the context of the image view.
        Context context = holder.ivImage.getContext();

        int itemProductImageSizePx;
        int verticalPaddingPx;
        // The small variant uses a narrower vertical padding and a smaller square image; the
        // branch runs on every bind, so a recycled holder always gets this item's sizes.
        if (isSmallSizeItem) {
            verticalPaddingPx = (int) context.getResources().getDimension(R.dimen.space_xSmall);
            itemProductImageSizePx = (int) context.getResources().getDimension(R.dimen.item_product_image_size_small);
        } else {
            verticalPaddingPx = (int) context.getResources().getDimension(R.dimen.activity_vertical_margin);
            itemProductImageSizePx = (int) context.getResources().getDimension(R.dimen.item_product_image_size);
        }

        // adjust padding of container layout
        int defaultStartPadding = holder.frontView.getPaddingLeft();
        int defaultEndPadding = holder.frontView.getPaddingRight();
        holder.frontView.setPadding(defaultStartPadding, verticalPaddingPx, defaultEndPadding, verticalPaddingPx);

        // adjust product image view
        ViewGroup.LayoutParams layoutParams = holder.ivImage.getLayoutParams();
        // Width and height get the same value, so the image view is square.
        layoutParams.width = itemProductImageSizePx;
        layoutParams.height = itemProductImageSizePx;

        // There are three image cases. A URL alone is loaded from the URL. A mainImage, with or
        // without a URL, is loaded from storage by the later request into the same view. With
        // neither, the view is cleared and shows the placeholder.
        if (!TextUtils.isEmpty(product.imageUrl)) {
            GlideApp.with(holder.ivImage)
                    .load(GeneralHelpers.getLoadableImageUrl(product.imageUrl))
                    .defaultPlaceholderWithFallbackImage(context, R.drawable.placeholder_product_no_image)
                    .cropProductImage(context)
                    .into(holder.ivImage);
        }

        if (TextUtils.isEmpty(product.imageUrl) && product.mainImage == null) {
            // Clearing cancels any load still pending for this recycled view from an earlier
            // product, so it cannot later overwrite the placeholder set next.
            GlideApp.with(holder.ivImage).clear(holder.ivImage);
            holder.ivImage.setImageResource(R.drawable.placeholder_product_no_image);
        }

        // Started after the URL request; Glide lets only the newest request into a view run, so
        // the storage image takes the place of the URL image when both exist.
        if (product.mainImage != null) {
            /* Load main image from storage (preferred) */
            GlideApp.with(holder.ivImage)
                    .load(GeneralHelpers.getStorageReferenceFromProduct(product.mainImage, product.type, true))
                    .defaultPlaceholderWithFallbackImage(context, R.drawable.placeholder_product_no_image)
                    .cropProductImage(context)
                    .into(holder.ivImage);
        }

        // bind product object to item's views
        holder.tvBrandName.setText(product.brand != null ? product.brand.name : null);
        holder.tvProductName.setText(product.name);

        // The row click is attached only when a listener is already set at bind time.
        if (listener != null) {
            holder.itemView.setOnClickListener(view -> listener.onProductClick(product));
        }

        // Minimal mode takes precedence over showCTAButtons and showInfoChips: its else branch
        // hides both button groups, the add icon and both chips.
        if (!showMinimalInfoOnly) {
            if (showCTAButtons) {
                // Search results show only the add icon, with no click handler attached to it
                // here; both button groups are hidden.
                if (searchReturnResult) {
                    holder.groupCTAButtons1.setVisibility(View.GONE);
                    holder.groupCTAButtons2.setVisibility(View.GONE);

                    holder.ivAdd.setVisibility(View.VISIBLE);

                } else {
                    TextView tvStash;
                    TextView tvWishlist;
                    // tvStash and tvWishlist point at whichever group is visible, so the code
                    // below handles both layouts the same way.
                    if (ctaButtonsGravity == Gravity.BOTTOM) {
                        holder.groupCTAButtons1.setVisibility(View.GONE);
                        holder.groupCTAButtons2.setVisibility(View.VISIBLE);
                        tvStash = holder.tvStash2;
                        tvWishlist = holder.tvWishlist2;
                    } else {
                        holder.groupCTAButtons1.setVisibility(View.VISIBLE);
                        holder.groupCTAButtons2.setVisibility(View.GONE);
                        tvStash = holder.tvStash;
                        tvWishlist = holder.tvWishlist;
                    }

                    holder.ivAdd.setVisibility(View.GONE);

                    // Draws the current wishlist state before the click handler is attached, so a
                    // recycled button never shows the previous product's state.
                    toggleWishlistState(tvWishlist, wishlisted);

                    // A tap flips the item's own field, redraws the button, and then reports the
                    // new value. For example, false becomes true, the active star and wishlisted
                    // text appear, and the listener receives true. The position comes from
                    // getAdapterPosition, which is RecyclerView.NO_POSITION (-1) if the row has
                    // left the adapter.
                    tvWishlist.setOnClickListener(view -> {
                        wishlisted = !wishlisted;

                        toggleWishlistState((TextView) view, wishlisted);

                        if (listener != null) {
                            listener.onWishlistProductClick(adapter, this, product, holder.getAdapterPosition(), wishlisted);
                        }
                    });

                    // The stash icon follows the same placement as the wishlist icon: at the start
                    // for BOTTOM, on top otherwise. The valid icon means stashed and the add icon
                    // means not stashed.
                    if (ctaButtonsGravity == Gravity.BOTTOM) {
                        if (stash) {
                            tvStash.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_valid_circle,
                                    0, 0, 0);
                        } else {
                            tvStash.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_add_circle,
                                    0, 0, 0);
                        }
                    } else {
                        if (stash) {
                            tvStash.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                                    R.drawable.ic_valid_circle, 0, 0);
                        } else {
                            tvStash.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                                    R.drawable.ic_add_circle, 0, 0);
                        }
                    }

                    // Unlike wishlist, a stash tap leaves `stash` and the icon unchanged and
                    // reports the current value. The icon changes only after the caller calls
                    // setStash and the row is bound again.
                    tvStash.setOnClickListener(view -> {
                        if (listener != null) {
                            listener.onStashProductClick(this, product, holder.getAdapterPosition(), stash);
                        }
                    });
                }
            } else {
                holder.groupCTAButtons1.setVisibility(View.GONE);
                holder.groupCTAButtons2.setVisibility(View.GONE);
                holder.ivAdd.setVisibility(View.GONE);
            }

            // Both chips are first made visible, then each one is hidden again when its list is
            // null or empty; only the first category and the first benefit are shown.
            if (showInfoChips) {
                holder.tvCategoryName.setVisibility(View.VISIBLE);
                holder.tvBenefitName.setVisibility(View.VISIBLE);

                if (product.categories != null && product.categories.size() > 0) {
                    holder.tvCategoryName.setVisibility(View.VISIBLE);
                    holder.tvCategoryName.setText(product.categories.get(0).name);
                } else {
                    holder.tvCategoryName.setVisibility(View.GONE);
                }

                if (product.benefits != null && product.benefits.size() > 0) {
                    holder.tvBenefitName.setVisibility(View.VISIBLE);
                    holder.tvBenefitName.setText(product.benefits.get(0).name);
                } else {
                    holder.tvBenefitName.setVisibility(View.GONE);
                }
            } else {
                holder.tvCategoryName.setVisibility(View.GONE);
                holder.tvBenefitName.setVisibility(View.GONE);
            }
        } else {
            holder.groupCTAButtons1.setVisibility(View.GONE);
            holder.groupCTAButtons2.setVisibility(View.GONE);
            holder.ivAdd.setVisibility(View.GONE);
            holder.tvCategoryName.setVisibility(View.GONE);
            holder.tvBenefitName.setVisibility(View.GONE);
        }
    }

    /**
     * The `wishlisted` parameter hides the field of the same name, so this method draws whatever
     * state it is passed. The icon is placed by ctaButtonsGravity: the first drawable slot (start)
     * for BOTTOM and the second slot (top) otherwise. A 0 resource id leaves a slot empty.
     */
    private void toggleWishlistState(TextView tvWishlist, boolean wishlisted) {
        if (ctaButtonsGravity == Gravity.BOTTOM) {
            if (wishlisted) {
                tvWishlist.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_star_active,
                        0, 0, 0);
                tvWishlist.setText(R.string.wishlisted);
            } else {
                tvWishlist.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_star,
                        0, 0, 0);
                tvWishlist.setText(R.string.wishlist);
            }
        } else {
            if (wishlisted) {
                tvWishlist.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                        R.drawable.ic_star_active, 0, 0);
                tvWishlist.setText(R.string.wishlisted);
            } else {
                tvWishlist.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                        R.drawable.ic_star, 0, 0);
                tvWishlist.setText(R.string.wishlist);
            }
        }
    }

    public int getCtaButtonsGravity() {
        return ctaButtonsGravity;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_skin_care_product;
    }

    public SkinCareProduct getProduct() {
        return product;
    }

    public UserWishlistProduct getWishlistProduct() {
        return wishlistProduct;
    }

    public boolean isSearchReturnResult() {
        return searchReturnResult;
    }

    public boolean isStash() {
        return stash;
    }

    public boolean isWishlisted() {
        return wishlisted;
    }

    /**
     * Like the other setters, this takes effect only at the next bindViewHolder; it does not
     * redraw a row that is already bound.
     */
    public void setCtaButtonsGravity(int ctaButtonsGravity) {
        this.ctaButtonsGravity = ctaButtonsGravity;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setSearchReturnResult(boolean searchReturnResult) {
        this.searchReturnResult = searchReturnResult;
    }

    public void setShowCTAButtons(boolean showCTAButtons) {
        this.showCTAButtons = showCTAButtons;
    }

    public void setShowInfoChips(boolean showInfoChips) {
        this.showInfoChips = showInfoChips;
    }

    public void setShowMinimalInfoOnly(boolean showMinimalInfoOnly) {
        this.showMinimalInfoOnly = showMinimalInfoOnly;
    }

    public void setSmallSizeItem(boolean smallSizeItem) {
        isSmallSizeItem = smallSizeItem;
    }

    public void setStash(boolean stash) {
        this.stash = stash;
    }

    public void setWishlistProduct(UserWishlistProduct wishlistProduct) {
        this.wishlistProduct = wishlistProduct;
    }

    public void setWishlisted(boolean wishlisted) {
        this.wishlisted = wishlisted;
    }

    /**
     * ButterKnife.bind fills the annotated fields from the row's views. The fields are
     * package-private so the binding class in this package can assign them.
     */
    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.item_skin_care_product_ivImage)
        ImageView ivImage;

        @BindView(R.id.item_skin_care_product_tvBrandName)
        TextView tvBrandName;

        @BindView(R.id.item_skin_care_product_tvProductName)
        TextView tvProductName;

        @BindView(R.id.item_skin_care_product_tvCategoryName)
        TextView tvCategoryName;

        @BindView(R.id.item_skin_care_product_tvBenefitName)
        TextView tvBenefitName;

        @BindView(R.id.item_skin_care_product_tvWishlist)
        TextView tvWishlist;

        @BindView(R.id.item_skin_care_product_tvStash)
        TextView tvStash;

        @BindView(R.id.group_ctaButtons1)
        Group groupCTAButtons1;

        @BindView(R.id.item_skin_care_product_tvWishlist2)
        TextView tvWishlist2;

        @BindView(R.id.item_skin_care_product_tvStash2)
        TextView tvStash2;

        @BindView(R.id.group_ctaButtons2)
        Group groupCTAButtons2;

        @BindView(R.id.item_skin_care_product_ivAdd)
        ImageView ivAdd;

        @BindView(R.id.front_view)
        View frontView;

        @BindView(R.id.rear_right_view)
        View rearRightView;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // Binding runs after the FlexibleViewHolder constructor, so the fields are set before
            // the adapter can call getFrontView or getRearRightView.
            ButterKnife.bind(this, view);
        }

        /**
         * Supplies the front-layer view that FlexibleViewHolder asks for; the same view is also
         * re-padded on every bind.
         */
        @Override
        public View getFrontView() {
            return frontView;
        }

        @Override
        public View getRearRightView() {
            return rearRightView;
        }
    }

    /**
     * Callbacks for the three tap targets. The product callback fires on a whole-row tap, the
     * stash callback passes the current stash value, and the wishlist callback passes the
     * already-flipped value together with the adapter.
     */
    public interface Listener {

        void onProductClick(SkinCareProduct product);

        void onStashProductClick(SkinCareProductItem skinCareProductItem, SkinCareProduct skinCareProduct,
                                 int position, boolean stash);

        void onWishlistProductClick(FlexibleAdapter<IFlexible> adapter, SkinCareProductItem skinCareProductItem,
                                    SkinCareProduct skinCareProduct, int position, boolean wishlisted);
    }
}

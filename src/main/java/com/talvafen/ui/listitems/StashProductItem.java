/*
 * Shows one stash product as a swipeable list row. The row holds the image, the brand and product
 * names, a star rating and, unless minimal mode is on, the category, the benefit, the purchase
 * place with the expiry date and an expiry warning. UIHelpers loads the image and returns the four
 * names that bindViewHolder spreads over the text views. The holder exposes a front view and a
 * rear right view for FlexibleAdapter's swipe handling.
 */
package com.talvafen.ui.listitems;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.Joiner;
import com.talvafen.R;
import com.talvafen.data.models.products.domain.UserStashProduct;
import com.talvafen.utils.GeneralHelpers;
import com.talvafen.utils.UIHelpers;
import com.willy.ratingbar.BaseRatingBar;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

public class StashProductItem extends AbstractSectionableItem<StashProductItem.ViewHolder, AbstractHeaderItem> {

    private static final String TAG = "StashProductItem";

    private UserStashProduct product;
    /**
     * Defaults to false, which gives the full row. When true, only the image, the names and the
     * rating are shown.
     */
    private boolean showMinimalInfoOnly;

    public StashProductItem(AbstractHeaderItem header, UserStashProduct product) {
        super(header);
        this.product = product;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_stash_product;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof StashProductItem) {
            StashProductItem item = (StashProductItem) o;
            // Equality requires the same header and an equal product, while hashCode uses the
            // product alone, so equal items still share a hash. product must not be null here.
            result = Objects.equals(getHeader(), item.getHeader())
                    && this.product.equals(item.product);
        }
        return result;
    }

    @Override
    public int hashCode() {
        return product.hashCode();
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        holder.ivImage.getContext();

        // The helper starts the image load into ivImage and returns the brand, product, category
        // and benefit names at indexes 0 to 3, which are read in that order below.
        String[] brandAndProductAndCategoryAndBenefitName =
                UIHelpers.loadStashProductImageAndExtractData(holder.ivImage, product);

        String brandName = brandAndProductAndCategoryAndBenefitName[0];
        String productName = brandAndProductAndCategoryAndBenefitName[1];
        String categoryName = brandAndProductAndCategoryAndBenefitName[2];
        String benefitName = brandAndProductAndCategoryAndBenefitName[3];

        holder.tvBrandName.setText(brandName);
        holder.tvProductName.setText(productName);

        // Every optional view gets its visibility set in each branch, because a recycled holder
        // keeps the state of the row that was last bound to it.
        if (!showMinimalInfoOnly) {
            if (!TextUtils.isEmpty(categoryName)) {
                holder.tvCategoryName.setVisibility(View.VISIBLE);
                holder.tvCategoryName.setText(categoryName);
            } else {
                holder.tvCategoryName.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(benefitName)) {
                holder.tvBenefitName.setVisibility(View.VISIBLE);
                holder.tvBenefitName.setText(benefitName);
            } else {
                holder.tvBenefitName.setVisibility(View.GONE);
            }

            // The expiry line is hidden only when both the purchase place and the expiry date are
            // empty.
            if (TextUtils.isEmpty(product.purchasePlace) && TextUtils.isEmpty(product.expiryDate)) {

                holder.tvExpiryDate.setVisibility(View.GONE);
                holder.tvExpired.setVisibility(View.GONE);

            } else {
                holder.tvExpiryDate.setVisibility(View.VISIBLE);

                // Slot 0 holds the place and slot 1 holds the formatted date. An empty slot stays
                // null and skipNulls drops it, so the line reads the place, the date, or both
                // joined by a bullet.
                String[] placeAndDateArray = new String[2];
                if (!TextUtils.isEmpty(product.purchasePlace)) {
                    placeAndDateArray[0] = product.purchasePlace;
                }

                if (!TextUtils.isEmpty(product.expiryDate)) {

                    holder.tvExpired.setVisibility(View.GONE);
                    DateTime dateTime = GeneralHelpers.tryParseDateTime(product.expiryDate);
                    // An unparseable date leaves slot 1 null and the warning hidden. The line then
                    // shows only the place, or empty text if no place was set.
                    if (dateTime != null) {
                        placeAndDateArray[1] = dateTime.toString("d MMM yyyy");
                        int expiredDateTextId = GeneralHelpers.getExpiryDateWarning(dateTime);
                        // A positive result is a string resource id for the warning. Zero or less
                        // means no warning is shown.
                        if (expiredDateTextId > 0) {
                            holder.tvExpired.setVisibility(View.VISIBLE);
                            holder.tvExpired.setText(expiredDateTextId);
                        } else {
                            holder.tvExpired.setVisibility(View.GONE);
                        }
                    }
                } else {
                    holder.tvExpired.setVisibility(View.GONE);
                }

                holder.tvExpiryDate.setText(Joiner.on(" \u2219 ").skipNulls().join(placeAndDateArray));
            }

        } else {
            holder.tvCategoryName.setVisibility(View.GONE);
            holder.tvBenefitName.setVisibility(View.GONE);
            holder.tvExpiryDate.setVisibility(View.GONE);
            holder.tvExpired.setVisibility(View.GONE);
        }

        // The rating is cut to a whole number before display, so a fractional rating such as 3.7
        // shows as 3. A missing rating shows 0.
        float rating = product != null && product.rating != null ? product.rating.intValue() : 0;
        holder.ratingBar.setRating(rating);
    }

    public UserStashProduct getProduct() {
        return product;
    }

    /**
     * The change takes effect on the next bind, so the row has to be rebound to show it.
     */
    public void setShowMinimalInfoOnly(boolean showMinimalInfoOnly) {
        this.showMinimalInfoOnly = showMinimalInfoOnly;
    }

    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.item_stash_product_ivImage)
        ImageView ivImage;
        @BindView(R.id.item_stash_product_tvBrandName)
        TextView tvBrandName;
        @BindView(R.id.item_stash_product_tvProductName)
        TextView tvProductName;
        @BindView(R.id.item_stash_product_tvCategoryName)
        TextView tvCategoryName;
        @BindView(R.id.item_stash_product_tvBenefitName)
        TextView tvBenefitName;
        @BindView(R.id.item_stash_product_tvExpiryDate)
        TextView tvExpiryDate;
        @BindView(R.id.item_stash_product_tvExpired)
        TextView tvExpired;
        @BindView(R.id.item_stash_product_ratingBar)
        BaseRatingBar ratingBar;

        @BindView(R.id.front_view)
        View frontView;

        @BindView(R.id.rear_right_view)
        View rearRightView;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }

        /**
         * FlexibleViewHolder's swipe uses these two views. The front view moves and the rear right
         * view is revealed behind it.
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
}

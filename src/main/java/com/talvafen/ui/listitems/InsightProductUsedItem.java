/*
 * Shows one product used in a routine step, under a header, in a sectioned FlexibleAdapter list.
 * The step supplies the product, taken from the stash item when present and otherwise from the
 * product request. The routine supplies the label text and a tint chosen by its time of day.
 * bindViewHolder fills the brand, the product name, the routine label, a purchase-place and expiry
 * line with an optional warning, and the star rating. Equality compares routine steps only.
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
import com.talvafen.data.models.routines.domain.RoutineStep;
import com.talvafen.data.models.routines.domain.UserRoutine;
import com.talvafen.utils.GeneralHelpers;
import com.talvafen.utils.UIHelpers;
import com.willy.ratingbar.BaseRatingBar;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

import org.joda.time.DateTime;

public class InsightProductUsedItem
        extends AbstractSectionableItem<InsightProductUsedItem.ViewHolder, AbstractHeaderItem> {

    private RoutineStep routineStep;
    private UserRoutine routine;

    public InsightProductUsedItem(AbstractHeaderItem header, RoutineStep routineStep,
            UserRoutine routine) {
        super(header);
        this.routineStep = routineStep;
        this.routine = routine;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof InsightProductUsedItem) {
            InsightProductUsedItem inItem = (InsightProductUsedItem) o;
            return this.routineStep.equals(inItem.routineStep);
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position,
            List<Object> payloads) {

        // A step may carry a stash item, a request or both. The stash item wins when it is set;
        // when neither is set, null reaches the helper.
        UserStashProduct stashProduct = routineStep.userSkinCareProductStashItem != null
                ? routineStep.userSkinCareProductStashItem
                : routineStep.userSkinCareProductRequest;
        // The helper loads the image into ivImage and returns an array that the lines below read
        // at indices 0 to 3 as brand, product name, category and size.
        String[] productData = UIHelpers
                .loadStashProductImageAndExtractData(holder.ivImage, stashProduct);
        String brandName = productData[0];
        String productName = productData[1];
        String categoryName = productData[2];
        String productSize = productData[3];

        String expiryDate = null;
        String purchasePlace = null;
        int rating = 0;
        // The detail fields follow a stricter rule: the stash item counts only when it also has a
        // skinCareProduct, and otherwise the request is tried. With neither, place and expiry stay
        // null and rating stays 0.
        if (routineStep.userSkinCareProductStashItem != null
                && routineStep.userSkinCareProductStashItem.skinCareProduct != null) {
            expiryDate = routineStep.userSkinCareProductStashItem.expiryDate;
            purchasePlace = routineStep.userSkinCareProductStashItem.purchasePlace;
            // A missing rating becomes 0, so unboxing it into the int cannot fail.
            rating = routineStep.userSkinCareProductStashItem.rating != null
                    ? routineStep.userSkinCareProductStashItem.rating
                    : 0;
        } else if (routineStep.userSkinCareProductRequest != null) {
            expiryDate = routineStep.userSkinCareProductRequest.expiryDate;
            purchasePlace = routineStep.userSkinCareProductRequest.purchasePlace;
            rating = routineStep.userSkinCareProductRequest.rating != null
                    ? routineStep.userSkinCareProductRequest.rating
                    : 0;
        }

        holder.tvBrandName.setText(brandName);
        holder.tvProductName.setText(productName);
        holder.tvRoutineName.setText(routine.name);

        // The value stays 0 when the time of day matches none of the three cases, and that 0 is
        // what the tint helper then receives.
        int bgColor = 0;
        switch (routine.timeOfDay) {
            case MORNING:
                bgColor = R.color.bgMorning;
                break;
            case ANYTIME:
                bgColor = R.color.bgAnytime;
                break;
            case NIGHT:
                bgColor = R.color.bgNight;
                break;
        }

        UIHelpers.setBackgroundTintColor(holder.tvRoutineName, bgColor);

        // Every branch below sets the visibility of both text views, because a recycled holder
        // would otherwise keep the state left by the item it showed before.
        if (TextUtils.isEmpty(purchasePlace) && TextUtils.isEmpty(expiryDate)) {
            holder.tvExpiryDate.setVisibility(View.GONE);
            holder.tvExpired.setVisibility(View.GONE);
        } else {
            holder.tvExpiryDate.setVisibility(View.VISIBLE);
            // Slot 0 holds the purchase place and slot 1 the formatted expiry; an empty or
            // unparsable value leaves its slot null.
            String[] data = new String[2];
            if (!TextUtils.isEmpty(purchasePlace)) {
                data[0] = purchasePlace;
            }

            if (!TextUtils.isEmpty(expiryDate)) {
                DateTime expiry = GeneralHelpers.tryParseDateTime(expiryDate);
                if (expiry != null) {
                    data[1] = expiry.toString("d MMM yyyy");
                    int expiryState = GeneralHelpers.getExpiryDateWarning(expiry);
                    // setText(int) treats a positive result as a string resource ID; a result of
                    // zero or less hides the warning instead.
                    if (expiryState > 0) {
                        holder.tvExpired.setVisibility(View.VISIBLE);
                        holder.tvExpired.setText(expiryState);
                    } else {
                        holder.tvExpired.setVisibility(View.GONE);
                    }
                } else {
                    holder.tvExpired.setVisibility(View.GONE);
                }
            } else {
                holder.tvExpired.setVisibility(View.GONE);
            }
            // Null slots are skipped. A place "Shop" with no expiry gives just "Shop", and both
            // values give the place, the dot separator and the date. An unparsable expiry with no
            // place gives a line that is visible but empty.
            holder.tvExpiryDate.setText(Joiner.on(" ∙ ").skipNulls().join(data));
        }

        holder.ratingBar.setRating(rating);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_insight_product_used;
    }

    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.item_insight_product_used_ivImage)
        ImageView ivImage;

        @BindView(R.id.item_insight_product_used_tvBrandName)
        TextView tvBrandName;

        @BindView(R.id.item_insight_product_used_tvExpiryDate)
        TextView tvExpiryDate;

        @BindView(R.id.item_insight_product_used_tvProductName)
        TextView tvProductName;

        @BindView(R.id.item_insight_product_used_tvRoutineName)
        TextView tvRoutineName;

        @BindView(R.id.item_insight_product_used_tvExpired)
        TextView tvExpired;

        @BindView(R.id.item_insight_product_used_ratingBar)
        BaseRatingBar ratingBar;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}

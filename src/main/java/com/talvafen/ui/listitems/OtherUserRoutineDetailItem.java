/*
 * A FlexibleAdapter row, placed under a section header, that shows one routine step's product as
 * an image with its brand and product name. Binding takes the step's stash item, or else its
 * requested product, and hands it to UIHelpers to load the image and pull out the two texts.
 * Tapping the row passes the product's SkinCareProduct to an optional Listener, unless the product
 * is of the MANUAL type.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.data.enums.StashProductType;
import com.talvafen.data.models.products.domain.SkinCareProduct;
import com.talvafen.data.models.products.domain.UserStashProduct;
import com.talvafen.data.models.routines.domain.RoutineStep;
import com.talvafen.utils.UIHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class OtherUserRoutineDetailItem extends AbstractSectionableItem<OtherUserRoutineDetailItem.ViewHolder, AbstractHeaderItem> {

    /**
     * Must be non-null: equals and bindViewHolder dereference it directly.
     */
    private RoutineStep step;
    /**
     * Optional; it is read at click time, so a listener set after binding still receives clicks.
     */
    private Listener listener;

    public OtherUserRoutineDetailItem(AbstractHeaderItem header, RoutineStep step) {
        super(header);
        this.step = step;
    }

    @Override
    public boolean equals(Object o) {
        if(o instanceof OtherUserRoutineDetailItem) {
            OtherUserRoutineDetailItem item = (OtherUserRoutineDetailItem) o;
            // Equality is delegated entirely to RoutineStep.equals.
            return this.step.equals(item.step);
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(final View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, final ViewHolder holder, int position, List<Object> list) {
        UserStashProduct product;
        // getDimension returns pixels, and the cast truncates any fractional part.
        int ivPadding = (int) holder.itemView.getContext().getResources().getDimension(R.dimen.space_tiny);

        // The stash item takes precedence over the requested product. When both are null the
        // row's image, text and click listener are cleared.
        if (step.userSkinCareProductStashItem != null) {
            product = step.userSkinCareProductStashItem;
        } else {
            product = step.userSkinCareProductRequest;
        }

        if (product != null) {
            // The helper loads the image into ivImage and returns the brand name at index 0 and
            // the product name at index 1.
            String[] productData = UIHelpers.loadStashProductImageAndExtractData(holder.ivImage, product);
            String brandName = productData[0];
            String productName = productData[1];
            holder.ivImage.setBackgroundResource(R.drawable.shape_rounded_background_stroke);
            holder.ivImage.setPadding(ivPadding, ivPadding, ivPadding, ivPadding);
            holder.tvBrandName.setText(brandName);
            holder.tvProductName.setText(productName);
            // The lambda needs an effectively final copy because product is assigned in two
            // branches.
            UserStashProduct finalProduct = product;
            holder.itemView.setOnClickListener(v -> {
                // Manual entries and rows without a listener swallow the tap.
                if (finalProduct.type != StashProductType.MANUAL && listener != null) {
                    listener.onClickProduct(finalProduct.skinCareProduct);
                }
            });
        } else {
            // Clearing matters because a reused holder would otherwise keep the previous row's
            // image, text and listener.
            holder.ivImage.setImageDrawable(null);
            holder.tvBrandName.setText(null);
            holder.tvProductName.setText(null);
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_other_user_routine_step;
    }

    /* VIEW HOLDER */

    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.item_other_user_routine_step_ivImage)
        ImageView ivImage;
        @BindView(R.id.item_other_user_routine_step_tvBrandName)
        TextView tvBrandName;
        @BindView(R.id.item_other_user_routine_step_tvProductName)
        TextView tvProductName;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }

    /* LISTENER */
    public interface Listener {
        void onClickProduct(SkinCareProduct product);
    }

     /* SETTERS */
    public void setListener(Listener listener) {
        this.listener = listener;
    }
}

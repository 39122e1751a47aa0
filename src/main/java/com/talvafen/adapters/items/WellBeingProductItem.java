/*
 * Shows one user product as a rounded thumbnail in a FlexibleAdapter list. bindViewHolder loads
 * the photo with Glide and shows a "more items" overlay on the last adapter position when a
 * positive extra count was given. It also shows a selection overlay when the adapter reports this
 * position as selected. The holder's views are filled through ButterKnife when the holder is
 * created.
 */
package com.talvafen.adapters.items;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.talvafen.GlideApp;
import com.talvafen.R;
import com.talvafen.models.products.UserProduct;
import com.talvafen.utils.AliyunUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class WellBeingProductItem extends AbstractFlexibleItem<WellBeingProductItem.ViewHolder> {

    private UserProduct product;
    /**
     * Count of products that have no item of their own; zero, the one-argument constructor's
     * default, means no overlay.
     */
    private int moreItemsCount;

    public WellBeingProductItem(UserProduct product, int moreItemsCount) {
        this.product = product;
        this.moreItemsCount = moreItemsCount;
    }

    public WellBeingProductItem(UserProduct product) {
        this.product = product;
        this.moreItemsCount = 0;
    }

    public UserProduct getProduct() {
        return product;
    }

    public int getMoreItemsCount() {
        return moreItemsCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof WellBeingProductItem) {
            WellBeingProductItem item = (WellBeingProductItem) o;
            // Equality delegates to UserProduct.equals, so it depends on how that class compares
            // products.
            return this.product.equals(item.product);
        }

        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_well_being_product;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        Context context = holder.itemView.getContext();
        Resources res = context.getResources();
        int cornersRadius = res.getDimensionPixelOffset(
                R.dimen.skin_report_user_products_item_corner_radius);

        // The URL comes from AliyunUtils.getScaleDownByPercentageUrl with 20 as the percentage
        // argument.
        String imagePath = AliyunUtils.getScaleDownByPercentageUrl(product.getPhotoUrl(), 20);
        // On a failed load the placeholder drawable is shown. The crop runs before the rounding,
        // so the corners are cut from the cropped bitmap that fills the view.
        GlideApp.with(context)
                .load(imagePath)
                .error(ContextCompat.getDrawable(context, R.drawable.placeholder_no_image_default))
                .transform(new MultiTransformation(
                        new CenterCrop(),
                        new RoundedCorners(cornersRadius)
                ))
                .into(holder.imageProduct);

        // The overlay goes only on the adapter's last position. With 5 items and a count of 3,
        // position 4 shows the formatted text with 3, and positions 0 to 3 hide the group.
        if (moreItemsCount > 0 && position == adapter.getItemCount() - 1) {
            holder.groupMoreItems.setVisibility(View.VISIBLE);
            holder.textMoreItems.setText(context.getString(
                    R.string.skin_report_user_products_more_items_format, moreItemsCount));
        } else {
            holder.groupMoreItems.setVisibility(View.GONE);
        }

        // Selection state is read from the adapter on every bind, so a rebind after selection
        // changes refreshes the overlay.
        boolean isSelected = adapter.getSelectedPositions().contains(position);
        holder.groupSelection.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    }

    class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.image_product)
        ImageView imageProduct;
        @BindView(R.id.group_more_items)
        Group groupMoreItems;
        @BindView(R.id.text_more_items)
        TextView textMoreItems;
        @BindView(R.id.group_selection)
        Group groupSelection;

        private ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);

            // Fills the annotated fields from this item's layout, which has to contain all four
            // ids.
            ButterKnife.bind(this, view);
        }
    }
}

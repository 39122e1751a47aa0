/*
 * Shows one product photo tile in a list. bindViewHolder loads a scaled-down photo with Glide,
 * centre-cropped and rounded, and can force the tile into a fixed square. On the adapter's last
 * row, a positive moreItemsCount adds an overlay telling how many products are not shown. Items
 * compare equal when their products are equal.
 */
package com.talvafen.adapters.items;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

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

public class UserProductItem extends AbstractFlexibleItem<UserProductItem.ViewHolder> {

    private UserProduct product;
    /**
     * Count of products left out of the list; only the last adapter row shows it, and zero or less
     * hides the overlay.
     */
    private int moreItemsCount;
    /**
     * Side length in pixels for a square tile; zero or less keeps the size from the layout.
     */
    private int itemSize;

    public UserProductItem(UserProduct product, int moreItemsCount, int itemSize) {
        this.product = product;
        this.moreItemsCount = moreItemsCount;
        this.itemSize = itemSize;
    }

    public UserProduct getProduct() {
        return product;
    }

    public int getMoreItemsCount() {
        return moreItemsCount;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UserProductItem
                && product.equals(((UserProductItem) o).product);
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position,
                               List payloads) {
        final Context context = holder.itemView.getContext();
        final Resources resources = context.getResources();

        // Get image corner radius
        int cornerRadius =
                resources.getDimensionPixelOffset(R.dimen.skin_report_user_products_item_corner_radius);

        // Get product image url and load to image view
        String imageUrl = AliyunUtils.getScaleDownByPercentageUrl(product.getPhotoUrl(), 20);
        // The URL comes from AliyunUtils with a 20 percent scale-down argument. The placeholder
        // drawable is shown if loading fails. CenterCrop runs before RoundedCorners, so the
        // corners are cut on the already cropped image.
        GlideApp.with(context)
                .load(imageUrl)
                .error(ContextCompat.getDrawable(context, R.drawable.placeholder_no_image_default))
                .transform(new MultiTransformation<>(
                        new CenterCrop(),
                        new RoundedCorners(cornerRadius)))
                .into(holder.imageProduct);

        // Example: with 4 rows and moreItemsCount 3, only position 3 shows the overlay, its text
        // filled from the format string with 3. Every other row hides the group, which also clears
        // it on a reused holder.
        if (moreItemsCount > 0 && position == adapter.getItemCount() - 1) {
            holder.groupMoreItems.setVisibility(View.VISIBLE);
            holder.textMoreItems.setText(context.getString(
                    R.string.skin_report_user_products_more_items_format, moreItemsCount));
        } else {
            holder.groupMoreItems.setVisibility(View.GONE);
        }

        if (itemSize > 0) {
            // The cast holds because the item view is a direct RecyclerView child; both sides get
            // itemSize, so the tile is square.
            RecyclerView.LayoutParams itemLayoutParams = (RecyclerView.LayoutParams) holder.itemView
                    .getLayoutParams();
            itemLayoutParams.width = itemSize;
            itemLayoutParams.height = itemSize;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_user_product;
    }

    /**
     * Fields are filled by ButterKnife.bind in the private constructor, which only the enclosing
     * item calls.
     */
    class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.image_product)
        ImageView imageProduct;

        @BindView(R.id.group_more_items)
        Group groupMoreItems;

        @BindView(R.id.text_more_items)
        TextView textMoreItems;

        private ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }

}

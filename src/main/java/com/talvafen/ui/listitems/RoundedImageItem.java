/*
 * Models one list entry under a section header that shows a single image from a URL inside a
 * rounded, stroked frame. The adapter inflates item_rounded_image and wraps it in ViewHolder,
 * whose constructor binds ivImage. It then calls bindViewHolder to load the image through Glide
 * and style the view.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.base.glide.GlideApp;
import com.talvafen.utils.GeneralHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;
import java.util.Objects;

public class RoundedImageItem extends AbstractSectionableItem<RoundedImageItem.ViewHolder, AbstractHeaderItem> {
    private String imageUrl;

    public RoundedImageItem(AbstractHeaderItem header, String imageUrl) {
        super(header);
        this.imageUrl = imageUrl;
    }

    @Override
    public boolean equals(Object o) {
        // Two items are equal only when their headers match (compared null-safely) and their image
        // URL strings match. Any object of another type is never equal.
        if (o instanceof RoundedImageItem) {
            RoundedImageItem inItem = (RoundedImageItem) o;
            return Objects.equals(getHeader(), inItem.getHeader()) && imageUrl.equals(inItem.imageUrl);
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_rounded_image;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter,
                               ViewHolder holder,
                               int position,
                               List<Object> payloads) {
        // The URL first passes through GeneralHelpers.getLoadableImageUrl.
        // placeholder_product_no_image shows while loading and as the fallback, and the result is
        // cropped for product display.
        GlideApp
                .with(holder.ivImage)
                .load(GeneralHelpers.getLoadableImageUrl(imageUrl))
                .defaultPlaceholderWithFallbackImage(holder.ivImage.getContext(),
                        R.drawable.placeholder_product_no_image)
                .cropProductImage(holder.itemView.getContext())
                .into(holder.ivImage);
        // getDimension returns pixels as a float, and the int cast truncates it for setPadding.
        // Equal padding on all four sides leaves the stroked rounded background visible as a frame
        // around the image.
        int padding = (int) holder.itemView.getContext().getResources()
                .getDimension(R.dimen.space_xSmall);
        holder.ivImage.setBackgroundResource(R.drawable.shape_rounded_background_stroke);
        holder.ivImage.setPadding(padding, padding, padding, padding);
    }

    static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.item_rounded_image_ivImage) ImageView ivImage;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Shows one of the user's own products as a selectable thumbnail: a Glide image with center crop
 * and rounded corners, a progress bar while it loads, and a selection overlay. The product comes
 * from AbstractReportProductItem. FlexibleAdapter creates the holder from item_report_product_add
 * and calls bindViewHolder, which reads the adapter's selected positions to decide whether the
 * overlay shows. Two items are equal when their products are equal.
 */
package com.talvafen.adapters.items;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talvafen.GlideApp;
import com.talvafen.R;
import com.talvafen.models.products.UserProduct;
import com.talvafen.utils.AliyunUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class ReportProductAddItem
        extends AbstractReportProductItem<ReportProductAddItem.ViewHolder> {

    public ReportProductAddItem(UserProduct product) {
        super(product);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ReportProductAddItem) {
            ReportProductAddItem anotherItem = (ReportProductAddItem) o;
            // product is the inherited UserProduct field; equality delegates to its equals, so the
            // adapter treats items with equal products as one row.
            return product.equals(anotherItem.product);
        }

        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter,
                               ViewHolder holder,
                               int position,
                               List payloads) {
        Context context = holder.itemView.getContext();
        Resources resources = context.getResources();

        int radius;
        // Corner radius in pixels from a dimension resource; getDimensionPixelOffset truncates any
        // fraction.
        radius = resources.getDimensionPixelOffset(R.dimen.skin_report_user_products_item_corner_radius);

        // Fixed percentage passed to AliyunUtils for the photo URL; it is not derived from any
        // measured width.
        int scale = 20;
        String photo = AliyunUtils.getScaleDownByPercentageUrl(product.getPhotoUrl(), scale);

        // Shown on every bind, since an earlier load may have hidden a recycled holder's bar.
        holder.progressProduct.setVisibility(View.VISIBLE);

        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped image. Both
        // listeners return false, so Glide still sets the image or the error placeholder.
        GlideApp.with(context)
                .load(photo)
                .error(ContextCompat.getDrawable(context, R.drawable.placeholder_no_image_default))
                .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(radius)))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e,
                            Object model,
                            Target<Drawable> target,
                            boolean isFirstResource) {
                        holder.progressProduct.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource,
                            Object model,
                            Target<Drawable> target,
                            DataSource dataSource,
                            boolean isFirstResource) {
                        holder.progressProduct.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.imageProduct);

        // Render selected/unselected
        boolean isSelected = adapter.getSelectedPositions().contains(position);
        // Selection is looked up by adapter position, so a toggle shows only after the item is
        // bound again. For example, with positions {2, 5} selected, only rows 2 and 5 show the
        // group.
        holder.groupSelection.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_report_product_add;
    }

    /**
     * Inner holder whose three fields are filled by the binding class that ButterKnife.bind runs
     * in the constructor.
     */
    class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.image_product) ImageView imageProduct;
        @BindView(R.id.progress_product) ProgressBar progressProduct;
        @BindView(R.id.group_selection) Group groupSelection;

        private ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Shows one user product as a selectable tile in a FlexibleAdapter list: the product photo, a
 * spinner while it loads, and an add or remove badge. The adapter asks createViewHolder for a
 * holder over item_report_product_edit, whose views ButterKnife fills. bindViewHolder then loads
 * the photo with Glide and styles the tile from the adapter's selected positions. Two items count
 * as equal when their products are equal.
 */
package com.talvafen.adapters.items;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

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

/**
 *
 * Selectable report product item
 *
 */
public class ReportProductEditItem extends AbstractReportProductItem<ReportProductEditItem.ViewHolder> {
    public ReportProductEditItem(UserProduct product) {
        super(product);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ReportProductEditItem) {
            ReportProductEditItem item = (ReportProductEditItem) o;
            return product.equals(item.product);
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, final int position, List payloads) {
        Context context = holder.itemView.getContext();
        // The corner radius is read in whole pixels from a dimension resource and used by
        // RoundedCorners below.
        int productRadius =
                context.getResources().getDimensionPixelOffset(R.dimen.skin_report_user_products_item_corner_radius);

        // The photo is requested through the URL that AliyunUtils.getScaleDownByPercentageUrl
        // builds from the product photo URL, with 20 as the percentage argument.
        String imageUrl = AliyunUtils.getScaleDownByPercentageUrl(product.getPhotoUrl(), 20);

        // The spinner is shown before each load and hidden again by either listener callback, when
        // the load succeeds or fails.
        holder.progressProduct.setVisibility(View.VISIBLE);

        GlideApp.with(context)
                .load(imageUrl)
                .error(ContextCompat.getDrawable(context, R.drawable.placeholder_no_image_default))
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(productRadius)))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                            boolean isFirstResource) {
                        holder.progressProduct.setVisibility(View.GONE);
                        // Returning false lets Glide go on as usual, so the error drawable still
                        // lands in the ImageView.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                            DataSource dataSource, boolean isFirstResource) {
                        holder.progressProduct.setVisibility(View.GONE);
                        // Returning false lets Glide put the loaded drawable into imageProduct
                        // itself.
                        return false;
                    }
                })
                .into(holder.imageProduct);

        // Selection lives in the adapter, not in the item. A position in the selected set renders
        // the photo fully opaque with the remove icon. Any other position renders it at 0.2 alpha
        // with the add icon.
        boolean isChecked = adapter.getSelectedPositions().contains(position);
        holder.imageProduct.setAlpha(isChecked ? 1f : 0.2f);
        holder.imageAction.setImageResource(isChecked ? R.drawable.user_products_remove : R.drawable.user_products_add);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_report_product_edit;
    }

    class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.image_product)
        ImageView imageProduct;
        @BindView(R.id.progress_product)
        ProgressBar progressProduct;
        @BindView(R.id.image_action)
        ImageView imageAction;

        private ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }

}

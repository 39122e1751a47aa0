/*
 * Shows one UserProduct as a list row with its photo and name. bindViewHolder shows a progress bar
 * and gets a sized photo URL. It then loads that URL asynchronously into the image view, hiding
 * the bar when the load ends either way, and sets the title. Two items are equal when their
 * products are equal.
 */
package com.talvafen.adapters.items;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talvafen.GlideApp;
import com.talvafen.R;
import com.talvafen.models.products.UserProduct;
import com.talvafen.utils.AliyunUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class MyProductItem extends AbstractFlexibleItem<MyProductItem.ViewHolder> {

    private UserProduct product;

    public MyProductItem(UserProduct product) {
        this.product = product;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_my_product;
    }

    public UserProduct getProduct() {
        return product;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof MyProductItem) {
            MyProductItem item = (MyProductItem) object;
            // Compares through UserProduct.equals; a null product makes this throw
            // NullPointerException.
            return this.product.equals(item.product);
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, final ViewHolder holder, int position, List payloads) {
        Context ctx = holder.itemView.getContext();

        // Load image
        holder.progressProduct.setVisibility(View.VISIBLE);
        String baseImageUrl = product.getPhotoUrl();
        // The photo URL is passed with 33 to the sizing helper, and the URL it returns is the one
        // loaded; the unchanged photo URL is not loaded here.
        String sizedImageUrl = AliyunUtils.getScaleDownByPercentageUrl(baseImageUrl, 33);
        // centerCrop fills imageProduct and crops the overflow; on failure Glide shows the
        // no-image placeholder instead.
        GlideApp.with(ctx)
                .load(sizedImageUrl)
                .error(ContextCompat.getDrawable(ctx, R.drawable.placeholder_no_image_default))
                .centerCrop()
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.progressProduct.setVisibility(View.GONE);
                        // Both callbacks hide the progress bar and return false, so Glide still
                        // places the image or the error drawable into imageProduct.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.progressProduct.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.imageProduct);

        // Set title
        holder.textTitle.setText(product.getName());
    }

    class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.image_product)
        ImageView imageProduct;
        @BindView(R.id.progress_product)
        ProgressBar progressProduct;
        @BindView(R.id.text_title)
        TextView textTitle;

        /**
         * Private, so holders are built only from within MyProductItem, as createViewHolder does;
         * ButterKnife.bind fills the three views before any bind reads them.
         */
        private ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}

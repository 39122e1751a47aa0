/*
 * Renders one recommended product as a card: its name, its first photo loaded with Glide while a
 * progress bar shows, and tags built from the product's types. FlexibleAdapter inflates
 * item_report_details_product, wraps it via createViewHolder and fills it in bindViewHolder.
 * bindViewHolder also sizes the card to a share of the screen width and passes the same percentage
 * to AliyunUtils when building the photo URL. Items compare equal when their products are equal.
 */
package com.talvafen.adapters.items;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.lujun.androidtagview.TagContainerLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talvafen.GlideApp;
import com.talvafen.R;
import com.talvafen.models.SkinType;
import com.talvafen.models.products.Product;
import com.talvafen.models.products.ProductType;
import com.talvafen.models.products.ProductTypeRealm;
import com.talvafen.utils.AliyunUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ReportDetailsProductItem
        extends AbstractFlexibleItem<ReportDetailsProductItem.ViewHolder> {

    /**
     * Card width as a percent of the screen width, also used as the scale for the photo URL; on a
     * 1080-pixel-wide screen the card becomes 432 pixels.
     */
    private static final int ITEM_WIDTH_PERCENTAGE = 40;

    private Product product;

    public ReportDetailsProductItem(Product product) {
        this.product = product;
    }

    public Product getProduct() {
        return product;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ReportDetailsProductItem) {
            ReportDetailsProductItem anotherItem = (ReportDetailsProductItem) o;
            // Delegates to Product.equals, so FlexibleAdapter treats two items as the same row
            // exactly when their products compare equal.
            return product.equals(anotherItem.product);
        }

        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        Context context = holder.itemView.getContext();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int windowWidth = displayMetrics.widthPixels;

        holder.textTitle.setText(product.getName());

        // Only the first photo is used; with an empty list the value stays null and is handed on
        // as is.
        String photo = null;
        List<String> photos = product.getPhotoURLs();
        if (!photos.isEmpty()) {
            photo = photos.get(0);
        }
        photo = AliyunUtils.getScaleDownByPercentageUrl(photo, ITEM_WIDTH_PERCENTAGE);

        // Shown before each load because a recycled holder may have hidden it when an earlier load
        // finished.
        holder.progressBar.setVisibility(View.VISIBLE);

        // Both listener callbacks hide the progress bar and return false, which leaves Glide to
        // put the image or the error placeholder into the ImageView itself.
        GlideApp.with(context)
                .load(photo)
                .error(ContextCompat.getDrawable(context, R.drawable.placeholder_no_image_default))
                .centerCrop()
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e,
                                                Object model,
                                                Target<Drawable> target,
                                                boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource,
                                                   Object model,
                                                   Target<Drawable> target,
                                                   DataSource dataSource,
                                                   boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.imagePhoto);

        List<Integer> skinType = product.getSkinType();
        List<String> skinTypeNames = new ArrayList<>();
        for (Integer integer : skinType) {
            skinTypeNames.add(context.getString(SkinType.values()[integer].getNameResId()).toLowerCase());
        }
        // Don't render skin types, only render product type tags
        renderProductTypeTags(holder);

        // The cast assumes the parent is a RecyclerView, and the width is written into the
        // existing params object. The (int) cast truncates, so 40% of 1081 pixels (432.4) becomes
        // 432.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.width = (int) (windowWidth * ITEM_WIDTH_PERCENTAGE / 100d);
    }

    /**
     * Clears the container first because a recycled holder still carries the tags of its previous
     * product, then adds one tag per product type.
     */
    private void renderProductTypeTags(ViewHolder holder) {
        Context context = holder.itemView.getContext();

        List<ProductTypeRealm> productType = product.getTypes();
        holder.layoutTagsProductType.removeAllTags();
        if (!productType.isEmpty()) {
            holder.layoutTagsProductType.setVisibility(View.VISIBLE);

            String name;
            for (ProductTypeRealm typeRealm : productType) {
                // Each type id is used directly as an index into ProductType.values(), so an id
                // outside 0 to values().length - 1 throws ArrayIndexOutOfBoundsException during
                // binding.
                name = context.getString(ProductType.values()[typeRealm.getId()].getNameResId());
                holder.layoutTagsProductType.addTag(name.toLowerCase());
            }
        } else {
            // With no types the container gets one empty tag and turns INVISIBLE rather than GONE,
            // so it still takes up its space in the card's layout.
            holder.layoutTagsProductType.addTag("");
            holder.layoutTagsProductType.setVisibility(View.INVISIBLE);
        }

        // The typeface is read from the app's assets on every bind and applied to this container's
        // tags.
        holder.layoutTagsProductType.setTagTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf"));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_report_details_product;
    }

    /**
     * Inner holder whose fields are assigned by the binding class that ButterKnife.bind runs in
     * the constructor.
     */
    class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.progress_bar) ProgressBar progressBar;
        @BindView(R.id.image_photo) ImageView imagePhoto;
        @BindView(R.id.text_title) TextView textTitle;
        @BindView(R.id.layout_tags_product_type) TagContainerLayout layoutTagsProductType;

        private ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}

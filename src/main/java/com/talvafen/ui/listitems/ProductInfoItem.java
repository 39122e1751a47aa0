/*
 * Shows a summary card for one SkinCareProduct in a FlexibleAdapter list: its image, brand, name,
 * first category, first benefit and a button for its details. The product and an isStash flag are
 * fixed at construction, and bindViewHolder only reads them. The button passes both back to the
 * Listener.
 */
package com.talvafen.ui.listitems;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.base.glide.GlideApp;
import com.talvafen.data.models.products.domain.SkinCareProduct;
import com.talvafen.utils.GeneralHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class ProductInfoItem extends AbstractSectionableItem<ProductInfoItem.ViewHolder, AbstractHeaderItem> {
    public interface Listener {
        void onClickToDetail(SkinCareProduct product, boolean isStash);
    }

    private SkinCareProduct product;
    /**
     * Not shown in the row. It is only handed back with the product when the detail button is
     * tapped.
     */
    private boolean isStash;
    /**
     * May stay null; the button then does nothing.
     */
    private Listener listener;

    public ProductInfoItem(@Nullable AbstractHeaderItem header,
                           SkinCareProduct product,
                           boolean isStash) {
        super(header);
        this.product = product;
        this.isStash = isStash;
    }


    /*
     * Properties
     */

    public void setListener(Listener listener) {
        this.listener = listener;
    }


    /*
     * Implementation
     */

    @Override
    public boolean equals(Object o) {
        // Equality delegates to SkinCareProduct.equals, so rows for equal products are treated as
        // the same row whatever isStash is.
        if (o instanceof ProductInfoItem) {
            ProductInfoItem inItem = (ProductInfoItem) o;
            return this.product.equals(inItem.product);
        }
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_product_info;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        final Context context = holder.ivImage.getContext();

        // GeneralHelpers turns the stored image URL into the object handed to Glide; the result is
        // passed to load() as is.
        Object loadableImageUrl = GeneralHelpers.getLoadableImageUrl(product.imageUrl);

        // Loads through GlideApp with its placeholder/fallback and product-crop options, into the
        // row's image view.
        GlideApp.with(holder.ivImage)
                .load(loadableImageUrl)
                .defaultPlaceholderAndFallback(context)
                .cropProductImage(context)
                .into(holder.ivImage);

        // A product without a brand leaves the brand text empty instead of failing.
        holder.tvBrandName.setText(product.brand != null ? product.brand.name : null);
        holder.tvProductName.setText(product.name);

        // Only the first category is shown; with none, or a null list, the view is collapsed.
        // Benefits below follow the same rule.
        if (product.categories != null && product.categories.size() > 0) {
            holder.tvCategoryName.setVisibility(View.VISIBLE);
            holder.tvCategoryName.setText(product.categories.get(0).name);
        } else {
            holder.tvCategoryName.setVisibility(View.GONE);
        }

        if (product.benefits != null && product.benefits.size() > 0) {
            holder.tvBenefitName.setVisibility(View.VISIBLE);
            holder.tvBenefitName.setText(product.benefits.get(0).name);
        } else {
            holder.tvBenefitName.setVisibility(View.GONE);
        }

        // The handler is set on every bind, so a recycled button reports this row's product.
        holder.btnToDetail.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickToDetail(product, isStash);
            }
        });
    }

    /**
     * Holds the card's views. ButterKnife.bind fills the annotated fields.
     */
    static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.item_product_info_ivImage)
        ImageView ivImage;
        @BindView(R.id.item_product_info_tvBrandName)
        TextView tvBrandName;
        @BindView(R.id.item_product_info_tvProductName)
        TextView tvProductName;
        @BindView(R.id.item_product_info_tvCategoryName)
        TextView tvCategoryName;
        @BindView(R.id.item_product_info_tvBenefitName)
        TextView tvBenefitName;
        @BindView(R.id.item_product_info_btnToDetail)
        Button btnToDetail;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);

            ButterKnife.bind(this, view);
        }
    }
}

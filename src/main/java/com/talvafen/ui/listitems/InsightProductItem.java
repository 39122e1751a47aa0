/*
 * Shows one product in a sectioned FlexibleAdapter list under a header. The constructor keeps the
 * product and a tap listener, createViewHolder wraps the layout named by getLayoutRes, and
 * bindViewHolder fills that row each time the adapter shows it. Binding writes the brand and name,
 * loads a circular thumbnail, wires the call-to-action button to the product detail screen, and
 * wires two tap areas to the listener's forward and backward calls. Equality and hash depend only
 * on the product, so two items for equal products count as the same entry.
 */
package com.talvafen.ui.listitems;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.base.glide.GlideApp;
import com.talvafen.data.models.personal_insights.insights.domain.InsightProduct;
import com.talvafen.navigation.Navigator;
import com.talvafen.ui.listeners.StoryTapListener;
import com.talvafen.utils.CircleTransform;
import com.talvafen.utils.GeneralHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class InsightProductItem extends AbstractSectionableItem<InsightProductItem.ViewHolder, AbstractHeaderItem> {

    private InsightProduct productItem;
    private StoryTapListener tapListener;


    public InsightProductItem(AbstractHeaderItem header, InsightProduct productItem, StoryTapListener tapListener) {
        super(header);
        this.productItem = productItem;
        this.tapListener = tapListener;
    }

    @Override
    public boolean equals(Object o) {
        // The comparison handles null: items with no product equal each other, and an item with a
        // product compares through the product's own equals.
        if (o instanceof InsightProductItem) {
            InsightProductItem inItem = (InsightProductItem) o;
            return productItem == null ? inItem.productItem == null : productItem.equals(inItem.productItem);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null product hashes to 0, which keeps the hash consistent with equals above.
        return productItem != null ? productItem.hashCode() : 0;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position,
            List<Object> payloads) {
        // This context is used for image loading and is cast to Activity when the button is
        // pressed, so the row must be inflated from an Activity context.
        Context context = holder.itemView.getContext();

        holder.tvBrand.setText(productItem.brandName);
        holder.tvName.setText(productItem.name);
        // Each bind sets a new listener, which replaces whatever a recycled holder carried from
        // the item it showed before.
        holder.btnCta.setOnClickListener(view -> Navigator
                .showProductDetailScreen((Activity) context, productItem.id, true));

        GlideApp.with(context)
                .load(GeneralHelpers.getLoadableImageUrl(productItem.thumbUrl))
                .transform(new CircleTransform(context))
                .defaultPlaceholderAndFallback(holder.ivThumb.getContext())
                .into(holder.ivThumb);

        // Tapping the skip area moves the story forward, tapping the thumbnail moves it back
        holder.skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tapListener.onTapForward();
            }
        });
        holder.ivThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tapListener.onTapBackward();

            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_insight_product;
    }

    public InsightProduct getProductItem() {
        return productItem;
    }

    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.item_insight_product_thumb_iv)
        ImageView ivThumb;

        @BindView(R.id.item_insight_product_brand_tv)
        TextView tvBrand;

        @BindView(R.id.item_insight_product_name_tv)
        TextView tvName;

        @BindView(R.id.item_insight_product_cta_btn)
        Button btnCta;

        @BindView(R.id.skip)
        View skip;

        /**
         * The annotated fields are bound here, so they are set before the adapter's first
         * bindViewHolder call on this holder.
         */
        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}

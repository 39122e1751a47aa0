/*
 * Shows one redeemed reward order as a list row: the product image with a spinner until loading
 * ends, the product name, its points and a delivery status badge. The adapter inflates the row
 * from getLayoutRes and wraps it with createViewHolder, where ButterKnife fills the holder's view
 * fields. bindViewHolder then fills those views from the held order. Tapping the row opens the
 * order details screen through the navigator.
 */
package com.talvafen.adapters.items;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talvafen.GlideApp;
import com.talvafen.R;
import com.talvafen.models.DeliveryStatus;
import com.talvafen.models.RedeemedRewardProduct;
import com.talvafen.models.RewardProduct;
import com.talvafen.navigation.Navigator;
import com.talvafen.utils.Utils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class OrderItem extends AbstractFlexibleItem<OrderItem.ViewHolder> {

    private final Navigator navigator;
    /**
     * This field is not final, so setOrder can swap the data. The next bind, and any later tap,
     * uses the new value.
     */
    private RedeemedRewardProduct order;

    public OrderItem(Navigator navigator, RedeemedRewardProduct order) {
        this.navigator = navigator;
        this.order = order;
    }

    public void setOrder(RedeemedRewardProduct order) {
        this.order = order;
    }

    public RedeemedRewardProduct getOrder() {
        return order;
    }

    /**
     * Two items match when their orders are equal. This item's order must be non-null, or the call
     * throws.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof OrderItem) {
            OrderItem otherOrderItem = (OrderItem) obj;
            return this.order.equals(otherOrderItem.order);
        } else {
            return false;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_order;
    }

    @Override
    public OrderItem.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        final Context ctx = holder.itemView.getContext();

        // The lambda reads the order field when the row is tapped, not when it is bound. The cast
        // requires the row's context to be an Activity.
        holder.itemView.setOnClickListener(v -> navigator.showOrderDetailsScreen((Activity) ctx, order));

        final RewardProduct productReward = order.getProductReward();

        // Only the first URL is shown, so the product needs at least one image URL; on an empty
        // list get(0) throws.
        final String productImageUrl = productReward.getImageUrls().get(0);
        GlideApp.with(ctx)
                .load(productImageUrl)
                .error(ContextCompat.getDrawable(ctx, R.drawable.placeholder_no_image_default))
                .centerCrop()
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.progressOrder.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.progressOrder.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.imageOrder);

        holder.textTitle.setText(productReward.getName());
        holder.textPoints.setText(ctx.getString(R.string.rewards_item_points_format, productReward.getPoints()));

        final String statusStr = order.getStatus();

        // These defaults stay when the status is null or empty, when findEnumValue returns null,
        // or when it is any value other than the two handled below. For example, IN_SHIPPING
        // changes the text but keeps the incomplete background, while SUCCESS changes both.
        int statusTextResId = R.string.delivery_process;
        int backgroundResId = R.drawable.background_delivery_incomplete;

        if (!TextUtils.isEmpty(statusStr)) {
            final DeliveryStatus status = Utils.findEnumValue(DeliveryStatus.class, statusStr);

            if (status != null) {
                switch (status) {
                    case SUCCESS:
                        statusTextResId = R.string.delivery_success;
                        backgroundResId = R.drawable.background_delivery_complete;
                        break;
                    case IN_SHIPPING:
                        statusTextResId = R.string.delivery_shipping;
                        break;
                }
            }
        }

        holder.textStatus.setText(statusTextResId);
        holder.textStatus.setBackgroundResource(backgroundResId);
    }

    /**
     * Binding runs in the constructor, so the view fields are set before bindViewHolder uses them.
     */
    class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.image_order)
        ImageView imageOrder;

        @BindView(R.id.progress_order)
        ProgressBar progressOrder;

        @BindView(R.id.text_title)
        TextView textTitle;

        @BindView(R.id.text_points)
        TextView textPoints;

        @BindView(R.id.text_status)
        TextView textStatus;

        private ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}

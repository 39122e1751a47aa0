/*
 * Shows one redeemed reward voucher and opens its details screen on tap. bindViewHolder compares
 * the voucher code's validTill with the current time. That comparison chooses between a plain and
 * a grayscale image and between the redeemed and expired labels; the method then fills in the
 * title and points. A progress bar stays visible until Glide reports that the image load has
 * finished or failed. The navigator passed in is used only from the click listener.
 */
package com.talvafen.adapters.items;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.talvafen.GlideApp;
import com.talvafen.R;
import com.talvafen.models.RedeemedRewardVoucher;
import com.talvafen.navigation.Navigator;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.GrayscaleTransformation;

import org.joda.time.DateTime;

public class RedeemedVoucherItem extends AbstractFlexibleItem<RedeemedVoucherItem.ViewHolder> {

    private final Navigator navigator;

    private RedeemedRewardVoucher reward;

    public RedeemedVoucherItem(Navigator navigator, RedeemedRewardVoucher reward) {
        this.navigator = navigator;
        this.reward = reward;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RedeemedVoucherItem) {
            RedeemedVoucherItem inItem = (RedeemedVoucherItem) o;
            return reward.equals(inItem.reward);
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
        // The listener is replaced on every bind so that a recycled row opens this item's reward;
        // the cast requires the row's context to be an Activity, or the tap throws
        // ClassCastException.
        holder.itemView.setOnClickListener(view ->
                navigator.showRedeemedVoucherDetailsScreen((Activity) context, reward));

        // The raw validTill value is handed to Joda's DateTime constructor, which accepts an
        // instant such as a Date or epoch milliseconds.
        DateTime validTill = new DateTime(reward.getVoucherRewardsCode().realmGet$validTill());
        // redeemed is true only while the current time is strictly before validTill; e.g. a
        // validTill one second in the past gives false, and the item is shown as expired.
        boolean redeemed = DateTime.now().compareTo(validTill) < 0;
        // Expired vouchers get grayscale followed by fit-center as a single combined
        // transformation; valid ones get fit-center alone.
        RequestOptions options = RequestOptions.bitmapTransform(redeemed ?
                new FitCenter() :
                new MultiTransformation<>(
                        new GrayscaleTransformation(),
                        new FitCenter()));

        // The bar is shown before the request starts because the holder may still be GONE from a
        // previous bind.
        holder.progressVoucher.setVisibility(View.VISIBLE);
        GlideApp.with(context)
                .load(reward.getReward().getImageUrl())
                .apply(options)
                .error(ContextCompat.getDrawable(context, R.drawable.placeholder_no_image_default))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model,
                                                Target<Drawable> target, boolean isFirstResource) {
                        holder.progressVoucher.setVisibility(View.GONE);
                        // Both callbacks return false so Glide still puts the error drawable or
                        // the loaded image into the view; the callbacks only hide the bar.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                                                   Target<Drawable> target, DataSource dataSource,
                                                   boolean isFirstResource) {
                        holder.progressVoucher.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.imageVoucher);

        holder.textTitle.setText(reward.getReward().getName());
        holder.textPoints.setText(context.getString(R.string.rewards_item_points_format,
                reward.getReward().getPoints()));
        // The label follows the same redeemed flag as the image transformation, so the status text
        // and the grayscale look always agree.
        holder.textStatus.setText(redeemed ?
                R.string.text_redeemed : R.string.text_expired);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_redeemed_voucher;
    }

    /**
     * Holds the image, progress bar and three text views of the voucher layout, bound by
     * ButterKnife in the constructor.
     */
    class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.image_voucher) ImageView imageVoucher;
        @BindView(R.id.progress_voucher) ProgressBar progressVoucher;
        @BindView(R.id.text_title) TextView textTitle;
        @BindView(R.id.text_points) TextView textPoints;
        @BindView(R.id.text_status) TextView textStatus;

        private ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}

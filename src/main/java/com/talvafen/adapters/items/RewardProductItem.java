/*
 * Shows one product reward as a tile in a FlexibleAdapter list, with its first image, name,
 * category, point cost and a redeem button. createViewHolder narrows the tile unless it is full
 * width. bindViewHolder fills it from the current RewardProduct and the isProgress flag. It opens
 * the product reward details screen through Navigator on a tile tap, and passes redeem taps to the
 * RewardsAdapter's redeem listener. The values changed by setReward and updateProgressStatus are
 * read only while binding, so the adapter must rebind the item to show them.
 */
package com.talvafen.adapters.items;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.talvafen.adapters.RewardsAdapter;
import com.talvafen.models.RewardProduct;
import com.talvafen.navigation.Navigator;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

/**
 *
 * Product reward item definition
 *
 */
public class RewardProductItem extends AbstractFlexibleItem<RewardProductItem.ViewHolder> {

    /**
     * Percent of the screen width a tile takes when it is not full width; two such tiles together
     * take 86 percent.
     */
    private static final int ITEM_WIDTH_PERCENTAGE = 43;
    private final Navigator navigator;
    private boolean fullScreenWidth;

    private RewardProduct reward;

    /**
     * True while a redemption for this item is running. bindViewHolder uses it to show the spinner
     * and disable the button.
     */
    private boolean isProgress;

    public RewardProductItem(Navigator navigator, RewardProduct reward, boolean fullScreenWidth) {
        this.navigator = navigator;
        this.reward = reward;
        this.fullScreenWidth = fullScreenWidth;
    }

    public void setReward(RewardProduct reward) {
        this.reward = reward;
    }

    public RewardProduct getReward() {
        return reward;
    }

    public void updateProgressStatus(boolean isProgress) {
        this.isProgress = isProgress;
    }

    /**
     * Items match when their product rewards are equal, whatever their width mode or progress
     * flag.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof RewardProductItem) {
            RewardProductItem item = (RewardProductItem) o;
            return reward.equals(item.reward);
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        ViewHolder viewHolder = new ViewHolder(view, adapter);
        // Example: a screen 1080 pixels wide gives 1080 * 43 / 100 = 464 pixels, with the
        // remainder of the integer division dropped.
        if (!fullScreenWidth) {
            int screenWidth = view.getContext().getResources().getDisplayMetrics().widthPixels;
            ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
            layoutParams.width = (screenWidth * ITEM_WIDTH_PERCENTAGE) / 100;
            viewHolder.itemView.setLayoutParams(layoutParams);
        }
        return viewHolder;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, final int position, List payloads) {
        Context context = holder.itemView.getContext();

        // The cast needs an Activity context. The lambda reads the reward field when tapped, not
        // when bound.
        holder.itemView.setOnClickListener(view -> {
            navigator.showRewardProductDetailsScreen((Activity) context, reward);
        });

        List<String> imageUrls = reward.getImageUrls();
        // Only the first URL is shown. A null or empty list skips Glide: the spinner is hidden at
        // once and a fixed placeholder fills the image.
        if (imageUrls != null && !imageUrls.isEmpty()) {
            String imageUrl = imageUrls.get(0);

            // The spinner is shown before the load and hidden by either listener callback once the
            // load ends.
            holder.progressReward.setVisibility(View.VISIBLE);

            GlideApp.with(context)
                    .load(imageUrl)
                    .error(ContextCompat.getDrawable(context, R.drawable.placeholder_no_image_default))
                    .centerCrop()
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                boolean isFirstResource) {
                            holder.progressReward.setVisibility(View.GONE);
                            // Returning false lets Glide still place the error placeholder into
                            // imageReward.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                DataSource dataSource, boolean isFirstResource) {
                            holder.progressReward.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(holder.imageReward);
        } else {
            holder.progressReward.setVisibility(View.GONE);
            holder.imageReward.setImageResource(R.drawable.image_placeholder);
        }

        holder.textTitle.setText(reward.getName());
        holder.textProductCategory.setText(reward.getCategory());
        holder.textPoints.setText(context.getString(R.string.rewards_item_points_format, reward.getPoints()));
        // While a redemption runs the button stays visible but disabled, and the spinner is shown.
        // When idle the spinner is GONE and takes no space.
        holder.progressRedeem.setVisibility(isProgress ? View.VISIBLE : View.GONE);
        holder.buttonRedeem.setEnabled(!isProgress);
        // Needs a RewardsAdapter. The position bound here is what onRedeemProduct receives.
        holder.buttonRedeem.setOnClickListener(v -> {
            ((RewardsAdapter) adapter).getRedeemListener().onRedeemProduct(position);
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_rewards_product;
    }

    class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.image_reward)
        ImageView imageReward;
        @BindView(R.id.progress_reward)
        ProgressBar progressReward;
        @BindView(R.id.text_points)
        TextView textPoints;
        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.text_product_category)
        TextView textProductCategory;
        @BindView(R.id.button_redeem)
        Button buttonRedeem;
        @BindView(R.id.progress_redeem)
        ProgressBar progressRedeem;

        private ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }

}

/*
 * Shows one reward as a card in a FlexibleAdapter list: image, title, point cost, and a redeem
 * button that gives way to a spinner while a redemption runs. createViewHolder sizes the card.
 * bindViewHolder fills it from the current Reward and the isProgress flag. It also sends a card
 * tap to the reward details screen through Navigator, and hands redeem taps to the
 * RewardsAdapter's redeem listener with the bound position. setReward and updateProgressStatus
 * only change fields, so the card shows their values once the adapter binds the item again.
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

import androidx.constraintlayout.widget.Group;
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
import com.talvafen.models.Reward;
import com.talvafen.navigation.Navigator;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

/**
 *
 * Reward list item
 *
 */
public class RewardItem extends AbstractFlexibleItem<RewardItem.ViewHolder> {

    /**
     * Share of the screen width, in percent, that a card gets when it is not full width.
     */
    private static final int ITEM_WIDTH_PERCENTAGE = 86;

    private final Navigator navigator;
    /**
     * When false, createViewHolder narrows the card to ITEM_WIDTH_PERCENTAGE of the screen width.
     */
    private boolean fullScreenWidth;

    private Reward reward;

    /**
     * True while a redemption for this item is running. It is read only in bindViewHolder, where
     * it chooses between the redeem button and its spinner.
     */
    private boolean isProgress;

    public RewardItem(Navigator navigator, Reward reward, boolean fullScreenWidth) {
        this.navigator = navigator;
        this.reward = reward;
        this.fullScreenWidth = fullScreenWidth;
    }

    public void setReward(Reward reward) {
        this.reward = reward;
    }

    public Reward getReward() {
        return reward;
    }

    public void updateProgressStatus(boolean isProgress) {
        this.isProgress = isProgress;
    }

    /**
     * Items match when their rewards are equal, whatever their width mode or progress flag.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof RewardItem) {
            RewardItem item = (RewardItem) o;
            return reward.equals(item.reward);
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        ViewHolder viewHolder = new ViewHolder(view, adapter);
        // Example: on a screen 1080 pixels wide the card gets 1080 * 86 / 100 = 928 pixels, since
        // integer division drops the .8. The width is set once per holder, not on each bind.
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

        // The cast needs the row's context to be an Activity. The lambda reads the reward field at
        // tap time, so a reward set later by setReward is the one that opens.
        holder.itemView.setOnClickListener(view -> {
            navigator.showRewardDetailsScreen((Activity) context, reward);
        });

        // The image spinner is shown before the load and hidden by whichever listener callback
        // runs when the load ends.
        holder.progressReward.setVisibility(View.VISIBLE);

        GlideApp.with(context)
                .load(reward.getImageUrl())
                .error(ContextCompat.getDrawable(context, R.drawable.placeholder_no_image_default))
                .centerCrop()
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                            boolean isFirstResource) {
                        holder.progressReward.setVisibility(View.GONE);
                        // Returning false keeps Glide's normal handling, so the error placeholder
                        // still shows in imageReward.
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
        holder.textTitle.setText(reward.getName());

        // Each bind shows the redeem group and hides the voucher group. The buttonRedeem
        // visibility set here is then settled by the isProgress branch below.
        holder.buttonRedeem.setVisibility(View.VISIBLE);
        holder.groupRedeem.setVisibility(View.VISIBLE);
        holder.groupVoucher.setVisibility(View.GONE);
        holder.textPoints.setText(context.getString(R.string.rewards_item_points_format, reward.getPoints()));
        // The adapter must be a RewardsAdapter. The position captured at bind time is what
        // onRedeem receives.
        holder.buttonRedeem.setOnClickListener(v -> {
            ((RewardsAdapter) adapter).getRedeemListener().onRedeem(position);
        });

        // INVISIBLE rather than GONE keeps the hidden view's space in the layout while the button
        // and spinner trade places.
        if (isProgress) {
            holder.progressRedeem.setVisibility(View.VISIBLE);
            holder.buttonRedeem.setVisibility(View.INVISIBLE);
        } else {
            holder.progressRedeem.setVisibility(View.INVISIBLE);
            holder.buttonRedeem.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_reward;
    }

    class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.image_reward)
        ImageView imageReward;
        @BindView(R.id.progress_reward)
        ProgressBar progressReward;
        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.group_redeem)
        Group groupRedeem;
        @BindView(R.id.text_points)
        TextView textPoints;
        @BindView(R.id.button_redeem)
        Button buttonRedeem;
        @BindView(R.id.progress_redeem)
        ProgressBar progressRedeem;
        @BindView(R.id.group_voucher)
        Group groupVoucher;
        @BindView(R.id.text_voucher_code)
        TextView textVoucherCode;
        @BindView(R.id.button_copy)
        Button buttonCopy;

        private ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }

}

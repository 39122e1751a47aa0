/*
 * Renders one streak as a card in a FlexibleAdapter list, offered to the user to join.
 * createViewHolder builds the holder and styles its circular progress once. bindViewHolder first
 * resets every view the card may change, then fills the title, description and task count and
 * wires the card and its button to navigation and an optional listener. updateUIByRewardType then
 * adds a product image or a points label from the streak's reward. The card spans either the
 * list's full width or a fixed share of the display width, and two cards are equal when their
 * streaks have the same id.
 */
package com.talvafen.adapters.items;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talvafen.GlideApp;
import com.talvafen.R;
import com.talvafen.custom.CircularProgressBar;
import com.talvafen.models.RawStreak;
import com.talvafen.models.StreakRewardType;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.models.GeneralReward;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class StreakCardItem extends AbstractFlexibleItem<StreakCardItem.ViewHolder> {

    /**
     * Lets the hosting screen react to the call-to-action button. The item only forwards its
     * streak, and nothing happens when no listener is set.
     */
    public interface OnStreakActionClickListener {
        void onStreakActionClick(RawStreak rawStreak);
    }

    /**
     * The share of the display width, in percent, that a card takes when fullScreenWidth is false.
     */
    private static final int ITEM_WIDTH_PERCENTAGE = 88;
    protected RawStreak streak;
    protected Navigator navigator;
    private OnStreakActionClickListener listener;
    /**
     * Chooses between MATCH_PARENT and the percentage width in bindViewHolder.
     */
    private boolean fullScreenWidth;

    public StreakCardItem(Navigator navigator, RawStreak streak, boolean fullScreenWidth) {
        this.navigator = navigator;
        this.streak = streak;
        this.fullScreenWidth = fullScreenWidth;
    }

    public RawStreak getStreak() {
        return streak;
    }

    public void setOnStreakActionListener(OnStreakActionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StreakCardItem && (streak.getId() == ((StreakCardItem) o).streak.getId());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_streak_card;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        ViewHolder holder = new ViewHolder(view, adapter);

        // Colors and stroke width are the same for every card, so they are applied once per holder
        // here rather than on every bind.
        final Resources resources = view.getResources();
        final int color = resources.getColor(R.color.streak_progress_secondary_progress);

        holder.progressStreak.setProgressBackgroundColor(resources.getColor(R.color.streak_progress_background));
        holder.progressStreak.setProgressColor(color);
        holder.progressStreak.setTextColor(color);
        holder.progressStreak.setProgressWidth((int) resources.getDimension(R.dimen.streak_progress_width));

        return holder;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int i, List list) {
        // Both lambdas read streak and listener only when clicked, so a listener set after binding
        // still receives the click. The card's context must be an Activity, or the cast throws on
        // click.
        holder.itemView.setOnClickListener(view -> navigator.
                showStreakDetailsScreen((Activity) view.getContext(), streak, "item"));
        holder.btnCTAStreak.setOnClickListener(view -> {
            if (listener != null) {
                listener.onStreakActionClick(streak);
            }
        });

        Context context = holder.itemView.getContext();
        Resources resources = context.getResources();
        // Holders are reused across cards, so every view that a reward type may reveal is hidden
        // first. Without this, a points card could keep the product image of the card shown before
        // it in the same holder.
        holder.imageReward.setVisibility(View.GONE);
        holder.progressLoading.setVisibility(View.GONE);
        holder.groupTrovePoints.setVisibility(View.GONE);
        holder.progressStreak.setVisibility(View.GONE);
        holder.imageCompleted.setVisibility(View.GONE);
        holder.viewDivider.setVisibility(View.VISIBLE);
        holder.btnCTAStreak.setVisibility(View.VISIBLE);

        holder.textTitle.setText(streak.getTitle());

        holder.imageTask.setVisibility(View.GONE);
        holder.textTaskTitle.setVisibility(View.VISIBLE);
        holder.textTaskTitle.setText(streak.getDesc());

        holder.textRemainingTime.setVisibility(View.VISIBLE);
        // The remaining-days pattern is filled with the streak's total task count.
        holder.textRemainingTime.setText(context
                .getString(R.string.streak_remaining_days_pattern, streak.getTotalTasks()));

        holder.textStatus.setBackgroundColor(resources.getColor(R.color.colorAccent));
        holder.textStatus.setText(R.string.streak_available_to_join);

        holder.btnCTAStreak.setText(R.string.text_join_streak);
        holder.btnCTAStreak.setTextColor(ContextCompat.getColorStateList(context, R.color.challenge_item_action_button_title_selector));
        // A background resource id of 0 removes any background drawable from the button.
        holder.btnCTAStreak.setBackgroundResource(0);

        // These are the button's own params, so zeroing the margins on each bind undoes any
        // margins the reused holder carried.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) holder.btnCTAStreak.getLayoutParams();
        lp.topMargin = 0;
        lp.leftMargin = 0;
        lp.rightMargin = 0;
        lp.bottomMargin = 0;

        GeneralReward reward = streak.getGeneralReward();
        // A streak without a reward passes null, which leaves all reward views hidden.
        updateUIByRewardType(context, resources, holder,
                reward != null ? StreakRewardType.fromRewardType(reward.getType()) : null);

        // Card is either full width or a percentage of the screen width
        if (fullScreenWidth) {
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).width =
                    RecyclerView.LayoutParams.MATCH_PARENT;
        } else {
            // Example: a display 1080 pixels wide gives 1080 * 88 / 100.0 = 950.4, truncated to a
            // card width of 950 pixels.
            int viewWidth = resources.getDisplayMetrics().widthPixels;
            int itemWidth = (int) (viewWidth * ITEM_WIDTH_PERCENTAGE / 100.0);
            ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).width = itemWidth;
        }
    }

    private void updateUIByRewardType(Context context, Resources resources, ViewHolder holder, StreakRewardType streakRewardType) {
        // The reward is read from the streak again, and both it and the derived type must be
        // non-null. A type with no case below leaves the card without any reward view.
        GeneralReward generalReward = streak.getGeneralReward();
        if (streakRewardType != null && generalReward != null) {
            switch (streakRewardType) {
                case PRODUCT:
                    holder.imageReward.setVisibility(View.VISIBLE);
                    // The spinner stays visible until Glide reports a result; both callbacks below
                    // hide it.
                    holder.progressLoading.setVisibility(View.VISIBLE);
                    GlideApp.with(context)
                            .load(generalReward.getImageUrl())
                            .error(ContextCompat.getDrawable(context, R.drawable.placeholder_no_image_default))
                            .centerCrop()
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    holder.progressLoading.setVisibility(View.GONE);
                                    // Returning false lets Glide still put the error drawable into
                                    // imageReward.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    holder.progressLoading.setVisibility(View.GONE);
                                    // Returning false lets Glide set the loaded drawable on
                                    // imageReward as usual.
                                    return false;
                                }
                            })
                            .into(holder.imageReward);
                    break;
                case POINTS:
                    try {
                        // The reward value is text, so "25" yields 25 in the points label. A value
                        // that is not an integer throws before the group is shown; the points then
                        // stay hidden and only the stack trace is printed.
                        int points = Integer.parseInt(generalReward.getValue());
                        holder.groupTrovePoints.setVisibility(View.VISIBLE);
                        holder.textTrovePoints.setText(
                                resources.getString(R.string.rewards_item_points_format, points));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }


    class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.item_streak_card_textStatus)
        TextView textStatus;
        @BindView(R.id.item_streak_card_textTitle)
        TextView textTitle;
        @BindView(R.id.item_streak_card_imageCompleted)
        ImageView imageCompleted;
        @BindView(R.id.item_streak_card_textTaskTitle)
        TextView textTaskTitle;
        @BindView(R.id.item_streak_card_textRemainingTime)
        TextView textRemainingTime;
        @BindView(R.id.item_streak_card_btnCTAStreak)
        Button btnCTAStreak;
        @BindView(R.id.view_divider)
        View viewDivider;
        @BindView(R.id.item_streak_card_imageTask)
        ImageView imageTask;
        @BindView(R.id.item_streak_card_progressLoading)
        ProgressBar progressLoading;
        @BindView(R.id.item_streak_card_progressStreak)
        CircularProgressBar progressStreak;
        @BindView(R.id.item_streak_card_imageTrovePoints)
        ImageView imageTrovePoints;
        @BindView(R.id.item_streak_card_textTrovePoints)
        TextView textTrovePoints;
        @BindView(R.id.item_streak_card_groupTrovePoints)
        Group groupTrovePoints;
        @BindView(R.id.item_streak_card_imageReward)
        ImageView imageReward;
        @BindView(R.id.item_streak_card_groupProductShipping)
        Group groupProductShipping;
        @BindView(R.id.item_streak_card_groupTrovePointsEarned)
        Group groupTrovePointsEarned;

        /**
         * ButterKnife.bind fills all sixteen annotated fields through the generated binding class.
         * createViewHolder relies on progressStreak being set once this returns.
         */
        protected ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }

}

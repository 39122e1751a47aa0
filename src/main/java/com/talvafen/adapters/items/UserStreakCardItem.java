/*
 * Presents one user's enrolment in a streak as a card in a FlexibleAdapter list. The constructor
 * takes the inner streak from the UserStreak and stores it in the inherited streak field.
 * createViewHolder styles the progress ring once per holder. bindViewHolder runs the base binding
 * first, then rewrites visibility, texts and colours from the user's status and from the streak's
 * task and reward. Tapping the card opens the streak details screen, and the call-to-action button
 * goes to a listener the owner sets with setOnUserStreakActionClickListener.
 */
package com.talvafen.adapters.items;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvafen.R;
import com.talvafen.models.RawStreak;
import com.talvafen.models.StreakRewardType;
import com.talvafen.models.StreakStatus;
import com.talvafen.models.StreakTaskAction;
import com.talvafen.models.UserStreak;
import com.talvafen.navigation.Navigator;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

public class UserStreakCardItem extends StreakCardItem {

    /**
     * Callback for the card's call-to-action button. That one button means join, complete, rejoin
     * or add an address depending on the bound status, so the receiver gets the whole UserStreak
     * and can read its status.
     */
    public interface OnUserStreakActionClickListener {
        void onUserStreakActionClick(UserStreak userStreak);
    }

    private UserStreak userStreak;
    /**
     * Stays null until set; button clicks do nothing while it is null.
     */
    private OnUserStreakActionClickListener listener;

    public UserStreakCardItem(Navigator navigator, UserStreak userStreak, boolean compactMode) {
        // The base class gets null for the streak, and the next lines fill the inherited streak
        // field from the UserStreak, so the base binding sees the same RawStreak this class reads.
        super(navigator, null, compactMode);
        this.userStreak = userStreak;
        this.streak = userStreak.getStreak();
    }

    public UserStreak getUserStreak() {
        return userStreak;
    }

    public void setOnUserStreakActionClickListener(OnUserStreakActionClickListener listener) {
        this.listener = listener;
    }

    /**
     * Items match on the UserStreak id alone, so an object with the same id compares equal even if
     * its progress or status changed.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof UserStreakCardItem) {
            UserStreakCardItem other = (UserStreakCardItem) o;
            return this.userStreak.getId() == other.userStreak.getId();
        }

        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        // Colours and ring width are set once when the holder is created, so every later bind of a
        // recycled holder reuses them; the secondary-progress colour serves for both the ring and
        // its text.
        ViewHolder holder = new ViewHolder(view, adapter);
        Resources res = view.getResources();
        int loadingColor = res.getColor(R.color.streak_progress_secondary_progress);

        holder.progressStreak.setProgressBackgroundColor(res.getColor(R.color.streak_progress_background));
        holder.progressStreak.setProgressColor(loadingColor);
        holder.progressStreak.setTextColor(loadingColor);
        holder.progressStreak.setProgressWidth((int) res.getDimension(R.dimen.streak_progress_width));

        return holder;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        // The base binding runs first; everything below overrides what it set for this card type.
        super.bindViewHolder(adapter, holder, position, payloads);

        // The whole card opens the details screen with "item" as the third argument; the view's
        // context is cast to Activity, so the list has to be shown in an Activity context.
        holder.itemView.setOnClickListener(view -> navigator.showStreakDetailsScreen(
                (Activity) view.getContext(), userStreak, "item"));

        holder.btnCTAStreak.setOnClickListener(view -> {
            if (listener != null) {
                listener.onUserStreakActionClick(userStreak);
            }
        });

        Context context = holder.itemView.getContext();
        Resources res = context.getResources();
        RawStreak streak = userStreak.getStreak();

        // Only task codes that StreakTaskAction recognises get an icon and the description title;
        // an unknown code hides both.
        StreakTaskAction action = StreakTaskAction.fromTaskCode(streak.getTaskCode());
        if (action != null) {
            holder.imageTask.setVisibility(View.VISIBLE);
            holder.imageTask.setImageResource(action.getIconResId());
            holder.textTaskTitle.setVisibility(View.VISIBLE);
            holder.textTaskTitle.setText(streak.getDesc());
        } else {
            holder.imageTask.setVisibility(View.GONE);
            holder.textTaskTitle.setVisibility(View.GONE);
        }

        // The remaining count is total tasks minus tasks completed: 7 total and 3 done formats the
        // pattern with 4.
        holder.textRemainingTime.setVisibility(View.VISIBLE);
        holder.textRemainingTime.setText(context.getString(
                R.string.streak_remaining_days_to_complete_pattern,
                streak.getTotalTasks() - userStreak.getTasksCompleted())
        );

        // These three are hidden before the switch, so only the COMPLETED and PENDING_ADDRESS
        // branches turn any of them back on.
        holder.imageCompleted.setVisibility(View.GONE);
        holder.groupTrovePointsEarned.setVisibility(View.GONE);
        holder.groupProductShipping.setVisibility(View.GONE);

        // The reward type is looked up before the switch, but only the COMPLETED branch reads it.
        StreakRewardType rewardType = StreakRewardType.fromRewardType(streak.getGeneralReward().getType());
        StreakStatus status = StreakStatus.fromStatus(userStreak.getStatus());
        // A status StreakStatus does not recognise hides the status badge, the divider and the
        // button together.
        if (status != null) {
            holder.textStatus.setVisibility(View.VISIBLE);
            holder.viewDivider.setVisibility(View.VISIBLE);

            switch (status) {
                case IN_PROGRESS:
                    holder.textStatus.setBackgroundColor(
                            res.getColor(R.color.nudges_streak_button_background));
                    holder.textStatus.setText(R.string.in_progress);

                    holder.btnCTAStreak.setText(R.string.text_complete_streak);

                    holder.imageReward.setVisibility(View.GONE);
                    holder.progressLoading.setVisibility(View.GONE);
                    holder.groupTrovePoints.setVisibility(View.GONE);

                    // Integer percentage of tasks done, truncated: 3 of 7 gives 300 / 7 = 42. The
                    // total task count has to be nonzero for this division.
                    int percentage = (userStreak.getTasksCompleted() * 100) /
                            userStreak.getStreak().getTotalTasks();
                    holder.progressStreak.setVisibility(View.VISIBLE);
                    holder.progressStreak.setProgress(percentage);
                    break;

                // Joining keeps the base layout and only changes the badge colour, the badge text
                // and the button label.
                case AVAILABLE:
                    holder.textStatus.setBackgroundColor(
                            res.getColor(R.color.colorAccent));
                    holder.textStatus.setText(R.string.streak_available_to_join);

                    holder.btnCTAStreak.setText(R.string.text_join_streak);
                    break;

                // Awaiting an address, the card shows the completed badge and tick and reuses the
                // task title for the shipping description. It restyles the button with white text,
                // a selector background and margins written straight into its ConstraintLayout
                // params.
                case PENDING_ADDRESS:
                    holder.textStatus.setBackgroundColor(
                            res.getColor(R.color.nudges_streak_button_background));
                    holder.textStatus.setText(R.string.text_completed);
                    holder.imageCompleted.setVisibility(View.VISIBLE);

                    holder.imageTask.setVisibility(View.GONE);
                    holder.textTaskTitle.setText(R.string.streak_product_shipping_description);
                    holder.textRemainingTime.setVisibility(View.GONE);
                    holder.viewDivider.setVisibility(View.GONE);

                    holder.btnCTAStreak.setText(R.string.text_complete_address);
                    holder.btnCTAStreak.setTextColor(res.getColor(R.color.white));
                    holder.btnCTAStreak.setBackgroundResource(R.drawable.dialog_button_selector);
                    int horizontalMargin = (int) res.getDimension(R.dimen.horizontal_margin);
                    int verticalMargin = (int) res.getDimension(R.dimen.padding_xsmall);
                    ConstraintLayout.LayoutParams layoutParams =
                            (ConstraintLayout.LayoutParams) holder.btnCTAStreak.getLayoutParams();
                    layoutParams.leftMargin = horizontalMargin;
                    layoutParams.rightMargin = horizontalMargin;
                    layoutParams.topMargin = verticalMargin;
                    layoutParams.bottomMargin = verticalMargin;
                    break;

                // Finished streaks hide the task row, divider and button and show one reward
                // group: product shipping for a PRODUCT reward, earned points for any other type.
                case COMPLETED:
                    holder.textStatus.setBackgroundColor(
                            res.getColor(R.color.nudges_streak_button_background));
                    holder.textStatus.setText(R.string.text_completed);

                    holder.textRemainingTime.setVisibility(View.GONE);
                    holder.imageCompleted.setVisibility(View.VISIBLE);

                    holder.imageTask.setVisibility(View.GONE);
                    holder.textTaskTitle.setVisibility(View.GONE);
                    holder.viewDivider.setVisibility(View.GONE);
                    holder.btnCTAStreak.setVisibility(View.GONE);

                    // Show the reward
                    if (rewardType == StreakRewardType.PRODUCT) {
                        holder.groupProductShipping.setVisibility(View.VISIBLE);
                    } else {
                        holder.groupTrovePointsEarned.setVisibility(View.VISIBLE);
                    }
                    holder.textRemainingTime.setVisibility(View.GONE);
                    break;

                // Both outcomes use the same failed badge colour and text; they differ only in
                // whether the button stays visible as a rejoin action or is hidden.
                case FAILED:
                    if (streak.isCanRejoin()) {
                        holder.textStatus.setBackgroundColor(
                                res.getColor(R.color.streak_failed_background));
                        holder.textStatus.setText(R.string.text_failed);

                        holder.btnCTAStreak.setText(R.string.text_rejoin_streak);
                    } else {
                        holder.textStatus.setBackgroundColor(
                                res.getColor(R.color.streak_failed_background));
                        holder.textStatus.setText(R.string.text_failed);
                        holder.btnCTAStreak.setVisibility(View.GONE);
                    }
                    break;
            }
        } else {
            holder.textStatus.setVisibility(View.GONE);
            holder.viewDivider.setVisibility(View.GONE);
            holder.btnCTAStreak.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_streak_card;
    }
}

/*
 * Shows a streak Challenge as a full-width card: days done out of the total, points earned out of
 * the total, and a progress bar. It offers two buttons: one opens a streak details dialog and the
 * other opens the skin analysis camera screen through the Navigator. Both buttons cast the item
 * view's context to an activity type, so the row must be inflated in an AppCompatActivity.
 */
package com.talvafen.adapters.items;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.dialogs.StreakDetailsDialog;
import com.talvafen.dialogs.StreakDetailsDialogBuilder;
import com.talvafen.models.Challenge;
import com.talvafen.navigation.Navigator;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class ChallengeStreakItem extends AbstractFlexibleItem<ChallengeStreakItem.ViewHolder> {

    /**
     * Used only by the action button's click handler.
     */
    private final Navigator navigator;
    private Challenge challenge;

    public ChallengeStreakItem(Navigator navigator, Challenge challenge) {
        this.navigator = navigator;
        this.challenge = challenge;
    }

    /**
     * Returns false for any argument, even the item itself, so the adapter never treats two streak
     * items as the same entry.
     */
    @Override
    public boolean equals(Object inObject) {
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        final Context context = holder.itemView.getContext();
        final int totalTasks = challenge.getTotalTasks();
        final int tasksCompleted = challenge.getTasksCompleted();

        // Example: 3 of 7 tasks done sets the day text to "3", the out-of text from the format
        // string with 7, and the progress bar to max 7, progress 3.
        holder.textDay.setText(String.valueOf(tasksCompleted));
        holder.textDayOutOf.setText(context.getString(R.string.challenges_item_streak_out_of_format, totalTasks));
        holder.textPoints.setText(String.valueOf(challenge.getPointsEarned()));
        holder.textPointsOutOf.setText(context.getString(R.string.challenges_item_streak_out_of_format, challenge.getTotalPoints()));
        // Shows the points the next action would earn, separate from the running total above.
        holder.textTodayPoints.setText(context.getString(R.string.challenges_item_points_format, challenge.getPointsForNextAction()));

        holder.progressStreak.setMax(totalTasks);
        holder.progressStreak.setProgress(tasksCompleted);

        holder.textDescription.setText(challenge.getDescription());
        // The dialog is built from the current challenge at tap time and shown with
        // StreakDetailsDialog.TAG. A context that is not an AppCompatActivity throws
        // ClassCastException here.
        holder.buttonLearnMore.setOnClickListener(view -> new StreakDetailsDialogBuilder(challenge).build().show(((AppCompatActivity)context).getSupportFragmentManager(), StreakDetailsDialog.TAG));

        // The context must be an Activity for this cast. The flag false and the source string
        // "CHALLENGE" are passed unchanged on every tap.
        holder.buttonAction.setOnClickListener(view -> navigator.showSkinAnalysisCameraScreen((Activity) context, false, "CHALLENGE"));

        // make full span
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();

        // Only a StaggeredGridLayoutManager's params support full span. With any other layout
        // manager the params are left untouched and the item lays out normally.
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
            params.setFullSpan(true);
            // Setting the params back makes the view apply the changed span.
            holder.itemView.setLayoutParams(params);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_challenge_streak;
    }

    /**
     * The ViewHolder used by this item.
     */
    class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.text_day)
        TextView textDay;
        @BindView(R.id.text_day_out_of)
        TextView textDayOutOf;
        @BindView(R.id.text_points)
        TextView textPoints;
        @BindView(R.id.text_points_out_of)
        TextView textPointsOutOf;
        @BindView(R.id.text_today_points)
        TextView textTodayPoints;
        @BindView(R.id.progress_streak)
        ProgressBar progressStreak;
        @BindView(R.id.text_description)
        TextView textDescription;
        @BindView(R.id.button_learn_more)
        Button buttonLearnMore;
        @BindView(R.id.button_action)
        Button buttonAction;

        /**
         * ButterKnife.bind fills the annotated fields before bindViewHolder uses them.
         */
        private ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}

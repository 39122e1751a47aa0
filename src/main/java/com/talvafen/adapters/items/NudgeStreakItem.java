/*
 * A nudge card for a challenge streak. On each bind it reads the challenge's completed and total
 * task counts and whether the last action was taken today, and from these it picks the button text
 * and the description. The button then either opens the skin analysis camera or shows a streak
 * details dialog. That choice is fixed in the click listener at bind time, so a later change to
 * the challenge only shows after the next bind. equals always returns false.
 */
package com.talvafen.adapters.items;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.talvafen.R;
import com.talvafen.custom.nudges.NudgeItem;
import com.talvafen.custom.nudges.NudgeViewHolder;
import com.talvafen.dialogs.StreakDetailsDialog;
import com.talvafen.dialogs.StreakDetailsDialogBuilder;
import com.talvafen.models.Challenge;
import com.talvafen.navigation.Navigator;
import com.talvafen.utils.TroveUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

public class NudgeStreakItem extends NudgeItem<NudgeStreakItem.ViewHolder> {
    private final Navigator navigator;
    /**
     * Read on every bind and handed to the details dialog builder on click; it is never reassigned
     * after construction.
     */
    private Challenge challenge;
    private boolean enabled = true;

    public NudgeStreakItem(Navigator navigator, Challenge challenge, boolean enabled) {
        this.navigator = navigator;
        this.challenge = challenge;
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object obj) {
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_nudge_streak;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, NudgeStreakItem.ViewHolder holder, int position, List list) {
        super.bindViewHolder(adapter, holder, position, list);

        Context context = holder.itemView.getContext();

        String buttonText;
        String description;
        // Becomes true when the whole streak is done or today's action is already taken, and then
        // decides what the button does.
        boolean taken = false;

        int tasksCompleted = challenge.getTasksCompleted();
        int totalTasks = challenge.getTotalTasks();
        boolean hasLastActionTakenToday = challenge.hasLastActionTakenToday();

        // The cases are checked in order. For example, with 7 total tasks: 0 done gives the
        // initial text with 7 and the total points; 7 done gives the same text with the taken
        // button; 3 done with nothing today describes the next day.
        if (tasksCompleted == 0) {
            buttonText = context.getString(R.string.nudges_streak_button_title);
            description = context.getString(R.string.nudges_streak_initial_description_format, totalTasks, challenge.getTotalPoints());
        } else if (tasksCompleted == totalTasks) {
            buttonText = context.getString(R.string.nudges_streak_taken_button_title);
            description = context.getString(R.string.nudges_streak_initial_description_format, totalTasks, challenge.getTotalPoints());
            taken = true;
        } else if (!hasLastActionTakenToday) {
            buttonText = context.getString(R.string.nudges_streak_button_title);
            // tasksCompleted + 1 is the next day's number, so 3 completed passes
            // getNumberWithSuffix(4) along with the points for the next action.
            description = context.getString(R.string.nudges_streak_day_description_format, TroveUtils.getNumberWithSuffix(tasksCompleted + 1), challenge.getPointsForNextAction());
        } else {
            buttonText = context.getString(R.string.nudges_streak_taken_button_title);
            description = context.getString(R.string.nudges_streak_day_taken_description_format, challenge.getPointsForNextAction());
            taken = true;
        }

        holder.textDescription.setText(TroveUtils.fromHtml(description));
        holder.buttonAction.setText(buttonText);

        // Copied into an effectively final local, because the lambda cannot capture taken, which
        // is reassigned above.
        boolean finalTaken = taken;

        // If not taken, the click opens the camera screen with the context cast to Activity; if
        // taken, it builds a dialog from the challenge and shows it through the support fragment
        // manager, which requires an AppCompatActivity context.
        holder.buttonAction.setOnClickListener(view -> {
            if (!finalTaken) {
                navigator.showSkinAnalysisCameraScreen((Activity) context, false, "NUDGE");
            } else {
                StreakDetailsDialog streakDetailsDialog = new StreakDetailsDialogBuilder(challenge).build();
                streakDetailsDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), StreakDetailsDialog.TAG);
            }
        });
    }

    /**
     * An inner class tied to the item that created it; both fields are filled by the matching
     * binding class.
     */
    class ViewHolder extends NudgeViewHolder {
        @BindView(R.id.text_description)
        TextView textDescription;

        @BindView(R.id.button_action)
        Button buttonAction;

        private ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);

        }
    }
}

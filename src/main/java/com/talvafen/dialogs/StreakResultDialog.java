/*
 * Shows the result of a streak challenge: days completed out of the total, points earned out of
 * the total, a title with the accumulated streak points, and a description that changes once the
 * streak is finished. challenge must be set before onInit runs, since onInit reads it at once;
 * StreakResultDialogBuilder.injectArguments is what fills it from the fragment arguments. "Learn
 * more" replaces this dialog with a StreakDetailsDialog for the same challenge, and the positive
 * button dismisses this dialog and then notifies an optional listener.
 */
package com.talvafen.dialogs;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.dialogs.base.BaseDialogFragment;
import com.talvafen.dialogs.listener.PositiveClickListener;
import com.talvafen.models.Challenge;
import com.talvafen.utils.TroveUtils;

public class StreakResultDialog extends BaseDialogFragment {
    public static final String TAG = StreakResultDialog.class.getSimpleName();

    /**
     * Package-private so the builder's injectArguments can assign it; it stays null until then.
     */
    Challenge challenge;
    @BindView(R.id.text_title)
    TextView textTitle;

    @BindView(R.id.text_day)
    TextView textDay;

    @BindView(R.id.text_day_out_of)
    TextView textDayOutOf;

    @BindView(R.id.text_points)
    TextView textPoints;

    @BindView(R.id.text_points_out_of)
    TextView textPointsOutOf;

    @BindView(R.id.text_description)
    TextView textDescription;

    private PositiveClickListener positiveClickListener;

    @Override
    protected int getThemeResId() {
        return R.style.TroveSkin_Dialog_Transparent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_streak_result;
    }

    @Override
    protected void onInit() {

        final int totalDaysInStreak = challenge.getTotalTasks();
        final int daysCompleted = challenge.getTasksCompleted();
        final int streakBonusPoints = challenge.getStreakPoints();
        // Starts from the base points and adds the bonus once for each completed day after the
        // first. With base 10, bonus 5 and 3 days completed, the loop runs for i=1 and i=2 and
        // gives 20. With 0 or 1 days completed the loop does not run and the value stays at the
        // base.
        int totalDaysStreakPoints = challenge.getBasePoints();

        for (int i = 1; i < daysCompleted; i++) {
            totalDaysStreakPoints += streakBonusPoints;
        }

        String title = context.getString(R.string.dialog_streak_result_title_format, totalDaysStreakPoints);
        textTitle.setText(title);

        textDay.setText(String.valueOf(daysCompleted));
        textDayOutOf.setText(context.getString(R.string.challenges_item_streak_out_of_format, totalDaysInStreak));

        // Earned points come straight from the challenge and are not the sum computed above.
        textPoints.setText(String.valueOf(challenge.getPointsEarned()));
        textPointsOutOf.setText(context.getString(R.string.challenges_item_streak_out_of_format, challenge.getTotalPoints()));

        // Having as many days as the total, or more, takes the completed branch. Only the
        // unfinished text is passed through TroveUtils.fromHtml, and the completed text is set as
        // plain.
        if (daysCompleted < totalDaysInStreak) {
            String descriptionRaw = context.getString(R.string.dialog_streak_result_not_completed_desc_format, totalDaysStreakPoints, streakBonusPoints);
            textDescription.setText(TroveUtils.fromHtml(descriptionRaw));
        } else {
            String descriptionRaw = context.getString(R.string.dialog_streak_result_completed_desc_format, totalDaysInStreak);
            textDescription.setText(descriptionRaw);
        }
    }

    @OnClick(R.id.button_learn_more)
    public void onLearnMoreClick() {
        // context is cast to AppCompatActivity to reach its fragment manager, so a host of any
        // other type would fail the cast here.
        new StreakDetailsDialogBuilder(challenge)
                .build()
                .show(((AppCompatActivity) context).getSupportFragmentManager(), StreakDetailsDialog.TAG);

        dismissAllowingStateLoss();
    }

    @OnClick(R.id.button_positive)
    public void onPositiveClick() {
        // Dismissal is requested first, and the listener runs after it.
        dismissAllowingStateLoss();

        if (positiveClickListener != null) {
            positiveClickListener.onPositiveClick();
        }
    }

    /**
     * Kept only in this field and not in the arguments bundle, so it has to be set again on any
     * new instance.
     */
    public void setPositiveClickListener(PositiveClickListener positiveClickListener) {
        this.positiveClickListener = positiveClickListener;
    }
}

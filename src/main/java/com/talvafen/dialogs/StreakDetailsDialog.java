/*
 * Lists a challenge's points day by day in a vertical RecyclerView, ending with a total row,
 * inside a transparent-themed dialog closed by its positive button. onInit reads the challenge
 * field, which StreakDetailsDialogBuilder.injectArguments fills from the arguments. It builds one
 * StreakItem per day plus the total, then hands the list to a FlexibleAdapter.
 */
package com.talvafen.dialogs;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.adapters.items.StreakItem;
import com.talvafen.dialogs.base.BaseDialogFragment;
import com.talvafen.models.Challenge;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.ArrayList;
import java.util.List;

public class StreakDetailsDialog extends BaseDialogFragment {

    public static final String TAG = "StreakDetailsDialog";

    @BindView(R.id.recycler_streak)
    RecyclerView recyclerStreak;

    @BindView(R.id.text_title)
    TextView textTitle;

    Challenge challenge;

    @Override
    protected void onInit() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerStreak.setLayoutManager(layoutManager);
        recyclerStreak.setHasFixedSize(true);
        // The list is filled once below and never edited in this class, so a fixed size and no
        // item animations are enough.
        recyclerStreak.setItemAnimator(null);

        textTitle.setText(context.getString(R.string.dialog_streak_details_title_format, challenge.getTotalTasks()));

        List<StreakItem> adapterItems = new ArrayList<>();

        int days = challenge.getTotalTasks();
        // With zero or negative totalTasks no rows are added, not even the total row, and the
        // adapter gets an empty list.
        if (days > 0) {
            int baseDayPoints = challenge.getBasePoints();
            int dayStep = challenge.getStreakPoints();

            // Day one passes 0 and the base points. For example, base 10, streak 5 and three days
            // give (0, 10), then (10, 5) and (15, 5), then the total row.
            adapterItems.add(new StreakItem(getString(R.string.dialog_streak_details_day_format, 1), 0, baseDayPoints));

            // Each following day adds the streak bonus on top of the previous day's points
            for (int i = 2; i <= days; i++) {
                String dayString = getString(R.string.dialog_streak_details_day_format, i);
                adapterItems.add(new StreakItem(dayString, baseDayPoints, dayStep));
                // baseDayPoints accumulates, so each later row receives the previous day's points
                // as its second argument.
                baseDayPoints += dayStep;
            }

            // The total row shows challenge.getTotalPoints() directly rather than a sum of the
            // rows, with 0 as its third argument.
            adapterItems.add(new StreakItem(getString(R.string.dialog_streak_details_total_title), challenge.getTotalPoints(), 0));
        }

        FlexibleAdapter<StreakItem> adapter = new FlexibleAdapter<>(adapterItems);
        recyclerStreak.setAdapter(adapter);

    }

    @OnClick(R.id.button_positive)
    public void onPositiveClick() {
        dismissAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_streak_details;
    }

    @Override
    protected int getThemeResId() {
        return R.style.TroveSkin_Dialog_Transparent;
    }
}

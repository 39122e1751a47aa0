/*
 * Shows one daily task as a card in a sectioned FlexibleAdapter list, with a title, an image
 * resource and a done or not-done status line. The constructor takes only the display data. The
 * routine, its log, the task and the completed flag are set afterwards through setters and read
 * back through getters. bindViewHolder draws the card from title, imageResId and completed, so a
 * change to completed shows only after the row is bound again.
 */
package com.talvafen.ui.listitems;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.data.models.routines.domain.UserRoutine;
import com.talvafen.data.models.routines.domain.UserRoutineLog;
import com.talvafen.screens.today.TodayFragment;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;
import java.util.Objects;

public class DailyTaskBigItem extends AbstractSectionableItem<DailyTaskBigItem.BigViewHolder, AbstractHeaderItem> {
    private String title;
    private int imageResId;
    private boolean completed;
    private UserRoutine routine;
    private UserRoutineLog routineLog;
    /**
     * The daily task this card stands for; equals compares it by reference.
     */
    private TodayFragment.DailyTask task;

    public DailyTaskBigItem(AbstractHeaderItem header, String title, int imageResId) {
        super(header);
        this.title = title;
        this.imageResId = imageResId;
    }

    /**
     * Requires the exact same class, then compares the title, the task by identity, and the
     * routine and log by equals. completed and imageResId are left out, so toggling completion
     * does not turn the card into a different item.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DailyTaskBigItem that = (DailyTaskBigItem) o;
        return Objects.equals(title, that.title)
                && task == that.task
                && Objects.equals(routine, that.routine)
                && Objects.equals(routineLog, that.routineLog);
    }

    @Override
    public BigViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new BigViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, BigViewHolder holder, int position, List<Object> payloads) {
        Context context = holder.itemView.getContext();

        // Each branch sets the text, color, icon and image alpha, so a recycled holder fully
        // reflects this item's state.
        if (completed) {
            holder.ivCheck.setText("Done");
            holder.ivCheck.setTextColor(ContextCompat.getColor(context, R.color.primaryDark));
            // Puts the check drawable on the left only; the zeros clear the top, right and bottom
            // drawables.
            holder.ivCheck.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checked_circle_purple, 0, 0, 0);
            // A completed task's image is dimmed to 45 percent opacity; the not-done branch
            // restores full opacity.
            holder.ivImage.setAlpha(0.45f);
        } else {
            holder.ivCheck.setText("Not done");
            holder.ivCheck.setTextColor(ContextCompat.getColor(context, R.color.secondary));
            holder.ivCheck.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unchecked, 0, 0, 0);
            holder.ivImage.setAlpha(1.0f);
        }

        holder.tvTitle.setText(title);
        holder.ivImage.setImageResource(imageResId);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_daily_task_checklist;
    }

    public UserRoutine getRoutine() {
        return routine;
    }

    public UserRoutineLog getRoutineLog() {
        return routineLog;
    }

    public TodayFragment.DailyTask getTask() {
        return task;
    }

    public boolean isCompleted() {
        return completed;
    }

    /**
     * Stores the flag without redrawing; the card changes only when the adapter binds this row
     * again.
     */
    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setRoutine(UserRoutine routine) {
        this.routine = routine;
    }

    public void setRoutineLog(UserRoutineLog routineLog) {
        this.routineLog = routineLog;
    }

    public void setTask(TodayFragment.DailyTask task) {
        this.task = task;
    }

    static class BigViewHolder extends FlexibleViewHolder {

        @BindView(R.id.item_dailytask_tvCheck)
        TextView ivCheck;
        @BindView(R.id.item_daily_task_tvTitle)
        TextView tvTitle;
        @BindView(R.id.item_daily_task_ivImage)
        ImageView ivImage;

        public BigViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * A checklist row for the sectioned FlexibleAdapter that shows a daily task's title, an image and
 * a done/not-done label with an icon. It is built from a title and a task, then given its routine,
 * log, questionnaire or skin report through setters. bindViewHolder styles the label and dims the
 * image for completed tasks, and takes the image from the routine's time of day when a routine
 * exists, else from the task. toDailyTaskItemSmall turns the row into a DailyTaskBottomSheetItem
 * that carries the same data.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.data.models.analysis.domain.SkinAnalysisReport;
import com.talvafen.data.models.questionaires.domain.Questionnaire;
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

public class DailyTaskItem extends AbstractSectionableItem<DailyTaskItem.ViewHolder, AbstractHeaderItem> {

    private Questionnaire questionnaire;
    private UserRoutine routine;
    private UserRoutineLog routineLog;
    private SkinAnalysisReport skinAnalysisReport;

    private TodayFragment.DailyTask task;
    private String title;

    private boolean completed;

    public DailyTaskItem(AbstractHeaderItem header, String title, TodayFragment.DailyTask task) {
        super(header);
        this.title = title;
        this.task = task;
    }

    /**
     * The copy refers to the same header, title, task and model objects, so later changes inside
     * those objects show in both items; the completion flag is copied by value and does not follow
     * later setCompleted calls.
     */
    public DailyTaskBottomSheetItem toDailyTaskItemSmall() {
        DailyTaskBottomSheetItem item = new DailyTaskBottomSheetItem(header, title, task);
        item.setQuestionnaire(getQuestionnaire());
        item.setSkinAnalysisReport(getSkinAnalysisReport());
        item.setUserRoutine(getUserRoutine());
        item.setRoutineLog(getRoutineLog());
        item.setCompleted(isCompleted());
        return item;
    }

    /**
     * Equality covers the title, task identity, completion, routine and log; the questionnaire and
     * skin report are ignored, and title must be non-null on this item.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof DailyTaskItem) {
            DailyTaskItem item = (DailyTaskItem) o;
            return title.equals(item.title)
                    && task == item.task
                    && completed == item.completed
                    && Objects.equals(routine, item.routine)
                    && Objects.equals(routineLog, item.routineLog);
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        // Both branches set text, color, icon and alpha because holders are reused; without this,
        // a row once bound as done would keep the 0.45 dimmed image after turning not done.
        if (completed) {
            holder.ivCheck.setText(holder.itemView.getContext().getString(R.string.text_done));
            holder.ivCheck.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.primaryDark));
            // Only the left compound drawable is set; the zeros leave top, right and bottom empty.
            holder.ivCheck.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checked_circle_purple, 0, 0, 0);
            holder.ivImage.setAlpha(0.45f);
        } else {
            holder.ivCheck.setText(holder.itemView.getContext().getString(R.string.text_not_done));
            holder.ivCheck.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.secondary));
            holder.ivCheck.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unchecked, 0, 0, 0);
            holder.ivImage.setAlpha(1f);
        }

        holder.tvTitle.setText(title);

        // The routine wins over the task: with a routine set, its time-of-day getImageResId is
        // shown, not the small variant the bottom-sheet item uses; otherwise task must be
        // non-null.
        if (routine != null) {
            holder.ivImage.setImageResource(routine.timeOfDay.getImageResId());
        } else {
            holder.ivImage.setImageResource(task.getImgResId());
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_daily_task_checklist;
    }

    public Questionnaire getQuestionnaire() {
        return questionnaire;
    }

    public UserRoutineLog getRoutineLog() {
        return routineLog;
    }

    public SkinAnalysisReport getSkinAnalysisReport() {
        return skinAnalysisReport;
    }

    public TodayFragment.DailyTask getTask() {
        return task;
    }

    public UserRoutine getUserRoutine() {
        return routine;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setQuestionnaire(Questionnaire questionnaire) {
        this.questionnaire = questionnaire;
    }

    public void setRoutineLog(UserRoutineLog routineLog) {
        this.routineLog = routineLog;
    }

    public void setSkinAnalysisReport(SkinAnalysisReport skinAnalysisReport) {
        this.skinAnalysisReport = skinAnalysisReport;
    }

    public void setUserRoutine(UserRoutine routine) {
        this.routine = routine;
    }

    /**
     * ivCheck is a TextView holding the done label with a leading icon, not an image.
     */
    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.item_dailytask_tvCheck)
        TextView ivCheck;

        @BindView(R.id.item_daily_task_ivImage)
        ImageView ivImage;

        @BindView(R.id.item_daily_task_tvTitle)
        TextView tvTitle;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * A compact list row for the sectioned FlexibleAdapter that shows a daily task's title, a
 * thumbnail and a completed mark. It is built from a title and a task, then given its linked
 * routine, routine log, questionnaire or skin report through setters.
 * DailyTaskItem.toDailyTaskItemSmall produces these items from checklist rows. bindViewHolder
 * takes the thumbnail from the routine's time of day when a routine is set, and from the task
 * otherwise.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

public class DailyTaskBottomSheetItem extends AbstractSectionableItem<DailyTaskBottomSheetItem.ViewHolder, AbstractHeaderItem> {

    /**
     * The questionnaire and skin report are only stored and returned; neither binding nor equals
     * reads them.
     */
    private Questionnaire questionnaire;
    private UserRoutine routine;
    private UserRoutineLog routineLog;
    private SkinAnalysisReport skinAnalysisReport;

    private TodayFragment.DailyTask task;
    private String title;

    private boolean completed;

    public DailyTaskBottomSheetItem(AbstractHeaderItem header, String title, TodayFragment.DailyTask task) {
        super(header);
        this.title = title;
        this.task = task;
    }

    /**
     * Equality covers the title, task identity, completion flag, routine and log; any other type,
     * including null, gives false, and title must be non-null on this item because it is
     * dereferenced.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof DailyTaskBottomSheetItem) {
            DailyTaskBottomSheetItem item = (DailyTaskBottomSheetItem) o;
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
        // The check mark uses GONE rather than INVISIBLE, so incomplete rows collapse its space;
        // both branches are needed because holders are reused.
        if (completed) {
            holder.ivCheck.setVisibility(View.VISIBLE);
        } else {
            holder.ivCheck.setVisibility(View.GONE);
        }

        holder.tvTitle.setText(title);

        // The routine wins over the task: with a routine set, its time-of-day small image is used;
        // otherwise task must be non-null.
        if (routine != null) {
            holder.ivImage.setImageResource(routine.timeOfDay.getImgSmallResId());
        } else {
            holder.ivImage.setImageResource(task.getImgSmallResId());
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_bottom_sheet_daily_task;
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

    public String getTitle() {
        return title;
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
     * Holds the three views that the binding class fills by id from the inflated row.
     */
    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.item_daily_task_bottom_sheet_completed_view)
        ImageView ivCheck;

        @BindView(R.id.item_daily_task_thumb_bottom_sheet_iv)
        ImageView ivImage;

        @BindView(R.id.item_daily_task_name_bottom_sheet_tv)
        TextView tvTitle;

        /**
         * ButterKnife.bind fills the fields right after construction, before any bindViewHolder
         * call.
         */
        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}

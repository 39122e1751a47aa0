/*
 * Renders one routine log entry as a list row. The row shows the logged time and, when the log has
 * a routine, the routine's name, a time-of-day icon and up to two step lines. bindViewHolder reads
 * only the log given to the constructor. updateRoutineStep builds each step line from the step
 * name and a product name, taken from the step's stash item or, failing that, its product request.
 * getCreationTime exposes the log's valueDate through ILogItem.
 */
package com.talvafen.ui.listitems;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.data.base.ILogItem;
import com.talvafen.data.models.routines.domain.RoutineStep;
import com.talvafen.data.models.routines.domain.UserRoutineLog;
import com.talvafen.utils.GeneralHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class RoutineLogItem extends AbstractSectionableItem<RoutineLogItem.ViewHolder, AbstractHeaderItem> implements ILogItem{

    private UserRoutineLog log;

    public RoutineLogItem(AbstractHeaderItem header, UserRoutineLog log) {
        super(header);
        this.log = log;
    }

    /**
     * Two items are equal when their wrapped logs are equal; any other type gives false.
     */
    @Override
    public boolean equals(Object inObject) {
        if (inObject instanceof RoutineLogItem) {
            RoutineLogItem item = (RoutineLogItem) inObject;
            return this.log.equals(item.log);
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {

        Context context = holder.itemView.getContext();

        // Only the time is shown when the log has no routine. The title is cleared and the icon and
        // step lines are hidden in that case.
        holder.tvTime.setText(GeneralHelpers.getTimeOfDayFromDateTimeString(log.valueDate));

        // Both branches set the title, icon and both step lines, so a recycled holder never keeps
        // the previous log's content.
        if (log.skinCareRoutine != null) {

            holder.tvTitle.setText(log.skinCareRoutine.name);

            // Zero means no icon: a timeOfDay outside these three cases leaves it at zero, and the
            // icon is hidden.
            int iconId = 0;
            switch (log.skinCareRoutine.timeOfDay) {
                case MORNING:
                    iconId = R.drawable.ic_morning_log;
                    break;
                case ANYTIME:
                    iconId = R.drawable.ic_anytime_log;
                    break;
                case NIGHT:
                    iconId = R.drawable.ic_night_log;
                    break;
            }
            if (iconId != 0) {
                holder.ivIcon.setVisibility(View.VISIBLE);
                holder.ivIcon.setImageResource(iconId);
            } else {
                holder.ivIcon.setVisibility(View.GONE);
            }

            // At most two steps are shown. A routine with five steps fills tvStep1 and tvStep2
            // from indexes 0 and 1 and ignores the rest.
            if (log.skinCareRoutine.steps != null && log.skinCareRoutine.steps.size() > 0) {

                // First step

                RoutineStep step = log.skinCareRoutine.steps.get(0);
                updateRoutineStep(context, holder.tvStep1, step);

                if (log.skinCareRoutine.steps.size() > 1) {

                    // Second step

                    RoutineStep step2 = log.skinCareRoutine.steps.get(1);
                    updateRoutineStep(context, holder.tvStep2, step2);

                }  else {
                    holder.tvStep2.setVisibility(View.GONE);
                }
            } else {
                holder.tvStep1.setVisibility(View.GONE);
                holder.tvStep2.setVisibility(View.GONE);
            }
        } else {
            holder.tvTitle.setText("");
            holder.ivIcon.setVisibility(View.GONE);
            holder.tvStep1.setVisibility(View.GONE);
            holder.tvStep2.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the line visible and fills it with the routine_step_inline_pattern resource, formatted
     * with the step name and the product name and parsed as HTML so markup in the pattern is
     * rendered. The product name comes from the stash item's product when both exist, otherwise
     * from the product request, and stays empty if neither is set.
     */
    private void updateRoutineStep(Context context, TextView tv, RoutineStep step) {
        tv.setVisibility(View.VISIBLE);

        String productName = "";
        if (step.userSkinCareProductStashItem != null && step.userSkinCareProductStashItem.skinCareProduct != null) {
            productName = step.userSkinCareProductStashItem.skinCareProduct.name;
        } else if (step.userSkinCareProductRequest != null) {
            productName = step.userSkinCareProductRequest.name;
        }

        tv.setText(Html.fromHtml(context.getResources().getString(R.string.routine_step_inline_pattern, step.name, productName)));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_routine_log;
    }

    static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.item_routine_log_ivIcon) ImageView ivIcon;
        @BindView(R.id.item_routine_log_tvTime) TextView tvTime;
        @BindView(R.id.item_routine_log_tvTitle) TextView tvTitle;
        @BindView(R.id.item_routine_log_tvDetail) TextView tvDetail;
        @BindView(R.id.item_routine_log_tvStep1) TextView tvStep1;
        @BindView(R.id.item_routine_log_tvStep2) TextView tvStep2;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }

    public UserRoutineLog getUserRoutineLog() {
        return log;
    }

    /**
     * Returns the raw valueDate string, the same value that bindViewHolder formats into tvTime.
     */
    @Override
    public String getCreationTime() {
        return log.valueDate;
    }
}

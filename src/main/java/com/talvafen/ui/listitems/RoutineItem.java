/*
 * Shows one user routine as a card row in a FlexibleAdapter list, grouped under a header item.
 * createViewHolder makes a ViewHolder whose views ButterKnife binds, and bindViewHolder fills it
 * from the routine's time of day, name, alarm, active days and steps. Two items are equal when
 * their routines are equal, and hashCode hashes that same routine, so equals and hashCode stay
 * consistent.
 */
package com.talvafen.ui.listitems;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.data.models.routines.domain.UserRoutine;
import com.talvafen.utils.GeneralHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class RoutineItem extends AbstractSectionableItem<RoutineItem.ViewHolder,  AbstractHeaderItem> {

    private UserRoutine routine;
    /**
     * This flag is only stored and returned through the accessors at the end of the class;
     * bindViewHolder does not read it.
     */
    private boolean isTemplateItem;

    public RoutineItem(AbstractHeaderItem header, UserRoutine routine) {
        super(header);
        this.routine = routine;
    }

    /**
     * Equality depends only on UserRoutine.equals, so two items wrapping equal routines match even
     * under different headers. Anything that is not a RoutineItem gives false.
     */
    @Override
    public boolean equals(Object inObject) {
        if (inObject instanceof RoutineItem) {
            RoutineItem item = (RoutineItem) inObject;
            return this.routine.equals(item.routine);
        }
        return false;
    }

    /**
     * Hashes the same routine that equals compares; changing one of the two without the other
     * would break hash-based lookups.
     */
    @Override
    public int hashCode() {
        return routine.hashCode();
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {

        Context context = holder.itemView.getContext();

        // The card colour, blur circle and icon all come from the routine's timeOfDay, so that one
        // value decides the whole card's look.
        int color = context.getResources().getColor(routine.timeOfDay.getBgColorResId());
        holder.cardView.setCardBackgroundColor(color);
        holder.ivBlurCircle.setImageResource(routine.timeOfDay.getBlurCircleResId());
        holder.ivTimeOfDay.setImageResource(routine.timeOfDay.getIconResId());

        holder.tvName.setText(routine.name);

        // The alarm text uses INVISIBLE rather than GONE, so the row keeps its space when there is
        // no alarm. The day and step texts below use GONE and collapse instead.
        if (routine.alarm != null) {
            holder.tvAlarm.setVisibility(View.VISIBLE);
            holder.tvAlarm.setText(GeneralHelpers.getTimeOfDay(routine.alarm.triggerTime));
        } else {
            holder.tvAlarm.setVisibility(View.INVISIBLE);
        }

        // Each branch sets visibility explicitly because a recycled holder may still carry the
        // state of an earlier routine. A null or empty day list hides the text entirely.
        if (routine.activeDaysOfWeek != null && routine.activeDaysOfWeek.size() > 0) {
            holder.tvActiveDaysOfWeek.setVisibility(View.VISIBLE);
            holder.tvActiveDaysOfWeek.setText(GeneralHelpers.getDaysOfWeek(context, routine.activeDaysOfWeek));
        } else {
            holder.tvActiveDaysOfWeek.setVisibility(View.GONE);
        }

        // For example, a routine with 3 steps passes 3 into the routine_steps_count string
        // resource. A null or empty list hides the count.
        if (routine.steps != null && routine.steps.size() > 0) {
            holder.tvStepsCount.setVisibility(View.VISIBLE);
            holder.tvStepsCount.setText(context.getString(R.string.routine_steps_count, routine.steps.size()));
        } else {
            holder.tvStepsCount.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_routine;
    }

    /**
     * Holds the row's views, which ButterKnife.bind fills in the constructor through the matching
     * _ViewBinding class.
     */
    static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.item_routine_cardView) CardView cardView;
        @BindView(R.id.item_routine_ivBlurCircle) ImageView ivBlurCircle;
        @BindView(R.id.item_routine_ivTimeOfDay) ImageView ivTimeOfDay;
        @BindView(R.id.item_routine_tvName) TextView tvName;
        @BindView(R.id.item_routine_tvAlarm) TextView tvAlarm;
        @BindView(R.id.item_routine_tvActiveDaysOfWeek) TextView tvActiveDaysOfWeek;
        @BindView(R.id.item_routine_tvStepsCount) TextView tvStepsCount;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }

    public UserRoutine getRoutine() {
        return routine;
    }

    public boolean isTemplateItem() {
        return isTemplateItem;
    }

    public void setTemplateItem(boolean templateItem) {
        isTemplateItem = templateItem;
    }
}

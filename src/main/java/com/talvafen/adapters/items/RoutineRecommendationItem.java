/*
 * Shows one routine recommendation as a list row: its title, an icon and label for its routine
 * type, and how many steps it has. The FlexibleAdapter creates a holder over
 * item_routine_recommendation and calls bindViewHolder, which reads everything from the wrapped
 * RoutineRecommendation. Items are equal when their recommendations are equal.
 */
package com.talvafen.adapters.items;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.models.RoutineRecommendation;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class RoutineRecommendationItem extends AbstractFlexibleItem<RoutineRecommendationItem.ViewHolder> {

    private RoutineRecommendation recommendation;

    public RoutineRecommendationItem(RoutineRecommendation recommendation) {
        this.recommendation = recommendation;
    }

    public RoutineRecommendation getRecommendation() {
        return recommendation;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RoutineRecommendationItem) {
            RoutineRecommendationItem item = (RoutineRecommendationItem) o;
            return recommendation.equals(item.recommendation);
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        Context context = holder.itemView.getContext();

        holder.tvName.setText(recommendation.getTitle());

        // The switch maps the MORNING, EVENING and WEEKLY routine types to their icons.
        int timeIcon = 0;
        switch (recommendation.getRoutineType()) {
            case MORNING:
                timeIcon = R.drawable.ic_time_morning;
                break;
            case EVENING:
                timeIcon = R.drawable.ic_time_evening;
                break;
            case WEEKLY:
                timeIcon = R.drawable.ic_time_week;
                break;
        }

        holder.ivTime.setImageDrawable(ContextCompat.getDrawable(context, timeIcon));
        // The label is the enum constant's name, for example MORNING, not a string resource.
        holder.tvTime.setText(recommendation.getRoutineType().name());
        // The step count is the size of the step id list, filled into the recommendation_steps
        // format string; three ids give 3.
        holder.tvSteps.setText(holder.itemView.getContext().getString(R.string.recommendation_steps, recommendation.getStepIds().size()));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_routine_recommendation;
    }

    class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_time)
        ImageView ivTime;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_steps)
        TextView tvSteps;

        private ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }

}

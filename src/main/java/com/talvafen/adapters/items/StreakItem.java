/*
 * Shows one reward line from a streak's details: a name and the points it gives, with a breakdown
 * when points recur. bindViewHolder derives the summary and the total from the two point values.
 * It then styles the divider from the row's position in the adapter. Rows are equal when their
 * names match.
 */
package com.talvafen.adapters.items;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class StreakItem extends AbstractFlexibleItem<StreakItem.ViewHolder> {
    private String name;
    private int initialPoints;
    private int subsequentPoints;

    public StreakItem(String name, int initialPoints, int subsequentPoints) {
        this.name = name;
        this.initialPoints = initialPoints;
        this.subsequentPoints = subsequentPoints;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StreakItem && name.equals(((StreakItem) o).name);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_streak;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List list) {
        Context context = holder.itemView.getContext();
        holder.textName.setText(name);
        // With no recurring points, the clock icon is hidden and only the initial points are
        // shown. The summary is cleared because the reused holder may still show another row's
        // text.
        if (subsequentPoints == 0) {
            holder.imageTime.setVisibility(View.GONE);
            holder.textSummary.setText("");
            holder.textPoints.setText(context
                    .getString(R.string.dialog_streak_details_points_format, initialPoints));
        } else {
            holder.imageTime.setVisibility(View.VISIBLE);
            String summary = "";
            int sumPoints = subsequentPoints;
            // Example: initial 10 and subsequent 5 show a summary built from 10 and 5 and a total
            // of 15. Initial 0 with subsequent 5 shows no summary and a total of 5.
            if (initialPoints != 0) {
                summary = context
                        .getString(R.string.dialog_streak_details_summary_format, initialPoints, subsequentPoints);
                sumPoints += initialPoints;
            }
            holder.textSummary.setText(summary);
            holder.textPoints.setText(context
                    .getString(R.string.dialog_streak_details_points_format, sumPoints));
        }

        // Position decides the divider: the last row has none, the second-to-last spans the full
        // width, and earlier rows are inset on both sides. With four rows, rows 0 and 1 are inset,
        // row 2 has no margin, and row 3 hides its divider.
        if (position == adapter.getItemCount() - 1) {
            holder.viewDivider.setVisibility(View.GONE);
        } else {
            holder.viewDivider.setVisibility(View.VISIBLE);
            int sideMargin = 0;
            if (position < adapter.getItemCount() - 2) {
                sideMargin = context.getResources()
                        .getDimensionPixelOffset(R.dimen.dialog_streak_details_streak_list_padding);
            }
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) holder.viewDivider.getLayoutParams();
            // Margins are set on every bind, zero included, so a reused holder drops the inset of
            // its previous row.
            lp.setMargins(sideMargin, 0, sideMargin, 0);
        }
    }


    class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.image_time)
        ImageView imageTime;
        @BindView(R.id.text_name)
        TextView textName;
        @BindView(R.id.text_summary)
        TextView textSummary;
        @BindView(R.id.text_points)
        TextView textPoints;
        @BindView(R.id.view_divider)
        View viewDivider;

        private ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }

}

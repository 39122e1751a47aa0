/*
 * Adapts one WellBeing log to a date row in a FlexibleAdapter. The same log can appear twice, once
 * per side, and isLeft tells the two apart. On bind, the selected state comes from the adapter and
 * the enabled state from the item's own flag inherited from AbstractFlexibleItem.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.TextView;

import com.talvafen.R;
import com.talvafen.models.wellbeing.WellBeing;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * A skin log date in one of the two comparison timelines. The row shows whether its side has it
 * selected, and is greyed out while the other side shows the same log.
 */
public class TimelineItem extends AbstractFlexibleItem<TimelineItem.ViewHolder> {

    private final WellBeing wellbeing;
    private final boolean isLeft;

    public TimelineItem(WellBeing wellbeing, boolean isLeft) {
        this.wellbeing = wellbeing;
        this.isLeft = isLeft;
    }

    public WellBeing getWellbeing() {
        return wellbeing;
    }

    @Override
    public boolean equals(Object o) {
        // Equal only when both the side and the log id match, so the left and right rows of one
        // log stay distinct items.
        return o instanceof TimelineItem && isLeft == ((TimelineItem) o).isLeft
                && wellbeing.getId() == ((TimelineItem) o).wellbeing.getId();
    }

    @Override
    public int hashCode() {
        // Doubles the id and adds the side. For example, id 7 gives 15 on the left and 14 on the
        // right, matching equals.
        return wellbeing.getId() * 2 + (isLeft ? 1 : 0);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_wellbeing_timeline;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        // Parses createdAt as an ISO date-time and shows it as short month, two-digit day and
        // four-digit year in the default locale; a value that does not parse throws here.
        holder.textDate.setText(DateTime.parse(wellbeing.getCreatedAt())
                .toString(DateTimeFormat.forPattern("MMM dd, yyyy")));
        holder.textDate.setSelected(adapter.isSelected(position));
        holder.textDate.setEnabled(isEnabled());
        // Disabled rows are dimmed as a whole, not just their text.
        holder.itemView.setAlpha(isEnabled() ? 1f : 0.4f);
    }

    static class ViewHolder extends FlexibleViewHolder {
        final TextView textDate;

        ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            textDate = view.findViewById(R.id.text_date);
        }
    }
}

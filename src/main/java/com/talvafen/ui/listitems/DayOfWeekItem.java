/*
 * Represents one day-of-week entry as a selectable row in a sectioned FlexibleAdapter list,
 * showing a title with a check mark under it. Whether the mark is checked comes from the row
 * view's activated state. This item never sets that state itself, so the mark follows whatever
 * selection state the view carries at bind time.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class DayOfWeekItem extends AbstractSectionableItem<DayOfWeekItem.ViewHolder, AbstractHeaderItem> {

    private String title;

    public DayOfWeekItem(AbstractHeaderItem header, String title) {
        super(header);
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DayOfWeekItem) {
            DayOfWeekItem inItem = (DayOfWeekItem) o;
            // Items are equal when their titles match, and title must be non-null.
            return this.title.equals(inItem.title);
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        holder.tvTitle.setText(title);
        if (holder.itemView.isActivated()) {
            // The icon goes in the bottom slot, relative to layout direction, so it sits under the
            // day name.
            holder.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0, R.drawable.ic_checked_circle);
        } else {
            holder.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0, R.drawable.ic_unchecked_empty);

        }
    }

    static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.item_day_of_week_tvTitle)
        TextView tvTitle;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_day_of_week;
    }

}

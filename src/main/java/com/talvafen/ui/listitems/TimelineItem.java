/*
 * Supplies a sectioned list row that shows one point in time as a title, for a FlexibleAdapter.
 * The adapter inflates item_timeline, builds the holder and binds it. The text comes from
 * GeneralHelpers.getPhotoTimeline applied to the stored millisecond value.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.utils.GeneralHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class TimelineItem extends AbstractSectionableItem<TimelineItem.ViewHolder, AbstractHeaderItem> {

    private long timeMillis;

    public TimelineItem(AbstractHeaderItem header, long timeMillis) {
        super(header);
        this.timeMillis = timeMillis;
    }

    /**
     * Rows are equal only when their millisecond values match exactly, with no rounding, so items
     * for 1000 and 1001 are different rows.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TimelineItem) {
            TimelineItem inItem = (TimelineItem) obj;
            return timeMillis == inItem.timeMillis;
        }
        return false;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.item_timeline;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(final FlexibleAdapter<IFlexible> adapter, ViewHolder holder, final int position, List<Object> payloads) {
        // The title is recomputed from timeMillis on every bind and the payloads are ignored, so
        // any rebind repaints the whole text.
        holder.tvTitle.setText(GeneralHelpers.getPhotoTimeline(timeMillis));
    }

    static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.item_timeline_tvTitle) TextView tvTitle;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }

}

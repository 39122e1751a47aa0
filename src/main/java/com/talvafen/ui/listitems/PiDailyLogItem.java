/*
 * Places a single row that inflates item_personal_insights_daily_log into a sectioned flexible
 * list; it carries no data of its own, so binding sets nothing on the view and the holder binds no
 * fields.
 */
package com.talvafen.ui.listitems;

import android.view.View;

import butterknife.ButterKnife;

import com.talvafen.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class PiDailyLogItem extends AbstractSectionableItem<PiDailyLogItem.ViewHolder, AbstractHeaderItem> {

    /**
     * The header only assigns the row to a section.
     */
    public PiDailyLogItem(AbstractHeaderItem header) {
        super(header);
    }

    @Override
    public boolean equals(Object o) {
        // Equality is identity, so two separately built items never match, even under the same
        // header, and the adapter treats each instance as a distinct row.
        if (o instanceof PiDailyLogItem) {
            PiDailyLogItem inItem = (PiDailyLogItem) o;
            return this == inItem;
        }
        return false;
    }

    @Override
    public PiDailyLogItem.ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new PiDailyLogItem.ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter,
                               PiDailyLogItem.ViewHolder holder, int position, List<Object> payloads) {
        holder.itemView.getContext();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_personal_insights_daily_log;
    }

    static class ViewHolder extends FlexibleViewHolder {

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}

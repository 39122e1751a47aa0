/*
 * One selectable period choice in an option list. The base bind first sets the selection mark and
 * icon tap handler, and then this item shows the period's icon and name. Equality follows the
 * wrapped period, so items built from the same period are treated as one row.
 */
package com.talvafen.adapters.items.wellbeing;

import android.view.View;

import com.talvafen.R;
import com.talvafen.models.wellbeing.WellBeingPeriod;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

public class WellBeingPeriodOptionItem extends WellBeingOptionItem<WellBeingOptionViewHolder> {

    // Models
    private WellBeingPeriod period;

    public WellBeingPeriodOptionItem(WellBeingPeriod period) {
        this.period = period;
    }

    public WellBeingPeriod getPeriod() {
        return period;
    }

    @Override
    public boolean equals(Object inObject) {
        if (inObject instanceof WellBeingPeriodOptionItem) {
            WellBeingPeriodOptionItem inItem = (WellBeingPeriodOptionItem) inObject;
            return period.equals(inItem.period);
        }
        return false;
    }

    @Override
    public WellBeingOptionViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new WellBeingOptionViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, WellBeingOptionViewHolder holder, int position, List payloads) {
        // Must stay before the icon and title calls, because the base class handles selection
        // display and tap routing for every option row.
        super.bindViewHolder(adapter, holder, position, payloads);

        holder.imageIcon.setImageResource(period.getIconResId());
        holder.textTitle.setText(period.getNameResId());
    }

    @Override
    public int getLayoutRes() {
        // Uses the same option layout as the other option items, matching the shared holder type.
        return R.layout.item_skin_log_option;
    }
}

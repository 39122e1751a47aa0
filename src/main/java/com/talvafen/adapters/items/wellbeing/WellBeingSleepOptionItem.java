/*
 * One selectable sleep choice in an option list. The base bind decides whether the selection mark
 * shows and sends icon taps to the adapter's listener, and then this item sets the sleep value's
 * icon and name. Equality depends only on the wrapped sleep value.
 */
package com.talvafen.adapters.items.wellbeing;

import android.view.View;

import com.talvafen.R;
import com.talvafen.models.wellbeing.WellBeingSleep;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

public class WellBeingSleepOptionItem extends WellBeingOptionItem<WellBeingOptionViewHolder> {

    // Model
    private WellBeingSleep sleep;

    public WellBeingSleepOptionItem(WellBeingSleep sleep) {
        this.sleep = sleep;
    }

    public WellBeingSleep getSleep() {
        return sleep;
    }

    @Override
    public boolean equals(Object inObject) {

        if (inObject instanceof WellBeingSleepOptionItem) {
            WellBeingSleepOptionItem inItem = (WellBeingSleepOptionItem) inObject;
            return sleep.equals(inItem.sleep);
        }
        return false;
    }

    @Override
    public WellBeingOptionViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new WellBeingOptionViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, WellBeingOptionViewHolder holder, int position, List payloads) {
        // The base bind handles selection and taps; this override adds only the sleep icon and
        // title afterwards.
        super.bindViewHolder(adapter, holder, position, payloads);

        holder.imageIcon.setImageResource(sleep.getIconResId());
        holder.textTitle.setText(sleep.getNameResId());
    }

    @Override
    public int getLayoutRes() {
        // Shares the common option layout, so the shared holder's view lookups match it.
        return R.layout.item_skin_log_option;
    }
}

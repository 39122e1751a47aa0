/*
 * One selectable feeling choice in an option list. The shared base bind sets the selection mark
 * and the tap handler first, and then this item fills in the feeling's icon and name. Equality
 * follows the wrapped feeling, so two items for the same feeling are treated as one row.
 */
package com.talvafen.adapters.items.wellbeing;

import android.view.View;

import com.talvafen.R;
import com.talvafen.models.wellbeing.WellBeingFeeling;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

public class WellBeingFeelingOptionItem extends WellBeingOptionItem<WellBeingOptionViewHolder> {

    // Models
    private WellBeingFeeling feeling;

    public WellBeingFeelingOptionItem(WellBeingFeeling feeling) {
        this.feeling = feeling;
    }

    public WellBeingFeeling getFeeling() {
        return feeling;
    }

    @Override
    public boolean equals(Object inObject) {
        if (inObject instanceof WellBeingFeelingOptionItem) {
            WellBeingFeelingOptionItem inItem = (WellBeingFeelingOptionItem) inObject;
            return feeling.equals(inItem.feeling);
        }
        return false;
    }

    @Override
    public WellBeingOptionViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new WellBeingOptionViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, WellBeingOptionViewHolder holder, int position, List payloads) {
        // The base call sets the selection mark from the adapter's selected positions and wires
        // the icon tap before the feeling's own icon and title are applied.
        super.bindViewHolder(adapter, holder, position, payloads);

        holder.imageIcon.setImageResource(feeling.getIconResId());
        holder.textTitle.setText(feeling.getNameResId());
    }

    @Override
    public int getLayoutRes() {
        // Shares one option layout with the sleep, period and skin items, so all of them can use
        // WellBeingOptionViewHolder.
        return R.layout.item_skin_log_option;
    }
}

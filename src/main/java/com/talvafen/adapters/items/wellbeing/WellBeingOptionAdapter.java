/*
 * Holds the option items together with the listener that receives their taps.
 * WellBeingOptionItem.bindViewHolder casts its adapter to this type and calls the listener with
 * the tapped row's position.
 */
package com.talvafen.adapters.items.wellbeing;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

public class WellBeingOptionAdapter<T extends WellBeingOptionItem> extends FlexibleAdapter<T> {

    private OnOptionSelectedListener onOptionSelectedListener;

    public interface OnOptionSelectedListener {

        void onOptionSelected(int position);
    }

    public WellBeingOptionAdapter(List<T> items, OnOptionSelectedListener onOptionSelectedListener) {
        super(items);
        this.onOptionSelectedListener = onOptionSelectedListener;
    }

    public OnOptionSelectedListener getOnOptionSelectedListener() {
        return onOptionSelectedListener;
    }
}

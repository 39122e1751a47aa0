/*
 * A FlexibleAdapter for option rows that carries one selection callback. Option items fetch the
 * callback through the getter and report the tapped row's position; the adapter takes no action on
 * the tap itself.
 */
package com.talvafen.adapters.items.skinlog;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

public class SkinLogOptionAdapter<T extends SkinLogOptionItem> extends FlexibleAdapter<T> {

    private OnOptionSelectedListener onOptionSelectedListener;

    public SkinLogOptionAdapter(List<T> items,
            OnOptionSelectedListener onOptionSelectedListener) {
        super(items);

        this.onOptionSelectedListener = onOptionSelectedListener;
    }

    public SkinLogOptionAdapter.OnOptionSelectedListener getOnOptionSelectedListener() {
        return onOptionSelectedListener;
    }

    public interface OnOptionSelectedListener {
        /**
         * Receives the position the row had when it was last bound.
         */
        void onOptionSelected(int position);
    }
}

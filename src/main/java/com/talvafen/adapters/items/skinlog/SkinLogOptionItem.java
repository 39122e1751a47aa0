/*
 * Common base for option rows. On each bind it syncs the selection mark with the adapter's
 * selected positions and routes icon taps to the owning adapter's listener.
 */
package com.talvafen.adapters.items.skinlog;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.List;

public abstract class SkinLogOptionItem<VH extends SkinLogOptionViewHolder>
        extends AbstractFlexibleItem<VH> {

    protected boolean isSelected = false;

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, SkinLogOptionViewHolder holder, int position, List payloads) {

        // isSelected is recomputed on every bind, so it matches the adapter only as of the last
        // bind.
        isSelected = adapter.getSelectedPositions().contains(position);
        holder.imageSelection.setVisibility(isSelected ? View.VISIBLE : View.GONE);

        // The adapter must be a SkinLogOptionAdapter with a non-null listener, otherwise the cast
        // or the call fails when the icon is tapped.
        holder.imageIcon.setOnClickListener(view -> {
            ((SkinLogOptionAdapter) adapter).getOnOptionSelectedListener()
                    .onOptionSelected(position);
        });
    }
}

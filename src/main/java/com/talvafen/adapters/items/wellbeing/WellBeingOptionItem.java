/*
 * Base for the selectable option rows. Each bind shows or hides the selection mark from the
 * adapter's selected positions and routes icon taps to the adapter's listener.
 */
package com.talvafen.adapters.items.wellbeing;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.List;

public abstract class WellBeingOptionItem<VH extends WellBeingOptionViewHolder> extends AbstractFlexibleItem<VH> {

    protected boolean isSelected = false;

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, WellBeingOptionViewHolder holder, int position, List payloads) {

        // Refreshed on every bind, so the adapter's selection stays the only source of truth.
        this.isSelected = adapter.getSelectedPositions().contains(position);
        holder.imageSelection.setVisibility(isSelected ? View.VISIBLE : View.GONE);

        // The cast requires a WellBeingOptionAdapter; the position passed on is the one captured
        // at bind time.
        holder.imageIcon.setOnClickListener(view -> ((WellBeingOptionAdapter) adapter)
                .getOnOptionSelectedListener()
                .onOptionSelected(position));
    }
}

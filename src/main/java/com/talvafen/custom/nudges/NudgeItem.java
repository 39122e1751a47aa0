/*
 * Base item for nudges. Binding hides the holder's indicator placeholder when the adapter holds
 * exactly one item and shows it otherwise; subclasses that override bindViewHolder must call super
 * to keep this.
 */
package com.talvafen.custom.nudges;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public abstract class NudgeItem<VH extends NudgeViewHolder> extends AbstractFlexibleItem<VH> {

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, VH holder, int position, List<Object> payloads) {
        holder.viewIndicatorPlaceholder.setVisibility(adapter.getItemCount() == 1 ? View.GONE : View.VISIBLE);
    }
}

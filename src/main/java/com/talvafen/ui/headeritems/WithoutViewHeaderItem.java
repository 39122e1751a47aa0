package com.talvafen.ui.headeritems;

import android.view.View;

import com.talvafen.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractExpandableHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.ExpandableViewHolder;

import java.util.List;

/**
 * A section header that shows nothing (an empty row of no height): it only groups its sub items,
 * which appear in the list once the adapter expands it.
 */
public class WithoutViewHeaderItem extends AbstractExpandableHeaderItem<WithoutViewHeaderItem.ViewHolder, AbstractSectionableItem> {

    /** Starts collapsed: the adapter's expandAll skips an item already marked expanded. */
    public WithoutViewHeaderItem() {
        setExpanded(false);
    }

    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_without_view_header;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
    }

    static class ViewHolder extends ExpandableViewHolder {

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter, true);
        }
    }
}

/*
 * Collapsible section header for a FlexibleAdapter list whose children are sectionable items. It
 * shows a title and an arrow for the expanded state. The item starts collapsed. bindViewHolder
 * asks the adapter, not the item, whether the row at the given position is expanded, and uses that
 * answer to pick the arrow. Equality rests on the title alone.
 */
package com.talvafen.ui.headeritems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractExpandableHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.ExpandableViewHolder;

import java.util.List;

public class ExpandableHeaderItem extends AbstractExpandableHeaderItem<ExpandableHeaderItem.ViewHolder,
        AbstractSectionableItem> {

    private String title;

    public ExpandableHeaderItem(String title) {
        // New headers start collapsed, so their children stay hidden until the header is expanded.
        this.setExpanded(false);
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ExpandableHeaderItem) {
            ExpandableHeaderItem i = (ExpandableHeaderItem) o;
            return title.equals(i.title);
        }
        return false;
    }

    @Override
    public ExpandableHeaderItem.ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ExpandableHeaderItem.ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ExpandableHeaderItem.ViewHolder holder, int position, List<Object> payloads) {
        holder.tvTitle.setText(title);
        // An expanded row shows ic_arrow_down and a collapsed one shows ic_arrow_up. The choice is
        // made again on every bind.
        holder.ivIcon.setImageResource(adapter.isExpanded(position) ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_up);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_expandable_header;
    }

    static class ViewHolder extends ExpandableViewHolder {

        @BindView(R.id.item_expandable_header_tvTitle) TextView tvTitle;
        @BindView(R.id.item_expandable_header_ivIcon) ImageView ivIcon;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            // The third argument marks the holder as a sticky header in FlexibleViewHolder.
            super(view, adapter, true);
            ButterKnife.bind(this, view);
        }
    }
}

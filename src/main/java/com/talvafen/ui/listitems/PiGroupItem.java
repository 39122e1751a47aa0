/*
 * Shows a group of inner list items inside one row of an outer sectioned list by giving the row's
 * nested RecyclerView its own FlexibleAdapter. The item owns that inner adapter for its whole
 * life, so each bind reattaches the same adapter and items. Taps on inner rows go to the
 * InnerAdapterClickListener together with that inner adapter.
 */
package com.talvafen.ui.listitems;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.ui.listeners.InnerAdapterClickListener;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PiGroupItem extends AbstractSectionableItem<PiGroupItem.ViewHolder, AbstractHeaderItem> {

    List<AbstractFlexibleItem> piItems = new ArrayList<>();
    FlexibleAdapter<AbstractFlexibleItem> mAdapter = new FlexibleAdapter<>(null);

    InnerAdapterClickListener listener;

    public PiGroupItem(AbstractHeaderItem header, List<AbstractFlexibleItem> personalInsights, InnerAdapterClickListener listener) {
        super(header);
        piItems = personalInsights;
        mAdapter = new FlexibleAdapter<>(piItems);
        this.listener = listener;
        // The lambda reads this.listener at the moment of the tap and returns true for every
        // click.
        mAdapter.addListener((FlexibleAdapter.OnItemClickListener) (view, position) -> {
            this.listener.onInnerAdapterClick(view, position, mAdapter);
            return true;
        });
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof PiGroupItem) {
            PiGroupItem inItem = (PiGroupItem) o;
            // Groups match when their item lists are equal element by element; header and listener
            // are ignored.
            return this.piItems.equals(inItem.piItems);
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new PiGroupItem.ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter,
                               PiGroupItem.ViewHolder holder, int position, List<Object> payloads) {
        holder.itemView.getContext();
        // Handing the item's own inner adapter to whichever recycled holder shows this row makes
        // that holder display this group's items.
        holder.rvPiGroupRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_container_personal_insights;
    }

    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.personal_insights_rv)
        RecyclerView rvPiGroupRecyclerView;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}

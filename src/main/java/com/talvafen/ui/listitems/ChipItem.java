/*
 * Displays a text chip in a sectioned FlexibleAdapter list. The adapter reads getLayoutRes and
 * creates the ViewHolder, whose constructor binds the title view through ButterKnife. It then
 * calls bindViewHolder to write the stored title into that view.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class ChipItem extends AbstractSectionableItem<ChipItem.ViewHolder, AbstractHeaderItem> {
    private String title;

    public ChipItem(AbstractHeaderItem header, String title) {
        super(header);
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        // Chips are equal when their titles are equal, whatever their header; the title is
        // dereferenced here, so it must not be null.
        if (o instanceof ChipItem) {
            ChipItem item = (ChipItem) o;
            return title.equals(item.title);
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        // The title is the row's whole state, so rebinding a recycled holder needs only this one
        // call.
        holder.tvTitle.setText(title);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_chip;
    }

    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.item_chip_tvTitle)
        TextView tvTitle;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}

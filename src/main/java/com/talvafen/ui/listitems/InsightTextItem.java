/*
 * Shows one line of title text under a header in a sectioned FlexibleAdapter list. The constructor
 * stores the title, createViewHolder wraps the layout from getLayoutRes, and bindViewHolder copies
 * the title into the row's text view whenever the adapter shows it.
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

public class InsightTextItem extends AbstractSectionableItem<InsightTextItem.ViewHolder, AbstractHeaderItem> {

    private String title;

    public InsightTextItem(AbstractHeaderItem header, String title) {
        super(header);
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof InsightTextItem) {
            InsightTextItem inItem = (InsightTextItem) o;
            // Items count as the same entry when their titles are equal strings; the header plays
            // no part in the comparison.
            return this.title.equals(inItem.title);
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position,
            List<Object> payloads) {
        // The title is set on every bind because a recycled holder still shows the text of the
        // item it held before.
        holder.tvTitle.setText(title);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_insight_text;
    }

    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.item_insight_text_tvTitle)
        TextView tvTitle;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Renders one chart legend entry in a sectioned FlexibleAdapter list: a colored dot beside a
 * title. The adapter gets the layout from getLayoutRes, builds a ViewHolder bound through
 * ButterKnife, and calls bindViewHolder. That method picks the dot visibility and the title color
 * from the stored color resource, where 0 marks an entry that has no dot and uses a different text
 * color.
 */
package com.talvafen.ui.listitems;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.utils.UIHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class ChartLegendItem extends AbstractSectionableItem<ChartLegendItem.ViewHolder, AbstractHeaderItem> {
    /**
     * Color resource id for the dot; 0 means the dot is hidden and the title uses the mainDark
     * color instead of secondary.
     */
    private int dotColorResId;
    private String title;
    public ChartLegendItem(AbstractHeaderItem header, int dotColorResId, String title) {
        super(header);
        this.dotColorResId = dotColorResId;
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ChartLegendItem) {
            ChartLegendItem item = (ChartLegendItem) o;
            // Two entries match only when both the title and the dot color resource are equal; the
            // header is ignored.
            return (title.equals(item.title) && dotColorResId == item.dotColorResId);
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {

        Context context = holder.itemView.getContext();

        // Both branches set visibility and text color every time, because a recycled holder may
        // still carry the state of the last item it showed.
        if (dotColorResId != 0) {
            holder.dotView.setVisibility(View.VISIBLE);
            UIHelpers.setBackgroundTintColor(holder.dotView, dotColorResId);
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.secondary));
        } else {
            // GONE rather than INVISIBLE, so the hidden dot takes no layout space.
            holder.dotView.setVisibility(View.GONE);
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.mainDark));
        }
        holder.tvTitle.setText(title);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_chart_legend;
    }

    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.item_chart_legend_dotView)
        View dotView;
        @BindView(R.id.item_chart_legend_tvTitle)
        TextView tvTitle;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}

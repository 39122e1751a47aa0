/*
 * Shows one date as a row in a sectioned FlexibleAdapter list, with a weekday line and a second
 * line that reads either as today's label or as day and month. The adapter gets the layout from
 * getLayoutRes and has the item create a ViewHolder whose views are bound through ButterKnife. It
 * then calls bindViewHolder, which fills those views from the stored date and today flag.
 */
package com.talvafen.ui.listitems;

import android.content.Context;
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

import org.joda.time.DateTime;

public class ChartDateItem extends AbstractSectionableItem<ChartDateItem.ViewHolder, AbstractHeaderItem> {
    private DateTime dateTime;
    private boolean isToday;

    public ChartDateItem(AbstractHeaderItem header, DateTime dateTime, boolean isToday) {
        super(header);
        this.dateTime = dateTime;
        this.isToday = isToday;
    }

    /**
     * Equality rests on the date alone; the header and the today flag are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof ChartDateItem) {
            ChartDateItem item = (ChartDateItem) o;
            return dateTime.equals(item.dateTime);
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

        // The Joda pattern "EEE" gives the short weekday name in the default locale, e.g. "Mon".
        holder.tvTitle.setText(dateTime.toString("EEE"));
        // When isToday is set, the localized today string replaces the date; otherwise "d MMM"
        // gives e.g. "5 Mar".
        holder.tvSubtitle.setText(isToday ? context.getString(R.string.text_today) : dateTime.toString("d MMM"));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_chart_date;
    }

    /**
     * ButterKnife.bind fills the annotated fields from the item view in the constructor, so they
     * are ready before the adapter calls bindViewHolder.
     */
    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.item_chart_date_tvTitle)
        TextView tvTitle;
        @BindView(R.id.item_chart_date_tvSubtitle)
        TextView tvSubtitle;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Shows one wellbeing entry as a date header row in a flexible list. bindViewHolder parses the
 * entry's creation time and writes a relative week label followed by " - ". It then writes the
 * formatted date, and hides the divider when the row is at position 0. Two items are equal when
 * their entries have the same id, which is how the adapter matches rows across updates.
 */
package com.talvafen.adapters.items.wellbeing;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.models.wellbeing.WellBeing;
import com.talvafen.utils.TroveUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class WellBeingDateItem extends AbstractFlexibleItem<WellBeingDateItem.ViewHolder> {

    // Models
    private WellBeing wellBeing;

    public WellBeingDateItem(WellBeing wellBeing) {
        this.wellBeing = wellBeing;
    }

    public WellBeing getWellBeing() {
        return wellBeing;
    }

    @Override
    public boolean equals(Object inObject) {
        // Only the entry ids are compared, so two items wrapping different entry objects with one
        // id still count as the same row.
        if ((inObject instanceof WellBeingDateItem) &&
                wellBeing.getId() == ((WellBeingDateItem) inObject).wellBeing.getId()) {
            return true;
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {

        // View
        holder.viewDivider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        // Date time
        DateTime dateTime = DateTime.parse(wellBeing.getCreatedAt());

        // Relative date
        String relativeDate = TroveUtils.getWeeklyRelativeTimeSpan(dateTime.getMillis()) + " - ";
        // The trailing " - " joins the relative label to the date text in the next view, so the
        // two read as one phrase.
        holder.textRelativeDate.setText(relativeDate);

        // Date
        String dateText = dateTime.toString(DateTimeFormat.forPattern("MMM dd, yyyy"));
        // The pattern yields a short month name, a zero-padded day and a four-digit year. For
        // example, the fifth day of a month prints its day as "05".
        holder.textDate.setText(dateText);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_wellbeing_date;
    }

    class ViewHolder extends FlexibleViewHolder {

        // Views
        @BindView(R.id.view_divider)
        View viewDivider;
        @BindView(R.id.text_relative_date)
        TextView textRelativeDate;
        @BindView(R.id.text_date)
        TextView textDate;


        /**
         * Binding in the constructor fills the annotated fields before any bindViewHolder call
         * reads them.
         */
        private ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}

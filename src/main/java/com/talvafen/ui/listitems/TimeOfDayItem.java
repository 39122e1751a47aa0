/*
 * Supplies one sectioned list row for a TimeOfDay value to a FlexibleAdapter. The adapter inflates
 * item_time_of_day, gets a holder from createViewHolder, and calls bindViewHolder to paint it. The
 * card colour, the blurred circle image and the title all come from resource ids held by the
 * TimeOfDay. The row is dimmed unless its view is activated.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.data.enums.TimeOfDay;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class TimeOfDayItem extends AbstractSectionableItem<TimeOfDayItem.ViewHolder, AbstractHeaderItem> {
    private TimeOfDay timeOfDay;

    public TimeOfDayItem(AbstractHeaderItem header, TimeOfDay timeOfDay) {
        super(header);
        this.timeOfDay = timeOfDay;
    }

    /**
     * Two rows are equal when their TimeOfDay values are equal, whatever their headers; timeOfDay
     * must be non-null for this call.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TimeOfDayItem) {
            TimeOfDayItem inItem = (TimeOfDayItem) obj;
            return timeOfDay.equals(inItem.timeOfDay);
        }
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_time_of_day;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(final FlexibleAdapter<IFlexible> adapter, ViewHolder holder, final int position, List<Object> payloads) {
        // Resources.getColor turns the colour resource id into an ARGB value, because the card
        // background takes a colour value and not an id.
        int bgColor = holder.itemView.getContext().getResources().getColor(timeOfDay.getBgColorResId());
        holder.cardView.setCardBackgroundColor(bgColor);
        holder.ivBlurCircle.setImageResource(timeOfDay.getBlurCircleResId());
        holder.tvTitle.setText(timeOfDay.getTitleResId());

        // The alpha follows the activated state the view has at bind time: 1 when activated, 0.5
        // otherwise. A later change to activation leaves the alpha as it is until the next bind.
        if (holder.itemView.isActivated()) holder.itemView.setAlpha(1f);
        else holder.itemView.setAlpha(0.5f);
    }

    /**
     * ButterKnife.bind fills these annotated fields through the generated binding, so every id
     * must exist in item_time_of_day.
     */
    static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.item_time_of_day_cardView)
        CardView cardView;
        @BindView(R.id.item_time_of_day_ivBlurCircle)
        ImageView ivBlurCircle;
        @BindView(R.id.item_time_of_day_tvTitle)
        TextView tvTitle;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }

}

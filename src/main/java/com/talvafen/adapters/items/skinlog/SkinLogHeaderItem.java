/*
 * Builds the column-title header row for the wellbeing list. The old flag, fixed at construction,
 * decides whether the top title shows and which labels fill two of the columns. Every label comes
 * from a string resource, so two headers differ on screen only by that flag, while the adapter
 * tells them apart by the id string.
 */
package com.talvafen.adapters.items.skinlog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class SkinLogHeaderItem extends AbstractHeaderItem<SkinLogHeaderItem.HeaderViewHolder> {

    private String id;
    private boolean old;

    public SkinLogHeaderItem(String id, boolean old) {
        this.id = id;
        this.old = old;
    }

    /**
     * Headers match on id alone, so two headers with the same id but different old flags count as
     * equal. getId() must not be null when this runs.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof SkinLogHeaderItem
                && getId().equals(((SkinLogHeaderItem) o).getId());
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public HeaderViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new HeaderViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter,
                               HeaderViewHolder holder,
                               int position,
                               List payloads) {

        // With old set, the title is shown and the skin and period columns carry the exercise and
        // food labels. Otherwise the title is removed from the layout and the columns read skin
        // and period.
        if (old) {
            holder.textTitle.setVisibility(View.VISIBLE);
            holder.textSkin.setText(R.string.wellbring_list_header_title_exercise);
            holder.textPeriod.setText(R.string.wellbring_list_header_title_food);
        } else {
            holder.textTitle.setVisibility(View.GONE);
            holder.textSkin.setText(R.string.wellbring_list_header_title_skin);
            holder.textPeriod.setText(R.string.wellbring_list_header_title_period);
        }
        // These three labels are the same in both modes, and textScore is left as the layout
        // defines it.
        holder.textSleep.setText(R.string.wellbring_list_header_title_sleep);
        holder.textDate.setText(R.string.wellbring_list_header_title_date);
        holder.textFeeling.setText(R.string.wellbring_list_header_title_feeling);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_wellbeing_header;
    }

    /**
     * Being static, the holder keeps no reference to any one header item, so it can be rebound to
     * another.
     */
    static class HeaderViewHolder extends FlexibleViewHolder {

        @BindView(R.id.text_header_title)
        TextView textTitle;
        @BindView(R.id.text_date)
        TextView textDate;
        @BindView(R.id.text_score)
        TextView textScore;
        @BindView(R.id.text_feeling)
        TextView textFeeling;
        @BindView(R.id.text_sleep)
        TextView textSleep;
        @BindView(R.id.text_skin)
        TextView textSkin;
        @BindView(R.id.text_period)
        TextView textPeriod;

        HeaderViewHolder(View view, FlexibleAdapter adapter) {
            // The true argument marks this holder as a sticky header in FlexibleAdapter, and
            // ButterKnife then fills the fields from itemView.
            super(view, adapter, true);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnTogglePeriodListener {
        void onToggle(boolean isOld);
    }
}

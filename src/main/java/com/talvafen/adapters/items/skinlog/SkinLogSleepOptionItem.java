/*
 * Represents one SkinLogSleep constant as an option row. The base class shows whether it is
 * selected and wires the icon tap, and this class supplies the sleep icon and name.
 */
package com.talvafen.adapters.items.skinlog;

import android.view.View;

import com.talvafen.R;
import com.talvafen.models.skinlog.SkinLogSleep;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

public class SkinLogSleepOptionItem extends SkinLogOptionItem<SkinLogOptionViewHolder> {

    private SkinLogSleep sleep;

    public SkinLogSleepOptionItem(SkinLogSleep sleep) {
        this.sleep = sleep;
    }

    public SkinLogSleep getSleep() {
        return sleep;
    }

    /**
     * Matches only another sleep item holding an equal SkinLogSleep, which for enum constants
     * means the same constant.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof SkinLogSleepOptionItem
                && sleep.equals(((SkinLogSleepOptionItem) o).sleep);
    }

    @Override
    public SkinLogOptionViewHolder createViewHolder(View view, FlexibleAdapter adapter) {

        return new SkinLogOptionViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, SkinLogOptionViewHolder holder, int position,
            List payloads) {
        // Base binding comes first so selection state and the tap listener are current before the
        // sleep icon and title are filled.
        super.bindViewHolder(adapter, holder, position, payloads);

        holder.imageIcon.setImageResource(sleep.getIconResId());
        holder.textTitle.setText(sleep.getNameResId());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_skin_log_option;
    }
}

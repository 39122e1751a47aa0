/*
 * Presents one SkinLogFeeling constant as an option row. Selection display and tap handling come
 * from the base class, and the feeling supplies the icon and name shown.
 */
package com.talvafen.adapters.items.skinlog;

import android.view.View;

import com.talvafen.R;
import com.talvafen.models.skinlog.SkinLogFeeling;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

public class SkinLogFeelingOptionItem extends SkinLogOptionItem<SkinLogOptionViewHolder> {

    private SkinLogFeeling feeling;

    public SkinLogFeelingOptionItem(SkinLogFeeling feeling) {
        this.feeling = feeling;
    }

    public SkinLogFeeling getFeeling() {
        return feeling;
    }

    /**
     * Items match when their feelings are equal, which for enum constants is the same as being the
     * same constant.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof SkinLogFeelingOptionItem
                && feeling.equals(((SkinLogFeelingOptionItem) o).feeling);
    }

    @Override
    public SkinLogOptionViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new SkinLogOptionViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, SkinLogOptionViewHolder holder, int position,
            List payloads) {
        // The base bind sets the selection mark and icon click first, and the lines after it only
        // fill in the feeling-specific content.
        super.bindViewHolder(adapter, holder, position, payloads);

        holder.imageIcon.setImageResource(feeling.getIconResId());
        holder.textTitle.setText(feeling.getNameResId());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_skin_log_option;
    }
}

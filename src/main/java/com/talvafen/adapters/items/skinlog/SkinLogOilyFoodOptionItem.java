package com.talvafen.adapters.items.skinlog;

import android.view.View;

import com.talvafen.R;
import com.talvafen.models.skinlog.SkinLogOilyFood;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

/**
 * Option row for one oily food value. The base class draws the selection mark and forwards icon
 * taps.
 */
public class SkinLogOilyFoodOptionItem extends SkinLogOptionItem<SkinLogOptionViewHolder> {

    private SkinLogOilyFood oilyFood;

    public SkinLogOilyFoodOptionItem(SkinLogOilyFood oilyFood) {
        this.oilyFood = oilyFood;
    }

    public SkinLogOilyFood getOilyFood() {
        return oilyFood;
    }

    /**
     * Items match only when they wrap the same oily food instance, compared by reference.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof SkinLogOilyFoodOptionItem
                && oilyFood == ((SkinLogOilyFoodOptionItem) o).oilyFood;
    }

    @Override
    public SkinLogOptionViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new SkinLogOptionViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, SkinLogOptionViewHolder holder,
            int position, List payloads) {

        // Sets the selection mark and the icon tap listener. The lines below only fill in the icon
        // and title.
        super.bindViewHolder(adapter, holder, position, payloads);

        holder.imageIcon.setImageResource(oilyFood.getIconResId());
        holder.textTitle.setText(oilyFood.getNameResId());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_skin_log_option;
    }
}

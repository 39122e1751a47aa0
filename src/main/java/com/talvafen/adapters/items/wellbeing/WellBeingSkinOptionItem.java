/*
 * One selectable skin choice in an option list. The shared base bind sets the selection mark and
 * tap handling, and then this item adds the skin's icon and name. Two items are equal when they
 * wrap equal skin values, which lets the adapter match rows.
 */
package com.talvafen.adapters.items.wellbeing;

import android.view.View;

import com.talvafen.R;
import com.talvafen.models.wellbeing.WellBeingSkin;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

public class WellBeingSkinOptionItem extends WellBeingOptionItem<WellBeingOptionViewHolder> {

    // Models
    private WellBeingSkin skin;

    public WellBeingSkinOptionItem(WellBeingSkin skin) {
        this.skin = skin;
    }

    public WellBeingSkin getSkin() {
        return skin;
    }

    @Override
    public boolean equals(Object inObject) {
        if (inObject instanceof WellBeingSkinOptionItem) {
            WellBeingSkinOptionItem inItem = (WellBeingSkinOptionItem) inObject;
            return skin.equals(inItem.skin);
        }
        return false;
    }

    @Override
    public WellBeingOptionViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new WellBeingOptionViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, WellBeingOptionViewHolder holder, int position, List payloads) {
        // The shared selection and click setup runs first; only the skin-specific icon and title
        // follow.
        super.bindViewHolder(adapter, holder, position, payloads);

        holder.imageIcon.setImageResource(skin.getIconResId());
        holder.textTitle.setText(skin.getNameResId());
    }

    @Override
    public int getLayoutRes() {
        // The same option layout as the other option items, so WellBeingOptionViewHolder finds its
        // icon, title and selection views here.
        return R.layout.item_skin_log_option;
    }
}

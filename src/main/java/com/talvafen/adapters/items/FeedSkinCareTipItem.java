/*
 * Item for a FlexibleAdapter list that shows one SkinCareCategory. The adapter inflates
 * getLayoutRes and creates the holder, which looks up the icon and title views once. Each
 * bindViewHolder call then fills those views from the category's icon and name resources.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvafen.R;
import com.talvafen.models.products.SkinCareCategory;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

/**
 * A skin care tip category in the feed's horizontal list: its icon above its name.
 */
public class FeedSkinCareTipItem extends AbstractFlexibleItem<FeedSkinCareTipItem.ViewHolder> {

    private final SkinCareCategory type;

    public FeedSkinCareTipItem(SkinCareCategory type) {
        this.type = type;
    }

    public SkinCareCategory getType() {
        return type;
    }

    /**
     * Two items are equal when they hold the same category object, compared with ==. hashCode uses
     * the category's own hash, so equal items hash alike. A null category makes hashCode throw.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof FeedSkinCareTipItem && type == ((FeedSkinCareTipItem) o).type;
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_feed_skin_care_tip;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        // Both values are resource ids from the category, so setText looks the name up in the
        // app's resources.
        holder.imageIcon.setImageResource(type.getIconResId());
        holder.textTitle.setText(type.getNameResId());
    }

    static class ViewHolder extends FlexibleViewHolder {
        final ImageView imageIcon;
        final TextView textTitle;

        ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            imageIcon = view.findViewById(R.id.image_icon);
            textTitle = view.findViewById(R.id.text_title);
        }
    }
}

/*
 * Represents one skin-care category as a selectable row in a FlexibleAdapter list. The adapter
 * inflates the layout from getLayoutRes and wraps it through createViewHolder. It then calls
 * bindViewHolder, which fills the icon and title from the category and shows a check image when
 * the adapter's selection holds this row's position. Two items are equal when their categories are
 * equal, so a new item for the same category matches an existing row.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.models.products.SkinCareCategory;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class SkinCareTipsFilterItem extends AbstractFlexibleItem<SkinCareTipsFilterItem.ViewHolder> {
    private SkinCareCategory type;

    public SkinCareTipsFilterItem(SkinCareCategory type) {
        this.type = type;
    }

    public SkinCareCategory getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof SkinCareTipsFilterItem) {
            SkinCareTipsFilterItem item = (SkinCareTipsFilterItem) o;
            return type.equals(item.type);
        }
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_skin_care_tips_filter;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List list) {
        holder.imageIcon.setImageResource(type.getIconResId());
        holder.textTitle.setText(type.getNameResId());
        // Selection is read only at bind time. After the adapter's selection changes, the row must
        // be rebound before the check image appears or disappears.
        holder.imageSelection.setVisibility(adapter.getSelectedPositions().contains(position) ? View.VISIBLE : View.GONE);
    }

    class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.image_icon)
        ImageView imageIcon;
        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.image_selection)
        ImageView imageSelection;

        private ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // Creates the SkinCareTipsFilterItem$ViewHolder_ViewBinding, which fills the three
            // annotated fields; they stay null until this runs.
            ButterKnife.bind(this, view);
        }
    }
}

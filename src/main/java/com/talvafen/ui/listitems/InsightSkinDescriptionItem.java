/*
 * Places a fixed description row under an expandable header in a sectioned FlexibleAdapter list.
 * The row shows its layout without per-item data: bindViewHolder writes nothing, and groupTitle
 * serves only to tell items apart in equals.
 */
package com.talvafen.ui.listitems;

import android.view.View;

import butterknife.ButterKnife;

import com.talvafen.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractExpandableHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class InsightSkinDescriptionItem extends AbstractSectionableItem<InsightSkinDescriptionItem.ViewHolder,
        AbstractExpandableHeaderItem> {

    private String groupTitle;

    public InsightSkinDescriptionItem(AbstractExpandableHeaderItem header, String groupTitle) {
        super(header);
        this.groupTitle = groupTitle;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof InsightSkinDescriptionItem) {
            InsightSkinDescriptionItem inItem = (InsightSkinDescriptionItem) o;
            // A null groupTitle makes the item unequal to every item, itself included. Otherwise
            // two items match when their titles are equal strings.
            return groupTitle != null && groupTitle.equals(inItem.groupTitle);
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position,
                               List<Object> payloads) {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_skin_insight_description;
    }

    static class ViewHolder extends FlexibleViewHolder {

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // The holder declares no bound fields, so this call has no views to assign.
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Shows one skin issue as a standalone list item whose root view is itself a TextView labelled
 * from the issue's name resource. Items compare equal when their issues are equal. The holder
 * keeps no fields, so binding reaches the text through itemView.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.TextView;

import com.talvafen.R;
import com.talvafen.models.SkinIssue;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class ProductsSkinIssueItem extends AbstractFlexibleItem<ProductsSkinIssueItem.ViewHolder> {

    private SkinIssue skinIssue;

    ProductsSkinIssueItem(SkinIssue skinIssue) {
        super();
        this.skinIssue = skinIssue;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ProductsSkinIssueItem) {
            ProductsSkinIssueItem inItem = (ProductsSkinIssueItem) o;
            // skinIssue must be non-null here, or this call throws NullPointerException.
            return skinIssue.equals(inItem.skinIssue);
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    /**
     * The cast requires the root of item_products_skin_issue to be a TextView; the text comes from
     * a string resource id, not a literal.
     */
    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder,
                               int position, List payloads) {

        ((TextView) holder.itemView).setText(skinIssue.getNameResId());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_products_skin_issue;
    }

    class ViewHolder extends FlexibleViewHolder {

        private ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }
    }
}

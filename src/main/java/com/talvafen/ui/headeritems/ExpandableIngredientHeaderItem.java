/*
 * Collapsible header that groups items by a ProductBenefitType and shows that type's title,
 * description and icon together with a count. bindViewHolder resolves the type's string resource
 * ids through the row's Context and writes the counter as text. It picks the arrow from the
 * adapter's expanded state for the position. Equality uses only the benefit type, so two headers
 * with the same type but different counters are equal. The item starts collapsed.
 */
package com.talvafen.ui.headeritems;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.data.enums.ProductBenefitType;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractExpandableHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.ExpandableViewHolder;

import java.util.List;
import java.util.Objects;

public class ExpandableIngredientHeaderItem extends AbstractExpandableHeaderItem<ExpandableIngredientHeaderItem.ViewHolder,
        AbstractSectionableItem> {

    private ProductBenefitType productBenefitType;
    /**
     * The counter is shown exactly as given. Nothing here checks it against the number of children
     * in the section.
     */
    private int counter;

    public ExpandableIngredientHeaderItem(ProductBenefitType productBenefitType, int counter) {
        setExpanded(false);
        this.productBenefitType = productBenefitType;
        this.counter = counter;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ExpandableIngredientHeaderItem that = (ExpandableIngredientHeaderItem) o;

        return Objects.equals(productBenefitType, that.productBenefitType);
    }

    @Override
    public ExpandableIngredientHeaderItem.ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ExpandableIngredientHeaderItem.ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ExpandableIngredientHeaderItem.ViewHolder holder, int position, List<Object> payloads) {
        // Strings are resolved through the bound view's Context, so the item itself holds no
        // Context.
        Context context = holder.itemView.getContext();
        // A negative resource id means there is no text, so getString is not called and the view
        // is cleared.
        if (productBenefitType.getDisplayTextResId() >= 0) {
            holder.tvTitle.setText(context.getString(productBenefitType.getDisplayTextResId()));
        } else {
            holder.tvTitle.setText("");
        }
        // The description follows the same rule as the title: a negative description id leaves the
        // subtitle empty instead of calling getString.
        if (productBenefitType.getDisplayDescResId() >= 0) {
            holder.tvSubtitle.setText(context.getString(productBenefitType.getDisplayDescResId()));
        } else {
            holder.tvSubtitle.setText("");
        }
        // String.valueOf is needed because setText(int) would treat the counter as a string
        // resource id. For example, a counter of 3 is shown as the text "3".
        holder.tvCounter.setText(String.valueOf(counter));
        holder.ivIcon.setImageResource(productBenefitType.getDisplayImageResId());
        // Expanded rows show the up arrow and collapsed rows the down arrow, which is the reverse
        // of ExpandableHeaderItem's choice.
        if (adapter.isExpanded(position)) {
            holder.ivIconExpandCollapse.setImageResource(R.drawable.ic_arrow_up_black);
        } else {
            holder.ivIconExpandCollapse.setImageResource(R.drawable.ic_arrow_down_black);

        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_expandable_ingredient_header;
    }

    static class ViewHolder extends ExpandableViewHolder {

        @BindView(R.id.item_expandable_ingredient_header_tvIngredientTitle) TextView tvTitle;
        @BindView(R.id.item_expandable_ingredient_header_tvIngredientSubtitle) TextView tvSubtitle;
        @BindView(R.id.item_expandable_ingredient_header_tvCounter) TextView tvCounter;
        @BindView(R.id.item_expandable_ingredient_header_ivIcon) ImageView ivIcon;
        @BindView(R.id.item_expandable_ingredient_header_ivIconExpandCollaps) ImageView ivIconExpandCollapse;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            // This uses the two-argument constructor, so unlike ExpandableHeaderItem's holder,
            // this holder is not a sticky header.
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}

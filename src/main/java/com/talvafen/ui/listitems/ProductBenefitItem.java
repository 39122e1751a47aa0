/*
 * Shows one numbered ingredient line inside an expandable header section of a `FlexibleAdapter`
 * list. The adapter creates the holder, whose views are bound by ButterKnife. `bindViewHolder`
 * then sets the title and a "#n" label, hiding the label when the number is zero.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractExpandableHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;
import java.util.Objects;

public class ProductBenefitItem extends AbstractSectionableItem<ProductBenefitItem.ViewHolder, AbstractExpandableHeaderItem> {
    private String ingredient;
    /**
     * Zero means unnumbered; any other value is shown with a leading "#".
     */
    private int number;

    public ProductBenefitItem(AbstractExpandableHeaderItem header, int number, String ingredient) {
        super(header);
        this.ingredient = ingredient;
        this.number = number;
    }

    /**
     * The number plays no part in equality, so the same ingredient under the same header counts as
     * the same item even with a different number.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        ProductBenefitItem that = (ProductBenefitItem) object;
        return Objects.equals(getHeader(), that.getHeader()) &&
                Objects.equals(ingredient, that.ingredient);
    }

    @Override
    public ViewHolder createViewHolder(View view,
                                       FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter,
                               ViewHolder viewHolder, int position, List<Object> payloads) {
        // Number ingredient
        if (number == 0) {
            // `GONE` also frees the label's space, so unnumbered rows show the title alone.
            viewHolder.tvNumber.setVisibility(View.GONE);
        } else {
            viewHolder.tvNumber.setVisibility(View.VISIBLE);
        }
        viewHolder.tvIngredientTitle.setText(ingredient);
        // Set even when hidden; for example, 3 gives "#3", and 0 gives "#0" on the invisible
        // label.
        viewHolder.tvNumber.setText("#" + number);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_expandable_ingredient_item;
    }

    /**
     * Fields are bound in the constructor before the first `bindViewHolder`.
     */
    static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.expandable_ingredient_item_tvNumberIngredient)
        TextView tvNumber;

        @BindView(R.id.expandable_ingredient_item_tvIngredientTitle)
        TextView tvIngredientTitle;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}

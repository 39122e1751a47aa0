/*
 * Wraps one SkincareGoal as a FlexibleAdapter row. The item stores no selection of its own:
 * bindViewHolder asks the adapter whether its position is selected, then sets the title's selected
 * state and the check mark from that answer.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvafen.R;
import com.talvafen.models.SkincareGoal;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

/**
 * A skincare goal to pick; the row shows whether the adapter has it selected.
 */
public class SkincareGoalItem extends AbstractFlexibleItem<SkincareGoalItem.ViewHolder> {

    private final SkincareGoal skincareGoal;

    public SkincareGoalItem(SkincareGoal skincareGoal) {
        this.skincareGoal = skincareGoal;
    }

    public SkincareGoal getSkincareGoal() {
        return skincareGoal;
    }

    @Override
    public boolean equals(Object o) {
        // Matches by reference to the wrapped goal, so separate items are equal only when they
        // wrap the same goal object.
        return o instanceof SkincareGoalItem && skincareGoal == ((SkincareGoalItem) o).skincareGoal;
    }

    @Override
    public int hashCode() {
        return skincareGoal.hashCode();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_skincare_goal;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        // Read at bind time only, so after the adapter's selection changes, the row must be
        // rebound, for example through notifyItemChanged, before the mark updates.
        boolean selected = adapter.isSelected(position);
        holder.textTitle.setText(skincareGoal.getNameResId());
        holder.textTitle.setSelected(selected);
        // INVISIBLE rather than GONE keeps the mark's space, so the title does not shift when the
        // selection toggles.
        holder.imageCheck.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    static class ViewHolder extends FlexibleViewHolder {
        final TextView textTitle;
        final ImageView imageCheck;

        ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            textTitle = view.findViewById(R.id.text_title);
            imageCheck = view.findViewById(R.id.image_check);
        }
    }
}

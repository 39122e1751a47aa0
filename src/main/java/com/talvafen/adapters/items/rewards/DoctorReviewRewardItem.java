/*
 * Represents a doctor-review reward row in a FlexibleAdapter list, identified only by an integer
 * id. The adapter inflates its layout, creates a ViewHolder, and binds it by installing a click
 * listener on the whole row.
 */
package com.talvafen.adapters.items.rewards;

import android.view.View;

import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.navigation.Navigator;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class DoctorReviewRewardItem extends AbstractFlexibleItem<DoctorReviewRewardItem.ViewHolder> {

    private final Navigator navigator;
    /**
     * The sole identity key: equals compares only this value, so two items with the same id match
     * regardless of navigator.
     */
    private int id;

    public DoctorReviewRewardItem(Navigator navigator, int id) {
        this.navigator = navigator;
        this.id = id;
    }

    /**
     * Only instances of this class with an equal id compare equal; a null argument yields false.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof DoctorReviewRewardItem && id == ((DoctorReviewRewardItem) o).id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_doctor_review_reward;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        holder.itemView.getContext();
        holder.itemView.setOnClickListener(view -> {

        });
    }

    /**
     * A holder with no bound fields; ButterKnife.bind is still called on the row view.
     */
    class ViewHolder extends FlexibleViewHolder {

        private ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}

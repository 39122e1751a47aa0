/*
 * Wraps one SkinLogExercise constant as a selectable row in the shared option layout. The base
 * class marks the selection and wires the icon tap, and this class fills in the exercise's own
 * icon and name.
 */
package com.talvafen.adapters.items.skinlog;

import android.view.View;

import com.talvafen.R;
import com.talvafen.models.skinlog.SkinLogExercise;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

public class SkinLogExerciseOptionItem extends SkinLogOptionItem<SkinLogOptionViewHolder> {

    private SkinLogExercise exercise;

    public SkinLogExerciseOptionItem(SkinLogExercise exercise) {
        this.exercise = exercise;
    }

    public SkinLogExercise getExercise() {
        return exercise;
    }

    /**
     * Two items match when they hold the same enum constant, and == is enough for that because
     * each constant exists once.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof SkinLogExerciseOptionItem
                && exercise == ((SkinLogExerciseOptionItem) o).exercise;
    }

    @Override
    public SkinLogOptionViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new SkinLogOptionViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, SkinLogOptionViewHolder holder,
            int position, List payloads) {

        // Runs first so the selection mark and click listener are in place before the exercise's
        // icon and title are set.
        super.bindViewHolder(adapter, holder, position, payloads);

        holder.imageIcon.setImageResource(exercise.getIconResId());
        holder.textTitle.setText(exercise.getNameResId());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_skin_log_option;
    }
}

/*
 * Shows one fixed string as a FlexibleAdapter row, written into the single text view on each bind.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.TextView;

import com.talvafen.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

/**
 * A note above the rewards list, such as the redemption limit.
 */
public class RewardsHintItem extends AbstractFlexibleItem<RewardsHintItem.ViewHolder> {

    private final String hint;

    public RewardsHintItem(String hint) {
        this.hint = hint;
    }

    @Override
    public boolean equals(Object o) {
        // Equality is by text content, so two hints with the same string count as the same row; a
        // null hint throws here and in hashCode.
        return o instanceof RewardsHintItem && hint.equals(((RewardsHintItem) o).hint);
    }

    @Override
    public int hashCode() {
        // String's hash follows its equals, which keeps this pair consistent with the content
        // comparison above.
        return hint.hashCode();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_rewards_hint;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        holder.textHint.setText(hint);
    }

    static class ViewHolder extends FlexibleViewHolder {
        final TextView textHint;

        ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            textHint = view.findViewById(R.id.text_hint);
        }
    }
}

/*
 * Row for a FlexibleAdapter list that shows the quiz invitation and starts the quiz screen when
 * tapped. The adapter inflates getLayoutRes, wraps the view with createViewHolder and then calls
 * bindViewHolder. That call widens the row across the grid and sets the button's listener.
 */
package com.talvafen.adapters.items;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.talvafen.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

/**
 * Card at the top of the product grid that invites a user without a skin type to take the skin
 * type quiz. It spans both columns.
 */
public class BrowseProductsQuizItem extends AbstractFlexibleItem<BrowseProductsQuizItem.ViewHolder> {

    /**
     * Any two instances are equal, and hashCode uses the class's hash to match. The adapter's
     * lookups and updates therefore treat every quiz card as the same item.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof BrowseProductsQuizItem;
    }

    @Override
    public int hashCode() {
        return BrowseProductsQuizItem.class.hashCode();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_browse_products_quiz;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        // Only a staggered grid's layout params carry a full-span flag; under other layout
        // managers the row keeps its normal width.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
        }
        // Each bind sets a new listener, which replaces the one left on a recycled holder.
        holder.buttonQuiz.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), com.talvafen.quiz.QuizActivity.class);
            intent.putExtra("PARAM_SCREEN_SOURCE", "BROWSE_PRODUCTS");
            v.getContext().startActivity(intent);
        });
    }

    static class ViewHolder extends FlexibleViewHolder {
        final View buttonQuiz;

        ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            buttonQuiz = view.findViewById(R.id.button_quiz);
        }
    }
}

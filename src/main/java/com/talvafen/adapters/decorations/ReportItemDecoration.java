/*
 * Item decoration that pads every item on both sides and chooses each item's background by its
 * place in the list. It also adds top padding to the first item and bottom padding to the last.
 */
package com.talvafen.adapters.decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talvafen.R;

public class ReportItemDecoration extends RecyclerView.ItemDecoration {

    private int padding;

    public ReportItemDecoration(int padding) {
        this.padding = padding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);

        // Every branch sets a background, which matters because this runs on recycled views: a
        // view moved out of the first or last slot has to lose its old background. A single item
        // takes this branch and gets both top and bottom padding.
        if (state.getItemCount() == 1) { //only one item in the list
            view.setBackgroundResource(R.drawable.background_white);
            outRect.top = padding;
            outRect.bottom = padding;

        } else { //multiple items
            if (position == 0) { //first item
                view.setBackgroundResource(R.drawable.background_white_bottom);
                outRect.top = padding;
            } else if (position == state.getItemCount() - 1) { //last item
                view.setBackgroundResource(R.drawable.background_white_top);
                outRect.bottom = padding;
            } else { //middle items
                // Middle items get a plain colour and no vertical padding, so they touch their
                // neighbours.
                view.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.background_color));
            }
        }

        outRect.left = padding;
        outRect.right = padding;

    }
}

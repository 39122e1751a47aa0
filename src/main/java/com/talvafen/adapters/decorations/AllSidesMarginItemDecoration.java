/*
 * Item decoration that gives every item a full margin above and below and splits the horizontal
 * spacing so that neighbours share it.
 */
package com.talvafen.adapters.decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AllSidesMarginItemDecoration extends RecyclerView.ItemDecoration {

    private int margin;

    public AllSidesMarginItemDecoration(int margin) {
        this.margin = margin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);

        // Outer edges get the full margin and inner sides get half, so with margin 16 two adjacent
        // items are 8 + 8 = 16 apart. A single item matches the first branch and gets 16 on the
        // left and 8 on the right.
        if (position == 0) { //first item
            outRect.left = margin;
            outRect.right = margin/2;
        } else if (position == state.getItemCount() - 1){ //last item
            outRect.left = margin/2;
            outRect.right = margin;
        } else { //middle items
            outRect.left = margin/2;
            outRect.right = margin/2;
        }

        outRect.top = margin;
        outRect.bottom = margin;
    }
}

/*
 * Item decoration for horizontal spacing that gives inner sides half the margin. isMarginOnEdge
 * decides whether the first item's left side and the last item's right side get the full margin or
 * nothing.
 */
package com.talvafen.adapters.decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalMarginItemDecoration extends RecyclerView.ItemDecoration {

    private int margin;
    private boolean isMarginOnEdge;

    public HorizontalMarginItemDecoration(int margin, boolean isMarginOnEdge) {
        this.margin = margin;
        this.isMarginOnEdge = isMarginOnEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);

        // Example with margin 20: inner gaps are 10 + 10 = 20, and with isMarginOnEdge false the
        // outer ends are 0. A single item matches only the first branch.
        if (position == 0) { //first item
            outRect.left = isMarginOnEdge ? margin : 0;
            outRect.right = margin/2;
        } else if (position == state.getItemCount() - 1){ //last item
            outRect.left = margin/2;
            outRect.right = isMarginOnEdge ? margin : 0;
        } else { //middle items
            outRect.left = margin/2;
            outRect.right = margin/2;
        }
    }
}

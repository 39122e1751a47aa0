/*
 * Spaces RecyclerView items vertically by giving each item half the margin above and below, so
 * neighbours end up one full margin apart. The list's outer edges get the full margin or nothing,
 * depending on the edge flag.
 */
package com.talvafen.adapters.decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalMarginItemDecoration extends RecyclerView.ItemDecoration {

    private int margin;
    private boolean isMarginOnEdge;

    public VerticalMarginItemDecoration(int margin, boolean isMarginOnEdge) {
        this.margin = margin;
        this.isMarginOnEdge = isMarginOnEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        final int adapterPosition = parent.getChildAdapterPosition(view);

        // With margin 16 and the edge flag on, the first item gets top 16 and bottom 8, and a
        // middle item gets 8 and 8. A single-item list takes this branch, so its bottom is only
        // half. An odd margin such as 15 yields 7 on each side.
        if (adapterPosition == 0) {
            outRect.top = isMarginOnEdge ? margin : 0;
            outRect.bottom = margin / 2;
        } else if (adapterPosition == (state.getItemCount() - 1)) {
            outRect.top = margin / 2;
            outRect.bottom = isMarginOnEdge ? margin : 0;
        } else {
            outRect.top = margin / 2;
            outRect.bottom = margin / 2;
        }
    }
}

/*
 * Item decoration that puts the margin to the left, right and below every item and above only the
 * first, so items in a vertical list are one margin apart rather than two.
 */
package com.talvafen.adapters.decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MarginAroundItemDecoration extends RecyclerView.ItemDecoration {

    private int margin;

    public MarginAroundItemDecoration(int margin) {
        this.margin = margin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        if (position == 0) { //first item
            outRect.top = margin;
        }

        outRect.left = margin;
        outRect.right = margin;
        outRect.bottom = margin;
    }
}

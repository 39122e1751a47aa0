/*
 * Item decoration for GridLayoutManager lists that spreads the margin across each row, so the gaps
 * between columns are equal and the outer edges get none. It also adds a top margin to every row
 * after the first.
 */
package com.talvafen.adapters.decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class UserProductItemDecoration extends RecyclerView.ItemDecoration {

    private int margin;

    public UserProductItemDecoration(int margin) {
        this.margin = margin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int position = parent.getChildAdapterPosition(view);

        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int numSpans = gridLayoutManager.getSpanCount();
            // The column comes from position modulo span count. With margin 10 and three spans,
            // column 0 gets 0 and 7, column 1 gets 3 and 4, and column 2 gets 6 and 0. Both gaps
            // are then 7 + 3 = 10 and 4 + 6 = 10 even with integer division.
            int spanIndex = position % numSpans;

            outRect.left = margin * spanIndex / numSpans;
            outRect.right = margin - (spanIndex + 1) * margin / numSpans;

            if (position >= numSpans) { // every row except the first
                outRect.top = margin;
            }
        }

    }
}

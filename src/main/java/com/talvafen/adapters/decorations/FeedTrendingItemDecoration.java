/*
 * Item decoration for GridLayoutManager lists that sets full outer and half inner side margins by
 * span index, plus a top margin on every item after the first numSpans positions. No bottom margin
 * is set, and other layout managers get no offsets.
 */
package com.talvafen.adapters.decorations;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FeedTrendingItemDecoration extends RecyclerView.ItemDecoration {

    private int margin;

    public FeedTrendingItemDecoration(int margin) {
        this.margin = margin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ViewGroup.LayoutParams viewLayoutParams = view.getLayoutParams();
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();


        int position = parent.getChildAdapterPosition(view);

        if (viewLayoutParams instanceof GridLayoutManager.LayoutParams && layoutManager instanceof GridLayoutManager) {
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) viewLayoutParams;
            int numSpans = ((GridLayoutManager) layoutManager).getSpanCount();

            //left and right margins
            int spanIndex = layoutParams.getSpanIndex();

            // The span index comes from the layout params. With margin 12 and two spans, the left
            // column gets 12 and 6 and the right column gets 6 and 12, so the columns sit 12
            // apart.
            if (spanIndex == 0) { //first column on the left
                outRect.left = margin;
                outRect.right = margin/2;
            } else if (spanIndex == numSpans - 1) { //last column on the right
                outRect.left = margin/2;
                outRect.right = margin;
            } else { //middle
                outRect.left = margin/2;
                outRect.right = margin/2;
            }

            //top margin
            if (position >= numSpans) {
                // With three spans, positions 0 to 2 get no top margin, so the list starts flush
                // and later rows are one margin apart.
                outRect.top = margin;
            }
        }
    }
}

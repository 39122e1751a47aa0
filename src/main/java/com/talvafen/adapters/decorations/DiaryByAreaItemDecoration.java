/*
 * Item decoration for StaggeredGridLayoutManager lists that puts full margins on the outer edges
 * and half margins between columns. It adds a bottom margin under every item and a top margin only
 * on the first row, and full-span items get no offsets.
 */
package com.talvafen.adapters.decorations;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class DiaryByAreaItemDecoration extends RecyclerView.ItemDecoration {

    private int margin;

    public DiaryByAreaItemDecoration(int margin) {
        this.margin = margin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ViewGroup.LayoutParams viewLayoutParams = view.getLayoutParams();
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();


        int position = parent.getChildAdapterPosition(view);

        if (viewLayoutParams instanceof StaggeredGridLayoutManager.LayoutParams && layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) viewLayoutParams;
            int numSpans = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();

            //no margin on full-span items
            if (layoutParams.isFullSpan()) {
                // setEmpty zeroes all four sides, so full-span rows sit flush.
                outRect.setEmpty();

            } else {

                int spanIndex = layoutParams.getSpanIndex();

                //set left and right margins
                if (spanIndex == 0) { //first column on the left
                    outRect.left = margin;
                    outRect.right = margin/2;
                } else if (spanIndex == numSpans - 1) { //last column on the right
                    outRect.left = margin/2;
                    outRect.right = margin;
                } else { //middle
                    outRect.left = margin / 2;
                    outRect.right = margin / 2;
                }

                //set top and bottom margins
                if (position < numSpans) { //first row
                    // The check uses the adapter position, so with two spans positions 0 and 1 get
                    // the top margin. Lower rows get their spacing from the bottom margin of the
                    // row above.
                    outRect.top = margin;
                }
                outRect.bottom = margin;

            }

        }
    }
}

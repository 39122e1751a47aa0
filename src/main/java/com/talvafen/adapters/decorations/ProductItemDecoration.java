/*
 * Item decoration for StaggeredGridLayoutManager lists that sets full outer and half inner side
 * margins by span index, a top margin on every item and a bottom margin on the last row. Full-span
 * items get no offsets, and other layout managers get none at all.
 */
package com.talvafen.adapters.decorations;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class ProductItemDecoration extends RecyclerView.ItemDecoration {

    private int margin;

    public ProductItemDecoration(int margin) {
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
                // setEmpty clears every side, so full-span rows get no spacing.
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
                outRect.top = margin;
                // The last row is taken to be the final numSpans adapter positions, so with 10
                // items and two spans, positions 8 and 9 get the bottom margin.
                if (position >= state.getItemCount() - numSpans) { //last row
                    outRect.bottom = margin;
                }
            }

        }
    }
}

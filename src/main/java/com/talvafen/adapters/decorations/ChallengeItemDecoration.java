/*
 * Item decoration for StaggeredGridLayoutManager lists that adds a top margin to each item and
 * splits the horizontal spacing between columns, with no space at the outer edges. Other layout
 * managers get no offsets.
 */
package com.talvafen.adapters.decorations;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class ChallengeItemDecoration extends RecyclerView.ItemDecoration {

    private int margin;

    public ChallengeItemDecoration(int margin) {
        this.margin = margin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ViewGroup.LayoutParams viewLayoutParams = view.getLayoutParams();
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (viewLayoutParams instanceof StaggeredGridLayoutManager.LayoutParams && layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) viewLayoutParams;
            int numSpans = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();

            // Full-span items skip the side margins and keep zero left and right, since
            // RecyclerView clears the rect before each decoration runs.
            int spanIndex = layoutParams.getSpanIndex();

            //set left and right margins
            if (!layoutParams.isFullSpan()) {
                // With margin 16 and two spans, the left column gets 0 and 8 and the right column
                // gets 8 and 0, leaving 16 between them. With one span, the first branch wins.
                if (spanIndex == 0) {
                    outRect.left = 0;
                    outRect.right = margin/2;
                } else if (spanIndex == numSpans - 1) {
                    outRect.left = margin/2;
                    outRect.right = 0;
                } else {
                    outRect.left = margin/2;
                    outRect.right = margin/2;
                }
            }
            outRect.top = margin;
        }
    }
}

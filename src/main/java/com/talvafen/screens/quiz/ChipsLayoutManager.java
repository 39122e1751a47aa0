package com.talvafen.screens.quiz;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays chips out like words in a paragraph: left to right, wrapping to a new row when the next
 * chip does not fit, and scrolls vertically when the rows are taller than the list.
 */
public class ChipsLayoutManager extends RecyclerView.LayoutManager {

    private int scrollY;
    private int contentHeight;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View chip = recycler.getViewForPosition(i);
            addView(chip);
            measureChildWithMargins(chip, 0, 0);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) chip.getLayoutParams();
            int chipWidth = getDecoratedMeasuredWidth(chip) + params.leftMargin + params.rightMargin;
            int chipHeight = getDecoratedMeasuredHeight(chip) + params.topMargin + params.bottomMargin;
            if (x > 0 && x + chipWidth > width) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x + params.leftMargin;
            int top = getPaddingTop() + y + params.topMargin - scrollY;
            layoutDecorated(chip, left, top, left + getDecoratedMeasuredWidth(chip), top + getDecoratedMeasuredHeight(chip));
            x += chipWidth;
            rowHeight = Math.max(rowHeight, chipHeight);
        }
        contentHeight = y + rowHeight;
        scrollY = Math.max(0, Math.min(scrollY, contentHeight - getVerticalSpace()));
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxScroll = Math.max(0, contentHeight - getVerticalSpace());
        int scrolled = Math.max(-scrollY, Math.min(dy, maxScroll - scrollY));
        scrollY += scrolled;
        offsetChildrenVertical(-scrolled);
        return scrolled;
    }

    private int getVerticalSpace() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }
}

/*
 * Places every adapter item in each layout pass, in rows that break when the next chip would cross
 * the right padding, and scrolls by moving all children at once. onLayoutChildren records
 * contentHeight and clamps scrollY, and scrollVerticallyBy reads both to keep each scroll inside
 * the content. No view is added or recycled while scrolling, since all items are already attached.
 * The find methods scan the attached children, which sit in adapter order, from the front or from
 * the back.
 */
package com.talvafen.screens.quiz;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.common.IFlexibleLayoutManager;

/**
 * Lays chips out like words in a paragraph: left to right, wrapping to a new row when the next
 * chip does not fit, and scrolls vertically when the rows are taller than the list. It tells
 * FlexibleAdapter which chips show, as the adapter asks its layout manager on every bind.
 */
public class ChipsLayoutManager extends RecyclerView.LayoutManager implements IFlexibleLayoutManager {

    /**
     * How far the content is scrolled up, in pixels; kept between 0 and contentHeight minus the
     * space inside the padding, or at 0 when everything fits.
     */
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
        // Scrapping every child first lets getViewForPosition reuse them and starts the pass with
        // no children attached.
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
            // A new row starts only when the row already holds a chip, so a chip wider than the
            // list sits alone on its own row. With width 300, x 250 and a chip 80 wide, 330 passes
            // 300 and the chip moves down by the tallest height of the row above.
            if (x > 0 && x + chipWidth > width) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x + params.leftMargin;
            // Subtracting scrollY keeps the scroll position across relayouts, such as after the
            // data changes.
            int top = getPaddingTop() + y + params.topMargin - scrollY;
            layoutDecorated(chip, left, top, left + getDecoratedMeasuredWidth(chip), top + getDecoratedMeasuredHeight(chip));
            x += chipWidth;
            rowHeight = Math.max(rowHeight, chipHeight);
        }
        contentHeight = y + rowHeight;
        // If the content shrank, scrollY is pulled back and the children are shifted by the
        // difference: content 500, space 400 and scrollY 300 give scrollY 100 and a shift of 200
        // down. Content shorter than the space gives 0.
        int laidOutScrollY = scrollY;
        scrollY = Math.max(0, Math.min(scrollY, contentHeight - getVerticalSpace()));
        offsetChildrenVertical(laidOutScrollY - scrollY);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxScroll = Math.max(0, contentHeight - getVerticalSpace());
        // dy is clamped to what is left in that direction: scrollY 50, maxScroll 100 and dy 80
        // scroll by 50. A return smaller than dy tells RecyclerView the edge was reached.
        int scrolled = Math.max(-scrollY, Math.min(dy, maxScroll - scrollY));
        scrollY += scrolled;
        offsetChildrenVertical(-scrolled);
        return scrolled;
    }

    private int getVerticalSpace() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    public int getOrientation() {
        return RecyclerView.VERTICAL;
    }

    @Override
    public int getSpanCount() {
        return 1;
    }

    @Override
    public int findFirstVisibleItemPosition() {
        return findVisible(true, false);
    }

    @Override
    public int findFirstCompletelyVisibleItemPosition() {
        return findVisible(true, true);
    }

    @Override
    public int findLastVisibleItemPosition() {
        return findVisible(false, false);
    }

    @Override
    public int findLastCompletelyVisibleItemPosition() {
        return findVisible(false, true);
    }

    /** The adapter position of the first or last chip on screen, or NO_POSITION when none shows. */
    private int findVisible(boolean first, boolean completely) {
        int found = RecyclerView.NO_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            View chip = getChildAt(first ? i : getChildCount() - 1 - i);
            int top = getDecoratedTop(chip);
            int bottom = getDecoratedBottom(chip);
            // Visibility is judged against the full height, padding included; completely means
            // inside 0 to height, otherwise any overlap counts.
            boolean shows = completely ? top >= 0 && bottom <= getHeight() : bottom > 0 && top < getHeight();
            if (shows) {
                found = getPosition(chip);
                break;
            }
        }
        return found;
    }
}

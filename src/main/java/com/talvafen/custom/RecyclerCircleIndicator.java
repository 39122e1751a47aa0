package com.talvafen.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import me.relex.circleindicator.CircleIndicator2;

/**
 * One dot per page of a paging RecyclerView. The list's snap helper must be attached before
 * setRecyclerView; the dots follow later changes of the adapter's items.
 */
public class RecyclerCircleIndicator extends CircleIndicator2 {

    public RecyclerCircleIndicator(Context context) {
        super(context);
    }

    public RecyclerCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerCircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView, (SnapHelper) recyclerView.getOnFlingListener());
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().registerAdapterDataObserver(getAdapterDataObserver());
        }
    }
}

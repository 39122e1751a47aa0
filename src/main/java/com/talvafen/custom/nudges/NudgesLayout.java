/*
 * Horizontally paged list of nudges with a circle indicator. Construction inflates the layout into
 * this view, binds the list and indicator, and wires a snapping layout manager and an empty
 * adapter. bindNudges then replaces the items and hides the indicator for a single nudge, matching
 * the placeholder that NudgeItem hides.
 */
package com.talvafen.custom.nudges;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.custom.RecyclerCircleIndicator;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.ArrayList;
import java.util.List;

public class NudgesLayout extends ConstraintLayout {
    @BindView(R.id.recycler_nudges)
    RecyclerView recyclerNudges;
    @BindView(R.id.pager_indicator)
    RecyclerCircleIndicator pagerIndicator;

    private FlexibleAdapter<NudgeItem> adapter;

    public NudgesLayout(Context context) {
        super(context);
        init(context);
    }

    public NudgesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NudgesLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflates into this view, so the bound views are its children.
        View view = inflate(getContext(), R.layout.nudges_layout, this);
        ButterKnife.bind(this, view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        SnapHelper snapHelper = new PagerSnapHelper();
        recyclerNudges.setLayoutManager(layoutManager);
        // attachToRecyclerView throws if a fling listener is already set, so any existing one is
        // cleared first. PagerSnapHelper then settles on one nudge per swipe.
        recyclerNudges.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(recyclerNudges);
        adapter = new FlexibleAdapter<>(new ArrayList<>());
        recyclerNudges.setAdapter(adapter);
        pagerIndicator.setRecyclerView(recyclerNudges);
    }

    public void setNudgesListPadding(int paddingStart, int paddingTop, int paddingEnd, int paddingBottom) {
        recyclerNudges.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
    }

    public void bindNudges(List<NudgeItem> nudgeItems) {
        // Replaces the items rather than appending them. An empty list leaves the adapter empty
        // and the indicator visible.
        adapter.clear();
        adapter.addItems(0, nudgeItems);
        adapter.notifyDataSetChanged();
        pagerIndicator.setVisibility(nudgeItems.size() == 1 ? View.GONE : View.VISIBLE);
    }

    public int getNudgeItemsCount() {
        return adapter.getItemCount();
    }
}

/*
 * Linear list layout manager that routes every smooth scroll through one scroller created per
 * instance, and reports a single span to the flexible adapter's layout manager interface.
 */
package com.talvafen.quiz.layoutmanagers;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.common.IFlexibleLayoutManager;

public class SmoothScrollLinearLayoutManager extends LinearLayoutManager implements IFlexibleLayoutManager {

  private RecyclerView.SmoothScroller mSmoothScroller;

  public SmoothScrollLinearLayoutManager(Context context) {
    this(context, RecyclerView.VERTICAL, false);
  }

  public SmoothScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    super(context, orientation, reverseLayout);
    mSmoothScroller = new TopSnappedSmoothScroller(context, this);
  }

  @Override
  public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
    // The same scroller is reused: each call only retargets it and starts it again, so no scroller
    // is allocated per scroll.
    mSmoothScroller.setTargetPosition(position);
    startSmoothScroll(mSmoothScroller);
  }

  @Override
  public int getSpanCount() {
    // A linear list has one column, so the span count is fixed at 1.
    return 1;
  }
}

package com.talvafen.quiz.layoutmanagers;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroller that stops with the target item at the top of the list rather than just inside
 * it.
 */
public class TopSnappedSmoothScroller extends LinearSmoothScroller {

  private final LinearLayoutManager layoutManager;

  public TopSnappedSmoothScroller(Context context, LinearLayoutManager layoutManager) {
    super(context);
    this.layoutManager = layoutManager;
  }

  @Override
  public PointF computeScrollVectorForPosition(int targetPosition) {
    return layoutManager.computeScrollVectorForPosition(targetPosition);
  }

  @Override
  protected int getVerticalSnapPreference() {
    return SNAP_TO_START;
  }
}

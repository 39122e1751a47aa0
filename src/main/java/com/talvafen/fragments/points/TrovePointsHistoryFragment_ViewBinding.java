/*
 * Connects a TrovePointsHistoryFragment to its inflated layout: the constructor fills four view
 * fields by id and routes try-again clicks to onTryAgainClick, and unbind reverses both.
 */
package com.talvafen.fragments.points;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class TrovePointsHistoryFragment_ViewBinding implements Unbinder {
  private TrovePointsHistoryFragment target;

  /**
   * Kept only so unbind can remove the try-again listener.
   */
  private View view7f0900af;

  public TrovePointsHistoryFragment_ViewBinding(final TrovePointsHistoryFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout, naming the quoted field or method.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.viewError = Utils.findRequiredView(source, R.id.view_error, "field 'viewError'");
    target.recyclerHistory = Utils.findRequiredViewAsType(source, R.id.recycler_history, "field 'recyclerHistory'", RecyclerView.class);
    target.layoutEmptyView = Utils.findRequiredView(source, R.id.layout_empty_view, "field 'layoutEmptyView'");
    view7f0900af = Utils.findRequiredView(source, R.id.button_try_again, "method 'onTryAgainClick'");
    // The debouncing listener ignores rapid repeat clicks, so one burst of taps reloads once.
    view7f0900af.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTryAgainClick();
      }
    });
  }

  @Override
  public void unbind() {
    TrovePointsHistoryFragment target = this.target;
    // Calling unbind twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.viewError = null;
    target.recyclerHistory = null;
    target.layoutEmptyView = null;

    // The listener captures target, so removing it stops the button from keeping the fragment
    // alive.
    view7f0900af.setOnClickListener(null);
    view7f0900af = null;
  }
}

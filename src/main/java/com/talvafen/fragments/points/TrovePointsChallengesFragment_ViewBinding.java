/*
 * Connects a TrovePointsChallengesFragment to its inflated layout: the constructor looks up four
 * views by id and routes try-again clicks to onTryAgainClick, and unbind undoes both.
 */
package com.talvafen.fragments.points;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class TrovePointsChallengesFragment_ViewBinding implements Unbinder {
  private TrovePointsChallengesFragment target;

  /**
   * Kept only so unbind can detach the try-again listener.
   */
  private View view7f0900af;

  public TrovePointsChallengesFragment_ViewBinding(final TrovePointsChallengesFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing, naming the quoted field or method, so the layout
    // needs all five ids.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.viewError = Utils.findRequiredView(source, R.id.view_error, "field 'viewError'");
    target.recyclerChallenges = Utils.findRequiredViewAsType(source, R.id.recycler_challenges, "field 'recyclerChallenges'", RecyclerView.class);
    target.layoutEmptyView = Utils.findRequiredView(source, R.id.layout_empty_view, "field 'layoutEmptyView'");
    view7f0900af = Utils.findRequiredView(source, R.id.button_try_again, "method 'onTryAgainClick'");
    // The debouncing listener drops clicks in quick succession, so a double tap calls
    // onTryAgainClick once.
    view7f0900af.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTryAgainClick();
      }
    });
  }

  @Override
  public void unbind() {
    TrovePointsChallengesFragment target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.viewError = null;
    target.recyclerChallenges = null;
    target.layoutEmptyView = null;

    // The anonymous listener captures target, so removing it stops the button from holding the
    // fragment.
    view7f0900af.setOnClickListener(null);
    view7f0900af = null;
  }
}

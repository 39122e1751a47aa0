/*
 * Connects a FeedFragment's view fields and click handlers to a root view, and undoes that wiring
 * on unbind. The constructor looks up each required view by id, stores it in the fragment's field,
 * and gives three views debouncing click listeners that forward to the fragment's handler methods.
 * Those three clicked views are also kept here, so that unbind can detach their listeners after it
 * clears the fragment's fields. Each instance can be unbound only once.
 */
package com.talvafen.fragments.discover;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class FeedFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null means the bindings were already cleared, which is how a second unbind
   * is detected.
   */
  private FeedFragment target;

  /**
   * The clicked views are kept because unbind must remove their listeners. The other views are
   * reachable only through the fragment's own fields.
   */
  private View view7f0900af;

  private View view7f090579;

  private View view7f09057a;

  public FeedFragment_ViewBinding(final FeedFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired* helpers fail if the id is absent from source. The quoted text names the
    // field or method in that failure message.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.viewError = Utils.findRequiredView(source, R.id.view_error, "field 'viewError'");
    target.scrollContent = Utils.findRequiredViewAsType(source, R.id.scroll_content, "field 'scrollContent'", NestedScrollView.class);
    target.recyclerSkinCareTips = Utils.findRequiredViewAsType(source, R.id.recycler_skin_care_tips, "field 'recyclerSkinCareTips'", RecyclerView.class);
    target.recyclerTrending = Utils.findRequiredViewAsType(source, R.id.recycler_trending, "field 'recyclerTrending'", RecyclerView.class);
    target.recyclerTrovysPicks = Utils.findRequiredViewAsType(source, R.id.recycler_trovys_picks, "field 'recyclerTrovysPicks'", RecyclerView.class);
    target.groupTrending = Utils.findRequiredViewAsType(source, R.id.group_trending, "field 'groupTrending'", Group.class);
    target.groupTrovysPicks = Utils.findRequiredViewAsType(source, R.id.group_trovys_picks, "field 'groupTrovysPicks'", Group.class);
    view = Utils.findRequiredView(source, R.id.button_try_again, "method 'onTryAgainClick'");
    view7f0900af = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on try-again
    // does not run onTryAgainClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTryAgainClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_see_all_trending, "method 'onSeeAllTrendingClick'");
    view7f090579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeeAllTrendingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_see_all_trovys_picks, "method 'onSeeAllTrovysPicksClick'");
    view7f09057a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeeAllTrovysPicksClick();
      }
    });
  }

  @Override
  public void unbind() {
    FeedFragment target = this.target;
    // The target is nulled before the fields are cleared, so a repeated call fails here instead of
    // writing into a fragment that is already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.viewError = null;
    target.scrollContent = null;
    target.recyclerSkinCareTips = null;
    target.recyclerTrending = null;
    target.recyclerTrovysPicks = null;
    target.groupTrending = null;
    target.groupTrovysPicks = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the detached fragment.
    view7f0900af.setOnClickListener(null);
    view7f0900af = null;
    view7f090579.setOnClickListener(null);
    view7f090579 = null;
    view7f09057a.setOnClickListener(null);
    view7f09057a = null;
  }
}

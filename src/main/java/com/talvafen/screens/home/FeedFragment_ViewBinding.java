/*
 * Binds FeedFragment's swipe-refresh layout, list and new-posts button from the inflated view,
 * wires the button's click to onNewPostsClick, and undoes both in unbind. The button view is kept
 * in a field so unbind can detach its listener. After unbind the target is null, so a second call
 * throws.
 */
package com.talvafen.screens.home;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class FeedFragment_ViewBinding implements Unbinder {
  private FeedFragment target;

  private View view7f09019d;

  public FeedFragment_ViewBinding(final FeedFragment target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.feed_rvList, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.feed_btnNewPosts, "field 'btnNewPosts' and method 'onNewPostsClick'");
    target.btnNewPosts = Utils.castView(view, R.id.feed_btnNewPosts, "field 'btnNewPosts'", Button.class);
    view7f09019d = view;
    // ButterKnife's DebouncingOnClickListener ignores repeat clicks that arrive in quick
    // succession, so rapid taps call onNewPostsClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewPostsClick();
      }
    });
  }

  @Override
  public void unbind() {
    FeedFragment target = this.target;
    // Guards against unbinding twice: the first call clears target, and any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.rvList = null;
    target.btnNewPosts = null;

    view7f09019d.setOnClickListener(null);
    view7f09019d = null;
  }
}

/*
 * Connects a CommunityFragment's view fields and its retry click handler to the views of an
 * inflated layout, and undoes that on unbind. The constructor looks up each required view by id,
 * casting where a type is needed, and wires the retry button to onTryAgainClick. unbind clears the
 * same fields and the button's listener.
 */
package com.talvafen.fragments.discover;

import android.view.View;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class CommunityFragment_ViewBinding implements Unbinder {
  private CommunityFragment target;

  /**
   * Kept so that unbind can detach the click listener from the retry button.
   */
  private View view2131296431;

  public CommunityFragment_ViewBinding(final CommunityFragment target, View source) {
    this.target = target;

    View view;
    // A missing view makes the lookup throw, and the quoted text names the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.groupLoading = Utils.findRequiredView(source, R.id.group_loading, "field 'groupLoading'");
    target.groupError = Utils.findRequiredView(source, R.id.group_error, "field 'groupError'");
    view = Utils.findRequiredView(source, R.id.button_try_again, "method 'onTryAgainClick'");
    view2131296431 = view;
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // has run, so a quick double tap calls onTryAgainClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTryAgainClick();
      }
    });
  }

  @Override
  public void unbind() {
    CommunityFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.webView = null;
    target.groupLoading = null;
    target.groupError = null;

    // Removing the listener drops the button's reference to the fragment.
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
  }
}

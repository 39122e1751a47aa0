/*
 * Looks up ReportsDataFragment's four view fields and its try-again button in the inflated layout,
 * and routes button clicks through a debouncing listener to onTryAgainClick. Each lookup throws an
 * exception naming the field or method when the id is missing or the view has another type. unbind
 * reverses this work, so the fragment holds no views after its layout is gone.
 */
package com.talvafen.fragments.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ReportsDataFragment_ViewBinding implements Unbinder {
  private ReportsDataFragment target;

  private View buttonTryAgain;

  public ReportsDataFragment_ViewBinding(final ReportsDataFragment target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.swipeRefreshEmpty = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_empty, "field 'swipeRefreshEmpty'", SwipeRefreshLayout.class);
    target.viewError = Utils.findRequiredViewAsType(source, R.id.view_error, "field 'viewError'", ViewGroup.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.button_try_again, "method 'onTryAgainClick'");
    // Kept only so that unbind can detach the click listener.
    buttonTryAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTryAgainClick();
      }
    });
  }

  @Override
  public void unbind() {
    ReportsDataFragment target = this.target;
    // Bindings are cleared only once; a second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.swipeRefreshEmpty = null;
    target.viewError = null;
    target.layoutContent = null;

    buttonTryAgain.setOnClickListener(null);
    buttonTryAgain = null;
  }
}

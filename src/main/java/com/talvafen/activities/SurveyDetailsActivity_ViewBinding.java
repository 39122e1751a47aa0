/*
 * Connects SurveyDetailsActivity's toolbar, progress bar, error view and content frame to views
 * found by id, and sends btn_try_again clicks to onTryAgainClick through a debouncing listener.
 * Missing views make binding fail. unbind nulls the fields, removes the listener, and can run only
 * once.
 */
package com.talvafen.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

/**
 * View binding for activity
 *
 */
public class SurveyDetailsActivity_ViewBinding implements Unbinder {

  private SurveyDetailsActivity target;

  private View btnTryAgainView;

  public SurveyDetailsActivity_ViewBinding(SurveyDetailsActivity target) {
    // Without a source, views are found from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SurveyDetailsActivity_ViewBinding(SurveyDetailsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    // Bound as a plain View, so the error layout can be any view type.
    target.viewError = Utils.findRequiredView(source, R.id.view_error, "field 'viewError'");
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    // The try-again button has no field; only this binding holds it, to remove the listener later.
    View view = Utils.findRequiredView(source, R.id.btn_try_again, "method 'onTryAgainClick'");
    btnTryAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTryAgainClick();
      }
    });
  }

  @Override
  public void unbind() {
    SurveyDetailsActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.pbLoading = null;
    target.viewError = null;
    target.flContent = null;

    btnTryAgainView.setOnClickListener(null);
    btnTryAgainView = null;
  }
}

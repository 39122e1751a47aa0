/*
 * Connects SkinComparisonActivity's view fields and its try-again click to the inflated layout.
 * The one-argument constructor searches the window's decor view, and the other searches a given
 * root view. Each id is looked up and cast to the field's type; findRequiredView fails when an id
 * is missing, and the quoted text names the field or method in that failure. unbind reverses every
 * assignment and may be called only once.
 */
package com.talvafen.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.talvafen.R;

public class SkinComparisonActivity_ViewBinding implements Unbinder {
  private SkinComparisonActivity target;

  /**
   * Holds the try-again button so unbind can detach its click listener.
   */
  private View view2131296431;

  public SkinComparisonActivity_ViewBinding(SkinComparisonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SkinComparisonActivity_ViewBinding(final SkinComparisonActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.viewError = Utils.findRequiredViewAsType(source, R.id.view_error, "field 'viewError'", ViewGroup.class);
    target.viewNoSelfies = Utils.findRequiredView(source, R.id.view_no_photos, "field 'viewNoSelfies'");
    target.groupPhotoLeft = Utils.findRequiredViewAsType(source, R.id.group_photo_left, "field 'groupPhotoLeft'", Group.class);
    target.rvTimelineLeft = Utils.findRequiredViewAsType(source, R.id.rv_time_line_left, "field 'rvTimelineLeft'", RecyclerView.class);
    target.ivImageLeft = Utils.findRequiredViewAsType(source, R.id.iv_photo_left, "field 'ivImageLeft'", PhotoView.class);
    target.groupPhotoRight = Utils.findRequiredViewAsType(source, R.id.group_photo_right, "field 'groupPhotoRight'", Group.class);
    target.rvTimelineRight = Utils.findRequiredViewAsType(source, R.id.rv_time_line_right, "field 'rvTimelineRight'", RecyclerView.class);
    target.ivImageRight = Utils.findRequiredViewAsType(source, R.id.iv_photo_right, "field 'ivImageRight'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.button_try_again, "method 'onTryAgainClick'");
    view2131296431 = view;
    // The debouncing listener filters rapid repeated clicks before calling onTryAgainClick, so a
    // burst of taps does not rerun the query for each one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTryAgainClick();
      }
    });
  }

  @Override
  public void unbind() {
    SkinComparisonActivity target = this.target;
    // A second unbind throws; clearing target first marks this binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.pbLoading = null;
    target.viewError = null;
    target.viewNoSelfies = null;
    target.groupPhotoLeft = null;
    target.rvTimelineLeft = null;
    target.ivImageLeft = null;
    target.groupPhotoRight = null;
    target.rvTimelineRight = null;
    target.ivImageRight = null;

    view2131296431.setOnClickListener(null);
    view2131296431 = null;
  }
}

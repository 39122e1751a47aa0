/*
 * Looks up the photo viewer's photo, tab strip and status views inside a given root view and
 * stores them on PhotoViewerActivity's fields. It also routes header right-button clicks to
 * onDeleteClick and header left-button clicks to onBackClick. The one-argument constructor uses
 * the activity window's decor view as that root. unbind reverses this once: it clears the
 * activity's fields, detaches both click listeners and drops its own references.
 */
package com.talvafen.screens.common;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.tabs.TabLayout;
import com.talvafen.R;

public class PhotoViewerActivity_ViewBinding implements Unbinder {
  private PhotoViewerActivity target;

  private View headerBarRightButton;

  private View headerBarLeftButton;

  /**
   * Call this only after the activity's content view is set; otherwise the required lookups below
   * find nothing and throw.
   */
  public PhotoViewerActivity_ViewBinding(PhotoViewerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoViewerActivity_ViewBinding(final PhotoViewerActivity target, View source) {
    this.target = target;

    View view;
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.photo_viewer_ivPhoto, "field 'ivPhoto'", PhotoView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.photo_viewer_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.photo_viewer_tvStatus, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_bar_ivRightButton, "method 'onDeleteClick'");
    headerBarRightButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_bar_ivLeftButton, "method 'onBackClick'");
    headerBarLeftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoViewerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else is what makes a repeated call stop at the check above
    // instead of running again.
    this.target = null;

    target.ivPhoto = null;
    target.tabLayout = null;
    target.tvStatus = null;

    // Each anonymous listener holds the activity, so removing the listeners stops the views from
    // keeping it reachable.
    headerBarRightButton.setOnClickListener(null);
    headerBarRightButton = null;
    headerBarLeftButton.setOnClickListener(null);
    headerBarLeftButton = null;
  }
}

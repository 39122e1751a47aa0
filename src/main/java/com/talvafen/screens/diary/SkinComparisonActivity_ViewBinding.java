/*
 * Fills SkinComparisonActivity's two recycler views and two zoomable photo views from a root view.
 * It sends back-button clicks to onBackClick and close-button clicks to onCloseClick. The two
 * button views are kept in this object's fields so unbind can later detach their listeners. unbind
 * may run only once and throws on a second call.
 */
package com.talvafen.screens.diary;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.talvafen.R;

/**
 * Binds the two photo strips and the two large photos, and wires the back and close buttons.
 */
public class SkinComparisonActivity_ViewBinding implements Unbinder {
  private SkinComparisonActivity target;

  private View view7f090530;

  private View view7f090531;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be in
   * place.
   */
  @UiThread
  public SkinComparisonActivity_ViewBinding(SkinComparisonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkinComparisonActivity_ViewBinding(final SkinComparisonActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is absent or
    // the view has another type, so a layout mismatch fails here rather than later.
    target.rvLeftPhotos = Utils.findRequiredViewAsType(source, R.id.skin_comparison_rvLeftPhotos, "field 'rvLeftPhotos'", RecyclerView.class);
    target.rvRightPhotos = Utils.findRequiredViewAsType(source, R.id.skin_comparison_rvRightPhotos, "field 'rvRightPhotos'", RecyclerView.class);
    target.ivLeftPhoto = Utils.findRequiredViewAsType(source, R.id.skin_comparison_ivLeftPhoto, "field 'ivLeftPhoto'", PhotoView.class);
    target.ivRightPhoto = Utils.findRequiredViewAsType(source, R.id.skin_comparison_ivRightPhoto, "field 'ivRightPhoto'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.skin_comparison_btnBack, "method 'onBackClick'");
    view7f090530 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap runs onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.skin_comparison_btnClose, "method 'onCloseClick'");
    view7f090531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    SkinComparisonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLeftPhotos = null;
    target.rvRightPhotos = null;
    target.ivLeftPhoto = null;
    target.ivRightPhoto = null;

    // Nulling target first makes a second unbind stop at the check, and removing the listeners
    // frees the activity captured in them.
    view7f090530.setOnClickListener(null);
    view7f090530 = null;
    view7f090531.setOnClickListener(null);
    view7f090531 = null;
  }
}

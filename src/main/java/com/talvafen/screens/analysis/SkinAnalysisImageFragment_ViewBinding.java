/*
 * Connects the fragment's layout views to its fields and click methods. The constructor looks up
 * each required view by id and stores the image and both text views into the fragment. It sends
 * image taps to onImageClick and taps on the status label or the info icon to onInfoClick. The
 * clickable views are kept in fields so that unbind can detach their listeners and clear every
 * reference.
 */
package com.talvafen.screens.analysis;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

public class SkinAnalysisImageFragment_ViewBinding implements Unbinder {
  private SkinAnalysisImageFragment target;

  private View view7f0901e6;

  private View view7f0901e9;

  private View view7f0901e7;

  public SkinAnalysisImageFragment_ViewBinding(final SkinAnalysisImageFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method if the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.fragment_skin_analysis_image_ivImage, "field 'ivImage' and method 'onImageClick'");
    target.ivImage = Utils.castView(view, R.id.fragment_skin_analysis_image_ivImage, "field 'ivImage'", ImageView.class);
    view7f0901e6 = view;
    // DebouncingOnClickListener ignores repeat taps that arrive in quick succession, so a double
    // tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick();
      }
    });
    target.tvImageName = Utils.findRequiredViewAsType(source, R.id.fragment_skin_analysis_image_tvImageName, "field 'tvImageName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_skin_analysis_image_tvStatus, "field 'tvStatus' and method 'onInfoClick'");
    target.tvStatus = Utils.castView(view, R.id.fragment_skin_analysis_image_tvStatus, "field 'tvStatus'", TextView.class);
    view7f0901e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoClick();
      }
    });
    // The info icon has no field in the fragment; it is looked up only to receive the shared
    // onInfoClick handler.
    view = Utils.findRequiredView(source, R.id.fragment_skin_analysis_image_ivInfo, "method 'onInfoClick'");
    view7f0901e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoClick();
      }
    });
  }

  @Override
  public void unbind() {
    SkinAnalysisImageFragment target = this.target;
    // unbind may run only once: after target is cleared, a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvImageName = null;
    target.tvStatus = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous click
    // listeners after unbinding.
    view7f0901e6.setOnClickListener(null);
    view7f0901e6 = null;
    view7f0901e9.setOnClickListener(null);
    view7f0901e9 = null;
    view7f0901e7.setOnClickListener(null);
    view7f0901e7 = null;
  }
}

/*
 * Binds CameraActivity's layout views to its fields and routes clicks on four of them to the
 * activity's handler methods, then undoes both in unbind. The constructor looks up each view by id
 * in the source view, casts it to the field's type and assigns it to the target. unbind must
 * follow construction and runs only once: it clears the target's fields, detaches the four click
 * listeners and drops every reference this object held.
 */
package com.talvafen.screens.camera;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;
import com.talvafen.ui.custom.CTAButton;

import io.fotoapparat.view.CameraView;
import io.fotoapparat.view.FocusView;

public class CameraActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private CameraActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can still remove its listener after the
   * target's fields have been nulled.
   */
  private View headerLeftButtonView;

  private View headerRightButtonView;

  private View btnNextView;

  private View takePhotoView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups below fail.
   */
  public CameraActivity_ViewBinding(CameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    // A required lookup throws with a message naming the field when the id is absent from source,
    // so a layout that drops any of these ids fails here instead of leaving a null field behind.
    target.headerBarView = Utils.findRequiredView(source, R.id.header_bar, "field 'headerBarView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.header_bar_tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.header_bar_tvSubtitle, "field 'tvSubtitle'", TextView.class);
    View view;
    // Clickable views are first found untyped and then cast, so a missing view's error text can
    // name both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.header_bar_ivLeftButton, "field 'ivHeaderLeftButton' and method 'onHeaderLeftButtonClick'");
    target.ivHeaderLeftButton = Utils.castView(view, R.id.header_bar_ivLeftButton, "field 'ivHeaderLeftButton'", ImageView.class);
    headerLeftButtonView = view;
    // The debouncing listener drops clicks that arrive in quick succession before calling the
    // handler; target is a final parameter so the anonymous class can reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderLeftButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_bar_btnRightButton, "field 'btnHeaderRightButton' and method 'onHeaderRightButtonClick'");
    target.btnHeaderRightButton = Utils.castView(view, R.id.header_bar_btnRightButton, "field 'btnHeaderRightButton'", Button.class);
    headerRightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderRightButtonClick();
      }
    });
    target.ivHeaderRightButton = Utils.findRequiredViewAsType(source, R.id.header_bar_ivRightButton, "field 'ivHeaderRightButton'", ImageView.class);
    target.ivMask = Utils.findRequiredViewAsType(source, R.id.camera_ivMask, "field 'ivMask'", ImageView.class);
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera_view, "field 'cameraView'", CameraView.class);
    target.focusView = Utils.findRequiredViewAsType(source, R.id.focus_view, "field 'focusView'", FocusView.class);
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.camera_ivPreview, "field 'ivPreview'", ImageView.class);
    target.groupMaskViews = Utils.findRequiredViewAsType(source, R.id.camera_groupMaskViews, "field 'groupMaskViews'", Group.class);
    // Same find, cast, keep and listen sequence as the header buttons; the cast target here is the
    // custom CTAButton type.
    view = Utils.findRequiredView(source, R.id.camera_btnNext, "field 'btnNext' and method 'onNextClick'");
    target.btnNext = Utils.castView(view, R.id.camera_btnNext, "field 'btnNext'", CTAButton.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_ivTakePhoto, "field 'ivTakePhoto' and method 'onTakePhotoClick'");
    target.ivTakePhoto = Utils.castView(view, R.id.camera_ivTakePhoto, "field 'ivTakePhoto'", ImageView.class);
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePhotoClick();
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.camera_tvTips, "field 'tvTips'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.camera_progressBar, "field 'progressBar'", ProgressBar.class);
    target.groupTakingPhoto = Utils.findRequiredViewAsType(source, R.id.camera_groupTakingPhoto, "field 'groupTakingPhoto'", Group.class);
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    // Reading and nulling target first means a repeated call throws before any listener is touched
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBarView = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.ivHeaderLeftButton = null;
    target.btnHeaderRightButton = null;
    target.ivHeaderRightButton = null;
    target.ivMask = null;
    target.cameraView = null;
    target.focusView = null;
    target.ivPreview = null;
    target.groupMaskViews = null;
    target.btnNext = null;
    target.ivTakePhoto = null;
    target.tvTips = null;
    target.progressBar = null;
    target.groupTakingPhoto = null;

    // The anonymous listeners capture the target activity, so removing them releases the activity
    // from these views.
    headerLeftButtonView.setOnClickListener(null);
    headerLeftButtonView = null;
    headerRightButtonView.setOnClickListener(null);
    headerRightButtonView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
  }
}

/*
 * Uses ButterKnife to connect WellBeingCameraActivity's fields to its layout and to wire eleven
 * click targets to the activity's handler methods. The layout holds three dialog layouts, a camera
 * view and a focus view from the fotoapparat library, groups, text and image views, and permission
 * controls. Each clickable view is kept in a private field so unbind can detach its listener. Only
 * the take-photo and settings images are also given to the activity as fields; the other nine
 * targets are bound for their click methods alone. unbind nulls the activity's view fields,
 * removes all eleven listeners, and may run only once.
 */
package com.talvafen.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;

import io.fotoapparat.view.CameraView;
import io.fotoapparat.view.FocusView;

public class WellBeingCameraActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; null means unbind has already run.
   */
  private WellBeingCameraActivity target;

  /**
   * These eleven fields exist only so unbind can remove each click listener.
   */
  private View view7f090192;

  private View view7f09027e;

  private View view7f090266;

  private View view7f0900e2;

  private View view7f090433;

  private View view7f090434;

  private View view7f090150;

  private View view7f0900e3;

  private View view7f09009d;

  private View view7f09026f;

  private View view7f090076;

  public WellBeingCameraActivity_ViewBinding(WellBeingCameraActivity target) {
    // Looks up views from the window's decor view, so the content layout must already be set;
    // otherwise a required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public WellBeingCameraActivity_ViewBinding(final WellBeingCameraActivity target, View source) {
    this.target = target;

    View view;
    // The three dialog layouts are stored as plain View without a cast, so any container type
    // works.
    target.layoutNoFacesFoundDialog = Utils.findRequiredView(source, R.id.layout_faces_not_found_dialog, "field 'layoutNoFacesFoundDialog'");
    target.layoutMultipleFacesFoundDialog = Utils.findRequiredView(source, R.id.layout_multiple_faces_found_dialog, "field 'layoutMultipleFacesFoundDialog'");
    target.layoutServerStatusDialog = Utils.findRequiredView(source, R.id.is_server_up_dialog, "field 'layoutServerStatusDialog'");
    // The layout element must be fotoapparat's CameraView, and the next one its FocusView, or the
    // cast throws.
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera_view, "field 'cameraView'", CameraView.class);
    target.focusView = Utils.findRequiredViewAsType(source, R.id.focus_view, "field 'focusView'", FocusView.class);
    target.groupHintBeforeSelfie = Utils.findRequiredViewAsType(source, R.id.group_hint_before_selfie, "field 'groupHintBeforeSelfie'", Group.class);
    target.groupNext = Utils.findRequiredViewAsType(source, R.id.group_next, "field 'groupNext'", Group.class);
    target.groupRetakePhoto = Utils.findRequiredViewAsType(source, R.id.group_retake_photo, "field 'groupRetakePhoto'", Group.class);
    target.groupPhotoProgress = Utils.findRequiredViewAsType(source, R.id.group_photo_progress, "field 'groupPhotoProgress'", Group.class);
    target.textPhotoProgress = Utils.findRequiredViewAsType(source, R.id.text_photo_progress, "field 'textPhotoProgress'", TextView.class);
    // Found as plain View, cast for the field, and also kept privately for unbinding.
    view = Utils.findRequiredView(source, R.id.image_take_photo, "field 'imageTakePhoto' and method 'onTakePhotoClick'");
    target.imageTakePhoto = Utils.castView(view, R.id.image_take_photo, "field 'imageTakePhoto'", ImageView.class);
    view7f09027e = view;
    // The listener captures the activity, so it stays referenced until unbind detaches it.
    // Debouncing drops a second tap that arrives before the first is re-enabled, so a double tap
    // calls onTakePhotoClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePhotoClick();
      }
    });
    // This image and the preview image receive no click listener from this binding.
    target.imageSwitchCamera = Utils.findRequiredViewAsType(source, R.id.image_switch_camera, "field 'imageSwitchCamera'", ImageView.class);
    target.imagePreviewPhoto = Utils.findRequiredViewAsType(source, R.id.image_preview, "field 'imagePreviewPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.image_settings, "field 'imageSettings' and method 'onSettingsClick'");
    target.imageSettings = Utils.castView(view, R.id.image_settings, "field 'imageSettings'", ImageView.class);
    view7f09026f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsClick();
      }
    });
    target.textNoPermission = Utils.findRequiredViewAsType(source, R.id.text_hint_no_permission, "field 'textNoPermission'", TextView.class);
    // Stored as a plain View, so any view type is accepted.
    target.permissionsFullscreenDialog = Utils.findRequiredView(source, R.id.permissions_fullscreen_dialog, "field 'permissionsFullscreenDialog'");
    // Bound only for its click method: the description names just the method, and the activity
    // gets no field for this view.
    view = Utils.findRequiredView(source, R.id.image_retake_photo, "method 'onRetakePhotoClick'");
    view7f090266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetakePhotoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_next, "method 'onNextButtonClick'");
    view7f09009d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonClick();
      }
    });
    // Each faces dialog has a close and a retake button, wired to four separate handlers.
    view = Utils.findRequiredView(source, R.id.closeButtonNoFacesFoundDialog, "method 'onNoFacesDialogCloseClick'");
    view7f0900e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoFacesDialogCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.retakeButtonNoFacesFoundDialog, "method 'onNoFacesDialogRetakeClick'");
    view7f090434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoFacesDialogRetakeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeButtonMultipleFacesFoundDialog, "method 'onMultipleFacesDialogCloseClick'");
    view7f0900e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMultipleFacesDialogCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.retakeButtonMultipleFacesFoundDialog, "method 'onMultipleFacesDialogRetakeClick'");
    view7f090433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMultipleFacesDialogRetakeClick();
      }
    });
    // Dismisses the server-status dialog, whose layout is bound above as layoutServerStatusDialog.
    view = Utils.findRequiredView(source, R.id.btn_dismiss_server_status_dialog, "method 'onServerStatusDialogDismissClick'");
    view7f090076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServerStatusDialogDismissClick();
      }
    });
    // The exit button and the go-to-settings button below belong to the permission controls and
    // are wired for their click methods only.
    view = Utils.findRequiredView(source, R.id.exit_permission_button, "method 'onExitButtonClick'");
    view7f090150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_settings_button, "method 'onGoToSettingsClick'");
    view7f090192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoToSettingsClick();
      }
    });
  }

  @Override
  public void unbind() {
    WellBeingCameraActivity target = this.target;
    // A second call fails here, before it reaches listener fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all sixteen view fields of the activity; afterwards the activity sees null in each of
    // them.
    target.layoutNoFacesFoundDialog = null;
    target.layoutMultipleFacesFoundDialog = null;
    target.layoutServerStatusDialog = null;
    target.cameraView = null;
    target.focusView = null;
    target.groupHintBeforeSelfie = null;
    target.groupNext = null;
    target.groupRetakePhoto = null;
    target.groupPhotoProgress = null;
    target.textPhotoProgress = null;
    target.imageTakePhoto = null;
    target.imageSwitchCamera = null;
    target.imagePreviewPhoto = null;
    target.imageSettings = null;
    target.textNoPermission = null;
    target.permissionsFullscreenDialog = null;

    // Each listener is detached before its field is nulled, so the view no longer references the
    // activity. All eleven clickable views follow this pattern, including the nine with no
    // activity field.
    view7f09027e.setOnClickListener(null);
    view7f09027e = null;
    view7f09026f.setOnClickListener(null);
    view7f09026f = null;
    view7f090266.setOnClickListener(null);
    view7f090266 = null;
    view7f09009d.setOnClickListener(null);
    view7f09009d = null;
    view7f0900e3.setOnClickListener(null);
    view7f0900e3 = null;
    view7f090434.setOnClickListener(null);
    view7f090434 = null;
    view7f0900e2.setOnClickListener(null);
    view7f0900e2 = null;
    view7f090433.setOnClickListener(null);
    view7f090433 = null;
    view7f090076.setOnClickListener(null);
    view7f090076 = null;
    view7f090150.setOnClickListener(null);
    view7f090150 = null;
    view7f090192.setOnClickListener(null);
    view7f090192 = null;
  }
}

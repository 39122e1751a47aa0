/*
 * Finds the skin-analysis camera screen's views under a root view, stores them in the activity's
 * fields, and routes taps on its buttons and dialog buttons to the activity's click methods. The
 * constructor does all lookups and listener wiring at once. unbind reverses it: it nulls the
 * activity's view fields, detaches every listener and clears the stored views. Bind once after the
 * activity's layout is in place and unbind at most once; a second unbind throws.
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

public class SkinAnalysisCameraActivity_ViewBinding implements Unbinder {

    /**
     * The activity being bound; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private SkinAnalysisCameraActivity target;

    /**
     * Kept only so unbind can detach the click listener set on each view; several of these buttons
     * have no matching field in the activity.
     */
    private View imageTakePhotoView;
    private View imageSettingsView;
    private View imageRetakePhotoView;
    private View buttonAnalyseNowView;
    private View closeButtonNoFacesFoundDialogView;
    private View retakeButtonNoFacesFoundDialogView;
    private View closeButtonMultipleFacesFoundDialogView;
    private View retakeButtonMultipleFacesFoundDialogView;
    private View btnDismissServerStatusDialogView;
    private View exitPermissionButtonView;
    private View goToSettingsButtonView;
    private View skipAnalysisView;

    public SkinAnalysisCameraActivity_ViewBinding(SkinAnalysisCameraActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public SkinAnalysisCameraActivity_ViewBinding(final SkinAnalysisCameraActivity target, View source) {
        this.target = target;

        View view;
        // Each quoted description names the field or method that needed the id, so a missing id
        // raises an error saying which binding failed; these three dialog containers are bound as
        // plain View with no type check.
        target.layoutNoFacesFoundDialog = Utils.findRequiredView(source, R.id.layout_faces_not_found_dialog, "field 'layoutNoFacesFoundDialog'");
        target.layoutMultipleFacesFoundDialog =
                Utils.findRequiredView(source, R.id.layout_multiple_faces_found_dialog, "field 'layoutMultipleFacesFoundDialog'");
        target.layoutServerStatusDialog = Utils.findRequiredView(source, R.id.is_server_up_dialog, "field 'layoutServerStatusDialog'");

        // Unlike findRequiredView, this also casts to the given class, so a view of another type
        // under this id fails at bind time.
        target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera_view, "field 'cameraView'", CameraView.class);
        target.focusView = Utils.findRequiredViewAsType(source, R.id.focus_view, "field 'focusView'", FocusView.class);
        target.groupHintBeforeSelfie = Utils.findRequiredViewAsType(source, R.id.group_hint_before_selfie,
                "field 'groupHintBeforeSelfie'", Group.class);
        target.groupAnalyseNow = Utils.findRequiredViewAsType(source, R.id.group_analyse_now, "field 'groupAnalyseNow'", Group.class);
        target.groupRetakePhoto = Utils.findRequiredViewAsType(source, R.id.group_retake_photo, "field 'groupRetakePhoto'", Group.class);
        target.groupPhotoProgress = Utils.findRequiredViewAsType(source, R.id.group_photo_progress, "field 'groupPhotoProgress'", Group.class);
        target.textPhotoProgress = Utils.findRequiredViewAsType(source, R.id.text_photo_progress, "field 'textPhotoProgress'",
                TextView.class);
        // One lookup serves both the field and the click handler, which is why the description
        // names both.
        view = Utils.findRequiredView(source,
                R.id.image_take_photo, "field 'imageTakePhoto' and method 'onTakePhotoClick'");
        target.imageTakePhoto = Utils.castView(view, R.id.image_take_photo, "field 'imageTakePhoto'", ImageView.class);
        imageTakePhotoView = view;
        // A debouncing listener filters out repeated rapid taps before they reach the activity
        // method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This target is the final constructor parameter, not the field, so nulling
                // this.target in unbind does not stop the call; only removing the listener does.
                target.onTakePhotoClick();
            }
        });
        // No click listener is set on the switch-camera image here, unlike the take-photo and
        // settings images.
        target.imageSwitchCamera = Utils.findRequiredViewAsType(source, R.id.image_switch_camera, "field 'imageSwitchCamera'",
                ImageView.class);
        target.imagePreviewPhoto = Utils.findRequiredViewAsType(source, R.id.image_preview, "field 'imagePreviewPhoto'", ImageView.class);
        view = Utils.findRequiredView(source,
                R.id.image_settings, "field 'imageSettings' and method 'onSettingsClick'");
        target.imageSettings = Utils.castView(view, R.id.image_settings, "field 'imageSettings'", ImageView.class);
        imageSettingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSettingsClick();
            }
        });
        target.textNoPermission = Utils.findRequiredViewAsType(source, R.id.text_hint_no_permission, "field 'textNoPermission'",
                TextView.class);
        target.permissionsFullscreenDialog = Utils.findRequiredView(source, R.id.permissions_fullscreen_dialog, "field " +
                "'permissionsFullscreenDialog'");
        target.titleLayout = Utils.findRequiredView(source, R.id.title_view, "field 'titleLayout'");

        // From here on the views are bound only for clicks, so the activity gets no field and the
        // local reference exists just for unbind.
        view = Utils.findRequiredView(source, R.id.image_retake_photo, "method 'onRetakePhotoClick'");
        imageRetakePhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRetakePhotoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_analyse_now, "method 'onAnalyseNowClick'");
        buttonAnalyseNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAnalyseNowClick();
            }
        });
        // Dialog buttons are looked up from the same root as everything else, so they must be in
        // the tree even while their dialog is not showing.
        view = Utils.findRequiredView(source, R.id.closeButtonNoFacesFoundDialog, "method 'onNoFacesDialogCloseClick'");
        closeButtonNoFacesFoundDialogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNoFacesDialogCloseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.retakeButtonNoFacesFoundDialog, "method 'onNoFacesDialogRetakeClick'");
        retakeButtonNoFacesFoundDialogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNoFacesDialogRetakeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.closeButtonMultipleFacesFoundDialog, "method 'onMultipleFacesDialogCloseClick'");
        closeButtonMultipleFacesFoundDialogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMultipleFacesDialogCloseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.retakeButtonMultipleFacesFoundDialog, "method 'onMultipleFacesDialogRetakeClick'");
        retakeButtonMultipleFacesFoundDialogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMultipleFacesDialogRetakeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_dismiss_server_status_dialog, "method 'onServerStatusDialogDismissClick'");
        btnDismissServerStatusDialogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onServerStatusDialogDismissClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.exit_permission_button, "method 'onExitButtonClick'");
        exitPermissionButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExitButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.go_to_settings_button, "method 'onGoToSettingsClick'");
        goToSettingsButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoToSettingsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.skip_analysis, "method 'onSkipAnalysisClick'");
        skipAnalysisView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSkipAnalysisClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Reads the field into a local first so the activity's fields can still be cleared after
        // this.target is nulled.
        SkinAnalysisCameraActivity target = this.target;
        // Makes a second unbind fail with a clear message rather than a NullPointerException on
        // the already-cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to its views so they can be collected together with the
        // view tree.
        target.layoutNoFacesFoundDialog = null;
        target.layoutMultipleFacesFoundDialog = null;
        target.layoutServerStatusDialog = null;

        target.cameraView = null;
        target.focusView = null;
        target.groupHintBeforeSelfie = null;
        target.groupAnalyseNow = null;
        target.groupRetakePhoto = null;
        target.groupPhotoProgress = null;
        target.textPhotoProgress = null;
        target.imageTakePhoto = null;
        target.imageSwitchCamera = null;
        target.imagePreviewPhoto = null;
        target.imageSettings = null;
        target.textNoPermission = null;
        target.permissionsFullscreenDialog = null;
        target.titleLayout = null;

        // Each listener holds the activity; removing it stops a view that outlives the binding
        // from calling back into the activity.
        imageTakePhotoView.setOnClickListener(null);
        imageTakePhotoView = null;
        imageSettingsView.setOnClickListener(null);
        imageSettingsView = null;
        imageRetakePhotoView.setOnClickListener(null);
        imageRetakePhotoView = null;
        buttonAnalyseNowView.setOnClickListener(null);
        buttonAnalyseNowView = null;
        closeButtonNoFacesFoundDialogView.setOnClickListener(null);
        closeButtonNoFacesFoundDialogView = null;
        retakeButtonNoFacesFoundDialogView.setOnClickListener(null);
        retakeButtonNoFacesFoundDialogView = null;
        closeButtonMultipleFacesFoundDialogView.setOnClickListener(null);
        closeButtonMultipleFacesFoundDialogView = null;
        retakeButtonMultipleFacesFoundDialogView.setOnClickListener(null);
        retakeButtonMultipleFacesFoundDialogView = null;
        btnDismissServerStatusDialogView.setOnClickListener(null);
        btnDismissServerStatusDialogView = null;
        exitPermissionButtonView.setOnClickListener(null);
        exitPermissionButtonView = null;
        goToSettingsButtonView.setOnClickListener(null);
        goToSettingsButtonView = null;
        skipAnalysisView.setOnClickListener(null);
        skipAnalysisView = null;
    }
}

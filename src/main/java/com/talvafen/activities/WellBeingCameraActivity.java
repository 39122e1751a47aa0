/*
 * Runs a selfie camera screen that shows a live preview, takes a photo, checks it for faces and
 * saves it before moving on to a products screen or to sign-in. onCreate reads analytics extras,
 * the remote-config server flag and intent flags, then builds the camera; onResume checks the
 * camera and storage permissions and starts the camera, and onPause stops it. A shutter tap runs
 * an Rx pipeline that scales, mirrors and rotates the picture, freezes it on screen and runs face
 * detection, and the subscriber then picks which preview controls and dialog to show.
 * previewBitmap, faceDetectionResult, isCameraStarted and permissionChecksCount carry state
 * between these steps, and all subscriptions share one CompositeSubscription that onDestroy
 * cancels.
 */
package com.talvafen.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.jakewharton.rxbinding.view.RxView;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.activities.base.BaseActivity;
import com.talvafen.dao.UserDao;
import com.talvafen.detection.FaceDetectorHelper;
import com.talvafen.dialogs.DialogOk;
import com.talvafen.dialogs.DialogOkBuilder;
import com.talvafen.dialogs.GrantPermissionDialog;
import com.talvafen.dialogs.GrantPermissionDialogBuilder;
import com.talvafen.dialogs.SkinLogExplanationDialog;
import com.talvafen.exception.BitmapPhotoException;
import com.talvafen.exception.CameraParametersException;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.EventProperty;
import com.talvafen.reporting.TroveAnalytics;
import com.talvafen.utils.Extensions;
import com.talvafen.utils.Utils;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.configuration.CameraConfiguration;
import io.fotoapparat.parameter.Resolution;
import io.fotoapparat.parameter.camera.CameraParameters;
import io.fotoapparat.result.BitmapPhoto;
import io.fotoapparat.result.adapter.rxjava.ObservableAdapter;
import io.fotoapparat.result.transformer.ResolutionTransformersKt;
import io.fotoapparat.selector.FlashSelectorsKt;
import io.fotoapparat.selector.FocusModeSelectorsKt;
import io.fotoapparat.selector.JpegQualitySelectorsKt;
import io.fotoapparat.selector.LensPositionSelectorsKt;
import io.fotoapparat.selector.PreviewFpsRangeSelectorsKt;
import io.fotoapparat.selector.ResolutionSelectorsKt;
import io.fotoapparat.selector.SelectorsKt;
import io.fotoapparat.view.CameraView;
import io.fotoapparat.view.FocusView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class WellBeingCameraActivity extends BaseActivity {
    private final static String TAG = WellBeingCameraActivity.class.getSimpleName();

    private static final String TAG_PERMISSION_CONFIRMATION = "TAG_PERMISSION_CONFIRMATION";

    /**
     * Holds every Rx subscription of the screen (switch-camera clicks, photo taking, photo saving)
     * so onDestroy can cancel all of them with one call.
     */
    private CompositeSubscription subscription = new CompositeSubscription();
    /**
     * Guards startCamera and stopCamera so fotoapparat.start and stop run only on a real state
     * change, even though onResume and onPause can each run many times.
     */
    private boolean isCameraStarted;

    /**
     * Passed to ActivityCompat.requestPermissions; onRequestPermissionsResult logs results only
     * when this code comes back.
     */
    private final static int REQUEST_CODE_PERMISSIONS = 1001;
    // Maximum width of the taken photo
    private final static int PHOTO_MAX_WIDTH = 1440;

    private final static int FACE_DETECTOR_FRAME_WIDTH = 512;

    private Fotoapparat fotoapparat;

    /**
     * Remote-config key read once in setupFirebase; when the value is false, the shutter shows the
     * server status dialog instead of taking a photo.
     */
    private static final String REMOTE_CONFIG_IS_SERVER_UP = "is_server_up";
    private boolean isServerUp;
    /**
     * Counts calls to requestPermissions since both permissions were last seen granted; the system
     * request is made only while it is 0, and later calls show the fullscreen settings dialog
     * instead.
     */
    private int permissionChecksCount;
    /**
     * Read from the PARAM_IS_ROOT extra, default false; when true, leaving the screen first brings
     * MainActivity to the front.
     */
    private boolean isRoot;
    /**
     * Built once in setupCamera and passed again on every lens switch, so both lenses use the same
     * flash, quality, resolution, fps and focus selectors.
     */
    private CameraConfiguration cameraConfiguration;

    @Inject
    Utils utils;

    @BindView(R.id.camera_view)
    CameraView cameraView;

    @BindView(R.id.focus_view)
    FocusView focusView;

    @BindView(R.id.permissions_fullscreen_dialog)
    View permissionsFullscreenDialog;

    @BindView(R.id.image_settings)
    ImageView imageSettings;

    @BindView(R.id.text_hint_no_permission)
    TextView textNoPermission;

    @BindView(R.id.group_hint_before_selfie)
    Group groupHintBeforeSelfie;

    @BindView(R.id.image_take_photo)
    ImageView imageTakePhoto;

    @BindView(R.id.image_switch_camera)
    ImageView imageSwitchCamera;

    @BindView(R.id.layout_faces_not_found_dialog)
    View layoutNoFacesFoundDialog;

    @BindView(R.id.layout_multiple_faces_found_dialog)
    View layoutMultipleFacesFoundDialog;

    @BindView(R.id.is_server_up_dialog)
    View layoutServerStatusDialog;

    @BindView(R.id.group_retake_photo)
    Group groupRetakePhoto;

    @BindView(R.id.group_next)
    Group groupNext;

    @BindView(R.id.group_photo_progress)
    Group groupPhotoProgress;

    @BindView(R.id.text_photo_progress)
    TextView textPhotoProgress;

    @BindView(R.id.image_preview)
    ImageView imagePreviewPhoto;

    @Inject
    UserDao userDao;

    /**
     * Starts false, so the camera opens on the front lens; the switch button toggles it.
     */
    private boolean isCameraFacingBack;

    /**
     * Bitmap shown as the taken photo; a non-null value means the screen is in preview state,
     * which onBackPressed checks. clearPreview recycles and nulls it, and savePhotoToFile copies
     * it.
     */
    private Bitmap previewBitmap;
    /**
     * Written by getFaceList inside the photo pipeline before the onTakePhotoClick subscriber
     * reads it; a null value is treated as no faces found.
     */
    private FaceDetectorHelper.FaceDetectionResult faceDetectionResult;

    @Inject
    Navigator navigator;

    @Inject
    SettingsManager settingsManager;

    // Activity Lifecycle

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skin_log_camera;
    }

    @Override
    protected void injectDependencies() {
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        // A launch from a push carries the screen source inside the PUSH bundle, otherwise it may
        // be a plain extra. It must be set before setupAnalytics, which sends it as "origin", and
        // before the notification popup check, which compares it with "notification".
        Bundle intentExtras = getIntent().getBundleExtra("PUSH");
        if (intentExtras != null) {
            screenSource = intentExtras.getString("PARAM_SCREEN_SOURCE");
            TroveAnalytics.logPushNotificationOpen(intentExtras, "SKIN_LOG");
        } else if (getIntent().getStringExtra("PARAM_SCREEN_SOURCE") != null) {
            screenSource = getIntent().getStringExtra("PARAM_SCREEN_SOURCE");
        }
        setupAnalytics();
        setupFirebase();
        getIntentData();
        // Only builds the camera and picks the lens; the camera is started later from onResume,
        // after the permission check.
        setupCamera();
        showFirstTimeSkinLogThroughNotificationPopup();
        CleverTap.logEvent("Skin Log Initiated");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a permission granted in system settings is picked up when the
        // user returns.
        startCameraOrRequestPermissions();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the camera while the screen is in the background; onResume starts it again.
        stopCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any photo or save pipeline still running, so its callbacks do not touch views
        // after destroy.
        subscription.unsubscribe();
    }

    @Override
    public void onBackPressed() {
        // Back closes the top layer first: the server dialog, then the no-faces dialog, then a
        // taken photo (returning to the live camera). Only when none of these applies does it
        // leave the screen.
        if (layoutServerStatusDialog.getVisibility() == View.VISIBLE) {
            layoutServerStatusDialog.setVisibility(View.GONE);
        } else if (layoutNoFacesFoundDialog.getVisibility() == View.VISIBLE) {
            layoutNoFacesFoundDialog.setVisibility(View.INVISIBLE);
        } else if (previewBitmap != null) {
            resetUi();
            clearPreview();
        } else {
            if (isRoot) {
                // When this screen was opened as the root, MainActivity is reordered to the front
                // with a slide animation before this activity finishes.
                Intent intent = new Intent();
                intent.setClass(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                overridePendingTransition(R.anim.appear_left, R.anim.hide_right);
            }
            super.onBackPressed();
        }
    }

    // ***** Click Listeners *****

    @OnClick(R.id.image_take_photo)
    public void onTakePhotoClick() {
        // The event is logged on every tap, including taps that only show the server status
        // dialog.
        TroveAnalytics.logEvent("and_dsl_selfie_take");
        // Check server status first of all
        // In case if server is down show status dialog only
        if (!isServerUp) {
            if (layoutServerStatusDialog != null) {
                layoutServerStatusDialog.setVisibility(View.VISIBLE);
            }
        } else {
            Log.v(TAG, "Start taking photo");
            textPhotoProgress.setText(R.string.skin_analysis_camera_taking_photo_title);
            // Hides the shutter and switch buttons while the pipeline runs; invisible views take
            // no clicks, so a second photo cannot start meanwhile.
            setCameraProgressVisibility(true);
            // The lambda parameter shadows the field, so the emitted bitmap is stored into
            // this.previewBitmap explicitly.
            subscription.add(takePhoto().subscribe(previewBitmap -> {
                setCameraProgressVisibility(false);
                this.previewBitmap = previewBitmap;
                imagePreviewPhoto.setImageBitmap(previewBitmap);
                // Example: a null result or 0 faces gives a preview with Next hidden and the
                // no-faces dialog; 2 faces gives the multiple-faces dialog with Next hidden;
                // exactly 1 face shows Next.
                if (faceDetectionResult == null || faceDetectionResult.numberOfFacesDetected <= 0) {
                    showPhotoPreview(false, false);
                } else if (faceDetectionResult.numberOfFacesDetected > 1) {
                    showPhotoPreview(true, true);
                } else {
                    showPhotoPreview(true, false);
                }
            }, e -> {
                // Any pipeline failure, including CameraParametersException or
                // BitmapPhotoException from takePhoto, hides the progress and leads to the error
                // alert that closes the screen.
                setCameraProgressVisibility(false);
                e.printStackTrace();
                handleCameraError(e);
            }));
        }
    }

    @OnClick(R.id.image_retake_photo)
    public void onRetakePhotoClick() {
        TroveAnalytics.logEvent("and_dsl_selfie_retake");
        // Returns to the live camera layout and recycles the taken bitmap, so previewBitmap
        // becomes null again.
        resetUi();
        clearPreview();
    }

    @OnClick(R.id.button_next)
    public void onNextButtonClick() {
        TroveAnalytics.logEvent("and_dsl_selfie_next");
        // Hides Retake and Next while saving, so neither can be tapped until the save ends.
        setSavingPhotoProgressVisibility(true);
        subscription.add(savePhotoToFile().subscribe(photoFileName -> {
            setSavingPhotoProgressVisibility(false);
            // Signed-in users go on to the products screen with the saved file name and the event
            // prefix. Others are sent to sign-in and this screen finishes, so the saved file is
            // not passed on.
            if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                navigator.showWellBeingProductsScreen(this, photoFileName, "and_dsl_");
            } else {
                navigator.showSignInScreen(this);
                finish();
            }
        }, e -> {
            // The error alert only dismisses, leaving the user in preview with Next available to
            // try again.
            setSavingPhotoProgressVisibility(false);
            showSavingPhotoErrorAlert();
        }));

    }

    @OnClick(R.id.button_dialog_close)
    public void onNoFacesDialogCloseClick() {
        // Only hides the dialog; the preview stays with Next hidden, so the user has to retake.
        layoutNoFacesFoundDialog.setVisibility(View.GONE);
    }

    @OnClick(R.id.button_dialog_retake)
    public void onNoFacesDialogRetakeClick() {
        layoutNoFacesFoundDialog.setVisibility(View.GONE);
        // Restores the live camera controls but does not call clearPreview, so previewBitmap stays
        // set until the next photo replaces it or back is pressed.
        resetUi();
    }

    @OnClick(R.id.button_multiple_faces_dialog_close)
    public void onMultipleFacesDialogCloseClick() {
        layoutMultipleFacesFoundDialog.setVisibility(View.GONE);
    }

    @OnClick(R.id.button_multiple_faces_dialog_retake)
    public void onMultipleFacesDialogRetakeClick() {
        layoutMultipleFacesFoundDialog.setVisibility(View.GONE);
        resetUi();
    }

    @OnClick(R.id.button_is_server_up_dialog_dismiss)
    public void onServerStatusDialogDismissClick() {
        layoutServerStatusDialog.setVisibility(View.GONE);
    }

    @OnClick(R.id.image_settings)
    public void onSettingsClick() {
        navigator.showApplicationSettings(this);
    }

    @OnClick(R.id.image_exit)
    public void onExitButtonClick() {
        // Routes through onBackPressed so open overlays and a taken photo are closed before the
        // screen itself is left.
        onBackPressed();
    }

    @OnClick(R.id.button_go_to_settings)
    public void onGoToSettingsClick() {
        navigator.showApplicationSettings(this);
    }

    // ***** Main logic ******

    // Firebase Methods

    private void setupFirebase() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // Read only here from onCreate, so a change in remote config takes effect only the next
        // time the screen is created.
        isServerUp = remoteConfig.getBoolean(REMOTE_CONFIG_IS_SERVER_UP);
    }

    // region Intent

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            isRoot = intent.getBooleanExtra("PARAM_IS_ROOT", false);
            CleverTap.logAppShortCutEvent(this, intent);
        }
    }

    private void setupAnalytics() {
        // Sets the base class's current screen name; the origin may be null when no source extra
        // was given.
        screenCurrent = "dsl";
        Bundle params = new Bundle();
        params.putString("origin", screenSource);
        TroveAnalytics.logEvent("and_dsl_initiated", params);
    }

    // endregion

    // region Camera

    private void setupCamera() {
        // Flash off, highest JPEG quality and preview resolution, photo resolution chosen by
        // selectResolution, highest fps, and the first supported focus mode from
        // continuous-picture, auto and fixed.
        cameraConfiguration = CameraConfiguration.builder()
                .flash(FlashSelectorsKt.off())
                .jpegQuality(JpegQualitySelectorsKt.highestQuality())
                .previewResolution(ResolutionSelectorsKt.highestResolution())
                .photoResolution(this::selectResolution)
                .previewFpsRange(PreviewFpsRangeSelectorsKt.highestFps())
                .focusMode(SelectorsKt.firstAvailable(
                        FocusModeSelectorsKt.continuousFocusPicture(),
                        FocusModeSelectorsKt.autoFocus(),
                        FocusModeSelectorsKt.fixed()
                ))
                .build();

        // Camera failures reported by the library go through handleCameraError, the same path used
        // for photo pipeline errors.
        fotoapparat = Fotoapparat.with(this)
                .into(cameraView)
                .cameraErrorCallback(this::handleCameraError)
                .focusView(focusView)
                .build();

        // throttleFirst handles one click and then ignores clicks for 1 second, so rapid taps
        // cannot queue several lens switches.
        subscription.add(RxView.clicks(imageSwitchCamera)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(v -> {
                    isCameraFacingBack = !isCameraFacingBack;
                    updateCameraLensPosition();
                    // Turns the switch icon by half a turn on each switch.
                    imageSwitchCamera.animate().rotationBy(-180f).setDuration(250).start();
                    logSwitchCameraButtonClickedEvent();

                    // The prompt appears only when switching to the back lens and the user has not
                    // ticked the don't-show-again box; ticking it stores the choice in userDao.
                    if (isCameraFacingBack && !userDao.getSkinLogDontShowBackCameraPromptAgain()) {
                        DialogOk dialogOk = new DialogOkBuilder(getString(R.string.dialog_skin_log_back_camera_activated_message),
                                getString(R.string.dialog_back_camera_activated_title))
                                .buttonOkTitle(getString(R.string.text_got_it))
                                .dontShowAgainCheckboxEnabled(true)
                                .build();
                        dialogOk.setPositiveClickWithCheckboxListener(isDontShowChecked -> {
                            if (isDontShowChecked) {
                                userDao.setSkinLogDontShowBackCameraPromptAgain(true);
                            }
                        });
                        dialogOk.show(getSupportFragmentManager(), DialogOk.TAG);
                    }
                }));

        // Initial lens selection, which is the front lens because isCameraFacingBack starts false.
        updateCameraLensPosition();
    }

    private void updateCameraLensPosition() {
        fotoapparat.switchTo(isCameraFacingBack ? LensPositionSelectorsKt.back() : LensPositionSelectorsKt.front(), cameraConfiguration);
    }

    private void logSwitchCameraButtonClickedEvent() {
        CleverTap.logButtonClicked("Switch Camera", new EventProperty()
                .put("Camera Switched At", "Skin Log")
                .put("Camera Switched To", isCameraFacingBack ? "Back" : "Front")
                .build());
    }

    /**
     * Sorts the supported resolutions by area, smallest first, then scans from the largest down
     * and returns the first whose width is at most 1440. Example: 4032x3024, 1920x1080 and
     * 1280x720 sort into ascending order, 4032 and 1920 are too wide, so 1280x720 is chosen. If
     * every width exceeds 1440, the highest resolution is used instead.
     */
    private Resolution selectResolution(Iterable<Resolution> resolutionIterable) {
        List<Resolution> resolutionList = new LinkedList<>();
        // Copied into a list so it can be sorted; the original iterable is still used by the
        // fallback below.
        for (Resolution r : resolutionIterable) resolutionList.add(r);

        Collections.sort(resolutionList, (a1, a2) -> {
            if (a2.getArea() < a1.getArea()) {
                return 1;
            } else {
                return -1;
            }
        });

        for (int i = resolutionList.size() - 1; i >= 0; i--) {
            Resolution currentResolution = resolutionList.get(i);
            if (PHOTO_MAX_WIDTH >= currentResolution.width) {
                return currentResolution;
            }
        }

        // When no proper resolution found, get the highest one from list
        return ResolutionSelectorsKt.highestResolution().invoke(resolutionIterable);
    }

    private void handleCameraError(Throwable throwable) {
        // Logs the error, then sends an analytics event whose name ends with the screen source.
        Log.w(TAG, "Camera error: " + throwable.getMessage());
        Bundle event = new Bundle();
        event.putString("Error", throwable.getLocalizedMessage());
        TroveAnalytics.logEvent("CVPA_CAMERA_ERROR_" + screenSource, event);
        // Skips the alert when the activity is already finishing, so no dialog is opened for a
        // closing screen.
        if (!isFinishing()) {
            showCameraSetupErrorAlert();
        }
    }

    private void showCameraSetupErrorAlert() {
        // Not cancelable, and OK finishes the activity, so this alert always ends the screen.
        new AlertDialog.Builder(this)
                .setMessage(R.string.skin_analysis_camera_error_taking_photo)
                .setTitle(R.string.text_error)
                .setPositiveButton(R.string.text_ok, (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                })
                .setCancelable(false)
                .show();
    }

    private void showSavingPhotoErrorAlert() {
        // Not cancelable and only dismisses, so the user stays in preview and can retry.
        new AlertDialog.Builder(this)
                .setMessage(R.string.skin_analysis_camera_error_saving_photo)
                .setTitle(R.string.text_error)
                .setPositiveButton(R.string.text_ok, (dialog, which) -> dialog.dismiss())
                .setCancelable(false)
                .show();
    }

    private void startCamera() {
        if (!isCameraStarted) {
            Log.v(TAG, "Camera started");
            fotoapparat.start();
            isCameraStarted = true;
            // Zoom is reset to 0 on each start.
            fotoapparat.setZoom(0f);
        }
    }

    private void stopCamera() {
        if (isCameraStarted) {
            Log.v(TAG, "Camera stopped");
            fotoapparat.stop();
            isCameraStarted = false;
        }
    }

    // endregion

    //region Permissions

    private void startCameraOrRequestPermissions() {
        // The camera needs both the CAMERA and WRITE_EXTERNAL_STORAGE permissions. When both are
        // granted it restores the layout, hides the hint and the settings dialog, starts the
        // camera and resets the request counter.
        boolean isCameraPermissionGranted = ContextCompat.checkSelfPermission(WellBeingCameraActivity.this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean isWriteExternalStoragePermissionGranted = ContextCompat.checkSelfPermission(WellBeingCameraActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        if (isCameraPermissionGranted && isWriteExternalStoragePermissionGranted) {
            resetUi();
            setNoPermissionsVisibility(false);
            showFullscreenDialog(false);
            startCamera();
            permissionChecksCount = 0;
        } else {
            // Without both permissions, the shutter controls are hidden and the no-permission hint
            // is shown before asking.
            setNoPermissionsVisibility(true);
            boolean isCameraShouldShowRequest = ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA);
            boolean isStorageShouldShowRequest = ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (isCameraShouldShowRequest || isStorageShouldShowRequest) {
                // A rationale should be shown before requesting the permissions
                showPermissionRationaleDialog();
            } else {
                // Just request permissions
                requestPermissions(isCameraPermissionGranted, isWriteExternalStoragePermissionGranted);
            }
        }
    }

    private void showPermissionRationaleDialog() {
        GrantPermissionDialog dialog = new GrantPermissionDialogBuilder()
                .build();
        // The permissions are checked again when the button is tapped, and a request is made only
        // while no earlier request has been counted.
        dialog.setPositiveClickListener(() -> {
            if (permissionChecksCount < 1) {
                boolean isCameraPermissionGranted = ContextCompat.checkSelfPermission(WellBeingCameraActivity.this,
                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                boolean isWriteExternalStoragePermissionGranted = ContextCompat.checkSelfPermission(WellBeingCameraActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                requestPermissions(isCameraPermissionGranted, isWriteExternalStoragePermissionGranted);
            }
        });
        dialog.show(getSupportFragmentManager(), GrantPermissionDialog.TAG);
    }

    private void requestPermissions(boolean isCameraPermissionGranted, boolean isWriteExternalStoragePermissionGranted) {
        // Example: first resume with both permissions denied, so the count is 0 and CAMERA and
        // WRITE_EXTERNAL_STORAGE are requested, and the count becomes 1. If the user denies and
        // the method runs again, the fullscreen settings dialog is shown and the count becomes 2.
        if (permissionChecksCount < 1) {
            List<String> permissionsToRequest = new ArrayList<>();

            if (!isCameraPermissionGranted) {
                permissionsToRequest.add(Manifest.permission.CAMERA);
            }

            if (!isWriteExternalStoragePermissionGranted) {
                permissionsToRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            // Holds only the missing permissions; the request is skipped when the array is empty.
            String[] requestedPermissions = permissionsToRequest.toArray(new String[permissionsToRequest.size()]);
            if (requestedPermissions != null && requestedPermissions.length > 0) {
                ActivityCompat.requestPermissions(this, requestedPermissions,
                        REQUEST_CODE_PERMISSIONS);
            }
        } else if (!isCameraPermissionGranted || !isWriteExternalStoragePermissionGranted) {
            showFullscreenDialog(true);
        }
        // Incremented on every call, whichever branch ran; only a full grant in
        // startCameraOrRequestPermissions resets it.
        permissionChecksCount++;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only logs each result to analytics; starting the camera is left to
        // startCameraOrRequestPermissions on resume.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            for (int i = 0; i < grantResults.length; i++) {
                int grantResult = grantResults[i];
                String logEvent;
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    logEvent = "Permission Granted";
                } else {
                    logEvent = "Permission Denied";
                }
                String logTitle;
                // Any permission other than CAMERA is logged as storage, because only these two
                // are ever requested.
                if (permissions[i].equals(Manifest.permission.CAMERA)) {
                    logTitle = "Camera Permission";
                } else {
                    logTitle = "Storage Permission";
                }
                CleverTap.logEvent(logEvent, new EventProperty().put("Title", logTitle).build());
            }
        }
    }

    private void showFullscreenDialog(boolean isShown) {
        permissionsFullscreenDialog.setVisibility(isShown ? View.VISIBLE : View.GONE);
    }

    // endregion

    // region State

    private void setCameraProgressVisibility(boolean visible) {
        // Shows the progress group while hiding the shutter and switch buttons, or the reverse.
        setGroupVisibility(groupPhotoProgress, visible ? View.VISIBLE : View.INVISIBLE);
        imageTakePhoto.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        imageSwitchCamera.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }

    private void setSavingPhotoProgressVisibility(boolean visible) {
        // The saving text is set on every call, including when the progress is being hidden.
        textPhotoProgress.setText(R.string.skin_analysis_camera_saving_photo_title);
        setGroupVisibility(groupRetakePhoto, visible ? View.INVISIBLE : View.VISIBLE);
        setGroupVisibility(groupNext, visible ? View.INVISIBLE : View.VISIBLE);
        setGroupVisibility(groupPhotoProgress, visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Shows the mirrored photo as a frozen frame and hides the capture controls while face
     * detection runs. The map runs on the main thread through subscribeOn, and the bitmap then
     * moves on to the computation scheduler for detection.
     */
    private Observable<Bitmap> freezePhotoPreview(Bitmap bitmap) {
        return Observable.just(bitmap)
                .map(preview -> {
                    imagePreviewPhoto.setVisibility(View.VISIBLE);
                    imagePreviewPhoto.setImageBitmap(bitmap);
                    setGroupVisibility(groupHintBeforeSelfie, View.INVISIBLE);
                    imageTakePhoto.setVisibility(View.INVISIBLE);
                    imageSwitchCamera.setVisibility(View.INVISIBLE);
                    return preview;
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.computation());
    }

    /**
     * With multiple faces Next is hidden and the multiple-faces dialog opens. Otherwise Next is
     * shown only when faces were found, and the no-faces dialog opens when none were.
     */
    private void showPhotoPreview(boolean isFacesFound, boolean isMultipleFacesFound) {
        imagePreviewPhoto.setVisibility(View.VISIBLE);
        setGroupVisibility(groupHintBeforeSelfie, View.INVISIBLE);
        imageTakePhoto.setVisibility(View.INVISIBLE);
        imageSwitchCamera.setVisibility(View.INVISIBLE);
        setGroupVisibility(groupRetakePhoto, View.VISIBLE);
        if (isMultipleFacesFound) {
            setGroupVisibility(groupNext, View.INVISIBLE);
            layoutMultipleFacesFoundDialog.setVisibility(isMultipleFacesFound ? View.VISIBLE : View.INVISIBLE);
        } else {
            setGroupVisibility(groupNext, isFacesFound ? View.VISIBLE : View.INVISIBLE);
            layoutNoFacesFoundDialog.setVisibility(isFacesFound ? View.INVISIBLE : View.VISIBLE);
        }
    }

    private void clearPreview() {
        // The view is cleared first so it no longer draws the bitmap that is about to be recycled.
        imagePreviewPhoto.setImageBitmap(null);
        if (previewBitmap != null && !previewBitmap.isRecycled()) {
            previewBitmap.recycle();
            previewBitmap = null;
        }
    }

    private void resetUi() {
        // Restores the live camera layout: the progress, preview, Retake, Next and both face
        // dialogs are hidden, and the hint, shutter and switch buttons are shown. It does not
        // touch previewBitmap.
        setGroupVisibility(groupPhotoProgress, View.INVISIBLE);

        imagePreviewPhoto.setVisibility(View.INVISIBLE);

        setGroupVisibility(groupHintBeforeSelfie, View.VISIBLE);
        imageTakePhoto.setVisibility(View.VISIBLE);
        imageSwitchCamera.setVisibility(View.VISIBLE);

        setGroupVisibility(groupRetakePhoto, View.INVISIBLE);
        setGroupVisibility(groupNext, View.INVISIBLE);

        layoutNoFacesFoundDialog.setVisibility(View.INVISIBLE);
        layoutMultipleFacesFoundDialog.setVisibility(View.INVISIBLE);
    }

    private void setNoPermissionsVisibility(boolean visible) {
        // When visible, shows the settings icon and the no-permission text and hides the hint and
        // the capture buttons; when hidden, the reverse.
        imageSettings.setVisibility(visible ? View.VISIBLE : View.GONE);
        textNoPermission.setVisibility(visible ? View.VISIBLE : View.GONE);
        setGroupVisibility(groupHintBeforeSelfie, visible ? View.INVISIBLE : View.VISIBLE);
        imageTakePhoto.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        imageSwitchCamera.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }

    // endregion

    // region Photo

    private Observable<Bitmap> takePhoto() {
        // Reads the current camera parameters, computes a scale from the picture resolution, and
        // takes a scaled picture. It then mirrors and rotates it, freezes it on screen, runs face
        // detection and emits the final bitmap on the main thread. Missing parameters or a missing
        // photo turn into CameraParametersException or BitmapPhotoException.
        return fotoapparat.getCurrentParameters()
                .adapt(ObservableAdapter.toObservable())
                .filter(Extensions::notNull)
                .switchIfEmpty(Observable.error(new CameraParametersException()))
                .map(CameraParameters::getPictureResolution)
                .doOnNext(resolution -> Log.d(TAG, "Preview resolution = " + resolution.width + " x " + resolution.height))
                .map(this::getPhotoScale)
                .doOnNext(scale -> Log.d(TAG, "Preview scale = " + scale))
                .flatMap(this::takeScaledPhoto)
                .doOnNext(photo -> Log.v(TAG, "Photo taken"))
                .filter(Extensions::notNull)
                .switchIfEmpty(Observable.error(new BitmapPhotoException()))
                .map(photo -> rotateAndMirrorPhoto(photo.bitmap, photo.rotationDegrees))
                .doOnNext(photo -> Log.v(TAG, "Photo fixed"))
                .flatMap(this::freezePhotoPreview)
                .flatMap(this::getFaceList)
                .doOnNext(facesList -> Log.v(TAG, "Face detection finished"))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private float getPhotoScale(Resolution resolution) {
        // Example: width 2880 gives 1440 / 2880 = 0.5, and width 1280 gives 1.
        return resolution.width > PHOTO_MAX_WIDTH ? (float) PHOTO_MAX_WIDTH / resolution.width : 1;
    }

    private Bitmap rotateAndMirrorPhoto(Bitmap source, float rotation) {
        // preScale applies the horizontal mirror before postRotate turns the image by the photo's
        // rotation degrees; filtering is enabled for the transformed copy.
        Matrix matrix = new Matrix();

        // Mirror the image horizontally
        matrix.preScale(-1, 1);
        matrix.postRotate(rotation);
        Bitmap bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);

        // The matrix always includes the mirror, so createBitmap returns a new bitmap and
        // recycling the source leaves the returned one intact.
        if (!source.isRecycled()) {
            source.recycle();
        }
        return bitmap;
    }

    private Observable<BitmapPhoto> takeScaledPhoto(float scale) {
        // Takes a picture and decodes it into a bitmap scaled by the given factor, exposed as an
        // Observable for the pipeline.
        return fotoapparat.takePicture()
                .toBitmap(ResolutionTransformersKt.scaled(scale))
                .adapt(ObservableAdapter.toObservable());
    }

    private Observable<String> savePhotoToFile() {
        // A copy of previewBitmap is taken when the Observable is created, on the UI thread, and
        // that copy is written on the io scheduler.
        Bitmap photo = previewBitmap.copy(previewBitmap.getConfig(), false);
        // Called only from Next, which is shown only in preview state, so previewBitmap is set at
        // this point. The subscriber receives the file name returned by savePhoto.
        return Observable.fromCallable(() -> utils.savePhoto(WellBeingCameraActivity.this, photo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<Bitmap> getFaceList(Bitmap bitmap) {
        // Stores the detection result in the field and passes the same bitmap on, so the pipeline
        // still emits the photo rather than the result.
        return FaceDetectorHelper.getFacesList(bitmap)
                .map(faceDetectionResult -> {
                    this.faceDetectionResult = faceDetectionResult;
                    return bitmap;
                });
    }

    // endregion

    // Helpers

    /**
     * Sets group visibility in two steps: hides the group first and then applies the given visibility.
     *
     * @param group   Group to set visibility.
     * @param visible Group visibility.
     */
    private void setGroupVisibility(Group group, int visible) {
        group.setVisibility(View.GONE);
        group.setVisibility(visible);
    }



    /**
     * The explanation popup is shown only when the screen was opened from a notification and it
     * has not been shown before; its callback records it as shown.
     */
    private void showFirstTimeSkinLogThroughNotificationPopup() {
        if (screenSource != null && screenSource.equals("notification") &&
                !settingsManager.isSkinLogExplanationShown()) {
            SkinLogExplanationDialog dialog = SkinLogExplanationDialog.newInstance(() -> {
                settingsManager.setSkinLogShown();
            });
            dialog.show(getSupportFragmentManager(), SkinLogExplanationDialog.TAG);
        }
    }

}

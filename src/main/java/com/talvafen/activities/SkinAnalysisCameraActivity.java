/*
 * Drives a skin-analysis camera screen: on each resume it checks camera and storage permissions,
 * then starts a Fotoapparat preview on the front or back lens. A capture reads the camera's
 * picture resolution, scales the shot to at most PHOTO_MAX_WIDTH pixels wide, rotates and mirrors
 * it, freezes it on screen and runs face detection. The face count then decides whether the
 * analyse button, a no-face dialog or a multiple-face dialog is shown. Analyse saves a copy of the
 * photo and either posts a sticky StartSkinAnalysisEvent and opens home, or opens the
 * skincare-goal screen. Capture, save and lens-switch streams share one CompositeSubscription that
 * is released in onDestroy.
 */
package com.talvafen.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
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
import com.talvafen.event.StartSkinAnalysisEvent;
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

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SkinAnalysisCameraActivity extends BaseActivity {

    private static final String TAG = SkinAnalysisCameraActivity.class.getSimpleName();

    private static final int FACE_DETECTOR_FRAME_WIDTH = 512;

    /**
     * Upper width bound used twice: selectResolution prefers the largest camera resolution no
     * wider than this, and getPhotoScale shrinks any wider picture to it (a 1920-wide picture gets
     * scale 0.75).
     */
    private static final int PHOTO_MAX_WIDTH = 1440;

    /**
     * Matched in onRequestPermissionsResult so only results of this screen's own request are
     * logged.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 1001;

    private static final String TAG_PERMISSION_CONFIRMATION = "TAG_PERMISSION_CONFIRMATION";

    /**
     * Remote Config key read once in onCreate; a false value blocks every capture attempt with the
     * server-status dialog.
     */
    private static final String REMOTE_CONFIG_IS_SERVER_UP = "is_server_up";

    @Inject EventBus eventBus;

    @Inject UserDao userDao;

    @Inject Navigator navigator;

    @Inject Utils utils;

    @SuppressWarnings("CanBeFinal")
    @Inject SettingsManager settingsManager;

    @BindView(R.id.camera_view) CameraView cameraView;

    @BindView(R.id.focus_view) FocusView focusView;

    @BindView(R.id.image_preview) ImageView imagePreviewPhoto;

    @BindView(R.id.image_settings) ImageView imageSettings;

    @BindView(R.id.image_take_photo) ImageView imageTakePhoto;

    @BindView(R.id.image_switch_camera) ImageView imageSwitchCamera;

    @BindView(R.id.text_hint_no_permission) TextView textNoPermission;

    @BindView(R.id.text_photo_progress) TextView textPhotoProgress;

    @BindView(R.id.group_hint_before_selfie) Group groupHintBeforeSelfie;

    @BindView(R.id.group_photo_progress) Group groupPhotoProgress;

    @BindView(R.id.group_retake_photo) Group groupRetakePhoto;

    @BindView(R.id.group_analyse_now) Group groupAnalyseNow;

    @BindView(R.id.permissions_fullscreen_dialog) View permissionsFullscreenDialog;

    @BindView(R.id.layout_faces_not_found_dialog) View layoutNoFacesFoundDialog;

    @BindView(R.id.layout_multiple_faces_found_dialog) View layoutMultipleFacesFoundDialog;

    @BindView(R.id.is_server_up_dialog) View layoutServerStatusDialog;

    @BindView(R.id.title_view) View titleLayout;

    /**
     * Collects the lens-switch click stream, each capture and each save, so onDestroy can cancel
     * all of them together.
     */
    private CompositeSubscription subscription = new CompositeSubscription();

    /**
     * Built once in setupCamera and passed again on every lens switch so both lenses use the same
     * selectors.
     */
    private CameraConfiguration cameraConfiguration;

    private Fotoapparat fotoapparat;

    /**
     * Photo currently shown as the frozen preview; while it is non-null, Back leaves preview mode
     * instead of leaving the screen. clearPreview recycles it.
     */
    private Bitmap previewBitmap;

    /**
     * Written as a side effect of getFaceList during a capture; its face count picks the preview
     * state and its points are passed on by Analyse and Skip paths.
     */
    private FaceDetectorHelper.FaceDetectionResult faceDetectionResult;

    /**
     * Makes startCamera and stopCamera idempotent, since onResume and onPause can repeat.
     */
    private boolean isCameraStarted = false;

    /**
     * Starts false, so the first switchTo in setupCamera selects the front lens.
     */
    private boolean isCameraFacingBack;

    /**
     * Counts calls to requestPermissions: only while it is 0 is the system prompt shown; later
     * calls with a permission still missing show the fullscreen settings dialog instead. Reset to
     * 0 once both permissions are granted.
     */
    private int permissionChecksCount = 0;

    /**
     * Read from the PARAM_IS_ROOT extra; when true, leaving this screen brings MainActivity to the
     * front first.
     */
    private boolean isRoot = false;

    private boolean isServerUp;

    @Override
    protected void injectDependencies() {
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skin_analysis_camera;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setupCamera needs the bound views and must run before onResume, because startCamera uses
        // the Fotoapparat instance it creates.
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setupAnalytics();
        setupFirebase();
        getIntentData();
        setupCamera();
        setupSkip();
        CleverTap.logEvent("Analysis Process Started");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Permissions are rechecked on every resume, so returning from the system settings screen
        // or the permission prompt starts the camera once access is granted.
        startCameraOrRequestPermissions();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the preview so the camera is released while the screen is not in the foreground.
        stopCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscription.unsubscribe();
    }

    @Override
    public void onBackPressed() {
        if (layoutServerStatusDialog.getVisibility() == View.VISIBLE) {
            layoutServerStatusDialog.setVisibility(View.GONE);
        } else if (layoutNoFacesFoundDialog.getVisibility() == View.VISIBLE) {
            layoutNoFacesFoundDialog.setVisibility(View.INVISIBLE);
        } else if (previewBitmap != null) {
            resetUi();
            clearPreview();
        } else {
            // Reorders an existing MainActivity to the front with a left-to-right transition
            // before this activity finishes.
            if (isRoot) {
                Intent intent = new Intent();
                intent.setClass(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                overridePendingTransition(R.anim.appear_left, R.anim.hide_right);
            }
            super.onBackPressed();
        }
    }

    @OnClick(R.id.image_take_photo)
    public void onTakePhotoClick() {
        if (!isServerUp) {
            if (layoutServerStatusDialog != null) {
                layoutServerStatusDialog.setVisibility(View.VISIBLE);
            }
            return;
        }
        CleverTap.logButtonClicked("Take Photo");
        Log.v(TAG, "Start taking photo");
        textPhotoProgress.setText(R.string.skin_analysis_camera_taking_photo_title);
        setCameraProgressVisibility(true);
        // The lambda parameter shadows the field, so the captured bitmap is stored through
        // this.previewBitmap; the callbacks run on the main thread because takePhoto ends with
        // observeOn(mainThread).
        subscription.add(takePhoto()
                .subscribe(previewBitmap -> {
                    setCameraProgressVisibility(false);
                    this.previewBitmap = previewBitmap;
                    imagePreviewPhoto.setImageBitmap(previewBitmap);

                    // A null result or zero faces shows the no-face dialog; more than one face
                    // shows the multiple-face dialog with Analyse hidden; exactly one face shows
                    // Analyse. For example, a count of 2 leads to showPhotoPreview(true, true).
                    if (faceDetectionResult != null && faceDetectionResult.numberOfFacesDetected > 0) {
                        if (faceDetectionResult.numberOfFacesDetected > 1) {
                            showPhotoPreview(true, true);
                        } else {
                            showPhotoPreview(true, false);
                        }
                    } else {
                        showPhotoPreview(false, false);
                    }
                }, e -> {
                    setCameraProgressVisibility(false);
                    e.printStackTrace();
                    // Capture failures use the same path as camera errors, whose alert finishes
                    // the activity on OK.
                    handleCameraError(e);
                }));
    }

    @OnClick(R.id.text_retake_photo)
    public void onRetakePhotoClick() {
        CleverTap.logButtonClicked("Retake");
        resetUi();
        clearPreview();
    }

    @OnClick(R.id.text_analyse_photo)
    public void onAnalyseNowClick() {
        CleverTap.logButtonClicked("Analyse Now");
        setSavingPhotoProgressVisibility(true);
        subscription.add(savePhotoToFile()
                .subscribe(path -> {
                    setSavingPhotoProgressVisibility(false);
                    TroveAnalytics.logEvent("CVPA_Analyze_" + screenSource);
                    // A logged-in user gets the analysis started through a sticky event, which a
                    // later subscriber receives even if it registers after the post; other users
                    // go to goal setup carrying the photo path and face points.
                    if (settingsManager.isUserLoggedIn()) {
                        eventBus.postSticky(new StartSkinAnalysisEvent(path, faceDetectionResult.points));
                        navigator.showHomeScreen(this, isRoot);
                    } else {
                        navigator.showSetSkincareGoalScreen(this, path, faceDetectionResult.points, "CAMERA");
                    }
                }, e -> {
                    setSavingPhotoProgressVisibility(false);
                    // Unlike capture errors, a save error leaves the user on the preview so
                    // Analyse can be tried again.
                    showSavingPhotoErrorAlert();
                }));
    }

    @OnClick(R.id.text_close)
    public void onNoFacesDialogCloseClick() {
        layoutNoFacesFoundDialog.setVisibility(View.GONE);
    }

    @OnClick(R.id.text_retake)
    public void onNoFacesDialogRetakeClick() {
        layoutNoFacesFoundDialog.setVisibility(View.GONE);
        resetUi();
        clearPreview();
    }

    @OnClick(R.id.multiple_faces_dialog_close)
    public void onMultipleFacesDialogCloseClick() {
        layoutMultipleFacesFoundDialog.setVisibility(View.GONE);
    }

    @OnClick(R.id.multiple_faces_dialog_retake)
    public void onMultipleFacesDialogRetakeClick() {
        layoutMultipleFacesFoundDialog.setVisibility(View.GONE);
        resetUi();
        clearPreview();
    }

    @OnClick(R.id.image_ok)
    public void onServerStatusDialogDismissClick() {
        layoutServerStatusDialog.setVisibility(View.GONE);
    }

    @OnClick(R.id.image_settings)
    public void onSettingsClick() {
        navigator.showApplicationSettings(this);
    }

    @OnClick(R.id.exit_button)
    public void onExitButtonClick() {
        onBackPressed();
    }

    @OnClick(R.id.text_settings)
    public void onGoToSettingsClick() {
        navigator.showApplicationSettings(this);
    }

    @OnClick(R.id.text_skip_analysis)
    public void onSkipAnalysisClick() {
        CleverTap.logButtonClicked("Skip");
        navigator.showSetSkincareGoalScreen(this, "", new ArrayList<Point>(), "CAMERA");
    }

    private void setupFirebase() {
        // Reads the locally active Remote Config value; it is not refreshed while the screen stays
        // open.
        isServerUp = FirebaseRemoteConfig.getInstance().getBoolean(REMOTE_CONFIG_IS_SERVER_UP);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            isRoot = intent.getBooleanExtra("PARAM_IS_ROOT", false);
            CleverTap.logAppShortCutEvent(this, intent);
        }
    }

    private void setupAnalytics() {
        // Tags later analytics from this screen as CAMERA; the start event name is suffixed with
        // the screen source.
        screenCurrent = "CAMERA";
        TroveAnalytics.logEvent("CameraStart_" + screenSource);
    }

    private void setupCamera() {
        // Flash off, highest JPEG quality, highest preview resolution and frame rate; photo size
        // comes from selectResolution, and focus uses the first mode the device supports among
        // continuous-picture, auto and fixed.
        cameraConfiguration = CameraConfiguration
                .builder()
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

        // Camera errors reported by Fotoapparat go to handleCameraError, which shows an alert that
        // closes the screen.
        fotoapparat = Fotoapparat
                .with(this)
                .into(cameraView)
                .cameraErrorCallback(this::handleCameraError)
                .focusView(focusView)
                .build();

        // throttleFirst passes only the first tap in each 1000 ms window, so rapid taps cannot
        // queue several lens switches.
        subscription.add(RxView
                .clicks(imageSwitchCamera)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(v -> {
                    // The flag is flipped before switchTo and before logging, so both use the new
                    // lens.
                    isCameraFacingBack = !isCameraFacingBack;
                    updateCameraLensPosition();
                    imageSwitchCamera.animate().rotationBy(-180).setDuration(250).start();
                    logSwitchCameraButtonClickedEvent();
                    // The back-camera notice is shown on every switch to the back lens until the
                    // user ticks its don't-show-again box, which is stored in userDao.
                    if (isCameraFacingBack && !userDao.getSkinAnalysisDontShowBackCameraPromptAgain()) {
                        DialogOk dialogOk = new DialogOkBuilder(getString(R.string.dialog_skin_analysis_back_camera_activated_message),
                                getString(R.string.dialog_back_camera_activated_title))
                                .buttonOkTitle(getString(R.string.text_got_it))
                                .dontShowAgainCheckboxEnabled(true)
                                .build();
                        dialogOk.setPositiveClickWithCheckboxListener(boolChecked -> {
                            if (boolChecked) {
                                userDao.setSkinAnalysisDontShowBackCameraPromptAgain(true);
                            }
                        });
                        dialogOk.show(getSupportFragmentManager(), DialogOk.TAG);
                    }
                }));

        // Picks the initial lens (front, since isCameraFacingBack starts false) before the camera
        // is started in onResume.
        updateCameraLensPosition();
    }

    private void updateCameraLensPosition() {
        fotoapparat.switchTo(isCameraFacingBack ? LensPositionSelectorsKt.back() : LensPositionSelectorsKt.front(), cameraConfiguration);
    }

    private void logSwitchCameraButtonClickedEvent() {
        String cameraSwitchedToDescription = isCameraFacingBack ? "Back" : "Front";
        CleverTap.logButtonClicked("Switch Camera", new EventProperty()
                .put("Camera Switched At", "Skin Analysis")
                .put("Camera Switched To", cameraSwitchedToDescription)
                .build());
    }

    private void setupSkip() {
        // The title area with the skip option is shown only to users who are not logged in.
        titleLayout.setVisibility((!settingsManager.isUserLoggedIn()) ? View.VISIBLE : View.GONE);
    }

    private Resolution selectResolution(Iterable<Resolution> resolutions) {
        // Copies the supported resolutions into a list sorted by ascending area, then scans from
        // the largest down and returns the first whose width is at most PHOTO_MAX_WIDTH. Example:
        // for 640x480, 1280x720 and 1920x1080, the 1920-wide entry is skipped and 1280x720 is
        // returned.
        LinkedList<Resolution> linkedList = new LinkedList<>();
        for (Resolution resolution : resolutions) {
            linkedList.add(resolution);
        }
        Collections.sort(linkedList, (o1, o2) -> (o2.getArea() < o1.getArea()) ? 1 : -1);

        for (int i = linkedList.size() - 1; i >= 0; i--) {
            Resolution resolution = linkedList.get(i);
            if (PHOTO_MAX_WIDTH >= resolution.width) {
                return resolution;
            }
        }

        // Reached when no resolution fits the width bound, or the input is empty; the largest
        // resolution is then used and getPhotoScale shrinks the picture later.
        return ResolutionSelectorsKt.highestResolution().invoke(resolutions);
    }

    private void handleCameraError(Throwable throwable) {
        Log.w(TAG, "Camera error: " + throwable.getMessage());
        Bundle bundle = new Bundle();
        bundle.putString("Error", throwable.getLocalizedMessage());
        TroveAnalytics.logEvent("CVPA_CAMERA_ERROR_" + screenSource, bundle);
        // No alert is shown while the activity is already finishing.
        if (!isFinishing()) {
            showCameraSetupErrorAlert();
        }
    }

    private void showCameraSetupErrorAlert() {
        // Not cancelable, so the only way out is OK, which closes the screen because the camera
        // cannot be used.
        new AlertDialog.Builder(this)
                .setMessage(R.string.skin_analysis_camera_error_taking_photo)
                .setTitle(R.string.text_error)
                .setPositiveButton(R.string.text_ok, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    finish();
                })
                .setCancelable(false)
                .show();
    }

    private void showSavingPhotoErrorAlert() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.skin_analysis_camera_error_saving_photo)
                .setTitle(R.string.text_error)
                .setPositiveButton(R.string.text_ok, (dialogInterface, i) -> dialogInterface.dismiss())
                .setCancelable(false)
                .show();
    }

    private void startCamera() {
        if (!isCameraStarted) {
            Log.v(TAG, "Camera started");
            fotoapparat.start();
            isCameraStarted = true;
            // Zoom is reset to 0 each time the camera starts, after start() has been called on the
            // Fotoapparat instance.
            fotoapparat.setZoom(0);
        }
    }

    private void stopCamera() {
        if (isCameraStarted) {
            Log.v(TAG, "Camera stopped");
            fotoapparat.stop();
            isCameraStarted = false;
        }
    }

    private void startCameraOrRequestPermissions() {
        // The camera starts only when both camera and storage permissions are granted; resetUi
        // puts the screen back into the live-camera state first.
        boolean hasPermissionCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
        boolean hasPermissionStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
        if (hasPermissionCamera && hasPermissionStorage) {
            // Permissions have been granted
            resetUi();
            setNoPermissionsVisibility(false);
            showFullscreenDialog(false);
            startCamera();
            permissionChecksCount = 0;
        } else {
            // Permissions have not been granted
            setNoPermissionsVisibility(true);

            // Check if rationale is needed
            boolean rationaleNeededCamera = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
            // When the system says a rationale should be shown for either permission, the app's
            // own dialog comes first; otherwise the request goes straight to requestPermissions.
            boolean rationaleNeededStorage = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (rationaleNeededCamera || rationaleNeededStorage) {
                showPermissionRationaleDialog();
            } else {
                requestPermissions(hasPermissionCamera, hasPermissionStorage);
            }
        }
    }

    private void showPermissionRationaleDialog() {
        GrantPermissionDialog dialog = new GrantPermissionDialogBuilder().build();
        dialog.setPositiveClickListener(() -> {
            // The positive button asks again only if no request has been made yet; after the first
            // request, tapping it does nothing and the screen stays in its no-permission state.
            if (permissionChecksCount < 1) {
                requestPermissions(
                        ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED,
                        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                );
            }
        });
        dialog.show(getSupportFragmentManager(), GrantPermissionDialog.TAG);
    }

    private void requestPermissions(boolean hasCamera, boolean hasStorage) {
        if (permissionChecksCount < 1) {
            // Only missing permissions are requested: with camera granted and storage not, the
            // array holds just WRITE_EXTERNAL_STORAGE.
            List<String> permissions = new ArrayList<>();
            if (!hasCamera) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (!hasStorage) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            String[] requestedPermissions = permissions.toArray(new String[permissions.size()]);
            if (requestedPermissions != null && requestedPermissions.length > 0) {
                ActivityCompat.requestPermissions(this, requestedPermissions, REQUEST_CODE_PERMISSIONS);
            }
        } else if (!hasCamera || !hasStorage) {
            showFullscreenDialog(true);
        }
        // Incremented on every call, whichever branch ran.
        permissionChecksCount++;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            // Results are only logged here; starting the camera is left to
            // startCameraOrRequestPermissions on the next resume. Any permission other than CAMERA
            // is logged as the storage permission.
            for (int i = 0; i < grantResults.length; i++) {
                String stringResult = "";
                int result = grantResults[i];
                String title = permissions[i];
                if (result == PackageManager.PERMISSION_GRANTED) {
                    stringResult = "Permission Granted";
                } else {
                    stringResult = "Permission Denied";
                }
                if (title.equals(Manifest.permission.CAMERA)) {
                    title = "Camera Permission";
                } else {
                    title = "Storage Permission";
                }
                CleverTap.logEvent(stringResult, new EventProperty().put("Title", title).build());
            }
        }
    }

    private void showFullscreenDialog(boolean show) {
        permissionsFullscreenDialog.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void setCameraProgressVisibility(boolean inProgress) {
        // While a capture runs, the shutter and lens-switch buttons are hidden so no second
        // capture or switch can start.
        setGroupVisibility(groupPhotoProgress, inProgress ? View.VISIBLE : View.INVISIBLE);
        imageTakePhoto.setVisibility(inProgress ? View.INVISIBLE : View.VISIBLE);
        imageSwitchCamera.setVisibility(inProgress ? View.INVISIBLE : View.VISIBLE);
    }

    private void setSavingPhotoProgressVisibility(boolean inProgress) {
        // Reuses the capture progress label, replacing its text with the saving message on every
        // call, and swaps Retake and Analyse for the progress group.
        textPhotoProgress.setText(R.string.skin_analysis_camera_saving_photo_title);
        setGroupVisibility(groupRetakePhoto, inProgress ? View.INVISIBLE : View.VISIBLE);
        setGroupVisibility(groupAnalyseNow, inProgress ? View.INVISIBLE : View.VISIBLE);
        setGroupVisibility(groupPhotoProgress, inProgress ? View.VISIBLE : View.INVISIBLE);
    }

    private Observable<Bitmap> freezePhotoPreview(Bitmap bitmap) {
        // The map runs on the main thread because of subscribeOn, so the photo appears before face
        // detection; observeOn then moves detection in takePhoto onto the computation scheduler.
        return Observable
                .just(bitmap)
                .map(bitmap1 -> {
                    imagePreviewPhoto.setVisibility(View.VISIBLE);
                    imagePreviewPhoto.setImageBitmap(bitmap);
                    setGroupVisibility(groupHintBeforeSelfie, View.INVISIBLE);
                    imageTakePhoto.setVisibility(View.INVISIBLE);
                    imageSwitchCamera.setVisibility(View.INVISIBLE);

                    return bitmap1;
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.computation());
    }

    private void showPhotoPreview(boolean faceOrFacesFound, boolean multipleFaces) {
        imagePreviewPhoto.setVisibility(View.VISIBLE);
        setGroupVisibility(groupHintBeforeSelfie, View.INVISIBLE);
        imageTakePhoto.setVisibility(View.INVISIBLE);
        imageSwitchCamera.setVisibility(View.INVISIBLE);
        setGroupVisibility(groupRetakePhoto, View.VISIBLE);

        // With several faces, Analyse stays hidden and the multiple-face dialog is shown;
        // otherwise Analyse and the no-face dialog are exclusive, depending on whether a face was
        // found.
        if (multipleFaces) {
            setGroupVisibility(groupAnalyseNow, View.INVISIBLE);
            layoutMultipleFacesFoundDialog.setVisibility(multipleFaces ? View.VISIBLE : View.INVISIBLE);
        } else {
            setGroupVisibility(groupAnalyseNow, faceOrFacesFound ? View.VISIBLE : View.INVISIBLE);
            layoutNoFacesFoundDialog.setVisibility(faceOrFacesFound ? View.INVISIBLE : View.VISIBLE);
        }
    }

    private void clearPreview() {
        // The ImageView is detached from the bitmap before recycling so it does not draw a
        // recycled bitmap.
        imagePreviewPhoto.setImageBitmap(null);

        if (previewBitmap != null && !previewBitmap.isRecycled()) {
            previewBitmap.recycle();
            previewBitmap = null;
        }
    }

    private void resetUi() {
        // Returns to the live-camera state: preview, dialogs, Retake and Analyse hidden; hint,
        // shutter and lens-switch buttons shown.
        setGroupVisibility(groupPhotoProgress, View.INVISIBLE);
        imagePreviewPhoto.setVisibility(View.INVISIBLE);
        setGroupVisibility(groupHintBeforeSelfie, View.VISIBLE);
        imageTakePhoto.setVisibility(View.VISIBLE);
        imageSwitchCamera.setVisibility(View.VISIBLE);
        setGroupVisibility(groupRetakePhoto, View.INVISIBLE);
        setGroupVisibility(groupAnalyseNow, View.INVISIBLE);
        layoutNoFacesFoundDialog.setVisibility(View.INVISIBLE);
        layoutMultipleFacesFoundDialog.setVisibility(View.INVISIBLE);
    }

    private void setNoPermissionsVisibility(boolean visible) {
        // Showing the no-permission hint hides the capture controls and shows the settings icon;
        // hiding it does the reverse.
        imageSettings.setVisibility(visible ? View.VISIBLE : View.GONE);
        textNoPermission.setVisibility(visible ? View.VISIBLE : View.GONE);
        setGroupVisibility(groupHintBeforeSelfie, visible ? View.INVISIBLE : View.VISIBLE);
        imageTakePhoto.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        imageSwitchCamera.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }

    private Observable<Bitmap> takePhoto() {
        //noinspection ResultOfMethodCallIgnored
        return fotoapparat
                .getCurrentParameters()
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
                .doOnNext(bitmap -> Log.v(TAG, "Photo fixed"))
                .flatMap(this::freezePhotoPreview)
                .flatMap(this::getFaceList)
                .doOnNext(bitmap -> Log.v(TAG, "Face detection finished"))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private float getPhotoScale(Resolution resolution) {
        // Scales wider pictures down to PHOTO_MAX_WIDTH and leaves others at 1: width 2880 gives
        // 0.5, width 1280 gives 1.
        return resolution.width > PHOTO_MAX_WIDTH ? PHOTO_MAX_WIDTH / (float) resolution.width : 1f;
    }

    private Bitmap rotateAndMirrorPhoto(Bitmap bitmap, float rotationDegrees) {
        // The scale is applied before the rotation. Front photos get a horizontal mirror (-1, 1);
        // back photos get (-1, -1), flipping both axes; rotationDegrees from the camera then turns
        // the result upright.
        Matrix matrix = new Matrix();
        matrix.preScale(-1, isCameraFacingBack ? -1 : 1);
        matrix.postRotate(rotationDegrees);
        Bitmap bitmapFixed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        // The source bitmap is recycled because only the corrected copy is kept from here on.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }

        return bitmapFixed;
    }

    private Observable<BitmapPhoto> takeScaledPhoto(float scale) {
        //noinspection ResultOfMethodCallIgnored
        return fotoapparat
                .takePicture()
                .toBitmap(ResolutionTransformersKt.scaled(scale))
                .adapt(ObservableAdapter.toObservable());
    }

    /**
     * The file write runs on the IO scheduler and emits the saved path on the main thread. It
     * writes a copy of previewBitmap taken here, on the UI thread.
     */
    private Observable<String> savePhotoToFile() {
        // Called only from onAnalyseNowClick. Because the write uses its own copy, a later Retake
        // or Back that recycles previewBitmap does not touch the bitmap being saved.
        Bitmap photo = previewBitmap.copy(previewBitmap.getConfig(), false);
        return Observable
                .fromCallable(() -> utils.savePhoto(this, photo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<Bitmap> getFaceList(Bitmap bitmap) {
        // Stores the detection result on the activity as a side effect and passes the same bitmap
        // downstream, so takePhoto still emits the photo.
        return FaceDetectorHelper
                .getFacesList(bitmap)
                .map(faceDetectionResult -> {
                    this.faceDetectionResult = faceDetectionResult;
                    return bitmap;
                });
    }

    private void setGroupVisibility(Group group, int visibility) {
        // Setting GONE first means the final call always changes the group's visibility (unless
        // the target is itself GONE), even when it already held the target value.
        group.setVisibility(View.GONE);
        group.setVisibility(visibility);
    }
}

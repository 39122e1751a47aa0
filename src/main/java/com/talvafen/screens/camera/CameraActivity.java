/*
 * Runs a camera screen that captures one photo, shows it as a frozen preview and returns it as the
 * activity result. setupUI and setupCamera read photoType, which getIntentData fills from the
 * extras, then Fotoapparat is configured with the back lens for product photos and the front lens
 * otherwise. A capture runs through takePhoto (scale, shoot, rotate, mirror, freeze, optional face
 * detection), and onTakePhotoClick decides between preview and retake from the face count.
 * capturedBitmap, previewBitmap, capturedTimestamp and faceDetectionResult carry state from
 * capture to preview to onNextClick, which saves the unmirrored bitmap and returns its path, the
 * photo type and any landmark JSON.
 */
package com.talvafen.screens.camera;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.base.BaseActivity;
import com.talvafen.configs.PhotoType;
import com.talvafen.configs.TransitionType;
import com.talvafen.data.base.Parser;
import com.talvafen.exceptions.BitmapPhotoException;
import com.talvafen.exceptions.CameraParametersException;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.camera.detection.FaceDetectionResult;
import com.talvafen.screens.camera.detection.FaceDetectorHelper;
import com.talvafen.ui.custom.CTAButton;
import com.talvafen.utils.GeneralHelpers;
import com.talvafen.utils.UIHelpers;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.configuration.CameraConfiguration;
import io.fotoapparat.parameter.Resolution;
import io.fotoapparat.result.BitmapPhoto;
import io.fotoapparat.view.CameraView;
import io.fotoapparat.view.FocusView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;

import org.joda.time.DateTime;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import static io.fotoapparat.result.adapter.rxjava.ObservableAdapter.toObservable;
import static io.fotoapparat.result.transformer.ResolutionTransformersKt.scaled;
import static io.fotoapparat.selector.FlashSelectorsKt.off;
import static io.fotoapparat.selector.FocusModeSelectorsKt.autoFocus;
import static io.fotoapparat.selector.FocusModeSelectorsKt.continuousFocusPicture;
import static io.fotoapparat.selector.FocusModeSelectorsKt.fixed;
import static io.fotoapparat.selector.JpegQualitySelectorsKt.highestQuality;
import static io.fotoapparat.selector.LensPositionSelectorsKt.back;
import static io.fotoapparat.selector.LensPositionSelectorsKt.front;
import static io.fotoapparat.selector.PreviewFpsRangeSelectorsKt.highestFps;
import static io.fotoapparat.selector.ResolutionSelectorsKt.highestResolution;
import static io.fotoapparat.selector.SelectorsKt.firstAvailable;

public class CameraActivity extends BaseActivity {

    private static final String TAG = "CameraActivity";
    /**
     * Request code sent with the system CAMERA permission request in requestPermissions.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 1001;

    /**
     * Intent key for the PhotoType ordinal; the same key carries the ordinal back in the result
     * bundle.
     */
    public static final String EXTRA_PHOTO_TYPE = "EXTRA_PHOTO_TYPE";
    public static final String EXTRA_IS_SKIN_ANALYSIS = "EXTRA_IS_SKIN_ANALYSIS";
    /**
     * Result keys: the saved file path, and the face landmark points serialized to JSON by Parser.
     */
    public static final String RESULT_EXTRA_CAPTURED_PHOTO_PATH = "RESULT_EXTRA_CAPTURED_PHOTO_PATH";
    public static final String RESULT_EXTRA_FACE_DETECTION_LANDMARKS = "RESULT_EXTRA_FACE_DETECTION_LANDMARKS";

    @BindView(R.id.header_bar)
    View headerBarView;

    @BindView(R.id.header_bar_ivLeftButton)
    ImageView ivHeaderLeftButton;

    @BindView(R.id.header_bar_btnRightButton)
    Button btnHeaderRightButton;

    @BindView(R.id.header_bar_ivRightButton)
    ImageView ivHeaderRightButton;

    @BindView(R.id.header_bar_tvTitle)
    TextView tvTitle;

    @BindView(R.id.header_bar_tvSubtitle)
    TextView tvSubtitle;

    @BindView(R.id.camera_tvTips)
    TextView tvTips;

    @BindView(R.id.camera_view)
    CameraView cameraView;

    @BindView(R.id.camera_ivPreview)
    ImageView ivPreview;

    @BindView(R.id.camera_ivMask)
    ImageView ivMask;

    @BindView(R.id.camera_ivTakePhoto)
    ImageView ivTakePhoto;

    @BindView(R.id.focus_view)
    FocusView focusView;

    @BindView(R.id.camera_btnNext)
    CTAButton btnNext;

    @BindView(R.id.camera_progressBar)
    ProgressBar progressBar;

    @BindView(R.id.camera_groupMaskViews)
    Group groupMaskViews;

    @BindView(R.id.camera_groupTakingPhoto)
    Group groupTakingPhoto;

    /**
     * Holds the capture and save subscriptions so onDestroy can cancel them together.
     */
    private CompositeSubscription compositeSubscription;
    private Fotoapparat fotoapparat;
    /**
     * Mirrored bitmap shown in the preview; onBackPressed treats a non-null value as "in preview
     * mode".
     */
    private Bitmap previewBitmap;
    /**
     * Rotated but unmirrored capture; this is what face detection reads and what gets saved. While
     * it is non-null, onResume does not restart the camera.
     */
    private Bitmap capturedBitmap;
    /**
     * Capture time in epoch milliseconds; 0 means no capture, which makes the header show the
     * photo type title instead of a date.
     */
    private long capturedTimestamp;
    /**
     * Guards start/stop so fotoapparat is started and stopped at most once per cycle, however
     * often onResume, onPause or back presses call in.
     */
    private boolean isCameraStarted = false;
    private boolean isBackCamera;
    private CameraConfiguration cameraConfiguration;
    private FaceDetectionResult faceDetectionResult;
    private PhotoType photoType;
    /**
     * Counts permission checks since the last grant: 0 triggers the system prompt, any higher
     * value shows the settings dialog instead.
     */
    private int permissionChecksCount = 0;
    private boolean isSkinAnalysis;
    /**
     * Set once the skin analysis intro dialog is dismissed; until then onResume does not start the
     * camera.
     */
    private boolean isSkinAnalysisIntroViewed;
    /**
     * Set by either button of the notification dialog so onNextClick shows it at most once.
     */
    private boolean userAnsweredNotificationPermission;

    @Override
    protected void getIntentData(Bundle extras) {
        // Reads the type by ordinal, defaulting to FRONT_FACE; an ordinal outside the enum range
        // throws ArrayIndexOutOfBoundsException.
        photoType = PhotoType.values()[extras.getInt(EXTRA_PHOTO_TYPE, PhotoType.FRONT_FACE.ordinal())];
        isSkinAnalysis = extras.getBoolean(EXTRA_IS_SKIN_ANALYSIS, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before any click handler can add a capture or save subscription to it.
        compositeSubscription = new CompositeSubscription();

        setupUI();
        setupCamera();

        // For skin analysis the camera start is deferred: after a 500 ms delay the intro dialog
        // appears, and only its dismissal sets the flag and starts the camera.
        if (isSkinAnalysis) {
            compositeDisposable.add(UIHelpers.delayExecute(500)
                    .subscribe(integer -> {
                        UIHelpers.showSkinAnalysisIntroDialog(this, v -> {
                            isSkinAnalysisIntroViewed = true;
                            startCameraOrRequestPermissions();
                        });
                    }, throwable -> Log.e(TAG, throwable.getLocalizedMessage(), throwable)));

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-null capture means the user is looking at a preview, so resuming keeps it rather
        // than switching back to the live camera.
        if (capturedBitmap == null) {
            if (!isSkinAnalysis || isSkinAnalysisIntroViewed) {
                startCameraOrRequestPermissions();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling pending capture and save work first keeps their callbacks from reaching the
        // bitmaps recycled below.
        if (compositeSubscription != null && !compositeSubscription.isUnsubscribed()) {
            compositeSubscription.unsubscribe();
        }

        if (previewBitmap != null && !previewBitmap.isRecycled()) {
            previewBitmap.recycle();
        }

        if (capturedBitmap != null && !capturedBitmap.isRecycled()) {
            capturedBitmap.recycle();
        }

        super.onDestroy();
    }

    private void setupUI() {
        // Styles the shared header for a dark camera background: white text, Cancel as the right
        // text button, and a back arrow on the left shown only in preview mode.
        headerBarView.setBackgroundResource(R.drawable.shape_gradient_top_to_bottom);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setText(photoType.getTitleResId());
        tvSubtitle.setTextColor(Color.WHITE);
        ivHeaderRightButton.setVisibility(View.GONE);

        btnHeaderRightButton.setVisibility(View.VISIBLE);
        btnHeaderRightButton.setTextColor(Color.WHITE);
        btnHeaderRightButton.setText(R.string.text_cancel);

        ivHeaderLeftButton.setImageResource(R.drawable.ripple_ic_back);
        ivMask.setImageResource(photoType.getMaskImageResId());

        // Tints the capture progress spinner white to match the header.
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));

        tvTips.setVisibility(isSkinAnalysis ? View.VISIBLE : View.GONE);
        tvTips.setOnClickListener(v -> UIHelpers.showSkinAnalysisTipsDialog(this));
    }

    /**
     * Switches between the frozen preview (true) and the live camera (false). The false branch
     * calls clearPreview, which recycles both bitmaps and zeroes capturedTimestamp, so the
     * updatePhotoTimestamp call at the end shows the photo type title again. The true branch keeps
     * the timestamp, so the header shows the capture date.
     */
    private void togglePreviewUI(boolean isPreviewMode) {
        if (isPreviewMode) {
            ivPreview.setVisibility(View.VISIBLE);
            cameraView.setVisibility(View.GONE);
            ivTakePhoto.setVisibility(View.INVISIBLE);
            tvTips.setVisibility(View.GONE);
            groupTakingPhoto.setVisibility(View.GONE);
            ivHeaderLeftButton.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.VISIBLE);
            btnNext.setEnabled(true);
            groupMaskViews.setVisibility(View.GONE);
            ivPreview.setImageBitmap(previewBitmap);
        } else {
            ivHeaderLeftButton.setVisibility(View.GONE);
            ivPreview.setVisibility(View.GONE);
            btnNext.setVisibility(View.GONE);
            btnNext.setEnabled(false);
            cameraView.setVisibility(View.VISIBLE);
            ivTakePhoto.setVisibility(View.VISIBLE);
            tvTips.setVisibility(isSkinAnalysis ? View.VISIBLE : View.GONE);
            groupTakingPhoto.setVisibility(View.GONE);
            // The face mask overlay appears only with the front lens.
            groupMaskViews.setVisibility(isBackCamera ? View.GONE : View.VISIBLE);
            clearPreview();
        }
        updatePhotoTimestamp();
    }

    private void setupCamera() {
        // PRODUCT_PHOTO is the only type that uses the back lens; every other type uses the front
        // one.
        isBackCamera = photoType == PhotoType.PRODUCT_PHOTO;
        groupMaskViews.setVisibility(isBackCamera ? View.GONE : View.VISIBLE);

        // Photo resolution comes from selectResolution, capping width at 1440. Focus falls back
        // from continuous picture focus to auto focus to fixed, whichever the device supports
        // first.
        cameraConfiguration = CameraConfiguration
                .builder()
                .flash(off())
                .jpegQuality(highestQuality())
                .previewResolution(highestResolution())
                .photoResolution(this::selectResolution)
                .previewFpsRange(highestFps())
                .focusMode(firstAvailable(
                        continuousFocusPicture(),
                        autoFocus(),
                        fixed()
                ))
                .build();

        fotoapparat = Fotoapparat
                .with(this)
                .into(cameraView)
                .cameraErrorCallback(this::handleCameraError)
                .focusView(focusView)
                .lensPosition(isBackCamera ? back() : front())
                .build();
    }

    private void startCamera() {
        if (!isCameraStarted) {
            Log.v(TAG, "Camera started");
            fotoapparat.start();
            isCameraStarted = true;
            // Zoom is reset to 0 on each start so a restarted camera does not keep an earlier zoom
            // level.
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

    /**
     * With the permission granted it shows the live UI, starts the camera and resets the check
     * counter, so a later denial prompts the system dialog again. Otherwise it shows the rationale
     * dialog when Android asks for one, else goes to requestPermissions. Both non-granted paths
     * end in requestPermissions or a finish.
     */
    private void startCameraOrRequestPermissions() {
        boolean isCameraPermissionGranted = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;

        if (isCameraPermissionGranted) {
            togglePreviewUI(false);
            startCamera();
            permissionChecksCount = 0;
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                showPermissionRationaleDialog();
            } else {
                requestPermissions(isCameraPermissionGranted);
            }
        }
    }

    private void showPermissionRationaleDialog() {
        // "Don't allow" closes the screen. "Allow" re-reads the permission and passes it to
        // requestPermissions, which prompts or shows the settings dialog depending on the counter.
        UIHelpers.showTwoButtonsDialog(this,
                R.string.title_camera_permission,
                R.string.message_camera_permission,
                R.string.dont_allow, 0,
                0, v -> finish(),
                R.string.text_allow, R.color.primary,
                R.drawable.ripple_button_background_white, v -> {
                    boolean isCameraPermissionGranted = ContextCompat.checkSelfPermission(this,
                            Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                    requestPermissions(isCameraPermissionGranted);
                });
    }

    private void showNotificationPermissionRationaleDialog() {
        // Both buttons mark the question as answered. "Don't allow" goes straight on to save
        // through onNextClick. "Allow" only opens the app settings, so the user must press Next
        // again to save.
        UIHelpers.showTwoButtonsDialog(this,
                R.string.notification_permission_title,
                R.string.skin_analysis_notification_permission_message,
                R.string.dont_allow, 0,
                0, view -> {
                    userAnsweredNotificationPermission = true;
                    onNextClick();
                },
                R.string.text_allow, R.color.primary,
                R.drawable.ripple_button_background_white, view -> {
                    userAnsweredNotificationPermission = true;
                    Navigator.showApplicationSettings(this);
                });
    }

    private void requestPermissions(boolean isCameraPermissionGranted) {
        //If this is the first permission check and permission is not granted, request permissions
        if (permissionChecksCount < 1) {
            ArrayList<String> permissionsToRequest = new ArrayList<>();
            if (!isCameraPermissionGranted) {
                permissionsToRequest.add(Manifest.permission.CAMERA);
            }
            // If the permission is already granted the list is empty and no request is sent, but
            // the counter below still advances.
            String[] values = permissionsToRequest.toArray(new String[permissionsToRequest.size()]);
            if (values != null && values.length > 0) {
                ActivityCompat.requestPermissions(this, values, REQUEST_CODE_PERMISSIONS);
            }
        }

        //On any later permission check, if permission is still not granted show the not granted alert dialog
        else if (!isCameraPermissionGranted) {
            showPermissionNotGrantedDialog();
        }

        // Advances on every path. For example, at 0 the system prompt appears and the count
        // becomes 1; a second denied check shows the settings dialog and the count becomes 2. Only
        // a granted check in startCameraOrRequestPermissions resets it.
        permissionChecksCount += 1;
    }

    /**
     * Unlike the rationale dialog, "Allow" here opens the app settings page rather than the system
     * prompt.
     */
    private void showPermissionNotGrantedDialog() {
        UIHelpers.showTwoButtonsDialog(this,
                R.string.title_camera_permission,
                R.string.message_camera_permission,
                R.string.dont_allow, 0,
                0, view -> finish(),
                R.string.text_allow, R.color.primary,
                R.drawable.ripple_button_background_white, view -> Navigator.showApplicationSettings(this));
    }

    /**
     * The map runs on the main thread because of subscribeOn, hiding the live view and showing the
     * photo at once. observeOn then moves the following face detection step to a computation
     * thread.
     */
    private Observable<Bitmap> freezePhotoPreview(Bitmap bitmap) {
        return Observable.just(bitmap)
                .map(photo -> {
                    cameraView.setVisibility(View.GONE);
                    ivPreview.setImageBitmap(photo);
                    return photo;
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.computation());
    }

    /**
     * Shows the capture time as the title (weekday, day, short month, year) and a 12-hour time
     * with an AM/PM marker as the subtitle, in the device's default time zone.
     */
    private void updatePhotoTimestamp() {
        if (capturedTimestamp > 0) {
            DateTime dateTime = new DateTime(capturedTimestamp);
            tvTitle.setText(dateTime.toString("EEEE, dd MMM yyyy"));
            tvSubtitle.setText(dateTime.toString("hh:mm aa"));
            tvSubtitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText(photoType.getTitleResId());
            tvSubtitle.setVisibility(View.GONE);
        }
    }

    private void showPhotoPreview(boolean isFaceFound, boolean isMultipleFaces) {
        // Zero faces or more than one face both count as a failed selfie. The camera was not
        // stopped during capture, so the live view returns while the retake dialog shows.
        if (isMultipleFaces || !isFaceFound) {
            togglePreviewUI(false);
            UIHelpers.showOneButtonDialog(this, R.drawable.ic_reject, R.string.no_face_detected_prompt, R.string.camera_selfie_suggestion, R.string.camera_selfie_take_selfie_again, null);
        } else {
            togglePreviewUI(true);
        }
    }

    private void clearPreview() {
        // The view is cleared before recycling so it never draws a recycled bitmap.
        ivPreview.setImageBitmap(null);

        if (previewBitmap != null && !previewBitmap.isRecycled()) {
            previewBitmap.recycle();
            previewBitmap = null;
        }

        if (capturedBitmap != null && !capturedBitmap.isRecycled()) {
            capturedBitmap.recycle();
            capturedBitmap = null;
            // The timestamp is reset together with the capture it describes.
            capturedTimestamp = 0;
        }
    }

    private Observable<Bitmap> takePhoto() {
        // Reads the current parameters, failing with CameraParametersException if they are null.
        // It derives a scale from the picture width, shoots a scaled bitmap and fails with
        // BitmapPhotoException if none arrives. It then rotates, timestamps and mirrors the photo,
        // freezes it on screen and optionally runs face detection. The mirrored bitmap is emitted
        // on the main thread.
        return fotoapparat
                .getCurrentParameters()
                .adapt(toObservable())
                .filter(GeneralHelpers::notNull)
                .switchIfEmpty(Observable.error(new CameraParametersException()))
                .map(parameters -> parameters.getPictureResolution())
                .doOnNext(resolution -> Log.d(TAG, "Preview resolution = " + resolution.width + " x " + resolution.height))
                .map(this::getPhotoScale)
                .doOnNext(scale -> Log.d(TAG, "Preview scale = " + String.valueOf(scale)))
                .flatMap(this::takeScaledPhoto)
                .doOnNext(photo -> Log.v(TAG, "Photo taken"))
                .filter(GeneralHelpers::notNull)
                .switchIfEmpty(Observable.error(new BitmapPhotoException()))
                .map(photo -> {
                    // capturedBitmap stays upright but unmirrored; it is the image that is saved
                    // and checked for faces.
                    capturedBitmap = rotateBitmap(photo.bitmap, photo.rotationDegrees);
                    capturedTimestamp = System.currentTimeMillis();
                    // mirrorBitmap recycles whatever bitmap it receives, so mirroring is applied
                    // to this derived bitmap rather than to capturedBitmap, which later steps
                    // still read.
                    Bitmap fixedBitmap = Bitmap.createBitmap(capturedBitmap, 0, 0, capturedBitmap.getWidth(), capturedBitmap.getHeight());
                    fixedBitmap = mirrorBitmap(fixedBitmap);
                    return fixedBitmap;
                })
                .doOnNext(photo -> Log.v(TAG, "Photo fixed"))
                .flatMap(this::freezePhotoPreview)
                .flatMap(
                        photo -> {
                            if (shouldCheckFaceDetection()) {
                                // Detection runs on the unmirrored capture, but the chain still
                                // emits the mirrored bitmap, because getFaceList returns the
                                // bitmap it was given only for this branch.
                                return getFaceList(capturedBitmap);
                            }
                            return Observable.just(photo);
                        })
                .doOnNext(photo -> Log.v(TAG, "Face detection finished"))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<Bitmap> getFaceList(Bitmap photoBitmap) {
        return FaceDetectorHelper
                .getFacesList(photoBitmap, isSkinAnalysis)
                .map(faceDetectionResult -> {
                    // Stored in a field so onTakePhotoClick and onNextClick can read the face
                    // count and points later.
                    this.faceDetectionResult = faceDetectionResult;
                    return photoBitmap;
                });
    }

    private float getPhotoScale(Resolution resolution) {
        // Caps the width at 1440 px. For example, a 4032 px width gives 1440 / 4032 ≈ 0.357, while
        // 1280 px gives 1.0, meaning no scaling.
        return resolution.width > 1440 ? 1440f / resolution.width : 1f;
    }

    private Bitmap mirrorBitmap(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // The front lens flips horizontally (x scale -1), giving a mirror-like preview; the back
        // lens uses a unit scale. The input is recycled after drawing.
        matrix.preScale(isBackCamera ? 1 : -1, 1);
        Bitmap dstBitmap = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.getWidth(),
                bitmap.getHeight(),
                matrix,
                true);

        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return dstBitmap;
    }

    private Bitmap rotateBitmap(Bitmap bitmap, float rotationDegrees) {
        Matrix matrix = new Matrix();
        // Rotates by the negative of the reported angle; for example, rotationDegrees 90 gives a
        // -90 degree matrix rotation.
        matrix.preRotate(-rotationDegrees);
        Bitmap dstBitmap = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.getWidth(),
                bitmap.getHeight(),
                matrix,
                true
        );
        // createBitmap can hand back its source unchanged (for example at 0 degrees). The copy
        // keeps the recycle below from destroying the returned bitmap.
        if (dstBitmap == bitmap) {
            dstBitmap = bitmap.copy(bitmap.getConfig(), true);
        }

        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }

        return dstBitmap;
    }

    private Observable<BitmapPhoto> takeScaledPhoto(float scale) {
        return fotoapparat
                .takePicture()
                .toBitmap(scaled(scale))
                .adapt(toObservable());
    }

    private Resolution selectResolution(Iterable<Resolution> resolutionList) {
        LinkedList<Resolution> supportedResolutionList = new LinkedList<>();

        for (Resolution resolution : resolutionList) {
            supportedResolutionList.add(resolution);
        }

        // Sorts ascending by area, then walks from the largest down and returns the first size at
        // most 1440 px wide. For example, 4032x3024, 1920x1080 and 1280x720 give 1280x720.
        Collections.sort(supportedResolutionList, (o1, o2) -> (o2.getArea() < o1.getArea()) ? 1 : -1);

        for (int i = supportedResolutionList.size() - 1; i >= 0; i--) {
            Resolution resolution = supportedResolutionList.get(i);

            if (1440 >= resolution.width) {
                return resolution;
            }
        }

        // Used only when every supported width exceeds 1440.
        return highestResolution().invoke(resolutionList);
    }

    /**
     * Receives both Fotoapparat camera errors and failed captures. The error dialog, whose OK
     * button finishes the screen, is skipped while the activity is already finishing.
     */
    private void handleCameraError(Throwable throwable) {
        Log.w(TAG, "Camera error: " + throwable.getMessage());
        Bundle bundle = new Bundle();
        bundle.putString("Error", throwable.getLocalizedMessage());
        if (!isFinishing()) {
            showCameraSetupErrorAlert();
        }
    }

    private void showCameraSetupErrorAlert() {
        UIHelpers.showOneButtonDialog(this, R.drawable.ic_reject, R.string.something_went_wrong_try_again, R.string.text_ok, view -> finish());
    }

    private void showSavingPhotoErrorAlert() {
        UIHelpers.showOneButtonDialog(this, R.drawable.ic_reject, R.string.something_went_wrong_try_again, R.string.text_ok, view -> finish());
    }

    @Override
    public void onBackPressed() {
        // In preview mode, back discards the capture and returns to the live camera instead of
        // leaving the screen.
        if (previewBitmap != null) {
            togglePreviewUI(false);
            startCameraOrRequestPermissions();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.camera_ivTakePhoto)
    public void onTakePhotoClick() {
        // Hides the shutter and tips and shows the taking-photo group for as long as the capture
        // pipeline runs.
        ivTakePhoto.setVisibility(View.INVISIBLE);
        tvTips.setVisibility(View.GONE);
        groupTakingPhoto.setVisibility(View.VISIBLE);

        compositeSubscription.add(takePhoto()
                .subscribe(bitmap -> {
                    previewBitmap = bitmap;
                    ivPreview.setImageBitmap(bitmap);
                    if (shouldCheckFaceDetection()) {
                        // A missing detection result counts as no face; exactly one face opens the
                        // preview, and more than one triggers a retake.
                        if (faceDetectionResult != null && faceDetectionResult.numberOfFacesDetected > 0) {
                            showPhotoPreview(true, faceDetectionResult.numberOfFacesDetected > 1);
                        } else {
                            showPhotoPreview(false, false);
                        }
                    } else {
                        togglePreviewUI(true);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    handleCameraError(throwable);
                }));
    }

    private boolean shouldCheckFaceDetection() {
        // Neck area and product photos skip face detection; every other type requires exactly one
        // face.
        return photoType != PhotoType.NECK_AREA && photoType != PhotoType.PRODUCT_PHOTO;
    }

    @OnClick(R.id.header_bar_ivLeftButton)
    public void onHeaderLeftButtonClick() {
        onBackPressed();
    }

    @OnClick(R.id.header_bar_btnRightButton)
    public void onHeaderRightButtonClick() {
        // Cancel closes the screen without setting a result.
        finish();
    }

    @OnClick(R.id.camera_btnNext)
    public void onNextClick() {
        // For skin analysis with notifications disabled, the user is asked once before saving. The
        // dialog's buttons set the flag, so the next call goes straight to saving.
        if (isSkinAnalysis &&
                !userAnsweredNotificationPermission &&
                !NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            showNotificationPermissionRationaleDialog();
        } else {
            compositeSubscription.add(savePhotoToFile().subscribe(filePath -> {
                Bundle bundle = new Bundle();
                bundle.putInt(EXTRA_PHOTO_TYPE, photoType.ordinal());
                bundle.putString(RESULT_EXTRA_CAPTURED_PHOTO_PATH, filePath);

                // Landmarks are added only when a detection result with points exists; types that
                // skip detection return just the type and path.
                if (faceDetectionResult != null &&
                        faceDetectionResult.points != null) {
                    bundle.putString(RESULT_EXTRA_FACE_DETECTION_LANDMARKS, Parser.getInstance().toJson(faceDetectionResult.points));
                }
                Navigator.returnResultOK(CameraActivity.this, bundle);
            }, throwable -> {
                Log.e(TAG, throwable.getLocalizedMessage(), throwable);
                // The error alert is shown only while the activity is still alive.
                if (!isFinishing() && !isDestroyed()) {
                    showSavingPhotoErrorAlert();
                }
            }));
        }
    }

    private Observable<String> savePhotoToFile() {
        // Writes a copy of capturedBitmap, the unmirrored image, taken here on the UI thread, with
        // its capture time on an io thread and emits the returned path on the main thread.
        Bitmap photo = capturedBitmap.copy(capturedBitmap.getConfig(), false);
        // Copied into a local because clearPreview can reset the field to 0 before the io thread
        // runs.
        long timestamp = capturedTimestamp;
        return Observable.fromCallable(() -> GeneralHelpers.savePhoto(this, photo, timestamp))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected TransitionType shouldFinishWithTransitionType() {
        // Closes with the slide-in-bottom transition defined by the base activity.
        return TransitionType.SLIDE_IN_BOTTOM;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_camera;
    }
}

/*
 * Lets the user fill one photo per slot (front face, left face, right face, neck area), add a note
 * and submit them as a selfie log, or shows an existing log read-only. Chosen photos are held as
 * local files in photoMap, keyed by PhotoType. Camera and gallery results come back through
 * onActivityResult into updateSelfiePhoto, which fills the map and toggles the submit button. On
 * submit every file is uploaded in parallel, the storage paths are zipped into one SelfieLog with
 * the note and date, and the log is saved through the repository. When a SelfieLog arrives in the
 * extras, updateUI loads its stored images and locks editing, so no photos are added and submit is
 * hidden.
 */
package com.talvafen.screens.selfie;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talvafen.R;
import com.talvafen.analytics.Analytics;
import com.talvafen.base.BaseActivity;
import com.talvafen.base.glide.GlideApp;
import com.talvafen.configs.PhotoType;
import com.talvafen.configs.TransitionType;
import com.talvafen.data.Repositories;
import com.talvafen.data.base.Parser;
import com.talvafen.data.models.selfie.domain.SelfieLog;
import com.talvafen.data.models.selfie.domain.SelfiePhoto;
import com.talvafen.eventbus.ShowDiaryEvent;
import com.talvafen.eventbus.UserLogEvent;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.diary.DiaryPagerAdapter;
import com.talvafen.services.StorageService;
import com.talvafen.ui.custom.CTAButton;
import com.talvafen.utils.GeneralHelpers;
import com.talvafen.utils.PrefHelpers;
import com.talvafen.utils.UIHelpers;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelfieLogActivity extends BaseActivity {

    /**
     * Intent extra keys read in getIntentData: a JSON-encoded SelfieLog that selects view-only
     * mode, the value date stamped onto a new log, and a flag stored in openFromDiary.
     */
    public static final String EXTRA_SELFIE_LOG = "EXTRA_SELFIE_LOG";
    public static final String EXTRA_VALUE_DATE = "EXTRA_VALUE_DATE";
    public static final String EXTRA_OPEN_FROM_DIARY = "EXTRA_OPEN_FROM_DIARY";
    private static final String TAG = "SelfieLogActivity";

    @BindView(R.id.header_bar_tvTitle)
    TextView tvTitle;

    @BindView(R.id.selfie_log_ivFrontFace)
    ImageView ivFrontFace;

    @BindView(R.id.selfie_log_ivLeftFace)
    ImageView ivLeftFace;

    @BindView(R.id.selfie_log_ivRightFace)
    ImageView ivRightFace;

    @BindView(R.id.selfie_log_ivNeckArea)
    ImageView ivNeckArea;

    @BindView(R.id.selfie_log_ivRemoveFrontFace)
    ImageView ivRemoveFrontFace;

    @BindView(R.id.selfie_log_ivRemoveLeftFace)
    ImageView ivRemoveLeftFace;

    @BindView(R.id.selfie_log_ivRemoveRightFace)
    ImageView ivRemoveRightFace;

    @BindView(R.id.selfie_log_ivRemoveNeckArea)
    ImageView ivRemoveNeckArea;

    @BindView(R.id.selfie_log_etNote)
    EditText etNote;

    @BindView(R.id.selfie_log_btnSubmit)
    CTAButton btnSubmit;

    @BindView(R.id.selfie_log_containerView)
    View containerView;

    @BindView(R.id.disable_view)
    View disableView;

    @BindView(R.id.view_only_disable_view)
    View viewOnlyDisableView;

    /**
     * Local file chosen for each slot and waiting for upload. A put replaces an earlier file, so
     * there is at most one file per PhotoType. Submit is enabled only while the map has entries,
     * and its size is the number of uploads.
     */
    private HashMap<PhotoType, File> photoMap;

    /**
     * Non-null only when an existing log was passed in. That switches the screen to view-only
     * mode.
     */
    private SelfieLog selfieLog;
    /**
     * Copied onto the new log. When it is null, onSubmitSuccess checks how many logs the user has.
     */
    private String valueDate;
    private boolean openFromDiary;

    @Override
    protected void getIntentData(Bundle extras) {
        // A missing extra leaves selfieLog null, which means a new log is being created.
        String selfieLogJson = extras.getString(EXTRA_SELFIE_LOG, null);
        if (selfieLogJson != null)
            selfieLog = Parser.getInstance().parseSelfieLog(selfieLogJson);
        valueDate = extras.getString(EXTRA_VALUE_DATE, null);
        openFromDiary = extras.getBoolean(EXTRA_OPEN_FROM_DIARY, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupUI();
        photoMap = new HashMap<>();

        // Only an existing log fills the slots. A new log starts with the layout's default icons
        // and an empty photoMap.
        if (selfieLog != null)
            updateUI();
    }

    private void updateUI() {
        if (selfieLog == null)
            return;

        // An existing log is shown, not edited: the view-only overlay is shown, the note field is
        // locked and the submit button is removed.
        viewOnlyDisableView.setVisibility(View.VISIBLE);
        etNote.setEnabled(false);
        btnSubmit.setVisibility(View.GONE);

        // The dimension is in pixels and truncated to an int for the rounded-corner transform.
        int radius = (int) getResources().getDimension(R.dimen.selfie_corners_radius);

        loadFirebaseStorageImage(selfieLog.frontFaceImage, ivFrontFace, radius);

        loadFirebaseStorageImage(selfieLog.leftFaceImage, ivLeftFace, radius);

        loadFirebaseStorageImage(selfieLog.rightFaceImage, ivRightFace, radius);

        loadFirebaseStorageImage(selfieLog.neckImage, ivNeckArea, radius);

        if (!TextUtils.isEmpty(selfieLog.notes))
            etNote.setText(selfieLog.notes);
    }

    private void loadFirebaseStorageImage(SelfiePhoto photo, ImageView imageView, int radius) {
        // A photo missing either its file name or its base path is skipped, so that slot keeps its
        // layout default image.
        if (photo != null && !TextUtils.isEmpty(photo.fileName) && !TextUtils.isEmpty(photo.basePath)) {
            Object firebaseReference = GeneralHelpers.getStorageReferenceFromPhoto(photo, true);
            GlideApp.with(this)
                    .load(firebaseReference)
                    .defaultPlaceholderAndFallback(this)
                    .centerCropWithRoundedCorners(radius)
                    .into(imageView);
        }
    }

    private void setupUI() {
        tvTitle.setText(R.string.title_selfie_log);
    }

    /**
     * Bound to the header's left button. It closes the screen without saving anything.
     */
    @OnClick(R.id.header_bar_ivLeftButton)
    public void onHeaderRightButtonClick() {
        finish();
    }

    @OnClick(R.id.selfie_log_ivFrontFace)
    public void onFrontFaceClick() {
        onPhotoClick(PhotoType.FRONT_FACE);
    }

    @OnClick(R.id.selfie_log_ivLeftFace)
    public void onLeftFaceClick() {
        onPhotoClick(PhotoType.LEFT_FACE);
    }

    @OnClick(R.id.selfie_log_ivRightFace)
    public void onRightFaceClick() {
        onPhotoClick(PhotoType.RIGHT_FACE);
    }

    @OnClick(R.id.selfie_log_ivNeckArea)
    public void onNeckAreaClick() {
        onPhotoClick(PhotoType.NECK_AREA);
    }

    /**
     * Each remove icon asks for confirmation before clearing its slot.
     */
    @OnClick(R.id.selfie_log_ivRemoveLeftFace)
    public void onRemoveLeftFaceClick() {
        showDeletePhotoDialog(PhotoType.LEFT_FACE);
    }

    @OnClick(R.id.selfie_log_ivRemoveFrontFace)
    public void onRemoveFrontFaceClick() {
        showDeletePhotoDialog(PhotoType.FRONT_FACE);
    }

    @OnClick(R.id.selfie_log_ivRemoveRightFace)
    public void onRemoveRightFaceClick() {
        showDeletePhotoDialog(PhotoType.RIGHT_FACE);
    }

    @OnClick(R.id.selfie_log_ivRemoveNeckArea)
    public void onRemoveNeckAreaClick() {
        showDeletePhotoDialog(PhotoType.NECK_AREA);
    }

    @OnClick(R.id.selfie_log_btnSubmit)
    public void onSubmitClick() {
        // Nothing has been chosen, so there is nothing to upload. This return also guarantees that
        // the zip below gets a non-empty list.
        if (photoMap.values().size() == 0)
            return;

        etNote.clearFocus();
        UIHelpers.dismissKeyboard(this, etNote);

        // Counted before the async chain starts, so the analytics count is the number of photos
        // submitted. For example, front, left and neck chosen gives 3.
        int uploadTask = photoMap.values().size();

        // While disableView is visible, onBackPressed ignores back presses. Only the error path
        // hides it again; on success the screen closes.
        disableView.setVisibility(View.VISIBLE);
        btnSubmit.toggleLoadingIndicator(true);
        btnSubmit.setTitle(R.string.text_submitting);

        // Upload each selected photo, then zip the results into (type, storage path) pairs
        List<Observable<Pair<PhotoType, String>>> imageUploadObservableList = new ArrayList<>();
        // Each upload carries its own PhotoType in the pair. Zip hands results back as a plain
        // Object array, and that type is what routes each path to the right field of the log.
        for (PhotoType type : photoMap.keySet()) {
            File uploadFile = photoMap.get(type);

            // Uploads go under the storage key selfie-logs/ followed by the local file name.
            Observable<Pair<PhotoType, String>> uploadObservable = upload(String.format("selfie-logs/%s", uploadFile.getName()), uploadFile)
                    .map(photoUrl -> new Pair<>(type, photoUrl))
                    .subscribeOn(Schedulers.io());

            imageUploadObservableList.add(uploadObservable);
        }

        // Zip emits once every upload has emitted. If any single upload fails, the whole chain
        // errors and no log is saved.
        compositeDisposable.add(Observable.zip(imageUploadObservableList, objects -> {
            // The zipper receives Object[], so each element is cast back to the pair type built in
            // the loop above.
            Pair<PhotoType, String>[] outputList = new Pair[objects.length];
            for (int i = 0; i < objects.length; i++) {
                outputList[i] = (Pair<PhotoType, String>) objects[i];
            }
            return outputList;
        })

                .map(pairs -> {
                    SelfieLog log = new SelfieLog();

                    log.valueDate = valueDate;

                    for (Pair<PhotoType, String> pair : pairs) {
                        String photoUrl = pair.second;
                        // Slots that had no photo are never visited here, so their fields on the
                        // new log stay null.
                        SelfiePhoto photo = SelfiePhoto.fromStoragePath(photoUrl);

                        switch (pair.first) {
                            case FRONT_FACE:
                                log.frontFaceImage = photo;
                                break;

                            case LEFT_FACE:
                                log.leftFaceImage = photo;
                                break;

                            case RIGHT_FACE:
                                log.rightFaceImage = photo;
                                break;

                            case NECK_AREA:
                                log.neckImage = photo;
                                break;
                        }
                    }

                    // The note is trimmed, so a whitespace-only note becomes empty and log.notes
                    // stays unset.
                    String note = etNote.getText().toString().trim();
                    if (!TextUtils.isEmpty(note))
                        log.notes = note;

                    return log;
                })

                .flatMap(log -> Repositories.getInstance().selfieLogRepository.saveAll(Collections.singletonList(log)))

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> {
                    // Runs after both success and error to restore the button label and spinner.
                    btnSubmit.toggleLoadingIndicator(false);
                    btnSubmit.setTitle(R.string.text_submit);
                })

                .subscribe(logs -> {
                    // May post the first-selfie diary event before the success dialog appears.
                    onSubmitSuccess();
                    Analytics.logEvent("General", "action_completed",
                            Analytics.newPropertyBuilder()
                                    .setProperty("action", "selfie_log")
                                    .setProperty("selfie_count", String.valueOf(uploadTask))
                                    .build());
                    // The screen closes and UserLogEvent is posted only from the dialog's
                    // callback, not straight after the save.
                    UIHelpers.showNoButtonDialog(this, R.drawable.ic_valid, R.string.selfie_log_submitted_success, dialog -> {
                        finish();
                        Log.d("USER_LOGS", "selfie log submitted");
                        EventBus.getDefault().post(new UserLogEvent());
                    });
                }, error -> {
                    Log.e(TAG, error.getLocalizedMessage(), error);

                    // Input is unblocked so the user can retry. photoMap is kept, so another
                    // submit uploads every photo again.
                    disableView.setVisibility(View.GONE);
                    UIHelpers.showOneButtonDialog(this, R.drawable.ic_reject, R.string.something_went_wrong_try_again,
                            R.string.text_ok, null);
                }));
    }

    private void onSubmitSuccess() {
        // Only a log submitted without a value date checks the count.
        if (valueDate != null) {
            return;
        }

        compositeDisposable.add(Repositories.getInstance().selfieLogRepository.countUserSelfieLogs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> {
                    // A count of exactly 1 after saving means this was the user's first selfie
                    // log. The diary is then asked to open on the Photos tab, using a sticky event
                    // so a subscriber that registers later still receives it.
                    if (count == 1) {
                        // first selfie, show diary and Photos tab
                        ShowDiaryEvent event = new ShowDiaryEvent(DiaryPagerAdapter.DiaryTab.PHOTOS, true);
                        EventBus.getDefault().postSticky(event);
                    }

                }, error -> Log.e(TAG, error.getLocalizedMessage(), error)));

    }

    /**
     * Wraps StorageService's upload in an Observable that emits one storage path and then
     * completes. setCancellable ties disposal of this Observable to disposing the inner upload
     * subscription. onError is skipped once disposed, because RxJava would otherwise treat the
     * error as undeliverable.
     */
    private Observable<String> upload(String fileName, File file) {
        return Observable.create(emitter -> emitter.setCancellable(StorageService.INSTANCE.uploadPrivateFile(fileName, file)
                .subscribe(storageUploadFileResult -> {
                    eu.davidea.flexibleadapter.utils.Log.i("GET_URL", "Successfully uploaded: " + storageUploadFileResult.getKey());

                    // Builds the private path from the current user's cognitoId and the returned
                    // key. For example, key selfie-logs/a.jpg gives
                    // private/<cognitoId>/selfie-logs/a.jpg.
                    String result = "private/" + PrefHelpers.getCurrentUserInfo().cognitoId + "/" + storageUploadFileResult.getKey();
                    emitter.onNext(result);
                    emitter.onComplete();
                }, failure -> {
                    eu.davidea.flexibleadapter.utils.Log.i("GET_URL", "Upload failed", failure);
                    if (!emitter.isDisposed()) {
                        emitter.onError(failure);
                    }
                })::dispose));
    }

    private void onPhotoClick(PhotoType photoType) {
        // Tapping a filled slot opens the delete dialog instead of replacing the photo.
        if (photoMap.get(photoType) != null) {
            switch (photoType) {
                case FRONT_FACE:
                    onRemoveFrontFaceClick();
                    return;

                case LEFT_FACE:
                    onRemoveLeftFaceClick();
                    return;

                case RIGHT_FACE:
                    onRemoveRightFaceClick();
                    return;

                case NECK_AREA:
                    onRemoveNeckAreaClick();
                    return;
            }
        }

        // Each option label is paired by index with the listener at the same position in
        // listeners.
        String[] items = new String[]{
                getString(R.string.take_picture_option),
                getString(R.string.choose_from_gallery_option)
        };

        // The camera screen returns with request code 1002 and a photo type extra. The gallery
        // picker uses the request code of this PhotoType so the result can be mapped back to its
        // slot.
        View.OnClickListener[] listeners = new View.OnClickListener[]{
                v -> Navigator.showCameraScreen(this, photoType),
                v -> Navigator.showImagePickerScreen(this, photoType.getRequestCode())
        };

        UIHelpers.showBottomSheet(this, items, null, listeners);
    }

    private void showDeletePhotoDialog(PhotoType photoType) {
        // The slot is reset to its placeholder icon and removed from photoMap only when Delete is
        // confirmed. Cancel does nothing.
        UIHelpers.showTwoButtonsDialog(this, R.string.delete_photo_title, 0, R.string.text_delete, view -> {
            switch (photoType) {
                case FRONT_FACE:
                    ivFrontFace.setImageResource(R.drawable.ic_front_face);
                    ivRemoveFrontFace.setVisibility(View.GONE);
                    break;

                case LEFT_FACE:
                    ivLeftFace.setImageResource(R.drawable.ic_left_face);
                    ivRemoveLeftFace.setVisibility(View.GONE);
                    break;

                case RIGHT_FACE:
                    ivRightFace.setImageResource(R.drawable.ic_right_face);
                    ivRemoveRightFace.setVisibility(View.GONE);
                    break;

                case NECK_AREA:
                    ivNeckArea.setImageResource(R.drawable.ic_neck);
                    ivRemoveNeckArea.setVisibility(View.GONE);
                    break;
            }

            photoMap.remove(photoType);
            checkAndToggleSubmitButton();

        }, R.string.text_cancel, null);
    }

    private void checkAndToggleSubmitButton() {
        // Enabled whenever at least one slot holds a file.
        btnSubmit.setEnabled(photoMap.values().size() > 0);
    }

    /**
     * Tapping outside the note field hides the keyboard.
     */
    @OnClick({2131297770, R.id.selfie_log_containerView})
    public void onContainerViewClick() {
        UIHelpers.dismissKeyboard(this, etNote);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // photo taken with the camera screen
            case 1002:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Bundle extras = data.getExtras();
                    // The slot is chosen by the ordinal stored in EXTRA_PHOTO_TYPE. A missing
                    // value defaults to 0, which is the first PhotoType constant.
                    PhotoType photoType = PhotoType.values()[extras.getInt("EXTRA_PHOTO_TYPE", 0)];
                    updateSelfiePhoto(photoType, extras.getString("RESULT_EXTRA_CAPTURED_PHOTO_PATH"));
                }
                break;

            // photo picked from the gallery, one request code per photo type
            case 1003:
            case 1004:
            case 1005:
            case 1006:
                if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                    Uri imageUri = data.getData();
                    // Maps the request code back to its PhotoType with a linear search. A code
                    // that matches no type is ignored.
                    for (PhotoType type : PhotoType.values()) {
                        if (type.getRequestCode() == requestCode) {
                            handleImageFromPicker(imageUri, type);
                            break;
                        }
                    }
                }
                break;
        }
    }

    private void handleImageFromPicker(Uri uri, PhotoType photoType) {
        // Decodes the picked image into a bitmap fitted inside 1440x1920 with centerInside, which
        // keeps the aspect ratio. The bitmap is saved to a file stamped with the current time,
        // then handled exactly like a camera capture.
        GlideApp.with(this)
                .asBitmap()
                .load(uri)
                .defaultPlaceholderAndFallback(this)
                .centerInside()
                .into(new CustomTarget<Bitmap>(1440, 1920) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        Log.i(TAG, "Bitmap size: W=" + resource.getWidth() + ", H=" + resource.getHeight());
                        try {
                            // Save bitmap to a file
                            String fileName = GeneralHelpers.savePhoto(SelfieLogActivity.this, resource, System.currentTimeMillis());
                            updateSelfiePhoto(photoType, fileName);
                        } catch (IOException e) {
                            Log.e(TAG, e.getLocalizedMessage(), e);
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }

                    // A failed decode leaves the slot unchanged, and nothing is shown to the user.
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {

                    }
                });
    }

    private void updateSelfiePhoto(PhotoType photoType, String imagePath) {
        // Empty or null paths are ignored, so a result with no file changes nothing.
        if (TextUtils.isEmpty(imagePath))
            return;

        File photoFile = new File(imagePath);

        switch (photoType) {
            case FRONT_FACE:
                loadSelfiePhotoInto(photoFile, ivFrontFace);
                ivRemoveFrontFace.setVisibility(View.VISIBLE);
                break;

            case LEFT_FACE:
                loadSelfiePhotoInto(photoFile, ivLeftFace);
                ivRemoveLeftFace.setVisibility(View.VISIBLE);
                break;

            case RIGHT_FACE:
                loadSelfiePhotoInto(photoFile, ivRightFace);
                ivRemoveRightFace.setVisibility(View.VISIBLE);
                break;

            case NECK_AREA:
                loadSelfiePhotoInto(photoFile, ivNeckArea);
                ivRemoveNeckArea.setVisibility(View.VISIBLE);
                break;
        }

        // Replaces any earlier file for this slot, then re-evaluates the submit button.
        photoMap.put(photoType, photoFile);
        checkAndToggleSubmitButton();
    }

    private void loadSelfiePhotoInto(File file, ImageView imageView) {
        // Local previews use radius_big, while view-only images use selfie_corners_radius.
        int radius = (int) getResources().getDimension(R.dimen.radius_big);
        GlideApp.with(this)
                .load(file)
                .defaultPlaceholderAndFallback(this)
                .centerCropWithRoundedCorners(radius)
                .into(imageView);
    }

    @Override
    protected TransitionType shouldFinishWithTransitionType() {
        return TransitionType.SLIDE_IN_BOTTOM;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_selfie_log;
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the submitting overlay is visible, so the screen cannot close
        // mid-upload.
        if (disableView.getVisibility() == View.VISIBLE)
            return;
        super.onBackPressed();
    }
}

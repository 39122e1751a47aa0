/*
 * Reads the photo list and the viewing modes from intent extras; onCreate then builds the header
 * and the optional analysis tabs and shows the photo at currentPhotoIndex. Tab changes call
 * showPhoto, which keeps currentPhotoIndex as the shared state that the delete action reads.
 * Deleting asks for confirmation first. A product photo is handed back to the caller as JSON,
 * while a selfie photo is deleted through the selfie log repository and the screen closes from the
 * confirmation dialog's callback.
 */
package com.talvafen.screens.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.tabs.TabLayout;
import com.talvafen.R;
import com.talvafen.base.BaseActivity;
import com.talvafen.base.glide.GlideApp;
import com.talvafen.configs.PhotoType;
import com.talvafen.data.Repositories;
import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.StashProductType;
import com.talvafen.data.models.selfie.domain.SelfiePhoto;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.analysis.SkinAnalysisReportActivity;
import com.talvafen.screens.analysis.SkinAnalysisScoreStatus;
import com.talvafen.utils.GeneralHelpers;
import com.talvafen.utils.UIHelpers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows one photo full screen, zoomable: a diary selfie (which can be deleted from its selfie
 * log), the four skin analysis images (one tab each, with the analysis score status) or a
 * product photo (whose deletion is returned to the caller).
 */
public class PhotoViewerActivity extends BaseActivity {
    private static final String TAG = PhotoViewerActivity.class.getSimpleName();

    /**
     * Extras read in getIntentData; the two enum extras carry ordinals as ints.
     */
    public static final String EXTRA_SELFIE_LOG_ID = "EXTRA_SELFIE_LOG_ID";
    public static final String EXTRA_SELFIE_PHOTO = "EXTRA_SELFIE_PHOTO";
    public static final String EXTRA_SELFIE_PHOTO_TYPE = "EXTRA_SELFIE_PHOTO_TYPE";
    public static final String EXTRA_PHOTOS = "EXTRA_PHOTOS";
    public static final String EXTRA_INITIAL_PHOTO_INDEX = "EXTRA_INITIAL_PHOTO_INDEX";
    public static final String EXTRA_SKIN_ANALYSIS_SCORE_STATUS = "EXTRA_SKIN_ANALYSIS_SCORE_STATUS";
    public static final String EXTRA_DELETABLE = "EXTRA_DELETABLE";
    /**
     * Result key that holds the deleted product photo as JSON.
     */
    public static final String RESULT_EXTRA_DELETED_PHOTO = "RESULT_EXTRA_DELETED_PHOTO";

    @BindView(R.id.photo_viewer_ivPhoto)
    PhotoView ivPhoto;
    @BindView(R.id.photo_viewer_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.photo_viewer_tvStatus)
    TextView tvStatus;

    private int selfieLogId;
    /**
     * Null unless passed. Null gives the generic title and the selfie image lookup.
     */
    private PhotoType photoType;
    /**
     * Starts empty, so showPhoto and onDeleteClick see no photo when neither photo extra is given.
     */
    private List<SelfiePhoto> photos = new ArrayList<>();
    private int currentPhotoIndex;
    /**
     * Non-null only for skin analysis, where it turns on the tabs and the status label.
     */
    private SkinAnalysisScoreStatus scoreStatus;
    private boolean deletable;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_photo_viewer;
    }

    @Override
    protected void getIntentData(Bundle extras) {
        selfieLogId = extras.getInt(EXTRA_SELFIE_LOG_ID, 0);
        if (extras.containsKey(EXTRA_SELFIE_PHOTO_TYPE)) {
            // The int is an ordinal; an out-of-range value throws ArrayIndexOutOfBoundsException.
            photoType = PhotoType.values()[extras.getInt(EXTRA_SELFIE_PHOTO_TYPE)];
        }
        String photoJson = extras.getString(EXTRA_SELFIE_PHOTO);
        String photosJson = extras.getString(EXTRA_PHOTOS);
        // A list in EXTRA_PHOTOS wins over a single EXTRA_SELFIE_PHOTO. Example: with both present
        // the parsed list is used; with only the single one present, a one-element list.
        if (!TextUtils.isEmpty(photosJson)) {
            photos = Parser.getInstance().parsePhotos(photosJson);
        } else if (!TextUtils.isEmpty(photoJson)) {
            photos = Collections.singletonList(Parser.getInstance().parseSelfiePhoto(photoJson));
        }
        // Not checked here; showPhoto ignores an index outside the list.
        currentPhotoIndex = extras.getInt(EXTRA_INITIAL_PHOTO_INDEX, 0);
        if (extras.containsKey(EXTRA_SKIN_ANALYSIS_SCORE_STATUS)) {
            scoreStatus = SkinAnalysisScoreStatus.values()[extras.getInt(EXTRA_SKIN_ANALYSIS_SCORE_STATUS)];
        }
        // Only the skin analysis images are sent as read-only; diary selfies can be deleted.
        deletable = extras.getBoolean(EXTRA_DELETABLE, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupUI();
        showPhoto(currentPhotoIndex);
    }

    private void setupUI() {
        setHeaderBarLeftIcon(R.drawable.ripple_ic_back, View.VISIBLE);
        // The trash icon is hidden when deletion is not allowed, and onDeleteClick also checks the
        // flag.
        setHeaderBarRightIcon(R.drawable.ic_trash, deletable ? View.VISIBLE : View.GONE);
        setHeaderBarTitle(getString(photoType != null ? photoType.getTitleResId() : R.string.photo_viewer_title));

        // The skin analysis list holds one image per SkinAnalysisImageType, in ordinal order.
        if (scoreStatus != null) {
            for (SkinAnalysisReportActivity.SkinAnalysisImageType type : SkinAnalysisReportActivity.SkinAnalysisImageType.values()) {
                // Tab positions equal the type ordinals, so a selected tab's position is also the
                // photo index. The tab that matches the starting index is added as selected.
                tabLayout.addTab(tabLayout.newTab().setText(type.getTitleResId()), type.ordinal() == currentPhotoIndex);
            }
            tabLayout.setVisibility(View.VISIBLE);
            // The listener is added after the tabs, so the initial selection does not call
            // showPhoto; onCreate shows the first photo itself.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    showPhoto(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });

            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(scoreStatus.getTitleResId());
            tvStatus.setTextColor(getResources().getColor(scoreStatus.getTitleColorResId()));
            UIHelpers.setBackgroundTintColor(tvStatus, scoreStatus.getBgColorResId());
        }
    }

    private void showPhoto(int index) {
        // An index outside the list is ignored and the current photo stays, e.g. index 4 with four
        // photos.
        if (photos == null || index < 0 || index >= photos.size()) {
            return;
        }
        // Stored so that a later delete acts on the photo on screen.
        currentPhotoIndex = index;
        SelfiePhoto photo = photos.get(index);
        // Product photos are resolved as MANUAL product images; every other type goes through the
        // photo lookup.
        Object imgRef = photoType == PhotoType.PRODUCT_PHOTO
                ? GeneralHelpers.getStorageReferenceFromProduct(photo, StashProductType.MANUAL, false)
                : GeneralHelpers.getStorageReferenceFromPhoto(photo, false);
        GlideApp.with(this)
                .load(imgRef)
                .defaultPlaceholderAndFallback(this)
                .into(ivPhoto);
    }

    @OnClick(R.id.header_bar_ivRightButton)
    public void onDeleteClick() {
        if (!deletable || photos == null || photos.isEmpty()) {
            return;
        }
        // The photo is captured now, so the dialog deletes the one shown when it opened.
        SelfiePhoto photo = photos.get(currentPhotoIndex);
        UIHelpers.showTwoButtonsDialog(this, R.string.delete_photo_title, R.string.delete_photo_prompt,
                R.string.text_delete, view -> deletePhoto(photo),
                R.string.text_cancel, null);
    }

    private void deletePhoto(SelfiePhoto photo) {
        // No request is made for product photos; the photo goes back in the result bundle instead.
        if (photoType == PhotoType.PRODUCT_PHOTO) {
            // The product screen removes the photo from its product when it gets this back.
            Bundle bundle = new Bundle();
            bundle.putString(RESULT_EXTRA_DELETED_PHOTO, Parser.getInstance().toJson(photo));
            Navigator.returnResultOK(this, bundle);
            return;
        }

        // The loading indicator is hidden by doOnTerminate after success or failure.
        showLoading(R.string.text_loading);
        // The delete needs the selfie log id, the photo id and the photo type.
        compositeDisposable.add(Repositories.getInstance().selfieLogRepository
                .deleteSelfieLogPhoto(selfieLogId, photo.id, photoType)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(this::hideLoading)
                .subscribe(() -> UIHelpers.showNoButtonDialog(this, R.drawable.ic_valid,
                                R.string.text_deleted, dialogInterface -> finish()),
                        e -> {
                            // On failure the screen stays open and shows an error dialog.
                            Log.e(TAG, e.getLocalizedMessage(), e);
                            UIHelpers.showUnknownErrorDialog(this, null);
                        }));
    }

    @OnClick(R.id.header_bar_ivLeftButton)
    public void onBackClick() {
        finish();
    }
}

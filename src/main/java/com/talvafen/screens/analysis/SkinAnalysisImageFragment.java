/*
 * Shows one skin analysis photo along with its title and a colored score-status label. newInstance
 * stores the report images as JSON and the image type and score status as enum ordinals in the
 * fragment arguments; getArgumentsData restores them. onViewCreated calls updateUI, which picks
 * the photo matching the image type, loads it with Glide, and styles the status label. Tapping the
 * status label or the info icon opens an explanation dialog, and tapping the image opens the photo
 * viewer with the same three values.
 */
package com.talvafen.screens.analysis;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.base.BaseFragment;
import com.talvafen.base.glide.GlideApp;
import com.talvafen.data.base.Parser;
import com.talvafen.data.models.analysis.domain.SkinAnalysisReportImages;
import com.talvafen.data.models.selfie.domain.SelfiePhoto;
import com.talvafen.navigation.Navigator;
import com.talvafen.utils.GeneralHelpers;
import com.talvafen.utils.UIHelpers;

public class SkinAnalysisImageFragment extends BaseFragment {

    private static final String ARG_SKIN_ANALYSIS_REPORT_IMAGES = "ARG_SKIN_ANALYSIS_REPORT_IMAGES";
    private static final String ARG_SKIN_ANALYSIS_IMAGE_TYPE = "ARG_SKIN_ANALYSIS_IMAGE_TYPE";
    private static final String ARG_SKIN_ANALYSIS_SCORE_STATUS = "ARG_SKIN_ANALYSIS_SCORE_STATUS";

    @BindView(R.id.fragment_skin_analysis_image_ivImage) ImageView ivImage;
    @BindView(R.id.fragment_skin_analysis_image_tvImageName) TextView tvImageName;
    @BindView(R.id.fragment_skin_analysis_image_tvStatus) TextView tvStatus;

    private SkinAnalysisReportImages images;
    private SkinAnalysisReportActivity.SkinAnalysisImageType imageType;
    private SkinAnalysisScoreStatus scoreStatus;

    public static SkinAnalysisImageFragment newInstance(SkinAnalysisReportImages skinAnalysisReportImages,
                                                        SkinAnalysisReportActivity.SkinAnalysisImageType imageType,
                                                        SkinAnalysisScoreStatus scoreStatus) {
        Bundle args = new Bundle();
        args.putString(ARG_SKIN_ANALYSIS_REPORT_IMAGES, Parser.getInstance().toJson(skinAnalysisReportImages));
        // Enums are stored by ordinal, so reordering the constants of either enum changes which
        // constant a saved argument restores to.
        args.putInt(ARG_SKIN_ANALYSIS_IMAGE_TYPE, imageType.ordinal());
        args.putInt(ARG_SKIN_ANALYSIS_SCORE_STATUS, scoreStatus.ordinal());
        SkinAnalysisImageFragment fragment = new SkinAnalysisImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getArgumentsData(Bundle bundle) {
        String imagesJson = bundle.getString(ARG_SKIN_ANALYSIS_REPORT_IMAGES, null);
        if (!TextUtils.isEmpty(imagesJson)) {
            images = Parser.getInstance().parseSkinAnalysisReportImages(imagesJson);
        }
        // A missing key reads as 0, which restores the first constant of each enum.
        imageType = SkinAnalysisReportActivity.SkinAnalysisImageType.values()[bundle.getInt(ARG_SKIN_ANALYSIS_IMAGE_TYPE, 0)];
        scoreStatus = SkinAnalysisScoreStatus.values()[bundle.getInt(ARG_SKIN_ANALYSIS_SCORE_STATUS, 0)];
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateUI();
    }

    private void updateUI() {
        // When the images JSON was missing, no photo loads, but the title and status are still set
        // below.
        if (images != null) {
            SelfiePhoto selectedPhoto = null;
            // Each image type reads its own photo field. Any type not handled here leaves
            // selectedPhoto null, so ivImage keeps whatever it showed before.
            switch (imageType) {
                case SPOTS:
                    selectedPhoto = images.pigmentsImage;
                    break;

                case PORES:
                    selectedPhoto = images.poresImage;
                    break;

                case TEXTURE:
                    selectedPhoto = images.texturesImage;
                    break;

                case FINE_LINES:
                    selectedPhoto = images.wrinklesImage;
                    break;
            }
            if (selectedPhoto != null) {
                GlideApp.with(this)
                        .load(GeneralHelpers.getStorageReferenceFromPhoto(selectedPhoto, true))
                        .defaultPlaceholderAndFallback(getBaseActivity())
                        .centerCrop()
                        .into(ivImage);
            }
        }
        tvImageName.setText(imageType.getTitleResId());
        tvStatus.setText(scoreStatus.getTitleResId());
        tvStatus.setTextColor(getResources().getColor(scoreStatus.getTitleColorResId()));
        // The status label's text, text color and background tint all come from the same score
        // status, so changing the status restyles all three together.
        UIHelpers.setBackgroundTintColor(tvStatus, scoreStatus.getBgColorResId());
    }

    @OnClick({R.id.fragment_skin_analysis_image_tvStatus, R.id.fragment_skin_analysis_image_ivInfo})
    public void onInfoClick() {
        UIHelpers.showBottomInformationDialog(getBaseActivity(),
                R.drawable.ic_info,
                R.string.skin_analysis_skin_score_status_info_title,
                new int[]{R.string.skin_analysis_skin_score_status_info_desc1, R.string.skin_analysis_skin_score_status_info_desc2, R.string.skin_analysis_skin_score_status_info_desc3});
    }

    @OnClick(R.id.fragment_skin_analysis_image_ivImage)
    public void onImageClick() {
        // Passes the same images, type and status this fragment shows; images may be null here if
        // the JSON argument was missing.
        Navigator.showSkinAnalysisPhotoViewerScreen(getBaseActivity(), images, imageType, scoreStatus);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_skin_analysis_image;
    }
}

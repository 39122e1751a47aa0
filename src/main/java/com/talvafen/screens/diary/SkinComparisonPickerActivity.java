/*
 * Hosts a DiaryPhotosFragment capped at two selections and keeps the latest selection that
 * fragment reports. The compare button is enabled only while exactly two photos are chosen. On
 * compare, the pair is ordered by creation time and handed to Navigator as single-photo left and
 * right lists.
 */
package com.talvafen.screens.diary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.base.BaseActivity;
import com.talvafen.base.TroveApp;
import com.talvafen.configs.Constants;
import com.talvafen.data.models.selfie.domain.ComparisonPhotosData;
import com.talvafen.data.models.selfie.domain.SelfiePhoto;
import com.talvafen.navigation.Navigator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Picks two diary photos to compare. The older photo goes on the left, the newer on the right.
 * Closing the comparison screen closes this picker too.
 */
public class SkinComparisonPickerActivity extends BaseActivity implements DiaryPhotosFragment.Interactor {

    /**
     * Passed to the fragment as its selection cap, and checked both when enabling the button and
     * again on click.
     */
    private static final int MAX_PHOTO_SELECTED_COUNT = 2;

    @BindView(R.id.header_bar_btnRightButton)
    Button btnCompare;

    private List<SelfiePhoto> selectedPhotos = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_skin_comparison_picker;
    }

    @Override
    protected void getIntentData(Bundle bundle) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeaderBarTitle(getString(R.string.skin_comparison_picker_title));
        setHeaderBarLeftIcon(R.drawable.ripple_ic_back, View.VISIBLE);
        setHeaderBarRightIcon(0, View.GONE);
        setHeaderBarRightButton(R.string.text_compare, View.VISIBLE);
        btnCompare.setEnabled(false);

        // On recreation the saved state is non-null and no new fragment is pushed, since the
        // framework restores the fragments it already holds.
        if (savedInstanceState == null) {
            pushFragment(DiaryPhotosFragment.newInstance(MAX_PHOTO_SELECTED_COUNT,
                    TroveApp.getInstance().isSubscribed()), null, false);
        }
    }

    @Override
    public void onSelfiePhotoSelectionChanged(int selectedCount, List<SelfiePhoto> photos) {
        // Copies the list, so later changes the fragment makes to its own list do not alter the
        // selection kept here.
        selectedPhotos = new ArrayList<>(photos);
        btnCompare.setEnabled(selectedCount == MAX_PHOTO_SELECTED_COUNT);
    }

    @OnClick(R.id.header_bar_btnRightButton)
    public void onCompareClick() {
        // The click is checked independently of the button's enabled state.
        if (selectedPhotos.size() != MAX_PHOTO_SELECTED_COUNT) {
            return;
        }
        List<SelfiePhoto> photos = new ArrayList<>(selectedPhotos);
        // Sorts ascending by creationTimeMillis, with a null time counted as 0 so it sorts first;
        // for times 500 and 200 the order becomes 200, 500, putting 200 on the left.
        Collections.sort(photos, Comparator.comparing(photo -> photo.creationTimeMillis != null ? photo.creationTimeMillis : 0L));

        ComparisonPhotosData data = new ComparisonPhotosData();
        data.leftPhotos = Collections.singletonList(photos.get(0));
        data.rightPhotos = Collections.singletonList(photos.get(1));
        Navigator.showSkinComparisonScreen(this, data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The comparison screen's close button returns OK; its back button returns to the picker.
        if (requestCode == Constants.RC_SKIN_COMPARISON && resultCode == RESULT_OK) {
            finish();
        }
    }

    @OnClick(R.id.header_bar_ivLeftButton)
    public void onBackClick() {
        finish();
    }
}

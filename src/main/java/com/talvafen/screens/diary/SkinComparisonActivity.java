/*
 * Shows two photo sets side by side for comparison. An intent extra holding ComparisonPhotosData
 * is parsed, each side's photos become timeline items in that side's list, and tapping an item
 * loads the matching photo into that side's PhotoView. After each list is laid out, its first item
 * is clicked in code, so both viewers start on the first photo.
 */
package com.talvafen.screens.diary;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.chrisbanes.photoview.PhotoView;
import com.talvafen.R;
import com.talvafen.base.BaseActivity;
import com.talvafen.base.glide.GlideApp;
import com.talvafen.data.base.Parser;
import com.talvafen.data.models.selfie.domain.ComparisonPhotosData;
import com.talvafen.data.models.selfie.domain.SelfiePhoto;
import com.talvafen.navigation.Navigator;
import com.talvafen.ui.listitems.TimelineItem;
import com.talvafen.utils.GeneralHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;

public class SkinComparisonActivity extends BaseActivity {
    @BindView(R.id.skin_comparison_rvLeftPhotos) RecyclerView rvLeftPhotos;
    @BindView(R.id.skin_comparison_rvRightPhotos) RecyclerView rvRightPhotos;

    @BindView(R.id.skin_comparison_ivLeftPhoto) PhotoView ivLeftPhoto;
    @BindView(R.id.skin_comparison_ivRightPhoto) PhotoView ivRightPhoto;

    private FlexibleAdapter<AbstractFlexibleItem> leftPhotosAdapter;
    private FlexibleAdapter<AbstractFlexibleItem> rightPhotosAdapter;

    public static final String EXTRA_COMPARISON_PHOTOS = "EXTRA_COMPARISON_PHOTOS";

    private ComparisonPhotosData data;

    @Override
    protected void getIntentData(Bundle extras) {
        // A missing or empty extra leaves data null. loadData then returns at once and both lists
        // stay empty.
        String photosDataStr = extras.getString(EXTRA_COMPARISON_PHOTOS);
        if (!TextUtils.isEmpty(photosDataStr)) {
            data = Parser.getInstance().parseComparisonPhotosData(photosDataStr);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupUI();
        loadData();
    }

    private void setupUI() {
        setHeaderBarTitle(getString(R.string.compare_skin_title));
        setHeaderBarLeftIcon(R.drawable.ripple_ic_back, 0);

        leftPhotosAdapter = new FlexibleAdapter<>(null);
        leftPhotosAdapter.addListener((FlexibleAdapter.OnItemClickListener) (view, position) -> {
            // A list position equals the index in data.leftPhotos, because updatePhotosList builds
            // one item per photo in the same order.
            SelfiePhoto photo = data.leftPhotos.get(position);
            updatePhotoView(photo, ivLeftPhoto);
            return true;
        });
        rvLeftPhotos.setAdapter(leftPhotosAdapter);

        rightPhotosAdapter = new FlexibleAdapter<>(null);
        rightPhotosAdapter.addListener((FlexibleAdapter.OnItemClickListener) (view, position) -> {
            // Same position-to-index mapping as the left list, using data.rightPhotos.
            SelfiePhoto photo = data.rightPhotos.get(position);
            updatePhotoView(photo, ivRightPhoto);
            return true;
        });
        rvRightPhotos.setAdapter(rightPhotosAdapter);
    }

    private void loadData() {
        if (data == null) return;

        updatePhotosList(data.leftPhotos, rvLeftPhotos);
        updatePhotosList(data.rightPhotos, rvRightPhotos);
    }

    private void updatePhotosList(List<SelfiePhoto> photos, RecyclerView rv) {
        // The cast relies on setupUI having attached a FlexibleAdapter to this RecyclerView first.
        FlexibleAdapter<AbstractFlexibleItem> adapter = (FlexibleAdapter) rv.getAdapter();
        adapter.clear();

        if (photos != null && photos.size() > 0) {
            List<AbstractFlexibleItem> timelineItems = new ArrayList<>();
            for (SelfiePhoto photo : photos) {
                // Each item is labelled only by the photo's creation time in milliseconds and has
                // no header.
                TimelineItem item = new TimelineItem(null, photo.creationTimeMillis);
                timelineItems.add(item);
            }
            adapter.addItems(0, timelineItems);
        }

        adapter.notifyDataSetChanged();

        // Select the first photo once the list has been laid out
        rv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself on its first call, so the automatic selection
                // happens once per list update.
                rv.getViewTreeObserver().removeOnPreDrawListener(this);
                RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(0);
                // The holder is null when the list is empty or position 0 is not yet laid out, and
                // then no photo is shown.
                if (vh != null) {
                    vh.itemView.performClick();
                }
                // Returning true lets the pending draw go ahead.
                return true;
            }
        });
    }

    private void updatePhotoView(SelfiePhoto photo, PhotoView photoView) {
        // The photo is turned into a storage reference by GeneralHelpers, and Glide loads it into
        // the given view with the default placeholder and fallback.
        Object imgRef = GeneralHelpers.getStorageReferenceFromPhoto(photo, false);
        GlideApp.with(this)
                .load(imgRef)
                .defaultPlaceholderAndFallback(this)
                .into(photoView);
    }

    @OnClick(R.id.skin_comparison_btnBack)
    public void onBackClick() {
        // Back just finishes the activity and sets no result.
        finish();
    }

    @OnClick(R.id.skin_comparison_btnClose)
    public void onCloseClick() {
        // Close returns through Navigator.returnResultOK with no data.
        Navigator.returnResultOK(this, null);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_skin_comparison;
    }
}

/*
 * Shows two saved wellbeing photos side by side for comparison. Realm WellBeing records, newest
 * first, are copied out of Realm and turned into two parallel timelines, one per side, whose item
 * at each position refers to the same record. Choosing an entry on one side loads its image into
 * that side's zoomable PhotoView and disables the matching entry on the other side, so one record
 * cannot be chosen on both sides at once. setupUi must run before loadWellbeingsFromRealm, because
 * loading fills the adapters it creates, and a Realm change listener rebuilds both timelines
 * whenever the results change.
 */
package com.talvafen.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.talvafen.ApplicationTrove;
import com.talvafen.GlideApp;
import com.talvafen.R;
import com.talvafen.activities.base.BaseActivity;
import com.talvafen.adapters.items.TimelineItem;
import com.talvafen.managers.SettingsManager;
import com.talvafen.models.wellbeing.WellBeing;
import com.talvafen.navigation.Navigator;
import com.talvafen.reporting.CleverTap;
import com.talvafen.utils.Utils;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import io.realm.OrderedCollectionChangeSet;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

public class SkinComparisonActivity extends BaseActivity {

    @Inject
    Navigator navigator;
    @Inject
    SettingsManager settingsManager;
    @Inject
    Realm realm;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_photo_right)
    PhotoView ivImageRight;
    @BindView(R.id.group_photo_right)
    Group groupPhotoRight;
    @BindView(R.id.rv_time_line_right)
    RecyclerView rvTimelineRight;
    @BindView(R.id.iv_photo_left)
    PhotoView ivImageLeft;
    @BindView(R.id.group_photo_left)
    Group groupPhotoLeft;
    @BindView(R.id.rv_time_line_left)
    RecyclerView rvTimelineLeft;
    @BindView(R.id.view_no_photos)
    View viewNoSelfies;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.view_error)
    ViewGroup viewError;

    /**
     * updateTimelines refills the left and right adapters together, one item per record in the
     * same order, so a position in one names the same record in the other; selectTimeline relies
     * on this when it enables and disables entries across sides.
     */
    private FlexibleAdapter<TimelineItem> timelineLeftAdapter;
    private FlexibleAdapter<TimelineItem> timelineRightAdapter;
    private CompositeSubscription subscription = new CompositeSubscription();
    /**
     * Live query results are kept in a field so their change listener can be removed on reload and
     * in onDestroy.
     */
    private RealmResults<WellBeing> wellbeingRealmResults;
    /**
     * One spinner drawable is the placeholder for both image views, and each finished load,
     * success or failure, stops it.
     */
    private CircularProgressDrawable photoLoadingDrawable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skin_comparison;
    }

    @Override
    protected void injectDependencies() {
        ApplicationTrove.getAppComponent().inject(this);
    }

    /**
     * Views are set up before the query because loading can fill the timeline adapters and select
     * entries right away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar();
        setupUi();
        loadWellbeingsFromRealm();

        CleverTap.logScreenOpened("Compare Your Skin");
    }

    /**
     * Removing the Realm change listeners stops later database changes from rebuilding the
     * timelines of a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        if (wellbeingRealmResults != null) {
            wellbeingRealmResults.removeAllChangeListeners();
        }

        super.onDestroy();
    }

    /**
     * The toolbar up arrow is handled as a back press.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reruns the query; the old listener is removed first, so repeated taps leave only one
     * listener.
     */
    @OnClick(R.id.button_try_again)
    public void onTryAgainClick(){
        loadWellbeingsFromRealm();
    }

    //region UI
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Each timeline's click handler defers selectTimeline by 500 ms on its own RecyclerView and
     * returns true; which handler fires fixes the side, true for left and false for right.
     */
    private void setupUi() {
        timelineLeftAdapter = new FlexibleAdapter<>(new ArrayList<>());
        setupTimeLineRecyclerView(rvTimelineLeft, timelineLeftAdapter, (v, position) -> {
            rvTimelineLeft.postDelayed(() -> selectTimeline(position, true), 500);
            return true;
        });

        timelineRightAdapter = new FlexibleAdapter<>(new ArrayList<>());
        setupTimeLineRecyclerView(rvTimelineRight, timelineRightAdapter, (v, position) -> {
            rvTimelineRight.postDelayed(() -> selectTimeline(position, false), 500);
            return true;
        });

        photoLoadingDrawable = new CircularProgressDrawable(this);
        photoLoadingDrawable.setStrokeWidth(5f);
        photoLoadingDrawable.setCenterRadius(30f);
        photoLoadingDrawable.setColorSchemeColors(getResources().getColor(R.color.toolbarColor));

        // A double tap toggles zoom: above the minimum scale it animates back to the minimum,
        // otherwise it zooms to the medium scale. The right image repeats this below.
        ivImageLeft.setOnDoubleTapListener(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float minimumScale = ivImageLeft.getMinimumScale();
                float mediumScale = ivImageLeft.getMediumScale();
                float scale = ivImageLeft.getScale();

                ivImageLeft.setScale(scale > minimumScale ? minimumScale : mediumScale, true);
                return true;
            }
        });

        ivImageRight.setOnDoubleTapListener(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float minimumScale = ivImageRight.getMinimumScale();
                float mediumScale = ivImageRight.getMediumScale();
                float scale = ivImageRight.getScale();

                ivImageRight.setScale(scale > minimumScale ? minimumScale : mediumScale, true);
                return true;
            }
        });
    }
    //endregion

    //region Recycler View
    private void setupTimeLineRecyclerView(RecyclerView vRecycler, FlexibleAdapter<TimelineItem> adapter, FlexibleAdapter.OnItemClickListener onItemClickListener) {
        // Timelines scroll vertically with no item animator, so notifyItemChanged redraws rows
        // without a change animation.
        vRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        vRecycler.setHasFixedSize(true);
        vRecycler.setItemAnimator(null);
        // single selection mode
        adapter.setMode(1);
        adapter.addListener(onItemClickListener);

        vRecycler.setAdapter(adapter);
    }
    //endregion

    //region Wellbeings Timeline Functions
    private void selectTimeline(int position, boolean isLeftTimeline) {
        // Selects position in the tapped timeline and keeps the two sides exclusive. Example with
        // three records, left holding 0 and right holding 1: tapping left 2 re-enables right 0,
        // disables right 2, refreshes rows 0 and 2 in both adapters, toggles left 2 and loads
        // record 2 into the left image.
        FlexibleAdapter<TimelineItem> simpleAdapter;
        FlexibleAdapter<TimelineItem> stateFulAdapter;
        ImageView imageView;

        if (isLeftTimeline) {
            simpleAdapter = timelineLeftAdapter;
            stateFulAdapter = timelineRightAdapter;
            imageView = ivImageLeft;
        } else {
            simpleAdapter = timelineRightAdapter;
            stateFulAdapter = timelineLeftAdapter;
            imageView = ivImageRight;
        }

        // This stays -1 when the tapped side has no selection yet, as on the first call from
        // updateTimelines, so there is nothing to re-enable or refresh.
        int selectedLeftTimelinePosition = -1;

        if (!simpleAdapter.getSelectedPositions().isEmpty()) {
            selectedLeftTimelinePosition = simpleAdapter.getSelectedPositions().get(0);

            TimelineItem item = stateFulAdapter.getItem(selectedLeftTimelinePosition);
            if (item != null) {
                item.setEnabled(true);
            }
        }

        // Disabling the same position on the other side stops that record from being picked there
        // too.
        TimelineItem item = stateFulAdapter.getItem(position);
        if (item != null) {
            item.setEnabled(false);
        }

        if (selectedLeftTimelinePosition != -1) {
            simpleAdapter.notifyItemChanged(selectedLeftTimelinePosition);
            stateFulAdapter.notifyItemChanged(selectedLeftTimelinePosition);
        }
        simpleAdapter.toggleSelection(position);
        simpleAdapter.notifyItemChanged(position);
        stateFulAdapter.notifyItemChanged(position);

        // The image follows the item at position after the toggle; a null item leaves the image
        // unchanged.
        TimelineItem selectedItem = simpleAdapter.getItem(position);
        if (selectedItem != null) {
            onSelectTimelineItem(selectedItem, imageView);
        }
    }

    /**
     * Loads the record's image URL with Glide, center-cropped and then rounded to the card corner
     * radius. The spinner shows while the image loads, and the placeholder drawable shows on
     * error. Nothing is requested unless Utils.isActivityAvailable returns true for this activity.
     */
    private void onSelectTimelineItem(TimelineItem item, ImageView imageView) {
        int cornerRadiusSize = getResources().getDimensionPixelOffset(R.dimen.card_corner_radius);

        // The spinner is started before the request so the placeholder animates; both listener
        // callbacks stop it.
        photoLoadingDrawable.start();

        if (Utils.isActivityAvailable(this)) {
            GlideApp.with(this)
                .load(item.getWellbeing().getImageUrl())
                .placeholder(photoLoadingDrawable)
                .error(R.drawable.image_placeholder)
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(cornerRadiusSize)))
                .listener(new RequestListener<Drawable>() {
                    // Returning false in both callbacks lets Glide still put the error drawable or
                    // the loaded image into the view.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        photoLoadingDrawable.stop();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        photoLoadingDrawable.stop();
                        return false;
                    }
                })
                .into(imageView);
        }
    }
    //endregion

    //region Data
    private void loadWellbeingsFromRealm() {
        // Dropping the listeners of earlier results keeps one listener alive when this runs again
        // from the try-again button.
        if (wellbeingRealmResults != null) {
            wellbeingRealmResults.removeAllChangeListeners();
        }
        wellbeingRealmResults = realm.where(WellBeing.class)
                .sort("createdAt", Sort.DESCENDING)
                .findAll();

        // Callbacks with a null change set are skipped, and the size check below renders the
        // current contents. Each later change rebuilds both timelines from unmanaged copies and
        // resets the default selections.
        wellbeingRealmResults.addChangeListener((RealmResults<WellBeing> wellBeings, OrderedCollectionChangeSet changeSet) -> {
            if (changeSet != null) {
                showContent(wellBeings.size() > 1);
                updateTimelines(realm.copyFromRealm(wellBeings));
            }
        });

        // With no records nothing is shown here, so the loading and error views keep their current
        // state. With exactly one record, showContent(false) hides the right side and shows the
        // no-photos view.
        if (wellbeingRealmResults.size() > 0) {
            showContent(wellbeingRealmResults.size() > 1);
            updateTimelines(realm.copyFromRealm(wellbeingRealmResults));
        }
    }

    /**
     * Rebuilds both adapters from scratch: each record gets one item per side, passed true on the
     * left and false on the right, and all items start enabled. Then the defaults are selected:
     * left takes the newest record at 0, and, when there are two or more records, right takes
     * record 1, which also disables each on the opposite side.
     */
    private void updateTimelines(List<WellBeing> wellBeings) {
        timelineLeftAdapter.clear();
        timelineRightAdapter.clear();

        for (WellBeing wellBeing : wellBeings) {
            TimelineItem timelineItem = new TimelineItem(wellBeing, true);
            timelineItem.setEnabled(true);
            timelineLeftAdapter.addItem(timelineItem);

            timelineItem = new TimelineItem(wellBeing, false);
            timelineItem.setEnabled(true);
            timelineRightAdapter.addItem(timelineItem);
        }

        int wellBeingsCount = wellBeings.size();

        selectTimeline(0, true);

        if (wellBeings.size() > 1) {
            selectTimeline(1, false);
        }
    }
    //endregion

    private void showContent(boolean showMultipleTimeline) {
        // Hides the loading and error views and always shows the left photo group; the argument
        // chooses between the right photo group and the no-photos view, which are never visible
        // together.
        pbLoading.setVisibility(View.GONE);
        viewError.setVisibility(View.GONE);

        groupPhotoLeft.setVisibility(View.VISIBLE);

        if (showMultipleTimeline) {
            viewNoSelfies.setVisibility(View.GONE);
            groupPhotoRight.setVisibility(View.VISIBLE);
        } else {
            viewNoSelfies.setVisibility(View.VISIBLE);
            groupPhotoRight.setVisibility(View.GONE);
        }
    }
}

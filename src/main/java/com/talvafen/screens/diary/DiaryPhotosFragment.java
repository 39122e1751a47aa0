/*
 * Shows the user's selfie-log photos and skin-analysis photos in a grid, grouped under date
 * headers. The maximum-selection argument picks one of two modes. loadData merges two repository
 * streams into one sorted BaseSelfieLog list, groups it by date into combinedSelfieLogs and calls
 * updateUI, which rebuilds every adapter item. With a count above zero, taps toggle
 * multi-selection up to that limit and report it through Interactor. With zero, taps open the
 * photo viewer and the compare and selfie buttons can show. The selectedPhotoPositions list is
 * handed to every SelfiePhotoItem and is cleared on each rebuild.
 */
package com.talvafen.screens.diary;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.base.BaseFragment;
import com.talvafen.base.FragmentInteractor;
import com.talvafen.configs.PhotoType;
import com.talvafen.data.Repositories;
import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.models.analysis.domain.SkinAnalysisReport;
import com.talvafen.data.models.base.BaseSelfieLog;
import com.talvafen.data.models.selfie.domain.SelfieLog;
import com.talvafen.data.models.selfie.domain.SelfiePhoto;
import com.talvafen.eventbus.MainBottomTabReselectedEvent;
import com.talvafen.navigation.Navigator;
import com.talvafen.ui.headeritems.TextHeaderItem;
import com.talvafen.ui.listitems.EmptyGuideItem;
import com.talvafen.ui.listitems.EmptyPlaceholderItem;
import com.talvafen.ui.listitems.SelfiePhotoItem;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.SelectableAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.joda.time.Days;

public class DiaryPhotosFragment extends BaseFragment {
    public static final String ARG_MAX_PHOTO_SELECTED_COUNT = "ARG_PICKER_MODE_ENABLED";
    public static final String ARG_IS_SUBSCRIBED = "ARG_IS_SUBSCRIBED";

    private static final String TAG = DiaryPhotosFragment.class.getSimpleName();

    @BindView(R.id.diary_photos_rvList) RecyclerView rvList;
    @BindView(R.id.diary_photos_btnCompare) Button btnCompare;
    @BindView(R.id.diary_photos_btnDoSelfieLog) Button btnDoSelfieLog;

    private FlexibleAdapter<AbstractFlexibleItem> adapter;

    /**
     * Zero means viewer mode, where taps open a photo. A positive value means picker mode, where
     * at most that many photos can be selected at once.
     */
    private int maxPhotoSelectedCount;
    private boolean isSubscribed;

    /**
     * Adapter positions of the picked photos. This list and selectedPhotos grow and shrink
     * together on each toggle, so both always hold the same number of entries.
     */
    private List<Integer> selectedPhotoPositions = new ArrayList<>();
    private List<SelfiePhoto> selectedPhotos = new ArrayList<>();

    /**
     * Date-keyed groups from classifySelfieLogsByDate. Each key is a date string parsed by new
     * DateTime in updateUI, and the map's iteration order sets the header order. The field is null
     * until the first load finishes.
     */
    private LinkedHashMap<String, List<BaseSelfieLog>> combinedSelfieLogs;

    /**
     * Implemented by whatever object is stored in the base class's interactor field. It receives
     * the selection count and photo list after every toggle, and a count of 0 when a rebuild drops
     * the selection.
     */
    public interface Interactor extends FragmentInteractor {
        void onSelfiePhotoSelectionChanged(int selectedCount, List<SelfiePhoto> photos);
    }

    public DiaryPhotosFragment() {
    }

    /**
     * MySkinFragment passes 0 here to get viewer mode.
     */
    public static DiaryPhotosFragment newInstance(int maxPhotoSelectedCount, boolean isSubscribed) {
        Bundle args = new Bundle();
        args.putInt(ARG_MAX_PHOTO_SELECTED_COUNT, maxPhotoSelectedCount);
        args.putBoolean(ARG_IS_SUBSCRIBED, isSubscribed);
        DiaryPhotosFragment fragment = new DiaryPhotosFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getArgumentsData(Bundle arguments) {
        // Both values fall back to their defaults when the bundle lacks them, so a fragment built
        // without newInstance behaves as viewer mode.
        maxPhotoSelectedCount = arguments.getInt(ARG_MAX_PHOTO_SELECTED_COUNT, 0);
        isSubscribed = arguments.getBoolean(ARG_IS_SUBSCRIBED, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setupUI must run first, because the load results reach updateUI, which uses the adapter,
        // rvList and the span lookup created here.
        setupUI();
        loadData();
    }

    private void setupUI() {
        adapter = new FlexibleAdapter<>(null);
        adapter.addListener((FlexibleAdapter.OnItemClickListener) (view, position) -> {
            AbstractFlexibleItem item = adapter.getItem(position);
            if (item instanceof SelfiePhotoItem) {
                SelfiePhotoItem photoItem = (SelfiePhotoItem) item;
                // Picker mode: a tap toggles the photo's selection instead of opening it.
                if (maxPhotoSelectedCount > 0) {
                    // A photo that is not enlargeable cannot be picked. The tap opens the
                    // subscription screen and returns false, the only path that does.
                    if (!photoItem.isEnlargeable()) {
                        Navigator.showSubscriptionScreen(getBaseActivity());
                        return false;
                    }
                    else if (adapter.getSelectedItemCount() < maxPhotoSelectedCount || adapter.isSelected(position)) {
                        // This copy lists every item whose display may change. On removal the
                        // tapped position is already in it, and on addition it is appended below,
                        // so the tapped item is always redrawn.
                        List<Integer> oldPositions = new ArrayList<>(selectedPhotoPositions);

                        if (selectedPhotoPositions.contains(position)) {
                            // The Integer cast makes this call remove(Object) by value, not
                            // remove(int) by index.
                            selectedPhotoPositions.remove((Integer) position);
                            selectedPhotos.remove(photoItem.getPhoto());
                        }
                        else {
                            selectedPhotoPositions.add(position);
                            selectedPhotos.add(photoItem.getPhoto());

                            oldPositions.add(position);
                        }

                        // Keeps the adapter's own selection set in step, because
                        // getSelectedItemCount and isSelected read it on the next tap.
                        adapter.toggleSelection(position);

                        for (int oldPosition : oldPositions) {
                            adapter.notifyItemChanged(oldPosition);
                        }

                        if (interactor != null) {
                            ((Interactor) interactor).onSelfiePhotoSelectionChanged(selectedPhotoPositions.size(), selectedPhotos);
                        }
                    }
                } else {
                    // Viewer mode: an enlargeable photo opens the viewer with its log id, photo
                    // and type, and any other photo leads to the subscription screen.
                    if (photoItem.isEnlargeable()) {
                        Navigator.showPhotoViewerScreen(getBaseActivity(), photoItem.getSelfieLogId(), photoItem.getPhoto(), photoItem.getType());
                    } else {
                        Navigator.showSubscriptionScreen(getBaseActivity());
                    }
                }
            }
            return true;
        });

        rvList.setAdapter(adapter);
        // Turns off the default change animation, so the notifyItemChanged rebinds above redraw in
        // place without a crossfade.
        rvList.setItemAnimator(null);

        adapter.setDisplayHeadersAtStartUp(true).setStickyHeaders(true);

        // The cast assumes the layout gives rvList a GridLayoutManager and would throw otherwise.
        GridLayoutManager lm = (GridLayoutManager) rvList.getLayoutManager();
        int spanCount = lm.getSpanCount();
        // Headers and the empty-state items span a full row, and each photo takes one cell. With a
        // span count of 3, a header fills a row and its photos follow three to a row.
        lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                AbstractFlexibleItem item = adapter.getItem(position);
                if (item instanceof AbstractHeaderItem || item instanceof EmptyPlaceholderItem || item instanceof EmptyGuideItem) {
                    return spanCount;
                }
                return 1;
            }
        });

        // Multi-select mode is enabled only in picker mode. updateUI sets the button visibility
        // again once data arrives.
        if (maxPhotoSelectedCount > 0) {
            adapter.setMode(SelectableAdapter.Mode.MULTI);
            btnCompare.setVisibility(View.GONE);
        }
        else {
            btnCompare.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("CheckResult")
    private void loadData()
    {
        // combineLatest emits only after both streams have emitted at least once. After that it
        // emits again whenever either stream does, and each emission rebuilds the full merged
        // list.
        compositeDisposable.add(Observable
                .combineLatest(
                        Repositories.getInstance().selfieLogRepository.getAllSelfieLogs()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()),
                        Repositories.getInstance().skinAnalysisReportRepository.getSkinAnalysisReports()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()),
                        (selfieLogDBs, skinAnalysisReportDbs) -> {
                    // This local list shadows the field of the same name. The field is only set
                    // later, from the grouped result.
                    List<BaseSelfieLog> combinedSelfieLogs = new ArrayList<>();

                    List<SelfieLog> selfieLogs = DatabaseModel.toDomainModels(selfieLogDBs);
                    List<SkinAnalysisReport> skinAnalysisReports = DatabaseModel.toDomainModels(skinAnalysisReportDbs);

                    for (SelfieLog selfieLog : selfieLogs) {
                        // A selfie log carries up to four images: left, right, front and neck.
                        BaseSelfieLog baseSelfieLog = new BaseSelfieLog(
                                selfieLog.id,
                                selfieLog.userId,
                                selfieLog.valueDate,
                                selfieLog.leftFaceImage,
                                selfieLog.rightFaceImage,
                                selfieLog.frontFaceImage,
                                selfieLog.neckImage);
                        combinedSelfieLogs.add(baseSelfieLog);
                    }

                    for (SkinAnalysisReport skinAnalysisReport : skinAnalysisReports) {
                        // A skin analysis report is built with the shorter constructor and a true
                        // flag, and gives only its colour-corrected image. updateUI handles
                        // entries with isSkinHealthSelfie set as a single photo read from
                        // frontFaceImage.
                        BaseSelfieLog baseSelfieLog = new BaseSelfieLog(
                                skinAnalysisReport.id,
                                skinAnalysisReport.userId,
                                skinAnalysisReport.createdAt,
                                skinAnalysisReport.images.colorCorrectedImage,
                                true);
                        combinedSelfieLogs.add(baseSelfieLog);
                    }

                    // Selfie logs and reports are interleaved here according to BaseSelfieLog's
                    // own ordering.
                    Collections.sort(combinedSelfieLogs);

                    return combinedSelfieLogs;
                })
                .subscribe(new Consumer<List<BaseSelfieLog>>() {
                    @Override
                    public void accept(List<BaseSelfieLog> combinedSelfieLogs) throws Exception {
                        // The grouping step is added to compositeDisposable, so the fragment's
                        // cleanup disposes it too. Each merged emission starts a new grouping, and
                        // each finished result replaces the field and redraws.
                        compositeDisposable.add(BaseSelfieLog.classifySelfieLogsByDate(combinedSelfieLogs)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        result -> {
                                            // The qualified this is needed because the lambda sits
                                            // inside an anonymous Consumer, whose parameter
                                            // shadows the field.
                                            DiaryPhotosFragment.this.combinedSelfieLogs = result;
                                            updateUI();
                                        },
                                        e -> Log.e(TAG, e.getLocalizedMessage(), e)
                                ));
                    }
                }));
    }

    private void updateUI() {
        // Every emission rebuilds the list from scratch, so any selection is dropped.
        if (!selectedPhotoPositions.isEmpty() || !selectedPhotos.isEmpty()) {
            selectedPhotoPositions.clear();
            selectedPhotos.clear();
            adapter.clearSelection();
            if (interactor != null) {
                ((Interactor) interactor).onSelfiePhotoSelectionChanged(0, selectedPhotos);
            }
        }
        // Removes every item, including any empty-guide item from an earlier pass.
        adapter.clear();

        List<AbstractFlexibleItem> photoItems = new ArrayList<>();
        if (combinedSelfieLogs != null && combinedSelfieLogs.size() > 0) {
            for (String date : combinedSelfieLogs.keySet()) {
                // Both dates are cut to the start of the day, so the comparisons below work per
                // calendar day. They are measured against the current time at rebuild.
                DateTime dateTime = new DateTime(date).withTimeAtStartOfDay();
                DateTime todayDateTime = DateTime.now().withTimeAtStartOfDay();

                int daysBetween = Days.daysBetween(dateTime, todayDateTime).getDays();
                String headerTitle = "";
                // A key equal to the current day gets the "today" string, the day before gets
                // "yesterday", and any other day uses the pattern, which gives the day without a
                // leading zero, a short month name and a four-digit year.
                if (dateTime.isEqual(todayDateTime)) {
                    headerTitle = getString(R.string.text_today);
                } else if (dateTime.isEqual(todayDateTime.minusDays(1))) {
                    headerTitle = getString(R.string.yesterday);
                } else {
                    headerTitle = dateTime.toString("d MMM yyyy");
                }

                // One header object is shared by every photo of that day, and this is what groups
                // those photos under it in the adapter.
                TextHeaderItem headerItem = new TextHeaderItem(headerTitle);

                List<BaseSelfieLog> dailyLogs = combinedSelfieLogs.get(date);
                if (dailyLogs != null) {
                    for (BaseSelfieLog selfieLog : dailyLogs) {
                        DateTime createdAtTime = new DateTime(selfieLog.createdAt);

                        // A skin analysis entry adds one photo. A selfie log adds up to four, in
                        // the fixed order left, front, right, neck, with null images skipped.
                        if (selfieLog.isSkinHealthSelfie) {
                            addPhotoItem(photoItems, headerItem, selfieLog.id, createdAtTime, selfieLog.frontFaceImage, PhotoType.SKIN_HEALTH_PHOTO, true);
                        }
                        else {
                            addPhotoItem(photoItems, headerItem, selfieLog.id, createdAtTime, selfieLog.leftFaceImage, PhotoType.LEFT_FACE, true);
                            addPhotoItem(photoItems, headerItem, selfieLog.id, createdAtTime, selfieLog.frontFaceImage, PhotoType.FRONT_FACE, true);
                            addPhotoItem(photoItems, headerItem, selfieLog.id, createdAtTime, selfieLog.rightFaceImage, PhotoType.RIGHT_FACE, true);
                            addPhotoItem(photoItems, headerItem, selfieLog.id, createdAtTime, selfieLog.neckImage, PhotoType.NECK_AREA, true);
                        }
                    }
                }
            }

            List<AbstractFlexibleItem> items = new ArrayList<>(photoItems);
            // Only photo items are added. Headers reach the list through each item's header
            // reference, because headers are displayed at start-up.
            adapter.addItems(0, items);

            // The buttons show only in viewer mode with at least one photo. If every log lacks
            // images, photoItems is empty and both buttons hide, yet no empty guide appears
            // because the map was not empty.
            btnCompare.setVisibility(maxPhotoSelectedCount == 0 && photoItems.size() > 0 ? View.VISIBLE : View.GONE);
            btnDoSelfieLog.setVisibility(maxPhotoSelectedCount == 0 && photoItems.size() > 0 ? View.VISIBLE : View.GONE);
        }
        else {
            btnCompare.setVisibility(View.GONE);
            btnDoSelfieLog.setVisibility(View.GONE);

            // Empty state: a single full-width guide item whose action opens the selfie log
            // screen.
            EmptyGuideItem item = new EmptyGuideItem(null, R.drawable.ic_unicorn,
                    R.string.diary_empty_photos_guide_title, R.string.diary_empty_photos_guide_desc,
                    R.string.diary_empty_photos_guide_cta_title,
                    view -> Navigator.showSelfieLogScreen(getBaseActivity(), null));
            adapter.addItem(item);
        }

        // Re-attaches the adapter and forces a full refresh after the rebuild.
        rvList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns 1 when it adds an item and 0 when the photo is null. As a side effect it writes the
     * log's creation time into the photo's creationTimeMillis, the field SkinComparisonActivity
     * reads for its timeline labels.
     */
    private int addPhotoItem(List<AbstractFlexibleItem> photoItems, AbstractHeaderItem headerItem, int selfieLogId, DateTime createdAt, SelfiePhoto photo, PhotoType type, boolean enlargeable) {
        int result = 0;

        if (photo != null)
        {
            photo.creationTimeMillis = createdAt.getMillis();

            SelfiePhotoItem photoItem = new SelfiePhotoItem(headerItem, selfieLogId, photo, type, selectedPhotoPositions);
            photoItem.setEnlargeable(enlargeable);
            photoItems.add(photoItem);

            result = 1;
        }
        return result;
    }

    @OnClick(R.id.diary_photos_btnCompare)
    public void onCompareSkinClick() {
        Navigator.showSkinComparisonPickerScreen(getBaseActivity());
    }

    @OnClick(R.id.diary_photos_btnDoSelfieLog)
    public void onDoSelfieLohClick() {
        Navigator.showSelfieLogScreen(getBaseActivity(), null);
    }

    @Override
    protected void onFragmentVisibilityChanged(boolean isVisibleToUser) {
        super.onFragmentVisibilityChanged(isVisibleToUser);
        // The fragment is subscribed to the event bus only while visible, so a tab-reselect event
        // reaches it only when the user can see it.
        if(isVisibleToUser) {
            safeRegisterToEventBus();
        } else {
            safeUnregisterFromEventBus();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainBottomTabReselectedEvent(MainBottomTabReselectedEvent event) {
        // Only a reselect of the diary tab scrolls the list back to the top.
        if(event.item.getItemId() == R.id.navigation_diary) {
            rvList.smoothScrollToPosition(0);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_diary_photos;
    }
}

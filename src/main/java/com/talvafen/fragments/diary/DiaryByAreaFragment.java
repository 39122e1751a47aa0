/*
 * Shows, for the tab the user picks, the close-up photo of that area or issue from each stored
 * report, in a two-column grid. onViewCreated sets up the grid and the tabs, then opens Realm and
 * queries the reports. Three things rebuild the whole list through updatePhotos: picking a tab,
 * any change to the query results, and the view-by toggle. Each tab's tag is an index into TITLES,
 * and getPhotoUrl turns that index into a ReportDataRealm getter. onDestroyView removes the change
 * listener and then closes the Realm.
 */
package com.talvafen.fragments.diary;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.talvafen.R;
import com.talvafen.activities.SkinAnalysisCameraActivity;
import com.talvafen.adapters.items.DiaryByAreaItem;
import com.talvafen.fragments.base.BaseFragment;
import com.talvafen.models.report.ReportDataRealm;
import com.talvafen.models.report.ReportRealm;
import com.talvafen.reporting.TroveAnalytics;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * The selfie diary: for the face area (or the skin issue) picked in the tabs, the close-ups of it
 * from every analysed report, newest first. "View by" switches the tabs between areas and skin
 * issues.
 */
public class DiaryByAreaFragment extends BaseFragment {

    /**
     * Splits TITLES in two: indices 0 to 5 are areas and 6 to 9 are issues. The case numbers in
     * getPhotoUrl follow the same order.
     */
    private static final int AREA_COUNT = 6;

    /**
     * Tab titles: the six face areas, then the four skin issues.
     */
    private static final int[] TITLES = {
            R.string.by_area_forehead, R.string.by_area_left_cheek, R.string.by_area_right_cheek,
            R.string.by_area_left_eye, R.string.by_area_right_eye, R.string.by_area_mouth,
            R.string.general_skin_issue_pores_title, R.string.general_skin_issue_spots_title,
            R.string.general_skin_issue_fine_lines_title, R.string.general_skin_issue_texture_title};

    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.recycler_areas)
    RecyclerView recyclerAreas;
    @BindView(R.id.group_no_selfies)
    Group groupNoSelfies;
    @BindView(R.id.text_view_by)
    TextView textViewBy;

    /**
     * Opened in onViewCreated and closed in onDestroyView; reports is a live result of this
     * instance and is only valid while it is open.
     */
    private Realm realm;
    private RealmResults<ReportRealm> reports;
    private FlexibleAdapter<DiaryByAreaItem> adapter;
    /**
     * False shows the area tabs; onViewByClick flips it.
     */
    private boolean byIssue = false;

    public static DiaryByAreaFragment newInstance() {
        return new DiaryByAreaFragment();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_diary_by_area;
    }

    @Override
    protected void injectDependencies() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerAreas.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The whole data set is replaced on every update, so no change animations are run.
        recyclerAreas.setItemAnimator(null);
        adapter = new FlexibleAdapter<>(new ArrayList<>());
        recyclerAreas.setAdapter(adapter);

        // The listener is added before setupTabs. The first tab added to an empty TabLayout is
        // selected, which fires onTabSelected; at that point updatePhotos returns early because
        // reports is still null.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updatePhotos();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        setupTabs();

        realm = Realm.getDefaultInstance();
        // The descending createdAt sort gives the newest-first order of the grid, since
        // updatePhotos keeps the order of the results.
        reports = realm.where(ReportRealm.class)
                .sort("reportData.createdAt", Sort.DESCENDING)
                .findAll();
        // Any write to the reports, such as an analysis finishing, rebuilds the grid.
        reports.addChangeListener((results, changeSet) -> updatePhotos());
        updatePhotos();
    }

    @Override
    public void onDestroyView() {
        // Both fields are set only in onViewCreated, hence the null checks. The listener is
        // removed before the Realm it belongs to is closed.
        if (reports != null) {
            reports.removeAllChangeListeners();
        }
        if (realm != null) {
            realm.close();
        }
        super.onDestroyView();
    }

    @OnClick(R.id.group_view_by)
    public void onViewByClick() {
        // setupTabs rebuilds the tab row and its first tab becomes selected, then updatePhotos
        // loads the photos for that tab.
        byIssue = !byIssue;
        setupTabs();
        updatePhotos();
    }

    @OnClick(R.id.button_cta)
    public void onTakeSelfieClick() {
        TroveAnalytics.logEvent("and_msd_selfies_take");
        Intent intent = new Intent(getContext(), SkinAnalysisCameraActivity.class);
        intent.putExtra(TroveAnalytics.PARAM_SCREEN_SOURCE, "SELFIES");
        startActivity(intent);
    }

    private void setupTabs() {
        textViewBy.setText(byIssue ? R.string.by_area_view_by_issue : R.string.by_area_view_by_area);
        tabLayout.removeAllTabs();
        // For example, byIssue true gives i from 6 to 9, which is four issue tabs tagged 6 to 9;
        // false gives tags 0 to 5.
        int from = byIssue ? AREA_COUNT : 0;
        int to = byIssue ? TITLES.length : AREA_COUNT;
        for (int i = from; i < to; i++) {
            // The tag holds the TITLES index, not the tab position, so the first issue tab
            // (position 0) still maps to index 6 in getPhotoUrl.
            tabLayout.addTab(tabLayout.newTab().setText(TITLES[i]).setTag(i));
        }
    }

    private void updatePhotos() {
        // Skips the call made while setupTabs runs in onViewCreated, before the query exists.
        if (reports == null || !isInUI()) {
            return;
        }
        // getSelectedTabPosition is -1 when no tab is selected, so it is clamped to the first tab;
        // with no tabs at all, title falls back to 0 (forehead).
        TabLayout.Tab tab = tabLayout.getTabAt(Math.max(tabLayout.getSelectedTabPosition(), 0));
        int title = tab != null ? (int) tab.getTag() : 0;

        List<DiaryByAreaItem> items = new ArrayList<>();
        // Only processed, not failed, reports that have data count. A report without this close-up
        // (empty or null URL) adds no item, so the grid can be shorter than the report list.
        for (ReportRealm report : reports) {
            ReportDataRealm data = report.getReportData();
            if (data == null || !report.isProcessed() || report.isFailed()) {
                continue;
            }
            String url = getPhotoUrl(data, title);
            if (!TextUtils.isEmpty(url)) {
                // createdAt must be ISO 8601 text, as Joda's DateTime.parse throws on anything
                // else.
                items.add(new DiaryByAreaItem(url, DateTime.parse(data.getCreatedAt())));
            }
        }
        adapter.updateDataSet(items);
        // An empty list shows the no-selfies group and hides the grid; otherwise the reverse.
        groupNoSelfies.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerAreas.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Maps a TITLES index to the matching photo getter. Index 9, and any value outside 0 to 8,
     * takes the texture photo.
     */
    private static String getPhotoUrl(ReportDataRealm data, int title) {
        switch (title) {
            case 0:
                return data.getLocationOfUpdatedFileForeheadImg();
            case 1:
                return data.getLocationOfUpdatedFileLeftCheekImg();
            case 2:
                return data.getLocationOfUpdatedFileRightCheekImg();
            case 3:
                return data.getLocationOfUpdatedFileLeftEyeImg();
            case 4:
                return data.getLocationOfUpdatedFileRightEyeImg();
            case 5:
                return data.getLocationOfUpdatedFileMouthImg();
            case 6:
                return data.getLocationOfUpdatedFilePoreImg();
            case 7:
                return data.getLocationOfUpdatedFilePigmentImg();
            case 8:
                return data.getLocationOfUpdatedFileWrinkleImg();
            default:
                return data.getLocationOfUpdatedFileTexturesImg();
        }
    }
}

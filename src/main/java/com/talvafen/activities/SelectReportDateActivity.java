/*
 * Full-screen picker listing processed, non-failed reports from Realm, newest first. Picking a row
 * posts a sticky ReportDateSelectedEvent carrying the report id and closes the screen. A sticky
 * event stays on the bus, so a subscriber that registers after this screen closes still receives
 * it. Tapping the root layout or pressing back closes without a choice, and every exit plays the
 * hide_bottom_popup animation. The list is a one-time snapshot with no change listener, so reports
 * added while the screen is open do not appear.
 */
package com.talvafen.activities;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.activities.base.BaseActivity;
import com.talvafen.adapters.items.ReportDateItem;
import com.talvafen.event.ReportDateSelectedEvent;
import com.talvafen.models.report.ReportRealm;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class SelectReportDateActivity extends BaseActivity {

    @Inject
    EventBus eventBus;
    @Inject
    Realm realm;

    @BindView(R.id.recycler_report_dates)
    RecyclerView recyclerReportDates;

    private FlexibleAdapter<ReportDateItem> reportDatesAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_report_date;
    }

    @Override
    protected void injectDependencies() {
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces the window to fill the screen in both directions, whatever size its theme would
        // give it.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        setupReportDatesRecycler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The injected Realm is closed here; the list holds detached copies, so nothing still
        // reads from it.
        realm.close();
    }

    @Override
    public void finish() {
        super.finish();
        // 0 means no enter animation for the screen being revealed; only the exit animation plays.
        overridePendingTransition(0, R.anim.hide_bottom_popup);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.hide_bottom_popup);
    }

    @OnClick(R.id.layout_root)
    public void onRootLayoutClick() {
        // Tapping anywhere on the root layout outside a row behaves like back.
        onBackPressed();
    }

    private void setupReportDatesRecycler() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerReportDates.setLayoutManager(linearLayoutManager);
        recyclerReportDates.setHasFixedSize(true);
        recyclerReportDates.setItemAnimator(null);
        // Both conditions are on the nested reportData, so only reports that finished processing
        // successfully are listed.
        final RealmResults<ReportRealm> realmResults = realm.where(ReportRealm.class)
                .equalTo("reportData.processed", true)
                .equalTo("reportData.failure", false)
                .sort("reportData.createdAt", Sort.DESCENDING)
                .findAll();
        final List<ReportDateItem> reportDateItems = new ArrayList<>();
        // Detached copies let the items keep their reports after Realm closes in onDestroy.
        final List<ReportRealm> reports = realm.copyFromRealm(realmResults);
        for (final ReportRealm report : reports) {
            reportDateItems.add(new ReportDateItem(report));
        }
        reportDatesAdapter = new FlexibleAdapter<>(reportDateItems);
        reportDatesAdapter.addListener((FlexibleAdapter.OnItemClickListener) (v, position) -> {
            final ReportDateItem reportDateItem = reportDatesAdapter.getItem(position);
            if (reportDateItem != null) {
                // Only the report id is sent, so the receiver must look the report up again.
                eventBus.postSticky(new ReportDateSelectedEvent(reportDateItem.getReport().getReportId()));
                finish();
            }
            // Returning false marks the click as unhandled.
            return false;
        });
        recyclerReportDates.setAdapter(reportDatesAdapter);
    }
}

/*
 * Full-screen picker listing stored well-being records, newest first by createdAt. Picking a row
 * posts a sticky WellBeingDateSelectedEvent with the record's id and closes the screen. A sticky
 * event stays on the bus, so a subscriber that registers after this screen closes still receives
 * it. Tapping the root layout or pressing back closes without a choice, and every exit plays the
 * hide_bottom_popup animation. The list is a one-time snapshot, so records added while it is open
 * do not appear.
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
import com.talvafen.adapters.items.wellbeing.WellBeingDateItem;
import com.talvafen.event.WellBeingDateSelectedEvent;
import com.talvafen.models.wellbeing.WellBeing;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class SelectWellBeingDateActivity extends BaseActivity {

    @Inject
    EventBus eventBus;
    @Inject
    Realm realm;

    @BindView(R.id.recycler_wellbeing_dates)
    RecyclerView recyclerWellBeingDates;

    private FlexibleAdapter<WellBeingDateItem> wellBeingDatesAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_wellbeing_date;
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

        // The list holds detached copies, so closing Realm does not empty the rows.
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
        // Tapping outside a row closes the picker in the same way as back.
        onBackPressed();
    }

    private void setupReportDatesRecycler() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerWellBeingDates.setLayoutManager(linearLayoutManager);
        recyclerWellBeingDates.setHasFixedSize(true);
        recyclerWellBeingDates.setItemAnimator(null);
        // Unlike the report picker, no query filter is applied; records are filtered after copying
        // instead.
        final RealmResults<WellBeing> realmResults = realm.where(WellBeing.class)
                .sort("createdAt", Sort.DESCENDING)
                .findAll();
        final List<WellBeingDateItem> wellBeingDateItems = new ArrayList<>();
        // Records are copied out of Realm before filtering, so the null check runs on detached
        // objects.
        final List<WellBeing> wellBeings = realm.copyFromRealm(realmResults);
        for (final WellBeing wellBeing : wellBeings) {
            // ignoring wellbeings without data
            if (wellBeing.getWellBeingData() != null)
                wellBeingDateItems.add(new WellBeingDateItem(wellBeing));
        }
        wellBeingDatesAdapter = new FlexibleAdapter<>(wellBeingDateItems);
        wellBeingDatesAdapter.addListener((FlexibleAdapter.OnItemClickListener) (v, position) -> {
            final WellBeingDateItem wellBeingDateItem = wellBeingDatesAdapter.getItem(position);
            if (wellBeingDateItem != null) {
                // Only the id is sent; the receiver must look the record up again by that id.
                eventBus.postSticky(new WellBeingDateSelectedEvent(wellBeingDateItem.getWellBeing().getId()));
                finish();
            }
            // Returning false marks the click as unhandled.
            return false;
        });
        recyclerWellBeingDates.setAdapter(wellBeingDatesAdapter);
    }
}

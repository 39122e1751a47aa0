/*
 * Shows the skincare products used in completed routine steps over the eight calendar days ending
 * on the date passed in the intent, grouped under sticky date headers. onCreate sets up the list
 * and then calls loadData. loadData observes routine logs from the repository for a UTC time
 * range. On each emission it cancels the previous pipeline, groups the logs by date, maps each
 * day's logs to products with extractRecentlyUsedProductsFromRoutineLogs, and stores the result in
 * productsMap on the main thread. updateUI then rebuilds the whole list from productsMap.
 */
package com.talvafen.screens.analysis;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.base.BaseActivity;
import com.talvafen.data.Repositories;
import com.talvafen.data.models.products.domain.UserStashProduct;
import com.talvafen.data.models.routines.domain.RoutineStep;
import com.talvafen.data.models.routines.domain.UserRoutineLog;
import com.talvafen.ui.headeritems.TextHeaderItem;
import com.talvafen.ui.listitems.StashProductItem;
import com.talvafen.utils.GeneralHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class RecentlyUsedProductsActivity extends BaseActivity {

    public static final String EXTRA_FROM_DATE = "EXTRA_FROM_DATE";
    private static final String TAG = RecentlyUsedProductsActivity.class.getSimpleName();

    @BindView(R.id.recently_used_products_rvList) RecyclerView rvList;

    private String fromDate;
    private FlexibleAdapter<AbstractFlexibleItem> adapter;
    /**
     * Maps each date key to the products used that day, in the order the keys came from
     * classifyUserRoutineLogsByDate. It is null until the first pipeline result arrives.
     */
    private LinkedHashMap<String, List<UserStashProduct>> productsMap;

    private Disposable recentlyUsedProductsDisposable;

    @Override
    protected void getIntentData(Bundle bundle) {
        // The value stays null when the extra is missing. Joda's DateTime constructor treats null
        // as the current time, so loadData then counts back from today. loadData reads this field,
        // so it must be set before onCreate calls loadData.
        fromDate = bundle.getString(EXTRA_FROM_DATE, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupUI();
        loadData();
    }

    private void setupUI() {
        // Header bar
        setHeaderBarLeftIcon(R.drawable.ripple_ic_back, 0);
        setHeaderBarRightIcon(0, View.GONE);
        setHeaderBarTitle(getString(R.string.skin_analysis_recently_used_products_title));

        // Setup list
        adapter = new FlexibleAdapter<>(null);
        rvList.setAdapter(adapter);
        rvList.addItemDecoration(new FlexibleItemDecoration(this)
                .withDivider(R.drawable.shape_divider_padding_horizontal, R.layout.item_stash_product));
        adapter.setDisplayHeadersAtStartUp(true).setStickyHeaders(true);
    }

    private void loadData() {
        DateTime currentDate = new DateTime(fromDate);
        // The range ends at 23:59:59.000 local time on the given day and is then expressed in UTC.
        // For example, if the given day is day D, the range ends at 23:59:59 on D.
        String toDate = currentDate.withTime(23, 59, 59, 0).withZone(DateTimeZone.UTC).toString();
        // This local fromDate shadows the field and holds the range start: local midnight seven
        // days earlier, also in UTC. With day D, the range runs from 00:00 on D−7 to 23:59:59 on
        // D, which is eight calendar days.
        String fromDate = currentDate.minusWeeks(1).withTimeAtStartOfDay().withZone(DateTimeZone.UTC).toString();
        Repositories.getInstance().routineRepository.getLiveDataUserRoutineLogsInTimeRange(fromDate, toDate)
                .observe(this, dbUserRoutineLogs -> {
                    // LiveData can emit again, for example when logs change. The previous pipeline
                    // is disposed first so that an older, slower result cannot overwrite
                    // productsMap after a newer one.
                    if (recentlyUsedProductsDisposable != null &&
                            !recentlyUsedProductsDisposable.isDisposed()) {
                        recentlyUsedProductsDisposable.dispose();
                    }
                    recentlyUsedProductsDisposable = Repositories.getInstance().routineRepository.classifyUserRoutineLogsByDate(dbUserRoutineLogs)
                            .map(logsMap -> {
                                LinkedHashMap<String, List<UserStashProduct>> productsMap = new LinkedHashMap<>();
                                // An empty logs map gives an empty productsMap, so updateUI shows
                                // an empty list.
                                if (logsMap.size() > 0) {
                                    for (String date : logsMap.keySet()) {
                                        List<UserStashProduct> products = extractRecentlyUsedProductsFromRoutineLogs(logsMap.get(date));
                                        // A day whose logs yield a null or empty product list gets
                                        // no entry, so no header is shown for it.
                                        if (products != null && products.size() > 0) {
                                            productsMap.put(date, products);
                                        }
                                    }
                                }
                                return productsMap;
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(productsMap -> {
                                this.productsMap = productsMap;
                                updateUI();
                            }, throwable -> {
                                // Errors are only logged, so the list keeps whatever it showed
                                // before.
                                Log.e(TAG, throwable.getLocalizedMessage(), throwable);
                            });
                    // The disposable is tracked in compositeDisposable along with the activity's
                    // other subscriptions, as well as in the field used for the cancel step above.
                    compositeDisposable.add(recentlyUsedProductsDisposable);
                });
    }

    private void updateUI() {
        // The list is rebuilt from scratch on every result rather than diffed, so clearing first
        // prevents items from appearing twice.
        adapter.clear();
        List<AbstractFlexibleItem> items = new ArrayList<>();
        if (productsMap != null && productsMap.size() > 0) {
            for (String date : productsMap.keySet()) {
                DateTime currentDate = new DateTime(date).withTimeAtStartOfDay();
                DateTime startOfTheCurrentDay = DateTime.now().withTimeAtStartOfDay();
                String headerDate = GeneralHelpers.getUserFriendlyDateFormattedString(this, currentDate);
                // One header is created per date and shared by all of that date's items. The
                // adapter groups the items under it and pins it while scrolling.
                TextHeaderItem headerItem = new TextHeaderItem(headerDate);
                List<UserStashProduct> products = productsMap.get(date);
                if (products != null) {
                    for (UserStashProduct product : products) {
                        StashProductItem item = new StashProductItem(headerItem, product);
                        item.setShowMinimalInfoOnly(true);
                        items.add(item);
                    }
                }
            }
        }
        adapter.addItems(0, items);
        adapter.notifyDataSetChanged();
    }

    private List<UserStashProduct> extractRecentlyUsedProductsFromRoutineLogs(List<UserRoutineLog> logs) {
        // Returns null for null or empty logs. Otherwise it returns a list that may still be empty
        // if no step was completed.
        List<UserStashProduct> products = null;
        if (logs != null && logs.size() != 0) {
            products = new ArrayList<>();
            for (UserRoutineLog userRoutineLog : logs) {
                if (userRoutineLog.completedSkinCareRoutineSteps != null &&
                        userRoutineLog.completedSkinCareRoutineSteps.size() > 0) {
                    for (RoutineStep step : userRoutineLog.completedSkinCareRoutineSteps) {
                        // Prefers the stash item and falls back to the product request. There is
                        // no deduplication, so a product completed in two routines on the same day
                        // appears twice.
                        products.add(step.userSkinCareProductStashItem != null ? step.userSkinCareProductStashItem : step.userSkinCareProductRequest);
                    }
                }
            }
        }
        return products;
    }

    @OnClick(R.id.common_view_header_bar_ivLeft)
    public void onBackClick() {
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recently_used_products;
    }
}

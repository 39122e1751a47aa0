/*
 * Lists subscription plans in a single-select list and starts a purchase of the chosen one.
 * onCreate sets up the adapter, then fetches plans from ApiService. Their product ids go to the
 * IAP service, whose onSkuDetailsResponse callback rebuilds the list and works out each plan's
 * saving against the one-month plan. skuDetailsList is shared by updateUI and onSubscribeClick,
 * which indexes it by the adapter's selected position, so the two must keep the same order.
 * EventBus delivers loading and purchase-result events only between onStart and onStop.
 */
package com.talvafen.screens.subscription;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.talvafen.R;
import com.talvafen.base.BaseActivity;
import com.talvafen.base.TroveApp;
import com.talvafen.configs.TransitionType;
import com.talvafen.data.models.subscriptions.TroveSubscription;
import com.talvafen.eventbus.PremiumSubscriptionEvent;
import com.talvafen.eventbus.ShowLoadingEvent;
import com.talvafen.services.ApiService;
import com.talvafen.ui.custom.CTAButton;
import com.talvafen.ui.listitems.SubscriptionPlanItem;
import com.talvafen.utils.UIHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.helpers.EmptyViewHelper;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.Period;

@Deprecated
public class SubscriptionsActivityOld extends BaseActivity implements SkuDetailsResponseListener {

    private static final String TAG = SubscriptionsActivityOld.class.getSimpleName();

    @BindView(R.id.subscriptions_rvList)
    RecyclerView rvList;
    @BindView(R.id.subscriptions_btnSubscribe)
    CTAButton btnSubscribe;
    @BindView(R.id.loading_view)
    View loadingView;
    @BindView(R.id.loading_progressBar)
    ProgressBar progressBar;

    private List<TroveSubscription> subscriptionPlans;
    /**
     * SKU details in the same order as the adapter items, read again when Subscribe is clicked.
     */
    private List<SkuDetails> skuDetailsList;

    private FlexibleAdapter<AbstractFlexibleItem> adapter;
    private EmptyViewHelper viewHelper;

    @Override
    protected void getIntentData(Bundle extras) { }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_subscriptions;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupUI();
        loadData();
    }

    private void setupUI() {
        // Starts with no items; updateUI fills the adapter once SKU details arrive.
        adapter = new FlexibleAdapter<>(null);
        rvList.setAdapter(adapter);
        // Single selection mode
        adapter.setMode(1);
        // Clicking an item that is already selected does nothing, so the user cannot deselect the
        // only choice and leave nothing selected.
        adapter.addListener((FlexibleAdapter.OnItemClickListener) (view, position) -> {
            if (adapter.isSelected(position)) {
                return true;
            }
            adapter.toggleSelection(position);
            return true;
        });

        progressBar.setIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        // The loading view serves as the filter view, so showEmptyFilterView and
        // hideEmptyFilterView show and hide the loading indicator.
        viewHelper = EmptyViewHelper.create(adapter, null, loadingView);
    }

    private void loadData() {
        viewHelper.showEmptyFilterView();

        // A failed fetch is only logged, and the list stays empty.
        compositeDisposable.add(
                ApiService.getSubscriptions()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnTerminate(() -> viewHelper.hideEmptyFilterView())
                        .subscribe(this::getProductsDetails, e -> Log.e(TAG, e.getLocalizedMessage(), e))
        );
    }

    private void getProductsDetails(List<TroveSubscription> subscriptionPlans) {
        this.subscriptionPlans = subscriptionPlans;

        // With no plans there is nothing to query, so the billing service is never called and the
        // list stays empty.
        if (subscriptionPlans == null || subscriptionPlans.size() == 0) {
            return;
        }

        // Keeps the loading indicator up while the billing query runs; onSkuDetailsResponse hides
        // it.
        viewHelper.showEmptyFilterView();

        List<String> skuList = new ArrayList<>();
        for (TroveSubscription subscriptionPlan : subscriptionPlans) {
            skuList.add(subscriptionPlan.productId);
        }

        // The result arrives later through onSkuDetailsResponse, since this activity is the
        // listener.
        TroveApp.getInstance().getIAPService().querySkuDetails(skuList, this);
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult,
                                     List<SkuDetails> list) {
        viewHelper.hideEmptyFilterView();

        // Whatever list arrives, null included, replaces the stored details and the shown plans.
        this.skuDetailsList = list;
        updateUI(list);
    }

    private void updateUI(List<SkuDetails> skuDetailsList) {
        adapter.clear();
        adapter.clearSelection();

        List<AbstractFlexibleItem> adapterItems = new ArrayList<>();
        if (skuDetailsList != null && skuDetailsList.size() > 0) {
            // this.skuDetailsList is the same list that was passed in, set just before this call.
            long monthlyPriceAmountMicros = getMonthlyPriceAmountMicros(this.skuDetailsList);

            for (SkuDetails skuDetails : skuDetailsList) {
                // Create item object and add to list
                SubscriptionPlanItem planItem = new SubscriptionPlanItem(null, skuDetails);
                adapterItems.add(planItem);

                // Calculate saving
                Period period = Period.parse(skuDetails.getSubscriptionPeriod());
                int durationInMonths = period.getMonths();
                // Years count as 12 months each, so P1Y gives 0 + 12 = 12 and P1Y6M gives 6 + 12 =
                // 18.
                durationInMonths += period.getYears() > 0 ? period.getYears() * 12 : 0;

                // 1 month subscription is excluded
                if (durationInMonths <= 1) {
                    continue;
                }

                long totalPriceAmountMicros = skuDetails.getPriceAmountMicros();
                // Example: a monthly price of 4,990,000 micros times 12 is 59,880,000. Less a
                // yearly price of 35,990,000, that saves 23,890,000, or 39.9%, which the int cast
                // shows as 39.
                long totalPriceOfMonthlyAtLongSub = monthlyPriceAmountMicros * durationInMonths;
                long saving = totalPriceOfMonthlyAtLongSub - totalPriceAmountMicros;
                // With no one-month plan the monthly price is 0, so the saving is negative and no
                // label is set. This also stops the division from dividing by zero.
                if (saving > 0) {
                    double rb = ((double) saving / totalPriceOfMonthlyAtLongSub) * 100;
                    planItem.setSaving(getString(R.string.save_percent, (int) rb));
                }
            }
        }

        // Items keep the SKU order, so adapter position i matches skuDetailsList.get(i).
        adapter.addItems(0, adapterItems);
        adapter.notifyDataSetChanged();
        // Preselects the first plan, so Subscribe works without a click.
        adapter.toggleSelection(0);
    }

    /**
     * Matches on the months part alone and returns the first hit, so a P1Y period (0 months) never
     * counts as monthly.
     */
    private long getMonthlyPriceAmountMicros(List<SkuDetails> skuDetailsList) {
        // Price of the one-month plan, or 0 if there is none
        for (SkuDetails skuDetails : skuDetailsList) {
            Period period = Period.parse(skuDetails.getSubscriptionPeriod());
            int durationInMonths = period.getMonths();
            if (durationInMonths == 1) {
                return skuDetails.getPriceAmountMicros();
            }
        }

        return 0;
    }

    @Override
    protected TransitionType shouldFinishWithTransitionType() {
        return TransitionType.SLIDE_IN_BOTTOM;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Events
    ///////////////////////////////////////////////////////////////////////////
    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means events arrive only while the
        // screen is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowLoadingEvent(ShowLoadingEvent event) {
        if (event.visible) {
            showLoading(event.messageResId);
        } else {
            hideLoading();
        }
    }

    /**
     * Being sticky, a result posted while the activity was stopped is delivered once it registers
     * again in onStart.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPremiumSubscriptionEvent(PremiumSubscriptionEvent event) {
        // Removing the sticky event keeps the same result from being delivered again on the next
        // onStart.
        EventBus.getDefault().removeStickyEvent(PremiumSubscriptionEvent.class);
        if (event.isSuccess) {
            // Dismissing the success dialog closes this screen.
            UIHelpers.showNoButtonDialog(this, R.drawable.ic_valid, R.string.purchase_success, di -> {
                finish();
            });
        } else {
            UIHelpers.showUnknownErrorDialog(this, null);
        }
    }

    @OnClick(R.id.subscriptions_btnSubscribe)
    public void onSubscribeClick() {
        // Guards clicks made before SKU details have arrived.
        if (skuDetailsList == null || skuDetailsList.size() <= 0) {
            return;
        }
        int selectedPosition = getSelectedPosition();
        if (selectedPosition == -1) {
            return;
        }

        // The selected position indexes skuDetailsList directly, because updateUI added the items
        // in the same order.
        SkuDetails skuDetails = skuDetailsList.get(selectedPosition);
        TroveApp.getInstance().getIAPService().purchase(this, skuDetails);
    }

    private int getSelectedPosition() {
        List<Integer> selectedList = adapter.getSelectedPositions();
        if (selectedList == null || selectedList.size() <= 0) {
            // -1 means nothing is selected.
            return -1;
        }
        return selectedList.get(0);
    }

    @OnClick({R.id.subscriptions_ivBack, R.id.subscriptions_tvCancel})
    public void onBackClick() {
        finish();
    }

}

/*
 * Shows the server's subscription plans with their store prices and starts a purchase of the
 * chosen one. loadData fetches the plans from ApiService, getProductsDetails collects their
 * product IDs into skus and asks the billing service for product details, and
 * onProductDetailsResponse hands the reply to updateUI on the main thread. updateUI orders the
 * details as in skus, adds a savings label per plan, and swaps in a new adapter that
 * onSubscribeClick later reads the selection from. Purchase results and loading requests come in
 * as EventBus events, received only between onStart and onStop.
 */
package com.talvafen.screens.subscription;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.talvafen.R;
import com.talvafen.base.BaseActivity;
import com.talvafen.base.TroveApp;
import com.talvafen.configs.TransitionType;
import com.talvafen.data.models.subscriptions.TroveSubscription;
import com.talvafen.eventbus.PremiumSubscriptionEvent;
import com.talvafen.eventbus.ShowLoadingEvent;
import com.talvafen.services.ApiService;
import com.talvafen.utils.UIHelpers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.Period;

public class SubscriptionsActivity extends BaseActivity implements ProductDetailsResponseListener {

    private static final String TAG = SubscriptionsActivity.class.getSimpleName();
    /**
     * Raw billing reply kept so getMonthlyPriceAmountMicros can search every returned product for
     * the one-month price.
     */
    private List<ProductDetails> skuDetailsList;
    /**
     * Product IDs in the order the server listed the plans; updateUI uses this order for the list.
     */
    private ArrayList<String> skus = new ArrayList<>();
    private SubscriptionAdapter adapter;

    @BindView(R.id.subscriptions_rvList)
    RecyclerView rvList;
    @BindView(R.id.subscriptions_btnSubscribe)
    Button btnSubscribe;
    @BindView(R.id.loading_view)
    View loadingView;
    @BindView(R.id.loading_progressBar)
    ProgressBar progressBar;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_subscriptions;
    }

    @Override
    protected void getIntentData(Bundle intentData) {

    }

    /**
     * setupUI must run before loadData so the list has an adapter before any result arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupUI();
        loadData();
    }

    private void setupUI() {
        // Starts with an empty adapter; updateUI later replaces it, not fills it.
        adapter = new SubscriptionAdapter(SubscriptionsActivity.this, new ArrayList<>());
        rvList.setAdapter(adapter);

        progressBar.setIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(R.color.primary)));
    }

    /**
     * Errors are only logged, so the list stays empty. doOnTerminate follows observeOn, so the
     * loading view is hidden on the main thread after either success or error.
     */
    private void loadData() {
        compositeDisposable.add(ApiService.getSubscriptions()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> loadingView.setVisibility(View.GONE))
                .subscribe(this::getProductsDetails, throwable -> {
                    Log.e(TAG, throwable.getLocalizedMessage(), throwable);
                }));
    }

    private void getProductsDetails(List<TroveSubscription> subscriptionPlans) {
        // With no plans the billing query is skipped and the empty list set up in setupUI stays on
        // screen.
        if (subscriptionPlans == null || subscriptionPlans.size() == 0) {
            return;
        }

        // A fresh list replaces the previous IDs, so updateUI orders against the latest plans
        // only.
        skus = new ArrayList<>();
        for (TroveSubscription troveSubscription : subscriptionPlans) {
            skus.add(troveSubscription.productId);
        }

        TroveApp.getInstance().getIAPService().querySkuDetails(skus, this);
    }

    @Override
    public void onProductDetailsResponse(@NonNull BillingResult billingResult,
                                         @Nullable List<ProductDetails> list)
    {
        // The billing reply may arrive off the main thread, so the list is stored and updateUI is
        // posted with runOnUiThread.
        skuDetailsList = list;
        runOnUiThread(new Runnable() {
            @Override public void run() {
                updateUI(list);
            }
        });
    }

    private void updateUI(@Nullable List<ProductDetails> skuDetailsList) {
        // Keep the product details in the order the server returned the SKUs
        List<ProductDetails> details = new ArrayList<>();
        // The outer loop runs over skus and the inner loop stops at the first match, so each ID
        // yields at most one entry. IDs with no store details are dropped, and a repeated ID
        // appears twice.
        for (String sku : skus) {
            for (ProductDetails skuDetails : skuDetailsList) {
                if (sku.equals(skuDetails.getProductId())) {
                    details.add(skuDetails);
                    break;
                }
            }
        }

        ArrayList<SubscriptionObject> subscriptions = new ArrayList<>();
        if (details.size() > 0) {
            // Saving is measured against the one-month price. If no one-month product exists this
            // is 0, fullPrice becomes 0, diff is not positive, and no plan gets a label.
            long monthlyPriceAMount = getMonthlyPriceAmountMicros(this.skuDetailsList);
            for (ProductDetails obj : details) {
                SubscriptionObject subscription = new SubscriptionObject(obj);
                // Only the first pricing phase of the first offer is read, as an ISO-8601 period
                // such as P1M or P1Y.
                Period period = Period.parse(obj.getSubscriptionOfferDetails()
                        .get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod());

                int years = period.getYears();
                int months = period.getMonths();
                // Years are folded into months, so P1Y counts as 12 and P1Y6M as 18.
                if (years > 0) {
                    months = months + (years * 12);
                }

                // One-month plans get no label, because they are the baseline.
                if (months > 1) {
                    long thisPriceAmount = obj.getSubscriptionOfferDetails().get(0)
                            .getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros();
                    // Example: monthly 10,000,000 micros and yearly 96,000,000 gives fullPrice
                    // 120,000,000, diff 24,000,000, and 24,000,000 / 120,000,000 * 100 = 20, so
                    // the label shows 20 percent. The cast to int truncates, so 19.9 shows as 19.
                    long fullPrice = months * monthlyPriceAMount;
                    long diff = fullPrice - thisPriceAmount;

                    if (diff > 0) {
                        subscription.setSaving(getString(R.string.save_percent, (int) ((double) diff / fullPrice * 100)));
                    }
                }
                subscriptions.add(subscription);
            }
        }

        adapter = new SubscriptionAdapter(SubscriptionsActivity.this, subscriptions);
        rvList.setAdapter(adapter);
    }

    /**
     * Returns the price in micros of the first product whose first billing period has exactly one
     * month. Any exception while parsing is sent to the Crashlytics log, and the method returns
     * whatever was found so far, 0 if nothing.
     */
    private long getMonthlyPriceAmountMicros(@NonNull List<ProductDetails> products) {
        long monthlyPriceAmountMicros = 0;
        try {
            for (ProductDetails product : products) {
                Period period = Period.parse(product.getSubscriptionOfferDetails()
                        .get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod());
                // Only the month field is compared, so P1Y1M would also match here.
                if (period.getMonths() == 1) {
                    monthlyPriceAmountMicros = product.getSubscriptionOfferDetails().get(0)
                            .getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros();
                    break;
                }
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().log(Objects.requireNonNull(ex.getLocalizedMessage()));
        }
        return monthlyPriceAmountMicros;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering delivers any pending sticky PremiumSubscriptionEvent straight away, so a
        // result posted while the screen was stopped is still handled.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowLoadingEvent(ShowLoadingEvent showLoadingEvent) {
        if (showLoadingEvent.visible) {
            showLoading(showLoadingEvent.messageResId);

        } else {
            hideLoading();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPremiumSubscriptionEvent(PremiumSubscriptionEvent event) {
        // The sticky event is removed first so it is not delivered again on the next onStart.
        EventBus.getDefault().removeStickyEvent(PremiumSubscriptionEvent.class);

        if (event.isSuccess) {
            // Dismissing the success dialog closes this screen.
            UIHelpers.showNoButtonDialog(
                SubscriptionsActivity.this,
                R.drawable.ic_valid, R.string.purchase_success, dialogInterface -> finish()
            );
        } else {
            UIHelpers.showUnknownErrorDialog(SubscriptionsActivity.this, null);
        }
    }

    @OnClick(R.id.subscriptions_btnSubscribe)
    public void onSubscribeClick() {
        // A missing list, an empty list or no selection makes the tap do nothing. The checks run
        // before getSelectedSkuDetails, which dereferences the selected item.
        if (adapter.getSkuDetailsList() == null || adapter.getSkuDetailsList().size() <= 0
                || adapter.getSelectedItem() == null
                || getSelectedSkuDetails() == null) {
            return;
        }

        TroveApp.getInstance().getIAPService().purchase(SubscriptionsActivity.this, getSelectedSkuDetails());
    }

    /**
     * Assumes adapter.getSelectedItem() is non-null, which onSubscribeClick checks before calling.
     */
    private ProductDetails getSelectedSkuDetails() {
        return adapter.getSelectedItem().skuDetails;
    }

    /**
     * The back icon and the cancel label both close the screen.
     */
    @OnClick({ R.id.subscriptions_ivBack, R.id.subscriptions_tvCancel })
    public void onBackClick() {
        finish();
    }

    @Override
    protected TransitionType shouldFinishWithTransitionType() {
        return TransitionType.SLIDE_IN_BOTTOM;
    }
}

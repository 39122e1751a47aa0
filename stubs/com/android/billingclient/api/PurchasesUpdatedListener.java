// Stand-in for Play Billing 5: the listener for the outcome of a purchase flow, for running the app off-device.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}

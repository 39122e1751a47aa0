// Stand-in for Play Billing 5: the listener for a purchase query, for running the app off-device.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}

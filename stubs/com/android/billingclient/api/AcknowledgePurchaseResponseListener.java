// Stand-in for Play Billing 5: the listener for a purchase acknowledgement, for running the app off-device.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}

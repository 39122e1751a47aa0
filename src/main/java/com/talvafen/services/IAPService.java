/*
 * Wraps the Play Billing client for subscription purchases: it connects when built, looks up
 * products and owned purchases, opens the purchase screen and acknowledges purchases that come
 * back. Purchase results arrive in onPurchasesUpdated because this object is the client's purchase
 * listener, and each purchase is acknowledged only if it is purchased and not yet acknowledged.
 * Successes and most failures pass through the private onPaymentCompleted, which turns the billing
 * response code into a PurchaseError and calls the single PaymentCompletedListener. cleanUp ends
 * the connection and drops that listener, after which outcomes are only logged.
 */
package com.talvafen.services;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class IAPService implements PurchasesUpdatedListener, ProductDetailsResponseListener {

    private static final String TAG = "IAPService";

    // === Interfaces ===

    public interface PaymentCompletedListener {
        /**
         * On success this gets the parsed receipt and a null error; otherwise it gets a null
         * response, an error, a message that may be null, and the billing result when there is
         * one.
         */
        void onPaymentCompleted(
            IAPResponse response,
            PurchaseError purchaseError,
            String debugMessage,
            com.android.billingclient.api.BillingResult billingResult);
    }

    public interface QueryPurchasesListener {
        void onQueryPurchases(List<Purchase> purchases);
    }

    public interface QueryUnacknowledgedPurchasesListener {
        void onQueryUnacknowledgedPurchases(List<Purchase> unacknowledgedPurchases);
    }

    // Attributes Variables
    private BillingClient billingClient;
    /**
     * Each querySkuDetails call sets this, and it is read when product details come back, so only
     * the most recent caller's listener is answered.
     */
    private ProductDetailsResponseListener skuDetailsResponseListener;
    private PaymentCompletedListener paymentCompletedListener;

    // === Constructor ===

    public IAPService(Context context, PaymentCompletedListener paymentCompletedListener) {
        this.paymentCompletedListener = paymentCompletedListener;

        // Establish connection to billing client
        billingClient = BillingClient.newBuilder(context)
                .setListener(this)
                .enablePendingPurchases()
                .build();

        // The setup result is only logged and a disconnect is ignored here. querySkuDetails
        // reconnects by itself when the client is not ready, the purchase methods do nothing in
        // that case, and queryPurchases uses the client as it is.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(com.android.billingclient.api.BillingResult billingResult) {
                Log.d(TAG, "Billing setup finished");
                int responseCode = billingResult.getResponseCode();

                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.d(TAG, "Billing setup success");
                } else {
                    Log.w(TAG, "Billing setup fail with message: " + billingResult.getDebugMessage());
                }
            }
        });
    }

    // === Methods ===

    public void queryPurchases(QueryPurchasesListener callback) {
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build();
        PurchasesResponseListener listener = new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(com.android.billingclient.api.BillingResult billingResult, List<Purchase> list) {
                // The list is passed on whatever the response code, so the callback sees failed
                // queries too.
                callback.onQueryPurchases(list);
            }
        };
        billingClient.queryPurchasesAsync(params, listener);
    }

    public void querySkuDetails(List<String> productIds, ProductDetailsResponseListener listener) {
        // This is stored before the query starts because the answer comes back to this object's
        // onProductDetailsResponse, which forwards it here.
        skuDetailsResponseListener = listener;
        List<QueryProductDetailsParams.Product> productIdList = new ArrayList<>();
        for (String productId : productIds) {
            productIdList.add(QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.SUBS)
                .build());
        }

        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
            .setProductList(productIdList)
            .build();

        // When the client is not ready, a new connection is opened and the query runs only after
        // setup reports OK.
        if (billingClient.isReady()) {
            billingClient.queryProductDetailsAsync(params, this);
        } else {
            // Connect first, then run the product query
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingServiceDisconnected() {
                    // A disconnect while waiting goes to the payment listener, not the query
                    // listener, with a null billing result so this message is the one delivered.
                    onPaymentCompleted(null, PurchaseError.BILLING_SERVICE_DISCONNECTED, "Billing service disconnected!", null);
                }

                @Override
                public void onBillingSetupFinished(com.android.billingclient.api.BillingResult billingResult) {
                    Log.d(TAG, "Billing setup finished");
                    int responseCode = billingResult.getResponseCode();

                    if (responseCode == BillingClient.BillingResponseCode.OK) {
                        // IAPService.this is required because a plain this here would be the
                        // anonymous connection listener.
                        billingClient.queryProductDetailsAsync(params, (ProductDetailsResponseListener) IAPService.this);
                    } else {
                        // Failed setup reaches the payment listener and never the query listener;
                        // onPaymentCompleted still swaps UNKNOWN_ERROR for USER_CANCELED or
                        // ITEM_ALREADY_OWNED when the code matches.
                        onPaymentCompleted(null, PurchaseError.UNKNOWN_ERROR, null, billingResult);
                    }
                }
            });
        }
    }

    /**
     * The older SKU query: the result goes straight to the listener, errors and empty lists included.
     */
    public void querySkuDetails(List<String> skuList, SkuDetailsResponseListener listener) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.SUBS).build();
        billingClient.querySkuDetailsAsync(params, listener);
    }

    public void purchase(Activity activity, SkuDetails skuDetails) {
        // When the client is missing or not ready, nothing happens and nothing is reported; the
        // ProductDetails overload behaves the same way.
        if (billingClient != null && billingClient.isReady()) {
            billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
        }
    }

    public void purchase(Activity activity, ProductDetails productDetails) {
        if (billingClient != null)
        {
            if (billingClient.isReady()) {
                // Just Launch Pay Window When Pay User Click
                ImmutableList<BillingFlowParams.ProductDetailsParams> productList = ImmutableList.of(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken())
                                .build()
                );

                BillingFlowParams params = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productList)
                        .build();

                billingClient.launchBillingFlow(activity, params);
            }
        }
    }

    @Override
    public void onPurchasesUpdated(com.android.billingclient.api.BillingResult billingResult, List<Purchase> purchases) {
        // A non-OK code is routed to onPaymentCompleted, which reports USER_CANCELED or
        // ITEM_ALREADY_OWNED for those codes in place of the UNKNOWN_ERROR passed here. For
        // example, a USER_CANCELED result reaches the listener as USER_CANCELED with the message
        // "User canceled!".
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            handlePurchases(purchases);
        } else {
            onPaymentCompleted(null, PurchaseError.UNKNOWN_ERROR, billingResult.getDebugMessage(), billingResult);
        }
    }

    public void handlePurchases(List<Purchase> purchases) {
        // A null or empty list is reported as PURCHASE_UPDATED_EMPTY; otherwise each purchase is
        // handled on its own, so two purchases can produce two callbacks.
        if (purchases != null && purchases.size() > 0) {
            for (final Purchase purchase : purchases) {
                // The lambda runs when the acknowledgement is answered, and success, with this
                // purchase's receipt, is reported only then.
                handlePurchase(purchase, billingResult -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        onPaymentCompleted(purchase, null, null, billingResult);
                    } else {
                        onPaymentCompleted(null, PurchaseError.UNKNOWN_ERROR, billingResult.getDebugMessage(), billingResult);
                    }
                });
            }
        } else {
            onPaymentCompleted(null, PurchaseError.PURCHASE_UPDATED_EMPTY, "Purchases updated list empty!", null);
        }
    }

    @Override
    public void onProductDetailsResponse(com.android.billingclient.api.BillingResult billingResult, List<ProductDetails> skuDetailsList) {
        // Details reach the stored listener only when the code is OK and the list has items.
        // Errors and empty lists go to the payment listener instead, and with no stored listener
        // an OK result is dropped.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (skuDetailsList != null && skuDetailsList.size() > 0) {
                if (skuDetailsResponseListener != null) {
                    skuDetailsResponseListener.onProductDetailsResponse(billingResult, skuDetailsList);
                }
            } else {
                onPaymentCompleted(null, PurchaseError.PURCHASE_LIST_EMPTY, "Purchases list empty!", null);
            }
        } else {
            onPaymentCompleted(null, PurchaseError.UNKNOWN_ERROR, null, billingResult);
        }
    }

    // === Private Methods ===

    private void handlePurchase(final Purchase purchase, AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener) {
        // A pending or any other non-purchased state is reported as PURCHASE_STATE_INCOMPLETE, and
        // the purchase is not acknowledged.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
            } else {
                // An already acknowledged purchase is reported as an error rather than a success,
                // and its receipt is not delivered.
                onPaymentCompleted(null, PurchaseError.PURCHASE_ACKNOWLEDGED_ALREADY, "Purchase is acknowledged already!", null);
            }
        } else {
            onPaymentCompleted(null, PurchaseError.PURCHASE_STATE_INCOMPLETE, "Purchase state incomplete!", null);
        }
    }

    /**
     * USER_CANCELED and ITEM_ALREADY_OWNED are chosen only from the billing response code inside
     * onPaymentCompleted; callers pass in the others.
     */
    public enum PurchaseError {
        BILLING_SERVICE_DISCONNECTED,
        PURCHASE_LIST_EMPTY,
        PURCHASE_UPDATED_EMPTY,
        PURCHASE_STATE_INCOMPLETE,
        PURCHASE_ACKNOWLEDGED_ALREADY,
        USER_CANCELED,
        ITEM_ALREADY_OWNED,
        UNKNOWN_ERROR
    }

    /**
     * A non-null billing result decides the outcome. OK is a success, USER_CANCELED and
     * ITEM_ALREADY_OWNED map to their own errors, and any other code sends the passed error with
     * the result's debug message, ignoring debugMessage. With a null result, the passed error and
     * message are sent as given.
     */
    private void onPaymentCompleted(
        Purchase purchase,
        PurchaseError purchaseError,
        String debugMessage,
        com.android.billingclient.api.BillingResult billingResult)
    {
        if (billingResult != null) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                Log.d(TAG, "Payment success");

                if (paymentCompletedListener != null) {
                    // Only the acknowledgement callback in handlePurchases reaches this branch
                    // with an OK result, and it always passes its purchase, so purchase is not
                    // null here.
                    String receipt = purchase.getOriginalJson();

                    Gson gson = new Gson();
                    // Gson matches the receipt's JSON keys to IAPResponse field names, skips keys
                    // that have no field, and leaves fields for missing keys at their defaults.
                    IAPResponse response = gson.fromJson(receipt, IAPResponse.class);
                    paymentCompletedListener.onPaymentCompleted(response, null,null, billingResult);
                }
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                Log.d(TAG, "Payment canceled!!!");

                if (paymentCompletedListener != null) {
                    paymentCompletedListener.onPaymentCompleted(null, PurchaseError.USER_CANCELED, "User canceled!", billingResult);
                }
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                Log.d(TAG, "Item already owned!");

                if (paymentCompletedListener != null) {
                    paymentCompletedListener.onPaymentCompleted(null, PurchaseError.ITEM_ALREADY_OWNED, "Item already owned!", billingResult);
                }
            } else {
                String message = billingResult.getDebugMessage();
                Log.e(TAG, message);

                if (paymentCompletedListener != null) {
                    paymentCompletedListener.onPaymentCompleted(null, purchaseError, message, billingResult);
                }
            }
        } else {
            Log.e(TAG, debugMessage);

            if (paymentCompletedListener != null) {
                paymentCompletedListener.onPaymentCompleted(null, purchaseError, debugMessage, null);
            }
        }
    }

    public void cleanUp() {
        if (billingClient != null) {
            billingClient.endConnection();
        }
        // Later outcomes still pass through onPaymentCompleted but are only logged, because each
        // delivery checks for a null listener.
        paymentCompletedListener = null;
    }
}

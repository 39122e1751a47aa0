// Stand-in for the Play Billing 5 client, for running the app off-device. It answers unpaid: the
// account owns nothing, product details come from a small catalogue of the app's subscriptions, and
// a purchase flow ends with USER_CANCELED. Nothing here or in the app can give the account a purchase:
// only the tests' helper TestPurchases (src/test/java, same package) sets the package-private purchase
// state below. Listeners are called on the calling thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    /** The product types as the older SKU calls name them. */
    public static final class SkuType {
        /**
         * Only SUBS is defined here, while the library's SkuType also has INAPP.
         */
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    /**
     * The store's catalogue: the app's subscriptions, by product id. The yearly plan lists first its free-trial offer,
     * which an account that has never subscribed may take.
     */
    private static final Map<String, ProductDetails> CATALOGUE = new LinkedHashMap<>();

    static {
        addSubscription("trove_premium_monthly", "Trove Premium Monthly", "month",
                offer("base", Collections.emptyList(), phase("P1M", 9_990_000L, "$9.99", 0)));
        addSubscription("trove_premium_yearly", "Trove Premium Yearly", "year",
                offer("freetrial", Collections.singletonList("freetrial"),
                        phase("P1W", 0L, "Free", 1), phase("P1Y", 59_990_000L, "$59.99", 0)),
                offer("base", Collections.emptyList(), phase("P1Y", 59_990_000L, "$59.99", 0)));
    }

    static final Object LOCK = new Object();
    /** Products whose next purchase flow the test's account completes. */
    static final Set<String> APPROVED_PURCHASES = new HashSet<>();
    /** The account's purchases, by purchase token. */
    static final Map<String, OwnedPurchase> OWNED = new LinkedHashMap<>();

    private final Context context;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
        this.context = context;
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    // --- the client ---

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        // Connects at once and reports OK before returning, unlike the library, which binds to the
        // Play Store service and reports setup later; onBillingServiceDisconnected is never called
        // here.
        ready = true;
        listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        if (!ready) {
            listener.onProductDetailsResponse(disconnected(), new ArrayList<>());
            return;
        }
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            ProductDetails details = CATALOGUE.get(product.getProductId());
            if (details != null && details.getProductType().equals(product.getProductType())) {
                found.add(details);
            }
        }
        listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found);
    }

    /** The older query: each subscription of the catalogue found is described as one SKU. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!ready) {
            listener.onSkuDetailsResponse(disconnected(), new ArrayList<>());
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            ProductDetails details = CATALOGUE.get(sku);
            if (details != null && details.getProductType().equals(params.getSkuType())) {
                found.add(toSkuDetails(details));
            }
        }
        listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), found);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        if (!ready) {
            listener.onQueryPurchasesResponse(disconnected(), new ArrayList<>());
            return;
        }
        List<Purchase> purchases = new ArrayList<>();
        synchronized (LOCK) {
            for (OwnedPurchase owned : OWNED.values()) {
                ProductDetails details = CATALOGUE.get(owned.productId);
                String type = details != null ? details.getProductType() : ProductType.SUBS;
                if (type.equals(params.getProductType())) {
                    purchases.add(owned.toPurchase(context.getPackageName()));
                }
            }
        }
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), purchases);
    }

    /**
     * Shows no purchase screen: the flow ends at once and its outcome goes to the client's
     * PurchasesUpdatedListener, as the user's answer would.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return disconnected();
        }
        // The chosen offer's token is never read, so every offer, the free trial included, ends
        // the same way, whereas the library buys the offer that the token names.
        String productId = params.getSkuDetails() != null ? params.getSkuDetails().getSku()
                : params.getProductDetailsParamsList().get(0).getProductDetails().getProductId();
        BillingResult outcome;
        List<Purchase> purchases = null;
        synchronized (LOCK) {
            OwnedPurchase alreadyOwned = null;
            for (OwnedPurchase owned : OWNED.values()) {
                if (owned.productId.equals(productId)) {
                    alreadyOwned = owned;
                }
            }
            if (!CATALOGUE.containsKey(productId)) {
                outcome = result(BillingResponseCode.ITEM_UNAVAILABLE, "The item you requested is not available for purchase.");
            } else if (alreadyOwned != null) {
                outcome = result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned.");
            } else if (APPROVED_PURCHASES.remove(productId)) {
                OwnedPurchase bought = new OwnedPurchase(productId);
                OWNED.put(bought.token, bought);
                purchases = Collections.singletonList(bought.toPurchase(context.getPackageName()));
                outcome = result(BillingResponseCode.OK, "");
            } else {
                outcome = result(BillingResponseCode.USER_CANCELED, "User canceled the purchase.");
            }
        }
        if (purchasesUpdatedListener != null) {
            purchasesUpdatedListener.onPurchasesUpdated(outcome, purchases);
        }
        return result(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        if (!ready) {
            listener.onAcknowledgePurchaseResponse(disconnected());
            return;
        }
        BillingResult outcome;
        synchronized (LOCK) {
            OwnedPurchase owned = OWNED.get(params.getPurchaseToken());
            if (owned == null) {
                outcome = result(BillingResponseCode.ITEM_NOT_OWNED, "The purchase token is not known.");
            } else {
                owned.acknowledged = true;
                outcome = result(BillingResponseCode.OK, "");
            }
        }
        listener.onAcknowledgePurchaseResponse(outcome);
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }

    /**
     * A subscription as one SKU: the price and period of its first offer's recurring phase, and the free trial of any
     * offer that starts with a free phase.
     */
    private static SkuDetails toSkuDetails(ProductDetails details) {
        ProductDetails.PricingPhase recurring = null;
        String freeTrialPeriod = "";
        for (ProductDetails.SubscriptionOfferDetails offer : details.getSubscriptionOfferDetails()) {
            List<ProductDetails.PricingPhase> phases = offer.getPricingPhases().getPricingPhaseList();
            if (recurring == null) {
                recurring = phases.get(phases.size() - 1);
            }
            if (phases.size() > 1 && phases.get(0).getPriceAmountMicros() == 0) {
                freeTrialPeriod = phases.get(0).getBillingPeriod();
            }
        }
        try {
            JSONObject json = new JSONObject();
            json.put("productId", details.getProductId());
            json.put("type", details.getProductType());
            json.put("title", details.getTitle());
            json.put("description", details.getDescription());
            json.put("price", recurring.getFormattedPrice());
            json.put("price_amount_micros", recurring.getPriceAmountMicros());
            json.put("price_currency_code", recurring.getPriceCurrencyCode());
            json.put("subscriptionPeriod", recurring.getBillingPeriod());
            json.put("freeTrialPeriod", freeTrialPeriod);
            return new SkuDetails(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected: call startConnection first.");
    }

    private static void addSubscription(String productId, String name, String description,
                                        ProductDetails.SubscriptionOfferDetails... offers) {
        CATALOGUE.put(productId, new ProductDetails(productId, ProductType.SUBS, name + " (Trove Skin)", name,
                description, Arrays.asList(offers)));
    }

    private static ProductDetails.SubscriptionOfferDetails offer(String offerId, List<String> tags,
                                                                 ProductDetails.PricingPhase... phases) {
        return new ProductDetails.SubscriptionOfferDetails("offer-" + offerId + "-" + UUID.randomUUID(), tags,
                Arrays.asList(phases));
    }

    /** A phase that repeats for cycles billing periods, or without end when cycles is 0. */
    private static ProductDetails.PricingPhase phase(String billingPeriod, long priceAmountMicros, String formattedPrice,
                                                     int cycles) {
        return new ProductDetails.PricingPhase(billingPeriod, priceAmountMicros, formattedPrice, "USD", cycles,
                cycles == 0 ? ProductDetails.RecurrenceMode.INFINITE_RECURRING : ProductDetails.RecurrenceMode.FINITE_RECURRING);
    }

    static final class OwnedPurchase {
        final String productId;
        final String token = "local-purchase-" + UUID.randomUUID();
        final String orderId = "GPA.0000-" + UUID.randomUUID().toString().substring(0, 13);
        final long purchaseTime = System.currentTimeMillis();
        boolean acknowledged;

        OwnedPurchase(String productId) {
            this.productId = productId;
        }

        Purchase toPurchase(String packageName) {
            try {
                JSONObject json = new JSONObject();
                json.put("orderId", orderId);
                json.put("packageName", packageName);
                json.put("productId", productId);
                json.put("purchaseTime", purchaseTime);
                json.put("purchaseState", 0);
                json.put("purchaseToken", token);
                json.put("quantity", 1);
                json.put("autoRenewing", true);
                json.put("acknowledged", acknowledged);
                // The signature is empty, unlike purchases from Play, whose JSON comes signed with
                // the app's license key.
                return new Purchase(json.toString(), "");
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing, and build() does not require it, unlike the library, whose build() throws
         * IllegalArgumentException when pending purchases were not enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(context.getApplicationContext() != null ? context.getApplicationContext() : context, listener);
        }
    }
}

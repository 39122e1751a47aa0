package com.android.billingclient.api;

/**
 * The one way to give the billing stand-in's account a purchase. It sits among the tests in the stand-in's package,
 * so it reaches the client's package-private purchase state, which nothing in the app can set.
 */
public final class TestPurchases {

    private TestPurchases() {
    }

    /** The test's account buys this product when its purchase flow is next launched. */
    public static void setTestPurchase(String productId) {
        synchronized (BillingClient.LOCK) {
            BillingClient.APPROVED_PURCHASES.add(productId);
        }
    }

    /** The test's account already holds a purchase of this product that the app has not acknowledged. */
    public static void setTestOwnedPurchase(String productId) {
        synchronized (BillingClient.LOCK) {
            BillingClient.OwnedPurchase purchase = new BillingClient.OwnedPurchase(productId);
            BillingClient.OWNED.put(purchase.token, purchase);
        }
    }

    /** Takes back every purchase and approval that tests set. */
    public static void clearTestPurchases() {
        synchronized (BillingClient.LOCK) {
            BillingClient.APPROVED_PURCHASES.clear();
            BillingClient.OWNED.clear();
        }
    }
}

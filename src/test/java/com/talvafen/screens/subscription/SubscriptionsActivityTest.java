/*
 * Tests the premium plans screen against a billing client that sells only products a test approves
 * first. openPlans signs in, has the app follow the stored user, waits for the first sync, then
 * opens the plans screen and waits for its two plan rows. Without an approval, subscribing leaves
 * the server profile and the app unpaid. With the yearly product approved, the server profile
 * gains the subscription, and the profile screen shows premium and links to the store's management
 * page for that product.
 */
package com.talvafen.screens.subscription;

import static com.talvafen.screens.Screens.started;
import static com.talvafen.screens.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.TestPurchases;
import com.google.gson.JsonObject;
import com.talvafen.R;
import com.talvafen.base.TroveApp;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.Screens;
import com.talvafen.screens.account.UserProfileActivity;
import com.talvafen.services.AuthService;
import com.talvafen.utils.PrefHelpers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Buying premium (the store stand-in sells only what a test approves through TestPurchases) and managing it. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionsActivityTest {

    /**
     * Clears approved purchases after each test so an approval cannot carry into the next test.
     */
    @After
    public void noPurchases() {
        TestPurchases.clearTestPurchases();
    }

    @Test
    public void thePlansShowTheYearlyTrialAndWithoutAnApprovedPurchaseTheUserStaysUnpaid() {
        SubscriptionsActivity plans = openPlans("free@example.com");
        RecyclerView list = plans.findViewById(R.id.subscriptions_rvList);
        // The second of the two plan rows is the yearly plan.
        View yearly = list.getChildAt(1);
        assertEquals("7 Day free trial", ((TextView) yearly.findViewById(R.id.item_subscription_plan_tvTitle)).getText().toString());
        assertEquals("Then $59.99/year (only $5.00/month)",
                ((TextView) yearly.findViewById(R.id.item_subscription_plan_tvDesc)).getText().toString());
        yearly.findViewById(R.id.itemViewPlan).performClick();
        Screens.tap(plans.findViewById(R.id.subscriptions_btnSubscribe));
        // The server profile is read right after the tap and is expected to have no subscription,
        // since nothing was approved.
        assertFalse(profile().has("subscription"));
        assertFalse(TroveApp.getInstance().isSubscribed());
    }

    @Test
    public void anApprovedYearlyPlanIsVerifiedAndThenManagedInTheStore() {
        // Approval must come before the purchase flow starts.
        TestPurchases.setTestPurchase("trove_premium_yearly");
        SubscriptionsActivity plans = openPlans("premium@example.com");
        RecyclerView list = plans.findViewById(R.id.subscriptions_rvList);
        list.getChildAt(1).findViewById(R.id.itemViewPlan).performClick();
        Screens.tap(plans.findViewById(R.id.subscriptions_btnSubscribe));

        // The purchase is verified on the server, which records its productId on the profile.
        waitUntil(() -> profile().has("subscription"));
        assertEquals("trove_premium_yearly", profile().getAsJsonObject("subscription").get("productId").getAsString());
        waitUntil(() -> TroveApp.getInstance().isSubscribed());

        Activity host = Robolectric.setupActivity(Activity.class);
        Navigator.showUserProfileScreen(host, null);
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, started(host)).setup().get();
        // The premium label appears once the profile screen sees the subscribed state.
        waitUntil(() -> profile.findViewById(R.id.user_profile_tvPremiumMember).getVisibility() == android.view.View.VISIBLE);
        profile.findViewById(R.id.user_profile_manageSubscriptionOption).performClick();
        // The management link started from the profile names the product through its "sku" query
        // parameter.
        assertTrue(started(profile).getDataString().endsWith("&sku=trove_premium_yearly"));
    }

    private static SubscriptionsActivity openPlans(String email) {
        Screens.signIn(email);
        // As the sign-in screens do after logging in: the app follows the stored user from now on.
        TroveApp.getInstance().listenToUserInfoChanged();
        Activity host = Robolectric.setupActivity(Activity.class);
        // The app's first fetch after sign-in is over, as it is by the time a user can buy: its
        // start cancels the app's pending calls, and a purchase's check would be among them.
        waitUntil(() -> !TextUtils.isEmpty(PrefHelpers.getLastSyncDateTime()));
        Navigator.showSubscriptionScreen(host);
        SubscriptionsActivity plans = Robolectric.buildActivity(SubscriptionsActivity.class, started(host)).setup().get();
        RecyclerView list = plans.findViewById(R.id.subscriptions_rvList);
        // Two plan rows are expected; tests read the yearly plan at child index 1.
        waitUntil(() -> list.getChildCount() == 2);
        return plans;
    }

    /**
     * Reads the server's stored profile for the current user's id.
     */
    private static JsonObject profile() {
        return Backend.start().snapshot(AuthService.INSTANCE.getCurrentUser().getUserId()).getAsJsonObject("profile");
    }
}

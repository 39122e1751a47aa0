package com.talvafen.screens.products;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.amplifyframework.auth.AuthUserAttributeKey;
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin;
import com.amplifyframework.auth.options.AuthSignUpOptions;
import com.amplifyframework.core.Amplify;
import com.google.gson.JsonArray;
import com.talvafen.MainActivity;
import com.talvafen.R;
import com.talvafen.SplashActivity;
import com.talvafen.base.TroveApp;
import com.talvafen.data.Repositories;
import com.talvafen.data.models.products.domain.SkinCareProduct;
import com.talvafen.data.models.products.domain.UserStashProduct;
import com.talvafen.data.models.products.domain.UserWishlistProduct;
import com.talvafen.data.models.routines.domain.RoutineStep;
import com.talvafen.ui.custom.CTAButton;
import com.talvafen.utils.PrefHelpers;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * A user signed in through the user pool stand-in and the app's own login call, against the
 * replacement server; helpers to act on the screens and to read what the server holds.
 */
public abstract class SignedInTest {
    private static final List<ActivityController<?>> LAUNCHED = new ArrayList<>();

    @Before public void signIn() {
        AWSCognitoAuthPlugin.resetUserPool();
        AuthSignUpOptions options = AuthSignUpOptions.builder().userAttribute(AuthUserAttributeKey.email(), "ann@example.com").build();
        Amplify.Auth.signUp("ann@example.com", "Passw0rd!", options, r -> { }, e -> { throw new AssertionError(e); });
        Amplify.Auth.signIn("ann@example.com", "Passw0rd!", r -> { }, e -> { throw new AssertionError(e); });
        // what the sign-in screens do once the pool has signed the user in
        PrefHelpers.updateCurrentUserInfo(Repositories.getInstance().userRepository.login().blockingFirst());
        TroveApp.getInstance().listenToUserInfoChanged();
        waitFor(() -> PrefHelpers.getCurrentUserId() != 0);
    }

    /**
     * The screens close, so their work ends with this test; the bound click handlers take clicks
     * again once the main looper has run.
     */
    @After public void tearDown() {
        for (ActivityController<?> screen : LAUNCHED) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException alreadyClosed) {
                // a screen that finished itself is gone already
            }
        }
        LAUNCHED.clear();
        shadowOf(Looper.getMainLooper()).idle();
        AWSCognitoAuthPlugin.resetUserPool();
        Backend.reset();
    }

    /** Stashes a catalogue product through the app's repository (saved on the server and in the database). */
    protected static UserStashProduct stash(int productId, String expiryDate) {
        UserStashProduct item = new UserStashProduct();
        item.skinCareProduct = new SkinCareProduct();
        item.skinCareProduct.id = productId;
        item.expiryDate = expiryDate;
        return Repositories.getInstance().stashProductRepository.saveAll(Collections.singletonList(item)).blockingFirst().get(0);
    }

    /** A routine step of a catalogue product stashed for it. */
    protected static RoutineStep step(String name, int order, int productId) {
        RoutineStep step = new RoutineStep();
        step.name = name;
        step.order = order;
        step.userSkinCareProductStashItem = stash(productId, null);
        return step;
    }

    protected static void wish(int productId) {
        UserWishlistProduct item = new UserWishlistProduct();
        item.skinCareProduct = new SkinCareProduct();
        item.skinCareProduct.id = productId;
        Repositories.getInstance().wishlistProductRepository.saveAll(Collections.singletonList(item)).blockingFirst();
    }

    /** The home screen the start opens, past the splash screen. */
    protected static MainActivity openHome() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return launch(MainActivity.class, nextStarted());
    }

    /** The state of the pending one of a unique work (such as "RoutineAlarmWorker_12"), or null. */
    protected static WorkInfo pendingWork(String uniqueName) {
        try {
            for (WorkInfo work : WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork(uniqueName).get()) {
                if (work.getState() == WorkInfo.State.ENQUEUED) return work;
            }
            return null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs a pending unique work now, as the job scheduler does once its delay is over, and returns
     * the notification it shows once it has scheduled its next run.
     */
    protected static Notification fire(String uniqueName) {
        UUID first = pendingWork(uniqueName).getId();
        WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication()).startWork(first.toString());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(manager).getAllNotifications().size() == 1);
        waitFor(() -> pendingWork(uniqueName) != null && !pendingWork(uniqueName).getId().equals(first));
        return shadowOf(manager).getAllNotifications().get(0);
    }

    /** What the server holds for the signed-in user in one collection. */
    protected JsonArray server(String collection) {
        JsonArray items = Backend.start().snapshot(Amplify.Auth.getCurrentUser().getUserId()).getAsJsonArray(collection);
        return items == null ? new JsonArray() : items;
    }

    /** Runs the main looper until the condition holds, for at most 20 seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        LAUNCHED.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The next intent the app started, after waiting for it. */
    protected static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Taps a view; a CTAButton takes taps on the content it inflates. */
    protected static void tap(View view) {
        (view instanceof CTAButton ? ((ViewGroup) view).getChildAt(0) : view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The option of the bottom sheet on screen that shows this text. */
    protected static View sheetOption(String text) {
        ViewGroup options = (ViewGroup) dialogView(R.id.dialog_bottom_sheet_containerView);
        for (int i = 0; i < options.getChildCount(); i++) {
            if (((TextView) options.getChildAt(i)).getText().toString().equals(text)) return options.getChildAt(i);
        }
        throw new AssertionError("no option " + text);
    }

    /** A view of the newest dialog on screen that has one with this id. */
    protected static View dialogView(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) return dialogs.get(i).findViewById(id);
        }
        throw new AssertionError("no dialog shows " + id);
    }

    /** The first row of a list that shows a text containing this one, or null. */
    protected static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (showsText(row(list, i), text)) return row(list, i);
        }
        return null;
    }

    private static boolean showsText(View view, String text) {
        if (view instanceof TextView) return ((TextView) view).getText().toString().contains(text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The bound view of the row at a list position, scrolled into view first. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}

package com.talvafen.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.amplifyframework.auth.AuthUserAttributeKey;
import com.amplifyframework.auth.options.AuthSignUpOptions;
import com.amplifyframework.core.Amplify;
import com.talvafen.data.AppDatabase;
import com.talvafen.data.Repositories;
import com.talvafen.data.models.users.domain.User;
import com.talvafen.deeplinks.DeepLinkHandlerActivity;
import com.talvafen.utils.PrefHelpers;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;
import java.util.concurrent.Callable;

/** What the tests share: a signed-in user, waiting for the app's background work, taps on notifications. */
public final class AppTest {

    /** A user signed in through the Amplify stand-in and logged in to the server, as the app's sign-in leaves them. */
    public static User signIn() {
        String email = UUID.randomUUID() + "@example.com";
        Amplify.Auth.signUp(email, "Password1!", AuthSignUpOptions.builder().userAttribute(AuthUserAttributeKey.email(), email).build(), r -> { }, e -> { throw new AssertionError(e); });
        Amplify.Auth.signIn(email, "Password1!", r -> { }, e -> { throw new AssertionError(e); });
        User user = Repositories.getInstance().userRepository.login().blockingFirst();
        PrefHelpers.updateCurrentUserId(user.id);
        PrefHelpers.updateCurrentUserInfo(user);
        return user;
    }

    /** Lets background work (network, database) finish and its results reach the main thread. */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(condition.call());
    }

    /** The one notification on show. */
    public static Notification shown() throws Exception {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(manager).getAllNotifications().size() == 1);
        return shadowOf(manager).getAllNotifications().get(0);
    }

    /** Opens the notification's intent, DeepLinkHandlerActivity, and returns the screen it brings to the top. */
    public static Intent tap(Notification notification) {
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(DeepLinkHandlerActivity.class.getName(), intent.getComponent().getClassName());
        return opened(DeepLinkHandlerActivity.class, intent);
    }

    /** Starts a link handler as the system does and returns the screen it brings to the top. */
    public static Intent opened(Class<? extends Activity> handler, Intent intent) {
        Activity activity = Robolectric.buildActivity(handler, intent).create().get();
        settle();
        return shadowOf(activity).getNextStartedActivity();
    }

    public static int count(String sql) {
        return Single.fromCallable(() -> {
            try (Cursor c = AppDatabase.getInstance().query(sql, null)) {
                c.moveToFirst();
                return c.getInt(0);
            }
        }).subscribeOn(Schedulers.io()).blockingGet();
    }
}

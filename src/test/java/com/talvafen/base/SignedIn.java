package com.talvafen.base;

import android.database.Cursor;

import com.amplifyframework.auth.AuthUserAttributeKey;
import com.amplifyframework.auth.options.AuthSignUpOptions;
import com.amplifyframework.core.Amplify;
import com.talvafen.data.AppDatabase;
import com.talvafen.data.Repositories;
import com.talvafen.data.models.users.domain.User;
import com.talvafen.utils.PrefHelpers;

import org.robolectric.shadows.ShadowLooper;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

/** A user signed in through the Amplify stand-in and logged in to the server, as after job 4. */
public final class SignedIn {

    public static User user() {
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

    public static int count(String sql) {
        return Single.fromCallable(() -> {
            try (Cursor c = AppDatabase.getInstance().query(sql, null)) {
                c.moveToFirst();
                return c.getInt(0);
            }
        }).subscribeOn(Schedulers.io()).blockingGet();
    }
}

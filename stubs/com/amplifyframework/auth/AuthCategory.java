// Stand-in for the Amplify Auth category: hands each call to the added Cognito plugin (the in-memory
// user pool), for running the app off-device.
package com.amplifyframework.auth;

import android.app.Activity;
import android.content.Context;

import com.amplifyframework.AmplifyException;
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin;
import com.amplifyframework.auth.options.AuthSignUpOptions;
import com.amplifyframework.auth.result.AuthResetPasswordResult;
import com.amplifyframework.auth.result.AuthSignInResult;
import com.amplifyframework.auth.result.AuthSignUpResult;
import com.amplifyframework.core.Action;
import com.amplifyframework.core.Consumer;

import java.util.List;

public final class AuthCategory {
    private AWSCognitoAuthPlugin plugin;

    /**
     * Holds a single plugin, so adding another replaces the first, whereas Amplify keeps each
     * added plugin under its key.
     */
    public synchronized void addPlugin(AWSCognitoAuthPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * The calls below work even if this is never called, unlike Amplify, where a category must be
     * configured before any call.
     */
    public synchronized void configure(Context context) throws AmplifyException {
        if (plugin != null) {
            plugin.configure(context);
        }
    }

    public synchronized AWSCognitoAuthPlugin getPlugin(String pluginKey) {
        if (plugin == null || !plugin.getPluginKey().equals(pluginKey)) {
            throw new IllegalStateException("No Auth plugin with the key " + pluginKey + " was added.");
        }
        return plugin;
    }

    private synchronized AWSCognitoAuthPlugin plugin() {
        if (plugin == null) {
            throw new IllegalStateException("Tried to use the Auth category, but no Auth plugin was added.");
        }
        return plugin;
    }

    public AuthUser getCurrentUser() {
        return plugin().getCurrentUser();
    }

    public void fetchAuthSession(Consumer<AuthSession> onSuccess, Consumer<AuthException> onError) {
        plugin().fetchAuthSession(onSuccess, onError);
    }

    public void fetchUserAttributes(Consumer<List<AuthUserAttribute>> onSuccess, Consumer<AuthException> onError) {
        plugin().fetchUserAttributes(onSuccess, onError);
    }

    public void signUp(String username, String password, AuthSignUpOptions options,
                       Consumer<AuthSignUpResult> onSuccess, Consumer<AuthException> onError) {
        plugin().signUp(username, password, options, onSuccess, onError);
    }

    public void signIn(String username, String password,
                       Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        plugin().signIn(username, password, onSuccess, onError);
    }

    public void signInWithSocialWebUI(AuthProvider provider, Activity callingActivity,
                                      Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        plugin().signInWithSocialWebUI(provider, callingActivity, onSuccess, onError);
    }

    public void resetPassword(String username, Consumer<AuthResetPasswordResult> onSuccess,
                              Consumer<AuthException> onError) {
        plugin().resetPassword(username, onSuccess, onError);
    }

    public void confirmResetPassword(String newPassword, String confirmationCode,
                                     Action onSuccess, Consumer<AuthException> onError) {
        plugin().confirmResetPassword(newPassword, confirmationCode, onSuccess, onError);
    }

    public void signOut(Action onSuccess, Consumer<AuthException> onError) {
        plugin().signOut(onSuccess, onError);
    }
}

// Stand-in for FirebaseUI Auth, for running the app off-device. The sign-in intent it builds names the
// chosen providers and screen settings; no sign-in screen of its own answers it. Signing out signs
// the Firebase Auth stand-in out.
package com.firebase.ui.auth;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;

public final class AuthUI {
    public static final String ACTION_SIGN_IN = "com.firebase.ui.auth.SIGN_IN";
    public static final String GOOGLE_PROVIDER = "google.com";
    public static final String FACEBOOK_PROVIDER = "facebook.com";
    public static final String EMAIL_PROVIDER = "password";

    private static final AuthUI INSTANCE = new AuthUI();

    private AuthUI() {
    }

    public static AuthUI getInstance() {
        return INSTANCE;
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    public Task<Void> signOut(Context context) {
        FirebaseAuth.getInstance().signOut();
        return Tasks.forResult(null);
    }

    public static final class IdpConfig {
        private final String providerId;

        private IdpConfig(String providerId) {
            this.providerId = providerId;
        }

        public String getProviderId() {
            return providerId;
        }

        public static class Builder {
            private final String providerId;

            Builder(String providerId) {
                this.providerId = providerId;
            }

            public IdpConfig build() {
                return new IdpConfig(providerId);
            }
        }

        public static final class GoogleBuilder extends Builder {
            public GoogleBuilder() {
                super(GOOGLE_PROVIDER);
            }
        }

        public static final class FacebookBuilder extends Builder {
            public FacebookBuilder() {
                super(FACEBOOK_PROVIDER);
            }
        }

        public static final class EmailBuilder extends Builder {
            public EmailBuilder() {
                super(EMAIL_PROVIDER);
            }
        }
    }

    public static final class SignInIntentBuilder {
        private final List<IdpConfig> providers = new ArrayList<>();
        private int logo = -1;
        private int theme = -1;
        private String tosUrl;
        private String privacyPolicyUrl;
        private boolean smartLockEnabled = true;
        private AuthMethodPickerLayout pickerLayout;

        private SignInIntentBuilder() {
        }

        /**
         * Keeps duplicate providers, unlike FirebaseUI, which throws when a provider is set twice.
         */
        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> idpConfigs) {
            providers.clear();
            providers.addAll(idpConfigs);
            return this;
        }

        public SignInIntentBuilder setLogo(int logo) {
            this.logo = logo;
            return this;
        }

        public SignInIntentBuilder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public SignInIntentBuilder setTosUrl(String tosUrl) {
            this.tosUrl = tosUrl;
            return this;
        }

        public SignInIntentBuilder setPrivacyPolicyUrl(String privacyPolicyUrl) {
            this.privacyPolicyUrl = privacyPolicyUrl;
            return this;
        }

        public SignInIntentBuilder setTosAndPrivacyPolicyUrls(String tosUrl, String privacyPolicyUrl) {
            this.tosUrl = tosUrl;
            this.privacyPolicyUrl = privacyPolicyUrl;
            return this;
        }

        public SignInIntentBuilder setIsSmartLockEnabled(boolean enabled) {
            this.smartLockEnabled = enabled;
            return this;
        }

        public SignInIntentBuilder setAuthMethodPickerLayout(AuthMethodPickerLayout pickerLayout) {
            this.pickerLayout = pickerLayout;
            return this;
        }

        /**
         * An empty provider list stays empty here, whereas FirebaseUI falls back to email sign-in.
         */
        public Intent build() {
            ArrayList<String> providerIds = new ArrayList<>();
            for (IdpConfig config : providers) {
                providerIds.add(config.getProviderId());
            }
            Intent intent = new Intent(ACTION_SIGN_IN);
            intent.putStringArrayListExtra("providers", providerIds);
            intent.putExtra("logo", logo);
            intent.putExtra("theme", theme);
            intent.putExtra("tosUrl", tosUrl);
            intent.putExtra("privacyPolicyUrl", privacyPolicyUrl);
            intent.putExtra("smartLockEnabled", smartLockEnabled);
            if (pickerLayout != null) {
                intent.putExtra("pickerLayout", pickerLayout.getMainLayout());
            }
            return intent;
        }
    }
}

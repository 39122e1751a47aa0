// Stand-in for FirebaseUI Auth's custom sign-in method layout, for running the app off-device.
package com.firebase.ui.auth;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AuthMethodPickerLayout {
    private final int mainLayout;
    private final Map<String, Integer> buttonIds;
    private final int tosPpView;

    private AuthMethodPickerLayout(int mainLayout, Map<String, Integer> buttonIds, int tosPpView) {
        this.mainLayout = mainLayout;
        this.buttonIds = Collections.unmodifiableMap(buttonIds);
        this.tosPpView = tosPpView;
    }

    public int getMainLayout() {
        return mainLayout;
    }

    public Map<String, Integer> getProvidersButton() {
        return buttonIds;
    }

    public int getTosPpView() {
        return tosPpView;
    }

    public static final class Builder {
        private final int mainLayout;
        private final Map<String, Integer> buttonIds = new HashMap<>();
        private int tosPpView = -1;

        public Builder(int mainLayout) {
            this.mainLayout = mainLayout;
        }

        public Builder setGoogleButtonId(int id) {
            buttonIds.put(AuthUI.GOOGLE_PROVIDER, id);
            return this;
        }

        public Builder setFacebookButtonId(int id) {
            buttonIds.put(AuthUI.FACEBOOK_PROVIDER, id);
            return this;
        }

        public Builder setEmailButtonId(int id) {
            buttonIds.put(AuthUI.EMAIL_PROVIDER, id);
            return this;
        }

        public Builder setTosAndPrivacyPolicyId(int id) {
            tosPpView = id;
            return this;
        }

        /**
         * Builds even when no button id was set, unlike FirebaseUI, which throws on a layout with
         * no provider button.
         */
        public AuthMethodPickerLayout build() {
            return new AuthMethodPickerLayout(mainLayout, buttonIds, tosPpView);
        }
    }
}

// Stand-in for Amplify Auth's session state, for running the app off-device.
package com.amplifyframework.auth;

public class AuthSession {
    private final boolean signedIn;

    public AuthSession(boolean signedIn) {
        this.signedIn = signedIn;
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    @Override
    public String toString() {
        return "AuthSession{signedIn=" + signedIn + "}";
    }
}

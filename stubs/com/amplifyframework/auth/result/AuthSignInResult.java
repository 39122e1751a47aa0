// Stand-in for the result of an Amplify Auth sign-in, for running the app off-device.
package com.amplifyframework.auth.result;

public final class AuthSignInResult {
    private final boolean signInComplete;

    public AuthSignInResult(boolean signInComplete) {
        this.signInComplete = signInComplete;
    }

    public boolean isSignInComplete() {
        return signInComplete;
    }

    @Override
    public String toString() {
        return "AuthSignInResult{isSignInComplete=" + signInComplete + ", nextStep=" + (signInComplete ? "DONE" : "CONFIRM_SIGN_IN") + "}";
    }
}

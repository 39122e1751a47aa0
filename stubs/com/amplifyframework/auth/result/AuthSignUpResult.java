// Stand-in for the result of an Amplify Auth sign-up, for running the app off-device.
package com.amplifyframework.auth.result;

import com.amplifyframework.auth.AuthUser;

public final class AuthSignUpResult {
    private final boolean signUpComplete;
    private final AuthUser user;

    public AuthSignUpResult(boolean signUpComplete, AuthUser user) {
        this.signUpComplete = signUpComplete;
        this.user = user;
    }

    public boolean isSignUpComplete() {
        return signUpComplete;
    }

    public AuthUser getUser() {
        return user;
    }

    @Override
    public String toString() {
        return "AuthSignUpResult{isSignUpComplete=" + signUpComplete + ", user=" + user + "}";
    }
}

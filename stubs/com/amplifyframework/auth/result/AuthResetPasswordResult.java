// Stand-in for the result of an Amplify Auth password reset request, for running the app off-device.
package com.amplifyframework.auth.result;

public final class AuthResetPasswordResult {
    private final boolean passwordReset;
    private final String codeDestination;

    public AuthResetPasswordResult(boolean passwordReset, String codeDestination) {
        this.passwordReset = passwordReset;
        this.codeDestination = codeDestination;
    }

    public boolean isPasswordReset() {
        return passwordReset;
    }

    @Override
    public String toString() {
        return "AuthResetPasswordResult{isPasswordReset=" + passwordReset
                + ", nextStep=CONFIRM_RESET_PASSWORD_WITH_CODE, destination=" + codeDestination + "}";
    }
}

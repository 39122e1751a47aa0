// Stand-in for FirebaseUI Auth's sign-in result, read from the result intent's extras, for running the
// app off-device.
package com.firebase.ui.auth;

import android.content.Intent;

public final class IdpResponse {
    public static final String EXTRA_PROVIDER = "com.firebase.ui.auth.PROVIDER";
    public static final String EXTRA_NEW_USER = "com.firebase.ui.auth.NEW_USER";
    public static final String EXTRA_EMAIL = "com.firebase.ui.auth.EMAIL";
    public static final String EXTRA_ERROR_CODE = "com.firebase.ui.auth.ERROR_CODE";

    private final String providerType;
    private final boolean newUser;
    private final String email;
    private final FirebaseUiException error;

    private IdpResponse(String providerType, boolean newUser, String email, FirebaseUiException error) {
        this.providerType = providerType;
        this.newUser = newUser;
        this.email = email;
        this.error = error;
    }

    /** Null when the flow gave no result (the intent is missing or carries no response). */
    public static IdpResponse fromResultIntent(Intent resultIntent) {
        // Reads loose extras under the keys above, whereas FirebaseUI reads one parcelled response
        // extra, so a result intent from FirebaseUI itself gives null here.
        if (resultIntent == null || (!resultIntent.hasExtra(EXTRA_PROVIDER) && !resultIntent.hasExtra(EXTRA_ERROR_CODE))) {
            return null;
        }
        FirebaseUiException error = resultIntent.hasExtra(EXTRA_ERROR_CODE)
                ? new FirebaseUiException(resultIntent.getIntExtra(EXTRA_ERROR_CODE, ErrorCodes.UNKNOWN_ERROR), "Sign-in failed")
                : null;
        return new IdpResponse(resultIntent.getStringExtra(EXTRA_PROVIDER),
                resultIntent.getBooleanExtra(EXTRA_NEW_USER, false), resultIntent.getStringExtra(EXTRA_EMAIL), error);
    }

    public String getProviderType() {
        return providerType;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public String getEmail() {
        return email;
    }

    public FirebaseUiException getError() {
        return error;
    }
}

// Stand-in for a Firebase Auth user, for running the app off-device: its profile, its password
// (checked on reauthentication) and ID tokens made on request.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Keeps one user's profile, provider and password in memory and checks reauthentication and
 * updates locally, so every Task it returns is already complete.
 */
public class FirebaseUser implements UserInfo {
    private final String uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
    private final String providerId;
    private String email;
    private String password;
    private String displayName;
    private Uri photoUrl;
    private String idToken;

    FirebaseUser(String providerId, String email, String password, String displayName) {
        this.providerId = providerId;
        this.email = email;
        this.password = password;
        this.displayName = displayName;
    }

    @Override
    public String getUid() {
        return uid;
    }

    /** The user's own provider entry is "firebase"; getProviderData lists it first, then the sign-in provider. */
    @Override
    public String getProviderId() {
        return "firebase";
    }

    @Override
    public synchronized String getDisplayName() {
        return displayName;
    }

    @Override
    public synchronized String getEmail() {
        return email;
    }

    @Override
    public synchronized Uri getPhotoUrl() {
        return photoUrl;
    }

    public List<? extends UserInfo> getProviderData() {
        List<UserInfo> data = new ArrayList<>();
        data.add(this);
        data.add(new UserInfo() {
            @Override public String getUid() { return uid; }
            @Override public String getProviderId() { return providerId; }
            @Override public String getDisplayName() { return FirebaseUser.this.getDisplayName(); }
            @Override public String getEmail() { return FirebaseUser.this.getEmail(); }
            @Override public Uri getPhotoUrl() { return FirebaseUser.this.getPhotoUrl(); }
        });
        return data;
    }

    /** A new token when forced or when none was made yet. */
    public synchronized Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        if (idToken == null || forceRefresh) {
            // The token is a random local string, not a signed JWT from the Firebase servers as in
            // the real SDK.
            idToken = "local-" + uid + "-" + UUID.randomUUID();
        }
        return Tasks.forResult(new GetTokenResult(idToken));
    }

    public synchronized Task<Void> reauthenticate(AuthCredential credential) {
        boolean valid = credential != null && credential.provider.equals(providerId)
                && (EmailAuthProvider.PROVIDER_ID.equals(providerId)
                        ? credential.secret != null && credential.secret.equals(password)
                        && credential.email != null && credential.email.equalsIgnoreCase(email)
                        : credential.secret != null && !credential.secret.isEmpty());
        if (!valid) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD",
                    "The password is invalid or the user does not have a password."));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> updatePassword(String newPassword) {
        if (newPassword == null || newPassword.length() < 6) {
            // The real SDK reports a too-short password with the subclass
            // FirebaseAuthWeakPasswordException.
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_WEAK_PASSWORD",
                    "The given password is invalid. [ Password should be at least 6 characters ]"));
        }
        synchronized (this) {
            password = newPassword;
        }
        return Tasks.forResult(null);
    }

    public Task<Void> updateEmail(String newEmail) {
        if (newEmail == null || !newEmail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL",
                    "The email address is badly formatted."));
        }
        synchronized (this) {
            email = newEmail;
        }
        return Tasks.forResult(null);
    }
}

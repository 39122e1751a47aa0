// Stand-in for one part of an Amplify Auth session: a value, or the error that kept it from being
// fetched, for running the app off-device.
package com.amplifyframework.auth.result;

import com.amplifyframework.auth.AuthException;

public final class AuthSessionResult<T> {
    public enum Type { SUCCESS, FAILURE }

    private final T value;
    private final AuthException error;

    private AuthSessionResult(T value, AuthException error) {
        this.value = value;
        this.error = error;
    }

    public static <T> AuthSessionResult<T> success(T value) {
        return new AuthSessionResult<>(value, null);
    }

    public static <T> AuthSessionResult<T> failure(AuthException error) {
        return new AuthSessionResult<>(null, error);
    }

    public T getValue() {
        return value;
    }

    public AuthException getError() {
        return error;
    }

    public Type getType() {
        return error == null ? Type.SUCCESS : Type.FAILURE;
    }

    @Override
    public String toString() {
        return "AuthSessionResult{type=" + getType() + (error != null ? ", error=" + error : "") + "}";
    }
}

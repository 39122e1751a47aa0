// Stand-in for Amplify Auth's signed-in user: the user id (the pool's "sub") and the username, for
// running the app off-device.
package com.amplifyframework.auth;

import java.util.Objects;

public final class AuthUser {
    private final String userId;
    private final String username;

    public AuthUser(String userId, String username) {
        this.userId = userId;
        this.username = username;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AuthUser)) return false;
        AuthUser other = (AuthUser) o;
        return Objects.equals(userId, other.userId) && Objects.equals(username, other.username);
    }

    @Override
    public int hashCode() {
        return Objects.hash(userId, username);
    }

    @Override
    public String toString() {
        return "AuthUser{userId='" + userId + "', username='" + username + "'}";
    }
}

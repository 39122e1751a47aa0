// Stand-in for Amplify Auth's social identity providers, for running the app off-device.
package com.amplifyframework.auth;

public final class AuthProvider {
    private final String providerKey;

    private AuthProvider(String providerKey) {
        this.providerKey = providerKey;
    }

    public static AuthProvider google() {
        return new AuthProvider("Google");
    }

    public static AuthProvider facebook() {
        return new AuthProvider("Facebook");
    }

    public static AuthProvider custom(String providerKey) {
        return new AuthProvider(providerKey);
    }

    public String getProviderKey() {
        return providerKey;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AuthProvider && ((AuthProvider) o).providerKey.equals(providerKey);
    }

    @Override
    public int hashCode() {
        return providerKey.hashCode();
    }

    @Override
    public String toString() {
        return "AuthProvider{" + providerKey + "}";
    }
}

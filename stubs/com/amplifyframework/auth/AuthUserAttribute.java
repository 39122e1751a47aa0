// Stand-in for one Amplify Auth user attribute (a key and its value), for running the app off-device.
package com.amplifyframework.auth;

public final class AuthUserAttribute {
    private final AuthUserAttributeKey key;
    private final String value;

    public AuthUserAttribute(AuthUserAttributeKey key, String value) {
        this.key = key;
        this.value = value;
    }

    public AuthUserAttributeKey getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "AuthUserAttribute{" + key + "=" + value + "}";
    }
}

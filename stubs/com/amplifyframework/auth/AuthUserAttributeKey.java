// Stand-in for Amplify Auth's user attribute names, for running the app off-device.
package com.amplifyframework.auth;

/**
 * Offers only email, name and custom keys; Amplify also has phoneNumber and other standard ones.
 */
public final class AuthUserAttributeKey {
    private final String keyString;

    private AuthUserAttributeKey(String keyString) {
        this.keyString = keyString;
    }

    public static AuthUserAttributeKey email() {
        return new AuthUserAttributeKey("email");
    }

    public static AuthUserAttributeKey name() {
        return new AuthUserAttributeKey("name");
    }

    public static AuthUserAttributeKey custom(String key) {
        return new AuthUserAttributeKey(key);
    }

    public String getKeyString() {
        return keyString;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AuthUserAttributeKey && ((AuthUserAttributeKey) o).keyString.equals(keyString);
    }

    @Override
    public int hashCode() {
        return keyString.hashCode();
    }

    @Override
    public String toString() {
        return keyString;
    }
}

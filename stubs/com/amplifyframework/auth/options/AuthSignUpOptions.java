// Stand-in for Amplify Auth's sign-up options: the user attributes to store, for running the app off-device.
package com.amplifyframework.auth.options;

import com.amplifyframework.auth.AuthUserAttribute;
import com.amplifyframework.auth.AuthUserAttributeKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AuthSignUpOptions {
    private final List<AuthUserAttribute> userAttributes;

    protected AuthSignUpOptions(List<AuthUserAttribute> userAttributes) {
        this.userAttributes = Collections.unmodifiableList(new ArrayList<>(userAttributes));
    }

    public static Builder builder() {
        return new Builder();
    }

    public static AuthSignUpOptions defaults() {
        return builder().build();
    }

    public List<AuthUserAttribute> getUserAttributes() {
        return userAttributes;
    }

    public static final class Builder {
        private final List<AuthUserAttribute> userAttributes = new ArrayList<>();

        public Builder userAttribute(AuthUserAttributeKey key, String value) {
            userAttributes.add(new AuthUserAttribute(key, value));
            return this;
        }

        public Builder userAttributes(List<AuthUserAttribute> attributes) {
            userAttributes.clear();
            userAttributes.addAll(attributes);
            return this;
        }

        public AuthSignUpOptions build() {
            return new AuthSignUpOptions(userAttributes);
        }
    }
}

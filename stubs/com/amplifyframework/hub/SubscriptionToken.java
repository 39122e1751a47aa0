// Stand-in for the handle of an Amplify Hub subscription, for running the app off-device.
package com.amplifyframework.hub;

import java.util.UUID;

public final class SubscriptionToken {
    private final UUID uuid = UUID.randomUUID();

    @Override
    public String toString() {
        return "SubscriptionToken{" + uuid + "}";
    }
}

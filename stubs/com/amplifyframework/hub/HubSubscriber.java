// Stand-in for an Amplify Hub listener, for running the app off-device.
package com.amplifyframework.hub;

public interface HubSubscriber {
    void onEvent(HubEvent<?> hubEvent);
}

// Stand-in for Amplify Hub's channels, for running the app off-device.
package com.amplifyframework.hub;

public enum HubChannel {
    AUTH,
    STORAGE
}

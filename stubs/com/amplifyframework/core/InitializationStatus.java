// Stand-in for Amplify's category initialization events, for running the app off-device.
package com.amplifyframework.core;

public enum InitializationStatus {
    SUCCEEDED,
    FAILED
}

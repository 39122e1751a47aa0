// Stand-in for Amplify's no-value callback, for running the app off-device.
package com.amplifyframework.core;

public interface Action {
    void call();
}

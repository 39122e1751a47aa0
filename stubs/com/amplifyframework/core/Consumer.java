// Stand-in for Amplify's value callback, for running the app off-device.
package com.amplifyframework.core;

public interface Consumer<T> {
    void accept(T value);
}

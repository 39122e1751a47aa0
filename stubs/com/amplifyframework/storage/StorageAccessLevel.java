// Stand-in for Amplify Storage's access levels, for running the app off-device.
package com.amplifyframework.storage;

public enum StorageAccessLevel {
    PUBLIC,
    PROTECTED,
    PRIVATE
}

// Stand-in for Amplify Storage's error, for running the app off-device.
package com.amplifyframework.storage;

import com.amplifyframework.AmplifyException;

public class StorageException extends AmplifyException {
    public StorageException(String message, String recoverySuggestion) {
        super(message, recoverySuggestion);
    }

    public StorageException(String message, Throwable cause, String recoverySuggestion) {
        super(message, cause, recoverySuggestion);
    }
}

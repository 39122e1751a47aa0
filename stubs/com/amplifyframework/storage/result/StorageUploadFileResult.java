// Stand-in for the result of an Amplify Storage upload: the key it was stored under, for running the
// app off-device.
package com.amplifyframework.storage.result;

public final class StorageUploadFileResult {
    private final String key;

    public StorageUploadFileResult(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        return "StorageUploadFileResult{key=" + key + "}";
    }
}

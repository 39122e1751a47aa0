// Stand-in for the result of an Amplify Storage download: the local file written, for running the
// app off-device.
package com.amplifyframework.storage.result;

import java.io.File;

public final class StorageDownloadFileResult {
    private final File file;

    public StorageDownloadFileResult(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}

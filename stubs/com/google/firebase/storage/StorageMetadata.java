// Stand-in for the metadata of a Firebase Storage object, for running the app off-device.
package com.google.firebase.storage;

/**
 * Holds the values it was built with; getName is the text after the path's last slash.
 */
public class StorageMetadata {
    private final String path;
    private final long sizeBytes;
    private final long creationTimeMillis;
    private final long updatedTimeMillis;
    private final String contentType;

    StorageMetadata(String path, long sizeBytes, long creationTimeMillis, long updatedTimeMillis, String contentType) {
        this.path = path;
        this.sizeBytes = sizeBytes;
        this.creationTimeMillis = creationTimeMillis;
        this.updatedTimeMillis = updatedTimeMillis;
        this.contentType = contentType;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public long getSizeBytes() {
        return sizeBytes;
    }

    public long getCreationTimeMillis() {
        return creationTimeMillis;
    }

    public long getUpdatedTimeMillis() {
        return updatedTimeMillis;
    }

    public String getContentType() {
        return contentType;
    }
}

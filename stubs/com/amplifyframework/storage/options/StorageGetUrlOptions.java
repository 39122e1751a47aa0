// Stand-in for Amplify Storage's getUrl options: the access level and the identity whose area is meant,
// for running the app off-device.
package com.amplifyframework.storage.options;

import com.amplifyframework.storage.StorageAccessLevel;

/**
 * Unlike Amplify's, these options set no expiry time for the URL.
 */
public class StorageGetUrlOptions {
    private final StorageAccessLevel accessLevel;
    private final String targetIdentityId;

    protected StorageGetUrlOptions(StorageAccessLevel accessLevel, String targetIdentityId) {
        this.accessLevel = accessLevel;
        this.targetIdentityId = targetIdentityId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static StorageGetUrlOptions defaultInstance() {
        return builder().build();
    }

    public StorageAccessLevel getAccessLevel() {
        return accessLevel;
    }

    public String getTargetIdentityId() {
        return targetIdentityId;
    }

    public static final class Builder {
        private StorageAccessLevel accessLevel = StorageAccessLevel.PUBLIC;
        private String targetIdentityId;

        public Builder accessLevel(StorageAccessLevel accessLevel) {
            this.accessLevel = accessLevel;
            return this;
        }

        public Builder targetIdentityId(String targetIdentityId) {
            this.targetIdentityId = targetIdentityId;
            return this;
        }

        public StorageGetUrlOptions build() {
            return new StorageGetUrlOptions(accessLevel, targetIdentityId);
        }
    }
}

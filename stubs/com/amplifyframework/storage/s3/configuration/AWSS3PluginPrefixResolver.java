// Stand-in for the S3 storage plugin's key prefix rule per access level, for running the app off-device.
package com.amplifyframework.storage.s3.configuration;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageAccessLevel;
import com.amplifyframework.storage.StorageException;

public interface AWSS3PluginPrefixResolver {
    void resolvePrefix(StorageAccessLevel accessLevel, String targetIdentity,
                       Consumer<String> onSuccess, Consumer<StorageException> onError);
}

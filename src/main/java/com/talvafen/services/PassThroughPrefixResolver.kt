/*
 * Gives Amplify storage the key prefix for each S3 access level. Public objects get an empty
 * prefix, and protected and private objects get a folder named by the target identity.
 */
package com.talvafen.services

import com.amplifyframework.core.Consumer
import com.amplifyframework.storage.StorageAccessLevel
import com.amplifyframework.storage.StorageException
import com.amplifyframework.storage.s3.configuration.AWSS3PluginPrefixResolver

public class PassThroughPrefixResolver : AWSS3PluginPrefixResolver {
    override fun resolvePrefix(
        accessLevel: StorageAccessLevel, targetIdentity: String?,
        onSuccess: Consumer<String>, onError: Consumer<StorageException>
    ) {
        when (accessLevel) {
            StorageAccessLevel.PUBLIC -> onSuccess.accept("")
            // Example: PROTECTED with identity abc resolves to protected/abc/.
            StorageAccessLevel.PROTECTED -> onSuccess.accept("protected/${targetIdentity}/")
            StorageAccessLevel.PRIVATE -> onSuccess.accept("private/${targetIdentity}/")
        }
    }
}

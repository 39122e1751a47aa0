// Stand-in for the S3 storage plugin's configuration (its key prefix rule), for running the app off-device.
package com.amplifyframework.storage.s3.configuration;

public final class AWSS3StoragePluginConfiguration {
    private final AWSS3PluginPrefixResolver prefixResolver;

    private AWSS3StoragePluginConfiguration(AWSS3PluginPrefixResolver prefixResolver) {
        this.prefixResolver = prefixResolver;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** The resolver set in the builder, or null for the default prefixes. */
    public AWSS3PluginPrefixResolver getAWSS3PluginPrefixResolver() {
        return prefixResolver;
    }

    public static final class Builder {
        private AWSS3PluginPrefixResolver prefixResolver;

        public Builder() {
        }

        public Builder setAwsS3PluginPrefixResolver(AWSS3PluginPrefixResolver prefixResolver) {
            this.prefixResolver = prefixResolver;
            return this;
        }

        public AWSS3StoragePluginConfiguration build() {
            return new AWSS3StoragePluginConfiguration(prefixResolver);
        }
    }
}

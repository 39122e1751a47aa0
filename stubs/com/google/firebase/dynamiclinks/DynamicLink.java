// Stand-in for a Firebase Dynamic Link and its builder, for running the app off-device. The builder
// writes the long link from its parameters (the link, the app's package and minimum version, the
// iOS and social preview parameters) under the domain prefix.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

public final class DynamicLink {
    private final Uri uri;

    DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * Offers only these parameter groups, whereas Firebase's builder also takes Google Analytics
     * and iTunes Connect analytics parameters and can build a short link with a chosen suffix
     * length.
     */
    public static final class Builder {
        private final FirebaseDynamicLinks service;
        private Uri link;
        private String domainUriPrefix;
        private Uri longLink;
        private AndroidParameters androidParameters;
        private IosParameters iosParameters;
        private NavigationInfoParameters navigationInfoParameters;
        private SocialMetaTagParameters socialMetaTagParameters;

        Builder(FirebaseDynamicLinks service) {
            this.service = service;
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setLongLink(Uri longLink) {
            this.longLink = longLink;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            this.androidParameters = androidParameters;
            return this;
        }

        public Builder setIosParameters(IosParameters iosParameters) {
            this.iosParameters = iosParameters;
            return this;
        }

        public Builder setNavigationInfoParameters(NavigationInfoParameters navigationInfoParameters) {
            this.navigationInfoParameters = navigationInfoParameters;
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters socialMetaTagParameters) {
            this.socialMetaTagParameters = socialMetaTagParameters;
            return this;
        }

        public DynamicLink buildDynamicLink() {
            if (longLink != null) {
                return new DynamicLink(longLink);
            }
            if (domainUriPrefix == null || link == null) {
                throw new IllegalArgumentException("A dynamic link needs a domain URI prefix and a link.");
            }
            String prefix = domainUriPrefix.endsWith("/") ? domainUriPrefix : domainUriPrefix + "/";
            Uri.Builder uri = Uri.parse(prefix).buildUpon().appendQueryParameter("link", link.toString());
            if (androidParameters != null) {
                appendIfSet(uri, "apn", androidParameters.packageName);
                if (androidParameters.minimumVersion > 0) {
                    uri.appendQueryParameter("amv", String.valueOf(androidParameters.minimumVersion));
                }
                appendIfSet(uri, "afl", androidParameters.fallbackUrl);
            }
            if (iosParameters != null) {
                appendIfSet(uri, "ibi", iosParameters.bundleId);
                appendIfSet(uri, "isi", iosParameters.appStoreId);
                appendIfSet(uri, "imv", iosParameters.minimumVersion);
            }
            if (navigationInfoParameters != null && navigationInfoParameters.forcedRedirectEnabled) {
                uri.appendQueryParameter("efr", "1");
            }
            if (socialMetaTagParameters != null) {
                appendIfSet(uri, "st", socialMetaTagParameters.title);
                appendIfSet(uri, "sd", socialMetaTagParameters.description);
                appendIfSet(uri, "si", socialMetaTagParameters.imageUrl);
            }
            return new DynamicLink(uri.build());
        }

        /** Shortens the long link; FirebaseDynamicLinks.getDynamicLink resolves the short link again. */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            // The short link is made and stored in this process and resolves only through the same
            // FirebaseDynamicLinks instance, unlike Firebase, which asks its server and completes
            // the task later.
            try {
                return service.shorten(buildDynamicLink().getUri());
            } catch (IllegalArgumentException e) {
                return com.google.android.gms.tasks.Tasks.forException(e);
            }
        }

        private static void appendIfSet(Uri.Builder uri, String name, Object value) {
            if (value != null) {
                uri.appendQueryParameter(name, value.toString());
            }
        }
    }

    public static final class AndroidParameters {
        final String packageName;
        final int minimumVersion;
        final Uri fallbackUrl;

        AndroidParameters(String packageName, int minimumVersion, Uri fallbackUrl) {
            this.packageName = packageName;
            this.minimumVersion = minimumVersion;
            this.fallbackUrl = fallbackUrl;
        }

        public static final class Builder {
            private final String packageName;
            private int minimumVersion;
            private Uri fallbackUrl;

            /** For the app itself: its package name comes from the initialized FirebaseApp. */
            public Builder() {
                this(FirebaseApp.getInstance().getApplicationContext().getPackageName());
            }

            public Builder(String packageName) {
                this.packageName = packageName;
            }

            public Builder setMinimumVersion(int minimumVersion) {
                this.minimumVersion = minimumVersion;
                return this;
            }

            public Builder setFallbackUrl(Uri fallbackUrl) {
                this.fallbackUrl = fallbackUrl;
                return this;
            }

            public AndroidParameters build() {
                return new AndroidParameters(packageName, minimumVersion, fallbackUrl);
            }
        }
    }

    public static final class IosParameters {
        final String bundleId;
        final String appStoreId;
        final String minimumVersion;

        IosParameters(String bundleId, String appStoreId, String minimumVersion) {
            this.bundleId = bundleId;
            this.appStoreId = appStoreId;
            this.minimumVersion = minimumVersion;
        }

        /**
         * Lacks Firebase's setters for a fallback URL, a custom scheme and an iPad bundle ID.
         */
        public static final class Builder {
            private final String bundleId;
            private String appStoreId;
            private String minimumVersion;

            public Builder(String bundleId) {
                this.bundleId = bundleId;
            }

            public Builder setAppStoreId(String appStoreId) {
                this.appStoreId = appStoreId;
                return this;
            }

            public Builder setMinimumVersion(String minimumVersion) {
                this.minimumVersion = minimumVersion;
                return this;
            }

            public IosParameters build() {
                return new IosParameters(bundleId, appStoreId, minimumVersion);
            }
        }
    }

    public static final class NavigationInfoParameters {
        final boolean forcedRedirectEnabled;

        NavigationInfoParameters(boolean forcedRedirectEnabled) {
            this.forcedRedirectEnabled = forcedRedirectEnabled;
        }

        public static final class Builder {
            private boolean forcedRedirectEnabled;

            public Builder setForcedRedirectEnabled(boolean forcedRedirectEnabled) {
                this.forcedRedirectEnabled = forcedRedirectEnabled;
                return this;
            }

            public NavigationInfoParameters build() {
                return new NavigationInfoParameters(forcedRedirectEnabled);
            }
        }
    }

    public static final class SocialMetaTagParameters {
        final String title;
        final String description;
        final Uri imageUrl;

        SocialMetaTagParameters(String title, String description, Uri imageUrl) {
            this.title = title;
            this.description = description;
            this.imageUrl = imageUrl;
        }

        public static final class Builder {
            private String title;
            private String description;
            private Uri imageUrl;

            public Builder setTitle(String title) {
                this.title = title;
                return this;
            }

            public Builder setDescription(String description) {
                this.description = description;
                return this;
            }

            public Builder setImageUrl(Uri imageUrl) {
                this.imageUrl = imageUrl;
                return this;
            }

            public SocialMetaTagParameters build() {
                return new SocialMetaTagParameters(title, description, imageUrl);
            }
        }
    }
}

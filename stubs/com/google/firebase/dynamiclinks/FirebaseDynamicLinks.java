// Stand-in for Firebase Dynamic Links, for running the app off-device. Short links are made and
// resolved in this process (a table of short link to long link); getDynamicLink reads the deep link
// and minimum app version out of the intent's data, short or long.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public final class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();
    private static final String CODE_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private final Map<String, Uri> longLinksByShortLink = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder(this);
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        return getDynamicLink(intent != null ? intent.getData() : null);
    }

    /** Answers null when the link is neither a short link made here nor a long link with a "link" parameter. */
    public Task<PendingDynamicLinkData> getDynamicLink(Uri dynamicLink) {
        if (dynamicLink == null) {
            return Tasks.forResult(null);
        }
        Uri longLink;
        synchronized (this) {
            longLink = longLinksByShortLink.get(dynamicLink.toString());
        }
        if (longLink == null) {
            longLink = dynamicLink;
        }
        String link = longLink.isHierarchical() ? longLink.getQueryParameter("link") : null;
        if (link == null) {
            return Tasks.forResult(null);
        }
        int minimumVersion = 0;
        String amv = longLink.getQueryParameter("amv");
        if (amv != null) {
            try {
                minimumVersion = Integer.parseInt(amv);
            } catch (NumberFormatException ignored) {
            }
        }
        return Tasks.forResult(new PendingDynamicLinkData(Uri.parse(link), minimumVersion, System.currentTimeMillis()));
    }

    synchronized Task<ShortDynamicLink> shorten(Uri longLink) {
        String base = longLink.getScheme() + "://" + longLink.getAuthority()
                + (longLink.getPath() != null ? longLink.getPath() : "");
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        String shortLink;
        do {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                code.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
            }
            shortLink = base + "/" + code;
        } while (longLinksByShortLink.containsKey(shortLink));
        longLinksByShortLink.put(shortLink, longLink);
        final Uri shortUri = Uri.parse(shortLink);
        final Uri previewUri = shortUri.buildUpon().appendQueryParameter("d", "1").build();
        return Tasks.forResult(new ShortDynamicLink() {
            @Override
            public Uri getShortLink() {
                return shortUri;
            }

            @Override
            public Uri getPreviewLink() {
                return previewUri;
            }
        });
    }
}

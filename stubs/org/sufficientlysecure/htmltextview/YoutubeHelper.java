// Stand-in for html-textview's YoutubeHelper: tells a YouTube video's preview image address from
// other image addresses, for running the app off-device.
package org.sufficientlysecure.htmltextview;

import android.net.Uri;

public final class YoutubeHelper {
    private YoutubeHelper() {
    }

    /** True for a thumbnail served by YouTube's image hosts, e.g. https://img.youtube.com/vi/ID/0.jpg. */
    public static boolean isYoutubePreviewLink(String source) {
        if (source == null) {
            return false;
        }
        String host = Uri.parse(source).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(java.util.Locale.US);
        return host.equals("img.youtube.com") || host.equals("i.ytimg.com") || host.endsWith(".ytimg.com");
    }
}

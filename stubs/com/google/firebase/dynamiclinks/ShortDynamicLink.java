// Stand-in for a shortened Firebase Dynamic Link, for running the app off-device.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {
    Uri getShortLink();

    Uri getPreviewLink();
}

/*
 * Visibility choices Gson reads and writes as "private" or "public", each holding a display-name
 * string resource id returned by getDisplayNameResId.
 */
package com.talvafen.data.enums;

import com.google.gson.annotations.SerializedName;
import com.talvafen.R;

public enum ProfileVisbility {
    @SerializedName("private")
    PRIVATE(R.string.text_private),
    @SerializedName("public")
    PUBLIC(R.string.text_public);

    ProfileVisbility(final int displayNameResId) {
        this.displayNameResId = displayNameResId;
    }

    private int displayNameResId;

    public int getDisplayNameResId() {
        return displayNameResId;
    }
}

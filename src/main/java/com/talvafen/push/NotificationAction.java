/*
 * One notification action button as Gson reads it from the short keys of a push payload.
 */
package com.talvafen.push;

import com.google.gson.annotations.SerializedName;

public class NotificationAction {

    @SerializedName("id")
    public String actionId;

    /**
     * Button label, read from the JSON key "l".
     */
    @SerializedName("l")
    public String title;

    /**
     * Deep link for this button, read from "dl".
     */
    @SerializedName("dl")
    public String deeplink;

    @SerializedName("ico")
    public String icon;

}

/*
 * Keys used to read fields out of CleverTap push payloads. Each value must match the payload key
 * exactly, since lookups by these strings return nothing on any mismatch.
 */
package com.talvafen.push;

public class CleverTapConstants {
    //CleverTap specific keys
    public static final String NOTIF_TITLE = "nt";
    public static final String NOTIF_MSG = "nm";
    public static final String NOTIF_ICON = "ico";
    /**
     * Key under which the payload carries the deep link opened for the notification.
     */
    public static final String DEEP_LINK_KEY = "wzrk_dl";
    public static final String WZRK_BIG_PICTURE = "wzrk_bp";
    public static final String WZRK_CHANNEL_ID = "wzrk_cid";
    /**
     * Key of the action-button list; its entries map onto NotificationAction.
     */
    public static final String WZRK_ACTIONS = "wzrk_acts";
    public static final String WZRK_COLOR = "wzrk_clr";
    public static final String WZRK_MSG_SUMMARY = "wzrk_nms";
    public static final String WZRK_SUBTITLE = "wzrk_st";
}

/*
 * Notification kinds whose @SerializedName values are the strings Gson reads and writes;
 * AppNotificationTypeConverter stores these constants in Room through Parser.
 */
package com.talvafen.data.enums;

import com.google.gson.annotations.SerializedName;

public enum AppNotificationType {
    @SerializedName("post_like")
    POST_LIKE,
    @SerializedName("post_comment")
    POST_COMMENT,
    @SerializedName("post_comment_reply")
    POST_COMMENT_REPLY,
    @SerializedName("follow_request_create")
    FOLLOW_REQUEST_CREATE,
    @SerializedName("follow_request_approve")
    FOLLOW_REQUEST_APPROVE,
    @SerializedName("started_following")
    STARTED_FOLLOWING,
    @SerializedName("insight")
    INSIGHT,

}

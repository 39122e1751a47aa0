/*
 * Holds the references a notification carries and is stored as JSON in DBAppNotification.data
 * through Parser. Only insightId is primitive, so it defaults to 0 rather than null when unset.
 */
package com.talvafen.data.models.notification.domain;

import com.talvafen.data.enums.FeedType;

public class AppNotificationPayload {
    public String title;
    public String postId;
    public String commentId;
    public String replyId;
    public String replyToReplyId;
    public String followeeSocialId;
    public String followerSocialId;
    public Integer followerTsId;
    public Integer followeeTsId;
    public String followRequestId;
    public String notificationId;
    public FeedType postType;
    public int insightId;
}

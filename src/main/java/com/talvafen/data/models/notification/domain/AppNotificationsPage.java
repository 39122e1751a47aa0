/*
 * One page of domain notifications, with next as the cursor for the following request.
 */
package com.talvafen.data.models.notification.domain;

import java.util.List;

public class AppNotificationsPage {
    public List<AppNotification> items;
    public String next;
}

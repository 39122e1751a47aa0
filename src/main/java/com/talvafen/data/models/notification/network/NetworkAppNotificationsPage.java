/*
 * Page of API notifications; next is the cursor returned by the server.
 */
package com.talvafen.data.models.notification.network;

import java.util.List;

public class NetworkAppNotificationsPage {
    public List<NetworkAppNotification> items;
    public String next;
}

package com.talvafen.eventbus;

/**
 * Notify whether there are unread notifications from others.
 */
public class UnreadNotificationsEvent {
    /**
     * False means no unread notifications from others remain.
     */
    public boolean hasUnreadNotifications;

    public UnreadNotificationsEvent(boolean hasUnreadNotifications) {
        this.hasUnreadNotifications = hasUnreadNotifications;
    }
}

package com.talvafen.eventbus;

/**
 * Notify that there is no pending request on friend/follower/notification.
 */
public class NoPendingRequestEvent {
}

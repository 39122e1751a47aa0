package com.talvafen.eventbus;

/**
 * Notify that a user has followed someone.
 */
public class FollowUserEvent {
}

package com.talvafen.eventbus;

/**
 * Notify that a user has unfollowed someone.
 */
public class UnfollowUserEvent {
}

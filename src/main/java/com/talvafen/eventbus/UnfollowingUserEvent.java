package com.talvafen.eventbus;

/**
 * Notify that follow/follower/block actions that impact follower list...
 */
public class UnfollowingUserEvent {
}

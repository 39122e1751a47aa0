/*
 * Fieldless event type that holds no data, so receivers can act only on its class.
 */
package com.talvafen.eventbus;

public class UnreadFeedPostsEvent {
}

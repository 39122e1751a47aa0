package com.talvafen.eventbus;

/**
 * Notify that an insight has successfully been fetched.
 */
public class InsightFetchedEvent {
}

package com.talvafen.eventbus;

/**
 * Notify when all data sync (including user, photos...) at startup is done.
 */
public class AppSyncCompleteEvent {
}

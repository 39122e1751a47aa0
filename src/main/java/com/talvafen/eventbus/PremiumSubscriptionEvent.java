/*
 * Event carrying one public success flag for a premium subscription attempt.
 */
package com.talvafen.eventbus;

public class PremiumSubscriptionEvent {
    public boolean isSuccess;

    public PremiumSubscriptionEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
